/*
 * Robolectric tests of the version description assembled through a Firebase ComponentRuntime, and
 * of VersionLookup. Each test starts from TestSupport.reset().
 */
package app.component;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.fingerjoy.sg4d.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class ComponentTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /** VersionInfo joins the runtime's entries, then appends the Settings entries, reread on every call. */
    @Test
    public void versionInfoThroughRuntime() {
        Context context = RuntimeEnvironment.getApplication();
        // Runnable::run runs the runtime's executor work inline on the test thread. Registering
        // the context lets the withContextName component read the package name.
        VersionInfo info = ComponentRuntime.builder(Runnable::run)
                .addComponent(ComponentFactory.fromNameVersion("a", "1.0"))
                .addComponent(ComponentFactory.withContextName("ctx", c -> c.getPackageName()))
                .addComponent(Component.of(context, Context.class))
                .addComponent(VersionInfoProvider.getComponent())
                .build().get(VersionInfo.class);
        String base = info.getDescription();
        // Compared as sets, so the order of the runtime's entries is not checked. Split with limit
        // -1 keeps empty pieces, so a doubled or trailing space would fail the test.
        assertEquals(new HashSet<>(Arrays.asList("a/1.0", "ctx/co.fingerjoy.sg4d")),
                new HashSet<>(Arrays.asList(base.split(" ", -1))));
        Settings.getInstance().getVersions().add(PackageVersion.create("s", "2"));
        Settings.getInstance().getVersions().add(PackageVersion.create("t", "3"));
        // The same info object picks up the two Settings entries added after it was built,
        // appended in insertion order.
        assertEquals(base + " s/2 t/3", info.getDescription());
    }

    /** VersionLookup gives the Kotlin runtime's version. */
    @Test
    public void versionLookup() {
        assertEquals(kotlin.KotlinVersion.CURRENT.toString(), VersionLookup.getVersion());
    }
}
