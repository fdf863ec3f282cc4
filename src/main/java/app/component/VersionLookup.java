package app.component;

/**
 * Provides access to the version held by {@code kotlin.KotlinVersion.CURRENT}.
 *
 * Produces null if that class is not available at runtime.
 */
public final class VersionLookup {
    /**
     * Callers must handle null. Only a missing class is caught, and other errors propagate.
     */
    public static String getVersion() {
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch(NoClassDefFoundError ignored) {
            // the class may be missing from the build, so null is returned instead
            return null;
        }
    }
}
