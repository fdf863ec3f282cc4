// Stand-in for MPAndroidChart's BarDataSet (the library is not served here).
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Keeps the entries and a color; unlike MPAndroidChart, it drops the label.
 */
public class BarDataSet {
    private final List<BarEntry> entries;
    private int color;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public BarEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
