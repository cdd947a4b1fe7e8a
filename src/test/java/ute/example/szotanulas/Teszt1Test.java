/*
 * Tests the first card test: Teszt1 lists lessons, and tapping one opens Teszt1Ablak, whose
 * buttons step through the words until the ok button shows the count of wrong answers. In picture
 * lessons the word's kep_<id> file is shown after an answer, and a missing file brings up a
 * warning.
 */
package ute.example.szotanulas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Teszt1Test extends AlapTeszt {

    private Teszt1 leckek() {
        return indit(Teszt1.class, leckeIntent(Teszt1.class, 0, ""));
    }

    private static View teszt(Teszt1 a, String nev) {
        return teszt(a, nev, Teszt1Ablak.TAG);
    }

    @Test
    public void teljesTesztVegenAHibakSzamatMutatjaEsOkBezarja() throws Exception {
        Map<String, String> szavak = new HashMap<>();
        szavak.put("kutya", "cane");
        szavak.put("macska", "gatto");
        long id = lecke(gmail, "Teszt 1 teszt lecke", 0);
        // HashMap order does not matter, because vegigvisz looks up the pair of whichever word is
        // shown.
        szavak.forEach((m, i) -> szo(id, m, i));
        Teszt1 a = leckek();
        View v = teszt(a, "Teszt 1 teszt lecke");

        // vegigvisz counts a word's first two rounds as wrong. If each of the two words appears
        // three times, hibak is 4 and the message ends "2 -ból 4 -hibás választ adott!".
        int hibak = vegigvisz(v, R.id.magyarszo, szavak);

        assertEquals("Vége a tesztnek! \n " + szavak.size() + " -ból " + hibak + " -hibás választ adott!", szoveg(v, R.id.magyarszo));
        katt(v.findViewById(R.id.ok));
        assertNull(ablak(a, Teszt1Ablak.TAG));
    }

    @Test
    public void visszateresUtanATesztFolytatodik() throws Exception {
        // One word is answered "tudom" + "tudtam", then the screen is left and resumed; the
        // remaining count must survive.
        tesztFolytatodikVisszateresUtan(Teszt1.class, Teszt1Ablak.TAG);
    }

    @Test
    public void mindenkiDobozaMasLeckejetIsListazza() throws Exception {
        lecke("idegen.teszt1@example.com", "Teszt 1 bárki leckéje", 0);
        Teszt1 a = leckek();
        assertNull(leckeSor(a, "Teszt 1 bárki leckéje"));
        // checkbox_baratok2 widens the list to lessons of any account.
        katt(a.findViewById(R.id.checkbox_baratok2));
        assertNotNull(leckeSor(a, "Teszt 1 bárki leckéje"));
    }

    /**
     * Opens the test of a new one-word picture lesson whose word has its kep_<id> file, presses
     * gomb and checks that the word's picture is shown from that file. Gives the dialog's view.
     */
    private View kepesTesztGombbal(String nev, int gomb) throws Exception {
        long id = lecke(gmail, nev, 1);
        szo(id, "hegy", "yama");
        // The file is named after the id the server gave "hegy", so it can only be copied after
        // the word is stored.
        File kep = kep("kep_" + szoID(id, "hegy"));
        View v = teszt(leckek(), nev);
        katt(v.findViewById(gomb));

        ImageView kepNezet = v.findViewById(R.id.idegenkep1);
        assertEquals(View.VISIBLE, kepNezet.getVisibility());
        assertEquals(kep.getAbsolutePath(), kepForrasa(kepNezet));
        return v;
    }

    @Test
    public void azsiaiLeckebenATudomAKepetIsMutatja() throws Exception {
        kepesTesztGombbal("Teszt 1 képes lecke", R.id.tudom);
    }

    @Test
    public void azsiaiLeckebenANemTudomIsMutatjaAKepetAKovetkezoElrejti() throws Exception {
        View v = kepesTesztGombbal("Teszt 1 képes lecke 2", R.id.nemtudom);
        katt(v.findViewById(R.id.kovetkezo));
        // kovetkezo moves on and hides the picture again.
        assertEquals(View.INVISIBLE, v.findViewById(R.id.idegenkep1).getVisibility());
    }

    @Test
    public void hianyzoKepreFigyelmeztet() throws Exception {
        long id = lecke(gmail, "Teszt 1 kép nélküli lecke", 1);
        szo(id, "folyó", "kawa");
        View v = teszt(leckek(), "Teszt 1 kép nélküli lecke");
        // No kep_ file exists for this word, so answering brings up an alert instead of a picture.
        katt(v.findViewById(R.id.tudom));

        String uzenet = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(uzenet, uzenet.startsWith("Nincs letöltve a telefonjára"));
    }
}
