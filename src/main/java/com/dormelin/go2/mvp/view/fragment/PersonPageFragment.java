/*
 * Shows the signed-in user's profile page: the name, the id, and whether a phone number and a
 * WeChat account are bound. initView reads the current user from an AccountHelper presenter made
 * in createPresenters and fills the views. When the phone or WeChat field is empty it shows an
 * underlined bind link instead. Tapping the unbound phone swaps in BindPhoneFragment, and tapping
 * the name row swaps in UpdatePersonNameFragment. Two main-thread event handlers then patch the
 * name or the phone in place when an update event is posted, without reloading the user.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.components.BaseMvpActivity;
import com.evvemex.base.framework.BaseMvpFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.dormelin.go.R;
import com.dormelin.go2.bean.event.UpdateBindPhoneEvent;
import com.dormelin.go2.bean.event.UpdateUserInfoEvent;
import com.dormelin.go2.bean.response.UserInfo;

import defaultpackage.AccountHelper;
import defaultpackage.Analytics;
import defaultpackage.PersonPageView;
import defaultpackage.Presenter;
import defaultpackage.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class PersonPageFragment extends BaseMvpFragment implements PersonPageView {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_next1)
    public ImageView ivNext1;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.rl_user_name)
    public RelativeLayout rlUserName;
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.ll_content1)
    public LinearLayout llContent1;
    @BindView(R.id.rl_update_version)
    public RelativeLayout rlUpdateVersion;
    @BindView(R.id.tv_user_id)
    public TextView tvUserId;
    @BindView(R.id.tv_value_user_id)
    public TextView tvValueUserId;
    @BindView(R.id.rl_user_id)
    public RelativeLayout rlUserId;
    @BindView(R.id.rl_phone_number)
    public RelativeLayout rlPhoneNumber;
    @BindView(R.id.tv_value_wecaht_num)
    public TextView tvValueWecahtNum;
    @BindView(R.id.rl_wechat_number)
    public RelativeLayout rlWechatNumber;
    @BindView(R.id.ll_content2)
    public LinearLayout llContent2;
    @BindView(R.id.rl_comment_bar)
    public RelativeLayout rlCommentBar;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;

    /**
     * Created in createPresenters and dereferenced in initView, so it must exist before initView
     * runs.
     */
    public AccountHelper presenter;


    /**
     * Creates the page with an empty arguments bundle.
     */
    public static PersonPageFragment newInstance() {
        Bundle args = new Bundle();
        PersonPageFragment fragment = new PersonPageFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initImmersion() {
        super.initImmersion();
        // Requests dark status bar icons after the base immersion setup.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }




    @Override
    public void createPresenters(List<Presenter> presenters) {
        presenter = new AccountHelper(getActivity());
        presenters.add(presenter);
    }

    @Override
    public void initView(View rootView) {
        tvTitle.setText("个人主页");
        // If queryId returns null, the page shows its title and the layout's default values.
        UserInfo userInfo = presenter.queryId();

        // One spannable is shared by the phone and WeChat views. The span runs from index 0 to 3,
        // which covers all three characters of the text, so the whole link is underlined.
        SpannableStringBuilder str = new SpannableStringBuilder("去绑定");
        str.setSpan(new UnderlineSpan(), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (userInfo != null) {
            tvUserName.setText(userInfo.getName());
            tvValueUserId.setText(userInfo.getUserUuid());
            // TextUtils.isEmpty treats both null and "" as an unbound phone.
            if (TextUtils.isEmpty(userInfo.getPhone())) {
                tvPhone.setTextColor(getResources().getColor(R.color.color_unbound));
                tvPhone.setText(str);
                tvPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // The host activity must be a BaseMvpActivity, because it is cast in order
                        // to reach replaceFragment. The bind event is logged after the fragment
                        // swap.
                        VdsAgent.onClick(this, v);
                        ((BaseMvpActivity)getActivity()).replaceFragment(PersonPageFragment.this, BindPhoneFragment.newInstance());
                        Analytics.onEvent("userBind");
                    }
                });
            }else{
                // The listener is cleared so a bound number is not clickable.
                tvPhone.setText(userInfo.getPhone());
                tvPhone.setTextColor(getResources().getColor(R.color.color_bound));
                tvPhone.setOnClickListener(null);
            }

            // The WeChat row gets the same underlined text but no click listener here, so it only
            // signals the unbound state.
            if (TextUtils.isEmpty(userInfo.getWeixinOpenid())) {
                tvValueWecahtNum.setTextColor(getResources().getColor(R.color.color_unbound));
                tvValueWecahtNum.setText(str);
            }else {
                tvValueWecahtNum.setTextColor(getResources().getColor(R.color.color_bound));
                // A fixed label is shown, and the openid itself is never displayed.
                tvValueWecahtNum.setText("已绑定");
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateUserInfoEvent eventBusInfo) {
        // A null user leaves the page unchanged. Otherwise only the name is refreshed; the phone
        // and WeChat rows are not touched.
        UserInfo userInfo = eventBusInfo.getUserInfo();
        if (userInfo == null)
            return;

        tvUserName.setText(userInfo.getName());

    }

    @Override
    public void initListener(View view) {
        // The back icon delegates to the base class's back handling.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                handleBackPress();
            }
        });
        // Tapping the name row opens the rename screen through the host activity, which must be a
        // BaseMvpActivity.
        rlUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ((BaseMvpActivity)getActivity()).replaceFragment(PersonPageFragment.this,UpdatePersonNameFragment.newInstance());
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateBindPhoneEvent eventBusInfo) {


        // An empty new number is ignored and the bind link stays. A non-empty one switches the row
        // to the bound colour and removes the bind listener, matching the bound branch of
        // initView.
        String newPhone = eventBusInfo.getNewNum();
        if(!TextUtils.isEmpty(newPhone)){
            tvPhone.setText(newPhone);
            tvPhone.setOnClickListener(null);
            tvPhone.setTextColor(getResources().getColor(R.color.color_bound));
        }
    }









    @Override
    public int getLayoutId() {
        return R.layout.fragment_person_page;
    }

    @Override
    public void initData() {

    }




}
