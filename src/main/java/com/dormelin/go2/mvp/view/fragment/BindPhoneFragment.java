/*
 * Phone-binding screen. Two text watchers copy the phone and code fields into phone and verifyCode
 * and set the flags that style the bind button. The send button checks the phone, sends a
 * verification-code request through bindPresenter and moves focus to the code field; the bind
 * button sends the code with the session user's id. startCountDown locks the send button for 60
 * seconds. finish stores the phone in the session, posts UpdateBindPhoneEvent and goes back.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvemex.base.framework.BaseMvpFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.dormelin.go.R;
import com.dormelin.go2.bean.event.UpdateBindPhoneEvent;
import com.dormelin.go2.bean.request.BoundPhoneRequest;
import com.dormelin.go2.bean.request.SendMessageRequest;
import com.dormelin.go2.bean.response.UserInfo;

import defaultpackage.AppContext;
import defaultpackage.Analytics;
import defaultpackage.BindPhoneView;
import defaultpackage.EventDispatcher;
import defaultpackage.PhoneBindPresenter;
import defaultpackage.PhoneValidator;
import defaultpackage.Presenter;
import defaultpackage.UserSessionManager;

import java.util.List;

public class BindPhoneFragment extends BaseMvpFragment implements BindPhoneView {

    @BindView(R.id.j4)
    public ImageView ivBack;
    @BindView(R.id.a5y)
    public TextView tvTitle;
    @BindView(R.id.f4)
    public EditText etPhone;
    @BindView(R.id.bv)
    public View bottomNameLine;
    @BindView(R.id.f3)
    public EditText etCode;
    @BindView(R.id.a4n)
    public TextView tvSend;
    @BindView(R.id.bt)
    public View bottomCodeLine;
    @BindView(R.id.zr)
    public TextView tvBind;
    @BindView(R.id.u7)
    public RelativeLayout rlSendCode;
    public CountDownTimer countDownTimer;
    public PhoneBindPresenter bindPresenter;
    /**
     * hasPhoneInput is set by the code field and hasCodeInput by the phone field; updateBindButton
     * needs both to be true, so the button's state depends on both fields being non-empty.
     */
    public boolean hasPhoneInput;
    public boolean hasCodeInput;
    /**
     * These hold the current text of each field; an empty string means nothing has been typed, and
     * the click checks rely on that.
     */
    public String verifyCode = "";
    public String phone = "";

    public static BindPhoneFragment newInstance() {
        Bundle args = new Bundle();
        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initImmersion() {
        super.initImmersion();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dc;
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
        bindPresenter = new PhoneBindPresenter(getActivity());
        presenters.add(bindPresenter);
    }

    @OnClick({R.id.j4, R.id.zr, R.id.a4n})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.j4:
                handleBackPress();
                break;
            case R.id.zr:
                // The enabled state is not enough, because initView enables the button before
                // anything is typed, so empty values are checked again here.
                if (TextUtils.isEmpty(verifyCode)) {
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    return;
                }
                BoundPhoneRequest boundPhoneRequest = new BoundPhoneRequest();
                // verifyCode must be digits that fit an int, or parseInt throws
                // NumberFormatException; leading zeros are lost, so 0123 is sent as 123.
                boundPhoneRequest.setCode(Integer.parseInt(verifyCode));
                // Needs a user in UserSessionManager, because getUserInfo() is used without a null
                // check.
                boundPhoneRequest.setUserUuid(UserSessionManager.getInstance().getUserInfo().getUserUuid());
                boundPhoneRequest.setAppname(AppContext.getAppName());
                bindPresenter.bindPhone(boundPhoneRequest);
                Analytics.onEvent("phoneBindBtnClick");
                break;
            case R.id.a4n:
                if (TextUtils.isEmpty(phone)) {
                    onFailure("手机号不能为空！");
                    return;
                }
                // Empty input and malformed numbers get separate messages through onFailure, and
                // neither one sends a request.
                if (!PhoneValidator.isPhoneNumber(phone)) {
                    onFailure("请输入正确的手机号码！");
                    return;
                }
                SendMessageRequest sendMessageRequest = new SendMessageRequest();
                sendMessageRequest.setUserUuid(UserSessionManager.getInstance().getUserInfo().getUserUuid());
                sendMessageRequest.setPhone(phone);
                sendMessageRequest.setAppname(AppContext.getAppName());
                bindPresenter.sendVerificationCode(sendMessageRequest);
                // Focus moves to the code field, with the cursor at the end of any text already
                // there.
                etCode.requestFocus();
                etCode.setSelection(etCode.getText().length());
                Analytics.onEvent("phoneBindVerificationCodeBtnClick");
                break;
            default:
                break;
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View root) {
        tvTitle.setText("绑定手机");
        // Starts enabled. Later styling comes from updateBindButton, called on every change of
        // either field.
        tvBind.setEnabled(true);
    }

    @Override
    public void initListener(View root) {
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                verifyCode = charSequence.toString();
                if (TextUtils.isEmpty(charSequence)) {
                    hasPhoneInput = false;
                } else {
                    hasPhoneInput = true;
                }
                updateBindButton(hasPhoneInput, hasCodeInput);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // phone is updated on every change, so the send and bind clicks always read the
                // latest text.
                phone = s.toString();
                if (TextUtils.isEmpty(s)) {
                    hasCodeInput = false;
                } else {
                    hasCodeInput = true;
                }
                updateBindButton(hasPhoneInput, hasCodeInput);
                // A line break in the phone field moves the input over to the code field
                if (phone.indexOf("\r") >= 0 || phone.indexOf("\n") >= 0) {
                    // setText re-enters this method with the cleaned text, which updates phone and
                    // the flags; that pass finds no break and stops. For example, 123 followed by
                    // a newline becomes 123, and focus moves to etCode.
                    etPhone.setText(phone.replace("\r", "").replace("\n", ""));
                    etCode.requestFocus();
                    etCode.setSelection(etCode.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void updateBindButton(boolean hasPhoneInput, boolean hasCodeInput) {

        // When both fields are non-empty, the button gets the ba colour and the on background and
        // is enabled; if either is empty, it is disabled.
        if (hasPhoneInput && hasCodeInput) {
            tvBind.setTextColor(getResources().getColor(R.color.ba));
            tvBind.setBackground(getResources().getDrawable(R.drawable.shape_bind_phone_on));

            tvBind.setEnabled(true);
        } else {
            tvBind.setTextColor(getResources().getColor(R.color.ay));
            tvBind.setBackground(getResources().getDrawable(R.drawable.shape_bind_phone_off));

            tvBind.setEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the send-code countdown once the view is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void finish() {
        UserInfo userInfo = UserSessionManager.getInstance().getUserInfo();
        // Writes the phone currently in the field into the session user, then announces it through
        // UpdateBindPhoneEvent before leaving.
        userInfo.setPhone(phone);
        UserSessionManager.getInstance().setUserInfo(userInfo);
        EventDispatcher.getInstance().post(new UpdateBindPhoneEvent(phone));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer is cancelled before leaving, so its callbacks stop updating tvSend.
        handleBackPress();
    }

    @Override
    public void startCountDown() {
        // Sixty-second lock with one-second ticks; each tick shows whole seconds left, for example
        // 42500 ms shows 42, and the button stays disabled.
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Ticks that arrive after tvSend is null are ignored, leaving the button as it is.
                if (tvSend == null) {
                    return;
                }
                tvSend.setEnabled(false);
                tvSend.setText(String.valueOf(millisUntilFinished / 1000));
                tvSend.setBackground(getResources().getDrawable(R.drawable.shape_send_code_off));
                tvSend.setTextColor(getResources().getColor(R.color.ay));
            }

            public void onFinish() {
                if (tvSend == null) {
                    return;
                }
                // At the end, the button is enabled again with the retry label and the on styling.
                tvSend.setEnabled(true);
                tvSend.setText("重新获取");
                tvSend.setTextColor(getResources().getColor(R.color.ba));
                tvSend.setBackground(getResources().getDrawable(R.drawable.shape_send_code_on));
            }
        }.start();
    }
}
