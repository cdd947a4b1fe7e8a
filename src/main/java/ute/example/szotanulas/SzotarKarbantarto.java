/*
 * Loads one lesson's word list from a Spring Boot server and shows it in a list. Tapping either
 * word in a row opens an edit dialog, the speaker icon reads the foreign word aloud in Italian,
 * and the floating button opens an add-word dialog. onCreate copies the server URLs, session,
 * account and lesson from the launching intent, and every dialog receives them. Each reload goes
 * through TablazatFrissitese: a progress dialog appears, the fetch runs in the background into
 * szotarTablazata, and then a new ListItemAdapter is built on the UI thread. The onDismiss
 * callback triggers a reload. The TextToSpeech engine is set up in onCreate and onInit, and
 * released in onDestroy.
 */
package ute.example.szotanulas;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Locale;

import ute.example.szotanulas.springboot.HTTPSpringBootKommunikacio;
import ute.example.szotanulas.springboot.SessionSpringBoothoz;
import ute.example.szotanulas.springboot.SzotarTablazata;

public class SzotarKarbantarto extends AppCompatActivity implements CallBackListener2, CallBackListener3,
        TextToSpeech.OnInitListener {

    private String prgNeve = "szotanulas";
    private ListView adatrogzitesListView1;
    private ListItemAdapter szotarListAdapter;
    /**
     * Replaced as a whole by each load on a background thread, then read on the UI thread in
     * onPostExecute to build the adapter.
     */
    public ArrayList<SzotarTablazata> szotarTablazata;
    private Context mContext;
    private Resources res;
    private FragmentManager fm;
    private String springBootLoginURL = "";
    private String springBootURL = "";
    /**
     * Speech works only after onInit has reported success and set Italian. onDestroy stops and
     * shuts the engine down.
     */
    private TextToSpeech tts;

    /**
     * getSerializableExtra returns null for an absent extra, so these start as "" but can become
     * null after onCreate.
     */
    private SessionSpringBoothoz sessionSpringBoothoz;
    private String gmail = "";
    private String leckeID = "";
    private String lecke = "";
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_szorogzites);

        tts = new TextToSpeech(this, this);

        FloatingActionButton fab = findViewById(R.id.fab3);
        // The click handler reads gmail, the URLs, the session, the lesson and fm when the button
        // is pressed. That is why it can be registered before onCreate assigns them below.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh dialog is created on every click with the lesson ID and name as well as
                // the server data.
                SzoRogzitoAblak szoRogzitoAblak = SzoRogzitoAblak.newInstance(gmail, springBootLoginURL, springBootURL, sessionSpringBoothoz, leckeID, lecke);
                szoRogzitoAblak.show(fm, "szorogzitoablak");
            }
        });

        intent = getIntent();
        springBootLoginURL = (String) intent.getSerializableExtra("springBootLoginURL");
        springBootURL = (String) intent.getSerializableExtra("springBootURL");
        // The cast throws ClassCastException if the launching intent stored another type under
        // this key.
        sessionSpringBoothoz = (SessionSpringBoothoz) intent.getSerializableExtra("sessionSpringBoothoz");
        gmail = (String) intent.getSerializableExtra("gmail");
        leckeID = (String) intent.getSerializableExtra("leckeID");
        lecke = (String) intent.getSerializableExtra("lecke");
        Log.d(prgNeve, "Adatrögzítés: " + springBootURL + " ; " + gmail + " ; " + leckeID + " ; " + lecke);

        mContext = this;

        fm = getSupportFragmentManager();

        // Must come last: the task's progress dialog uses mContext, and the request uses the URLs,
        // session and leckeID read above.
        TablazatFrissitese();
    }

    @Override
    public void onDestroy() {
        if (tts != null) {
            // Felszabadítás
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        // Called asynchronously some time after the engine is constructed in onCreate.
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.ITALIAN);
            // The failure only warns. The engine stays alive, and the speaker tap still calls
            // speak.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "Az OLASZ nyelv nem támogatott.");
                Toast.makeText(this, "Az OLASZ nyelv nem támogatott.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.e("TTS", "A TextToSpeech inicializálása sikertelen.");
            Toast.makeText(this, "A TextToSpeech inicializálása sikertelen.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An AsyncTask instance can execute only once, so every refresh makes a new one. The default
     * serial executor runs overlapping refreshes one after another, so the last one to finish sets
     * the adapter.
     */
    public void TablazatFrissitese() {
        Log.d(prgNeve, "*** *** TablazatFrissitese() *** ***");
        KeremVarjonAblak keremVarjonAblak = new KeremVarjonAblak(mContext);
        keremVarjonAblak.execute();
    }

    // Szoregzito ablak eltüntetése. Szótár táblázat frissítése.
    private void method_to_run_onDismiss() {
        Log.d(prgNeve, "method_to_run_onDismiss()");

        TablazatFrissitese();
    }

    /**
     * Refetches the whole list from the server instead of patching rows locally.
     */
    @Override
    public void onDismiss() {
        Log.d(prgNeve, "onDismiss()");
        method_to_run_onDismiss();
    }

    // kérem, várjon közben
    private class KeremVarjonAblak extends AsyncTask<String, Void, String> {
        private ProgressDialog progressDialog;
        private Context context = null;
        /**
         * Starts as "OK". onPostExecute builds the list only while it equals "OK"; any other text
         * is shown in an error alert.
         */
        private String statusText = "OK";

        private ArrayList<String[]> myArr = new ArrayList<>();

        public KeremVarjonAblak(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            Log.d(prgNeve, "doInBackground..." + statusText);

            Log.d(prgNeve, "Szótár Tábla felgyûjtése START...");

            Log.d(prgNeve, "LECKE Tábla felgyûjtése START...");

            // Runs off the UI thread. The field is reassigned, not filled in place, so an adapter
            // from an earlier load keeps its own list until onPostExecute swaps in a new one.
            // HTTP kérdés
            szotarTablazata = HTTPSpringBootKommunikacio.getListSzotar(prgNeve, springBootLoginURL, springBootURL, sessionSpringBoothoz, leckeID);

            Log.d(prgNeve, "Tábla felgyûjtése VÉGE 9... ");

            Log.d(prgNeve, "Tábla felgyûjtése VÉGE 1... ");

            return null;

        }

        @Override
        protected void onPostExecute(String result) {
            if (isDestroyed()) {
                return; // the screen was closed or rotated meanwhile: its windows are gone
            }
            // The dialog is dismissed before the list is built, so it closes even if building the
            // adapter throws.
            this.progressDialog.dismiss();

            Log.d(prgNeve, "onPostExecute..." + statusText);

            // Oldal megjelenítése
            if (statusText.equals("OK")) {
                // Tábla felépítése
                try {
                    adatrogzitesListView1 = findViewById(R.id.adatrogzitesListView);
                    // The adapter receives the list object fetched by this run of the task.
                    szotarListAdapter = new ListItemAdapter(mContext, R.layout.szotarrow, szotarTablazata);
                    adatrogzitesListView1.setAdapter(szotarListAdapter);

                    Log.d(prgNeve, "szotarListView.setAdapter...");
                } catch (Exception g) {
                    Log.d(prgNeve, "gáz: " + g.getMessage());
                }
            } else {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setTitle("Hibaüzenet");
                alertDialog.setMessage(statusText);
                alertDialog.setPositiveButton("OK", null);
                // The listener does nothing, so the button just closes the alert.
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                alertDialog.show();
            }
        } //end onPostExecute

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground. The dialog is kept in a field so
            // onPostExecute can dismiss it.
            this.progressDialog = new ProgressDialog(context);
            this.progressDialog.setMessage("Kérem várjon... ");
            this.progressDialog.show();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }


    /**
     * Renders each entry of the list it was given, and wires the word and speaker views to the
     * shared click listeners.
     */
    class ListItemAdapter extends ArrayAdapter<SzotarTablazata> {
        private ArrayList<SzotarTablazata> items;
        private Context context;

        public ListItemAdapter(Context context, int textViewResourceId, ArrayList<SzotarTablazata> items) {
            super(context, textViewResourceId, items);
            this.context = context;
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Rows are recycled: a layout is inflated only when the list offers no old view to
            // reuse.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.szotarrow, null);
            }
            res = getResources();
            SzotarTablazata o = items.get(position);

            Log.d(prgNeve, "SzotárKarbantartó ablak táblázatának összerakása.... ");

            // A null entry leaves a recycled row showing whatever it displayed before.
            if (o != null) {
                ListItmViewSzotar magyar = v.findViewById(R.id.magyar);
                ListItmViewSzotar idegen = v.findViewById(R.id.idegen);
                ListItmViewSzotarAzsiaiKep idegenkepSZRW = v.findViewById(R.id.idegenkepSZRW);
                ListItmViewImage hangszoro = v.findViewById(R.id.hangszoro);

                magyar.setText(o.getMagyarSzo());
                idegen.setText(o.getIdegenSzo());
                hangszoro.setIdegen(o.getIdegenSzo());
                hangszoro.setLeckeNeve(o.getLeckeNeve());
                // The picture view in this row layout has no use on this screen, so it is hidden.
                idegenkepSZRW.setVisibility(View.GONE);

                // Both word views carry the entry's id, account and words. The click listeners
                // read them from the tapped view and need no position.
                magyar.setId(o.getId());
                magyar.setAccount(o.getAccount());
                magyar.setMagyar(o.getMagyarSzo());
                magyar.setIdegen(o.getIdegenSzo());
                idegen.setId(o.getId());
                idegen.setAccount(o.getAccount());
                idegen.setMagyar(o.getMagyarSzo());
                idegen.setIdegen(o.getIdegenSzo());

                // The same three listener objects are attached to every row.
                magyar.setOnClickListener(listener1);
                idegen.setOnClickListener(listener2);
                hangszoro.setOnClickListener(listener3);
            }
            return v;
        }

        // Listener 1
        View.OnClickListener listener1 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ListItmViewSzotar magyar = view.findViewById(R.id.magyar);

                Log.d(prgNeve, "Kiválasztott elem: " + magyar.getId() + " " + magyar.getAccount());
                SzoModositasAblak szoModositasAblak = SzoModositasAblak.newInstance(gmail, springBootLoginURL, springBootURL, sessionSpringBoothoz, String.valueOf(magyar.getId()), magyar.getMagyar(), magyar.getIdegen(), 0);
                szoModositasAblak.show(fm, "szomodositasablak");
            }
        };

        // Listener 2
        View.OnClickListener listener2 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ListItmViewSzotar idegen = view.findViewById(R.id.idegen);

                Log.d(prgNeve, "Kiválasztott elem: " + idegen.getId() + " " + idegen.getAccount());
                SzoModositasAblak szoModositasAblak = SzoModositasAblak.newInstance(gmail, springBootLoginURL, springBootURL, sessionSpringBoothoz, String.valueOf(idegen.getId()), idegen.getMagyar(), idegen.getIdegen(), 0);
                szoModositasAblak.show(fm, "szomodositasablak");
            }
        };

        // Listener 3
        View.OnClickListener listener3 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ListItmViewImage hangszoro = view.findViewById(R.id.hangszoro);

                Log.d(prgNeve, "Kiválasztott elem: " + hangszoro.getId() + " " + hangszoro.getIdegen() + " " + hangszoro.getLeckeNeve());

                // Mondja ki a szót átnyújtott paraméterből
                if (hangszoro.getLeckeNeve().indexOf("Olasz") >= 0) {
                    Log.d(prgNeve, "Olasz felolvasás fog következni!");
                    // QUEUE_FLUSH drops any word still being spoken, so quick taps interrupt each
                    // other.
                    tts.speak(hangszoro.getIdegen(), TextToSpeech.QUEUE_FLUSH, null, null);
                }
            }
        };
    }
}
