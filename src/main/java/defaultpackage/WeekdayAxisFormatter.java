package defaultpackage;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Labels the x axis of a week's chart: x 0 gets the first label, x 1 the second, and so on; an x
 * outside the labels gets none.
 */
public class WeekdayAxisFormatter extends ValueFormatter {

    private final String[] labels;

    public WeekdayAxisFormatter(String[] labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index >= 0 && index < labels.length ? labels[index] : "";
    }
}
