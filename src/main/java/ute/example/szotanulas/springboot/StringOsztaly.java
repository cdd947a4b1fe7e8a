/*
 * Mutable holder for four strings, szoras1, kodolandoSzoveg, kodoltSzoveg and szoras2, each with a
 * getter and a setter and all printed by toString.
 */
package ute.example.szotanulas.springboot;

public class StringOsztaly {
    /**
     * Every field starts as "a" rather than null, so a fresh instance returns a non-null value
     * from each getter until a setter stores null.
     */
    private String szoras1 = "a";
    private String kodolandoSzoveg = "a";
    private String kodoltSzoveg = "a";
    private String szoras2 ="a";

    public String getKodolandoSzoveg() {
        return kodolandoSzoveg;
    }

    public void setKodolandoSzoveg(String kodolandoSzoveg) {
        this.kodolandoSzoveg = kodolandoSzoveg;
    }

    public String getKodoltSzoveg() {
        return kodoltSzoveg;
    }

    public void setKodoltSzoveg(String kodoltSzoveg) {
        this.kodoltSzoveg = kodoltSzoveg;
    }

    public String getSzoras1() {
        return szoras1;
    }

    public void setSzoras1(String szoras1) {
        this.szoras1 = szoras1;
    }

    public String getSzoras2() {
        return szoras2;
    }

    public void setSzoras2(String szoras2) {
        this.szoras2 = szoras2;
    }

    @Override
    public String toString() {
        // Values are printed unquoted, in declaration order.
        return "StringOsztaly{" +
                "szoras1=" + szoras1 +
                ", kodolandoSzoveg=" + kodolandoSzoveg +
                ", kodoltSzoveg=" + kodoltSzoveg +
                ", szoras2=" + szoras2 +
                '}';
    }
}
