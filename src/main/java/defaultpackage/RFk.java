package defaultpackage;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

import java.util.List;

/**
 * The chart's BarData under its obfuscated name: xf(float) is setBarWidth, xf(boolean)
 * setDrawValues.
 */
public class RFk extends BarData {

    public RFk(List<? extends BarDataSet> dataSets) {
        super(dataSets);
    }

    public void xf(float barWidth) {
        setBarWidth(barWidth);
    }

    public void xf(boolean drawValues) {
        setDrawValues(drawValues);
    }
}
