/*
 * Launches the app with the seeded draws loaded and checks the Home pager. page reads a text view
 * from whichever fragment the ViewPager currently shows. click idles the main looper so the
 * navigation it posts takes effect before the next check.
 */
package co.fingerjoy.sg4d;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.manager.DrawManager;
import co.fingerjoy.sg4d.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        activity = TestSupport.launch();
    }

    private String page(int id) {
        View view = TestSupport.currentPage(activity.findViewById(R.id.draw_container)).getView();
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Start and Home: the newest seeded draw on the first page; paging past the tenth draw loads the next page. */
    @Test
    public void showsNewestDrawAndPages() {
        // These are the values of the newest seeded draw, 5214, in the order of the ids below.
        String[] expected = {"Draw No. 5214", "2026-12-03", "9609", "5678", "8888", "7361", "8105"};
        int[] ids = {R.id.draw_number, R.id.draw_date, R.id.first_prize_value, R.id.second_prize_value,
                R.id.third_prize_value, R.id.starter_prize_1, R.id.consolation_prize_1};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], page(ids[i]));
        }
        // The first load keeps 10 draws. Moving to index 10, the eleventh draw, loads 4 more, and
        // that page shows 5214 minus 10, which is draw 5204.
        assertEquals(10, DrawManager.getInstance().size());
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.draw_container)).setCurrentItem(10, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(14, DrawManager.getInstance().size());
        assertEquals("Draw No. 5204", page(R.id.draw_number));
    }

    /** HomeFragment does not fetch again when recreated after a load, and still shows the draws. */
    @Test
    public void recreatedHomeDoesNotFetchAgain() {
        Dialog loading = ShadowDialog.getLatestDialog();
        click(R.id.nav_stat);
        click(R.id.nav_home);
        // The latest dialog is still the one from launch, so returning to Home made no new loading
        // dialog and started no fetch.
        assertSame(loading, ShadowDialog.getLatestDialog());
        assertEquals("Draw No. 5214", page(R.id.draw_number));
    }
}
