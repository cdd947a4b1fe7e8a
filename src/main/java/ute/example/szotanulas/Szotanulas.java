/*
 * Lists the lessons for the signed-in account and lets the user open one. onCreate takes the
 * server URLs, session, account and program path from the launching Intent and starts
 * KeremVarjonAblak. That task shows a progress dialog, fetches LeckeTablazata rows through
 * HTTPSpringBootKommunikacio.getListLeckeBaratokkal in the background and binds them through
 * ListItemAdapter. Both checkbox handlers store their state in the checked and checkedBaratok
 * fields and start a new load, which reads those flags to shape the request. Tapping a row passes
 * the same connection data, plus that lesson's id and name, to SzotanulasSzavak.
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

public class Szotanulas extends AppCompatActivity {
    private final String prgNeve = "szotanulas";
    private ListItemAdapter leckeListAdapter;
    private ListView leckeListView1;
    public ArrayList<LeckeTablazata> leckeTablazata;
    private Context mContext;
    private Resources res;
    /**
     * Request code passed with startActivityForResult each time a lesson is opened.
     */
    private static final int REQ_VIEW = 1;

    private String springBootLoginURL = "";
    private String springBootURL = "";
    private String gmail = "";
    /**
     * Used here only to be passed on to SzotanulasSzavak along with the other connection data.
     */
    private String programUtvonala = "";
    private Intent intent;
    private FragmentManager fm;

    private SessionSpringBoothoz sessionSpringBoothoz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_szotanulas);

        // Kept in a field, but the extras are all copied into their own fields right away, and
        // those fields are what the rest of the class reads.
        intent = getIntent();

        springBootLoginURL = (String) intent.getSerializableExtra("springBootLoginURL");

        springBootURL = (String) intent.getSerializableExtra("springBootURL");

        sessionSpringBoothoz = (SessionSpringBoothoz) intent.getSerializableExtra("sessionSpringBoothoz");
        gmail = (String) intent.getSerializableExtra("gmail");
        programUtvonala = (String) intent.getSerializableExtra("programUtvonala");
        Log.d(prgNeve, "springBootURL: "+springBootURL + " ; "+gmail);

        mContext = this;
        fm = getSupportFragmentManager();

        // The first load runs with both checkbox flags still false.
        TablazatFrissitese();
    }

    public void TablazatFrissitese() {
        Log.d(prgNeve,"*** *** TablazatFrissitese() *** ***");

        KeremVarjonAblak task1 = new KeremVarjonAblak(mContext);
        task1.execute();
    }


    /**
     * Checkbox states shared with the background task. Both start false, so the first load from
     * onCreate requests only the user's own account and sends the text "false" as the friends
     * flag.
     */
    boolean checked;
    boolean checkedBaratok;

    /**
     * Reacts only to checkbox_meat. Both branches start the same fresh load, because the
     * difference lies in the stored flag, which doInBackground reads when it builds the account
     * list.
     */
    public void onCheckboxClicked(View view) {
        checked = ((CheckBox) view).isChecked();
        if (view.getId() == R.id.checkbox_meat) {
                if (checked) {
                    KeremVarjonAblak task1 = new KeremVarjonAblak(mContext);
                    task1.execute();
                }
                else {
                    KeremVarjonAblak task2 = new KeremVarjonAblak(mContext);
                    task2.execute();
                }
        }
    }
    /**
     * Same pattern for checkbox_baratok. Its state reaches the server as the text "true" or
     * "false" through String.valueOf(checkedBaratok).
     */
    public void onCheckboxClicked2(View view) {
        checkedBaratok = ((CheckBox) view).isChecked();
        if (view.getId() == R.id.checkbox_baratok) {
                if (checkedBaratok) {
                    KeremVarjonAblak task1 = new KeremVarjonAblak(mContext);
                    task1.execute();
                }
                else {
                    KeremVarjonAblak task2 = new KeremVarjonAblak(mContext);
                    task2.execute();
                }
        }
    }

    /**
     * Each row shows a lesson name in a ListItmViewLecke. That view also carries the row's id,
     * account, lesson and azsiai values, so the click listener can read them back from the clicked
     * view.
     */
    class ListItemAdapter extends ArrayAdapter<LeckeTablazata> {
        private Context context;
        private ArrayList<LeckeTablazata> items;

        public ListItemAdapter(Context context, int textViewResourceId, ArrayList<LeckeTablazata> objects) {
            super(context, textViewResourceId, objects);
            this.context = context;
            this.items = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            if (v == null) {
                LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.leckerow, null);
            }
            res = getResources();

            // The row object comes straight from the list the adapter was given, so position must
            // be below that list's size.
            final LeckeTablazata o = items.get(position);
            Log.d(prgNeve,"Főablak táblázatának összerakása.... ");

            if (o != null) {
                ListItmViewLecke lecke = v.findViewById(R.id.lecke);

                // Set text and other attributes
                lecke.setText(o.getLecke());
                lecke.setId(o.getId());
                lecke.setAccount(o.getAccount());
                lecke.setLecke(o.getLecke());
                lecke.setAzsiai(o.getAzsiai());

                //the listener is attached the view here, when we actually have access to the view
                lecke.setOnClickListener(listener1);

            }
            return v;
        }
    }

    //Listener for simple view, when clicking on an item on the view.
    View.OnClickListener listener1 = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            ListItmViewLecke lecke = view.findViewById(R.id.lecke);
            Log.d(prgNeve,"Kiválasztott elem: "+lecke.getID() + " " +lecke.getAccount() + " " +lecke.getLecke() + " " +lecke.getAzsiai());

            Intent myIntent2 = new Intent(getApplicationContext(), SzotanulasSzavak.class);
            myIntent2.putExtra("springBootLoginURL", springBootLoginURL);
            myIntent2.putExtra("springBootURL", springBootURL);
            myIntent2.putExtra("sessionSpringBoothoz", sessionSpringBoothoz);
            myIntent2.putExtra("gmail", gmail);
            // The id is sent as text, so the receiving screen gets a String. For example, id 7
            // arrives as "7".
            myIntent2.putExtra("leckeID", String.valueOf(lecke.getID()));
            myIntent2.putExtra("lecke", lecke.getLecke());
            myIntent2.putExtra("programUtvonala", programUtvonala);
            // Each tap starts a new SzotanulasSzavak, tagged with REQ_VIEW as its request code.
            startActivityForResult(myIntent2, REQ_VIEW);
        }
    };

    /**
     * Used both for the first load and for each checkbox change. Every change creates a new task
     * instance, because an AsyncTask can be executed only once.
     */
    private class KeremVarjonAblak extends AsyncTask<String, Void, String> {
        private Context context = null;
        private ProgressDialog progressDialog;
        private String statusText = "OK";

        public KeremVarjonAblak(Context context) {
            this.context = context;
        }

        private ArrayList<String[]> myArr = new ArrayList<String[]>();

        protected void onPreExecute () {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Kérem várjon... ");
            progressDialog.show();
        }

        @Override
        protected String doInBackground (String...args){
            Log.d(prgNeve,"doInBackground..." + statusText);
            Log.d(prgNeve, "Lecke Tábla felgyûjtése START...") ;

            // Builds a comma-separated list of quoted account names. With gmail set to u and the
            // box unchecked, the result is 'u'. With the box checked, it is 'u' followed by a
            // comma, a space and one fixed, quoted second account.
            String meghivottAccountok = "";
            if (checked) {
                meghivottAccountok = "'"+gmail+"', 'pelda.barat@example.com'";
            } else {
                meghivottAccountok = "'"+gmail+"'";
            }

            Log.d(prgNeve, gmail);
            Log.d(prgNeve, meghivottAccountok);
            Log.d(prgNeve, String.valueOf(checkedBaratok));

            // Blocking network call. It sends the account list and the friends flag as text, and
            // stores the result in leckeTablazata for onPostExecute.
            leckeTablazata = HTTPSpringBootKommunikacio.getListLeckeBaratokkal(prgNeve, springBootLoginURL, springBootURL, sessionSpringBoothoz, gmail, meghivottAccountok, String.valueOf(checkedBaratok));

            Log.d(prgNeve, "Tábla felgyûjtése VÉGE 3... ");

            return null;
        }

        @Override
        protected void onPostExecute (String result){
            if (isDestroyed()) {
                return; // the screen was closed or rotated meanwhile: its windows are gone
            }
            // Dismissed first, so the dialog closes even if the binding below throws.
            progressDialog.dismiss();
            Log.d(prgNeve,"onPostExecute..." + statusText);

            if (statusText.equals("OK")) {
                try {
                    leckeListView1 = findViewById(R.id.leckekListView);
                    // A new adapter is built on every load, so toggling a checkbox replaces the
                    // whole list instead of merging rows into it.
                    leckeListAdapter = new ListItemAdapter(mContext, R.layout.leckerow, leckeTablazata);
                    leckeListView1.setAdapter(leckeListAdapter);
                    Log.d(prgNeve, "leckeListView.setAdapter...");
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
