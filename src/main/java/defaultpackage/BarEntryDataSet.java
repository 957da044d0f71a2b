package defaultpackage;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * The chart's BarDataSet under the name the chart screens use.
 */
public class BarEntryDataSet extends BarDataSet implements BarDataSetBase<BarEntry> {

    public BarEntryDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
