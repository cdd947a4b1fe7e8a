/*
 * Plain mutable record of one log entry. It holds the session and the logged-in user's ID, name
 * and email, the rendszer and platform strings, a class and method name, a level, a kodsorszam
 * number, a parameter string and the log text itself. Values go in either all at once through the
 * twelve-argument constructor or one by one through setters. They come back out through the
 * getters or the single-line toString. No field is validated or given a default.
 */
package ute.example.szotanulas.springboot;

public class Log {
    /**
     * These fields have no access modifier, so any class in this package can read and write them
     * directly without going through the setters.
     */
    String sessionID;
    /**
     * Integer rather than int, so the user ID can be null, which it is after the no-argument
     * constructor until setBejelentkezettFelhasznaloID is called.
     */
    Integer  bejelentkezettFelhasznaloID;
    String bejelentkezettFelhasznaloNev;
    String  bejelentkezettFelhasznaloEmailCim;
    String rendszer;
    String platform;
    String osztalyNeve;
    String metodusNeve;
    String level;
    /**
     * Also an Integer, so it can stay null in the same way as the user ID.
     */
    Integer kodsorszam;
    String parameterek;
    String log;

    /**
     * Every field stays null here, so a caller filling the entry through setters must set each
     * value it needs, since nothing is defaulted.
     */
    public Log(){

    }
    /**
     * Ten of the twelve parameters are Strings and are assigned strictly by position, so swapping
     * two adjacent String arguments still compiles but stores the values in the wrong fields.
     */
    public Log(String sessionID, Integer bejelentkezettFelhasznaloID, String bejelentkezettFelhasznaloNev, String bejelentkezettFelhasznaloEmailCim, String rendszer, String platform, String osztalyNeve, String metodusNeve, String level, Integer kodsorszam, String parameterek, String log) {
        this.sessionID = sessionID;
        this.bejelentkezettFelhasznaloID = bejelentkezettFelhasznaloID;
        this.bejelentkezettFelhasznaloNev = bejelentkezettFelhasznaloNev;
        this.bejelentkezettFelhasznaloEmailCim = bejelentkezettFelhasznaloEmailCim;
        this.rendszer = rendszer;
        this.platform = platform;
        this.osztalyNeve = osztalyNeve;
        this.metodusNeve = metodusNeve;
        this.level = level;
        this.kodsorszam = kodsorszam;
        this.parameterek = parameterek;
        this.log = log;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public Integer getBejelentkezettFelhasznaloID() {
        return bejelentkezettFelhasznaloID;
    }

    public void setBejelentkezettFelhasznaloID(Integer bejelentkezettFelhasznaloID) {
        this.bejelentkezettFelhasznaloID = bejelentkezettFelhasznaloID;
    }

    public String getBejelentkezettFelhasznaloNev() {
        return bejelentkezettFelhasznaloNev;
    }

    public void setBejelentkezettFelhasznaloNev(String bejelentkezettFelhasznaloNev) {
        this.bejelentkezettFelhasznaloNev = bejelentkezettFelhasznaloNev;
    }

    public String getBejelentkezettFelhasznaloEmailCim() {
        return bejelentkezettFelhasznaloEmailCim;
    }

    public void setBejelentkezettFelhasznaloEmailCim(String bejelentkezettFelhasznaloEmailCim) {
        this.bejelentkezettFelhasznaloEmailCim = bejelentkezettFelhasznaloEmailCim;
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

    public String getOsztalyNeve() {
        return osztalyNeve;
    }

    public void setOsztalyNeve(String osztalyNeve) {
        this.osztalyNeve = osztalyNeve;
    }

    public String getMetodusNeve() {
        return metodusNeve;
    }

    public void setMetodusNeve(String metodusNeve) {
        this.metodusNeve = metodusNeve;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Integer getKodsorszam() {
        return kodsorszam;
    }

    public void setKodsorszam(Integer kodsorszam) {
        this.kodsorszam = kodsorszam;
    }

    public String getParameterek() {
        return parameterek;
    }

    public void setParameterek(String parameterek) {
        this.parameterek = parameterek;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    @Override
    public String toString() {
        // String values are printed without quotes, so a value that itself contains ", " or "="
        // cannot be told apart from the field separators in the output.
        return "Log{" +
                "sessionID=" + sessionID +
                ", bejelentkezettFelhasznaloID=" + bejelentkezettFelhasznaloID +
                ", bejelentkezettFelhasznaloNev=" + bejelentkezettFelhasznaloNev +
                ", bejelentkezettFelhasznaloEmailCim=" + bejelentkezettFelhasznaloEmailCim +
                ", rendszer=" + rendszer +
                ", platform=" + platform +
                ", osztalyNeve=" + osztalyNeve +
                ", metodusNeve=" + metodusNeve +
                ", level=" + level +
                ", kodsorszam=" + kodsorszam +
                ", parameterek=" + parameterek +
                ", log=" + log +
                '}';
    }
}
