/*
 * Shows one lesson's word list as a flash-card screen, where each row has a Hungarian word, a
 * foreign word, a picture and a speaker button that the user can reveal, hide or hear. onCreate
 * reads the server addresses, session and lesson id from the launching Intent and starts
 * KeremVarjonAblak. That task fetches the rows on a worker thread, then on the main thread copies
 * each word into its TMP field, stamps the visibility flags from the two checkboxes and hands the
 * list to ListItemAdapter. The adapter draws rows from those flags, and its click listeners flip
 * the flags on the list items so a redrawn row keeps its state. Ticking either checkbox repeats
 * the whole fetch, and text-to-speech is created in onCreate, set to Italian in onInit and
 * released in onDestroy.
 */
package ute.example.szotanulas;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import ute.example.szotanulas.springboot.HTTPSpringBootKommunikacio;
import ute.example.szotanulas.springboot.SessionSpringBoothoz;
import ute.example.szotanulas.springboot.SzotarTablazata;

/**
 * Passed as this both to the blink animation and to the TextToSpeech constructor, so it receives
 * the animation callbacks and the engine's init result.
 */
public class SzotanulasSzavak extends AppCompatActivity
                        implements Animation.AnimationListener, TextToSpeech.OnInitListener {

    /**
     * Rebuilt after each finished fetch and set on the list view; it keeps a reference to the list
     * it was built with.
     */
    private ListItemAdapter szotarListAdapter;
    private ListView adatrogzitesListView1;
    private Context mContext;
    private FragmentManager fm;

    private Resources res;
    private Intent intent;
    /**
     * Used as the log tag for every message here and also passed to getListSzotar.
     */
    private String prgNeve = "szotanulas";

    /**
     * Filled from the Intent extras in onCreate. The URLs, the session and leckeID go to
     * getListSzotar, and programUtvonala is the folder the picture files are read from.
     */
    private String springBootLoginURL ="";
    private String springBootURL ="";
    private SessionSpringBoothoz sessionSpringBoothoz;
    private String gmail ="";
    private String leckeID ="";
    private String lecke ="";
    private String programUtvonala ="";

    CheckBox magyarCheckBox;
    CheckBox idegenCheckBox;

    Animation animBlink;

    /**
     * Replaced as a whole by each fetch on the worker thread and read in onPostExecute. An adapter
     * already built keeps its own reference to the earlier list.
     */
    public ArrayList<SzotarTablazata> szotarTablazata;

    /**
     * Mirror the two checkboxes: read from them in onCreate, updated on each click, and used in
     * onPostExecute as the visibility every row starts with.
     */
    boolean checkedMagyar = true;
    boolean checkedIdegen = true;

    private TextToSpeech tts;   // szövegfelolvasó

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_szotanulasszavak);

        // The engine starts asynchronously, so the language can be set only once onInit is called
        // back.
        tts = new TextToSpeech(this, this); // TTS inicializálás

        intent = this.getIntent();
        // getSerializableExtra returns null for a key the caller did not put, so these fields can
        // end up null rather than keeping the empty defaults.
        springBootLoginURL = (String) intent.getSerializableExtra("springBootLoginURL");
        springBootURL = (String) intent.getSerializableExtra("springBootURL");
        sessionSpringBoothoz= (SessionSpringBoothoz) intent.getSerializableExtra("sessionSpringBoothoz");
        gmail= (String) intent.getSerializableExtra("gmail");
        leckeID= (String) intent.getSerializableExtra("leckeID");
        lecke= (String) intent.getSerializableExtra("lecke");
        programUtvonala= (String) intent.getSerializableExtra("programUtvonala");

        Log.d(prgNeve, "SzotanulasSzavak: "+springBootURL+" ; "+gmail+" ; "+leckeID+" ; "+lecke+" ; "+programUtvonala);

        mContext = this;
        fm = this.getSupportFragmentManager();

        magyarCheckBox = findViewById(R.id.checkbox_magyar);
        idegenCheckBox = findViewById(R.id.checkbox_idegen);

        // Takes the layout's initial checked state so that the first fetch already uses it.
        checkedMagyar = magyarCheckBox.isChecked();
        checkedIdegen = idegenCheckBox.isChecked();

        // One shared Animation object is started on whichever cell was tapped.
        animBlink = AnimationUtils.loadAnimation(mContext, R.anim.blink);
        animBlink.setAnimationListener(this); // animáció figyelése

        // Starts the first load; the list stays empty until onPostExecute sets the adapter.
        TablazatFrissitese();
    }

    // TTS felszabadítása
    @Override
    public void onDestroy() {
        // stop ends any utterance in progress before shutdown releases the engine, after which
        // this TextToSpeech object cannot be used again.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    // TTS inicializálása
    @Override
    public void onInit(int status) {
        // Called once the engine created in onCreate has started. A missing or unsupported Italian
        // voice only produces a log line and a toast, so the rest of the screen keeps working.
        if (status == TextToSpeech.SUCCESS) {
            // Itt állítjuk be az olasz nyelvet
            int result = tts.setLanguage(Locale.ITALIAN);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "Az OLASZ nyelv nem t\u00e1mogatott.");
                Toast.makeText(this, "Az OLASZ nyelv nem t\u00e1mogatott.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.e("TTS", "A TextToSpeech inicializ\u00e1l\u00e1sa sikertelen.");
            Toast.makeText(this, "A TextToSpeech inicializ\u00e1l\u00e1sa sikertelen.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A new task is made on each call, because an AsyncTask instance can be executed only once.
     */
    public void TablazatFrissitese(){
        Log.d(prgNeve, "*** *** TablazatFrissitese() *** ***");
        KeremVarjonAblak  feldolgozAblak = new KeremVarjonAblak(mContext);
        feldolgozAblak.execute();
    }

    /**
     * Both branches of each case do the same thing: store the new state and refetch. The refetch
     * resets every row's flags to the checkbox states, so toggles made by tapping cells are lost.
     * For example, unticking Magyar sets checkedMagyar to false, and after the reload every row
     * has MagyarLatszodik "0".
     */
    public void onCheckboxClicked(View view) {
        // Is the view now checked?
        boolean checked = ((CheckBox) view).isChecked();

        // Check which checkbox was clicked
        switch(view.getId()) {
            case R.id.checkbox_idegen:
                if (checked){
                    checkedIdegen =checked;
                    KeremVarjonAblak  feldolgozAblak = new KeremVarjonAblak(mContext);
                    feldolgozAblak.execute();
                }
                else{
                    checkedIdegen =checked;
                    KeremVarjonAblak  feldolgozAblak = new KeremVarjonAblak(mContext);
                    feldolgozAblak.execute();
                }
                break;
            case R.id.checkbox_magyar:
                if (checked){
                    checkedMagyar =checked;
                    KeremVarjonAblak  feldolgozAblak = new KeremVarjonAblak(mContext);
                    feldolgozAblak.execute();
                }
                else{
                    checkedMagyar =checked;
                    KeremVarjonAblak  feldolgozAblak = new KeremVarjonAblak(mContext);
                    feldolgozAblak.execute();
                }
                break;
        }
    }

    /**
     * items is the same list passed to the superclass. Listeners that change an item therefore
     * change what the next getView shows for that position.
     */
    class ListItemAdapter extends ArrayAdapter<SzotarTablazata>{

        private ArrayList< SzotarTablazata > items;
        private Context context;

        public ListItemAdapter(Context context, int textViewResourceID, ArrayList<SzotarTablazata> objects) {
            super(context, textViewResourceID, objects);
            this.context = context;
            this.items = objects;
        }

        /**
         * convertView is reused when given. A recycled row still carries its old text and
         * listeners, so every field and all four listeners are set again here for the current
         * position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            View view = convertView;
            if (view == null) {
                LayoutInflater vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.szotarrow, null);
            }
            res = getResources();
            SzotarTablazata szotarSor = items.get(position);
            if (szotarSor != null) {

                ListItmViewSzotar magyarView = view.findViewById(R.id.magyar);
                ListItmViewSzotar idegenView = view.findViewById(R.id.idegen);
                ListItmViewSzotarAzsiaiKep idegenkepView = view.findViewById(R.id.idegenkepSZRW);
                ListItmViewImage speakerImageView = view.findViewById(R.id.hangszoro);

                speakerImageView.setIdegen(szotarSor.getIdegenSzo());         // a felvett idegen nyelvű szó
                speakerImageView.setLeckeNeve(szotarSor.getLeckeNeve());      // a lecke neve

                magyarView.setId(szotarSor.getId());
                magyarView.setAccount(szotarSor.getAccount());
                magyarView.setIdegen(szotarSor.getIdegenSzo());

                magyarView.setMagyarTMP(szotarSor.getMagyarSzoTMP());
                magyarView.setIdegenTMP(szotarSor.getIdegenSzoTMP());
                magyarView.setMagyarLatszodik(szotarSor.getMagyarLatszodik());
                magyarView.setIdegenLatszodik(szotarSor.getIdegenLatszodik());

                // Flags are the strings "1" and "0". Any value other than "1" hides the word
                // behind a single space.
                if (magyarView.getMagyarLatszodik().equals("1")){
                    magyarView.setMagyar(szotarSor.getMagyarSzoTMP());
                }
                else{
                    magyarView.setMagyar( " " );
                }

                idegenView.setId(szotarSor.getId());
                idegenView.setAccount(szotarSor.getAccount());
                idegenView.setMagyar(szotarSor.getMagyarSzo());

                idegenView.setMagyarTMP(szotarSor.getMagyarSzoTMP());
                idegenView.setIdegenTMP(szotarSor.getIdegenSzoTMP());
                idegenView.setMagyarLatszodik(szotarSor.getMagyarLatszodik());
                idegenView.setIdegenLatszodik(szotarSor.getIdegenLatszodik());

                if (idegenView.getIdegenLatszodik().equals("1")){
                    idegenView.setIdegen(szotarSor.getIdegenSzoTMP());
                }
                else{
                    idegenView.setIdegen( " " );
                }

                idegenkepView.setId(szotarSor.getId());
                // A recycled row may still hold another word's picture.
                idegenkepView.setImageDrawable(null);
                idegenkepView.setMagyarLatszodik(szotarSor.getMagyarLatszodik());
                idegenkepView.setIdegenLatszodik(szotarSor.getIdegenLatszodik());

                // Shows what was chosen above: the TMP word when visible, otherwise a space.
                magyarView.setText(magyarView.getMagyar());
                idegenView.setText(idegenView.getIdegen());

                // Magyar szöveg kijelzés ki-bekapcsolása
                View.OnClickListener listener1 = new View.OnClickListener() {
                    // Toggle for the Hungarian cell. For example, with MagyarLatszodik "1" and TMP
                    // "kutya", a tap blanks the text, sets the item's MagyarSzo to "" and its flag
                    // to "0". A second tap copies "kutya" back from TMP, shows it and sets the
                    // flag to "1". The TMP copy made in onPostExecute is what lets the word come
                    // back after it was cleared.
                    @Override
                    public void onClick(View view) {
                        ListItmViewSzotar view2 = view.findViewById(R.id.magyar);

                        Log.d(prgNeve, "Kiv\u00e1lasztott magyar elem: "+ view2.getId()+" "+view2.getAccount()+" "+view2.getMagyar()+" "+view2.getMagyarLatszodik() );

                        // The blink runs on every tap, whether the word is being shown or hidden.
                        view2.startAnimation(animBlink);

                        if (view2.getMagyarLatszodik().equals("0")) {
                            // items is the list that this row was built from; a reload may have
                            // put a new list in szotarTablazata meanwhile. The row is matched by
                            // id so that the next getView for this position shows the toggled
                            // state.
                            for (int i = 0; i < items.size(); i++) {
                                if (items.get(i).getId() == view2.getId()){
                                    items.get(i).setMagyarSzo(items.get(i).getMagyarSzoTMP());
                                    view2.setText(items.get(i).getMagyarSzoTMP());
                                    items.get(i).setMagyarLatszodik("1");
                                    Log.d(prgNeve, "getMagyarSzoTMP: "+items.get(i).getMagyarSzoTMP());
                                }
                            }
                            view2.setMagyarLatszodik("1");
                        } else {
                            view2.setText("                               ");
                            for (int i = 0; i < items.size(); i++) {
                                if (items.get(i).getId() == view2.getId()){
                                    items.get(i).setMagyarSzo("");
                                    items.get(i).setMagyarLatszodik("0");
                                }
                            }
                            view2.setMagyarLatszodik("0");
                        }
                    }
                };

                // Idegen szöveg kijelzés ki-bekapcsolása
                View.OnClickListener listener2 = new View.OnClickListener() {
                    // Same toggle for the foreign cell, working on IdegenSzo and IdegenLatszodik.
                    // The picture toggle writes these same two item fields, so hiding or showing
                    // either one changes what the other draws at the next getView.
                    @Override
                    public void onClick(View view) {
                        ListItmViewSzotar view2 = view.findViewById(R.id.idegen);

                        Log.d(prgNeve, "Kiv\u00e1lasztott idegen elem: "+ view2.getId()+" "+view2.getAccount()+" "+view2.getIdegen()+" "+view2.getIdegenLatszodik() );

                        view2.startAnimation(animBlink);

                        if (view2.getIdegenLatszodik().equals("0")) {
                            for (int i = 0; i < items.size(); i++) {
                                if (items.get(i).getId() == view2.getId()){
                                    items.get(i).setIdegenSzo(items.get(i).getIdegenSzoTMP());
                                    view2.setText(items.get(i).getIdegenSzoTMP());
                                    items.get(i).setIdegenLatszodik("1");
                                    Log.d(prgNeve, "getIdegenSzoTMP: "+items.get(i).getIdegenSzoTMP());
                                }
                            }
                            view2.setIdegenLatszodik("1");
                        } else {
                            view2.setText("                               ");
                            for (int i = 0; i < items.size(); i++) {
                                if (items.get(i).getId() == view2.getId()){
                                    items.get(i).setIdegenSzo("");
                                    items.get(i).setIdegenLatszodik("0");
                                }
                            }
                            view2.setIdegenLatszodik("0");
                        }
                    }
                };

                // Kép kijelzés ki-bekapcsolása
                View.OnClickListener listener3 = new View.OnClickListener() {
                    // Picture toggle. Showing reads the file kep_<id> from programUtvonala; for
                    // example, id 12 gives programUtvonala/kep_12. If that file is absent, the
                    // previous image stays. Hiding draws ures.png from the same folder, or only
                    // logs when that file is missing.
                    @Override
                    public void onClick(View view) {
                        ListItmViewSzotarAzsiaiKep idegenkep = view.findViewById(R.id.idegenkepSZRW);

                        Log.d(prgNeve, "Kiv\u00e1lasztott k\u00e9p elem: "+ idegenkep.getId() );

                        idegenkep.startAnimation(animBlink);

                        if (idegenkep.getIdegenLatszodik().equals("0")) {
                            Log.d(prgNeve, "if(idegenkep.getIdegenLatszodik().equals(0)){");
                            for (int i = 0; i < items.size(); i++) {
                                if (items.get(i).getId() == idegenkep.getId()){
                                    items.get(i).setIdegenSzo(items.get(i).getIdegenSzoTMP());

                                    File imgFile = new  File(programUtvonala+"/"+"kep_" + idegenkep.getId());

                                    if(imgFile.exists()){
                                        // decodeFile returns null for a file it cannot decode, and
                                        // a null bitmap leaves the view empty.
                                        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                        idegenkep.setImageBitmap(myBitmap);
                                    }

                                    items.get(i).setIdegenLatszodik("1");
                                    Log.d(prgNeve, "getIdegenSzoTMP: "+items.get(i).getIdegenSzoTMP());
                                }
                            }
                            idegenkep.setIdegenLatszodik("1");
                        } else {
                            Log.d(prgNeve, "NOT if(idegenkep.getIdegenLatszodik().equals(0)){");

                            File imgFile2 = new  File(programUtvonala+"/"+"ures.png");

                            if(imgFile2.exists()){
                                Bitmap myBitmap2 = BitmapFactory.decodeFile(imgFile2.getAbsolutePath());
                                idegenkep.setImageBitmap(myBitmap2);
                            }
                            else{
                                Log.e(prgNeve, "G\u00c1Z VAN! AZ ures.png -nem el\u00e9rhet\u0151 ");
                            }

                            for (int i = 0; i < items.size(); i++) {
                                if (items.get(i).getId() == idegenkep.getId()){
                                    items.get(i).setIdegenSzo("");
                                    items.get(i).setIdegenLatszodik("0");
                                }
                            }
                            idegenkep.setIdegenLatszodik("0");
                        }
                    }
                };

                // Hangszóró
                View.OnClickListener listener4 = new View.OnClickListener() {
                    // Speaks the row's foreign word only when the lesson name contains "Olasz",
                    // matching the Italian voice chosen in onInit. QUEUE_FLUSH drops any utterance
                    // still playing, so quick repeated taps do not queue up.
                    @Override
                    public void onClick(View view) {
                        ListItmViewImage hangSpeaker = view.findViewById(R.id.hangszoro);
                        Log.d(prgNeve, "Kiv\u00e1lasztott elem: "+ hangSpeaker.getId()+" "+hangSpeaker.getIdegen()+" "+hangSpeaker.getLeckeNeve() );

                        // Csak az olasz leckék szavait olvassuk fel
                        if (hangSpeaker.getLeckeNeve().indexOf("Olasz") >= 0) {
                            Log.d(prgNeve, "Olasz felolvas\u00e1s fog k\u00f6vetkezni!");
                            tts.speak(hangSpeaker.getIdegen(), TextToSpeech.QUEUE_FLUSH, null, null);
                        }
                    }
                };

                // Listeners are attached on each bind and close over this adapter's items list,
                // not the activity field.
                magyarView.setOnClickListener(listener1);
                idegenView.setOnClickListener(listener2);
                idegenkepView.setOnClickListener(listener3);
                speakerImageView.setOnClickListener(listener4);
            }
            return view;
        }

    }

    /**
     * Shows a wait dialog in onPreExecute, loads the word list in doInBackground and builds the
     * adapter in onPostExecute. These run in that order, with the first and last on the main
     * thread.
     */
    private class KeremVarjonAblak extends AsyncTask<String, Void, String> {

        private Context context;
        private ProgressDialog progressDialog;
        /**
         * Only "OK" leads to the list being shown; any other text is shown in an error dialog.
         */
        private String statusText="OK";

        public KeremVarjonAblak(Context context){
            this.context = context;
        }

        @Override
        protected String doInBackground(String... param) {
            Log.d(prgNeve, "doInBackground..."+statusText);

            Log.d(prgNeve, "Sz\u00f3t\u00e1r T\u00e1bla felgy\u00fbjt\u00e9se START...");
            // Network call made off the main thread; its result replaces the activity's list as a
            // whole.
            szotarTablazata = HTTPSpringBootKommunikacio.getListSzotar(prgNeve, springBootLoginURL, springBootURL, sessionSpringBoothoz, leckeID);
            Log.d(prgNeve, "T\u00e1bla felgy\u00fbjt\u00e9se V\u00c9GE 8... ");
            // The return value is not used, because onPostExecute reads the list from the field.
            return null;
        }

        @Override
        protected void onPostExecute(final String result) {
            if (isDestroyed()) {
                return; // the screen was closed or rotated meanwhile: its windows are gone
            }
            progressDialog.dismiss();
            Log.d(prgNeve, "onPostExecute..."+statusText);
            if (statusText.equals("OK") ) {

                String nativeShow ="0";
                String foreignShow ="0";

                // For each row, the TMP fields get the words as fetched, so the words survive when
                // a toggle clears MagyarSzo or IdegenSzo. The flags take the checkbox states; for
                // example, Magyar ticked and Idegen unticked gives "1" and "0" on every row.
                for(int y=0; y<szotarTablazata.size(); y++){

                    if (checkedMagyar){
                        nativeShow="1";
                    }
                    else{
                        nativeShow="0";
                    }

                    if (checkedIdegen){
                        foreignShow="1";
                    }
                    else{
                        foreignShow="0";
                    }

                    szotarTablazata.get(y).setMagyarSzoTMP(szotarTablazata.get(y).getMagyarSzo());
                    szotarTablazata.get(y).setIdegenSzoTMP(szotarTablazata.get(y).getIdegenSzo());

                    szotarTablazata.get(y).setMagyarLatszodik(nativeShow);
                    szotarTablazata.get(y).setIdegenLatszodik(foreignShow);

                    Log.d(prgNeve, "szotarTablazata.get(y): "+szotarTablazata.get(y));
                }

                // An exception while setting the adapter is only logged, which leaves the list as
                // it was.
                try{
                    adatrogzitesListView1 = findViewById(R.id.adatrogzitesListView);
                    szotarListAdapter = new ListItemAdapter(mContext, R.layout.szotarrow, szotarTablazata);
                    adatrogzitesListView1.setAdapter(szotarListAdapter);
                    Log.d(prgNeve, "szotarListView.setAdapter...");
                }catch (Exception e){
                    Log.d(prgNeve, "g\u00e1z: "+e.getMessage());
                }

            } else {
                // The second setPositiveButton replaces the first, so the button only closes the
                // dialog.
                AlertDialog.Builder ad = new AlertDialog.Builder(context);
                ad.setTitle("Hiba\u00fczenet");
                ad.setMessage(statusText);
                ad.setPositiveButton("OK", null);
                ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                ad.show();
            }
        }

        @Override
        protected void onPreExecute() {
            // Uses the context passed in, and must be created here before onPostExecute dismisses
            // it.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("K\u00e9rem v\u00e1rjon... ");
            progressDialog.show();
        }

        /**
         * Neither cancel nor publishProgress is called in this activity, so these two callbacks
         * are not reached.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }

    /**
     * The activity listens to animBlink but takes no action when the animation starts, ends or
     * repeats.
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
