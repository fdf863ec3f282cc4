package co.fingerjoy.sg4d;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.component.Settings;
import app.db.DrawRepository;
import app.manager.DrawManager;
import app.manager.NextDrawInfo;
import stub.ResultServer;

/** What the tests share: a fresh app state, the results server stand-in, and waiting on the fetch. */
public final class TestSupport {
    /** Forgets what the singletons kept from an earlier test, so each test starts like a fresh install. */
    public static void reset() throws Exception {
        Field repository = DrawRepository.class.getDeclaredField("instance");
        repository.setAccessible(true);
        repository.set(null, null);
        DrawManager.getInstance().clearDraws();
        DrawManager.getInstance().setLoading(false);
        NextDrawInfo.getInstance().setDate(null);
        Settings.getInstance().getVersions().clear();
    }

    /** Starts the stand-in on the port that the app's results_url setting names. */
    public static ResultServer startServer() throws Exception {
        return ResultServer.start(Uri.parse(Application.getInstance().getString(R.string.results_url)).getPort());
    }

    /** Runs the main looper until the condition holds; a fetch answers from a background thread. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean()
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static Fragment currentPage(ViewPager pager) {
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }
}
