/*
 * Static helpers that work only on their arguments and keep no state. They convert numbers and
 * strings, falling back to 0 or an "ERROR: " text instead of throwing. getInput packs six values
 * into a padded, twice Base64-encoded string, and Dekodolas strips the encoding and padding again.
 * The remaining helpers handle checkbox selections stored as a bit mask, where each chosen
 * position adds its power of two to one integer.
 */
package ute.example.szotanulas;

import android.util.Log;

import java.util.Random;

import org.apache.commons.codec.binary.Base64;

public class SegedFuggvenyek {

    /**
     * The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2. NaN gives 0, and values
     * beyond the int range clamp to Integer.MIN_VALUE or MAX_VALUE.
     */
    public static int DoubleToInt(double value) {

        return (int) value;

    }

    /**
     * The result starts with a random run of letters. Then come the six values, each behind its
     * own "<>#pN<>#=" marker, followed by a "p7" marker and a second random run. One random letter
     * is inserted after every character, and the whole is Base64-encoded twice from its
     * windows-1250 bytes.
     */
    static public String getInput(String p1,String p2, String p3,String p4,String p5,String p6)
    {
        Random hosszGenerator = new Random();
        int j;
        try {
            // nextInt(40) yields 0..39, so each random run is 20 to 59 characters long. The
            // fallback of 0 would make it empty.
            j=hosszGenerator.nextInt(40) + 20;
        }
        catch (Exception e) {
            e.printStackTrace();
            j=0;
        }
        Random hosszGenerator1 = new Random();
        int j1;
        try {
            j1=hosszGenerator1.nextInt(40) + 20;
        }
        catch (Exception e) {
            e.printStackTrace();
            j1=0;
        }

        String kesz="";

        String tmp="";
        for (int i=0;i<j;i++) {
            Random generator = new Random();
            try {
                // nextInt(20)+1+65 lies in 66..85, so every generated character is a capital
                // letter from 'B' to 'U'.
                tmp=tmp+ (char) (generator.nextInt(20)+1 +65);
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }

        String tmp1="";
        for (int i=0;i<j1;i++) {
            Random generator = new Random();
            try {
                tmp1=tmp1+ (char)(generator.nextInt(20)+1 +65);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        String s=tmp+"<>#p1<>#="+p1+"<>#p2<>#="+p2+"<>#p3<>#="+p3+"<>#p4<>#="+p4+"<>#p5<>#="+p5+"<>#p6<>#="+p6+"<>#p7<>#="+tmp1;

        // minden karakter után egy véletlen töltelék karakter kerül
        String kesz1="";

        for (int i=0;i<s.length();i++)
        {
            Random generator = new Random();
            String nc="";
            try {
                nc=""+ (char)(generator.nextInt(20)+1 +65);
            }
            catch (Exception e) {
                e.printStackTrace();

            }
            // Each character of s is followed by exactly one filler letter, so the length doubles
            // and the real characters sit at even indexes. Dekodolas depends on this layout.
            kesz1=kesz1+s.substring(i,i+1)+nc;
        }
        // kétszeres Base64 kódolás
        try {
            // If encoding throws, the error is only printed and the empty kesz is returned.
            String egyszeres = new String(Base64.encodeBase64(kesz1.getBytes("windows-1250")));
            kesz = new String(Base64.encodeBase64(egyszeres.getBytes("windows-1250")));
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return kesz;
    }

    /**
     * Removes both Base64 layers, then keeps the characters at indexes 0, 2, 4 and drops the
     * filler between them, so "aXbY" becomes "ab". The random runs and the markers added by
     * getInput are still in the returned text.
     */
    static public String Dekodolas(String s)
    {
        String kesz1="";
        int kit=1;
        String kesz2 = new String(Base64.decodeBase64(s.getBytes()));

        kesz1 = new String(Base64.decodeBase64(kesz2.getBytes()));

        // csak minden második karakter hasznos, a többi töltelék
        kesz2="";
        for (int i=0;i<kesz1.length();i++)
        {
            if (kit==1)
            {
                kesz2 = kesz2 + kesz1.substring(i, i + 1);
                kit=0;
            }
            else
            {
                kit=1;
            }

        }

        return kesz2;
    }



    static public String IntToStr(int i)
    {
        try {
            return Integer.toString(i);
        }
        catch (Exception e) {
            System.err.println(e.toString());
            return "ERROR: "+e.toString();
        }

    }

    static public String DoubleToStr(Double i)
    {
        try {
            return Double.toString(i);
        }
        catch (Exception e) {
            System.err.println(e.toString());
            return "ERROR: "+e.toString();
        }

    }

    static public String FloatToStr(Float i)
    {
        try {
            return Float.toString(i);
        }
        catch (Exception e) {
            System.err.println(e.toString());
            return "ERROR: "+e.toString();
        }

    }




    /**
     * Whitespace is trimmed first. Null, empty or non-numeric input prints the error and returns
     * 0, so a result of 0 cannot be told apart from a real "0".
     */
    static public int StrToInt(String s)
    {
        try {
            return Integer.parseInt(s.trim());
        }
        catch (Exception e) {
            System.err.println(e.toString());
            return 0;
        }

    }

    static public double StrToDouble(String s)
    {
        try {
            return Double.parseDouble(s.trim());
        }
        catch (Exception e) {
            System.err.println(e.toString());
            return 0;
        }

    }

    static public String BooleanToStr(Boolean token)
    {
        String rt="0";

        if (token)
        {
            rt="1";
        }

        return rt;
    }

    static public String StrToUTF8(String s)
    {
        try {
            return new String(s.getBytes("UTF8"), "UTF8");
        }
        catch (Exception e) {
            return "ERROR: "+e.toString();
        }

    }



    /**
     * Sets bit poz by adding 2^poz, where poz 0 adds 1. For example, szam 13 with poz 1 gives 15.
     * The bit must not already be set, or the addition carries into higher bits.
     */
    public static String getCheckBoxDialogKIJELOLESNEL(double szam, int poz) {
        //poz: mert lehet 0, azaz a 2^0 az 1...

        double c=1;

        if (poz==0) {
            c=szam+1;
        }
        else {
            c=szam+Math.pow(2, poz);
        }

        return IntToStr((int) c);
    }

    /**
     * Clears bit poz by subtracting 2^poz, so 13 with poz 2 gives 9. The bit must already be set,
     * or the result no longer matches the mask.
     */
    public static String getCheckBoxDialogUNKIJELOLESNEL(double szam, int poz) {
        //poz: mert lehet 0, azaz a 2^0 az 1...

        double c=1;

        if (poz==0) {
            //az 1
            c=szam-1;
        }
        else {
            c=szam-Math.pow(2, poz);
        }

        return IntToStr((int) c);

    }

    /**
     * Works from high bits down: for i from bithelyek.length to 1, 2^i is subtracted whenever it
     * fits and index i is set; a leftover 1 sets index 0. For adat 13 and a 4-element array, 16
     * doesn't fit, 8 sets [3] leaving 5, 4 sets [2] leaving 1, 2 doesn't fit, then [0] is set. The
     * passed array is changed in place and returned, and entries are only ever set to true.
     */
    static public boolean[] getCheckBoxDialogElemei(boolean[] bithelyek, int adat) {

        //adat: bitenként kódolt érték, pl. 13
        Log.d("lepesverseny", "adat:"+ IntToStr(adat));

        for (int i=bithelyek.length;i>0;i--) {
            double tmp=Math.pow(2, i);
            if (adat>=tmp) {
                bithelyek[i]=true;
                adat=adat- (int) tmp;
                Log.d("lepesverseny", "true:"+ IntToStr(i));
            }
        }

        if (adat==1) {
            bithelyek[0]=true;
        }

        return bithelyek;
    }

}
