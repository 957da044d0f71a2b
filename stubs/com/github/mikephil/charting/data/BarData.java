package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarData (the library is not served here): the data sets a
 * BarChart draws, with the width of a bar in x units (0.85 unless set).
 */
public class BarData {

    private final List<? extends BarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(List<? extends BarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<? extends BarDataSet> getDataSets() {
        return dataSets;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /**
     * Sets whether every data set writes its values above its bars.
     */
    public void setDrawValues(boolean drawValues) {
        for (BarDataSet dataSet : dataSets) {
            dataSet.setDrawValues(drawValues);
        }
    }

    /**
     * Kept for the library's signature: the stand-in chart does not mark tapped bars.
     */
    public void setHighlightEnabled(boolean highlightEnabled) {
    }
}
