package ute.example.szotanulas;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start (not part of the test run): the stand-in server at the address the settings
 * name, then MainActivity under Robolectric, its host; prints what the main screen shows.
 */
public class Inditas extends AlapTeszt {

    @Test
    public void inditas() throws Exception {
        // a lesson saved earlier, so that the list has a row
        lecke(gmail, "Olasz 1", 0);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();

        System.out.println("== " + a.getTitle() + " (" + gmail + ") ==");
        kiir(a.findViewById(android.R.id.content));
    }

    private static void kiir(View v) {
        if (v instanceof TextView) {
            CharSequence s = ((TextView) v).getText().length() > 0 ? ((TextView) v).getText() : ((TextView) v).getHint();
            System.out.println("[" + s + "]");
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                kiir(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
