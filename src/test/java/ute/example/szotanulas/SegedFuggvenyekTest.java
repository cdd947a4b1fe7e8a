/*
 * Checks the SegedFuggvenyek helpers: getInput's six fields survive encoding and Dekodolas, bits
 * are added to and removed from a checkbox mask, and the string and number conversions give 0 on
 * bad input.
 */
package ute.example.szotanulas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SegedFuggvenyekTest {

    @Test
    public void dekodolasVisszaadjaAGetInputMezoit() {
        String kodolt = SegedFuggvenyek.getInput("a", "b", "c", "d", "e", "f");
        // The encoded text must not show the field separator literally; only after Dekodolas do
        // the names p1 to p6 appear with values a to f, followed by an empty p7.
        assertFalse(kodolt.contains("<>#"));

        String s = SegedFuggvenyek.Dekodolas(kodolt);
        assertTrue(s, s.contains("<>#p1<>#=a<>#p2<>#=b<>#p3<>#=c<>#p4<>#=d<>#p5<>#=e<>#p6<>#=f<>#p7<>#="));
    }

    @Test
    public void jelolonegyzetBitjeiKiEsBekapcsolnak() {
        // The expected values match adding 2^index: 5 + 8 = 13 and 5 + 1 = 6; removal subtracts
        // it: 13 − 4 = 9 and 13 − 1 = 12.
        assertEquals("13", SegedFuggvenyek.getCheckBoxDialogKIJELOLESNEL(5, 3));
        assertEquals("6", SegedFuggvenyek.getCheckBoxDialogKIJELOLESNEL(5, 0));
        assertEquals("9", SegedFuggvenyek.getCheckBoxDialogUNKIJELOLESNEL(13, 2));
        assertEquals("12", SegedFuggvenyek.getCheckBoxDialogUNKIJELOLESNEL(13, 0));
        // 13 is binary 1101, so indexes 0, 2 and 3 become true and index 1 stays false.
        assertArrayEquals(new boolean[]{true, false, true, true}, SegedFuggvenyek.getCheckBoxDialogElemei(new boolean[4], 13));
    }

    @Test
    public void atalakitasokHibasBemenetre0tAdnak() {
        assertEquals(12, SegedFuggvenyek.StrToInt(" 12 "));
        assertEquals(0, SegedFuggvenyek.StrToInt("x"));
        assertEquals(0.0, SegedFuggvenyek.StrToDouble(null), 0);
        // -2.9 gives -2, so the conversion truncates toward zero instead of rounding down.
        assertEquals(-2, SegedFuggvenyek.DoubleToInt(-2.9));
        assertEquals("1", SegedFuggvenyek.BooleanToStr(true));
        assertEquals("0", SegedFuggvenyek.BooleanToStr(false));
        assertEquals("árvíztűrő tükörfúrógép", SegedFuggvenyek.StrToUTF8("árvíztűrő tükörfúrógép"));
    }
}
