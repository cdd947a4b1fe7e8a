/*
 * A dialog for adding a new word pair to a lesson. newInstance stores the user, the server URLs,
 * the session and the lesson id and name in the fragment arguments, onCreate reads them back, and
 * onStart wires a save button and a cancel button. Save runs an AsyncTask that shows a progress
 * dialog and sends both typed words with userID and leckeID through
 * HTTPSpringBootKommunikacio.insertSzo. On an "OK" status the task closes the dialog, and any
 * other status appears in an error alert while the dialog stays open. Every way of closing reaches
 * onDismiss, which notifies the host activity if it implements CallBackListener2.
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

public class SzoRogzitoAblak extends DialogFragment implements Serializable  {
    public static final String TAG="szorogzitoablak";
    private View view;
    private String prgNeve="szotanulas";
    public String userID = "";
    private CallBackListener2 callBackListener2;
    Context mContext;
    Resources res;
    private SessionSpringBoothoz sessionSpringBoothoz;
    private String springBootLoginURL = "";
    private String springBootURL = "";
    /**
     * leckeID is what the insert sends, while lecke only appears in the log in onCreate.
     */
    public String leckeID = "";
    public String lecke = "";
    /**
     * These fields start empty, unlike in the edit dialog. They are looked up in onStart and read
     * by the save task.
     */
    private EditText magyarSzo,idegenSzo;



    /**
     * Everything the dialog needs travels in the arguments Bundle, so a recreated fragment finds
     * the same lesson and session again.
     */
    static SzoRogzitoAblak newInstance(String userID, String springBootLoginURL, String springBootURL, SessionSpringBoothoz sessionSpringBoothoz, String leckeID, String lecke) {
        SzoRogzitoAblak fDialog = new SzoRogzitoAblak();
        Bundle args = new Bundle();
        args.putString("userID", userID);
        args.putString("springBootLoginURL", springBootLoginURL);
        args.putString("springBootURL", springBootURL);
        args.putSerializable("sessionSpringBoothoz", sessionSpringBoothoz);
        args.putString("leckeID", leckeID);
        args.putString("lecke", lecke);
        fDialog.setArguments(args);

        return fDialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Dialog);

        userID = getArguments().getString("userID");
        springBootLoginURL = getArguments().getString("springBootLoginURL");
        springBootURL = getArguments().getString("springBootURL");
        sessionSpringBoothoz = (SessionSpringBoothoz) getArguments().getSerializable("sessionSpringBoothoz");
        leckeID = getArguments().getString("leckeID");
        lecke = getArguments().getString("lecke");
        Log.d(prgNeve, "SzoRogzitoAblak: " + springBootURL + " ; " + leckeID + " ; " + lecke);
    }

    /**
     * Without a host that implements CallBackListener2, the listener stays null and closing the
     * dialog is only logged.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Verify that the host activity implements the callback interface
        if (getActivity() instanceof CallBackListener2) {
            // Set the listener so it can notify the activity
            callBackListener2 = (CallBackListener2) getActivity();

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        getDialog().setTitle("Sz\u00f3t\u00e1rr\u00f6gz\u00edt\u00e9s");

        view = inflater.inflate(R.layout.szorogzitoablak, container, false);
        return view;
    }

    @Override
    public void onStart() {
        // mContext is the host activity, which the task uses to build its progress and error
        // dialogs.
        mContext = getActivity();
        magyarSzo = view.findViewById(R.id.editTextbevmagyarSzo);
        idegenSzo = view.findViewById(R.id.editTextbevidegenSzo);

        final Button button = getView().findViewById(R.id.mentes);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A fresh task is needed for each click because an AsyncTask runs only once. A
                // click after a failure sends a new insert with the current text.
                new KeremVarjonAblak2(mContext).execute();

            }
        });

        final Button buttonT = getView().findViewById(R.id.megsem);
        buttonT.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancel sends no request, but dismiss still leads to onDismiss, so the host is
                // notified here as well.
                dismiss();
            }
        });


        super.onStart();

    }

    /**
     * Reached on save success, on cancel and on a back-button close alike. The host callback runs
     * first, then DialogFragment completes the close.
     */
    public void onDismiss(DialogInterface dialog) {
        Log.d(prgNeve, "SzoRogzitoAblak:onDismiss");

        if (callBackListener2 != null) {
            callBackListener2.onDismiss();
        }
        else
            Log.d(prgNeve, "SzoRogzitoAblak:NULL :(");

        super.onDismiss(dialog);
    }


    private class KeremVarjonAblak2 extends AsyncTask<String, Void, String> {
        private ProgressDialog dialog;
        private Context context = null;
        /**
         * Overwritten by the insert call's result on the background thread and then read by
         * onPostExecute.
         */
        private String statusText="OK";
        private ArrayList<String[]> myArr = new ArrayList<String[]>();

        public KeremVarjonAblak2(Context context) {
            this.context = context;
        }


        @Override
        protected String doInBackground(String... params) {
            Log.d(prgNeve, "doInBackground..."+statusText);

            // Sends userID, leckeID and the current text of both fields. The returned string is
            // the status that onPostExecute compares with "OK".
            statusText = HTTPSpringBootKommunikacio.insertSzo(prgNeve,springBootLoginURL, springBootURL,sessionSpringBoothoz,userID, leckeID, magyarSzo.getText().toString(), idegenSzo.getText().toString());

            Log.d(prgNeve, "V\u00c9GE... ");

            return null;
        }

        @Override
        protected void onPostExecute(String parameterek) {
            if (!isAdded()) {
                return; // the screen was closed or rotated meanwhile: its windows are gone
            }
            // dialog is never null here, because onPreExecute created and showed it before
            // doInBackground began.
            dialog.dismiss();

            Log.d(prgNeve, "onPostExecute..."+statusText);

            if (statusText.equals("OK")){
                // dismiss() triggers onDismiss, so the host is told to refresh only after the
                // insert call has returned. The host may be stopped by now, after its state was saved.
                dismissAllowingStateLoss();
            }
            else {
                // The dialog stays open with the typed words, so the user can correct them and
                // save again.
                AlertDialog.Builder adb=new AlertDialog.Builder(context);
                adb.setTitle("Hiba\u00fczenet");
                adb.setMessage(statusText);
                adb.setPositiveButton("OK", null);
                // This replaces the listener set just before it, so OK only closes the alert.
                adb.setPositiveButton("OK", new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }});
                adb.show();
            }

        }

        @Override
        protected void onPreExecute() {
            // The progress dialog covers the screen while the request runs and is closed in
            // onPostExecute.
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
