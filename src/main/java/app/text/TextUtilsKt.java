package app.text;

/**
 * Static entry points that forward to the string helpers of this package.
 */
public final class TextUtilsKt extends StringBase {
    /**
     * Every method passes its arguments through unchanged, including the trailing int and Object.
     * Callers must supply the values that StringFunctions, NumberParser or StringPrefixMatcher
     * expect, because nothing here checks or adjusts them.
     */
    public static String substringBefore(String str, char c5, String str2, int i5, Object obj) {
        return StringFunctions.substringBefore(str, c5, str2, i5, obj);
    }

    public static String replaceFirst(String str, String str2, String str3, int i5, Object obj) {
        return StringFunctions.replaceFirst(str, str2, str3, i5, obj);
    }

    public static CharSequence trimmed(CharSequence charSequence) {
        return StringFunctions.trimmed(charSequence);
    }

    public static String replace(String str, String str2, String str3, int i5, Object obj) {
        return StringFunctions.replace(str, str2, str3, i5, obj);
    }

    /**
     * The result is the value of StringFunctions.indexOfString as returned, with no mapping
     * applied.
     */
    public static int indexOfString(CharSequence charSequence, String str, int i5, boolean z5, int i6, Object obj) {
        return StringFunctions.indexOfString(charSequence, str, i5, z5, i6, obj);
    }

    public static int indexOfChar(CharSequence charSequence, char c5, int i5, boolean z5, int i6, Object obj) {
        return StringFunctions.indexOfChar(charSequence, c5, i5, z5, i6, obj);
    }

    public static Long parseLongOrNull(String str) {
        return NumberParser.parseLongOrNull(str);
    }

    public static String substringAfter(String str, char c5, String str2, int i5, Object obj) {
        return StringFunctions.substringAfter(str, c5, str2, i5, obj);
    }

    public static boolean startsWith(String str, String str2, boolean z5, int i5, Object obj) {
        return StringPrefixMatcher.startsWith(str, str2, z5, i5, obj);
    }
}
