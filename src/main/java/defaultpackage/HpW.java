package defaultpackage;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * The chart's BarDataSet under its obfuscated name.
 */
public class HpW extends BarDataSet implements QKQ<BarEntry> {

    public HpW(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    @Override
    public void SF(boolean drawValues) {
        setDrawValues(drawValues);
    }
}
