/*
 * Drives the search in the statistics tab, where a four-digit number lists the draws it won in,
 * with three cells per row after a header. setUp waits for the first fetch's toast before leaving
 * Home. search types a number, presses the button and lays the list out, and assertError reads the
 * message of the latest dialog. controller lets a test pause and resume the same activity.
 */
package co.fingerjoy.sg4d;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import co.fingerjoy.sg4d.ui.DrawItemActivity;
import co.fingerjoy.sg4d.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StatTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        click(R.id.nav_stat);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(String number) {
        ((TextView) activity.findViewById(R.id.stat_search_edit_text)).setText(number);
    }

    private RecyclerView rows() {
        return TestSupport.laidOut(activity.findViewById(R.id.stat_recycler_view));
    }

    private RecyclerView search(String number) {
        type(number);
        click(R.id.stat_search_button);
        return rows();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private void assertError(int message) {
        assertEquals(activity.getString(message), text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
    }

    /** Search: a winning number's rows, the length and no-result errors, the top-three switch, a row opening its draw. */
    @Test
    public void searchesWins() {
        RecyclerView rv = search("1234");
        // The 15 children are five groups of three: three cells before the first win, then four
        // wins. Cells 3 to 5 hold the first win's date, draw number and prize.
        assertEquals(15, rv.getChildCount());
        assertEquals("04/11/2026", text(rv.getChildAt(3)));
        assertEquals("5212", text(rv.getChildAt(4)));
        assertEquals(activity.getString(R.string.stat_first_prize), text(rv.getChildAt(5)));
        // Three digits give the length error. 9999 has no wins and gives the no-result error.
        search("123");
        assertError(R.string.stat_error_length);
        search("9999");
        assertError(R.string.stat_error_result);
        search("1234");
        click(R.id.stat_switch);
        rv = rows();
        // With the switch on, six children remain, three of them one win of 1234. Its draw number
        // cell opens draw 5212 with the first prize highlighted.
        assertEquals(6, rv.getChildCount());
        rv.getChildAt(4).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawItemActivity.class.getName(), started.getComponent().getClassName());
        DrawItemActivity item = Robolectric.buildActivity(DrawItemActivity.class, started).setup().get();
        assertEquals("Draw No. 5212", text(item.findViewById(R.id.draw_number)));
        assertEquals(item.getColor(R.color.colorPrimary),
                ((TextView) item.findViewById(R.id.first_prize_value)).getCurrentTextColor());
    }

    /** Resuming repeats the search without error dialogs, and only while the switch is off. */
    @Test
    public void resumeRepeatsSearchWhileSwitchOff() {
        Dialog before = ShadowDialog.getLatestDialog();
        type("9999");
        controller.pause().resume();
        // Resuming shows no new dialog even though 9999 has no result, and the list host stays
        // hidden.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.stat_recycler_view_host).getVisibility());
        type("5678");
        controller.pause().resume();
        // 5678 is searched on resume: 18 children, the first three plus five wins.
        assertEquals(18, rows().getChildCount());
        click(R.id.stat_switch);
        type("1234");
        controller.pause().resume();
        // The count is 12, not the 6 that 1234 gives with the switch on, so this resume did not
        // search the typed number.
        assertEquals(12, rows().getChildCount());
    }
}
