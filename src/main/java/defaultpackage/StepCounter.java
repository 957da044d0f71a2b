/*
 * Turns cumulative TYPE_STEP_COUNTER readings into today's step count by subtracting an offset.
 * Count, offset, date, flags, the last sensor reading and the elapsed time of the last update are
 * persisted through StepPrefs. The constructor loads that state and flags an offset recompute on
 * restart or when the saved elapsed time exceeds the current one. It then checks the date,
 * registers a time broadcast receiver and notifies the listener. Each sensor event chooses between
 * a full reset, where the reading becomes the offset, and a recompute, where the offset is chosen
 * so the saved count carries on. checkDateChange runs at construction, on every notify and on each
 * time broadcast, and zeroes the count when the formatted day changes or forceReset is set.
 */
package defaultpackage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class StepCounter implements SensorEventListener {

    /**
     * 计步偏移, 当天步数 = sensor返回的总步数 - 偏移
     */
    public int stepOffset = 0;
    /**
     * Today's count in memory; it is written to StepPrefs after every sensor reading and on each
     * day reset.
     */
    public int stepCount = 0;
    public String date;
    /**
     * needsReset makes the next reading the new offset. newDayPending makes the next reading
     * recompute the offset so the saved count carries on. awaitingFirstReading limits the reboot
     * check to the first reading.
     */
    public boolean needsReset = true, newDayPending = false, awaitingFirstReading = true,
            forceReset = false, restart = false;
    public long lastUpdateCount = 0L;
    public Context context;
    public StepCountListener listener;
    public BroadcastReceiver timeReceiver;

    public StepCounter(Context context, StepCountListener listener, boolean forceReset, boolean restart) {
        this.context = context;
        this.forceReset = forceReset;
        this.restart = restart;
        this.listener = listener;
        StepSession.sync(this.context);
        stepCount = (int) StepPrefs.getStepCount(this.context);
        needsReset = StepPrefs.getNeedsReset(this.context);
        date = StepPrefs.getDate(this.context);
        stepOffset = (int) StepPrefs.getStepOffset(this.context);
        newDayPending = StepPrefs.getNewDayPending(this.context);

        boolean isNewDay = isNewDay();
        // 如果进入新的一天, 则同步位移
        if (this.restart || isNewDay) {
            newDayPending = true;
            StepPrefs.saveNewDayPending(this.context, newDayPending);
        }

        checkDateChange();

        registerTimeReceiver();
        notifyListener();

        // Starts the five-minute (300000 ms) handler cycle, dropping any message already queued.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 300000L);
    }

    public final void registerTimeReceiver() {

        // 广播接收器——检查日期是否变化
        IntentFilter filter = new IntentFilter();
        // 时间跳转(每分钟触发)
        filter.addAction(Intent.ACTION_TIME_TICK);
        // 跨天
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        BroadcastReceiver br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                VdsAgent.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if (Intent.ACTION_TIME_TICK.equals(action)
                        || Intent.ACTION_TIME_CHANGED.equals(action)
                        || Intent.ACTION_DATE_CHANGED.equals(action)) {
                    checkDateChange();
                }
            }
        };
        context.registerReceiver(br, filter);
        // The registered receiver is kept in timeReceiver.
        timeReceiver = br;
    }

    /**
     * 首次读数时, 判断手机是否重启过
     *
     * @param eventCounts 系统传感器获取的步数
     * @return 首次读数小于上次保存的传感器步数时返回true
     */
    public final boolean checkFirstReading(int eventCounts) {
        // Example: if the saved last sensor count is 5000 and the first reading is 300, the count
        // went backwards, so this returns true. Every later call returns false.
        boolean ret = false;
        if (awaitingFirstReading) {

            awaitingFirstReading = false;

            if (eventCounts < StepPrefs.getLastSensorCount(context)) {
                //表示手机重启,则开启新计步会话,并且保留当前计步数据
                ret = true;
            }
        }
        return ret;
    }

    // 上次保存的开机时长大于当前开机时长
    public final boolean isNewDay() {
        // SystemClock.elapsedRealtime restarts from zero at boot, so a saved value larger than the
        // current one means the device rebooted since the last update.
        return StepPrefs.getLastUpdateTime(context) > SystemClock.elapsedRealtime();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            int eventCounts = (int) event.values[0];

            // needsReset takes precedence. Because of short-circuiting, checkFirstReading is
            // skipped while needsReset or newDayPending is handled, so awaitingFirstReading stays
            // true until a later reading.
            if (needsReset) {
                resetOffset(eventCounts);
            } else if (newDayPending || checkFirstReading(eventCounts)) {
                // Example: saved count 3000 and reading 200 after a reboot give offset -2800, so
                // the count stays 3000 and a next reading of 250 yields 3050.
                computeOffset(eventCounts);
            }

            stepCount = eventCounts - stepOffset;
            // Example: offset 5000 and reading 300 give -4700, so resetOffset makes 300 the offset
            // and zeroes the count.
            if (stepCount < 0) { // 这种情况表示手机重启了?
                resetOffset(eventCounts);
            }
            StepPrefs.saveStepCount(context, (float) stepCount);
            // 保存本次更新时的开机时长
            StepPrefs.saveLastUpdateTime(context, SystemClock.elapsedRealtime());
            StepPrefs.saveLastSensorCount(context, eventCounts);
            float sensorSteps = event.values[0];
            notifyListener();

            // After the first reading since start or since a day reset, the next handler message
            // is pulled forward to 800 ms.
            if (lastUpdateCount == 0) {
                // 首次读数后尽快调度一次
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 800L);
            }

            lastUpdateCount++;

        }
    }


    /**
     * 定时的handler, 每5分钟重新调度一次
     * <br>
     */
    public final Handler handler = new Handler(new Handler.Callback() {
        // Message 0 only reschedules itself five minutes later; returning false leaves the message
        // to the handler's own handling.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 300000L);
                    break;

            }
            return false;
        }
    });

    public final void notifyListener() {
        // Checks the date first so the listener receives a count that already reflects any day
        // reset.
        checkDateChange();
        if (listener != null) {
            listener.onStepCountChanged(stepCount);
        }
    }


    public final void computeOffset(int eventCounts) {
        // Reads the saved count rather than the in-memory one, so the count continues from what
        // was persisted.
        stepOffset = eventCounts - (int) StepPrefs.getStepCount(context);
        StepPrefs.saveStepOffset(context, stepOffset);
        newDayPending = false;
        StepPrefs.saveNewDayPending(context, newDayPending);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Zeroes the count in memory only; the caller persists it afterwards.
     */
    public final void resetOffset(int eventCounts) {
        stepCount = 0;
        stepOffset = eventCounts;
        StepPrefs.saveStepOffset(context, stepOffset);
        needsReset = false;
        StepPrefs.saveNeedsReset(context, needsReset);
    }

    public final String todayDate() {
        return DateChecker.formatNow("yyyy-MM-dd");
    }


    /**
     * Overwrites the in-memory count with the persisted value.
     */
    public int getStepCountFromStore() {
        stepCount = (int) StepPrefs.getStepCount(context);
        return stepCount;
    }

    /**
     * 检查date是否变化, 如果没有变化, 啥也不干.
     * 跨天, 或change, 则清零
     */
    public final synchronized void checkDateChange() {
        // Compares formatted day strings; a null date loaded from StepPrefs always counts as
        // changed.
        boolean dateChanged = !todayDate().equals(date);

        // The offset is not touched here; needsReset makes the next sensor reading become the new
        // offset.
        if (dateChanged || forceReset) {
            StepSession.sync(context);
            needsReset = true;
            StepPrefs.saveNeedsReset(context, needsReset);
            date = todayDate();
            StepPrefs.saveDate(context, date);
            // Cleared because needsReset supersedes the recompute path on the next reading.
            newDayPending = false;
            StepPrefs.saveNewDayPending(context, newDayPending);
            restart = false;
            forceReset = false;
            stepCount = 0;
            StepPrefs.saveStepCount(context, (float) stepCount);
            lastUpdateCount = 0;
            if (listener != null) {
                listener.onStepCountReset();
            }
        }
    }
}
