package defaultpackage;

import com.github.mikephil.charting.data.Entry;

/**
 * A chart's data set as the colored and bubble data sets see it: the colour it is filled with.
 */
public interface EntryDataSet<T extends Entry> {

    int getFillColor();
}
