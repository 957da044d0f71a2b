package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis (the library is not served here): the value axis, with a
 * number of labels spread evenly from its minimum to the highest bar. The minimum is the lowest
 * bar's value or 0 unless setAxisMinimum sets it; setGridLineWidth is in dp.
 */
public class YAxis extends AxisBase {

    private int labelCount = 6;
    private Float axisMinimum;
    private float gridLineWidth = 1f;

    /**
     * force is accepted for the library's signature; the labels are always spread evenly.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    public Float getAxisMinimum() {
        return axisMinimum;
    }

    public void setGridLineWidth(float gridLineWidth) {
        this.gridLineWidth = gridLineWidth;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }
}
