/*
 * Shows the user's withdrawal history as a list grouped by day. createPresenters builds the
 * presenter and initData asks it to load; results come back through showRecords or showEmpty.
 * showRecords turns each record's payment timestamp into a date header row (type 1) whenever the
 * day changes, plus a time-and-amount row (type 2), then hands the flat list to the adapter. The
 * back arrow leaves the page, and the detail row switches the host's bottom navigation to tab 1
 * and pops to the root page.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvemex.base.framework.BaseMvpFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.dormelin.go.R;
import com.dormelin.go2.bean.GetMoneyHistoryBean;
import com.dormelin.go2.bean.GetMoneyTimeBean;
import com.dormelin.go2.bean.response.GetMoneyRecordBean;
import com.dormelin.go2.widget.ViewBottomNavigationNew;

import defaultpackage.Analytics;
import defaultpackage.CashRecordView;
import defaultpackage.Presenter;
import defaultpackage.RecordPresenter;
import defaultpackage.SpaceItemDecoration;
import defaultpackage.WithdrawRecordAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Desc：提现记录fragment
 */
public class GetRecordFragment extends BaseMvpFragment implements CashRecordView, View.OnClickListener {

    public RelativeLayout rlEmpty;
    public RecyclerView recyclerView;
    public WithdrawRecordAdapter adapter;
    public RecordPresenter presenter;
    public TextView tvTitle;
    public ImageView ivBack;

    public RelativeLayout rlCashDetail;

    public static GetRecordFragment newInstance() {
        Bundle args = new Bundle();

        GetRecordFragment fragment = new GetRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dm;
    }

    @Override
    public void initImmersion() {
        super.initImmersion();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
        // The presenter is kept in a field so initData can start loading, and adding it to the
        // supplied list registers it with the base fragment.
        presenter = new RecordPresenter(getActivity());
        presenters.add(presenter);
    }

    @Override
    public void initView(View root) {
        recyclerView = root.findViewById(R.id.vc);
        tvTitle = root.findViewById(R.id.a5y);
        tvTitle.setText("提现记录");
        ivBack = root.findViewById(R.id.j4);
        ivBack.setOnClickListener(this);

        rlEmpty = root.findViewById(R.id.tf);
        rlCashDetail = root.findViewById(R.id.su);
        rlCashDetail.setOnClickListener(this);

        //RecyclerView配置
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new WithdrawRecordAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        //加个间隔
        SpaceItemDecoration decoration = new SpaceItemDecoration(getActivity(), recyclerView.getY());
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void initListener(View root) {

    }

    @Override
    public void initData() {
        // showRecords and showEmpty are the view callbacks this fragment offers for the loaded
        // result.
        presenter.loadData();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.j4) {
            handleBackPress();
        } else if (id == R.id.su) {
            // The host activity's layout must contain R.id.by as a ViewBottomNavigationNew, the homes'
            // bar. Otherwise this throws.
            ViewBottomNavigationNew bottomNavigationView = (ViewBottomNavigationNew) getActivity().findViewById(R.id.by);
            // The tab is selected before popToRoot, so the root page shows tab 1 once this page is
            // gone.
            bottomNavigationView.setCurrentTab(1);
            popToRoot();
            Analytics.track("tabShow", "pageEnter", "cashDetailPage");
        }
    }

    /**
     * 返回提现记录结果
     *
     * @param records
     */
    @Override
    public void showRecords(List<GetMoneyRecordBean> records) {
        // Each setVisibility call is mirrored to VdsAgent so the analytics SDK sees the same
        // visibility change.
        rlEmpty.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(rlEmpty, View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);

        List<GetMoneyHistoryBean> getMoneyBeanList = new ArrayList<>();

        // tempDate holds the day of the previous successfully parsed record. It starts empty, so
        // the first parsed record always gets a header. For example, two records on one day
        // followed by one on the next day give header, time, time, header, time.
        String tempDate = "";
        for (int i = 0; i < records.size(); i++) {
            try {
                // Each timestamp must match "yyyy-MM-dd HH:mm:ss". A record that fails to parse
                // throws ParseException, which is caught below, and that record adds no rows.
                SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date d = sdfDate.parse(records.get(i).getPaymentTime());
                SimpleDateFormat sdfDay = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");

                String date = sdfDay.format(d);
                String time = sdfTime.format(d);

                // A header is added only when the day differs from the previous record, so
                // grouping assumes records arrive ordered by time. If the same day appears again
                // later in the list, it gets another header.
                if (date != null && !date.equals(tempDate) && date != "") {
                    GetMoneyHistoryBean getMoneyHistoryBeanDate = new GetMoneyHistoryBean(1, date);
                    getMoneyBeanList.add(getMoneyHistoryBeanDate);
                }

                if (time != null) {
                    GetMoneyTimeBean getMoneyTimeBean = new GetMoneyTimeBean();
                    getMoneyTimeBean.setPaymentTime(time);
                    getMoneyTimeBean.setAmount(records.get(i).getAmount());

                    // Type 2 rows carry only the time of day and the amount; the day comes from
                    // the header above them.
                    GetMoneyHistoryBean getMoneyHistoryBeanTime = new GetMoneyHistoryBean(2, getMoneyTimeBean);
                    getMoneyBeanList.add(getMoneyHistoryBeanTime);
                }


                // This is reached only after a successful parse, so a skipped record does not
                // change the grouping.
                tempDate = date;

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The adapter gets headers and time rows interleaved in display order.
        adapter.setData(getMoneyBeanList);

        if (adapter == null) {
            showEmpty();
            return;
        }
        // An empty record list still hands the adapter an empty list, and then swaps the list for
        // the empty layout.
        if (records == null || records.isEmpty()) {
            showEmpty();
        }
    }

    /**
     * 空页面
     */
    @Override
    public void showEmpty() {
        // This is the exact inverse of the visibility switch at the top of showRecords.
        rlEmpty.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(rlEmpty, View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
    }
}
