package defaultpackage;

/**
 * The screen that draws the week's charts; showWeekData is the name WeekBarChartView hands them
 * on under.
 */
public interface ChartItem {

    void showChartData(ChartData chartData);

    default void showWeekData(ChartData chartData) {
        showChartData(chartData);
    }
}
