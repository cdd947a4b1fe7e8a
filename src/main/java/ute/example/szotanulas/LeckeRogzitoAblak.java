/*
 * Collects a name for a new lesson and saves it to a Spring Boot backend in the background, then
 * closes and tells the host activity. newInstance stores the user ID, both URLs and the session in
 * the fragment arguments, and onCreate reads them back. onStart wires the two buttons. A non-empty
 * name starts KeremVarjonAblak, which shows a progress dialog, sends a LeckeTablazata through
 * HTTPSpringBootKommunikacio.ujLecke, and then either dismisses this dialog or shows the error.
 * Every dismissal goes through onDismiss, which calls the host's CallBackListener when the host
 * implements it.
 */
package ute.example.szotanulas;

import android.app.Activity;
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

import java.util.ArrayList;

import ute.example.szotanulas.springboot.HTTPSpringBootKommunikacio;
import ute.example.szotanulas.springboot.LeckeTablazata;
import ute.example.szotanulas.springboot.SessionSpringBoothoz;

public class LeckeRogzitoAblak extends DialogFragment {
    public final static String TAG = "leckeRogzitoAblak";

    private View view;
    Resources res;
    Context mContext;
    private EditText editTextLecke;

    private String prgNeve = "szotanulas";

    private String springBootLoginURL="";

    private String springBootURL="";

    private String userID;

    private SessionSpringBoothoz sessionSpringBoothoz;


    /**
     * The values go into the argument Bundle, so the framework can rebuild the dialog with them
     * after recreation; putSerializable requires the session object to be Serializable.
     */
    static LeckeRogzitoAblak newInstance(
            String userID,
            String springBootLoginURL,
            String springBootURL,
            SessionSpringBoothoz sessionSpringBoothoz) {
        LeckeRogzitoAblak fDialog = new LeckeRogzitoAblak();

        Bundle args = new Bundle();
        args.putString("springBootLoginURL", springBootLoginURL);
        args.putString("springBootURL", springBootURL);
        args.putSerializable("sessionSpringBoothoz", sessionSpringBoothoz);
        args.putString("userID", userID);
        fDialog.setArguments(args);
        return fDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL,
                android.R.style.Theme_Holo_Dialog);
        // This needs the fragment to be created through newInstance; otherwise getArguments() has
        // nothing to read.
        userID= getArguments().getString("userID");
        springBootLoginURL= getArguments().getString("springBootLoginURL");
        springBootURL= getArguments().getString("springBootURL");
        sessionSpringBoothoz = (SessionSpringBoothoz) getArguments().getSerializable("sessionSpringBoothoz");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Verify that the host activity implements the callback interface
        Activity targetFragment = getActivity();
        // A host that does not implement CallBackListener leaves callBackListener null, and
        // onDismiss then skips the notification.
        if (targetFragment instanceof CallBackListener) {
            callBackListener = (CallBackListener) targetFragment;

        }
    }

    private CallBackListener callBackListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().setTitle("Új Lecke Nevének Rögzítése");
        // The inflated view is kept in a field because onStart finds editTextLecke through it.
        view= inflater.inflate(R.layout.leckerogzitoablak, container, false);
        return view;
    }

    /*
     * As a dialog window is created much before the UI layout is actually available, we therefore
     * go back and change the UI in onStart() method to suit our needs once the dialog has been created
     * */
    @Override
    public void onStart() {
        mContext = getActivity();
        editTextLecke = view.findViewById(R.id.editTextLecke);
        Button mentes = getView().findViewById(R.id.mentes);
        mentes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty string is rejected, so a name made of spaces still goes on
                // to be saved; on rejection the alert appears and this dialog stays open.
                if (editTextLecke.getText().toString().equals("")) {
                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("Hibaüzenet");
                    builder.setMessage("Nem megfelelő a megadott név!");
                    builder.setPositiveButton("OK", null);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Do nothing but close the dialog
                        }
                    });
                    builder.show();
                } else {
                    // A new task is built on each click because an AsyncTask instance can be
                    // executed only once; the activity context is used for its progress and error
                    // dialogs.
                    KeremVarjonAblak ujLeckeAblak = new KeremVarjonAblak(mContext);
                    ujLeckeAblak.execute();
                }
            }
        });

        Button megsem = getView().findViewById(R.id.megsem);
        megsem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        super.onStart();
    }


    @Override
    public void onDismiss(final DialogInterface dialog) {
        // This runs on every dismissal, including Cancel, a successful save and a tap outside the
        // dialog, so the host is notified even when nothing was saved.
        if (callBackListener != null) {
            callBackListener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    /**
     * Saves the new entry off the UI thread. statusMessage stays "OK" unless ujLecke throws, in
     * which case it holds the exception message (or the exception's name if it has none).
     */
    private class KeremVarjonAblak extends AsyncTask<String, Void, String> {

        private Context context = null;
        private ProgressDialog progressDialog;
        private String statusMessage = "OK";
        private ArrayList<String[]> myArr = new ArrayList<>();

        public KeremVarjonAblak(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... args) {
            Log.d(prgNeve, "doInBackground..." + statusMessage);
            Log.d(prgNeve,"Új lecke létrehozása...");
            // The record sent has the account from userID, the lesson name from the text field,
            // and azsiai fixed at 0.
            LeckeTablazata leckeTablazata = new LeckeTablazata();
            leckeTablazata.setAccount(userID);
            leckeTablazata.setLecke(editTextLecke.getText().toString());
            leckeTablazata.setAzsiai(0L);
            try {
                HTTPSpringBootKommunikacio.ujLecke(
                        prgNeve,
                        springBootLoginURL,
                        springBootURL,
                        sessionSpringBoothoz,
                        leckeTablazata);
            } catch (Exception e) {
                // The caught failure is reported only through statusMessage, which onPostExecute
                // then shows; the task's return value is always null and is never used.
                statusMessage = HTTPSpringBootKommunikacio.hibauzenet(e);
            }
            Log.d(prgNeve,"VÉGE... ");
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (!isAdded()) {
                return; // the screen was closed or rotated meanwhile: its windows are gone
            }
            // The progress dialog opened in onPreExecute is closed before either outcome is
            // handled.
            progressDialog.dismiss();
            Log.d(prgNeve, "onPostExecute..." + statusMessage);
            if (statusMessage.equals("OK")) {
                // Closes the outer dialog, which in turn runs onDismiss and notifies the host. The
                // host may be stopped by now, after its state was saved.
                dismissAllowingStateLoss();
            } else {
                // On failure the lesson dialog stays open, so the user can change the name and
                // press save again.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Hibaüzenet");
                builder.setMessage(statusMessage);
                builder.setPositiveButton("OK", null);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing but close the dialog
                    }
                });
                builder.show();
            }
        }

        @Override
        protected void onPreExecute() {
            // This runs on the UI thread before doInBackground, so the progress dialog is visible
            // for the whole network call.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Kérem várjon... ");
            progressDialog.show();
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
