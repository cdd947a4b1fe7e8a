/*
 * Mutable holder for one row of four values, a Long id, an account string, a lecke string and a
 * Long azsiai, with a getter and setter for each and a toString.
 */
package ute.example.szotanulas.springboot;

public class LeckeTablazata {
    private Long id;
    private String account;
    private String lecke;
    private Long azsiai;

    /**
     * Leaves all four fields null, so a caller using this constructor must set every value it
     * later reads.
     */
    public LeckeTablazata(){}
    public LeckeTablazata(Long id, String account, String lecke,Long  azsiai) {
        this.id = id;
        this.account = account;
        this.lecke = lecke;
        this.azsiai = azsiai;
    }
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getAccount() {
        return account;
    }
    public void setAccount(String account) {
        this.account = account;
    }
    public String getLecke() {
        return lecke;
    }
    public void setLecke(String lecke) {
        this.lecke = lecke;
    }
    public Long getAzsiai() {
        return azsiai;
    }
    public void setAzsiai(Long azsiai) {
        this.azsiai = azsiai;
    }

    @Override
    public String toString() {
        // The account and lecke strings are quoted in the output, while id and azsiai are not; any
        // unset field prints as null.
        return "LeckeTablazata{" +
                "id=" + id +
                ", account='" + account + '\'' +
                ", lecke='" + lecke + '\'' +
                ", azsiai=" + azsiai +
                '}';
    }
}
