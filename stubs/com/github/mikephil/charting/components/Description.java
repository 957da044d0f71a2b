package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description (the library is not served here): the chart's
 * description label, "Description Label" in the bottom right corner while enabled.
 */
public class Description extends ComponentBase {

    public String getText() {
        return "Description Label";
    }
}
