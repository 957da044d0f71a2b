package defaultpackage;

/**
 * Asks the home screen for the idiom tab, entered as entranceType; hideNavigation shows the idiom
 * page without the bottom bar. The idiom game posts it, without hiding the bar, when the user
 * leaves it (QuizExitEvent is the same under another name).
 */
public class IdiomTabEvent {

    public int entranceType;
    public boolean hideNavigation;

    public IdiomTabEvent(int entranceType, boolean hideNavigation) {
        this.entranceType = entranceType;
        this.hideNavigation = hideNavigation;
    }
}
