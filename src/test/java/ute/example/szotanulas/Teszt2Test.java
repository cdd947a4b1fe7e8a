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

public class Teszt2Test extends AlapTeszt {

    private Teszt2 leckek() {
        return indit(Teszt2.class, leckeIntent(Teszt2.class, 0, ""));
    }

    private static View teszt(Teszt2 a, String nev) {
        return teszt(a, nev, Teszt2Ablak.TAG);
    }

    @Test
    public void teljesTesztVegenAHibakSzamatMutatjaEsOkBezarja() throws Exception {
        Map<String, String> szavak = new HashMap<>();
        szavak.put("cane", "kutya");
        szavak.put("gatto", "macska");
        long id = lecke(gmail, "Teszt 2 teszt lecke", 0);
        szavak.forEach((i, m) -> szo(id, m, i));
        Teszt2 a = leckek();
        View v = teszt(a, "Teszt 2 teszt lecke");

        int hibak = vegigvisz(v, R.id.idegenszo, szavak);

        assertEquals("Vége a tesztnek! \n " + szavak.size() + " -ból " + hibak + " -hibás választ adott!", szoveg(v, R.id.idegenszo));
        katt(v.findViewById(R.id.ok));
        assertNull(ablak(a, Teszt2Ablak.TAG));
    }

    @Test
    public void visszateresUtanATesztFolytatodik() throws Exception {
        tesztFolytatodikVisszateresUtan(Teszt2.class, Teszt2Ablak.TAG);
    }

    @Test
    public void mindenkiDobozaMasLeckejetIsListazza() throws Exception {
        lecke("idegen.teszt2@example.com", "Teszt 2 bárki leckéje", 0);
        Teszt2 a = leckek();
        assertNull(leckeSor(a, "Teszt 2 bárki leckéje"));
        katt(a.findViewById(R.id.checkbox_baratok3));
        assertNotNull(leckeSor(a, "Teszt 2 bárki leckéje"));
    }

    @Test
    public void azsiaiLeckebenAKerdesAKepetIsMutatja() throws Exception {
        long id = lecke(gmail, "Teszt 2 képes lecke", 1);
        szo(id, "hegy", "yama");
        File kep = kep("kep_" + szoID(id, "hegy"));
        View v = teszt(leckek(), "Teszt 2 képes lecke");
        assertEquals("yama", szoveg(v, R.id.idegenszo));

        ImageView kepNezet = v.findViewById(R.id.idegenkep2);
        assertEquals(View.VISIBLE, kepNezet.getVisibility());
        assertEquals(kep.getAbsolutePath(), kepForrasa(kepNezet));
    }

    @Test
    public void hianyzoKepreFigyelmeztet() throws Exception {
        long id = lecke(gmail, "Teszt 2 kép nélküli lecke", 1);
        szo(id, "folyó", "kawa");
        teszt(leckek(), "Teszt 2 kép nélküli lecke");

        String uzenet = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(uzenet, uzenet.startsWith("Nincs letöltve a telefonjára"));
    }
}
