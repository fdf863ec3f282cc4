/*
 * Opens the trending tab after launch and reads its chart and table as strings. chart joins each
 * bar's x label and count, and table joins rank, number and count for the first rows. Both are
 * ranked by count, with ties broken by number, as 3141 coming before 4321 at two each shows. The
 * test then turns the switch on and off, and returns a custom date range as if DateRangeActivity
 * had finished.
 */
package co.fingerjoy.sg4d;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import co.fingerjoy.sg4d.ui.DateRangeActivity;
import co.fingerjoy.sg4d.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class TrendingTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /** Trending: table ranked by count then number, top six charted and highlighted; switch; custom range. */
    @Test
    public void ranksChartsAndAppliesRanges() throws Exception {
        activity = TestSupport.launch();
        click(R.id.nav_trending);
        assertEquals("8888=9 2468=7 1357=6 5678=5 1234=4 0042=3 ", chart());
        assertEquals("1.8888 9|2.2468 7|3.1357 6|4.5678 5|5.1234 4|6.0042 3|7.3141 2|8.4321 2|", table(8));
        RecyclerView list = activity.findViewById(R.id.trending_recycler_view);
        // The table is three header cells plus 30 ranked rows of three.
        assertEquals(3 + 30 * 3, list.getAdapter().getItemCount());
        int primary = activity.getColor(R.color.colorPrimary);
        // Child 3*6+1 is the number cell of the sixth ranked row, 0042, last of the charted six,
        // so it is highlighted; the seventh, 3141, is not.
        assertEquals(primary, ((TextView) list.getChildAt(3 * 6 + 1)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.colorPrimaryText), ((TextView) list.getChildAt(3 * 7 + 1)).getCurrentTextColor());

        click(R.id.trending_switch);
        assertEquals("5678=3 3141=2 4321=2 9021=2 1111=1 1234=1 ", chart());
        assertEquals("1.5678 3|2.3141 2|", table(2));
        click(R.id.trending_switch);

        click(R.id.date_range_button);
        // Robolectric records the started picker, and its extra shows it opens on option 3.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(3, DateRangeActivity.getCurrentIndexExtra(started));
        // receiveResult delivers the picker's answer as onActivityResult would: custom option 0
        // with the range 2026-06-10 to 2026-12-03, which the label then shows.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK,
                DateRangeActivity.createIntent(activity, 0, 1781020800, 1796227200));
        idle();
        assertEquals("2026-06-10 - 2026-12-03", text(R.id.date_range_text_view));
        assertEquals("2468=6 8888=5 1357=4 1234=3 5678=3 0042=2 ", chart());
        assertEquals("1.2468 6|", table(1));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String chart() {
        BarChart chart = activity.findViewById(R.id.trending_chart_view);
        BarDataSet set = chart.getData().getDataSetByIndex(0);
        String s = "";
        for (int i = 0; i < set.getEntryCount(); i++) {
            s += chart.getXAxis().getValueFormatter().getFormattedValue(i) + "=" + (int) set.getEntryForIndex(i).getY() + " ";
        }
        return s;
    }

    /** The first rows of the table as "rank number count|", after a layout pass that creates them. */
    private String table(int rows) {
        RecyclerView list = TestSupport.laidOut(activity.findViewById(R.id.trending_recycler_view));
        String s = "";
        for (int i = 3; i < 3 + rows * 3; i++) {
            // Each row is three cells. The rank cell is joined straight to the number, a space
            // follows the number, and '|' ends the count.
            s += ((TextView) list.getChildAt(i)).getText() + (i % 3 == 0 ? "" : i % 3 == 1 ? " " : "|");
        }
        return s;
    }
}
