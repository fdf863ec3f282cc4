/*
 * Ranks numbers by how often they occur in draws within a date range, showing the top six as a bar
 * chart and the full ranking in a three-column grid. Every change goes through refreshChart.
 * refreshChart turns rangeOption into startDate and endDate, gets the counts from DrawRepository,
 * sorts their keys into sortedNumbers, gives the first six to the chart and refreshes the adapter.
 * The adapter and the axis formatter both read those shared fields. A range picked in
 * DateRangeActivity comes back through onActivityResult, and the switch also triggers a refresh.
 * onViewCreated must bind the adapter before the first refreshChart, because refreshChart calls
 * getAdapter() on the list.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.fingerjoy.sg4d.R;
import co.fingerjoy.sg4d.ui.DateRangeActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import app.db.DrawRepository;
import util.DateTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TrendingFragment extends Fragment {

    /**
     * The keys of counts, ordered by descending count and then ascending numeric value. Index i is
     * rank i + 1, and for i below 6 it is also the bar's x position.
     */
    private List<String> sortedNumbers;
    /**
     * Maps each number string to how many times it occurs. It is replaced as a whole on every
     * refresh and stays null until the first one.
     */
    private Map<String, Integer> counts;
    private TextView dateRangeText;
    /**
     * 0 means a custom range, 1 to 6 are the preset ranges, and any other value falls back to 90
     * days. The start value 3 selects five years.
     */
    private int rangeOption = 3;
    /**
     * Epoch seconds. For preset options, both bounds are recomputed from the current time on each
     * refresh. For option 0 they come from DateRangeActivity, and they are also sent to it when it
     * opens.
     */
    private int startDate;
    private int endDate;
    private RecyclerView resultList;
    private BarChart trendChart;
    private DividerItemDecoration verticalDivider;
    private DividerItemDecoration horizontalDivider;
    private Switch trendingSwitch;

    public TrendingFragment() {
        // Required empty public constructor
    }

    public static TrendingFragment newInstance() {
        TrendingFragment fragment = new TrendingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void bindAdapter() {
        if (!this.isAdded()) {
            return;
        }

        resultList.setAdapter(new TrendingFragment.TrendingAdapter());
    }

    private void refreshChart() {
        // option 0 is a custom date range
        if (rangeOption == 0) {
            dateRangeText.setText(String.format("%s - %s",
                    DateTimeUtils.formatDate(DateTimeUtils.fromEpochSeconds(startDate)),
                    DateTimeUtils.formatDate(DateTimeUtils.fromEpochSeconds(endDate))));
            counts = DrawRepository.getInstance().countNumbers(startDate, endDate, trendingSwitch.isChecked());
        } else {
            int seconds = 0;

            // endDate is always now for presets. Example: option 2 gives 86400 × 365 × 3 =
            // 94,608,000 seconds, so startDate = endDate − 94,608,000. The 20-year product,
            // 630,720,000, still fits in an int.
            endDate = DateTimeUtils.toEpochSeconds(new Date());
            if (rangeOption == 1) {
                dateRangeText.setText(R.string.date_range_1_year);
                seconds = 86400 * 365;
            } else if (rangeOption == 2) {
                dateRangeText.setText(R.string.date_range_3_years);
                seconds = 86400 * 365 * 3;
            } else if (rangeOption == 3) {
                dateRangeText.setText(R.string.date_range_5_years);
                seconds = 86400 * 365 * 5;
            } else if (rangeOption == 4) {
                dateRangeText.setText(R.string.date_range_10_years);
                seconds = 86400 * 365 * 10;
            } else if (rangeOption == 5) {
                dateRangeText.setText(R.string.date_range_20_years);
                seconds = 86400 * 365 * 20;
            } else if (rangeOption == 6) {
                dateRangeText.setText(R.string.date_range_all_time);
                // the all-time range starts at a fixed date
                seconds = endDate - 517104000;
            } else {
                // Fallback of 90 days, or 7,776,000 seconds. dateRangeText is left unchanged in
                // this case.
                seconds = 86400 * 90;
            }
            startDate = endDate - seconds;

            counts = DrawRepository.getInstance().countNumbers(startDate, endDate, trendingSwitch.isChecked());
        }

        // sort numbers
        this.sortedNumbers = new ArrayList<>(counts.keySet());
        // Unboxes the counts and parses the keys as ints, so every key must be numeric. Example:
        // {"1234":5, "0042":5, "7777":9} sorts to 7777, 0042, 1234.
        Collections.sort(this.sortedNumbers, new Comparator<String>() {
            @Override
            public int compare(String number1, String number2) {
                int count1 = counts.get(number1);
                int count2 = counts.get(number2);
                if (count1 < count2) {
                    return 1;
                } else if (count1 > count2) {
                    return -1;
                }

                int n1 = Integer.parseInt(number1);
                int n2 = Integer.parseInt(number2);
                if (n1 > n2) {
                    return 1;
                } else if (n1 < n2) {
                    return -1;
                }

                return 0;
            }
        });

        // draw bar chart
        List<BarEntry> entries = new ArrayList<BarEntry>();
        // At most six bars, with bar i at x = i. Fewer keys give fewer bars.
        for (int i = 0; i < 6 && i < sortedNumbers.size(); i++) {
            String number = sortedNumbers.get(i);
            Integer count = counts.get(number);
            entries.add(new BarEntry(i, count));
        }

        int primaryColor = getResources().getColor(R.color.colorPrimary);
        // The label is the data set's legend text.
        BarDataSet set = new BarDataSet(entries, "Trending 4D Numbers");
        set.setColor(primaryColor);

        BarData data = new BarData(set);
        // A bar width of 0.6 of one x unit leaves a gap between neighbouring bars.
        data.setBarWidth(0.6f);

        trendChart.setData(data);
        // Widens the x range by half a bar on each side, so the first and last bars are drawn in
        // full.
        trendChart.setFitBars(true);
        trendChart.invalidate();


        // load table
        this.resultList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button button = view.findViewById(R.id.date_range_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the range picker with the current state. Request code 0 is the one
                // onActivityResult checks.
                Intent intent = DateRangeActivity.createIntent(getActivity(), rangeOption, startDate, endDate);
                TrendingFragment.this.startActivityForResult(intent, 0);
            }
        });
        dateRangeText = view.findViewById(R.id.date_range_text_view);
        trendingSwitch = view.findViewById(R.id.trending_switch);
        trendingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshChart();
            }
        });

        trendChart = view.findViewById(R.id.trending_chart_view);
        trendChart.setDrawBarShadow(false);
        trendChart.setDrawValueAboveBar(true);
        trendChart.getDescription().setEnabled(false);
        // Value labels over bars are drawn only while at most six entries are visible, which
        // matches the six bars.
        trendChart.setMaxVisibleValueCount(6);
        trendChart.setPinchZoom(false);
        trendChart.setDrawGridBackground(false);
        trendChart.getAxisRight().setEnabled(false);

        YAxis yAxis = trendChart.getAxisLeft();
        // The y axis starts at zero with a step of 1, so axis labels are whole counts.
        yAxis.setAxisMinimum(0f);
        yAxis.setTextSize(12f);
        yAxis.setGranularity(1f);
        yAxis.setGranularityEnabled(true);

        XAxis xAxis = trendChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(13f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // X labels come from TrendingAxisFormatter, which turns a bar index into its number.
        xAxis.setValueFormatter(new TrendingFragment.TrendingAxisFormatter());

        resultList = view.findViewById(R.id.trending_recycler_view);
        resultList.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        verticalDivider = new DividerItemDecoration(resultList.getContext(),
                GridLayoutManager.VERTICAL);
        verticalDivider.setDrawable(getContext().getResources().getDrawable(R.drawable.ic_draw_divider));
        resultList.addItemDecoration(verticalDivider);

        horizontalDivider = new DividerItemDecoration(resultList.getContext(),
                GridLayoutManager.HORIZONTAL);
        horizontalDivider.setDrawable(getContext().getResources().getDrawable(R.drawable.ic_draw_divider));
        resultList.addItemDecoration(horizontalDivider);

        bindAdapter();
        // Must come after bindAdapter, because refreshChart calls getAdapter() on the list.
        refreshChart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker leaves the range settings unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 0) {
            if (intent == null) {
                return;
            }

            // All three values are replaced. For preset options, refreshChart then recomputes
            // startDate and endDate from the current time.
            rangeOption = DateRangeActivity.getCurrentIndexExtra(intent);
            startDate = DateRangeActivity.getStartDateExtra(intent);
            endDate = DateRangeActivity.getEndDateExtra(intent);

            refreshChart();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState) {
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.setTitle(R.string.title_trending);
        }

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_trending, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Header cells first, then one row of rank, number and count for each entry in counts.
     */
    private class TrendingAdapter extends RecyclerView.Adapter<TrendingFragment.TrendingViewHolder> {

        @Override
        public TrendingFragment.TrendingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            return new TrendingFragment.TrendingViewHolder(layoutInflater, parent);
        }

        @Override
        public int getItemCount() {
            if (counts == null) {
                return 0;
            }

            // Example: four counted numbers give 3 + 4 × 3 = 15 cells. The row count comes from
            // counts, which after a refresh has as many keys as sortedNumbers has entries.
            return 3 + (counts.size() * 3);
        }

        @Override
        public void onBindViewHolder(TrendingFragment.TrendingViewHolder holder, int position) {
            if (position < 3) {
                if (position == 0) {
                    holder.bindText(getResources().getColor(R.color.colorPrimaryText), 16, getContext().getResources().getString(R.string.trending_rank));
                } else if (position == 1) {
                    holder.bindText(getResources().getColor(R.color.colorPrimaryText), 16, getContext().getResources().getString(R.string.trending_number));
                } else {
                    holder.bindText(getResources().getColor(R.color.colorPrimaryText), 16, getContext().getResources().getString(R.string.trending_count));
                }
                return;
            }

            // Example: position 10 gives item 7, so row 2 and column 1, which is the third-ranked
            // number.
            int item = position - 3;
            int row = item / 3;
            int col = item % 3;
            if (row < sortedNumbers.size()) {
                String number = sortedNumbers.get(row);
                Integer count = counts.get(number);
                if (col == 0) {
                    // Rank labels count from 1, so row 2 shows "3.".
                    holder.bindText(getResources().getColor(R.color.colorPrimaryText), 17, String.format(Locale.US, "%d.", row + 1));
                } else if (col == 1) {
                    // The first six numbers, the ones drawn as bars, are highlighted in the
                    // primary colour.
                    if (row < 6) {
                        holder.bindText(getResources().getColor(R.color.colorPrimary), 17, number);
                    } else {
                        holder.bindText(getResources().getColor(R.color.colorPrimaryText), 17, number);
                    }
                } else {
                    holder.bindText(getResources().getColor(R.color.colorPrimaryText), 17, count.toString());
                }
            }
        }
    }

    /**
     * A single text cell, laid out the same way as the cells in StatFragment.
     */
    private class TrendingViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public TrendingViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(
                    R.layout.list_item_draw, parent, false));
            textView = itemView.findViewById(R.id.draw_text_view);
        }

        public void bindText(int color, float textSize, String text) {
            textView.setTextColor(color);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setText(text);
        }
    }

    /**
     * Labels the x axis with the number each bar stands for.
     */
    private class TrendingAxisFormatter extends ValueFormatter {
        public TrendingAxisFormatter() {
        }

        @Override
        public String getFormattedValue(float value) {
            // The float x position is cast to an int index. Positions outside 0 to 5, or past the
            // end of the ranking, get an empty label.
            int index = (int)value;
            if (index < 0 || index >= 6 || index >= sortedNumbers.size()) {
                return "";
            }
            return sortedNumbers.get(index);
        }
    }
}
