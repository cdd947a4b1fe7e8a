/*
 * A dialog for editing or deleting one dictionary entry. newInstance packs the entry id, both
 * words, the server URLs, the session and the azsiai flag into the fragment arguments, onCreate
 * reads them back, and onStart fills the two text fields and wires the save and delete buttons.
 * Each button starts an AsyncTask that shows a progress dialog and calls
 * HTTPSpringBootKommunikacio in the background. On an "OK" status the task closes this dialog, and
 * onDismiss then notifies the host activity if it implements CallBackListener3. Any other status
 * is shown in an error alert while the dialog stays open.
 */
package ute.example.szotanulas;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import java.io.Serializable;
import java.util.ArrayList;

import ute.example.szotanulas.springboot.HTTPSpringBootKommunikacio;
import ute.example.szotanulas.springboot.SessionSpringBoothoz;

/**
 * The fields below are filled from the arguments in onCreate and read by the inner tasks. The
 * EditTexts are looked up in onStart, so the tasks can only be started after that.
 */
public class SzoModositasAblak extends DialogFragment implements Serializable  {
    public static final String TAG="szomodositasablak";
    private View view;
    private String prgNeve="szotanulas";
    public String userID = "";
    private CallBackListener3 callBackListener3;
    Context mContext;
    Resources res;
    private SessionSpringBoothoz sessionSpringBoothoz;
    private String springBootLoginURL = "";
    private String springBootURL = "";
    private EditText magyarSzoEditText,idegenSzoEditText;

    private String szotarID = "";
    private String magyarSzo = "";
    private String idegenSzo = "";
    /**
     * A value of 1 hides the foreign-word field in onStart. The field still holds idegenSzo, and
     * that text is still sent on save.
     */
    private int azsiai = 0;


    /**
     * The values go into the arguments Bundle so the system can restore them when it recreates the
     * fragment. For this reason the session is stored with putSerializable.
     */
    static SzoModositasAblak newInstance(String userID, String springBootLoginURL, String springBootURL, SessionSpringBoothoz sessionSpringBoothoz, String szotarID, String magyarSzo, String idegenSzo, int azsiai) {
        SzoModositasAblak fDialog = new SzoModositasAblak();
        Bundle args = new Bundle();
        args.putString("userID", userID);
        args.putString("springBootLoginURL", springBootLoginURL);
        args.putString("springBootURL", springBootURL);
        args.putSerializable("sessionSpringBoothoz", sessionSpringBoothoz);
        args.putString("szotarID", szotarID);
        args.putString("magyarSzo", magyarSzo);
        args.putString("idegenSzo", idegenSzo);
        args.putInt("azsiai", azsiai);

        fDialog.setArguments(args);

        return fDialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only affects a dialog that hasn't been created yet, which is why it is called
        // in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Dialog);

        userID = getArguments().getString("userID");
        springBootLoginURL = getArguments().getString("springBootLoginURL");
        springBootURL = getArguments().getString("springBootURL");
        sessionSpringBoothoz = (SessionSpringBoothoz) getArguments().getSerializable("sessionSpringBoothoz");
        szotarID = getArguments().getString("szotarID");
        magyarSzo = getArguments().getString("magyarSzo");
        idegenSzo = getArguments().getString("idegenSzo");
        azsiai = getArguments().getInt("azsiai");

        Log.d(prgNeve, "SzoModositasAblak: " + userID + " ; " + springBootURL + " ; " + szotarID + " ; " + szotarID + " ; " + magyarSzo + " ; " + idegenSzo);
    }

    /**
     * The listener is looked up only here. If the host doesn't implement CallBackListener3, it
     * stays null and onDismiss just logs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Verify that the host activity implements the callback interface
        if (getActivity() instanceof CallBackListener3) {
            // Set the listener so it can notify the activity
            callBackListener3 = (CallBackListener3) getActivity();

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        getDialog().setTitle("M\u00f3dos\u00edt\u00e1s / T\u00f6rl\u00e9s");

        view = inflater.inflate(R.layout.szomodositasablak, container, false);
        return view;
    }

    /**
     * onStart runs each time the dialog becomes visible again. Each time, the fields are refilled
     * from the arguments, which replaces any text typed before a stop.
     */
    @Override
    public void onStart() {
        mContext = getActivity();
        magyarSzoEditText = view.findViewById(R.id.editTextbevmagyarSzo2);
        idegenSzoEditText = view.findViewById(R.id.editTextbevidegenSzo2);

        magyarSzoEditText.setText(magyarSzo);
        idegenSzoEditText.setText(idegenSzo);

        if (azsiai == 1) {
            idegenSzoEditText.setVisibility(View.INVISIBLE);
        }

        final Button button = getView().findViewById(R.id.mentesBK);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A new task is created on every click because an AsyncTask instance can be
                // executed only once.
                new KeremVarjonAblakUpdate(mContext).execute();
            }
        });

        final Button buttonT = getView().findViewById(R.id.torlesBK);
        buttonT.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new KeremVarjonAblakTorles(mContext).execute();

            }
        });


        super.onStart();

    }

    /**
     * Runs however the dialog closes, including a successful save or delete and a back-button
     * cancel. The host is therefore notified in each case, before DialogFragment finishes its own
     * closing in super.onDismiss.
     */
    public void onDismiss(DialogInterface dialog) {
        Log.d(prgNeve, "SzoModositasAblak:onDismiss");

        if (callBackListener3 != null) {
            callBackListener3.onDismiss();
        }
        else
            Log.d(prgNeve, "SzoModositasAblak:NULL :(");

        super.onDismiss(dialog);
    }


    /**
     * The progress dialog is shown on the UI thread and the update is sent in the background. The
     * dialog closes when statusText is "OK".
     */
    private class KeremVarjonAblakUpdate extends AsyncTask<String, Void, String> {
        private ProgressDialog dialog;
        private Context context = null;
        /**
         * Set on the background thread in doInBackground and read on the UI thread in
         * onPostExecute. AsyncTask makes that write visible to the later callback.
         */
        private String statusText="OK";
        private ArrayList<String[]> myArr = new ArrayList<String[]>();

        public KeremVarjonAblakUpdate(Context context) {
            this.context = context;
        }


        @Override
        protected String doInBackground(String... params) {
            Log.d(prgNeve, "doInBackground..."+statusText);

            // Sends szotarID together with the text currently in both fields. The returned text is
            // the status that onPostExecute tests against "OK".
            statusText = HTTPSpringBootKommunikacio.updateSzo(prgNeve,springBootLoginURL, springBootURL,sessionSpringBoothoz,szotarID, magyarSzoEditText.getText().toString(), idegenSzoEditText.getText().toString());

            Log.d(prgNeve, "V\u00c9GE... ");

            return null;
        }

        @Override
        protected void onPostExecute(String parameterek) {
            if (!isAdded()) {
                return; // the screen was closed or rotated meanwhile: its windows are gone
            }
            // dialog is always set, because onPreExecute runs on the UI thread before the
            // background work starts.
            dialog.dismiss();

            Log.d(prgNeve, "onPostExecute..."+statusText);

            if (statusText.equals("OK")){
                // This leads to onDismiss, which notifies the host. The host may be stopped by now,
                // after its state was saved.
                dismissAllowingStateLoss();
            }
            else {
                // On failure the edit dialog stays open with the typed text, so pressing save
                // again retries with the same or corrected words.
                AlertDialog.Builder adb=new AlertDialog.Builder(context);
                adb.setTitle("Hiba\u00fczenet");
                adb.setMessage(statusText);
                adb.setPositiveButton("OK", null);
                // This replaces the listener set just before it, and either way OK only closes the
                // alert.
                adb.setPositiveButton("OK", new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }});
                adb.show();
            }

        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(context);
            dialog.setMessage("K\u00e9rem v\u00e1rjon... ");
            dialog.show();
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
     * Follows the same progress, status and dismiss flow as the update task. It sends only
     * szotarID to delSzo, and the click starts it directly with no confirmation step.
     */
    private class KeremVarjonAblakTorles extends AsyncTask<String, Void, String> {
        private ProgressDialog dialog;
        private Context context = null;
        private String statusText="OK";
        private ArrayList<String[]> myArr = new ArrayList<String[]>();

        public KeremVarjonAblakTorles(Context context) {
            this.context = context;
        }


        @Override
        protected String doInBackground(String... params) {
            Log.d(prgNeve, "doInBackground..."+statusText);

            statusText = HTTPSpringBootKommunikacio.delSzo(prgNeve,springBootLoginURL, springBootURL,sessionSpringBoothoz,szotarID);

            Log.d(prgNeve, "V\u00c9GE... ");

            return null;
        }

        @Override
        protected void onPostExecute(String parameterek) {
            // If the fragment was detached while the request ran, the task skips the
            // progress-dialog close and all other UI work.
            if (!isAdded()) {
                return;
            }
            dialog.dismiss();

            Log.d(prgNeve, "onPostExecute..."+statusText);

            if (statusText.equals("OK")){
                // As with update, success closes this dialog, and onDismiss passes that on to the
                // host.
                dismissAllowingStateLoss();
            }
            else {
                AlertDialog.Builder adb=new AlertDialog.Builder(context);
                adb.setTitle("Hiba\u00fczenet");
                adb.setMessage(statusText);
                adb.setPositiveButton("OK", null);
                adb.setPositiveButton("OK", new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }});
                adb.show();
            }

        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(context);
            dialog.setMessage("K\u00e9rem v\u00e1rjon... ");
            dialog.show();
        }


        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

    }

}
