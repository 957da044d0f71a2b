/*
 * Dialog that offers a daily sign-in reminder in the device calendar. On open it makes the status
 * bar transparent, tracks the pop-up being shown and clears the first-sign flag. The open button
 * requests calendar read and write permission. If the permission is granted, an event is added for
 * 08:00 of the current day and the dialog closes; if not, a message is shown and the dialog stays
 * open. The permission subscription is kept so onDestroyView can dispose of it.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvemex.base.framework.BaseMvpDialogFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.dormelin.go.R;

import defaultpackage.AppStorage;
import defaultpackage.CalendarUtils;
import defaultpackage.DateUtils2;
import defaultpackage.Analytics;
import defaultpackage.SubscriptionHandle;
import defaultpackage.PermissionRequest;
import defaultpackage.Presenter;

import java.util.Calendar;
import java.util.List;

public class SignRemideFragment extends BaseMvpDialogFragment {


    @BindView(R.id.x2)
    public View statusBarView;
    /**
     * Set by onTvOpenClicked; disposed in onDestroyView so the permission callback does not run
     * after the view is gone.
     */
    public SubscriptionHandle remindDisposable;

    @Override
    public void createPresenters(List<Presenter> presenters) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.e8;
    }

    @Override
    public void initListener(View contentView) {

    }

    @Override
    public void initView(View rootView) {
        ImmersionBar.with(this)
                .transparentStatusBar() // 透明状态栏
                .statusBarView(statusBarView)
                .init();
        Analytics.track("checkInRemindSHow");
    }

    @Override
    public void initData() {
        AppStorage.clearFirstSign();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No frame and a no-title light theme make the dialog fill the window instead of the
        // default framed dialog.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Light_NoTitleBar);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (remindDisposable != null && !remindDisposable.isDisposed()) {
            remindDisposable.dispose();
        }
    }

    @OnClick(2131296637)
    public void onIvCloseClicked() {
        Analytics.track("checkInRemindClick", "checkInRemindClickResult", "closecheckinremind");
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.a87)
    public void onTvOpenClicked() {
        Analytics.track("checkInRemindClick", "checkInRemindClickResult", "openCheckInRemind");
        // The callback receives whether both calendar permissions were granted; only when they are
        // does it add the event and close.
        remindDisposable = new PermissionRequest(this)
                .permissions("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")
                .request(b -> {
                    if (b) {
                        addCheckInCalendarEvent();
                        dismissAllowingStateLoss();
                    } else {
                        onFailure("签到提醒需要开启日历读写权限！");
                    }
                });
    }

    /**
     * Sets today's date to 08:00:00.000 and uses that instant as both start and end. For example,
     * if it is now 15:30, the event is still placed at 08:00 on the same day. On success it saves
     * today's date as "yyyy-MM-dd" and tracks the opening; the outcome text is shown through
     * onFailure in both cases.
     */
    public final void addCheckInCalendarEvent() {
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        boolean result = CalendarUtils.addEvent(getActivity(), "【计步进宝软件】签到啦，一大波金币在等你拿~", "每天签到打卡，连续金币领不停", calendar.getTimeInMillis(), calendar.getTimeInMillis());
        if (result) {
            AppStorage.setSignRemindTime(DateUtils2.format("yyyy-MM-dd"));
            onFailure("签到提醒已开启！");
            Analytics.track("checkInRemindEntranceClick");
            Analytics.track("chickInRemingOpen", "remingOpen", "settingPage");
        } else {
            onFailure("请在权限管理中开启日历读写权限");
        }
    }
}
