package defaultpackage;

/**
 * Loads the week's chart data and hands it to the screen.
 */
public interface WeekDataProvider {

    void loadWeekData();
}
