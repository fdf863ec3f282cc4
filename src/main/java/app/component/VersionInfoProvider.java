/*
 * Exposes a VersionInfo whose description lists each PackageVersion contributed to the container
 * as name/version pairs separated by spaces. The container creates it through getComponent, which
 * collects that set. The summary is fixed at construction, while the entries from Settings are
 * appended on every getDescription call.
 */
package app.component;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

/**
 * Provides the version information as string.
 */
public class VersionInfoProvider implements VersionInfo {
    private final String summary;
    private final Settings settings;

    VersionInfoProvider(Set<PackageVersion> components, Settings settings) {
        this.summary = joinEntries(components);
        this.settings = settings;
    }

    public static Component<VersionInfo> getComponent() {
        return Component.builder(VersionInfo.class)
                .add(Dependency.setOf(PackageVersion.class))
                .factory(container -> create(container))
                .build();
    }

    private static VersionInfo create(ComponentContainer container) {
        return new VersionInfoProvider(container.setOf(PackageVersion.class), Settings.getInstance());
    }

    /**
     * Entries "a" 1.0 and "b" 2.0 give "a/1.0 b/2.0", in the set iterator's order. An empty set
     * gives an empty string.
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
        // The Settings entries are formatted the same way and follow one space, for example "a/1.0
        // c/3".
        return summary + " " + joinEntries(settings.getVersions());
    }
}
