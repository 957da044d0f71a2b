/*
 * Runs the settings screen: check-in reminder, cache size and clearing, about and privacy pages,
 * update check, logout and feedback mail. createPresenters builds the setting and account helpers.
 * initView finds the views and routes their clicks to onClick, hides back and logout when
 * AdProvider.isBlockedByStrategy() is true, and colours the screen by login state. It also shows
 * the cache size and sets the reminder switch from the stored reminder date. onClick dispatches by
 * view id and asks for calendar or storage permission before the reminder and update actions.
 * Event-bus messages close the screen on logout and refresh the cache size after clearing.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.components.BaseMvpActivity;
import com.evvemex.base.framework.BaseMvpFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.dormelin.go.R;
import com.dormelin.go2.bean.event.LogoutEvent;
import com.dormelin.go2.mvp.view.activity.SecurityPrivacyActivity;
import com.dormelin.go2.mvp.view.activity.UserPrivacyActivity;
import com.tencent.bugly.beta.Beta;

import defaultpackage.AccountHelper;
import defaultpackage.AppStorage;
import defaultpackage.CacheClearedEvent;
import defaultpackage.CacheUtils;
import defaultpackage.CalendarUtils;
import defaultpackage.Consumer;
import defaultpackage.DateUtils2;
import defaultpackage.LoginPresenter;
import defaultpackage.PermissionRequest;
import defaultpackage.Presenter;
import defaultpackage.SettingPresenter;
import defaultpackage.SettingView;
import defaultpackage.Subscribe;
import defaultpackage.ToastUtil;
import defaultpackage.Analytics;
import defaultpackage.AdProvider;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends BaseMvpFragment implements SettingView, View.OnClickListener {

	public SettingPresenter settingPresenter;
	/**
	 * Used for the login check in refreshRemindState.
	 */
	public AccountHelper remindPresenter;

	public TextView titleText;

	public ImageView backButton;

	public TextView remindStatusText;

	public RelativeLayout rlCheckIn;

	public ImageView remindSwitch;

	public RelativeLayout updateLayout;

	public RelativeLayout cacheLayout;

	public RelativeLayout aboutUsLayout;

	public RelativeLayout userPrivacyLayout;

	public RelativeLayout securityPrivacyLayout;

	public RelativeLayout miscLayout;

	public RelativeLayout logoutLayout;

	public TextView cacheSizeText;

	public TextView versionText;

	@OnClick(R.id.fa)
	public void sendMail(){
		// Opens a chooser over apps that handle mailto links, with a preset subject; the generated
		// binding wires this method to its view, not initView.
		Uri uri = Uri.parse("mailto:feedback@mail.example");
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra(Intent.EXTRA_CC,"");
		intent.putExtra(Intent.EXTRA_SUBJECT,"我要反馈");

		startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
	}

	/**
	 * The argument bundle is empty, so the fragment receives no settings from its caller.
	 */
	public static SettingFragment newInstance() {

		Bundle args = new Bundle();

		SettingFragment fragment = new SettingFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Delivered on the main thread; a logout from anywhere leaves this screen through
	 * handleBackPress.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(LogoutEvent entity) {
		handleBackPress();
	}

	/**
	 * Re-reads the cache size once clearing is reported, so the row shows the new value along with
	 * the toast.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void showToast(CacheClearedEvent event) {
		cacheSizeText.setText(CacheUtils.getCacheSize(getActivity()));
		ToastUtil.show("清除完毕");
	}
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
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
		settingPresenter = new SettingPresenter(getActivity());
		remindPresenter = new AccountHelper(getActivity());
		new LoginPresenter(getActivity());
		presenters.add(settingPresenter);
		presenters.add(remindPresenter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.e6;
	}

	@Override
	public void initView(View contentView) {
		logoutLayout = contentView.findViewById(R.id.t9);
		logoutLayout.setOnClickListener(this);
		remindStatusText = contentView.findViewById(R.id.a2o);
		rlCheckIn = contentView.findViewById(R.id.ta);
		rlCheckIn.setOnClickListener(this);
		remindSwitch = (ImageView) contentView.findViewById(R.id.cj);
		remindSwitch.setOnClickListener(this);
		aboutUsLayout = contentView.findViewById(R.id.rx);
		aboutUsLayout.setOnClickListener(this);
		userPrivacyLayout = contentView.findViewById(R.id.uz);
		userPrivacyLayout.setOnClickListener(this);
		securityPrivacyLayout = contentView.findViewById(R.id.u6);
		securityPrivacyLayout.setOnClickListener(this);
		miscLayout = contentView.findViewById(R.id.sa);
		miscLayout.setOnClickListener(this);
		updateLayout = contentView.findViewById(R.id.uv);
		updateLayout.setOnClickListener(this);
		cacheLayout = contentView.findViewById(R.id.s4);
		cacheLayout.setOnClickListener(this);
		backButton = contentView.findViewById(R.id.j4);
		backButton.setOnClickListener(this);
		cacheSizeText = contentView.findViewById(R.id.a6i);
		versionText = contentView.findViewById(R.id.a6t);
		versionText.setText("v1.15.2");
		titleText = contentView.findViewById(R.id.a5y);
		titleText.setText("设置");

		// When the strategy check is true, the back button keeps its space but is invisible, while
		// the logout row is removed from the layout; VdsAgent is told of that visibility change.
		if(AdProvider.isBlockedByStrategy()){
			backButton.setVisibility(View.INVISIBLE);
			logoutLayout.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(logoutLayout, View.GONE);
		}
		refreshRemindState();

		loadCacheSize();
		// 监听注销
		logoutLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				DialogFragment outLoginDialogFragment = OutLoginDialogFragment.newInstance();
				FragmentManager fragmentManager = SettingFragment.this.getFragmentManager();
				outLoginDialogFragment.show(fragmentManager,"outLoginDialogFragment");
				VdsAgent.showDialogFragment(outLoginDialogFragment, fragmentManager, "outLoginDialogFragment");
			}
		});

		// The stored reminder date decides the switch: no date shows it with the on image, and a
		// date whose DateUtils2 day count to today plus one is at most 7 hides it. Any later date
		// shows it again. For example, a count of 6 gives 7 and hides the switch, while 7 gives 8
		// and shows it.
		String remindTime = AppStorage.getSignRemindTime();
		try {
			if(TextUtils.isEmpty(remindTime)){
				remindSwitch.setImageResource(R.drawable.on);
			}else if(DateUtils2.daysBetween(DateUtils2.parseDate(remindTime,"yyyy-MM-dd"),DateUtils2.getToday("yyyy-MM-dd"))+1<=7){
				remindSwitch.setVisibility(View.GONE);
			}else{
				remindSwitch.setImageResource(R.drawable.on);
				remindSwitch.setVisibility(View.VISIBLE);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener(View view) {

	}

	@RequiresApi(api = Build.VERSION_CODES.N)
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.j4:
				handleBackPress();
				break;
			case R.id.t9:
				DialogFragment outLoginDialogFragment = OutLoginDialogFragment.newInstance();
				FragmentManager fragmentManager = getFragmentManager();
				outLoginDialogFragment.show(fragmentManager,"outLoginDialogFragment");
				VdsAgent.showDialogFragment(outLoginDialogFragment, fragmentManager, "outLoginDialogFragment");
				break;
			case R.id.cj:
				// Both calendar permissions must be granted before the reminder is added; a denial
				// reports why and resets the switch image.
				PermissionRequest request = new PermissionRequest(this);
				request.request(Manifest.permission.READ_CALENDAR,Manifest.permission.WRITE_CALENDAR)
						.subscribe((Consumer<Boolean>) granted->{
							if (granted) {
								enableCheckInReminder();
								Analytics.trackEvent("checkInRemindClick","checkInRemindClickResult","openCheckInRemind");
							} else {
								onFailure("签到提醒需要开启日历读写权限！");
								Analytics.trackEvent("checkInRemindClick","checkInRemindClickResult","closecheckinremind");
								remindSwitch.setImageResource(R.drawable.on);
							}
						});
				break;
			case R.id.rx:
				((BaseMvpActivity)getActivity()).replaceFragment(this,AboutUsFragment.newInstance());
				break;
			case R.id.uz:
				UserPrivacyActivity.startActivity(getActivity());
				break;
			case R.id.u6:
				SecurityPrivacyActivity.startActivity(getActivity());
				break;
			case R.id.s4:
				// 弹出确认清空缓存弹窗
				showCacheDialog();
				break;
			case R.id.uv:
				PermissionRequest permissionRequest = new PermissionRequest(this);
				// A grant starts the upgrade SDK's manual check, whose listener (MyApplication.initSdk)
				// reports the result; a denial says why there is none.
				permissionRequest.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
						.subscribe((Consumer<Boolean>) granted->{
							if (!granted) {
								onFailure("不添加读写权限，不能进行更新");
							} else {
								Beta.checkUpgrade();
							}
						});
				break;
		}
	}

	/**
	 * Only shows the confirmation dialog; the row's size text is refreshed by showToast when a
	 * CacheClearedEvent arrives.
	 */
	public void showCacheDialog(){
		DialogFragment cacheDialogFragment = CacheDialogFragment.newInstance();
		FragmentManager fragmentManager = getFragmentManager();
		cacheDialogFragment.show(fragmentManager,"cacheDialogFragment");
		VdsAgent.showDialogFragment(cacheDialogFragment, fragmentManager, "cacheDialogFragment");
	}

	/**
	 * Reflects login state. When logged in, the logout row is enabled and the status text gets one
	 * colour; otherwise the row is disabled and the text gets the other colour.
	 */
	public void refreshRemindState() {
		if (remindPresenter.isLoggedIn()) {
			logoutLayout.setEnabled(true);
			remindStatusText.setTextColor(getResources().getColor(R.color.b_));
		} else {
			logoutLayout.setEnabled(false);
			remindStatusText.setTextColor(getResources().getColor(R.color.b7));
		}
	}

	public final void enableCheckInReminder() {
		//提醒时间为当天 8:00
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY,8);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.MILLISECOND,0);

		//添加日历提醒
		boolean result = CalendarUtils.addReminder(getActivity(),
				"【计步进宝软件】签到啦，一大波金币在等你拿~",
				"每天签到打卡，连续金币领不停",
				calendar.getTimeInMillis(),calendar.getTimeInMillis());

		// Success stores today's date, which initView's seven-day check reads to keep the switch
		// hidden; both branches report their message through onFailure.
		if(result){
			AppStorage.setSignRemindTime(DateUtils2.getTodayString("yyyy-MM-dd"));

			onFailure("签到提醒已开启！");
			remindSwitch.setVisibility(View.GONE);
			Analytics.trackEvent("chickInRemingOpen","remingOpen","settingPage");
		}else {
			onFailure("请在权限管理中开启日历读写权限");
			remindSwitch.setImageResource(R.drawable.on);
		}
	}


	public void loadCacheSize() {
		try {
			// requireNonNull throws when the fragment has no context; that and any error from
			// CacheUtils are caught, leaving the text unchanged.
			String totalCacheSize = CacheUtils.getCacheSize(Objects.requireNonNull(getContext()));
			cacheSizeText.setText(totalCacheSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
