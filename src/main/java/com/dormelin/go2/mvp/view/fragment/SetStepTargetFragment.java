/*
 * Shows a dialog where the user picks a daily step target from configured options and saves it.
 * onCreate reads the current target from the arguments, and createPresenters builds the storage
 * and config helpers. initView wires the picker and both buttons, and initData fills the picker
 * from the step config and preselects the current target. The picker listener records the choice
 * in selectedStep, and confirm saves it, or the middle option when nothing was picked.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.evvemex.base.framework.BaseMvpDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dormelin.go.R;
import com.dormelin.go2.bean.response.ConfigResponse;
import com.dormelin.go2.widget.PickerScrollView;
import com.dormelin.go2.widget.Pickers;

import defaultpackage.AccountHelper;
import defaultpackage.MineView;
import defaultpackage.PickerContract;
import defaultpackage.Presenter;
import defaultpackage.StepRewardManager;
import defaultpackage.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置目标步数弹框
 */
public class SetStepTargetFragment extends BaseMvpDialogFragment implements View.OnClickListener, PickerContract, MineView {

    public PickerScrollView pickerScrollView;
    public TextView confirmButton;
    public TextView cancelButton;
    public AccountHelper targetPresenter; //目标步数存储
    public StepRewardManager stepConfigPresenter;//目标步数配置
    /**
     * Read from the "targetStep" argument in onCreate; stays 0 when no arguments were given.
     */
    public int targetStep;//当前的目标步数
    /**
     * Stays 0 until the picker listener fires; onClick treats 0 as "not scrolled" and falls back
     * to the middle option.
     */
    public int selectedStep;//选择的目标步数
    public List<Pickers> pickers;

    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
        // Both helpers go into the presenters list; initData later reads the step options from
        // stepConfigPresenter, and onClick saves through targetPresenter.
        targetPresenter = new AccountHelper(getActivity());
        stepConfigPresenter = new StepRewardManager(getActivity());
        presenters.add(targetPresenter);
        presenters.add(stepConfigPresenter);
    }

    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
        ToastUtil.show(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.e5;
    }

    @Override
    public void initView(View view) {
        // Taps outside the dialog do not close it.
        getDialog().setCanceledOnTouchOutside(false);
        pickerScrollView = view.findViewById(R.id.xj);
        confirmButton = view.findViewById(R.id.a3i);
        cancelButton = view.findViewById(R.id.a01);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        pickerScrollView.setOnSelectListener(new PickerScrollView.OnSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                selectedStep = pickers.getShowConetnt();
            }
        });

    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void initData() {
        List<ConfigResponse.TargetStepCfgBean.CfgListBeanX> cfgList = stepConfigPresenter.getStepConfig().getCfgList();
        pickers = new ArrayList<>();
        for (int i = 0; i < cfgList.size(); i++) {
            // Each option carries the step count, its list position as text, and the charge and
            // max-coin values from the same config entry.
            pickers.add(new Pickers(cfgList.get(i).getStepNum(), i + "",cfgList.get(i).getCharge(),cfgList.get(i).getMaxCoin()));
        }
        pickerScrollView.setData(pickers);
        // The current target is handed to the picker as text for preselection.
        pickerScrollView.setSelected(targetStep + "");
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.a3i:
                // Relies on initData having filled pickers. For five options, pickers.size()/2 is
                // 2, so the third entry is saved. For four options it is also 2, the upper of the
                // two middle entries.
                if (selectedStep == 0) {//没有滚动
                    targetPresenter.saveTargetStep(pickers.get(pickers.size() / 2).getShowConetnt());
                } else {//滚动了
                    targetPresenter.saveTargetStep(selectedStep);
                }
                break;
            case R.id.a01:
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //读取传入的目标步数
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt yields 0 when the key is missing.
            targetStep = bundle.getInt("targetStep");
        }
        // Style 0 is the normal dialog style; the look comes from the theme passed as the second
        // argument.
        setStyle(0, R.style.f2);
    }

}
