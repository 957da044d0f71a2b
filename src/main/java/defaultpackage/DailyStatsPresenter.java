/*
 * Keeps one record per calendar day in DiaryDataManager and feeds the records to a StatsView. Each
 * record holds the day's midnight timestamp, type 0 and the day-of-week value. Work is queued as
 * messages on one Handler: startInitialize posts 1000, which seeds or back-fills records and then
 * posts 1001, which deletes records dated after today and refreshes the view. requestRecords posts
 * 1002, which loads records by offset and shows them or an empty view.
 */
package defaultpackage;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateTime;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class DailyStatsPresenter extends Presenter<StatsView> implements StatsActions {

    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that constructs the
     * presenter, and all database work in MessageCallback runs on that thread.
     */
    public final Handler handler = new Handler(new MessageCallback());

    public DailyStatsPresenter(Context context) {
        super(context);
    }

    public void cancelPending() {
        if (handler != null) {
            // Only a queued 1000 is dropped; pending 1001 and 1002 messages are still delivered.
            handler.removeMessages(1000);
        }
    }

    public void startInitialize() {
        handler.sendEmptyMessage(1000);
    }

    public final void initNewUserRecords() throws ParseException {
        Date todayDate = new Date(System.currentTimeMillis());

        StepCountBean stepCountBean = new StepCountBean();
        int week = CalendarUtils2.getDayOfWeek(todayDate).getValue();
        stepCountBean.setDate(normalizeDate(todayDate).getTime());
        stepCountBean.setType(0);
        stepCountBean.setValue(week);
        AppStorage.setNewUserDate(normalizeDate(todayDate).getTime());
        DiaryDataManager.getInstance(getContext()).insert(stepCountBean);

        // Together with today's record this seeds seven records: today and the six days before it.
        for (int i = 1; i <= 6; i++) {
            StepCountBean stepCountBeanTemp = new StepCountBean();
            DateTime date = CalendarUtils2.addField(todayDate, DateField.DAY_OF_MONTH, -i);
            int weekTemp = CalendarUtils2.getDayOfWeek(date).getValue();
            stepCountBeanTemp.setDate(normalizeDate(date).getTime());
            stepCountBeanTemp.setType(0);
            stepCountBeanTemp.setValue(weekTemp);
            DiaryDataManager.getInstance(getContext()).insert(stepCountBeanTemp);
        }
    }

    public final void initReturningUserRecords() throws ParseException {
        if (AppStorage.consumeSpFirstKey("is_new_user")) {
            initNewUserRecords();
        } else {
            Date date = new Date();

            // Checking today's midnight timestamp first keeps repeated initialisations on the same
            // day from inserting a second record for it.
            if (!DiaryDataManager.getInstance(getContext()).hasRecord(normalizeDate(date).getTime())) {
                //当前日期无数据记录
                int week = CalendarUtils2.getDayOfWeek(date).getValue();
                StepCountBean stepCountBean = new StepCountBean();

                stepCountBean.setDate(normalizeDate(date).getTime());
                stepCountBean.setType(0);
                stepCountBean.setValue(week);
                DiaryDataManager.getInstance(getContext()).insert(stepCountBean);
            }

            Long newUserDate = AppStorage.getNewUserDate();
            Date newUserTimeDate = new Date();
            newUserTimeDate.setTime(newUserDate);

            int daysInterval = DateUtils2.daysBetween(newUserTimeDate, date);

            // Example: a new-user date three days back gives daysInterval 3 and count 10. With 8
            // stored records, offset is 2, so records for yesterday and the day before are
            // inserted. An offset of 0 or less inserts nothing.
            if (daysInterval >= 1) {
                //数据记录少于应有记录，需要补录
                int count = 7 + daysInterval;
                int dataBaseRecordsSize = DiaryDataManager.getInstance(getContext()).getAllRecords().size();
                int offset = count - dataBaseRecordsSize;

                for (int i = 1; i <= offset; i++) {
                    StepCountBean stepCountBeanTemp = new StepCountBean();
                    DateTime dateTemp = CalendarUtils2.addField(date, DateField.DAY_OF_MONTH, -i);

                    int weekTemp = CalendarUtils2.getDayOfWeek(dateTemp).getValue();
                    stepCountBeanTemp.setDate(normalizeDate(dateTemp).getTime());
                    stepCountBeanTemp.setType(0);
                    stepCountBeanTemp.setValue(weekTemp);
                    DiaryDataManager.getInstance(getContext()).insert(stepCountBeanTemp);
                }
            }
        }


        // Reached after either branch, but a ParseException thrown above skips it, so no deletion
        // or view refresh follows.
        handler.sendEmptyMessage(1001);
    }

    public final void deleteOldRecords() {
        Date date = new Date();
        try {
            Date dateNormalize = normalizeDate(date);
            for (StepCountBean stepCountBean : DiaryDataManager.getInstance(getContext()).getAllRecords()) {
                // Only records strictly after today's midnight are removed; today's own record has
                // an equal timestamp and stays.
                if (stepCountBean.getDate() > dateNormalize.getTime()) {
                    DiaryDataManager.getInstance(getContext()).deleteRecord(stepCountBean);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public final Date normalizeDate(Date date) throws ParseException {
        // Formatting to yyyyMMdd and parsing back drops the time of day, so every timestamp within
        // one day becomes the same value.
        return DateUtils2.parse(DateUtils2.format(date, "yyyyMMdd"), "yyyyMMdd");
    }

    public void requestRecords(final int offset) {
        Message message = Message.obtain();
        message.what = 1002;
        message.arg1 = offset;
        handler.sendMessage(message);
    }

    public class MessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1000:
                    try {
                        initReturningUserRecords();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1001:
                    deleteOldRecords();

                    StatsView view1 = getView();
                    if (view1 != null) {
                        view1.refreshView();
                    }
                    break;
                case 1002:

                    int offset = message.arg1;
                    List<StepCountBean> stepCountBeans = DiaryDataManager.getInstance(getContext()).getRecords(offset);

                    // An empty result shows the empty view; with no attached view nothing is
                    // shown.
                    if (getView() != null && stepCountBeans.size() > 0) {
                        getView().showRecords(stepCountBeans);
                    } else if (getView() != null) {
                        getView().showEmptyView();
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler also call its own handleMessage after this
            // callback.
            return false;
        }
    }
}
