package defaultpackage;

/**
 * A data set of bars as the chart screens set it up: whether its values are written, and its
 * colours.
 */
public interface BarDataSetBase<T> {

    void setDrawValues(boolean drawValues);

    void setColors(int... colors);
}
