/*
 * Loads the user's lessons from a Spring Boot backend through HTTPSpringBootKommunikacio and shows
 * them in a ListView, where tapping a row opens a Teszt2Ablak dialog for that lesson. Connection
 * data (login URL, service URL, session, account, program path) arrive as Intent extras in
 * onCreate and are kept in fields reused by every load and by the dialog. Each load runs in a
 * KeremVarjonAblak AsyncTask: onPreExecute shows a progress dialog, doInBackground fills the
 * shared leckeTablazata field, and onPostExecute builds a new ListItemAdapter on the main thread.
 * The two checkboxes set the checked and checkedBaratok flags and start a new load, which reads
 * those flags in the background.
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

public class Teszt2 extends AppCompatActivity{

    private String prgNeve  = "szotanulas";
    private String springBootLoginURL = "";
    private String springBootURL      = "";
    private Intent intent;
    private String gmail = "";
    private String programUtvonala = "";

    private Context mContext;
    private ListItemAdapter leckeListAdapter;
    private ListView leckeListView1;
    private Resources res;
    private static final int REQ_VIEW = 1;
    private SessionSpringBoothoz sessionSpringBoothoz;
    /**
     * Written on the background thread by doInBackground and read afterwards by onPostExecute, so
     * the finished task hands its result over through this field rather than its return value.
     */
    public ArrayList<LeckeTablazata> leckeTablazata;

    private FragmentManager fm;

    /**
     * When true, the background load sends a second fixed account along with the user's own in the
     * quoted account list.
     */
    boolean checked;  //vendégével együtt
    /**
     * Sent to the server as its string form, "true" or "false".
     */
    boolean checkedBaratok;  // mindenki
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teszt2);
        Log.d(prgNeve,"activity_teszt2...");
        intent = getIntent();
        // Every extra is cast from getSerializableExtra, which yields null when the starting
        // Intent did not put that key, and the null is then passed into the server call.
        springBootLoginURL  = (String) intent.getSerializableExtra("springBootLoginURL");
        springBootURL       = (String) intent.getSerializableExtra("springBootURL");
        sessionSpringBoothoz= (SessionSpringBoothoz) intent.getSerializableExtra("sessionSpringBoothoz");
        gmail               = (String) intent.getSerializableExtra("gmail");
        programUtvonala     = (String) intent.getSerializableExtra("programUtvonala");

        Log.d(prgNeve,"springBootURL: "+springBootURL +" ; "+ gmail);

        //Táblázat beolvasása
        mContext = this;

        // Kept so the row click listener can show the lesson dialog from inside the adapter.
        fm = getSupportFragmentManager();

        // The first load runs with both flags false, since boolean fields start as false.
        TablazatFrissitese();
    }

    public void TablazatFrissitese(){
        Log.d(prgNeve,"*** *** TablazatFrissitese() *** ***");
        KeremVarjonAblak task = new KeremVarjonAblak(mContext);
        task.execute();
    }



    public void onCheckboxClicked(View view) {
        // Is the view now checked?
        checked = ((CheckBox) view).isChecked();

        // Check which checkbox was clicked
        switch(view.getId()) {
            // Both branches start the same load; the new checked value, read later in
            // doInBackground, is what changes the request.
            case R.id.checkbox_meat:
                if (checked) {
                    KeremVarjonAblak task = new KeremVarjonAblak(mContext);
                    task.execute();
                }
                else {
                    KeremVarjonAblak task = new KeremVarjonAblak(mContext);
                    task.execute();
                }
                break;
        }
    }

    public void onCheckboxClicked2(View view) {
        // Is the view now checked?
        checkedBaratok = ((CheckBox) view).isChecked();

        // Check which checkbox was clicked
        switch(view.getId()) {
            // As with the first checkbox, either state triggers an identical reload, and
            // checkedBaratok carries the difference to the server call.
            case R.id.checkbox_baratok3:
                if (checkedBaratok) {
                    KeremVarjonAblak task = new KeremVarjonAblak(mContext);
                    task.execute();
                }
                else {
                    KeremVarjonAblak task = new KeremVarjonAblak(mContext);
                    task.execute();
                }
                break;
        }
    }


    /* ---------------------------class ListItemAdapter extends ArrayAdapter*/
    class ListItemAdapter extends ArrayAdapter<LeckeTablazata> {

        private Context context;
        private ArrayList<LeckeTablazata> items;

        public ListItemAdapter(Context context, int textViewResourceId,
                               ArrayList<LeckeTablazata> items) {
            super(context, textViewResourceId, items);
            this.context = context;
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled row is reused as is; leckerow is inflated only when the list has none to
            // hand over.
            View view = convertView;
            if (view == null) {
                LayoutInflater li = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = li.inflate(R.layout.leckerow, null);
            }

            res = getResources();

            LeckeTablazata o = items.get(position);
            Log.d(prgNeve, "Főablak táblázatának összerakása.... ");
            if (o != null) {

                ListItmViewLecke lecke = view.findViewById(R.id.lecke);
                lecke.setText(o.getLecke());

                // The lesson's id, account, name and azsiai value are stored on the view itself,
                // so the click listener can read them back without knowing the row position.
                lecke.setId(o.getId());
                lecke.setAccount(o.getAccount());
                lecke.setLecke(o.getLecke());
                lecke.setAzsiai(o.getAzsiai());

                lecke.setOnClickListener(listener1);
            }
            return view;
        }

        /**
         * One listener instance serves every row; findViewById on the clicked view returns that
         * view itself when its id matches, so it reaches the tapped lesson.
         */
        View.OnClickListener listener1 = new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                ListItmViewLecke lecke = v.findViewById(R.id.lecke);
                Log.d(prgNeve, "Kiválasztott elem: " + lecke.getID() +" "+
                        lecke.getAccount()+" "+
                        lecke.getLecke());

                // The lesson id is converted to text, e.g. id 7 is passed as "7", together with
                // the connection data received in onCreate.
                Teszt2Ablak teszt2Ablak = Teszt2Ablak.newInstance(
                        gmail,
                        springBootLoginURL,
                        springBootURL,
                        sessionSpringBoothoz,
                        String.valueOf(lecke.getID()),
                        lecke.getLecke(),
                        lecke.getAzsiai(),
                        programUtvonala);
                // The dialog is attached through the activity's fragment manager under the tag
                // "teszt2ablak".
                teszt2Ablak.show(fm, "teszt2ablak");

            }
        };// /-------------------------listener1 = new View.OnClickListener()

    }/* ---------------------------class ListItemAdapter extends ArrayAdapter-->*/

    /*------------------------------------ Lecke táblázatot betöltő AsyncTask osztály: */
    private class KeremVarjonAblak extends AsyncTask<String, Void, String>
    {
        private Context context = null;
        private ProgressDialog progressDialog;

        private String statusText = "OK";
        private ArrayList<String[]> myArr = new ArrayList<String[]>();
        public KeremVarjonAblak(Context context)
        {
            this.context = context;
        }
        @Override
        protected String doInBackground(String... params)
        {
            Log.d(prgNeve, "doInBackground..." + statusText);
            /* ---------------------------Lecke Tábla felgyűjtése */
            Log.d(prgNeve, "Lecke Tábla felgyûjtése START...");

            // For account x the list is 'x' alone, or 'x' followed by the second quoted account
            // when checked is true; the server receives it ready-quoted.
            String meghivottAccountok = "";
            if(checked){
                meghivottAccountok = "'"+gmail+"', 'barat@mail.example'";
            }else{
                meghivottAccountok = "'"+gmail+"'";
            }

            // Blocks this worker thread until the server answers, replacing the previous list
            // reference.
            leckeTablazata = HTTPSpringBootKommunikacio.getListLeckeBaratokkal(
                    prgNeve,
                    springBootLoginURL,
                    springBootURL,
                    sessionSpringBoothoz,
                    gmail,
                    meghivottAccountok,
                    String.valueOf(checkedBaratok));
            Log.d(prgNeve, "Tábla felgyûjtése VÉGE 4... ");
            // The return value is not used; onPostExecute takes the data from leckeTablazata.
            return null;
        }

        protected void onPostExecute(String result)
        {
            if (isDestroyed()) {
                return; // the screen was closed or rotated meanwhile: its windows are gone
            }
            // The progress dialog from onPreExecute is closed before the list is rebuilt, so it
            // disappears even if the rebuild throws.
            progressDialog.dismiss();
            Log.d(prgNeve, "onPostExecute..." + statusText);
            if (statusText.equals("OK"))
            {
                try
                {
                    leckeListView1 = findViewById(R.id.leckekListView);
                    // A fresh adapter is built for each load and replaces the previous one on the
                    // ListView.
                    leckeListAdapter = new ListItemAdapter(mContext, R.layout.leckerow, leckeTablazata);
                    leckeListView1.setAdapter(leckeListAdapter);
                    Log.d(prgNeve, "leckeListView.setAdapter...");

                } catch (Exception e)
                {
                    // Failures while binding are only logged, leaving whatever the ListView showed
                    // before.
                    Log.d(prgNeve,"gáz: "+ e.getMessage());
                }
            }
            else  // error
            {
                // Shows statusText in a dialog whose OK button simply closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Hibaüzenet");
                builder.setMessage(statusText);
                builder.setPositiveButton("OK", null);
                builder.setPositiveButton("OK", 	new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which)
                    {
                    }});
                builder.show();
            }
        }


        @Override
        protected void onPreExecute(){
            // Created on the main thread before the background work starts, using the context
            // given to the task.
            progressDialog= new ProgressDialog(context);

            progressDialog.setMessage("Kérem várjon... ");
            progressDialog.show();
        }
        @Override
        protected void onProgressUpdate(Void... values){

        }

        @Override
        protected void onCancelled(){
            super.onCancelled();

        }
    }

}
