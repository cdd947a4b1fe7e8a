/*
 * Drives MainActivity under Robolectric against the server named in the settings. AsyncTasks run
 * inline, so each click, together with the list reload it triggers, finishes within katt. The
 * tests cover the login at start and the own-lesson filter, and which maintenance screen a lesson
 * row opens. They also cover the new-lesson dialog on success, on an empty name and on a server
 * rejection, plus the help dialog and the extras the buttons hand on.
 */
package ute.example.szotanulas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import ute.example.szotanulas.springboot.SessionSpringBoothoz;

public class MainActivityTest extends AlapTeszt {

    /**
     * Reads the names back through the screen's own adapter, so it sees the text the rows would
     * display.
     */
    private static List<String> leckek(MainActivity a) {
        List<String> nevek = new ArrayList<>();
        for (int i = 0; i < sorok(a, R.id.leckekListView); i++) {
            nevek.add(szoveg(sor(a, R.id.leckekListView, i), R.id.lecke));
        }
        return nevek;
    }

    /**
     * The tests read the list right after this call, so the first load's result is already bound
     * when setup returns.
     */
    private static MainActivity fokepernyo() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void inditasBejelentkezikEsCsakASajatLeckeketListazza() throws Exception {
        lecke(gmail, "Saját lecke", 0);
        lecke("masik@example.com", "Más leckéje", 0);

        // The other account's lesson is stored on the same server, so its absence shows that the
        // list request's filter keeps only the own account.
        List<String> nevek = leckek(fokepernyo());

        assertTrue(nevek.contains("Saját lecke"));
        assertFalse(nevek.contains("Más leckéje"));
    }

    @Test
    public void leckeKoppintasaAzAzsiaiSzerintNyitjaAKarbantartot() throws Exception {
        long sima = lecke(gmail, "Sima lecke", 0);
        long kepes = lecke(gmail, "Képes lecke", 1);
        MainActivity a = fokepernyo();
        List<String> nevek = leckek(a);

        katt(sor(a, R.id.leckekListView, nevek.indexOf("Sima lecke")).findViewById(R.id.lecke));
        // getNextStartedActivity removes the intent from the queue, so the later read sees only
        // the second tap's intent.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(SzotarKarbantarto.class.getName(), intent.getComponent().getClassName());
        assertEquals(String.valueOf(sima), intent.getStringExtra("leckeID"));
        assertEquals("Sima lecke", intent.getStringExtra("lecke"));
        // the session handed on is already logged in
        assertFalse(((SessionSpringBoothoz) intent.getSerializableExtra("sessionSpringBoothoz")).getSessionID().isEmpty());

        katt(sor(a, R.id.leckekListView, nevek.indexOf("Képes lecke")).findViewById(R.id.lecke));
        intent = shadowOf(a).getNextStartedActivity();
        assertEquals(SzotarKarbantartoAzsiai.class.getName(), intent.getComponent().getClassName());
        assertEquals(String.valueOf(kepes), intent.getStringExtra("leckeID"));
        assertEquals(a.getExternalFilesDir(null).getAbsolutePath(), intent.getStringExtra("programUtvonala"));
    }

    @Test
    public void ujLeckeMentesUtanAListaFrissul() {
        MainActivity a = fokepernyo();
        katt(a.findViewById(R.id.ujLecke));
        DialogFragment ablak = ablak(a, LeckeRogzitoAblak.TAG);
        ((EditText) ablak.getView().findViewById(R.id.editTextLecke)).setText("Olasz új lecke");
        katt(ablak.getView().findViewById(R.id.mentes));

        // A null lookup means the dialog closed after a successful save. The new name then shows
        // up without rebuilding the screen, so the list was loaded again.
        assertNull(ablak(a, LeckeRogzitoAblak.TAG));
        assertTrue(leckek(a).contains("Olasz új lecke"));
    }

    @Test
    public void uresLeckeNevreFigyelmeztetEsNyitvaMarad() {
        MainActivity a = fokepernyo();
        katt(a.findViewById(R.id.ujLecke));
        // Saves with the name field left empty.
        katt(ablak(a, LeckeRogzitoAblak.TAG).getView().findViewById(R.id.mentes));

        AlertDialog uzenet = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Nem megfelelő a megadott név!", shadowOf(uzenet).getMessage().toString());
        // The dialog is still added, so the warning did not close it.
        assertTrue(ablak(a, LeckeRogzitoAblak.TAG).isAdded());
    }

    @Test
    public void ujLeckeASzerverHibauzenetetMutatja() {
        MainActivity a = fokepernyo();
        SessionSpringBoothoz lejart = new SessionSpringBoothoz();
        // A non-empty ID skips the login, so the save reaches the server with an ID the server
        // rejects.
        lejart.setSessionID("lejart");
        LeckeRogzitoAblak.newInstance(gmail, loginURL, url, lejart).show(a.getSupportFragmentManager(), LeckeRogzitoAblak.TAG);
        idle();
        DialogFragment ablak = ablak(a, LeckeRogzitoAblak.TAG);
        ((EditText) ablak.getView().findViewById(R.id.editTextLecke)).setText("Elutasított lecke");
        katt(ablak.getView().findViewById(R.id.mentes));

        // The alert shows the server's "hiba" text unchanged, which ujLecke carries as the
        // exception message.
        assertEquals("Ismeretlen munkamenet!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(ablak.isAdded());
        // The rejected lesson does not appear in the list.
        assertFalse(leckek(a).contains("Elutasított lecke"));
    }

    @Test
    public void segitsegAProgramMappajatMutatja() {
        MainActivity a = fokepernyo();
        katt(a.findViewById(R.id.segitseg));

        TextView szoveg = ablak(a, HelpDialogFragment.TAG).getView().findViewById(R.id.textView6_1);
        // The help dialog shows the same folder path that MainActivity took from
        // getExternalFilesDir.
        assertEquals(a.getExternalFilesDir(null).getAbsolutePath(), szoveg.getText().toString());
    }

    @Test
    public void gombokAKepernyoketAzAdataikkalNyitjak() {
        MainActivity a = fokepernyo();
        katt(a.findViewById(R.id.tanulas));
        assertEquals(Szotanulas.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        katt(a.findViewById(R.id.teszt1));
        assertEquals(Teszt1.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        katt(a.findViewById(R.id.teszt2));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Teszt2.class.getName(), intent.getComponent().getClassName());
        // Only the last intent's extras are checked, since all three intents are built by the same
        // getIntentAlapadatokkal.
        assertEquals(url, intent.getStringExtra("springBootURL"));
        assertEquals(loginURL, intent.getStringExtra("springBootLoginURL"));
        assertEquals(gmail, intent.getStringExtra("gmail"));

        ((EditText) a.findViewById(R.id.keresettSzoveg)).setText("alma");
        katt(a.findViewById(R.id.kereses));
        intent = shadowOf(a).getNextStartedActivity();
        assertEquals(SzorakeresettTalalatiLista.class.getName(), intent.getComponent().getClassName());
        assertEquals("alma", intent.getStringExtra("keresettSzoveg"));
    }
}
