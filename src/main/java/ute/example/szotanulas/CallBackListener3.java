package ute.example.szotanulas;

/**
 * This interface is the contract for the
 * communication from the Dialog to the hosting activity
 */
public interface CallBackListener3 {

    /**
     * A separate type from CallBackListener, so the instanceof check in LeckeRogzitoAblak does not
     * match it.
     */
    void onDismiss();

}
