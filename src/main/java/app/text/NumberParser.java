package app.text;

import kotlin.text.StringsKt;

/**
 * Parses numbers through kotlin.text.StringsKt.
 */
public final class NumberParser {
    /**
     * Null when the text is not a decimal long.
     */
    public static Long parseLongOrNull(String str) {
        return StringsKt.toLongOrNull(str);
    }
}
