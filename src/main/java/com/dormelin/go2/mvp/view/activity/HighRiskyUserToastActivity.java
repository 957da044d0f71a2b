/*
 * Blocking notice screen for a user flagged as high risk: opening it records the high user level
 * state in AppStorage, the back key is swallowed, and the close button only posts a CloseEvent,
 * leaving any closing to whatever receives that event.
 */
package com.dormelin.go2.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import butterknife.OnClick;

import com.components.BaseMvpActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.dormelin.go.R;

import defaultpackage.AppStorage;
import defaultpackage.CloseEvent;
import defaultpackage.EventDispatcher;
import defaultpackage.Presenter;

import java.util.List;

public class HighRiskyUserToastActivity extends BaseMvpActivity {

    public static void startActivity(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is set, and Android needs that flag to start an activity from
        // a non-Activity context, so context is expected to be an Activity.
        Intent intent = new Intent(context, HighRiskyUserToastActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a9;
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {

    }

    @Override
    public void initViews() {
        // Runs on every creation, so the stored state is set to true each time the screen opens.
        AppStorage.setHighUserLevelState(true);
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).init();
    }
    @OnClick(R.id.c2)
    public void onCloseClicked() {
        EventDispatcher.getDefault().post(new CloseEvent());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every back key event, so back never closes this screen.
        if( keyCode == KeyEvent.KEYCODE_BACK ){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
