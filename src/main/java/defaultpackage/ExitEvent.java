package defaultpackage;

/**
 * Posted by the exit-retention screens to the home screen: closeApp finishes it (the exit ad has
 * ended), tabIndex is the tab a retention dialog sends the user to (-1 for none), and
 * retainEnabled sends the next back press straight to the exit ad.
 */
public class ExitEvent {

    public boolean closeApp;
    public int tabIndex = -1;
    public boolean retainEnabled;

    public void setExitApp(boolean exitApp) {
        closeApp = exitApp;
    }

    public void setCloseType(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setClose(boolean close) {
        retainEnabled = close;
    }
}
