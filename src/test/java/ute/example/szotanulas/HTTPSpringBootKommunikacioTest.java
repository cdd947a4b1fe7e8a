/*
 * Calls HTTPSpringBootKommunikacio directly against the server named in the settings. One test
 * checks how accountok and baratok select lessons. The other checks that a session ID the server
 * does not know yields an empty list and leaves stored data unchanged.
 */
package ute.example.szotanulas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import ute.example.szotanulas.springboot.HTTPSpringBootKommunikacio;
import ute.example.szotanulas.springboot.LeckeTablazata;
import ute.example.szotanulas.springboot.SessionSpringBoothoz;

public class HTTPSpringBootKommunikacioTest extends AlapTeszt {

    private List<String> leckek(String accountok, String baratok) {
        List<String> nevek = new ArrayList<>();
        for (LeckeTablazata l : HTTPSpringBootKommunikacio.getListLeckeBaratokkal("teszt", loginURL, url, session, gmail, accountok, baratok)) {
            nevek.add(l.getLecke());
        }
        return nevek;
    }

    @Test
    public void leckekAMegadottFiokokeVagyMindenkie() throws Exception {
        lecke("a@example.com", "A leckéje", 0);
        lecke("b@example.com", "B leckéje", 0);
        lecke("c@example.com", "C leckéje", 0);

        // Two quoted names separated by a comma and a space, the same form MainActivity sends for
        // a single account.
        List<String> ketFiok = leckek("'a@example.com', 'b@example.com'", "false");
        assertTrue(ketFiok.contains("A leckéje"));
        assertTrue(ketFiok.contains("B leckéje"));
        assertFalse(ketFiok.contains("C leckéje"));
        // With baratok "true" a lesson of an unlisted account is returned too, even though only
        // one account is listed.
        assertTrue(leckek("'a@example.com'", "true").contains("C leckéje"));
    }

    @Test
    public void ismeretlenSessionreUresListaJon() throws Exception {
        long leckeID = lecke(gmail, "Elutasítás", 0);
        szo(leckeID, "kutya", "cane");
        SessionSpringBoothoz lejart = new SessionSpringBoothoz();
        // The ID is non-empty, so post sends it as it is without logging in first.
        lejart.setSessionID("lejart");

        assertEquals(0, HTTPSpringBootKommunikacio.getListSzotar("teszt", loginURL, url, lejart, String.valueOf(leckeID)).size());
        // The delete is rejected and its returned error text is ignored. The count read with the
        // logged-in session then shows the word is still there.
        HTTPSpringBootKommunikacio.delSzo("teszt", loginURL, url, lejart, "1");
        assertEquals(1, HTTPSpringBootKommunikacio.getListSzotar("teszt", loginURL, url, session, String.valueOf(leckeID)).size());
    }
}
