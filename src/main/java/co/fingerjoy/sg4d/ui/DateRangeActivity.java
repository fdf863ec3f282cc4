/*
 * Lets the user choose the trending date range and returns it as an activity result. The request
 * and the result carry the same three extras (option, and start and end in epoch seconds), written
 * by createIntent and read by the three getters. The adapter binds one row per TITLES entry and
 * marks the row equal to the requested option. A click finishes at once, or for the custom row
 * chains two date pickers and then finishes.
 */
package co.fingerjoy.sg4d.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import app.ui.StatusViewHolder;
import app.util.RecyclerViewStyler;
import co.fingerjoy.sg4d.R;
import util.DateTimeUtils;

/**
 * Lists the trending date ranges with the current one marked. A preset returns at once; the
 * custom option asks a start and then an end date. Back returns no result.
 */
public class DateRangeActivity extends AppCompatActivity {
    /**
     * The extra keys shared by the request intent and the result intent.
     */
    private static final String EXTRA_OPTION = "co.fingerjoy.sg4d.date_range_option";
    private static final String EXTRA_START_DATE = "co.fingerjoy.sg4d.start_date";
    private static final String EXTRA_END_DATE = "co.fingerjoy.sg4d.end_date";
    /** Indexed by option, as TrendingFragment numbers them; 0 is the custom range. */
    private static final int[] TITLES = {R.string.date_range_custom, R.string.date_range_1_year,
            R.string.date_range_3_years, R.string.date_range_5_years, R.string.date_range_10_years,
            R.string.date_range_20_years, R.string.date_range_all_time};

    /**
     * Lets pickDate hand back the picked day, so the custom row can open the end picker only after
     * a start is chosen.
     */
    private interface DateCallback {
        void onDate(int epochSeconds);
    }

    /** Dates are epoch seconds. */
    public static Intent createIntent(Context context, int option, int startDate, int endDate) {
        return new Intent(context, DateRangeActivity.class).putExtra(EXTRA_OPTION, option)
                .putExtra(EXTRA_START_DATE, startDate).putExtra(EXTRA_END_DATE, endDate);
    }

    /**
     * A missing option reads as 0, the custom range.
     */
    public static int getCurrentIndexExtra(Intent intent) {
        return intent.getIntExtra(EXTRA_OPTION, 0);
    }

    /**
     * A missing date reads as 0, which pickDate opens as today.
     */
    public static int getStartDateExtra(Intent intent) {
        return intent.getIntExtra(EXTRA_START_DATE, 0);
    }

    public static int getEndDateExtra(Intent intent) {
        return intent.getIntExtra(EXTRA_END_DATE, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.date_range_title);
        setContentView(R.layout.activity_date_range);
        RecyclerView list = findViewById(R.id.date_range_recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewStyler.apply(this, list);
        list.setAdapter(new RecyclerView.Adapter<StatusViewHolder>() {
            @Override
            public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new StatusViewHolder(getLayoutInflater(), parent);
            }

            @Override
            public void onBindViewHolder(StatusViewHolder holder, int position) {
                holder.setTitle(getString(TITLES[position]));
                // Only the row whose position equals the requested option is shown as active.
                holder.setActive(position == getCurrentIndexExtra(getIntent()));
                holder.itemView.setOnClickListener(v -> {
                    // Custom range: start picker, then end picker, then finish. Cancelling either
                    // dialog skips the listener, so the activity stays open with no result set.
                    if (position == 0) {
                        pickDate(getStartDateExtra(getIntent()), start ->
                                pickDate(getEndDateExtra(getIntent()), end -> finishWith(0, start, end)));
                    } else {
                        // A preset passes the incoming start and end through unchanged.
                        finishWith(position, getStartDateExtra(getIntent()), getEndDateExtra(getIntent()));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return TITLES.length;
            }
        });
    }

    /** Opens on the given date (today when 0) and passes the picked day's midnight in Singapore. */
    private void pickDate(int epochSeconds, DateCallback callback) {
        // Uses the Singapore zone, so the dialog opens on the stored day and not on the device's
        // local date.
        Calendar calendar = Calendar.getInstance(DateTimeUtils.ZONE);
        if (epochSeconds > 0) {
            calendar.setTime(DateTimeUtils.fromEpochSeconds(epochSeconds));
        }
        new DatePickerDialog(this, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance(DateTimeUtils.ZONE);
            // clear() zeroes every field, so set() leaves midnight of the picked day. For example,
            // 2026-12-06 becomes 2026-12-05T16:00Z, because Singapore is UTC+8. Without it, the
            // current time of day would leak into the timestamp.
            picked.clear();
            picked.set(year, month, day);
            callback.onDate(DateTimeUtils.toEpochSeconds(picked.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void finishWith(int option, int startDate, int endDate) {
        // The result carries the same extras as the request, so the getters read both.
        setResult(RESULT_OK, createIntent(this, option, startDate, endDate));
        finish();
    }
}
