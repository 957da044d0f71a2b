package defaultpackage;

/**
 * One packet of the red-envelope rain: its place in the rain and its name.
 */
public class RedRainItem {

    private int index;
    private String name;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
