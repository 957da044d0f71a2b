package defaultpackage;

import com.github.mikephil.charting.data.Entry;

/**
 * A chart's data set as a list of entries.
 */
public interface EntryList {

    Entry getEntryForIndex(int index);
}
