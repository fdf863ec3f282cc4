package app.component;

import java.util.Iterator;
import java.util.Set;

import o4.r_2;

/**
 * Provides the version information as string.
 */
public class VersionInfoProvider implements VersionInfo {
    private final String summary;
    private final Settings settings;

    VersionInfoProvider(Set<PackageVersion> components, Settings settings) {
        // The summary is built once at construction, while the settings versions are reread on
        // every getDescription call.
        this.summary = joinEntries(components);
        this.settings = settings;
    }

    public static o4.d_2<VersionInfo> getComponent() {
        return o4.d_2.c(VersionInfo.class)
                .b(r_2.l(PackageVersion.class))
                .f(container -> create(container))
                .d();
    }

    private static VersionInfo create(o4.e_2 container) {
        return new VersionInfoProvider(container.b(PackageVersion.class), Settings.getInstance());
    }

    /**
     * Joins entries as "name/version" separated by single spaces, with no trailing space. Order
     * follows the set's iterator, and an empty set gives an empty string.
     */
    private static String joinEntries(Set<PackageVersion> components) {
        StringBuilder summary = new StringBuilder();
        Iterator<PackageVersion> it = components.iterator();
        while(it.hasNext()) {
            PackageVersion component = it.next();
            summary.append(component.getName());
            summary.append('/');
            summary.append(component.getVersion());
            if(it.hasNext()) {
                summary.append(' ');
            }
        }
        return summary.toString();
    }

    @Override
    public String getDescription() {
        // Without further registered entries the summary alone is returned
        if(settings.getVersions().isEmpty()) {
            return summary;
        }
        // Settings entries always follow the fixed summary, separated by one space.
        return summary + " " + joinEntries(settings.getVersions());
    }
}
