// Stand-in for MPAndroidChart's AxisBase (the library is not served here).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;

    /**
     * These five setters are empty here. In MPAndroidChart they set the axis minimum, granularity,
     * axis line and grid lines.
     */
    public void setAxisMinimum(float min) { }

    public void setGranularity(float granularity) { }

    public void setGranularityEnabled(boolean enabled) { }

    public void setDrawAxisLine(boolean enabled) { }

    public void setDrawGridLines(boolean enabled) { }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
