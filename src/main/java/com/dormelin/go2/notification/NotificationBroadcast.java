/*
 * Handles the two actions sent by the notification. The open action logs first-use analytics for
 * NotificationBar and HomePageSportShow, sets the home sport notification flag and starts
 * MainActivity with extra_from 1. The close action stores the closed flag and posts a
 * NotificationCloseEvent on the event bus. Any other action does nothing beyond the VdsAgent call.
 */
package com.dormelin.go2.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dormelin.go2.mvp.view.activity.MainActivity;

import defaultpackage.ConsentManager;
import defaultpackage.EventBus;
import defaultpackage.Logger;
import defaultpackage.NotificationCloseEvent;
import defaultpackage.Analytics;

public class NotificationBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        if (intent.getAction().equals("com.dormelin.stepmoney.notification")) {
            // Each key's first-use flag is queried on its own, so NotificationBar and
            // HomePageSportShow get their own Firstin or UnFirstin value.
            Analytics.trackEvent(
                "NotificationBar",
                "ifFirst",
                ConsentManager.consumeWidgetFirst("NotificationBar") ? "Firstin"
                    : "UnFirstin");
            /**
             * 从通知栏点击进入 计步
             */
            ConsentManager.setHomeSportNotifi(true);

            // The extra entrance property marks this page view as coming from a notification click
            // rather than another entry point.
            Analytics.trackEventTwoProps("HomePageSportShow", "ifFirst",
                ConsentManager.consumeWidgetFirst("HomePageSportShow") ? "Firstin"
                    : "UnFirstin", "entrance", "NotificationBarclick");
            Intent mainIntent = new Intent(context, MainActivity.class);
            // Passes 1 under extra_from, matching the NotificationBarclick entrance logged just
            // above.
            mainIntent.putExtra("extra_from", 1);
            // A receiver's context starts an activity only in a new task.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
        } else if (intent.getAction().equals("com.dormelin.stepmoney.notification.close")) {
            Logger.d("DLog", "getAction:com.dormelin.stepmoney.notification.close");
            // The closed flag is stored before the event is posted.
            ConsentManager.setNotyClosed(true);
            EventBus.getDefault().post(new NotificationCloseEvent());
        }
    }
}
