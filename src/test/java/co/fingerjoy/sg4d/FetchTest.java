/*
 * Runs MainActivity against the local results server and checks what a fetch saves and tells the
 * user. Each fetch ends in a toast, so expectToast waits on the toast count, then checks the text
 * and that the loading dialog is closed. The repository's draw count shows what was saved. The
 * later tests start a fetch and then leave Home or rotate before its answer is handled.
 */
package co.fingerjoy.sg4d;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.db.DrawRepository;
import co.fingerjoy.sg4d.ui.MainActivity;
import stub.ResultServer;

@RunWith(RobolectricTestRunner.class)
public class FetchTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    private static void expectToast(int count, String text) throws InterruptedException {
        // The fetch answers from a background thread, so the looper idles until the count-th toast
        // appears. Using the count tells a new toast apart from an earlier one with the same text.
        TestSupport.idleUntil(() -> ShadowToast.shownToastCount() == count);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Fetch: new draws saved and shown with the next draw date ("New Result"); none new gives "Latest Result"; no server "Failed with Error". */
    @Test
    public void fetchesOnOpenAndOnRefresh() throws Exception {
        MainActivity activity;
        ResultServer server = TestSupport.startServer();
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            expectToast(1, "New Result");
            // After the first fetch 17 draws are saved. The seeded newest draw was 5214, and the
            // first page now shows 5217.
            assertEquals(17, DrawRepository.getInstance().countDraws());
            View page = TestSupport.currentPage(activity.findViewById(R.id.draw_container)).getView();
            assertEquals("Draw No. 5217", ((TextView) page.findViewById(R.id.draw_number)).getText().toString());
            assertEquals("Next Draw: 2026-12-16", ((TextView) page.findViewById(R.id.next_draw)).getText().toString());
            shadowOf(activity).clickMenuItem(R.id.menu_item_refresh);
            // A second refresh, with the server still running, finds no new draws.
            expectToast(2, "Latest Result");
        } finally {
            server.stop();
        }
        // The server has stopped by now, so this refresh fails and the third toast reports the
        // error.
        shadowOf(activity).clickMenuItem(R.id.menu_item_refresh);
        expectToast(3, "Failed with Error");
    }

    /** Fetch answering after Home was left: the new draws are saved, the dialog is gone, and nothing crashes. */
    @Test
    public void fetchAnsweredAfterLeavingHome() throws Exception {
        // The app is launched before the server starts, so its opening fetch finds no server and
        // only the refresh below can bring the count to 17.
        MainActivity activity = TestSupport.launch();
        ResultServer server = TestSupport.startServer();
        try {
            shadowOf(activity).clickMenuItem(R.id.menu_item_refresh);
            activity.findViewById(R.id.nav_stat).performClick();
            activity.getSupportFragmentManager().executePendingTransactions();
            TestSupport.idleUntil(() -> DrawRepository.getInstance().countDraws() == 17);
        } finally {
            server.stop();
        }
        assertEquals(17, DrawRepository.getInstance().countDraws());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Only the toast from launch was shown: the answer that came after leaving Home adds none.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** Fetch answering after a rotation: the recreated Home shows the newest draw and tells of it. */
    @Test
    public void fetchAnsweredAfterRotation() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits out the opening fetch, made with no server running, so the refresh below is the
        // one that brings new draws.
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        ResultServer server = TestSupport.startServer();
        try {
            shadowOf(controller.get()).clickMenuItem(R.id.menu_item_refresh);
            controller.recreate();
            expectToast(2, "New Result");
        } finally {
            server.stop();
        }
        View page = TestSupport.currentPage(controller.get().findViewById(R.id.draw_container)).getView();
        assertEquals("Draw No. 5217", ((TextView) page.findViewById(R.id.draw_number)).getText().toString());
    }
}
