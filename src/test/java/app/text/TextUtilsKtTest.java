/*
 * Checks the TextUtilsKt string helpers, each called with its arguments, then an int mask and a
 * null. These cases show that mask bit 2 or 4 makes a helper drop the argument in that position
 * and use its default. The expected values come from short fixed strings, so each case can be
 * traced by hand.
 */
package app.text;

import static app.text.TextUtilsKt.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextUtilsKtTest {
    /** substringBefore/After, replace/replaceFirst and trimmed, found and absent, with and without mask bits. */
    @Test
    public void substringsReplaceTrim() {
        assertEquals("a", substringBefore("a:b:c", ':', "m", 0, null));
        assertEquals("b:c", substringAfter("a:b:c", ':', "m", 2, null));
        // "abc" has no ':' and the mask is 0, so the passed missing value "m" comes back.
        assertEquals("m", substringBefore("abc", ':', "m", 0, null));
        assertEquals("m", substringAfter("abc", ':', "m", 0, null));
        // Mask bit 2 drops the passed "m", so the default applies and the whole input is returned.
        assertEquals("abc", substringBefore("abc", ':', "m", 2, null));
        assertEquals("abc", substringAfter("abc", ':', "m", 2, null));
        assertEquals("A+b+c", replace("A-b-c", "-", "+", 0, null));
        assertEquals("A+b-c", replaceFirst("A-b-c", "-", "+", 7, null));
        // Even with mask 7 the search is case-sensitive: lowercase "a" does not match "A", so
        // nothing changes.
        assertEquals("A-b-c", replace("A-b-c", "a", "+", 7, null));
        assertEquals("A-b-c", replaceFirst("A-b-c", "z", "+", 0, null));
        assertEquals("a b", trimmed(" \ta b \n").toString());
    }

    /** indexOfString/indexOfChar honour start and ignoreCase unless mask bits 2/4 restore the defaults; -1 when absent. */
    @Test
    public void indexOf() {
        String s = "abcABC";
        // In "abcABC", a case-sensitive search finds "BC" at 4, while ignoring case finds "bc" at
        // 1.
        assertEquals(4, indexOfString(s, "BC", 0, false, 0, null));
        assertEquals(1, indexOfString(s, "BC", 0, true, 0, null));
        // Starting at 2 skips the match at 1, leaving 4. In the next two calls, bit 2 resets the
        // start to 0 and bit 4 resets ignoreCase to false.
        assertEquals(4, indexOfString(s, "BC", 2, true, 0, null));
        assertEquals(1, indexOfString(s, "BC", 2, true, 2, null));
        assertEquals(4, indexOfString(s, "BC", 0, true, 4, null));
        assertEquals(-1, indexOfString(s, "zz", 0, true, 0, null));
        assertEquals(4, indexOfChar(s, 'B', 0, false, 0, null));
        assertEquals(1, indexOfChar(s, 'B', 0, true, 0, null));
        assertEquals(4, indexOfChar(s, 'B', 2, true, 0, null));
        assertEquals(1, indexOfChar(s, 'B', 2, true, 2, null));
        assertEquals(4, indexOfChar(s, 'B', 0, true, 4, null));
        // 'a' occurs only at index 0, so a case-sensitive search from 1 gives -1.
        assertEquals(-1, indexOfChar(s, 'a', 1, false, 0, null));
    }

    /** parseLongOrNull takes decimal longs only; startsWith ignores case unless mask bit 2 is set. */
    @Test
    public void parseAndStartsWith() {
        assertEquals(Long.valueOf(-42), parseLongOrNull("-42"));
        assertNull(parseLongOrNull("1.5"));
        assertNull(parseLongOrNull("abc"));
        // This is one above Long.MAX_VALUE: overflow gives null, not a wrapped value.
        assertNull(parseLongOrNull("9223372036854775808"));
        assertTrue(startsWith("Hello", "he", true, 0, null));
        assertFalse(startsWith("Hello", "he", false, 0, null));
        assertFalse(startsWith("Hello", "he", true, 2, null));
        assertFalse(startsWith("Hello", "x", true, 0, null));
    }
}
