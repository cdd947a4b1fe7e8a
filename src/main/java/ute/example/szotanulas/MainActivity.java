/*
 * Shows the signed-in account's own lessons in a list and opens the learning, test, search, help
 * and new-lesson screens. onCreate reads the server addresses and the account from string
 * resources and creates one SessionSpringBoothoz. It then starts KeremVarjonAblak, which fetches
 * the lessons on a background thread and binds them through ListItemAdapter. The same session
 * object goes into every intent and dialog. The first server call stores the logged-in session ID
 * in that object, so screens opened after the first list load receive a session that already has
 * an ID.
 */
package ute.example.szotanulas;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import ute.example.szotanulas.springboot.HTTPSpringBootKommunikacio;
import ute.example.szotanulas.springboot.LeckeTablazata;
import ute.example.szotanulas.springboot.SessionSpringBoothoz;

/**
 * Start screen: lists the own lessons of the account in gmail and opens the other screens.
 */
public class MainActivity extends AppCompatActivity implements CallBackListener {
    /**
     * Log tag for every message here; it is also passed to HTTPSpringBootKommunikacio as that
     * class's log tag.
     */
    private final String prgNeve = "szotanulas";
    /**
     * Written by the background task and read by onPostExecute. It is never null after a load,
     * since the fetch returns an empty list on any failure.
     */
    public ArrayList<LeckeTablazata> leckeTablazata;
    private Context mContext;

    private String springBootLoginURL = "";
    private String springBootURL = "";
    private String gmail = "";
    private String programUtvonala = "";
    private FragmentManager fm;

    private SessionSpringBoothoz sessionSpringBoothoz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Beállítások
        springBootLoginURL = getString(R.string.springBootLoginURL);
        springBootURL = getString(R.string.springBootURL);
        gmail = getString(R.string.gmail);
        programUtvonala = getExternalFilesDir(null).getAbsolutePath();

        // No session ID yet: the first server call logs in with this account.
        sessionSpringBoothoz = new SessionSpringBoothoz();
        sessionSpringBoothoz.setFelhasznaloEmail(gmail);
        Log.d(prgNeve, "springBootURL: " + springBootURL + " ; " + gmail + " ; " + programUtvonala);

        mContext = this;
        fm = getSupportFragmentManager();

        // Runs on every creation, so a recreated screen reloads the list as well.
        TablazatFrissitese();
    }

    /**
     * Each call needs a new task instance, because an AsyncTask can be executed only once.
     */
    public void TablazatFrissitese() {
        new KeremVarjonAblak(mContext).execute();
    }

    // Az új lecke ablak bezárása után a lista újratöltése
    @Override
    public void onDismiss() {
        TablazatFrissitese();
    }

    public void onUjLeckeClicked(View view) {
        // The dialog gets this same session object, so a lesson it saves uses the session this
        // screen logged in with.
        LeckeRogzitoAblak.newInstance(gmail, springBootLoginURL, springBootURL, sessionSpringBoothoz).show(fm, LeckeRogzitoAblak.TAG);
    }

    public void onTanulasClicked(View view) {
        startActivity(getIntentAlapadatokkal(Szotanulas.class));
    }

    public void onTeszt1Clicked(View view) {
        startActivity(getIntentAlapadatokkal(Teszt1.class));
    }

    public void onTeszt2Clicked(View view) {
        startActivity(getIntentAlapadatokkal(Teszt2.class));
    }

    public void onSegitsegClicked(View view) {
        HelpDialogFragment.newInstance(programUtvonala).show(fm, HelpDialogFragment.TAG);
    }

    public void onKeresesClicked(View view) {
        Intent myIntent = getIntentAlapadatokkal(SzorakeresettTalalatiLista.class);
        // The text is read at click time and passed on exactly as typed, even when it is empty.
        myIntent.putExtra("keresettSzoveg", ((EditText) findViewById(R.id.keresettSzoveg)).getText().toString());
        startActivity(myIntent);
    }

    // Minden képernyő megkapja a szerver címeit, a sessiont, a fiókot és a program mappáját.
    private Intent getIntentAlapadatokkal(Class<?> kepernyo) {
        Intent myIntent = new Intent(mContext, kepernyo);
        myIntent.putExtra("springBootLoginURL", springBootLoginURL);
        myIntent.putExtra("springBootURL", springBootURL);
        myIntent.putExtra("sessionSpringBoothoz", sessionSpringBoothoz);
        myIntent.putExtra("gmail", gmail);
        myIntent.putExtra("programUtvonala", programUtvonala);
        return myIntent;
    }

    /**
     * Builds the lesson list's rows from leckerow and copies each lesson's data into the row's
     * ListItmViewLecke, so the click listener can read that data back from the view.
     */
    class ListItemAdapter extends ArrayAdapter<LeckeTablazata> {
        public ListItemAdapter(Context context, int textViewResourceId, ArrayList<LeckeTablazata> objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // A recycled row arrives as convertView and is only refilled; only a new row is
            // inflated.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.leckerow, null);
            }

            LeckeTablazata o = getItem(position);
            if (o != null) {
                ListItmViewLecke lecke = v.findViewById(R.id.lecke);
                lecke.setText(o.getLecke());
                lecke.setId(o.getId());
                lecke.setAccount(o.getAccount());
                lecke.setLecke(o.getLecke());
                lecke.setAzsiai(o.getAzsiai());
                // One listener is shared by all rows; it tells lessons apart only by the data just
                // stored on the view.
                lecke.setOnClickListener(listener1);
            }
            return v;
        }
    }

    // A kiválasztott lecke szótárának karbantartása; a képes (azsiai = 1) leckéknek külön ablak van.
    View.OnClickListener listener1 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ListItmViewLecke lecke = view.findViewById(R.id.lecke);
            Log.d(prgNeve, "Kiválasztott elem: " + lecke.getID() + " " + lecke.getAccount() + " " + lecke.getLecke() + " " + lecke.getAzsiai());

            // Example: a lesson with azsiai 1 opens SzotarKarbantartoAzsiai, while 0, any other
            // value or null opens SzotarKarbantarto, because the check is
            // Long.valueOf(1).equals(...).
            Intent myIntent = getIntentAlapadatokkal(Long.valueOf(1).equals(lecke.getAzsiai()) ? SzotarKarbantartoAzsiai.class : SzotarKarbantarto.class);
            // The ID is handed on as text, so lesson 12 arrives as "12".
            myIntent.putExtra("leckeID", String.valueOf(lecke.getID()));
            myIntent.putExtra("lecke", lecke.getLecke());
            startActivity(myIntent);
        }
    };

    /**
     * Shows a wait dialog on the main thread and loads the own account's lessons off it. It then
     * removes the dialog and replaces the list adapter with one over the fresh data.
     */
    private class KeremVarjonAblak extends AsyncTask<String, Void, String> {
        private Context context;
        private ProgressDialog progressDialog;

        public KeremVarjonAblak(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Kérem várjon... ");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // Csak a saját fiók leckéi
            leckeTablazata = HTTPSpringBootKommunikacio.getListLeckeBaratokkal(prgNeve, springBootLoginURL, springBootURL, sessionSpringBoothoz, gmail, "'" + gmail + "'", "false");
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (isDestroyed()) {
                return; // the screen was closed or rotated meanwhile: its windows are gone
            }
            progressDialog.dismiss();
            ListView leckeListView1 = findViewById(R.id.leckekListView);
            // A new adapter is made on each load, so the list shows exactly the last result; a
            // failed load shows an empty list.
            leckeListView1.setAdapter(new ListItemAdapter(mContext, R.layout.leckerow, leckeTablazata));
        }
    }
}
