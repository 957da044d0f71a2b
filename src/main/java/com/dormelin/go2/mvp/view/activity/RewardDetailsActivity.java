/*
 * Shows a list of reward records in a vertical RecyclerView. startActivity launches the screen.
 * initViews records a show event, wires the back control to finish, sets a fixed title and styles
 * the status bar. It then builds a RewardDetailAdapter and fills it with the records
 * RedEnvelopeManager2 holds. No presenters are registered, so the screen has no presenter-driven
 * updates.
 */
package com.dormelin.go2.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.components.BaseMvpActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.dormelin.go.R;

import defaultpackage.Analytics;
import defaultpackage.Presenter;
import defaultpackage.RedEnvelopeManager2;
import defaultpackage.RewardDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class RewardDetailsActivity extends BaseMvpActivity {

    /**
     * Assigned by RewardDetailsActivity_ViewBinding from the view with this id; it must be bound
     * before initViews runs, because initViews dereferences it.
     */
    @BindView(R.id.u3)
    public RecyclerView mRecyclerView;
    public RewardDetailAdapter adapter;

    public RewardDetailsActivity() {
        new ArrayList<>();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RewardDetailsActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets context be a non-activity context such as the application.
        // SINGLE_TOP reuses an instance already on top of the stack instead of stacking a second
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ag;
    }

    @Override
    public void initViews() {
        Analytics.onEvent("RewardDetailsShow");

        findViewById(R.id.j4).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        ((TextView)findViewById(R.id.a5y)).setText("奖励明细");
        ImmersionBar.with(this)
                .statusBarView(R.id.x2)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .transparentNavigationBar()
                .init();


        LinearLayoutManager llm = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(llm);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new RewardDetailAdapter(this);
        // The adapter gets its data before it is attached, so the first layout pass already has
        // the records to show.
        adapter.setData(RedEnvelopeManager2.getInstance().getRewardRecords());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
    }
}
