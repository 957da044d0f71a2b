package defaultpackage;

/**
 * Asks the home screen to show the tab at this position of its bottom bar.
 */
public class TabSwitchEvent {

    public final int tab;

    public TabSwitchEvent(int tab) {
        this.tab = tab;
    }
}
