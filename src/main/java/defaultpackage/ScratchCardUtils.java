package defaultpackage;

import com.dormelin.go.R;

import java.util.Random;

/**
 * The icons of the scratch cards: a card's winning icon is one of them at random, and the other
 * icons dealt are drawn from all of them.
 */
public final class ScratchCardUtils {

    private static final int[] ICONS = {R.drawable.scratch_icon_0, R.drawable.scratch_icon_1,
            R.drawable.scratch_icon_2, R.drawable.scratch_icon_3, R.drawable.scratch_icon_4,
            R.drawable.scratch_icon_5, R.drawable.scratch_icon_6, R.drawable.scratch_icon_7};
    private static final Random RANDOM = new Random();

    private ScratchCardUtils() {
    }

    public static int getCardIconType() {
        return RANDOM.nextInt(ICONS.length);
    }

    public static int getRandomLoseIconType() {
        return RANDOM.nextInt(ICONS.length);
    }

    /**
     * The drawable of an icon type.
     */
    public static int getWinIconRes(int iconType) {
        return ICONS[iconType];
    }
}
