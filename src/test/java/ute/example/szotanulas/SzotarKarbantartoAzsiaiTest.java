/*
 * Tests the maintenance screen for picture lessons (azsiai 1). A word's picture comes from the
 * kep_<word id> file in the program folder, and a word without that file shows no picture. The
 * edit dialog, opened from a Hungarian word, hides the foreign field but can still delete the
 * word.
 */
package ute.example.szotanulas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

import java.io.File;

public class SzotarKarbantartoAzsiaiTest extends AlapTeszt {

    private SzotarKarbantartoAzsiai karbantarto(long id, String nev) {
        return indit(SzotarKarbantartoAzsiai.class, leckeIntent(SzotarKarbantartoAzsiai.class, id, nev));
    }

    @Test
    public void kepesLeckeASzavakatAKepukkelListazza() throws Exception {
        long id = lecke(gmail, "Képes karbantartás képes lecke", 1);
        szo(id, "hegy", "山");
        szo(id, "folyó", "川");
        // Only "hegy" gets a picture file; "folyó" is left without one to check the empty case.
        File kep = kep("kep_" + szoID(id, "hegy"));

        SzotarKarbantartoAzsiai a = karbantarto(id, "Képes karbantartás képes lecke");

        ImageView hegy = szoSora(a, "hegy").findViewById(R.id.idegenkep);
        assertEquals(kep.getAbsolutePath(), kepForrasa(hegy));
        assertNull(((ImageView) szoSora(a, "folyó").findViewById(R.id.idegenkep)).getDrawable());
        // the row of "hegy" recycled for "folyó" loses its picture
        assertNull(((ImageView) sor(a, R.id.adatrogzitesListView, 1, szoSora(a, "hegy")).findViewById(R.id.idegenkep)).getDrawable());
    }

    @Test
    public void magyarSzoKoppintasaRejtettIdegenMezovelNyitEsTorolheto() throws Exception {
        long id = lecke(gmail, "Képes karbantartás törlés", 1);
        szo(id, "fa", "木");
        SzotarKarbantartoAzsiai a = karbantarto(id, "Képes karbantartás törlés");

        // Tapping the Hungarian word opens SzoModositasAblak, which is then found by its tag.
        katt(szoSora(a, "fa").findViewById(R.id.magyar));
        View ablak = ablak(a, SzoModositasAblak.TAG).getView();
        assertEquals(View.INVISIBLE, ablak.findViewById(R.id.editTextbevidegenSzo2).getVisibility());
        katt(ablak.findViewById(R.id.torlesBK));

        // After the delete, the dialog is gone from the fragment manager and the reloaded list no
        // longer has the word.
        assertNull(ablak(a, SzoModositasAblak.TAG));
        assertNull(szoSora(a, "fa"));
    }
}
