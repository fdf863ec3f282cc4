/*
 * Opens DateRangeActivity through createIntent with an option and an epoch-second range, clicks
 * its rows and date dialogs, and reads the result it sets before finishing. setUp lays out the
 * list so its rows exist as child views. pick drives one DatePickerDialog, and assertResult
 * decodes the extras with the activity's own getters.
 */
package co.fingerjoy.sg4d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import co.fingerjoy.sg4d.ui.DateRangeActivity;

@RunWith(RobolectricTestRunner.class)
public class DateRangeTest {
    private DateRangeActivity activity;
    private RecyclerView list;

    /** Opens the picker as TrendingFragment does, on option 3 with 2025-03-12 .. 2025-07-02. */
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // These are epoch seconds. The start dialog later opens on 2025-03-12 and the end dialog
        // on 2025-07-02, which shows how the range reaches the pickers.
        activity = Robolectric.buildActivity(DateRangeActivity.class,
                DateRangeActivity.createIntent(Application.getInstance(), 3, 1741708800, 1751385600)).setup().get();
        list = TestSupport.laidOut(activity.findViewById(R.id.date_range_recycler_view));
    }

    /** Date range: the current option is marked; a preset returns its option and the range it was given. */
    @Test
    public void presetReturnsItsOption() {
        assertEquals(7, list.getChildCount());
        for (int i = 0; i < 7; i++) {
            // Only row 3 shows its status icon, matching the option passed in. The other rows are
            // INVISIBLE, not GONE.
            assertEquals(i == 3 ? View.VISIBLE : View.INVISIBLE,
                    list.getChildAt(i).findViewById(R.id.status_icon).getVisibility());
        }
        list.getChildAt(1).performClick();
        // A preset row returns its own index and leaves the range as it came in.
        assertResult(1, 1741708800, 1751385600);
    }

    /** Date range: custom asks the start then the end, each opening on the given date, and returns option 0. */
    @Test
    public void customReturnsPickedDates() {
        list.getChildAt(0).performClick();
        // DatePicker months count from 0, so 2 is March. Here the dialog is moved to 2026-06-10.
        pick(2025, 2, 12, 2026, 5, 10);
        pick(2025, 6, 2, 2026, 11, 3);
        // Trending shows these two values as 2026-06-10 - 2026-12-03; they lie 15206400 seconds,
        // or 176 days, apart.
        assertResult(0, 1781020800, 1796227200);
    }

    /** Date range: back returns no result. */
    @Test
    public void backReturnsNothing() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }

    private void pick(int y0, int m0, int d0, int y, int m, int d) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.getDatePicker();
        assertEquals(y0 + "-" + m0 + "-" + d0, picker.getYear() + "-" + picker.getMonth() + "-" + picker.getDayOfMonth());
        dialog.updateDate(y, m, d);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted, such as the second dialog or the finish, before the next
        // step reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertResult(int option, int start, int end) {
        Intent data = shadowOf(activity).getResultIntent();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(option + " " + start + " " + end, DateRangeActivity.getCurrentIndexExtra(data) + " "
                + DateRangeActivity.getStartDateExtra(data) + " " + DateRangeActivity.getEndDateExtra(data));
    }
}
