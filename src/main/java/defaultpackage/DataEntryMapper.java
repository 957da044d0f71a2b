package defaultpackage;

import com.github.mikephil.charting.data.Entry;

public class DataEntryMapper extends EntryMapperBase<EntryList> {

    /**
     * Get an Entity object for an highlight.
     *
     * @param highlight The highlight to look up.
     * @return Entry object for highlight position.
     */
    @Override
    public Entry createEntry(HighlightValue highlight) {
        // The highlight's x value is truncated to an int and used as the entry index within its
        // data set.
        return getDataSetByIndex(highlight.getDataSetIndex()).getEntryForIndex((int) highlight.getX());
    }
}
