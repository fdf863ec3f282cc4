// Stand-in for MPAndroidChart's BarData (the library is not served here).
package com.github.mikephil.charting.data;

public class BarData {
    private final BarDataSet[] dataSets;
    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = dataSets;
    }

    public BarDataSet getDataSetByIndex(int index) {
        return dataSets[index];
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }
}
