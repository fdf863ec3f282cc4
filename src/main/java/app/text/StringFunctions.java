package app.text;

import kotlin.text.StringsKt;

/**
 * String helpers that hand the work to kotlin.text.StringsKt. The trailing int is a default-argument
 * mask: bit {@code 1 << k} set means the k-th argument after the receiver takes its default
 * (missing-delimiter value: the receiver; start index: 0; ignore case: false). The Object is unused.
 */
public final class StringFunctions {
    public static String substringBefore(String str, char delimiter, String missing, int mask, Object unused) {
        return StringsKt.substringBefore(str, delimiter, (mask & 2) != 0 ? str : missing);
    }

    public static String substringAfter(String str, char delimiter, String missing, int mask, Object unused) {
        return StringsKt.substringAfter(str, delimiter, (mask & 2) != 0 ? str : missing);
    }

    /**
     * Old and new value have no default and ignore case is not passed, so it is always false and
     * the mask changes nothing.
     */
    public static String replaceFirst(String str, String oldValue, String newValue, int mask, Object unused) {
        return StringsKt.replaceFirst(str, oldValue, newValue, false);
    }

    /**
     * Replaces every occurrence; the mask changes nothing, as for replaceFirst.
     */
    public static String replace(String str, String oldValue, String newValue, int mask, Object unused) {
        return StringsKt.replace(str, oldValue, newValue, false);
    }

    public static CharSequence trimmed(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static int indexOfString(CharSequence text, String str, int start, boolean ignoreCase, int mask, Object unused) {
        return StringsKt.indexOf(text, str, (mask & 2) != 0 ? 0 : start, (mask & 4) == 0 && ignoreCase);
    }

    public static int indexOfChar(CharSequence text, char c, int start, boolean ignoreCase, int mask, Object unused) {
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : start, (mask & 4) == 0 && ignoreCase);
    }
}
