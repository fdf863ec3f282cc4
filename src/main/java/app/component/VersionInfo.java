package app.component;

/**
 * Describes the versions in use.
 */
public interface VersionInfo {
    String getDescription();
}
