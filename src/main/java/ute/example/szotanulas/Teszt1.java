/*
 * Shows a list of lessons fetched from a Spring Boot backend and opens a test dialog for the
 * lesson tapped. onCreate reads the connection settings and session from the launching Intent,
 * then starts a background task that shows a progress dialog, queries the lessons and binds the
 * result to a ListView through an adapter. The two checkbox handlers update shared boolean flags
 * and rerun the same task, so the list follows the current checkbox state. Each row's click
 * listener passes that lesson's fields and the connection data to Teszt1Ablak, shown through the
 * fragment manager.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import ute.example.szotanulas.springboot.HTTPSpringBootKommunikacio;
import ute.example.szotanulas.springboot.LeckeTablazata;
import ute.example.szotanulas.springboot.SessionSpringBoothoz;

public class Teszt1 extends AppCompatActivity {
    private String prgNeve = "szotanulas";

    private String springBootLoginURL = "";
    private String springBootURL = "";
    private SessionSpringBoothoz sessionSpringBoothoz;
    private String gmail = "";
    private String programUtvonala = "";

    private FragmentManager fm;
    private Intent intent;

    private Context mContext;
    private Resources res;

    private static final int REQ_VIEW = 1;

    /**
     * Written by doInBackground on a worker thread and read in onPostExecute on the UI thread;
     * AsyncTask runs onPostExecute only after doInBackground returns, so the read sees the new
     * list.
     */
    public ArrayList<LeckeTablazata> leckeTablazata;

    private ListView leckeListView1;

    /**
     * Both flags start false, so the first load from onCreate asks only for the own account's
     * lessons and sends "false" as the friends flag.
     */
    boolean checked, checkedBaratok;

    private ListItemAdapter leckeListAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teszt1);
        Log.d(prgNeve, "activity_teszt1...");

        intent = getIntent();
        // The casts require the launcher to store Strings and a SessionSpringBoothoz under these
        // keys; a value of another type throws ClassCastException here.
        springBootLoginURL = (String)intent.getSerializableExtra("springBootLoginURL");
        springBootURL = (String)intent.getSerializableExtra("springBootURL");
        sessionSpringBoothoz = (SessionSpringBoothoz) intent.getSerializableExtra("sessionSpringBoothoz");
        gmail = (String)intent.getSerializableExtra("gmail");
        programUtvonala = (String)intent.getSerializableExtra("programUtvonala");
        Log.d(prgNeve, "springBootURL: " + springBootURL + " ; "+ gmail);

        // Kept so the inner task and the adapter can create dialogs and inflaters tied to this
        // Activity.
        mContext = this;

        // FragmentManager for Dialogs
        fm = getSupportFragmentManager();

        TablazatFrissitese();
    }

    /********************************************************************************************* */
    /* TÁBLÁZAT FELTÖLTÉSE */
    public void TablazatFrissitese() {
        Log.d(prgNeve, "*** *** TablazatFrissitese() *** ***");

        // A new task object is created on every call because an AsyncTask instance can be executed
        // only once.
        new KeremVarjonAblak(mContext).execute();
    }

    /** KÉREM VÁRJON ABLAK */
    private class KeremVarjonAblak extends AsyncTask<String, Void, String> {
        private ProgressDialog progressDialog;
        private Context context = null;
        private String statusText = "OK";
        private ArrayList<String[]> myArr = new ArrayList<>();

        public KeremVarjonAblak(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... params) {
            Log.d(prgNeve, "doInBackground..." + statusText);
            Log.d(prgNeve, "Lecke Tábla felgyûjtése START...");

            String meghivottAccountok = "";
            if (checked) {
                meghivottAccountok = "'" + gmail + "', 'friend1@mail.example'";    // a saját és a megadott fiók leckéi
            } else {
                meghivottAccountok = "'" + gmail + "'";                            // csak a saját fiók leckéi
            }

            // The friends flag is sent as the text "true" or "false"; the returned list replaces
            // the previous one as a whole.
            leckeTablazata = HTTPSpringBootKommunikacio.getListLeckeBaratokkal(prgNeve, springBootLoginURL, springBootURL, sessionSpringBoothoz, gmail, meghivottAccountok, String.valueOf(checkedBaratok));

            Log.d(prgNeve, "Tábla felgyûjtése VÉGE 2... ");

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (isDestroyed()) {
                return; // the screen was closed or rotated meanwhile: its windows are gone
            }
            // The progress dialog is closed before the list or the error dialog appears, so it
            // never stays on top of either.
            progressDialog.dismiss();
            Log.d(prgNeve, "onPostExecute..." + statusText);
            if (statusText.equals("OK")) {

                try {
                    // A new adapter is built on each run; any exception while binding is only
                    // logged, leaving the previous adapter on the list.
                    leckeListView1 = findViewById(R.id.leckekListView);
                    leckeListAdapter = new ListItemAdapter(mContext, R.layout.leckerow, leckeTablazata);
                    leckeListView1.setAdapter(leckeListAdapter);
                    Log.d(prgNeve, "leckeListView.setAdapter...");
                } catch (Exception e) {
                    Log.d(prgNeve, "gáz: " + e.getMessage());
                }

            } else {

                // HIBAÜZENET !!
                AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                builder1.setTitle("Hibaüzenet");
                builder1.setMessage(statusText);
                builder1.setPositiveButton(
                        "OK",
                        null);

                // This call replaces the button set just above; the empty listener means pressing
                // OK only closes the dialog.
                builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                builder1.show();
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog is visible while the
            // request runs; the context must be an Activity for the dialog to get a window.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Kérem várjon... ");
            progressDialog.show();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /***************************************************************************/
    /***************************** CHECKBOX ***********************************/
    /*************************************************************************** */
    public void onCheckboxClicked(View view) {
        // The flag is stored before the task starts so that doInBackground reads the new state.
        checked = ((CheckBox)view).isChecked();

        // Only checkbox_meat triggers a reload, and both branches reload, so the list is fetched
        // again whether the box was switched on or off.
        switch (view.getId()) {
            case R.id.checkbox_meat:
                if (checked) {  // On / Off állapot
                    new KeremVarjonAblak(mContext).execute();
                } else {
                    new KeremVarjonAblak(mContext).execute();
                }
                break;
        }
    }

    public void onCheckboxClicked2(View view) {
        // Same pattern as onCheckboxClicked, but for the friends flag, which reaches the request
        // as its last argument.
        checkedBaratok = ((CheckBox)view).isChecked();

        switch (view.getId()) {
            case R.id.checkbox_baratok2:
                if (checkedBaratok) {  // On / Off állapot
                    new KeremVarjonAblak(mContext).execute();
                } else {
                    new KeremVarjonAblak(mContext).execute();
                }
                break;
        }
    }

    /********************************************************************************************* */
    /* ARRAY ADAPTER */

    // ListItem Adapter
    class ListItemAdapter extends ArrayAdapter<LeckeTablazata> {
        private Context context;
        private ArrayList<LeckeTablazata> items;

        /**
         * items refers to the same list handed to the superclass, so getView reads exactly the
         * rows the adapter reports.
         */
        public ListItemAdapter(Context context, int textViewResourceId, ArrayList<LeckeTablazata> objects) {
            super(context, textViewResourceId, objects);
            this.context = context;
            this.items = objects;
        }

        // A lecke adatait tölti be a lista egy sorába
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the ListView supplies one and inflates leckerow only when
            // it does not.
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.leckerow, null);
            }
            res = getResources();

            LeckeTablazata o = items.get(position);
            Log.d(prgNeve, "Főablak táblázatának összerakása.... ");

            // A null entry leaves the row's views as they were.
            if (o != null) {
                ListItmViewLecke lecke = v.findViewById(R.id.lecke);
                lecke.setText(o.getLecke());
                // The lesson's data is stored on the row view itself, so the click listener can
                // read it back without knowing the list position.
                lecke.setId(o.getId());
                lecke.setAccount(o.getAccount());
                lecke.setLecke(o.getLecke());
                lecke.setAzsiai(o.getAzsiai());
                lecke.setOnClickListener(listener1);
            }
            return v;
        }

        // A kiválasztott leckéhez megnyitja a teszt ablakot
        View.OnClickListener listener1 = new View.OnClickListener() {
            public void onClick(View v) {
                ListItmViewLecke lecke = v.findViewById(R.id.lecke);

                Log.d(prgNeve, "Kiválasztott elem: " + lecke.getID() + " " + lecke.getAccount() + " " + lecke.getLecke());
                // The lesson ID is passed as a string; the dialog is added with the tag
                // "teszt1ablak" through the Activity's fragment manager.
                Teszt1Ablak.newInstance(gmail, springBootLoginURL, springBootURL, sessionSpringBoothoz,
                                        String.valueOf(lecke.getID()),
                                        lecke.getLecke(), lecke.getAzsiai(), programUtvonala).show(fm, "teszt1ablak");
            }
        };
    }
}
