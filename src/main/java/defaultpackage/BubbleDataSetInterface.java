/*
 * Contract for a data set of BubbleEntry values that also exposes bubble size, icon visibility and
 * icon size.
 */
package defaultpackage;

import com.github.mikephil.charting.data.BubbleEntry;

public interface BubbleDataSetInterface extends EntryDataSet<BubbleEntry> {

    float getBubbleSize();

    boolean isShowIcon();

    float getIconSize();
}
