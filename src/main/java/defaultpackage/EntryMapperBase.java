package defaultpackage;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart's data sets, and the entry that a highlight points at.
 */
public abstract class EntryMapperBase<T extends EntryList> {

    public List<T> dataSets = new ArrayList<>();

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public abstract Entry createEntry(HighlightValue highlight);
}
