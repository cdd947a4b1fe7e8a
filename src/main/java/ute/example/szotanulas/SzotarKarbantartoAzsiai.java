/*
 * Loads one lesson's words from a Spring Boot server and lists each one as its Hungarian word next
 * to a picture read from a local file. It has no speech and no add button. onCreate takes the
 * server URLs, session, account, lesson and a picture directory from the launching intent and then
 * starts the first load. Each reload, including the one triggered by onDismiss, runs
 * KeremVarjonAblak: a progress dialog is shown, the fetch runs in the background into
 * szotarTablazata, and an adapter built on the UI thread replaces the list's contents. Tapping the
 * Hungarian word opens the edit dialog with flag 1.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.util.ArrayList;

import ute.example.szotanulas.springboot.HTTPSpringBootKommunikacio;
import ute.example.szotanulas.springboot.SessionSpringBoothoz;
import ute.example.szotanulas.springboot.SzotarTablazata;

public class SzotarKarbantartoAzsiai extends AppCompatActivity implements CallBackListener2, CallBackListener3 {

    private String prgNeve = "szotanulas";
    private ListView adatrogzitesListView1;
    private ListItemAdapter szotarListAdapter;
    /**
     * Replaced as a whole by each background load and read on the UI thread when the adapter is
     * built.
     */
    public ArrayList<SzotarTablazata> szotarTablazata;
    private Context mContext;
    private Resources res;
    private FragmentManager fm;
    private String springBootLoginURL = "";
    private String springBootURL = "";

    private SessionSpringBoothoz sessionSpringBoothoz;
    private String gmail = "";
    private String leckeID = "";
    private String lecke = "";
    /**
     * Directory searched for picture files, taken from the "programUtvonala" intent extra. It is
     * null if the extra is absent.
     */
    private String programUtvonala = "";
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_szorogzites_azsiai);

        intent = getIntent();
        springBootLoginURL = (String) intent.getSerializableExtra("springBootLoginURL");
        springBootURL = (String) intent.getSerializableExtra("springBootURL");
        sessionSpringBoothoz = (SessionSpringBoothoz) intent.getSerializableExtra("sessionSpringBoothoz");
        gmail = (String) intent.getSerializableExtra("gmail");
        leckeID = (String) intent.getSerializableExtra("leckeID");
        lecke = (String) intent.getSerializableExtra("lecke");
        programUtvonala = (String) intent.getSerializableExtra("programUtvonala");
        Log.d(prgNeve, "Adatrögzítés: " + springBootURL + " ; " + gmail + " ; " + leckeID + " ; " + lecke+ " ; " + programUtvonala);

        mContext = this;

        fm = getSupportFragmentManager();

        // Called only after mContext and every extra are set, because the task needs them for its
        // dialog and its request.
        TablazatFrissitese();
    }

    /**
     * Each call creates a new task, since an AsyncTask runs only once. The default serial executor
     * makes overlapping reloads finish in order.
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

    @Override
    public void onDismiss() {
        Log.d(prgNeve, "onDismiss()");
        // Reloads the whole lesson from the server; rows are not updated locally.
        method_to_run_onDismiss();
    }

    // kérem, várjon közben
    private class KeremVarjonAblak extends AsyncTask<String, Void, String> {
        private ProgressDialog progressDialog;
        private Context context = null;
        /**
         * Stays "OK" unless changed. Any other value makes onPostExecute show it in an alert
         * instead of the list.
         */
        private String statusText = "OK";

        public KeremVarjonAblak(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            Log.d(prgNeve, "doInBackground..." + statusText);

            Log.d(prgNeve, "Szótár Tábla felgyûjtése START...");

            Log.d(prgNeve, "LECKE Tábla felgyûjtése START...");

            // Runs off the UI thread. The field is reassigned, not filled in place; onPostExecute
            // builds the adapter from it.
            // HTTP kérdés
            szotarTablazata = HTTPSpringBootKommunikacio.getListSzotar(prgNeve, springBootLoginURL, springBootURL, sessionSpringBoothoz, leckeID);

            Log.d(prgNeve, "Tábla felgyûjtése VÉGE 9... ");

            Log.d(prgNeve, "Tábla felgyûjtése VÉGE 5... ");

            return null;

        }

        @Override
        protected void onPostExecute(String result) {
            if (isDestroyed()) {
                return; // the screen was closed or rotated meanwhile: its windows are gone
            }
            // Dismissed before the list is built, so it closes even if building fails.
            this.progressDialog.dismiss();

            Log.d(prgNeve, "onPostExecute..." + statusText);

            // Oldal megjelenítése
            if (statusText.equals("OK")) {
                // Tábla felépítése
                try {
                    adatrogzitesListView1 = findViewById(R.id.adatrogzitesListView);
                    // Uses the picture row layout, the same one getView inflates for new rows.
                    szotarListAdapter = new ListItemAdapter(mContext, R.layout.szotarrowazsiai, szotarTablazata);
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
                // The empty listener means the button only closes the alert.
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                alertDialog.show();
            }
        } //end onPostExecute

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the fetch starts. onPostExecute dismisses it.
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
     * Shows each entry as a Hungarian word plus its picture file, and wires the word to the shared
     * edit listener.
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
            // An old row is reused when the list offers one; otherwise the picture row layout is
            // inflated.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.szotarrowazsiai, null);  // Azsiai képek
            }
            res = getResources();
            SzotarTablazata o = items.get(position);

            Log.d(prgNeve, "SzotárKarbantartó ablak táblázatának összerakása.... ");

            // A null entry is skipped, leaving a recycled row's old text and picture in place.
            if (o != null) {
                ListItmViewSzotar magyar = v.findViewById(R.id.magyar);
                ImageView idegenkep = v.findViewById(R.id.idegenkep);

                // kep_<id> fájl létezésének keresése
                // Pictures are looked up by entry id with no extension, e.g. programUtvonala "/p"
                // and id 12 give "/p/kep_12". A null programUtvonala yields "null/kep_12".
                File imgFile = new File(programUtvonala + "/kep_" + o.getId());
                // A missing file leaves the row without a picture rather than failing.
                if (imgFile.exists()) {
                    // decodeFile returns null for a file it can't decode, which clears the image
                    // as a missing file does.
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    // Decodes the whole file on the UI thread every time the row is drawn; nothing
                    // is cached.
                    idegenkep.setImageBitmap(myBitmap);
                } else {
                    // A recycled row may still hold another word's picture.
                    idegenkep.setImageDrawable(null);
                }

                magyar.setText(o.getMagyarSzo());

                // The entry's id, account and both words are stored on the view, so the click
                // listener can read them without a position.
                magyar.setId(o.getId());
                magyar.setAccount(o.getAccount());
                magyar.setMagyar(o.getMagyarSzo());
                magyar.setIdegen(o.getIdegenSzo());

                // One listener object is shared by every row.
                magyar.setOnClickListener(listener1);
            }
            return v;
        }

        // Listener 1
        View.OnClickListener listener1 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ListItmViewSzotar magyar = view.findViewById(R.id.magyar);

                Log.d(prgNeve, "Kiválasztott elem: " + magyar.getId() + " " + magyar.getAccount());
                SzoModositasAblak szoModositasAblak = SzoModositasAblak.newInstance(gmail, springBootLoginURL, springBootURL, sessionSpringBoothoz, String.valueOf(magyar.getId()), magyar.getMagyar(), magyar.getIdegen(), 1);
                szoModositasAblak.show(fm, "szomodositasablak");
            }
        };
    }
}
