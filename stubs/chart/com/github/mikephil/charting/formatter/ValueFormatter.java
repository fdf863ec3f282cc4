// Stand-in for MPAndroidChart's ValueFormatter (the library is not served here).
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
