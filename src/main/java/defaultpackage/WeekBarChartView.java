/*
 * Builds one week of bar-chart data on a background scheduler and hands it to the view.
 * loadWeekData reads the week's diary items and places each as bars at a weekday index. It pads
 * the missing weekdays with zero bars, computes a step average and a time average, stores
 * everything in the weekData field and emits it. If the work throws, the error consumer fills the
 * same field with zero bars and zero averages and shows that instead. The subscription is
 * registered through addDisposable.
 */
package defaultpackage;

import android.content.Context;

import com.github.mikephil.charting.data.BarEntry;
import com.dormelin.go2.widget.BarInfoChartsView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WeekBarChartView extends BaseManager<ChartItem> implements WeekDataProvider {
    /**
     * Reused across loads and reset each time. The background step and the error consumer both
     * write to it.
     */
    public ChartData weekData;

    @Override
    public void loadWeekData(){
        addDisposable(ApiCall.create(new WeekDataSubscribe<ChartData>() {

            @Override
            public void subscribe(WeekDataEmitter<ChartData> emitter) throws Exception {
                if (weekData == null) weekData = new ChartData();
                weekData.reset();
                int avgStep = 0;
                float avgDistance = 0;
                ArrayList<BarEntry> stepsValues = new ArrayList<>();
                ArrayList<BarEntry> timeValues = new ArrayList<>();
                ArrayList<BarEntry> calValues = new ArrayList<>();
                List<DiaryItem> list = DiaryDataManager.getInstance(getContext()).getWeekData();
                Logger.debug("STEP_QUERY", "weekData:" + list);
                // With no list, every weekday index gets a zero bar in all three series, and both
                // averages stay 0.
                if(list == null){
                    for(int i=0; i< BarInfoChartsView.WEEK_DAYS.length; i++){
                        stepsValues.add(new BarEntry(i, 0));
                        timeValues.add(new BarEntry(i, 0));
                        calValues.add(new BarEntry(i, 0));
                    }
                }else {
                    List<Integer> dayOfWeeks = new ArrayList<>();
                    double allSteps = 0;
                    double allTimes = 0;
                    int count = 0;
                    for (int i=0; i<list.size(); i++){
                        DiaryItem item = list.get(i);
                        // day 1 (Sunday) goes last, the other days shift down by two
                        int weekIndex = item.getDayOfWeek() == 1 ? BarInfoChartsView.WEEK_DAYS.length - 1 :item.getDayOfWeek() - 2;
                        dayOfWeeks.add(weekIndex);
                        // Time is steps times 0.02; for example, 5000 steps gives 100.0.
                        float timeValue = (float) (item.getSteps() * 0.02);
                        allTimes += timeValue;
                        // count includes only days with non-zero time, so the time average covers
                        // active days, while the step average divides by every item.
                        if (timeValue != 0) {
                            count++;
                        }
                        timeValues.add(new BarEntry(weekIndex, timeValue));
                        allSteps += item.getSteps();
                        // stepsValues receives the weight and calValues receives the step count.
                        stepsValues.add(new BarEntry(weekIndex, item.getWeight()));
                        calValues.add(new BarEntry(weekIndex, item.getSteps()));
                    }
                    // When every day is zero, this avoids dividing by zero, and avgDistance
                    // becomes 0.
                    if(count == 0) count = 1;
                    // Truncated toward zero; for example, 3000 and 5000 steps give 4000. An empty
                    // list gives 0.0/0, which is NaN, and the int cast turns that into 0.
                    avgStep = (int) (allSteps / list.size());
                    // For example, times of 60, 100 and 0 give count 2, so the average is 160/2 =
                    // 80.0.
                    avgDistance = (float) (allTimes / count);
                    Logger.debug("STEP_QUERY", "list:" + dayOfWeeks);
                    // Padding bars are appended after the real ones, so the entry lists are not
                    // sorted by index.
                    if(dayOfWeeks.size() < BarInfoChartsView.WEEK_DAYS.length){
                        for(int i=0; i< BarInfoChartsView.WEEK_DAYS.length; i++){
                            if(!dayOfWeeks.contains(i)){
                                stepsValues.add(new BarEntry(i, 0));
                                calValues.add(new BarEntry(i, 0));
                                timeValues.add(new BarEntry(i, 0));
                            }
                        }
                    }
                }
                if (avgDistance > 0) {
                    // Rounds to one decimal place with mode 4, which is ROUND_HALF_UP. For
                    // example, 80.25 becomes 80.3.
                    avgDistance = new BigDecimal(avgDistance).setScale(1, 4).floatValue();
                }
                // The argument order is steps, calories, then time. Step counts go into the
                // calories slot and weights into the steps slot.
                weekData.setData(avgStep, avgDistance, stepsValues, calValues, timeValues);
                Logger.debug("STEP_QUERY", "mWeekData:" + weekData);
                emitter.onNext(weekData);
                emitter.onComplete();

            }
        }).subscribeOn(SchedulerProvider.background()).observeOn(ThreadSchedulers.mainThread()).subscribe(new Consumer<ChartData>() {
            @Override
            public void accept(ChartData weekData) throws Exception {
                // This parameter shadows the field, but it is the same object that was emitted.
                getView().showWeekData(weekData);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
               // The fallback gives the view a full week of zero bars, so the chart still renders
               // after a failure.
               if (weekData == null) weekData = new ChartData();
               weekData.reset();
               ArrayList<BarEntry> stepsValues = new ArrayList<>();
               ArrayList<BarEntry> timeValues = new ArrayList<>();
               ArrayList<BarEntry> calValues = new ArrayList<>();
               for(int i=0; i< BarInfoChartsView.WEEK_DAYS.length; i++){
                   stepsValues.add(new BarEntry(i, 0));
                   timeValues.add(new BarEntry(i, 0));
                   calValues.add(new BarEntry(i, 0));
               }
                weekData.setData(0, 0, stepsValues, calValues, timeValues);
                getView().showWeekData(weekData);
                // The stack trace is printed only after the view has been updated.
                throwable.printStackTrace();
            }
        }));
    }

    public WeekBarChartView(Context context) {
        super(context);
    }
}
