package defaultpackage;

/**
 * Asks the home screen for the idiom tab, entered as entranceType; hideNavigation shows the idiom
 * page without the bottom bar.
 */
public class IdiomTabEvent {

    public int entranceType;
    public boolean hideNavigation;
}
