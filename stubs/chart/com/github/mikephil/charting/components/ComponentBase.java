// Stand-in for MPAndroidChart's ComponentBase (the library is not served here).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    private float textSize = 10f;
    private int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) { }

    /** Size in dp. */
    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
