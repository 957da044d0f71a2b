/*
 * Robolectric tests of the profile reached from the home's Mine page, the personal page of the
 * withdrawal screen, phone binding and renaming. setUp turns ads off through
 * CoinScreens.switchAdsOff and keeps the config it replaced, which tearDown puts back as config
 * 139. loginWx logs a WeChat user in directly through the API client and stores it in the session,
 * so screens open already logged in. The current page of a screen is taken as the last fragment
 * its manager lists, and Host.idle is run after each click so fragment transactions commit before
 * top reads them.
 */
package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import android.widget.EditText;
import android.widget.TextView;

import com.dormelin.go.R;
import com.dormelin.go2.bean.request.WxLoginRequest;
import com.dormelin.go2.bean.response.UserInfo;
import com.dormelin.go2.mvp.view.activity.AccountWithdrawalActivity;
import com.dormelin.go2.mvp.view.activity.StepperMainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dormelin.go2.mvp.view.fragment.BindPhoneFragment;
import com.dormelin.go2.mvp.view.fragment.PersonPageFragment;
import com.dormelin.go2.mvp.view.fragment.SettingFragment;
import com.dormelin.go2.mvp.view.fragment.UpdatePersonNameFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private BackendServer server;
    /**
     * Config 139 as it was before ads were turned off. tearDown restores it so later tests see the
     * original value.
     */
    private JsonElement served;

    @Before
    public void setUp() throws Exception {
        Host.enableClicks();
        server = Backend.start();
        served = CoinScreens.switchAdsOff(server);
    }

    @After
    public void tearDown() {
        server.setConfig("139", served);
    }

    /**
     * Logs this device in through WeChat, as LoginActivity's presenter does, and keeps the user.
     */
    static UserInfo loginWx(String code) throws Throwable {
        WxLoginRequest request = new WxLoginRequest();
        request.setCode(code);
        request.setAppname(AppContext.getAppName());
        // The same loginWx call and handleResult transform the presenter uses. Backend.call
        // returns the resulting user or fails the test.
        UserInfo user = Backend.call(ApiClients.getApiService().loginWx(request)
                .transform(RetrofitClient.getInstance().handleResult()));
        // Stores the user in the session so the profile opens logged in.
        UserSessionManager.getInstance().setUserInfo(user);
        return user;
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    private static Fragment top(FragmentActivity screen) {
        List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
        // The most recently added page. An empty fragment list would throw
        // IndexOutOfBoundsException.
        return pages.get(pages.size() - 1);
    }

    /**
     * The profile, opened from the Mine page of the home.
     */
    private static PersonPageFragment openProfile() throws InterruptedException {
        StepperMainActivity home = CoinScreens.openMinePage();
        home.mineFragment.getView().findViewById(R.id.ux).performClick();
        Host.idle();
        return (PersonPageFragment) top(home);
    }

    @Test
    public void theProfilesShowNameIdBindingsAndCoins() throws Exception {
        UserInfo user = new Gson().fromJson("{userUuid:'uuid-9',name:'走路的小明同学',phone:'13800138000',roleId:1}", UserInfo.class);
        UserSessionManager.getInstance().setUserInfo(user);
        // 25000 coins appear as "2.5" on the personal page, which is 25000 / 10000.
        UserSessionManager.getInstance().setCoins(25000);

        PersonPageFragment profile = openProfile();
        assertEquals("走路的小明同学", text(profile, R.id.tv_user_name));
        assertEquals("uuid-9", text(profile, R.id.tv_value_user_id));
        assertEquals("13800138000", text(profile, R.id.tv_phone));
        // The user has no WeChat binding, so the row shows the prompt text instead of an account.
        assertEquals("去绑定", text(profile, R.id.tv_value_wecaht_num));

        // the withdrawal screen, as the home's walk page opens it, and its personal page
        AccountWithdrawalActivity.startActivity(profile.getActivity(), 0, "HomePage");
        Intent withdrawal = shadowOf(profile.getActivity()).getNextStartedActivity();
        assertEquals(AccountWithdrawalActivity.class.getName(), withdrawal.getComponent().getClassName());
        AccountWithdrawalActivity screen = Robolectric.buildActivity(AccountWithdrawalActivity.class, withdrawal).setup().get();
        screen.findViewById(R.id.m6).performClick();
        Host.idle();
        Fragment personal = top(screen);
        // The seven-character name is shown cut to its first six characters on this page.
        assertEquals("走路的小明同", text(personal, R.id.a36));
        assertEquals("2.5", text(personal, R.id.a2t));
        personal.getView().findViewById(R.id.u8).performClick();
        Host.idle();
        assertTrue(top(screen) instanceof SettingFragment);
    }

    @Test
    public void aPhoneIsBoundFromTheProfile() throws Throwable {
        UserInfo user = loginWx("code-a9");
        PersonPageFragment profile = openProfile();
        profile.getView().findViewById(R.id.tv_phone).performClick();
        Host.idle();
        BindPhoneFragment page = (BindPhoneFragment) top(profile.getActivity());
        int sent = server.received("/user-service/phone/sendCode").size();

        // The bind button follows both fields, whichever is typed first.
        page.etCode.setText("1234");
        page.etPhone.setText("12800138000");
        assertTrue(page.tvBind.isEnabled());
        page.etPhone.setText("");
        assertFalse(page.tvBind.isEnabled());
        page.etCode.setText("");

        // An empty number and a malformed number are each rejected with a toast before any
        // sendCode request, as the unchanged count confirms.
        page.tvSend.performClick();
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        Host.idle();
        page.etPhone.setText("12800138000");
        page.tvSend.performClick();
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.received("/user-service/phone/sendCode").size());

        Host.idle();
        page.etPhone.setText("13800138000");
        page.tvSend.performClick();
        Backend.await(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        Host.idle();
        assertFalse(page.tvSend.isEnabled());
        // Advancing the main looper 61 seconds runs the resend countdown to its end, after which
        // the button offers a new code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", page.tvSend.getText().toString());

        // The code the server issued for this user and number, so the bind request succeeds.
        page.etCode.setText(server.sentCode(user.getUserUuid(), "13800138000"));
        page.tvBind.performClick();
        // Binding finishes when the bind page pops back to the profile, after which server,
        // storage and label must all hold the number.
        Backend.await(() -> top(profile.getActivity()) == profile);
        assertEquals("13800138000", server.user(user.getUserUuid()).phone);
        assertEquals("13800138000", AppStorage.getUserInfo().getPhone());
        assertEquals("13800138000", text(profile, R.id.tv_phone));
    }

    @Test
    public void theUserIsRenamedOnTheServerAndTheProfile() throws Throwable {
        UserInfo user = loginWx("code-a11");
        PersonPageFragment profile = openProfile();
        profile.getView().findViewById(R.id.rl_user_name).performClick();
        Host.idle();
        UpdatePersonNameFragment rename = (UpdatePersonNameFragment) top(profile.getActivity());
        EditText name = rename.etName;

        name.setText(" ");
        // A single space counts as empty: save() is refused with a toast and nothing is sent.
        rename.save();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        name.setText("快走的人");
        // Saving through the button renames the user on the server, in storage and on the profile
        // label once the page returns.
        rename.getView().findViewById(R.id.tv_save).performClick();
        Backend.await(() -> top(profile.getActivity()) == profile);
        assertEquals("快走的人", server.user(user.getUserUuid()).name);
        assertEquals("快走的人", AppStorage.getUserInfo().getName());
        assertEquals("快走的人", profile.tvUserName.getText().toString());
    }
}
