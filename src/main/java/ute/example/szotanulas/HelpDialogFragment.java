package ute.example.szotanulas;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog that shows the text passed to newInstance in textView6_1.
 */
public class HelpDialogFragment extends DialogFragment {

    Context mContext;
    public final static String TAG = "kep";
    TextView textView6_1;

    String ProgramUtvonala = "";

    // this would be your dialog constructor where you pass any argument you need to pass in.

    static HelpDialogFragment newInstance(String ProgramUtvonala) {
        HelpDialogFragment fDialog = new HelpDialogFragment();

        Bundle args = new Bundle();
        args.putString("programUtvonala", ProgramUtvonala);
        fDialog.setArguments(args);
        return fDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL,
                android.R.style.Theme_Holo_Dialog);

        // Requires creation through newInstance, which sets this argument.
        ProgramUtvonala= getArguments().getString("programUtvonala");

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().setTitle("Segítség");

        return inflater.inflate(R.layout.help, container, false);
    }

    /*
     * As a dialog window is created much before the UI layout is actually available, we therefore
     * go back and change the UI in onStart() method to suit our needs once the dialog has been created
     * */
    @Override
    public void onStart() {
        mContext = getActivity();
        // The view exists only after onCreateView, so the lookup happens here rather than in
        // onCreate.
        textView6_1 = getView().findViewById(R.id.textView6_1);
        textView6_1.setText(ProgramUtvonala);
        super.onStart();
    }
}
