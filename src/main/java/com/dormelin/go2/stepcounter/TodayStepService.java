package com.dormelin.go2.stepcounter;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.dormelin.go.R;

import org.greenrobot.eventbus.ThreadMode;

import defaultpackage.AppStorage;
import defaultpackage.EventBus;
import defaultpackage.EventHandler;
import defaultpackage.NotificationCloseEvent;
import defaultpackage.StepCountListener;
import defaultpackage.StepCounter;
import defaultpackage.StepCounterService;

/**
 * Counts today's steps in the background: StepCounter turns the step-counter sensor's readings
 * into today's count, kept across restarts of the service and back to zero on a new day. The
 * screens bind to it through StepCounterService. As a foreground service it shows the ongoing
 * step notification: a tap sends com.dormelin.stepmoney.notification, its close button
 * com.dormelin.stepmoney.notification.close, both to NotificationBroadcast; stopCounting, and the
 * close (NotificationCloseEvent), take the notification down while counting goes on, and a start
 * while the close is stored (AppStorage.isNotyClosed()) takes it down again at once. A start from
 * the boot receiver (extra intent_name_boot) tells StepCounter that the device restarted.
 */
public class TodayStepService extends Service implements StepCountListener {

    public static final String ACTION_NOTIFICATION = "com.dormelin.stepmoney.notification";
    public static final String ACTION_NOTIFICATION_CLOSE = "com.dormelin.stepmoney.notification.close";
    private static final String CHANNEL_ID = "step_counter";
    private static final int NOTIFICATION_ID = 1;

    private StepCounter stepCounter;
    private int todaySteps;
    private boolean notificationShown;

    private final StepCounterService.Stub binder = new StepCounterService.Stub() {
        @Override
        public int getTodaySteps() {
            return todaySteps;
        }

        @Override
        public void stopCounting() {
            closeNotification();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startCounting(intent != null && intent.getBooleanExtra("intent_name_boot", false));
        notificationShown = true;
        // A foreground start (the boot receiver's) must go to the foreground before it may leave it.
        startForeground(NOTIFICATION_ID, buildNotification());
        if (AppStorage.isNotyClosed()) {
            closeNotification();
        }
        return START_STICKY;
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onCloseNotifyEvent(NotificationCloseEvent event) {
        closeNotification();
    }

    @Override
    public IBinder onBind(Intent intent) {
        startCounting(false);
        return binder;
    }

    private void closeNotification() {
        notificationShown = false;
        stopForeground(true);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (stepCounter != null) {
            ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(stepCounter);
            unregisterReceiver(stepCounter.timeReceiver);
            stepCounter.handler.removeMessages(0);
        }
        super.onDestroy();
    }

    private void startCounting(boolean afterBoot) {
        if (stepCounter != null) {
            return;
        }
        stepCounter = new StepCounter(this, this, false, afterBoot);
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor != null) {
            sensorManager.registerListener(stepCounter, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onStepCountChanged(int stepCount) {
        todaySteps = stepCount;
        if (notificationShown) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, buildNotification());
        }
    }

    @Override
    public void onStepCountReset() {
        onStepCountChanged(0);
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, getString(R.string.step_notification_channel), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.step_notification_icon)
                .setContentTitle(getString(R.string.step_notification_title))
                .setContentText(getString(R.string.step_notification_text, todaySteps))
                .setOngoing(true)
                .setContentIntent(broadcast(ACTION_NOTIFICATION))
                .addAction(0, getString(R.string.step_notification_close), broadcast(ACTION_NOTIFICATION_CLOSE))
                .build();
    }

    private PendingIntent broadcast(String action) {
        Intent intent = new Intent(action).setPackage(getPackageName());
        return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
