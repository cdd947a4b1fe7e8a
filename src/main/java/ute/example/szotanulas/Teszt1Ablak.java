/*
 * A test dialog fetches a lesson's word list from a server and then quizzes the user one random
 * word at a time until every word has been marked as known. onCreate reads the launch arguments,
 * onCreateView inflates the layout, and onStart binds the widgets and, on first start, runs a
 * background fetch whose onPostExecute draws the first word. The button handlers and
 * getSzoSorsolasa share szotarTablazata, index and hibak. Handlers that read index rely on
 * getSzoSorsolasa having set it. A word's getTudta value of 1 removes it from the draw.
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
 * Dialog fragment whose on-screen state moves between asking a word, revealing it after "tudom",
 * revealing it after "nemtudom", and the end screen with only the ok button.
 */
public class Teszt1Ablak extends DialogFragment  implements Animation.AnimationListener {

    public static final String TAG = "teszt1ablak";
    private String prgNeve = "szotanulas";
    /**
     * Picture mode switch; pictures are loaded only when it equals 1. It is filled from getLong,
     * which yields 0 for a missing key, so it is never null after onCreate.
     */
    public Long azsiai;

    public String userID = "";
    private String springBootLoginURL = "";
    private String springBootURL = "";
    private SessionSpringBoothoz sessionSpringBoothoz;
    public String leckeID = "";
    public String lecke = "";
    /**
     * Stays null until the background fetch assigns it, and onStart uses that null to decide
     * whether to fetch. Each entry's getTudta value drives the draw: 1 means known, and any other
     * value keeps the word in play.
     */
    public ArrayList<SzotarTablazata> szotarTablazata;
    Context mContext;
    Resources res;
    private View view;
    TextView magyarszo;
    Button tudom;
    Button tudtam;
    Button kovetkezo;
    Button nemtudtam;
    Button nemtudom;
    Button ok;
    TextView info;
    TextView hibas;
    private String programUtvonala = "";
    ImageView idegenkep;

    Animation animMoveJobbra;
    Animation animMoveBalra;
    Animation animBlink;


    /**
     * Counts wrong answers, not wrong words: each nemtudom or nemtudtam click adds one, so a word
     * missed in two rounds counts twice and the total can exceed the list size.
     */
    int hibak = 0;
    /**
     * Position in szotarTablazata of the word on screen; it is -1 until the first draw.
     */
    int index = -1;

    /**
     * Packs every value into the arguments Bundle rather than fields, so onCreate can read them
     * back when the system recreates the fragment. The session object goes in through
     * putSerializable.
     */
    static Teszt1Ablak newInstance(String paramUserID, String paramSpringBootLoginURL, String paramSpringBootURL,
                                   SessionSpringBoothoz paramSessionSpringBoothoz, String paramLeckeID, String paramLecke, Long paramAzsiai, String paramProgrUtvonala) {
        Teszt1Ablak teszt1Ablak = new Teszt1Ablak();

        Bundle args = new Bundle();
        args.putString("userID",paramUserID);
        args.putString("springBootLoginURL",paramSpringBootLoginURL);
        args.putString("springBootURL",paramSpringBootURL);
        args.putSerializable("sessionSpringBoothoz",paramSessionSpringBoothoz);
        args.putString("leckeID",paramLeckeID);
        args.putString("lecke",paramLecke);
        args.putLong("azsiai",paramAzsiai);
        args.putString("programUtvonala",paramProgrUtvonala);
        teszt1Ablak.setArguments(args);

        return teszt1Ablak;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate so the style is set before the dialog itself is built.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Dialog);

        userID=getArguments().getString("userID");
        springBootLoginURL=getArguments().getString("springBootLoginURL");
        springBootURL=getArguments().getString("springBootURL");
        sessionSpringBoothoz=(SessionSpringBoothoz)getArguments().getSerializable("sessionSpringBoothoz");
        leckeID=getArguments().getString("leckeID");
        lecke=getArguments().getString("lecke");
        azsiai=getArguments().getLong("azsiai");
        programUtvonala=getArguments().getString("programUtvonala");

        Log.d(prgNeve, "Teszt1Ablak: " + userID+" ; "+springBootURL+" ; "+leckeID+" ; "+lecke+" ; "+azsiai );

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getDialog() is the dialog to show

        getDialog().setTitle("Teszt");
        // Kept in a field because onStart looks up all widgets through it.
        view = inflater.inflate(R.layout.teszt1ablak, container, false);
        return view;
    };

    @Override
    public void onStart() {

        // The hosting activity; the fetch task uses it for its progress dialog and error alert.
        mContext=getActivity();

        tudom = view.findViewById(R.id.tudom);
        tudtam = view.findViewById(R.id.tudtam);
        kovetkezo = view.findViewById(R.id.kovetkezo);
        nemtudtam = view.findViewById(R.id.nemtudtam);
        nemtudom = view.findViewById(R.id.nemtudom);
        ok = view.findViewById(R.id.ok);

        magyarszo = view.findViewById(R.id.magyarszo);

        info = view.findViewById(R.id.info);

        hibas = view.findViewById(R.id.hibas);

        idegenkep = view.findViewById(R.id.idegenkep1);

        // ANIMÁCIÓ
        // Load the animation like this
        animMoveJobbra = AnimationUtils.loadAnimation(getContext(),R.anim.move);
        // Set the animation listener in activity
        animMoveJobbra.setAnimationListener(this);
        // Both move animations get this fragment as listener but are never started by the
        // handlers, and only animBlink is played on magyarszo. The listener callbacks at the end
        // are empty.
        animMoveBalra = AnimationUtils.loadAnimation(getContext(),R.anim.move2);
        animMoveBalra.setAnimationListener(this);

        // create a animation object

        animBlink  = AnimationUtils.loadAnimation(getContext(),R.anim.blink);
        // Set the animation listener in activity
        animBlink.setAnimationListener(this);


        tudom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ok.setVisibility(View.GONE);
                tudom.setVisibility(View.GONE);
                nemtudom.setVisibility(View.GONE);
                kovetkezo.setVisibility(View.GONE);
                tudtam.setVisibility(View.VISIBLE);
                nemtudtam.setVisibility(View.VISIBLE);
                magyarszo.startAnimation(animBlink);
                magyarszo.setText(szotarTablazata.get(index).getIdegenSzo());
                // The picture is shown only when azsiai is 1. It is read from programUtvonala +
                // "/kep_" + the word's id. A missing file clears the picture and shows an alert
                // instead.
                if (azsiai==1) {
                    File imgFile = new File(programUtvonala+"/kep_" + szotarTablazata.get(index).getId());
                    if (imgFile.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                        idegenkep.setImageBitmap(bitmap);
                    } else {
                        idegenkep.setImageDrawable(null);
                        Log.e(prgNeve, "Nincs letöltve a "+programUtvonala+"/kep_"+index+" -kép fájl!!!");
                        AlertDialog.Builder builder = new AlertDialog.Builder( getActivity() );
                        builder.setTitle("Hibaüzenet");
                        builder.setMessage("Nincs letöltve a telefonjára ennek a leckének a szavai. Először nyissa meg a telefonban ezt a szótárat, az után tud tesztet írni belőle!");

                        builder.setPositiveButton( "OK", null );
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                        builder.show();

                    }
                    idegenkep.setVisibility(View.VISIBLE);
                }
            };

        });

        nemtudom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ok.setVisibility(View.GONE);
                tudom.setVisibility(View.GONE);
                nemtudom.setVisibility(View.GONE);
                kovetkezo.setVisibility(View.VISIBLE);
                tudtam.setVisibility(View.GONE);
                nemtudtam.setVisibility(View.GONE);
                hibak++;
                magyarszo.setText(szotarTablazata.get(index).getIdegenSzo());
                if (azsiai==1) {
                    File imgFile = new File(programUtvonala+"/kep_" + szotarTablazata.get(index).getId());
                    if (imgFile.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                        idegenkep.setImageBitmap(bitmap);
                    } else {
                        idegenkep.setImageDrawable(null);
                        Log.e(prgNeve, "Nincs letöltve a "+programUtvonala+"/kep_"+index+" -kép fájl!!!");
                        AlertDialog.Builder builder = new AlertDialog.Builder( getActivity() );
                        builder.setTitle("Hibaüzenet");
                        builder.setMessage("Nincs letöltve a telefonjára ennek a leckének a szavai. Először nyissa meg a telefonban ezt a szótárat, az után tud tesztet írni belőle!");

                        builder.setPositiveButton( "OK", null );
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                        builder.show();
                    }

                    idegenkep.setVisibility(View.VISIBLE);
                }
                // A value of 0 keeps the word in the draw and in the remaining count.
                szotarTablazata.get(index).setTudta(0);
                magyarszo.startAnimation(animBlink);


            };

        });

        // Draws the next word without touching any getTudta value, because nemtudom already
        // recorded the miss.
        kovetkezo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ok.setVisibility(View.GONE);
                tudom.setVisibility(View.VISIBLE);
                nemtudom.setVisibility(View.VISIBLE);
                kovetkezo.setVisibility(View.GONE);
                tudtam.setVisibility(View.GONE);
                nemtudtam.setVisibility(View.GONE);
                getSzoSorsolasa();
                magyarszo.startAnimation(animBlink);

            };

        });

        // Confirms the guess after tudom: the word is marked 1, so it is never drawn again. The
        // picture is hidden before the next draw.
        tudtam.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ok.setVisibility(View.GONE);
                tudom.setVisibility(View.VISIBLE);
                nemtudom.setVisibility(View.VISIBLE);
                kovetkezo.setVisibility(View.GONE);
                tudtam.setVisibility(View.GONE);
                nemtudtam.setVisibility(View.GONE);
                szotarTablazata.get(index).setTudta(1);
                if (azsiai==1) {
                    idegenkep.setVisibility(View.INVISIBLE);
                }
                getSzoSorsolasa();
                magyarszo.startAnimation(animBlink);
            };

        });

        // The guess after tudom was wrong: counts an error, marks the word 0 so it comes back
        // later, and draws again.
        nemtudtam.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                ok.setVisibility(View.GONE);
                tudom.setVisibility(View.VISIBLE);
                nemtudom.setVisibility(View.VISIBLE);
                kovetkezo.setVisibility(View.GONE);
                tudtam.setVisibility(View.GONE);
                nemtudtam.setVisibility(View.GONE);
                hibak++;
                if (azsiai==1) {
                    idegenkep.setVisibility(View.INVISIBLE);
                }
                szotarTablazata.get(index).setTudta(0);
                getSzoSorsolasa();
                magyarszo.startAnimation(animBlink);

            };


        });

        // The picture stays hidden until an answer is revealed.
        idegenkep.setVisibility(View.INVISIBLE);

        // Only visible on the end screen set by getSzoSorsolasa; closes the dialog.
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            };

        });

        // The list is fetched on the first start only, so a test that goes on after the screen was
        // left keeps its answers. The listeners above are set again each time.
        if (szotarTablazata == null) {
            // The activity, not the fragment, is passed, since ProgressDialog and AlertDialog need
            // a window-bearing context.
            new KeremVarjonAblak2(mContext).execute();
        }
        super.onStart();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        Log.d(prgNeve, "Teszt1Ablak:onDismiss");

        super.onDismiss(dialog);
    }

    /**
     * Background loader: onPreExecute shows a progress dialog, doInBackground fetches the list,
     * and onPostExecute on the UI thread closes the dialog and draws the first word.
     */
    private class KeremVarjonAblak2 extends AsyncTask<String, Void, String> {

        private ProgressDialog progressDialog;
        private Context context = null;
        private String statusText = "OK";
        private ArrayList<String[]> myArr = new ArrayList<>();

        public KeremVarjonAblak2(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... params) {
            Log.d(prgNeve, "doInBackground..."+statusText);

            Log.d(prgNeve, "Szótár Tábla felgyûjtése START...");
            // Runs off the UI thread; the field is read by the UI only after onPostExecute, which
            // the framework runs after this method returns.
            szotarTablazata=HTTPSpringBootKommunikacio.getListSzotar(prgNeve,springBootLoginURL,springBootURL,sessionSpringBoothoz, leckeID);
            Log.d(prgNeve, "Tábla felgyûjtése VÉGE 6... ");

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (!isAdded()) {
                return; // the screen was closed or rotated meanwhile: its windows are gone
            }

            // The progressDialog was created in onPreExecute, which always runs before this
            // method.
            progressDialog.dismiss();
            Log.d(prgNeve, "onPostExecute..."+statusText);
            if (statusText.equals("OK")) {
                // The first draw sets index, after which the answer buttons can read the list.
                getSzoSorsolasa();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Hibaüzenet");
                builder.setMessage(statusText);

                builder.setPositiveButton("OK", null);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                builder.show();
            }
        }

        @Override
        protected void onPreExecute() {
            // Uses the activity context passed to the constructor.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Kérem várjon... ");
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

    }

    /**
     * Ends the test or picks the next word. A first scan checks whether any word still has a
     * getTudta value other than 1. With none left (also for an empty list), it shows the end
     * screen with the list size and hibak. Otherwise it draws a random unknown word, stores its
     * position in index and refreshes the counters.
     */
    private void getSzoSorsolasa() {
        Log.d(prgNeve, "getSzoSorsolasa START");
        int nincsvalasztottszo = 0;
        int i=0;
        int j=0;
        for (j=0; j<szotarTablazata.size(); j++)	{
            if (szotarTablazata.get(j).getTudta() !=1) {
                nincsvalasztottszo=1;
            }
        } // for

        // For a 5-word list with all five marked 1 and hibak of 3, the end text reports 5 words
        // and 3 wrong answers, and only ok stays visible.
        if (nincsvalasztottszo == 0) {
            Log.d(prgNeve, "Vége a tesztnek! \n "+szotarTablazata.size()+" -ból"+hibak+" -hibás választ adott!");
            ok.setVisibility(View.VISIBLE);
            tudom.setVisibility(View.GONE);
            nemtudom.setVisibility(View.GONE);
            kovetkezo.setVisibility(View.GONE);
            tudtam.setVisibility(View.GONE);
            nemtudtam.setVisibility(View.GONE);
            magyarszo.setText("Vége a tesztnek! \n "
                    +SegedFuggvenyek.IntToStr(szotarTablazata.size())+" -ból "
                    +SegedFuggvenyek.IntToStr(hibak)+" -hibás választ adott!");

        } else
        {
            // Rejection sampling: random positions are drawn until one is not marked 1. The loop
            // ends because the scan above found at least one such word. For example, with 10 words
            // and 9 known, about 10 draws are needed on average.
            Random rand = new Random();
            int bv=0;
            do {
                i=rand.nextInt(szotarTablazata.size());
                if (szotarTablazata.get(i).getTudta() !=1) {
                    bv=1; // Nem tudta, ezért õt kérem bele!
                }
            } while (bv==0);

            // From here on the answer handlers work on this word.
            index=i;

            magyarszo.setText(szotarTablazata.get(i).getMagyarSzo());

            // Each new question starts without a picture, even when azsiai is 1.
            idegenkep.setVisibility(View.INVISIBLE);

            Log.d(prgNeve, "index : " + index);
            // Only values -1 and 0 are counted here, while the draw accepts any value other than
            // 1.
            int vanmeg = 0;
            for (i=0; i<szotarTablazata.size(); i++)	{
                if  (     (szotarTablazata.get(i).getTudta() == -1) ||
                        (szotarTablazata.get(i).getTudta() == 0)   ) {
                    vanmeg++;
                }

            } // for
            // For 10 words with 3 still at -1 or 0, this shows "10 - szóból 3 -van még hátra".
            info.setText(szotarTablazata.size() + " - szóból " +vanmeg+ " -van még hátra");
            hibas.setText("Hibás válaszok: " + hibak);
        }
        Log.d(prgNeve, "getSzoSorsolasa VÉGE");
    }

    /**
     * Required by Animation.AnimationListener; this and the two callbacks below do nothing.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
