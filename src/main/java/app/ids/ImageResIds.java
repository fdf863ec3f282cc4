/*
 * Holds one integer constant, set once in a static initializer.
 */
package app.ids;

public final class ImageResIds {
    public static final int imageResId;

    static {
        imageResId = 2131231288;
    }
}
