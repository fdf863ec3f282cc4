package app.component;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds further versions that VersionInfoProvider appends to its description.
 */
public final class Settings {
    private static final Settings INSTANCE = new Settings();

    private final Set<PackageVersion> versions = new LinkedHashSet<>();

    public static Settings getInstance() {
        return INSTANCE;
    }

    /**
     * The live set, in insertion order; empty until a caller adds to it.
     */
    public Set<PackageVersion> getVersions() {
        return versions;
    }
}
