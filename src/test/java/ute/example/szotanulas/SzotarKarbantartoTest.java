/*
 * Tests the word maintenance screen SzotarKarbantarto for an ordinary lesson: adding a word
 * through SzoRogzitoAblak (opened by fab3), and renaming and deleting it through SzoModositasAblak
 * (opened by tapping the Hungarian word). It also covers refusals from the server, saves that
 * finish after the screen was left or recreated, and the speaker button. After a successful change
 * the dialog closes and the reloaded list shows the new state; on a refusal an alert shows the
 * server's message and the dialog stays open.
 */
package ute.example.szotanulas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import ute.example.szotanulas.springboot.HTTPSpringBootKommunikacio;

public class SzotarKarbantartoTest extends AlapTeszt {

    /**
     * Each call needs a lesson name not used elsewhere, because lecke() returns the id of the
     * first listed lesson with that name.
     */
    private SzotarKarbantarto karbantarto(String nev, String magyar, String idegen) throws Exception {
        long id = lecke(gmail, nev, 0);
        szo(id, magyar, idegen);
        return indit(SzotarKarbantarto.class, leckeIntent(SzotarKarbantarto.class, id, nev));
    }

    @Test
    public void ujSzoMentesUtanAListaFrissul() throws Exception {
        SzotarKarbantarto a = karbantarto("Karbantartás Olasz bővítés", "kutya", "cane");
        assertEquals("cane", szoveg(szoSora(a, "kutya"), R.id.idegen));

        katt(a.findViewById(R.id.fab3));
        DialogFragment ablak = ablak(a, SzoRogzitoAblak.TAG);
        ((EditText) ablak.getView().findViewById(R.id.editTextbevmagyarSzo)).setText("macska");
        ((EditText) ablak.getView().findViewById(R.id.editTextbevidegenSzo)).setText("gatto");
        // The insert runs as an inline AsyncTask and katt's idle() delivers its result, so the
        // dialog is already gone when it is checked.
        katt(ablak.getView().findViewById(R.id.mentes));

        assertNull(ablak(a, SzoRogzitoAblak.TAG));
        assertEquals("gatto", szoveg(szoSora(a, "macska"), R.id.idegen));
    }

    @Test
    public void szoModositasaEsTorleseUtanAListaFrissul() throws Exception {
        SzotarKarbantarto a = karbantarto("Karbantartás módosítás", "ház", "casa");

        katt(szoSora(a, "ház").findViewById(R.id.magyar));
        View ablak = ablak(a, SzoModositasAblak.TAG).getView();
        EditText idegenMezo = ablak.findViewById(R.id.editTextbevidegenSzo2);
        // In an ordinary lesson the foreign field is visible and filled with the current word,
        // unlike in picture lessons.
        assertEquals(View.VISIBLE, idegenMezo.getVisibility());
        assertEquals("casa", idegenMezo.getText().toString());
        ((EditText) ablak.findViewById(R.id.editTextbevmagyarSzo2)).setText("otthon");
        katt(ablak.findViewById(R.id.mentesBK));

        assertNull(ablak(a, SzoModositasAblak.TAG));
        assertNull(szoSora(a, "ház"));
        assertEquals("casa", szoveg(szoSora(a, "otthon"), R.id.idegen));

        katt(szoSora(a, "otthon").findViewById(R.id.magyar));
        katt(ablak(a, SzoModositasAblak.TAG).getView().findViewById(R.id.torlesBK));

        assertNull(ablak(a, SzoModositasAblak.TAG));
        assertNull(szoSora(a, "otthon"));
    }

    /**
     * Reads the message of the most recent AlertDialog, which is where the screen shows the
     * server's refusal.
     */
    private static String uzenet() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void szerverElutasitasaHibauzenetEsAzAblakNyitvaMarad() throws Exception {
        SzotarKarbantarto a = karbantarto("Karbantartás elutasítás", "tó", "lago");
        View sor = szoSora(a, "tó").findViewById(R.id.magyar);
        // another phone deletes the word meanwhile
        HTTPSpringBootKommunikacio.delSzo("teszt", loginURL, url, session, String.valueOf(sor.getId()));

        katt(sor);
        View ablak = ablak(a, SzoModositasAblak.TAG).getView();
        katt(ablak.findViewById(R.id.mentesBK));
        // Save and delete of the vanished word both give the same message and leave the dialog
        // open for another try.
        assertEquals("Nincs ilyen szó!", uzenet());
        assertNotNull(ablak(a, SzoModositasAblak.TAG));
        katt(ablak.findViewById(R.id.torlesBK));
        assertEquals("Nincs ilyen szó!", uzenet());
        assertNotNull(ablak(a, SzoModositasAblak.TAG));

        // The dialog is dismissed by hand, and idle() lets that fragment transaction finish before
        // the add dialog is opened.
        ablak(a, SzoModositasAblak.TAG).dismiss();
        idle();
        katt(a.findViewById(R.id.fab3));
        // Sets a session id the server does not know; saving a new word is then expected to fail
        // with the session message and keep the dialog open.
        session.setSessionID("lejart");
        katt(ablak(a, SzoRogzitoAblak.TAG).getView().findViewById(R.id.mentes));
        assertEquals("Ismeretlen munkamenet!", uzenet());
        assertNotNull(ablak(a, SzoRogzitoAblak.TAG));
    }

    /** Opens the add-word dialog, types the pair and taps save; the insert waits for futtat(). */
    private void mentesVarakozik(SzotarKarbantarto a, String magyar, String idegen) {
        katt(a.findViewById(R.id.fab3));
        View ablak = ablak(a, SzoRogzitoAblak.TAG).getView();
        ((EditText) ablak.findViewById(R.id.editTextbevmagyarSzo)).setText(magyar);
        ((EditText) ablak.findViewById(R.id.editTextbevidegenSzo)).setText(idegen);
        // This comes after the dialog is opened and filled, so the save's AsyncTask is the one
        // held. The override stays on for the rest of the test, so any later task also waits until
        // futtat().
        visszatart();
        katt(ablak.findViewById(R.id.mentes));
    }

    @Test
    public void mentesKozbenElhagyottVagyElforgatottKepernyo() throws Exception {
        long id = lecke(gmail, "Karbantartás forgatás", 0);
        ActivityController<SzotarKarbantarto> c = Robolectric.buildActivity(SzotarKarbantarto.class, leckeIntent(SzotarKarbantarto.class, id, "Karbantartás forgatás")).setup();

        mentesVarakozik(c.get(), "macska", "gatto");
        // The screen is stopped before the held insert runs. futtat() then runs the insert and its
        // result, which must still close the dialog and leave the word in the list shown on
        // return.
        c.pause().stop();
        futtat();
        assertNull(ablak(c.get(), SzoRogzitoAblak.TAG));
        c.restart().start().resume();
        assertEquals("gatto", szoveg(szoSora(c.get(), "macska"), R.id.idegen));

        mentesVarakozik(c.get(), "kutya", "cane");
        // recreate() replaces the activity, as a rotation does. After it, c.get() is the new
        // instance, which must list the word once the held save has run.
        c.recreate();
        futtat();
        assertEquals("cane", szoveg(szoSora(c.get(), "kutya"), R.id.idegen));
    }

    @Test
    public void hangszoroOlaszLeckebenFelolvassaAzIdegenSzot() throws Exception {
        // "Olasz" in the lesson name is the only difference from the next test, which expects no
        // speech.
        SzotarKarbantarto a = karbantarto("Karbantartás Olasz kiejtés", "alma", "mela");

        katt(szoSora(a, "alma").findViewById(R.id.hangszoro));

        assertEquals("mela", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void hangszoroNemOlaszLeckebenNemSzolal() throws Exception {
        SzotarKarbantarto a = karbantarto("Karbantartás Német kiejtés", "körte", "Birne");

        katt(szoSora(a, "körte").findViewById(R.id.hangszoro));

        assertNull(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }
}
