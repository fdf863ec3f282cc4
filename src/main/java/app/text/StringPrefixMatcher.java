package app.text;

import kotlin.text.StringsKt;

/**
 * Prefix test through kotlin.text.StringsKt; bit 2 of the mask makes ignore case default to false.
 * The Object is unused.
 */
public final class StringPrefixMatcher {
    public static boolean startsWith(String str, String prefix, boolean ignoreCase, int mask, Object unused) {
        return StringsKt.startsWith(str, prefix, (mask & 2) == 0 && ignoreCase);
    }
}
