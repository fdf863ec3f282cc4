package co.fingerjoy.sg4d;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.component.Settings;
import app.db.DrawRepository;
import app.manager.DrawManager;
import app.manager.NextDrawInfo;
import co.fingerjoy.sg4d.ui.MainActivity;
import stub.ResultServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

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

    /** Opens the app as the launcher does and waits until Home's first fetch has answered. */
    public static MainActivity launch() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        return activity;
    }

    /** Gives the list a layout pass, so that its rows exist as child views. */
    public static RecyclerView laidOut(RecyclerView list) {
        int spec = View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 20000, 20000);
        return list;
    }

    public static Fragment currentPage(ViewPager pager) {
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }
}
