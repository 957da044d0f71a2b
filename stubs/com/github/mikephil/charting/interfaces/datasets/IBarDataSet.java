package com.github.mikephil.charting.interfaces.datasets;

/**
 * Stand-in for MPAndroidChart's IBarDataSet (the library is not served here): a data set of bars;
 * setDrawValues sets whether its values are written above its bars.
 */
public interface IBarDataSet {

    void setDrawValues(boolean drawValues);
}
