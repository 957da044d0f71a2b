package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend (the library is not served here): while enabled, the chart
 * writes each data set's label in its first colour below the bars.
 */
public class Legend extends ComponentBase {
}
