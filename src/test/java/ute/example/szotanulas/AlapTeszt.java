package ute.example.szotanulas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import szerver.SpringBootSzerver;
import ute.example.szotanulas.springboot.HTTPSpringBootKommunikacio;
import ute.example.szotanulas.springboot.LeckeTablazata;
import ute.example.szotanulas.springboot.SessionSpringBoothoz;
import ute.example.szotanulas.springboot.SzotarTablazata;

/**
 * Runs the screens under Robolectric against the stand-in server, started at the address the
 * settings name. AsyncTasks run inline; idle() then delivers their onPostExecute.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AlapTeszt {
    protected String loginURL;
    protected String url;
    protected String gmail;
    protected SessionSpringBoothoz session;

    @Before
    public void alapBeallitas() throws Exception {
        loginURL = RuntimeEnvironment.getApplication().getString(R.string.springBootLoginURL);
        url = RuntimeEnvironment.getApplication().getString(R.string.springBootURL);
        gmail = RuntimeEnvironment.getApplication().getString(R.string.gmail);
        try {
            SpringBootSzerver.start(new URL(url).getPort());
        } catch (BindException e) {
            // már fut (egy korábbi teszt indította)
        }
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        session = new SessionSpringBoothoz();
        session.setFelhasznaloEmail(gmail);
    }

    /** Stores a lesson on the server and gives its id. */
    protected long lecke(String account, String nev, long azsiai) throws Exception {
        HTTPSpringBootKommunikacio.ujLecke("teszt", loginURL, url, session, new LeckeTablazata(null, account, nev, azsiai));
        for (LeckeTablazata l : HTTPSpringBootKommunikacio.getListLeckeBaratokkal("teszt", loginURL, url, session, gmail, "", "true")) {
            if (l.getLecke().equals(nev)) {
                return l.getId();
            }
        }
        throw new AssertionError(nev);
    }

    protected void szo(long leckeID, String magyar, String idegen) {
        HTTPSpringBootKommunikacio.insertSzo("teszt", loginURL, url, session, gmail, String.valueOf(leckeID), magyar, idegen);
    }

    /** The extras that MainActivity hands on to every screen, for a lesson. */
    protected Intent leckeIntent(Class<? extends Activity> kepernyo, long leckeID, String lecke) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), kepernyo);
        intent.putExtra("springBootLoginURL", loginURL);
        intent.putExtra("springBootURL", url);
        intent.putExtra("sessionSpringBoothoz", session);
        intent.putExtra("gmail", gmail);
        intent.putExtra("programUtvonala", RuntimeEnvironment.getApplication().getExternalFilesDir(null).getAbsolutePath());
        intent.putExtra("leckeID", String.valueOf(leckeID));
        intent.putExtra("lecke", lecke);
        return intent;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void katt(View v) {
        v.performClick();
        idle();
    }

    /** Row i of a list, as the screen's own adapter builds it. */
    protected static View sor(Activity a, int listId, int i) {
        return sor(a, listId, i, null);
    }

    /** Row i of a list bound onto an earlier row's view, as a scrolled list recycles it. */
    protected static View sor(Activity a, int listId, int i, View regi) {
        ListView lista = a.findViewById(listId);
        return lista.getAdapter().getView(i, regi, lista);
    }

    protected static int sorok(Activity a, int listId) {
        return ((ListView) a.findViewById(listId)).getAdapter().getCount();
    }

    protected static String szoveg(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The row of a list whose view textId shows the text, or null. */
    protected static View sorSzoveggel(Activity a, int listId, int textId, String szoveg) {
        for (int i = 0; i < sorok(a, listId); i++) {
            View sor = sor(a, listId, i);
            if (szoveg(sor, textId).equals(szoveg)) {
                return sor;
            }
        }
        return null;
    }

    /** The lesson's view in a lesson list (leckerow), or null. */
    protected static View leckeSor(Activity a, String nev) {
        View sor = sorSzoveggel(a, R.id.leckekListView, R.id.lecke, nev);
        return sor == null ? null : sor.findViewById(R.id.lecke);
    }

    /** A word's row in a word list, or null. */
    protected static View szoSora(Activity a, String magyar) {
        return sorSzoveggel(a, R.id.adatrogzitesListView, R.id.magyar, magyar);
    }

    /** Copies a real PNG into the program folder under the name. */
    protected static File kep(String nev) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), nev);
        Files.copy(Paths.get("src/main/res/drawable/hangszoro.png"), f.toPath());
        return f;
    }

    /** The file that a picture view's bitmap was read from (Robolectric's legacy graphics). */
    protected static String kepForrasa(ImageView kep) {
        return shadowOf(((BitmapDrawable) kep.getDrawable()).getBitmap()).getCreatedFromPath();
    }

    /** The id of a word of a lesson. */
    protected int szoID(long leckeID, String magyar) {
        for (SzotarTablazata sz : HTTPSpringBootKommunikacio.getListSzotar("teszt", loginURL, url, session, String.valueOf(leckeID))) {
            if (sz.getMagyarSzo().equals(magyar)) {
                return sz.getId();
            }
        }
        throw new AssertionError(magyar);
    }

    /**
     * Runs a card test (Teszt1Ablak, Teszt2Ablak) to its end: every word first "nem tudom", then
     * "tudom" + "nem tudtam", then "tudom" + "tudtam"; each answer must be the shown word's pair.
     * Gives the number of wrong answers given.
     */
    protected static int vegigvisz(View ablak, int szoId, Map<String, String> parok) {
        Map<String, Integer> latott = new HashMap<>();
        int hibak = 0;
        for (int lepes = 0; ablak.findViewById(R.id.ok).getVisibility() != View.VISIBLE; lepes++) {
            assertTrue(lepes < 50);
            String kerdes = szoveg(ablak, szoId);
            int n = latott.merge(kerdes, 1, Integer::sum);
            katt(ablak.findViewById(n == 1 ? R.id.nemtudom : R.id.tudom));
            assertEquals(parok.get(kerdes), szoveg(ablak, szoId));
            katt(ablak.findViewById(n == 1 ? R.id.kovetkezo : n == 2 ? R.id.nemtudtam : R.id.tudtam));
            hibak += n < 3 ? 1 : 0;
        }
        return hibak;
    }

    /** AsyncTasks started from now on wait here until futtat() runs them. */
    protected final List<Runnable> varakozo = new ArrayList<>();

    protected void visszatart() {
        ShadowPausedAsyncTask.overrideExecutor(varakozo::add);
    }

    protected void futtat() {
        while (!varakozo.isEmpty()) {
            varakozo.remove(0).run();
            idle();
        }
    }

    /**
     * Opens the card test of a new two-word lesson, answers one word with "tudom" + "tudtam",
     * leaves the screen and comes back: the test goes on where it was.
     */
    protected void tesztFolytatodikVisszateresUtan(Class<? extends FragmentActivity> kepernyo, String tag) throws Exception {
        String nev = kepernyo.getSimpleName() + " visszatérés";
        long id = lecke(gmail, nev, 0);
        szo(id, "kutya", "cane");
        szo(id, "macska", "gatto");
        ActivityController<? extends FragmentActivity> c = Robolectric.buildActivity(kepernyo, leckeIntent(kepernyo, 0, "")).setup();
        View v = teszt(c.get(), nev, tag);
        katt(v.findViewById(R.id.tudom));
        katt(v.findViewById(R.id.tudtam));
        assertEquals("2 - szóból 1 -van még hátra", szoveg(v, R.id.info));

        c.pause().stop().restart().start().resume();
        idle();
        assertEquals("2 - szóból 1 -van még hátra", szoveg(v, R.id.info));
    }

    protected static <T extends Activity> T indit(Class<T> kepernyo, Intent intent) {
        return Robolectric.buildActivity(kepernyo, intent).setup().get();
    }

    /** Opens the card test of a lesson from a lesson list and gives the dialog's view. */
    protected static View teszt(FragmentActivity a, String nev, String tag) {
        katt(leckeSor(a, nev));
        return ablak(a, tag).getView();
    }

    protected static DialogFragment ablak(FragmentActivity a, String tag) {
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
