/*
 * Stores matching words in lessons of two accounts and one word that does not match, then opens
 * the search results for "zqkeres". Rows must be found through either the Hungarian or the foreign
 * word, across accounts, and each row shows the account, the lesson and both words.
 */
package ute.example.szotanulas;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import ute.example.szotanulas.springboot.HTTPSpringBootKommunikacio;

public class SzorakeresettTalalatiListaTest extends AlapTeszt {

    @Test
    public void talalatokMagyarVagyIdegenEgyezesselFiokkalEsLeckevel() throws Exception {
        long masik = lecke("keresesmasik@example.com", "Keresés másik lecke", 0);
        // insertSzo is called directly because szo() always stores the word under gmail, and this
        // word must belong to the other account.
        HTTPSpringBootKommunikacio.insertSzo("teszt", loginURL, url, session, "keresesmasik@example.com", String.valueOf(masik), "zqkeres-magyar", "semmi");
        long sajat = lecke(gmail, "Keresés saját lecke", 0);
        szo(sajat, "idegenben", "zqkeres-idegen");
        szo(sajat, "nem talált", "non trovato");

        Intent intent = leckeIntent(SzorakeresettTalalatiLista.class, 0, "");
        intent.putExtra("keresettSzoveg", "zqkeres");
        SzorakeresettTalalatiLista a = indit(SzorakeresettTalalatiLista.class, intent);

        // Each row is flattened into one "account | lesson | magyar | idegen" string, so the
        // asserts can use contains and print the whole list on failure.
        List<String> sorok = new ArrayList<>();
        for (int i = 0; i < sorok(a, R.id.szavakListView); i++) {
            View sor = sor(a, R.id.szavakListView, i);
            sorok.add(szoveg(sor, R.id.account) + " | " + szoveg(sor, R.id.lecke) + " | "
                    + szoveg(sor, R.id.magyar2) + " | " + szoveg(sor, R.id.idegen2));
        }
        assertTrue(sorok.toString(), sorok.contains("keresesmasik@example.com | Keresés másik lecke | zqkeres-magyar | semmi"));
        assertTrue(sorok.toString(), sorok.contains(gmail + " | Keresés saját lecke | idegenben | zqkeres-idegen"));
        // Neither "nem talált" nor "non trovato" contains "zqkeres", so no row may show that word.
        for (String sor : sorok) {
            assertFalse(sor, sor.contains("nem talált"));
        }
    }
}
