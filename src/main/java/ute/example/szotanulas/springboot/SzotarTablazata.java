/*
 * Mutable holder for one word entry: its id, account, lecke ID, magyar and idegen words and an int
 * tudta, plus a TMP copy of each word, a visibility string for each side, the lecke name and
 * azsiai. Three constructors fill different subsets of these fields. The TMP copies are taken only
 * inside the constructors, so later setMagyarSzo or setIdegenSzo calls leave them unchanged unless
 * the TMP setters are also called. Every field has a getter, and toString prints them all.
 */
package ute.example.szotanulas.springboot;

public class SzotarTablazata {

    private int id;
    private String account;
    private int leckeID;
    private String magyarSzo;
    private String idegenSzo;
    /**
     * Primitive int, so tudta is 0 rather than null whenever a constructor does not set it, as the
     * second and third constructors do not.
     */
    private int tudta;

    private String magyarSzoTMP;
    private String idegenSzoTMP;

    /**
     * Both visibility values are kept as strings: the second constructor sets them to "1", while
     * the first leaves them null.
     */
    private String magyarlatszodik;
    private String idegenlatszodik;

   private String leckeNeve;
   private String azsiai;


    public SzotarTablazata() {
    }

    /**
     * Sets only the core fields and tudta. The TMP copies, visibility strings, leckeNeve and
     * azsiai stay null.
     */
    public SzotarTablazata(int id, String account, int leckeID, String magyarSzo, String idegenSzo, int tudta) {
        this.id = id;
        this.account = account;
        this.leckeID = leckeID;
        this.magyarSzo = magyarSzo;
        this.idegenSzo = idegenSzo;
        this.tudta = tudta;
    }

    public SzotarTablazata(int id, String account, int leckeID, String magyarSzo, String idegenSzo,  String leckeNeve) {
        this.id = id;
        this.account = account;
        this.leckeID = leckeID;
        this.magyarSzo = magyarSzo;
        this.idegenSzo = idegenSzo;

        // At this point each word equals its TMP copy, so a magyarSzo of "x" also gives
        // getMagyarSzoTMP() == "x" until one of the two values is changed by its setter.
        this.magyarSzoTMP = magyarSzo;
        this.idegenSzoTMP = idegenSzo;

        this.magyarlatszodik = "1";
        this.idegenlatszodik = "1";

        this.leckeNeve = leckeNeve;
    }

    /**
     * Takes idegenSzo before magyarSzo, the reverse of the other two constructors, and assigns
     * them by name. A caller that passes the words in the usual order therefore gets them swapped,
     * and tudta stays 0.
     */
    public SzotarTablazata(int id, String account, int leckeID, String idegenSzo, String magyarSzo, String magyarlatszodik, String idegenlatszodik, String azsiai,  String leckeNeve) {
        this.id = id;
        this.account = account;
        this.leckeID = leckeID;
        this.magyarSzo = magyarSzo;
        this.idegenSzo = idegenSzo;

        this.magyarlatszodik = magyarlatszodik;
        this.idegenlatszodik = idegenlatszodik;

        this.magyarSzoTMP = magyarSzo;
        this.idegenSzoTMP = idegenSzo;
        this.azsiai = azsiai;
        this.leckeNeve = leckeNeve;
    }


    public int getTudta() {
        return tudta;
    }

    public void setTudta(int tudta) {
        this.tudta = tudta;
    }


    public int getId() {
        return id;
    }


    public void setId(int id) {
        this.id = id;
    }


    public String getAccount() {
        return account;
    }


    public void setAccount(String account) {
        this.account = account;
    }


    public int getLeckeID() {
        return leckeID;
    }



    public void setLeckeID(int leckeID) {
        this.leckeID = leckeID;
    }


    public String getMagyarSzo() {
        return magyarSzo;
    }

    public void setMagyarSzo(String magyarSzo) {
        this.magyarSzo = magyarSzo;
    }

    public void setMagyarSzoTMP(String magyarSzoTMP) {
        this.magyarSzoTMP = magyarSzoTMP;
    }

    public String getIdegenSzo() {
        return idegenSzo;
    }


    public void setIdegenSzo(String idegenSzo) {
        this.idegenSzo = idegenSzo;
    }

    public void setIdegenSzoTMP(String idegenSzoTMP) {
        this.idegenSzoTMP = idegenSzoTMP;
    }

    /**
     * The accessors use MagyarLatszodik while the field is magyarlatszodik, so bean-style tools
     * that work through getters see a property named magyarLatszodik.
     */
    public String getMagyarLatszodik() {
        return magyarlatszodik;
    }


    public void setMagyarLatszodik(String magyarlatszodik) {
        this.magyarlatszodik = magyarlatszodik;
    }
    public String getIdegenLatszodik() {
        return idegenlatszodik;
    }


    public void setIdegenLatszodik(String idegenlatszodik) {
        this.idegenlatszodik = idegenlatszodik;
    }

    public String getMagyarSzoTMP() {
        return magyarSzoTMP;
    }

    public String getIdegenSzoTMP() {
        return idegenSzoTMP;
    }

    public String getAzsiai() {
        return azsiai;
    }

    public void setAzsiai(String azsiai) {
        this.azsiai = azsiai;
    }

    public String getLeckeNeve() {
        return leckeNeve;
    }

    public void setLeckeNeve(String leckeNeve) {
        this.leckeNeve = leckeNeve;
    }

    @Override
    public String toString() {
        return "SzotarTablazata{" +
                "id=" + id +
                ", account='" + account + '\'' +
                ", leckeID=" + leckeID +
                ", magyarSzo='" + magyarSzo + '\'' +
                ", idegenSzo='" + idegenSzo + '\'' +
                ", magyarlatszodik='" + magyarlatszodik + '\'' +
                ", idegenlatszodik='" + idegenlatszodik + '\'' +
                ", tudta=" + tudta +
                ", magyarSzoTMP='" + magyarSzoTMP + '\'' +
                ", idegenSzoTMP='" + idegenSzoTMP + '\'' +
                ", azsiai='" + azsiai + '\'' +
                ", leckeNeve='" + leckeNeve + '\'' +
                '}';
    }
}
