/*
 * Shows the rows returned by a word search. onCreate reads the server URLs, the session object,
 * the account and the search text from the launching Intent, then TablazatFrissitese starts
 * KeremVarjonAblak. That task shows a progress dialog and fetches the matches through
 * HTTPSpringBootKommunikacio.getListSzotarSzoraKeresesAlapjan on a background thread into
 * szotarTablazataKereses. Back on the UI thread it binds that list to the list view through
 * ListItemAdapter. The fields set in onCreate must be filled before the task starts, since
 * doInBackground reads them directly.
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
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import ute.example.szotanulas.springboot.HTTPSpringBootKommunikacio;
import ute.example.szotanulas.springboot.SessionSpringBoothoz;
import ute.example.szotanulas.springboot.SzotarSzoraKeresesUtan;

public class SzorakeresettTalalatiLista extends AppCompatActivity {
    private final String prgNeve = "szotanulas";
    private ListItemAdapter szavakListAdapter;
    /**
     * Written by doInBackground on the background thread and read by onPostExecute on the UI
     * thread. AsyncTask runs those two steps in that order, so the list is complete before it is
     * bound.
     */
    public ArrayList<SzotarSzoraKeresesUtan> szotarTablazataKereses;
    private ListView szavakListView;
    private Context mContext;
    private Resources res;

    private String springBootLoginURL = "";
    private String springBootURL = "";
    private SessionSpringBoothoz sessionSpringBoothoz;
    private String gmail = "";
    private String keresettSzoveg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_szotar);
        Intent intent = getIntent();

        // Each extra is cast straight to its type. A missing key yields null, which then reaches
        // the HTTP call unchanged.
        springBootLoginURL = (String) intent.getSerializableExtra("springBootLoginURL");

        springBootURL = (String) intent.getSerializableExtra("springBootURL");

        sessionSpringBoothoz = (SessionSpringBoothoz) intent.getSerializableExtra("sessionSpringBoothoz");
        gmail = (String) intent.getSerializableExtra("gmail");
        keresettSzoveg = (String) intent.getSerializableExtra("keresettSzoveg");
        Log.d(prgNeve, "Adatrögzítés: "+springBootURL + " ; "+gmail + " ; "+keresettSzoveg);

        mContext = this;

        // The load starts at once and nothing is kept in a saved state, so each time the activity
        // is created it fetches the list again.
        TablazatFrissitese();
    }
    @Override
    public void onDestroy () {
        super.onDestroy();
    }

    public void TablazatFrissitese() {
        Log.d(prgNeve,"*** *** TablazatFrissitese() *** ***");

        KeremVarjonAblak task1 = new KeremVarjonAblak(mContext);
        task1.execute();
    }
    /**
     * Binds one search result per row into the szotarrow_kereses layout, filling four custom text
     * views with the account, the lesson name and the two word forms.
     */
    class ListItemAdapter extends ArrayAdapter<SzotarSzoraKeresesUtan> {
        private Context context;
        private ArrayList<SzotarSzoraKeresesUtan> items;

        public ListItemAdapter(Context context, int textViewResourceId, ArrayList<SzotarSzoraKeresesUtan> objects) {
            super(context, textViewResourceId, objects);
            this.context = context;
            this.items = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            // Rows are recycled, so a new view is inflated only when the ListView has none to
            // reuse. The setText calls below must overwrite every field each time, or old text
            // would show.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.szotarrow_kereses, null);
            }

            res = getResources();

            final SzotarSzoraKeresesUtan o = items.get(position);
            Log.d(prgNeve,"Szotár ablak táblázatának összerakása.... ");

            // A null entry leaves the view untouched, so a recycled view keeps whatever text it
            // last held.
            if (o != null) {
                ListItmViewSzotarKeresesnel account = v.findViewById(R.id.account);
                ListItmViewSzotarKeresesnel lecke = v.findViewById(R.id.lecke);
                ListItmViewSzotarKeresesnel magyar = v.findViewById(R.id.magyar2);
                ListItmViewSzotarKeresesnel idegen = v.findViewById(R.id.idegen2);

                // Set text
                account.setText(o.getAccount());
                lecke.setText(o.getLeckeNeve());
                magyar.setText(o.getMagyarSzo());
                idegen.setText(o.getIdegenSzo());
            }
            return v;
        }
    }

    /**
     * Runs the search off the UI thread. onPreExecute and onPostExecute run on the UI thread, so
     * the progress dialog is shown and dismissed there, while doInBackground does only the network
     * call.
     */
    private class KeremVarjonAblak extends AsyncTask<String, Void, String> {
        private Context context = null;
        private ProgressDialog progressDialog;
        private String statusText = "OK";

        public KeremVarjonAblak(Context context) {
            this.context = context;
        }

        protected void onPreExecute () {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Kérem várjon... ");
            progressDialog.show();
        }

        @Override
        protected String doInBackground (String...args){
            Log.d(prgNeve,"doInBackground..." + statusText);
            Log.d(prgNeve, "Szótár Tábla felgyûjtése START...") ;

            // Blocking network call. The returned list replaces the shared field and is bound to
            // the view only in onPostExecute.
            szotarTablazataKereses = HTTPSpringBootKommunikacio.getListSzotarSzoraKeresesAlapjan(prgNeve, springBootLoginURL, springBootURL, sessionSpringBoothoz, gmail, keresettSzoveg);

            Log.d(prgNeve, "Tábla felgyûjtése VÉGE 9... ") ;
            Log.d(prgNeve, "Tábla felgyûjtése VÉGE 1... ") ;

            // The result travels through the shared field rather than the return value, so
            // onPostExecute ignores its argument.
            return null;
        }

        @Override
        protected void onPostExecute (String result){
            if (isDestroyed()) {
                return; // the screen was closed or rotated meanwhile: its windows are gone
            }
            // Dismissed before binding, so the dialog closes even if building the adapter throws.
            progressDialog.dismiss();
            Log.d(prgNeve,"onPostExecute..." + statusText);

            if (statusText.equals("OK")) {
                try {
                    szavakListView = findViewById(R.id.szavakListView);
                    // A new adapter is built on each load from the list just fetched, and
                    // setAdapter replaces any earlier one.
                    szavakListAdapter = new ListItemAdapter(mContext, R.layout.szotarrow_kereses, szotarTablazataKereses);
                    szavakListView.setAdapter(szavakListAdapter);
                    Log.d(prgNeve, "szotarListView.setAdapter...");
                } catch (Exception ex) {
                    Log.d(prgNeve, "gáz: "+ex.getMessage());
                }
            } else {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setTitle("Hibaüzenet");
                alertDialogBuilder.setMessage(statusText);
                alertDialogBuilder.setPositiveButton("OK", null);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialogBuilder.show();
            }
        }

        @Override
        protected void onProgressUpdate (Void...values){
        }

        @Override
        protected void onCancelled () {
            super.onCancelled();
        }
    }

}
