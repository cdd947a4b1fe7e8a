package ute.example.szotanulas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.BindException;
import java.net.URL;

import szerver.SpringBootSzerver;
import ute.example.szotanulas.springboot.HTTPSpringBootKommunikacio;
import ute.example.szotanulas.springboot.LeckeTablazata;
import ute.example.szotanulas.springboot.SessionSpringBoothoz;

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
        ListView lista = a.findViewById(listId);
        return lista.getAdapter().getView(i, null, lista);
    }

    protected static int sorok(Activity a, int listId) {
        return ((ListView) a.findViewById(listId)).getAdapter().getCount();
    }

    protected static <T extends Activity> T indit(Class<T> kepernyo, Intent intent) {
        return Robolectric.buildActivity(kepernyo, intent).setup().get();
    }

    protected static DialogFragment ablak(FragmentActivity a, String tag) {
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
