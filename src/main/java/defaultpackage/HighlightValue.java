package defaultpackage;

/**
 * A highlighted point of a chart: its x and the index of its data set.
 */
public class HighlightValue {

    public float x;

    public int dataSetIndex;

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
