package defaultpackage;

/**
 * One icon under a scratch card's surface.
 */
public class ScratchCard {

    private final int iconType;

    public ScratchCard(int iconType) {
        this.iconType = iconType;
    }

    public int getIconType() {
        return iconType;
    }
}
