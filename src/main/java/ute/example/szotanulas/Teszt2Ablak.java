/*
 * Runs a flash-card vocabulary test inside a dialog. newInstance packs the user, server URLs,
 * session, lesson id, an image flag and a folder path into the argument Bundle, and onCreate
 * copies them back into fields. On the first onStart a background task loads the lesson's word
 * list from the Spring Boot server and draws the first word. After that, the answer buttons change
 * each entry's tudta mark and the error count, then call getSzoSorsolasa for the next word. The
 * test ends once every entry has tudta equal to 1, and the ok button then closes the dialog.
 */
package ute.example.szotanulas;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import ute.example.szotanulas.springboot.HTTPSpringBootKommunikacio;
import ute.example.szotanulas.springboot.SessionSpringBoothoz;
import ute.example.szotanulas.springboot.SzotarTablazata;

/**
 * Implements AnimationListener only so it can be registered on the blink animation; the three
 * callbacks below are empty.
 */
public class Teszt2Ablak extends DialogFragment implements Animation.AnimationListener
{

	public static final String TAG = "teszt2ablak";
	Context mContext;

	/**
	 * Log tag for every Log call here, and also passed to the server call in doInBackground.
	 */
	private String prgNeve = "szotanulas";

	TextView idegenszo, info, hibas;
	ImageView idegenkep;
	
	Resources res;
	
	public String userID = "";
	private String springBootLoginURL = "";
	private String springBootURL = "";
	public String leckeID = ""; //a szotanulás prgban tárolt 'lecke' adatbázisban tárolt id'-je
	public String lecke = ""; //a 'lecke id-hez, szöveges 'mező értéke'
	
	
	public Long azsiai; //ha értéke 1, akkor a szóhoz van képfájl, ha más, akkor csak kérdés szavakat kell a tesztbe rakni és nincs képi megjelenítés
	/**
	 * Folder where image files named kep_ plus the word's id are looked up when azsiai is 1.
	 */
	private String programUtvonala = "";
	
	private SessionSpringBoothoz sessionSpringBoothoz;
	
	Button kovetkezo, tudom, tudtam, nemtudom, nemtudtam;
	
	/**
	 * Word list of the lesson. An entry's tudta is 1 once answered as known and 0 after a wrong
	 * answer; the remaining-words count also treats -1 as not yet known.
	 */
	public ArrayList<SzotarTablazata> szotarTablazata;
	
	Button ok;
	private View view;
	
	/**
	 * Counts every wrong answer, including repeats of the same word, so it can exceed the number
	 * of words.
	 */
	int hibak = 0;
	/**
	 * Position in szotarTablazata of the word on screen; -1 until the first draw, and the answer
	 * handlers read it, so they rely on a draw having happened.
	 */
	int index = -1;
	
	//----------- Az animációhoz------------------------- segéd változók
	Animation animBlink;

	//------------------------------------------------------------------

	
	/**
	 * Konstruktor helyett, a paraméterek az argumentum Bundle-be kerülnek.
	 *  - user név
	 *  - springboot szerveren tárolt alkalmazás URL-je
	 *  - lecke id
	 *  
	 * @param userName
	 * @param springBootLoginURL
	 * @param springBootURL
	 * @param sessionSpringBoothoz
	 * @param leckeID
	 * @param leckeNeve
	 * @param azsiai
	 * @param programUtvonala
	 * @return
	 */
	static Teszt2Ablak newInstance(String userName, String springBootLoginURL, String springBootURL, 
			SessionSpringBoothoz sessionSpringBoothoz, String leckeID, String leckeNeve, Long azsiai, String programUtvonala)
	{
		// Values go into the argument Bundle so they are restored when the system recreates the
		// fragment. azsiai must be non-null, since putLong takes a primitive.
		Teszt2Ablak teszt2Ablak = new Teszt2Ablak();

		Bundle bundle = new Bundle();
		bundle.putString("userID", userName);
		bundle.putString("springBootLoginURL", springBootLoginURL);
		bundle.putString("springBootURL", springBootURL);
		bundle.putSerializable("sessionSpringBoothoz", sessionSpringBoothoz);
		bundle.putString("leckeID", leckeID);
		bundle.putString("lecke", leckeNeve);
		bundle.putLong("azsiai", azsiai);
		bundle.putString("programUtvonala", programUtvonala);

		teszt2Ablak.setArguments(bundle);
		return teszt2Ablak;
	}

	
    @Override
	public void onCreate(Bundle  savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
        // Must run in onCreate, before the dialog is built, for the Holo dialog theme to take
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Dialog);
        
        // getArguments is read without a null check, which holds when the fragment was made
        // through newInstance.
        userID = getArguments().getString("userID");
        springBootLoginURL = getArguments().getString("springBootLoginURL");
        springBootURL = getArguments().getString("springBootURL");
        sessionSpringBoothoz = (SessionSpringBoothoz)getArguments().getSerializable("sessionSpringBoothoz");
        leckeID =  getArguments().getString("leckeID");
        lecke = getArguments().getString("lecke");
        azsiai = getArguments().getLong("azsiai");
        programUtvonala = getArguments().getString("programUtvonala");
        
        Log.d(prgNeve, "Teszt2Ablak: " + userID + " ; " + springBootURL +  " ; " + leckeID +  " ; " + lecke + " ; " + azsiai);
		
	}

    
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}


	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		   		
		//fejlécben lévő szöveg megváltoztatása
		getDialog().setTitle("Teszt");

		 // Kept in a field because onStart looks up the widgets from it rather than here.
		 view = inflater.inflate(R.layout.teszt2ablak, container, false);
		 
		return view;
    }




	@Override
	public void onStart()
	{
		// The activity context is handed to the loading task for its progress dialog and alerts.
		mContext = getActivity();
		
		// Widgets and listeners are bound again on every onStart; since the same view is reused,
		// re-running this only replaces the listeners with identical ones.
		tudom = view.findViewById(R.id.tudom);
		tudtam= view.findViewById(R.id.tudtam);
	    kovetkezo= view.findViewById(R.id.kovetkezo);
	    nemtudtam= view.findViewById(R.id.nemtudtam);
	    nemtudom= view.findViewById(R.id.nemtudom);
	    ok= view.findViewById(R.id.ok);
		
		idegenszo = view.findViewById(R.id.idegenszo);
		info = view.findViewById(R.id.info);
		hibas = view.findViewById(R.id.hibas);
		idegenkep = view.findViewById(R.id.idegenkep2);

//----------- Az animációhoz------------------------- 
		animBlink = AnimationUtils.loadAnimation(this.getContext(),R.anim.blink); 
		animBlink.setAnimationListener(this);
//------------------------------------------------------------------

		
		
		//-------tudom gomb---------
		tudom.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Reveals the Hungarian meaning and offers tudtam and nemtudtam so the user can
				// confirm or correct the claim; nothing is recorded until one of those is pressed.
				ok.setVisibility(View.GONE);
				tudom.setVisibility(View.GONE);
				nemtudom.setVisibility(View.GONE);
				kovetkezo.setVisibility(View.GONE);
				tudtam.setVisibility(View.VISIBLE);
				nemtudtam.setVisibility(View.VISIBLE);
				idegenszo.startAnimation(animBlink);
	            idegenszo.setText(szotarTablazata.get(index).getMagyarSzo());
				
			}
		});
		
        //-------nem tudom gomb---------
		nemtudom.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Marks the word as not known at once and counts an error, then shows only
				// kovetkezo, so the next draw happens without a second mark.
				ok.setVisibility(View.GONE);
				tudom.setVisibility(View.GONE);
				nemtudom.setVisibility(View.GONE);
				kovetkezo.setVisibility(View.VISIBLE);
				tudtam.setVisibility(View.GONE);
				nemtudtam.setVisibility(View.GONE);
				hibak ++;
				
	            idegenszo.setText(szotarTablazata.get(index).getMagyarSzo());
	            szotarTablazata.get(index).setTudta(0);
				idegenszo.startAnimation(animBlink);
			}
		});

        //-------következő gomb---------
		kovetkezo.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Draws the next word without changing any mark; a word just failed keeps tudta 0
				// and can be drawn again.
				ok.setVisibility(View.GONE);
				tudom.setVisibility(View.VISIBLE);
				nemtudom.setVisibility(View.VISIBLE);
				kovetkezo.setVisibility(View.GONE);
				tudtam.setVisibility(View.GONE);
				nemtudtam.setVisibility(View.GONE);
				
				getSzoSorsolasa();
				idegenszo.startAnimation(animBlink);
			}
		});
        //-------tudtam gomb---------
		tudtam.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Setting tudta to 1 before the draw removes this word from the pool, so it cannot
				// come up again.
				ok.setVisibility(View.GONE);
				tudom.setVisibility(View.VISIBLE);
				nemtudom.setVisibility(View.VISIBLE);
				kovetkezo.setVisibility(View.GONE);
				tudtam.setVisibility(View.GONE);
				nemtudtam.setVisibility(View.GONE);
				
				szotarTablazata.get(index).setTudta(1); 
				getSzoSorsolasa();
				
				idegenszo.startAnimation(animBlink);
			}
		});
        //-------nemtudtam gomb---------
		nemtudtam.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// The word stays in the pool with tudta 0 and counts as an error; the draw may
				// even pick the same word right away.
				ok.setVisibility(View.GONE);
				tudom.setVisibility(View.VISIBLE);
				nemtudom.setVisibility(View.VISIBLE);
				kovetkezo.setVisibility(View.GONE);
				tudtam.setVisibility(View.GONE);
				nemtudtam.setVisibility(View.GONE);
				hibak ++;
				
				//szóhoz tartozó elem tudta értékét 0 -ra kell átállítani
				szotarTablazata.get(index).setTudta(0); 
				getSzoSorsolasa();
				
				idegenszo.startAnimation(animBlink);
			}
		});
		
        //a kép csak sorsoláskor, ázsiai szavaknál jelenik meg
        idegenkep.setVisibility(ImageView.INVISIBLE);		
		
		//-------ok gomb---------
		ok.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
						
				// This button is made visible only by the end screen in getSzoSorsolasa.
				dismiss();
				
			}
		});
		
		//-------------------------------Háttérben
		//-- szó táblázat feltöltése, csak az első indításkor: a képernyő elhagyása után a teszt folytatódik
        if (szotarTablazata == null)
        {
            // The task loads the table off the main thread and then draws the first word in
            // onPostExecute.
            new KeremVarjonAblak2(mContext).execute();
        }


        super.onStart();
	}




	
	@Override
	public void onDismiss(DialogInterface dialog)
	{
		Log.d(prgNeve, "Teszt2Ablak:onDismiss");
		
		super.onDismiss(dialog);
	}




	//------------------------------------Szó sorsolása ---------
	private void getSzoSorsolasa()
	{
		// Draws the next word or, when none is left, shows the end screen; szotarTablazata must
		// already be non-null.
		Log.d(prgNeve, "getSzoSorsolasa START");
        int i;
        boolean tovabb = false;

                
        // First pass only decides whether any word is still unknown. An empty list leaves tovabb
        // false and goes straight to the end screen with 0 of 0, so nextInt is never called with
        // zero.
        for (i = 0; i < szotarTablazata.size(); i++)
        {
            if (szotarTablazata.get(i).getTudta() != 1)
            {
                tovabb = true;
            }
        }
        
		if (tovabb == false)
		{
            Log.d(prgNeve, "Vége a tesztnek! \n " +
                szotarTablazata.size() + " -ból" + hibak + " -hibás választ adott!");
            // Every button but ok is hidden, so closing the dialog is the only way on.
            ok.setVisibility(View.VISIBLE);
			tudom.setVisibility(View.GONE);
			nemtudom.setVisibility(View.GONE);
			kovetkezo.setVisibility(View.GONE);
			tudtam.setVisibility(View.GONE);
			nemtudtam.setVisibility(View.GONE);
                
	        idegenszo.setText("Vége a tesztnek! \n " +
	                        SegedFuggvenyek.IntToStr(szotarTablazata.size()) + " -ból " +
	                        SegedFuggvenyek.IntToStr(hibak) + " -hibás választ adott!");
		}
		else
		{
			// a tömb aszámára beállít egy random számot, ami tartalmazhatja legfeljebb a tömb elemeinek számát
	        Random generator = new Random();
	        int tovab;
	        // Redraws until it hits an entry whose tudta is not 1; the loop ends because the first
	        // pass found at least one such entry. Example: words marked 1, 0, -1; a draw of 0 is
	        // rejected, a draw of 2 is kept and becomes index.
	        do 
	        {
	            tovab = 0;
	            i = generator.nextInt(szotarTablazata.size());
	            //mindaddig kerestet új szót, ameddig egy tudatlan a szót nem talál
	            if (szotarTablazata.get(i).getTudta() != 1)
	            {
	                tovab = 1;
	            }
	       
	        } while (tovab == 0);
		
			index = i;   //A teszteléshez szükséges indexelt számot el kell tárolni egy index változóban (!)
            idegenszo.setText(szotarTablazata.get(i).getIdegenSzo());
            // azsiai is unboxed here; only the value 1 turns on image display.
            if (azsiai == 1)
            {

            	//----------- Képek megjelenítéséhez-------------------------------------
    	        // Csak akkor próbálkozik a kép megjelenítésével, ha az 'azsiai' szó sajátosságot tartalmaz!
    		
                File imgFile = new  File(programUtvonala + "/kep_" + szotarTablazata.get(index).getId());
                // A missing file leaves the image empty and pops an alert telling the user to open
                // the lesson first; the test still goes on with the word text.
                if (!imgFile.exists()) //ha a file nem létezik meríg nem található
                {
                    idegenkep.setImageDrawable(null);
                    Log.e(prgNeve, "Nincs letöltve a " + programUtvonala + "/kep_" + szotarTablazata.get(index).getId() + " -kép fájl!!!");
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                    // Setting Dialog Title
                    alertDialog.setTitle("Hibaüzenet");
                    // Setting Dialog Message
                    alertDialog.setMessage("Nincs letöltve a telefonjára ennek a leckének a szavai. Először nyissa meg a telefonban ezt a szótárat, az után tud tesztet írni belőle!");
                    alertDialog.setPositiveButton("OK", null);
                    alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener()
                    {
                      public void onClick(DialogInterface dialog, int which)
                      {

                      }
                    });
                    alertDialog.show();

                }
                else
                {
                    // decodeFile returns null for content it cannot decode, which shows no image.
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                    idegenkep.setImageBitmap(myBitmap);
                }
                // The view is shown even when the file is missing, then empty.
                idegenkep.setVisibility(ImageView.VISIBLE);
                //------------------
            }
            Log.d(prgNeve, "index : " + index);

            //-----------hátralévő (még nem tudott) szavak megszámlálása
            i = 0;
            // Counts entries with tudta -1 or 0 as remaining, the word just drawn included. With
            // marks 1, 0, -1 the info line reads 3 - szóból 2 -van még hátra.
            for(int k = 0;k < szotarTablazata.size();k++)
            {
                if ((szotarTablazata.get(k).getTudta() == -1) || (szotarTablazata.get(k).getTudta() == 0))
                {
                    i ++;
                }
            }
		
            info.setText(szotarTablazata.size() + " - szóból " + i + " -van még hátra");
            hibas.setText("Hibás válaszok: "+hibak);

		}		
        Log.d(prgNeve, "getSzoSorsolasa VÉGE");
	}


	
	@Override
	public void onAnimationEnd(Animation arg0)
	{
		
	}

	@Override
	public void onAnimationRepeat(Animation arg0)
	{
		
	}

	@Override
	public void onAnimationStart(Animation arg0)
	{
		
	}


	/**
	 * Előtöltés a táblázatba
	 *
	 */
	private class KeremVarjonAblak2 extends AsyncTask<String, Void, String>
	{
	    /**
	     * Created in onPreExecute on the main thread and closed in onPostExecute.
	     */
	    private ProgressDialog progressDialog;
        private Context context = null;
	    /**
	     * Chooses in onPostExecute between drawing the first word and showing an alert with this
	     * text.
	     */
	    private String status = "OK";
        private ArrayList<String[]> myArr = new ArrayList<>();

        
        public KeremVarjonAblak2(Context context)
        {
            this.context = context;
        }
        
	    @Override
	    protected String doInBackground(String... arg0)
	    {
	        Log.d(prgNeve, "doInBackground..." + status);
            Log.d(prgNeve,"Szótár Tábla felgyûjtése START..." );

	        // cloud -alkalmazásban a szótár adatok tömbbe mentése
            // The table is written on the worker thread and read only after onPostExecute.
            szotarTablazata =  HTTPSpringBootKommunikacio.getListSzotar(prgNeve, springBootLoginURL, springBootURL, sessionSpringBoothoz, leckeID);
            Log.d(prgNeve, "Tábla felgyûjtése VÉGE 7... ");

	        return null;
	    }

	    @Override
	    protected void onPostExecute(String lista)
	    {
	        if (!isAdded())
	        {
	            return; // the screen was closed or rotated meanwhile: its windows are gone
	        }
	        progressDialog.dismiss();

	        Log.d(prgNeve, "onPostExecute..." + status);

	        if (status.equals("OK"))
	        {
	            // Draws the first word, which also fills the info and error labels.
	            getSzoSorsolasa();
	        }
	        else
	        {
	            // Uses the context given at construction, the activity captured in onStart.
	            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.context);
	            // Setting Dialog Title
	            alertDialog.setTitle("Hibaüzenet");
	            // Setting Dialog Message
	            alertDialog.setMessage(status);
	            alertDialog.setPositiveButton("OK", null);
	            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener()
	            {
	                public void onClick(DialogInterface dialog, int which)
	                {
	                }
	            });

	            // Showing Alert Message
	            alertDialog.show();
	        }
	    }

	    @Override
	    protected void onPreExecute()
	    {
	        // Shown on the main thread before the worker starts, so the user waits while the list
	        // loads.
	        progressDialog = new ProgressDialog(this.context);
	        progressDialog.setMessage("Kérem várjon... ");
	        progressDialog.show();
	    }

	    @Override
	    protected void onCancelled()
	    {
	        super.onCancelled();
	    }

	    @Override
	    protected void onProgressUpdate(Void... values)
	    {

	    }
	}

	
}
