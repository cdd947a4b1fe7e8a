/*
 * Serializable holder for the data of one session: its ID, the rendszer and platform strings, and
 * the user's numeric ID, name and email. It is filled either through the six-argument constructor
 * or through setters after the no-argument one, and it is read back through the getters or
 * toString.
 */
package ute.example.szotanulas.springboot;

import java.io.Serializable;

/** Lekért session adatait reprezentálja a springboot kiszolgálóhoz */
public class SessionSpringBoothoz implements Serializable {
    private String sessionID;
    private String rendszer; // browser vagy/és verzió
    private String platform; // op rendszer
    private String felhasznaloNeve;
    private String felhasznaloEmail;
    private Integer felhasznaloID;


    /**
     * Every String field starts as a non-null empty string, so the string getters return non-null
     * values until a setter stores null. felhasznaloID is not touched here and stays null.
     */
    public SessionSpringBoothoz(){
        sessionID = "";
        rendszer = "";
        platform = "";
        felhasznaloNeve = "";
        felhasznaloEmail = "";
    }
    /**
     * In the argument order, felhasznaloID comes between platform and felhasznaloNeve, which
     * differs from the order in which the fields are declared.
     */
    public SessionSpringBoothoz(String sessionID, String rendszer, String platform,Integer felhasznaloID, String felhasznaloNeve, String felhasznaloEmail) {
        this.sessionID = sessionID;
        this.rendszer = rendszer;
        this.platform = platform;
        this.felhasznaloID = felhasznaloID;
        this.felhasznaloNeve = felhasznaloNeve;
        this.felhasznaloEmail = felhasznaloEmail;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getRendszer() {
        return rendszer;
    }

    public void setRendszer(String rendszer) {
        this.rendszer = rendszer;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
    public Integer getFelhasznaloID() {
        return felhasznaloID;
    }

    public void setFelhasznaloID(Integer felhasznaloID) {
        this.felhasznaloID = felhasznaloID;
    }
    public String getFelhasznaloNeve() {
        return felhasznaloNeve;
    }

    public void setFelhasznaloNeve(String felhasznaloNeve) {
        this.felhasznaloNeve = felhasznaloNeve;
    }
    public String getFelhasznaloEmail() {
        return felhasznaloEmail;
    }

    public void setFelhasznaloEmail(String felhasznaloEmail) {
        this.felhasznaloEmail = felhasznaloEmail;
    }


    @Override
    public String toString() {
        // The label printed is Session rather than the class name, and felhasznaloID is the only
        // value printed without quotes.
        return "Session{" +
                "sessionID='" + sessionID + '\'' +
                ", rendszer='" + rendszer + '\'' +
                ", platform='" + platform + '\'' +
                ", felhasznaloID=" + felhasznaloID +
                ", felhasznaloNeve='" + felhasznaloNeve + '\'' +
                ", felhasznaloEmail='" + felhasznaloEmail + '\'' +
                '}';
    }
}
