package app.text;

/**
 * Base class of TextUtilsKt.
 */
public class StringBase {
}
