/*
 * Flat holder that gathers into one object values from the three tables its comments mark: a
 * lecke's ID and name, an account with its azsiai value, and one word entry's ID with its magyar
 * and idegen text. It has no constructor, so it starts with every field null, is filled through
 * setters and is read through the getters or toString.
 */
package ute.example.szotanulas.springboot;

public class SzotarSzoraKeresesUtan {
   // Lecke tábla adata
    private Long leckeID;
    private String leckeNeve;

    // user tábla adata
    private String account;
    /**
     * Long here, while SzotarTablazata keeps azsiai as a String, so moving the value between the
     * two classes needs a conversion.
     */
    private Long azsiai;

    // szótár tábla adatai
    private Long szoID;
    private String magyarSzo;
    private String idegenSzo;

    public Long getLeckeID() {
        return leckeID;
    }

    public void setLeckeID(Long leckeID) {
        this.leckeID = leckeID;
    }

    public String getLeckeNeve() {
        return leckeNeve;
    }

    public void setLeckeNeve(String leckeNeve) {
        this.leckeNeve = leckeNeve;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Long getAzsiai() {
        return azsiai;
    }

    public void setAzsiai(Long azsiai) {
        this.azsiai = azsiai;
    }

    public Long getSzoID() {
        return szoID;
    }

    public void setSzoID(Long szoID) {
        this.szoID = szoID;
    }

    public String getMagyarSzo() {
        return magyarSzo;
    }

    public void setMagyarSzo(String magyarSzo) {
        this.magyarSzo = magyarSzo;
    }

    public String getIdegenSzo() {
        return idegenSzo;
    }

    public void setIdegenSzo(String idegenSzo) {
        this.idegenSzo = idegenSzo;
    }

    @Override
    public String toString() {
        // All seven values print unquoted, and any that were never set print as null.
        return "SzotarSzoraKeresesUtan{" +
                "leckeID=" + leckeID +
                ", leckeNeve=" + leckeNeve +
                ", account=" + account +
                ", azsiai=" + azsiai +
                ", szoID=" + szoID +
                ", magyarSzo=" + magyarSzo +
                ", idegenSzo=" + idegenSzo +
                '}';
    }
}
