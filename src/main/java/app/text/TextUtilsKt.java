/*
 * Static forwarding methods. Each passes every argument unchanged, including mask and unused, to
 * StringFunctions, NumberParser or StringPrefixMatcher, and returns that result untouched, adding
 * no checks of its own.
 */
package app.text;

/**
 * Static entry points that forward to the string helpers of this package.
 */
public final class TextUtilsKt extends StringBase {
    public static String substringBefore(String str, char delimiter, String missing, int mask, Object unused) {
        return StringFunctions.substringBefore(str, delimiter, missing, mask, unused);
    }

    public static String replaceFirst(String str, String oldValue, String newValue, int mask, Object unused) {
        return StringFunctions.replaceFirst(str, oldValue, newValue, mask, unused);
    }

    public static CharSequence trimmed(CharSequence text) {
        return StringFunctions.trimmed(text);
    }

    public static String replace(String str, String oldValue, String newValue, int mask, Object unused) {
        return StringFunctions.replace(str, oldValue, newValue, mask, unused);
    }

    /**
     * indexOfString and indexOfChar share one shape: start and ignoreCase come before mask and
     * unused, and the int from StringFunctions is returned as is.
     */
    public static int indexOfString(CharSequence text, String str, int start, boolean ignoreCase, int mask, Object unused) {
        return StringFunctions.indexOfString(text, str, start, ignoreCase, mask, unused);
    }

    public static int indexOfChar(CharSequence text, char c, int start, boolean ignoreCase, int mask, Object unused) {
        return StringFunctions.indexOfChar(text, c, start, ignoreCase, mask, unused);
    }

    /**
     * The boxed Long is passed on as is, so any null the parser gives reaches the caller; unboxing
     * it to long would throw a NullPointerException.
     */
    public static Long parseLongOrNull(String str) {
        return NumberParser.parseLongOrNull(str);
    }

    public static String substringAfter(String str, char delimiter, String missing, int mask, Object unused) {
        return StringFunctions.substringAfter(str, delimiter, missing, mask, unused);
    }

    /**
     * The only prefix test here; it goes to StringPrefixMatcher rather than StringFunctions, with
     * ignoreCase passed through.
     */
    public static boolean startsWith(String str, String prefix, boolean ignoreCase, int mask, Object unused) {
        return StringPrefixMatcher.startsWith(str, prefix, ignoreCase, mask, unused);
    }
}
