package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's AxisBase (the library is not served here): an axis with its
 * labels, and grid lines across the chart at them while setDrawGridLines(true).
 */
public abstract class AxisBase extends ComponentBase {

    private boolean drawGridLines = true;

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }
}
