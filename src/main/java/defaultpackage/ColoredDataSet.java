/*
 * Abstract chart data set whose fill colour is a public mutable field, starting at
 * rgb(255,187,115), which getFillColor returns unchanged, so assigning the field changes what
 * callers see.
 */
package defaultpackage;

import android.graphics.Color;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * Base dataset for all colored DataSets.
 * 彩色数据(上色)集的基类
 */
public abstract class ColoredDataSet<T extends Entry> extends DataSet<T> implements EntryDataSet<T> {

    /**
     * 填充颜色, 默认为浅橙色
     */
    public int fillColor = Color.rgb(255,187,115);

    public ColoredDataSet(List<T> values, String label) {
        super(values, label);
    }

    @Override
    public int getFillColor() {
        return this.fillColor;
    }
}
