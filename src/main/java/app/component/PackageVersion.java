/*
 * An immutable pair of a package name and a version string, made only through create. Equality is
 * not overridden, so a set of these can hold equal-looking pairs.
 */
package app.component;

/**
 * A package name with its version.
 */
public final class PackageVersion {
    private final String name;
    private final String version;

    private PackageVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static PackageVersion create(String name, String version) {
        return new PackageVersion(name, version);
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
