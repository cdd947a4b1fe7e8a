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
        long masik = lecke("j9masik@example.com", "J9 másik lecke", 0);
        HTTPSpringBootKommunikacio.insertSzo("teszt", loginURL, url, session, "j9masik@example.com", String.valueOf(masik), "zqj9-magyar", "semmi");
        long sajat = lecke(gmail, "J9 saját lecke", 0);
        szo(sajat, "idegenben", "zqj9-idegen");
        szo(sajat, "nem talált", "non trovato");

        Intent intent = leckeIntent(SzorakeresettTalalatiLista.class, 0, "");
        intent.putExtra("keresettSzoveg", "zqj9");
        SzorakeresettTalalatiLista a = indit(SzorakeresettTalalatiLista.class, intent);

        List<String> sorok = new ArrayList<>();
        for (int i = 0; i < sorok(a, R.id.szavakListView); i++) {
            View sor = sor(a, R.id.szavakListView, i);
            sorok.add(szoveg(sor, R.id.account) + " | " + szoveg(sor, R.id.lecke) + " | "
                    + szoveg(sor, R.id.magyar2) + " | " + szoveg(sor, R.id.idegen2));
        }
        assertTrue(sorok.toString(), sorok.contains("j9masik@example.com | J9 másik lecke | zqj9-magyar | semmi"));
        assertTrue(sorok.toString(), sorok.contains(gmail + " | J9 saját lecke | idegenben | zqj9-idegen"));
        for (String sor : sorok) {
            assertFalse(sor, sor.contains("nem talált"));
        }
    }
}
