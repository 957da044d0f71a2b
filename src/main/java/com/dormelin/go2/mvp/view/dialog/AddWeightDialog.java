/*
 * Asks for a body weight and checks it against a pattern of up to three digits with one optional
 * decimal. Zero is rejected. A valid value goes out on EventHub as a WeightEvent, together with
 * the position and date given to show, and the dialog then dismisses itself. Bad input shows an
 * error and clears the field instead.
 */
package com.dormelin.go2.mvp.view.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.evvemex.base.framework.BaseMvpDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dormelin.go.R;
import com.dormelin.go2.widget.RegexEditText;

import defaultpackage.EventHub;
import defaultpackage.Logger;
import defaultpackage.Presenter;
import defaultpackage.WeightEvent;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddWeightDialog extends BaseMvpDialogFragment {


    @BindView(R.id.f6)
    public RegexEditText mInputWeight;
    @BindView(R.id.a1f)
    public TextView mTvDetermine;
    /**
     * Stays -1 when the dialog has no arguments; show always supplies them.
     */
    public int weightPosition = -1;
    public Long weightDate;

    /**
     * putLong takes a primitive, so the Long date is unboxed here and a null date throws
     * NullPointerException.
     */
    public static void show(FragmentActivity activity, int count,Long date) {
        Bundle bundle = new Bundle();
        bundle.putInt("add_weight_position", count);
        bundle.putLong("add_weight_date",date);
        Fragment addWeightDialog = new AddWeightDialog();
        addWeightDialog.setArguments(bundle);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        VdsAgent.onFragmentTransactionAdd(ft, addWeightDialog, "addWeight", ft.add(addWeightDialog, "addWeight"));
        ft.commitAllowingStateLoss();
    }

    public final void showInputError() {
        onFailure("数值有误,请重新输入");
        mInputWeight.setText("");
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {

    }

    public final void setupWindow() {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FORCE_NOT_FULLSCREEN);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        // Unlike the other dialogs here, this one closes on outside taps and back, and such a
        // close posts nothing.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Gives a numeric keyboard with a decimal point; the pattern in isValidWeight still
        // decides what is accepted.
        this.mInputWeight.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ca;
    }

    @Override
    public void initView(View view) {
        setupWindow();
        Bundle arguments = getArguments();
        if (null != arguments) {
            this.weightPosition = arguments.getInt("add_weight_position");
            this.weightDate = arguments.getLong("add_weight_date");
        }
    }

    @Override
    public void initData() {
        mTvDetermine.setOnClickListener(this::initListener);
    }

    public boolean isValidWeight(String input) {
        // The whole string must match. 65 and 123.4 pass, while 1234, 65.55, .5 and 65. fail, so
        // the largest accepted value is 999.9.
        String REGEX_WEIGHT = "(\\d){1,3}(\\.\\d)?";
        Pattern pattern = Pattern.compile(REGEX_WEIGHT);
        Matcher m = pattern.matcher(input);
        return m.matches();
    }

    @Override
    public void initListener(View view) {
        VdsAgent.lambdaOnClick(view);
        if (view == mTvDetermine) {
            String weightStr = mInputWeight.getText().toString().trim();
            // Empty text is checked first so it gets its own message instead of the generic error,
            // which would also clear the field.
            if (TextUtils.isEmpty(weightStr)) {
                onFailure("请输入体重");
                return;
            }
            if (isValidWeight(weightStr)) {
                // a zero weight such as "0", "00" or "0.0" is rejected
                if (Float.parseFloat(weightStr) == 0f) {
                    showInputError();
                    return;
                }
                // Only strings that passed the pattern and the zero check reach here, so the value
                // lies between 0.1 and 999.9.
                try {
                    float weight = Float.parseFloat(weightStr);
                    WeightEvent event = new WeightEvent();
                    event.setPosition(weightPosition);
                    event.setWeight(weight);
                    event.setDate(weightDate);
                    // Dismissal follows the post, so if building or posting the event throws, the
                    // dialog stays open and the catch shows the error.
                    EventHub.getDefault().post(event);
                    getDialog().dismiss();
                } catch (Exception e) {
                    Logger.e("AddWeightDialog---input","Exception");
                    showInputError();
                }

            } else {
                showInputError();
            }
        }
    }
}
