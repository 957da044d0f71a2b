package defaultpackage;

import com.dormelin.go2.widget.BarInfoChartsView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;

import java.text.DecimalFormat;

/**
 * The week charts' labels, Monday first, and their fixed look; number formatting for their totals.
 */
public final class ChartUtils {

    public static final String[] labels = BarInfoChartsView.WEEK_DAYS;
    public static final String[] WEEK_LABELS = labels;

    private ChartUtils() {
    }

    /**
     * The number in the DecimalFormat pattern: 1234.56 with "#.0" is "1234.6".
     */
    public static String formatNumber(double number, String pattern) {
        return new DecimalFormat(pattern).format(number);
    }

    /**
     * A fixed, non-interactive bar chart: no description, legend, right axis or zoom; the labels
     * below the bars; the bars from 0.
     */
    public static void initChart(BarChart chart, String[] labels) {
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDrawGridBackground(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new WeekdayAxisFormatter(labels));
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisRight().setEnabled(false);
    }

    public static void setupChart(BarChart chart, String[] labels) {
        initChart(chart, labels);
    }
}
