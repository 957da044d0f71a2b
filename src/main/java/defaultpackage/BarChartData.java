package defaultpackage;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

import java.util.List;

/**
 * The chart's BarData under the name the chart screens use.
 */
public class BarChartData extends BarData {

    public BarChartData(List<? extends BarDataSet> dataSets) {
        super(dataSets);
    }
}
