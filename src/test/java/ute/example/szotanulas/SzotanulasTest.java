/*
 * Drives the learning screens: the lesson list Szotanulas, whose checkboxes widen it from own
 * lessons to friends' or everyone's, and the word list SzotanulasSzavak it opens. Each test stores
 * its lessons and words on the server through the base class, builds the screen from leckeIntent,
 * taps views and reads the adapter's rows. Columns and single cells are blanked and restored by
 * taps, picture lessons show one file per word, and the speaker button's effect depends on the
 * lesson.
 */
package ute.example.szotanulas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;

import ute.example.szotanulas.springboot.HTTPSpringBootKommunikacio;

public class SzotanulasTest extends AlapTeszt {

    /**
     * The text is trimmed, so a blanked cell compares equal to "" whatever spaces it keeps.
     */
    private static String szoveg(Activity a, int i, int id) {
        return szoveg(sor(a, R.id.adatrogzitesListView, i), id).trim();
    }

    private Szotanulas leckek() {
        return indit(Szotanulas.class, leckeIntent(Szotanulas.class, 0, ""));
    }

    /** A new lesson with the word pairs given, opened for learning. */
    private SzotanulasSzavak szavak(String nev, long azsiai, String... parok) throws Exception {
        long id = lecke(gmail, nev, azsiai);
        // parok is read as flat Hungarian/foreign pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException at parok[i + 1].
        for (int i = 0; i < parok.length; i += 2) {
            szo(id, parok[i], parok[i + 1]);
        }
        return indit(SzotanulasSzavak.class, leckeIntent(SzotanulasSzavak.class, id, nev));
    }

    @Test
    public void leckeKoppintasaASzavaitListazza() throws Exception {
        long id = lecke(gmail, "Tanulás saját lecke", 0);
        szo(id, "ház", "casa");
        lecke("idegen.tanulas@example.com", "Tanulás más leckéje", 0);
        Szotanulas a = leckek();
        // While no checkbox is ticked, another account's lesson is absent.
        assertNull(leckeSor(a, "Tanulás más leckéje"));

        katt(leckeSor(a, "Tanulás saját lecke"));
        // Under Robolectric the tap only records the started intent; the word screen is then built
        // from that same intent, so it gets exactly the extras the list put in.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(SzotanulasSzavak.class.getName(), intent.getComponent().getClassName());
        SzotanulasSzavak sz = indit(SzotanulasSzavak.class, intent);
        assertEquals("ház", szoveg(sz, 0, R.id.magyar));
        assertEquals("casa", szoveg(sz, 0, R.id.idegen));
    }

    @Test
    public void elsoDobozCsakABaratLeckeitAdjaHozza() throws Exception {
        lecke("pelda.barat@example.com", "Tanulás barát leckéje", 0);
        lecke("idegen.tanulas@example.com", "Tanulás idegen leckéje", 0);
        Szotanulas a = leckek();
        assertNull(leckeSor(a, "Tanulás barát leckéje"));

        katt(a.findViewById(R.id.checkbox_meat));
        assertNotNull(leckeSor(a, "Tanulás barát leckéje"));
        assertNull(leckeSor(a, "Tanulás idegen leckéje"));
    }

    @Test
    public void masodikDobozMindenkiLeckeitListazza() throws Exception {
        lecke("idegen.tanulas@example.com", "Tanulás bárki leckéje", 0);
        Szotanulas a = leckek();
        katt(a.findViewById(R.id.checkbox_baratok));
        assertNotNull(leckeSor(a, "Tanulás bárki leckéje"));
    }

    @Test
    public void dobozokMindenSorbanElrejtikAzOszlopot() throws Exception {
        SzotanulasSzavak a = szavak("Tanulás oszlop lecke", 0, "fa", "albero", "víz", "acqua");
        // checkbox_magyar blanks the Hungarian text in both rows while the foreign text stays.
        katt(a.findViewById(R.id.checkbox_magyar));
        for (int i = 0; i < 2; i++) {
            assertEquals("", szoveg(a, i, R.id.magyar));
            assertNotEquals("", szoveg(a, i, R.id.idegen));
        }
        // The second tap unticks the box, so the Hungarian column is back by the time
        // checkbox_idegen blanks the foreign one.
        katt(a.findViewById(R.id.checkbox_magyar));
        katt(a.findViewById(R.id.checkbox_idegen));
        for (int i = 0; i < 2; i++) {
            assertNotEquals("", szoveg(a, i, R.id.magyar));
            assertEquals("", szoveg(a, i, R.id.idegen));
        }
    }

    @Test
    public void szoKoppintasaElrejtiMajdVisszahozza() throws Exception {
        View sor = sor(szavak("Tanulás koppintás lecke", 0, "fa", "albero"), R.id.adatrogzitesListView, 0);
        TextView magyar = sor.findViewById(R.id.magyar);
        TextView idegen = sor.findViewById(R.id.idegen);
        // Each cell toggles on its own taps: the first tap hides it, the second shows the text
        // again.
        katt(magyar);
        katt(idegen);
        assertEquals("", magyar.getText().toString().trim());
        assertEquals("", idegen.getText().toString().trim());
        katt(magyar);
        katt(idegen);
        assertEquals("fa", magyar.getText().toString());
        assertEquals("albero", idegen.getText().toString());
    }

    @Test
    public void kepKoppintasaAKepetMajdAzUresKepetMutatja() throws Exception {
        SzotanulasSzavak a = szavak("Tanulás képes lecke", 1, "hegy", "yama", "folyó", "kawa");
        katt(a.findViewById(R.id.checkbox_idegen));
        View sor = sor(a, R.id.adatrogzitesListView, 0);
        ListItmViewSzotarAzsiaiKep kep = sor.findViewById(R.id.idegenkepSZRW);
        File kepFajl = kep("kep_" + kep.getId()); // the row's word id
        File ures = kep("ures.png");

        // The first tap loads kep_<id> from the program folder and the second switches to
        // ures.png. Both files are copied in beforehand, because kepForrasa reads the path the
        // bitmap was created from.
        katt(kep);
        assertEquals(kepFajl.getAbsolutePath(), kepForrasa(kep));
        katt(kep);
        assertEquals(ures.getAbsolutePath(), kepForrasa(kep));
        // the row recycled for the next word shows no picture of the last one
        sor(a, R.id.adatrogzitesListView, 1, sor);
        assertNull(kep.getDrawable());
    }

    @Test
    public void ujratoltesKozbenKoppintottSorARegiListajatValtja() throws Exception {
        SzotanulasSzavak a = szavak("Tanulás újratöltés", 0, "fa", "albero", "víz", "acqua");
        TextView viz = sor(a, R.id.adatrogzitesListView, 1).findViewById(R.id.magyar);
        // The row's TextView id holds the word id, so "víz" is deleted on the server while the
        // screen still lists it.
        HTTPSpringBootKommunikacio.delSzo("teszt", loginURL, url, session, String.valueOf(viz.getId()));

        // the box starts a reload whose list has one word; the tap comes before it is shown
        a.findViewById(R.id.checkbox_idegen).performClick();
        // There is no idle() here. The reload has fetched its list inline, but its onPostExecute
        // still waits on the main looper, so this tap lands on the old list's row.
        viz.performClick();
        assertEquals("", viz.getText().toString().trim());
        // idle() delivers the reload, which leaves only "fa".
        idle();
        assertEquals(1, sorok(a, R.id.adatrogzitesListView));
    }

    @Test
    public void hangszoroOlaszLeckebenAzIdegenSzotMondja() throws Exception {
        // The only difference from the next test is Olasz versus Spanyol in the lesson name, and
        // only here is the foreign word spoken.
        SzotanulasSzavak a = szavak("Tanulás Olasz lecke", 0, "kenyér", "pane");
        katt(sor(a, R.id.adatrogzitesListView, 0).findViewById(R.id.hangszoro));
        assertEquals("pane", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void hangszoroMasLeckebenNemSzol() throws Exception {
        SzotanulasSzavak a = szavak("Tanulás Spanyol lecke", 0, "kenyér", "pan");
        katt(sor(a, R.id.adatrogzitesListView, 0).findViewById(R.id.hangszoro));
        assertNull(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }
}
