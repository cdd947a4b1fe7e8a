/*
 * Talks to the Spring Boot server: each public method sends one form-encoded POST through post.
 * The list methods parse the JSON array reply into table objects; the other methods only report
 * success. post adds the session ID of the given SessionSpringBoothoz to the request. When the
 * session has no ID yet, post first calls bejelentkezes, which posts the account to the login URL
 * and stores the returned ID in that same object. A reply with a status other than 200 becomes an
 * Exception carrying the server's "hiba" text. The list methods turn every failure into an empty
 * list, the word methods return the message, and ujLecke lets it propagate.
 */
package ute.example.szotanulas.springboot;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** A springboot kiszolgálóval folytatott HTTP kommunikáció (POST űrlap, JSON válasz) */
public class HTTPSpringBootKommunikacio {

    /**
     * Returns the lessons of the accounts in accountok, a comma-separated list of quoted names
     * such as "'x', 'y'". With baratok "true" the server also returns other accounts' lessons, as
     * the tests show.
     */
    public static ArrayList<LeckeTablazata> getListLeckeBaratokkal(String prgNeve, String springBootLoginURL, String springBootURL, SessionSpringBoothoz session, String gmail, String accountok, String baratok) {
        ArrayList<LeckeTablazata> lista = new ArrayList<>();
        try {
            JSONArray tomb = new JSONArray(post(prgNeve, springBootLoginURL, springBootURL + "/leckek", session,
                    "account", gmail, "accountok", accountok, "baratok", baratok));
            for (int i = 0; i < tomb.length(); i++) {
                JSONObject o = tomb.getJSONObject(i);
                LeckeTablazata lecke = new LeckeTablazata();
                lecke.setId(o.getLong("id"));
                lecke.setAccount(o.getString("account"));
                lecke.setLecke(o.getString("lecke"));
                lecke.setAzsiai(o.getLong("azsiai"));
                lista.add(lecke);
            }
        } catch (Exception e) {
            Log.e(prgNeve, "getListLeckeBaratokkal: " + e.getMessage());
            // Clearing drops rows parsed before a bad element, so the caller gets either the whole
            // list or nothing. A failure and an empty lesson list look the same to the caller.
            lista.clear();
        }
        return lista;
    }

    public static ArrayList<SzotarTablazata> getListSzotar(String prgNeve, String springBootLoginURL, String springBootURL, SessionSpringBoothoz session, String leckeID) {
        ArrayList<SzotarTablazata> lista = new ArrayList<>();
        try {
            JSONArray tomb = new JSONArray(post(prgNeve, springBootLoginURL, springBootURL + "/szavak", session,
                    "leckeID", leckeID));
            for (int i = 0; i < tomb.length(); i++) {
                JSONObject o = tomb.getJSONObject(i);
                SzotarTablazata szo = new SzotarTablazata();
                // The id and leckeID are read as int here, while the search reply's ids are read
                // as long.
                szo.setId(o.getInt("id"));
                szo.setAccount(o.getString("account"));
                szo.setLeckeID(o.getInt("leckeID"));
                szo.setMagyarSzo(o.getString("magyarSzo"));
                szo.setIdegenSzo(o.getString("idegenSzo"));
                szo.setLeckeNeve(o.getString("leckeNeve"));
                // azsiai arrives as a number and is stored as its text, so 1 becomes "1".
                szo.setAzsiai(String.valueOf(o.getLong("azsiai")));
                lista.add(szo);
            }
        } catch (Exception e) {
            Log.e(prgNeve, "getListSzotar: " + e.getMessage());
            lista.clear();
        }
        return lista;
    }

    public static ArrayList<SzotarSzoraKeresesUtan> getListSzotarSzoraKeresesAlapjan(String prgNeve, String springBootLoginURL, String springBootURL, SessionSpringBoothoz session, String gmail, String keresettSzoveg) {
        ArrayList<SzotarSzoraKeresesUtan> lista = new ArrayList<>();
        try {
            JSONArray tomb = new JSONArray(post(prgNeve, springBootLoginURL, springBootURL + "/kereses", session,
                    "account", gmail, "keresettSzoveg", keresettSzoveg));
            for (int i = 0; i < tomb.length(); i++) {
                JSONObject o = tomb.getJSONObject(i);
                SzotarSzoraKeresesUtan szo = new SzotarSzoraKeresesUtan();
                szo.setLeckeID(o.getLong("leckeID"));
                szo.setLeckeNeve(o.getString("leckeNeve"));
                szo.setAccount(o.getString("account"));
                szo.setAzsiai(o.getLong("azsiai"));
                szo.setSzoID(o.getLong("szoID"));
                szo.setMagyarSzo(o.getString("magyarSzo"));
                szo.setIdegenSzo(o.getString("idegenSzo"));
                lista.add(szo);
            }
        } catch (Exception e) {
            Log.e(prgNeve, "getListSzotarSzoraKeresesAlapjan: " + e.getMessage());
            lista.clear();
        }
        return lista;
    }

    // hiba esetén a kivétel üzenete a szerver hibaszövege
    public static void ujLecke(String prgNeve, String springBootLoginURL, String springBootURL, SessionSpringBoothoz session, LeckeTablazata lecke) throws Exception {
        // The reply body is not read. A rejected request surfaces only as the thrown Exception,
        // whose message is the server's text.
        post(prgNeve, springBootLoginURL, springBootURL + "/lecke/uj", session,
                "account", lecke.getAccount(), "lecke", lecke.getLecke(), "azsiai", String.valueOf(lecke.getAzsiai()));
    }

    public static String insertSzo(String prgNeve, String springBootLoginURL, String springBootURL, SessionSpringBoothoz session, String userID, String leckeID, String magyarSzo, String idegenSzo) {
        try {
            post(prgNeve, springBootLoginURL, springBootURL + "/szo/uj", session,
                    "account", userID, "leckeID", leckeID, "magyarSzo", magyarSzo, "idegenSzo", idegenSzo);
            // "OK" is the success marker; any other returned string is an error text for the
            // screen.
            return "OK";
        } catch (Exception e) {
            Log.e(prgNeve, "insertSzo: " + e.getMessage());
            return hibauzenet(e);
        }
    }

    public static String updateSzo(String prgNeve, String springBootLoginURL, String springBootURL, SessionSpringBoothoz session, String szotarID, String magyarSzo, String idegenSzo) {
        try {
            post(prgNeve, springBootLoginURL, springBootURL + "/szo/modositas", session,
                    "id", szotarID, "magyarSzo", magyarSzo, "idegenSzo", idegenSzo);
            return "OK";
        } catch (Exception e) {
            Log.e(prgNeve, "updateSzo: " + e.getMessage());
            return hibauzenet(e);
        }
    }

    public static String delSzo(String prgNeve, String springBootLoginURL, String springBootURL, SessionSpringBoothoz session, String szotarID) {
        try {
            post(prgNeve, springBootLoginURL, springBootURL + "/szo/torles", session,
                    "id", szotarID);
            return "OK";
        } catch (Exception e) {
            Log.e(prgNeve, "delSzo: " + e.getMessage());
            return hibauzenet(e);
        }
    }

    // a hibaüzenet, amit a képernyő mutat: a szerver hibaszövege, üzenet nélküli kivételnél a kivétel neve
    public static String hibauzenet(Exception e) {
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }

    /**
     * Passes a null session to post, so the login request carries no sessionID and cannot trigger
     * another login. A reply without "sessionID" throws and leaves the session's ID unchanged.
     */
    private static void bejelentkezes(String prgNeve, String springBootLoginURL, SessionSpringBoothoz session) throws Exception {
        String valasz = post(prgNeve, null, springBootLoginURL, null, "account", session.getFelhasznaloEmail());
        session.setSessionID(new JSONObject(valasz).getString("sessionID"));
        Log.d(prgNeve, "Bejelentkezve: " + session.getSessionID());
    }

    // POST űrlap UTF-8-ban, a session sessionID-jával (ha még nincs, előbb bejelentkezik; session null: bejelentkezés);
    // nem 200-as válasznál a szerver "hiba" szövegével dob kivételt
    private static String post(String prgNeve, String springBootLoginURL, String url, SessionSpringBoothoz session, String... mezok) throws Exception {
        StringBuilder torzs = new StringBuilder();
        // mezok holds name/value pairs, so its length must be even. Example: ("leckeID", "12",
        // "lecke", "Olasz 1") gives "leckeID=12&lecke=Olasz+1", because URLEncoder writes a space
        // as '+' and non-ASCII letters as UTF-8 percent escapes.
        for (int i = 0; i < mezok.length; i += 2) {
            if (i > 0) {
                torzs.append('&');
            }
            torzs.append(URLEncoder.encode(mezok[i], "UTF-8")).append('=').append(URLEncoder.encode(mezok[i + 1], "UTF-8"));
        }
        if (session != null) {
            // Only a null or empty ID leads to a login. Any other ID, even one the server no
            // longer knows, is sent as it is, and the server's rejection comes back as an error.
            if (session.getSessionID() == null || session.getSessionID().isEmpty()) {
                bejelentkezes(prgNeve, springBootLoginURL, session);
            }
            // Appended after the fields, so with fields present the body ends in "&sessionID="
            // followed by the encoded ID.
            torzs.append("&sessionID=").append(URLEncoder.encode(session.getSessionID(), "UTF-8"));
        }
        Log.d(prgNeve, "POST " + url);
        HttpURLConnection kapcsolat = (HttpURLConnection) new URL(url).openConnection();
        try {
            kapcsolat.setRequestMethod("POST");
            kapcsolat.setDoOutput(true);
            kapcsolat.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream os = kapcsolat.getOutputStream()) {
                os.write(torzs.toString().getBytes(StandardCharsets.UTF_8));
            }
            int statusz = kapcsolat.getResponseCode();
            // On an error status the body comes from the error stream, which can be null; in that
            // case the loop is skipped and the body is empty.
            InputStream is = statusz == HttpURLConnection.HTTP_OK ? kapcsolat.getInputStream() : kapcsolat.getErrorStream();
            ByteArrayOutputStream bajtok = new ByteArrayOutputStream();
            byte[] puffer = new byte[4096];
            int n;
            while (is != null && (n = is.read(puffer)) > 0) {
                bajtok.write(puffer, 0, n);
            }
            String valasz = new String(bajtok.toByteArray(), StandardCharsets.UTF_8);
            if (statusz != HttpURLConnection.HTTP_OK) {
                // An error body that is not JSON or lacks "hiba" makes the JSON parser throw
                // instead, and that exception's message reaches the caller.
                throw new Exception(new JSONObject(valasz).getString("hiba"));
            }
            return valasz;
        } finally {
            // Runs both on return and on every throw, so each request's connection is released.
            kapcsolat.disconnect();
        }
    }
}
