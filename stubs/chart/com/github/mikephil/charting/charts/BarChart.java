// Stand-in for MPAndroidChart's BarChart (the library is not served here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private BarData data;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These six setters do nothing in this stub, unlike MPAndroidChart, where they change bar
     * shadows, value labels, zoom, grid background and bar fitting.
     */
    public void setDrawBarShadow(boolean enabled) { }

    public void setDrawValueAboveBar(boolean enabled) { }

    public void setMaxVisibleValueCount(int count) { }

    public void setPinchZoom(boolean enabled) { }

    public void setDrawGridBackground(boolean enabled) { }

    public void setFitBars(boolean enabled) { }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    /**
     * One solid bar per entry, its height relative to the largest value, with the x axis
     * formatter's label under it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // This stub draws only the first data set's bars and x labels, with no axes, grid,
        // description or legend, all of which MPAndroidChart also draws.
        if (data == null) {
            return;
        }
        BarDataSet set = data.getDataSetByIndex(0);
        int count = set.getEntryCount();
        float max = 0;
        for (int i = 0; i < count; i++) {
            max = Math.max(max, set.getEntryForIndex(i).getY());
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(xAxis.getTextSize() * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        float slot = getWidth() / (float) count;
        float base = getHeight() - paint.getTextSize() * 1.5f;
        for (int i = 0; i < count; i++) {
            BarEntry entry = set.getEntryForIndex(i);
            float centre = slot * (i + 0.5f);
            float half = slot * data.getBarWidth() / 2;
            paint.setColor(set.getColor());
            canvas.drawRect(centre - half, base * (1 - entry.getY() / max), centre + half, base, paint);
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(entry.getX()), centre,
                    getHeight() - paint.getTextSize() * 0.3f, paint);
        }
    }
}
