package ute.example.szotanulas;

/**
 * This interface is the contract for the
 * communication from the Dialog to the hosting activity
 */
public interface CallBackListener {

    /**
     * Called by LeckeRogzitoAblak from its onDismiss, before the framework's own dismissal
     * handling.
     */
    void onDismiss();

}
