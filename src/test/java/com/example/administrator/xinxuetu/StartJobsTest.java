/*
 * Robolectric tests that drive the app's start, guide, login, registration, password reset,
 * agreement, logout and tab screens through the TestSupport helpers, against the test server
 * reached by server(). Each test launches an activity, clicks and types into views by resource id,
 * then waits for the next activity, a toast or a dialog. It checks what the app stored in
 * SharedCache under keys taken from SproutNewAppConstant. The server's accounts record sent SMS
 * codes and can expire sessions. The register and assertLogsIn helpers are shared by the
 * registration and password-reset tests.
 */
package com.example.administrator.xinxuetu;

import static com.example.administrator.xinxuetu.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.text.Html;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.administrator.xinxuetu.ui.forgetpass.ui.ForgetPassUI;
import com.example.administrator.xinxuetu.ui.login.ui.AgreementUI;
import com.example.administrator.xinxuetu.ui.login.ui.LoginUI;
import com.example.administrator.xinxuetu.ui.register.ui.RegisterUI;
import com.example.administrator.xinxuetu.ui.start.ui.GuidePageUI;
import com.example.administrator.xinxuetu.ui.start.ui.StartUI;
import com.example.administrator.xinxuetu.ui.tab.TabActivity;
import com.example.administrator.xinxuetu.ui.tab.home.HomeFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.livevideo.LiveBroadcastFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.my.MyFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.shoppingmall.ShoppingMallFragmentUI;
import com.example.administrator.xinxuetu.ui.tab.my.ui.SettingHelpUI;
import com.example.administrator.xinxuetu.utils.UserDataUtils;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppConstant;
import com.example.administrator.xinxuetulibrary.http_constant.SproutNewAppIpConfig;
import com.kwinbon.projectlibrary.util.SharedCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Start, guide, login, register, forgotten password, agreement, logout. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Singleton whose fields supply the SharedCache keys and the LOGIN_ERROR text compared below.
     */
    private final SproutNewAppConstant c = SproutNewAppConstant.getInstance();
    private Application app;

    @Before
    public void grantStorage() {
        app = RuntimeEnvironment.getApplication();
        // Runs before every test, so each screen under test sees both storage permissions as
        // already granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void firstStartShowsTheGuideWhoseLastPageLeadsToLogin() {
        StartUI start = launch(StartUI.class);
        GuidePageUI guide = follow(waitForNext(start, GuidePageUI.class));
        ViewPager pager = find(guide.getWindow().getDecorView(), ViewPager.class);
        // The guide has three pages, so index 2 is the last one; the start button is awaited by
        // polling after the pager is moved there.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        waitFor("the last guide page", () -> guide.findViewById(R.id.startButton) != null);
        click(guide, R.id.startButton);
        // START_FLAG set to "1" is the same value the next test presets to skip the guide and go
        // straight to the saved login.
        assertEquals("1", SharedCache.getString(app, c.START_FLAG));
        waitForNext(guide, LoginUI.class);
    }

    @Test
    public void startGoesOnWhenTheVersionCheckFailsOrTheSavedLoginIsRefused() {
        // Pointing the version check at an interface the server lacks makes it fail; start must
        // still reach the guide.
        String lacking = server().baseUrl + "api/9999"; // an interface the server lacks: the check fails
        SproutNewAppIpConfig urls = SproutNewAppIpConfig.getInstance();
        String versionRequest = urls.getVersionRequest;
        urls.getVersionRequest = lacking;
        try {
            waitForNext(launch(StartUI.class), GuidePageUI.class);
        } finally {
            // The URL is a field on a shared singleton, so it is restored in finally; later
            // launches in the run then use the real interface even if the wait failed.
            urls.getVersionRequest = versionRequest;
        }

        // With START_FLAG "1" the guide is skipped and start tries the saved phone and password;
        // the server refuses the wrong password, so start falls back to LoginUI showing the
        // server's message.
        SharedCache.putString(app, c.START_FLAG, "1");
        SharedCache.putString(app, c.USER_PHONE, PHONE);
        SharedCache.putString(app, c.USER_PASS, "changed elsewhere");
        waitForNext(launch(StartUI.class), LoginUI.class);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedLoginStartsTheTabsByItself() {
        TabActivity tabs = loggedIn(PHONE, PASS);
        // The user message cached by the automatic login must belong to the saved phone.
        assertEquals(PHONE, UserDataUtils.getInstance().getUserMsg(tabs).getData().getUser().getPhone());
    }

    @Test
    public void loginChecksThePhoneThenThePasswordWithTheServer() {
        LoginUI login = launch(LoginUI.class);
        // Until the privacy checkbox is ticked, login stops at this toast before any field is
        // checked.
        click(login, R.id.loginButton);
        waitForToast("请勾选隐私政策与用户协议");
        click(login, R.id.checkBoxSelecr);

        // Local checks come first and are shown in a dialog: an empty phone, then "12345", which
        // is too short to be a valid number; only a well-formed phone reaches the server's
        // password check.
        click(login, R.id.loginButton);
        assertTrue(latestDialogText().contains("手机号不能为空"));
        type(login, R.id.editPhone, "12345");
        click(login, R.id.loginButton);
        assertTrue(latestDialogText().contains("手机号格式不正确"));
        type(login, R.id.editPhone, PHONE);
        type(login, R.id.editPass, "wrong");
        click(login, R.id.loginButton);
        waitForToast("手机号或密码错误");

        type(login, R.id.editPass, PASS);
        click(login, R.id.loginButton);
        waitForNext(login, TabActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A successful login saves the phone, the password and the user message JSON, which must
        // carry a token.
        assertEquals(PHONE, SharedCache.getString(app, c.USER_PHONE));
        assertEquals(PASS, SharedCache.getString(app, c.USER_PASS));
        assertTrue(SharedCache.getString(app, c.GTE_USER_MSG_PATH).contains("\"token\""));
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        RegisterUI register = register("13700001111", "abc123");
        // After a successful registration the register screen finishes itself.
        assertTrue(register.isFinishing());
        assertLogsIn("13700001111", "abc123");
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        String phone = "13700002222";
        register(phone, "first1");
        ForgetPassUI forget = launch(ForgetPassUI.class);
        type(forget, R.id.forgerPassEditPhone, phone);
        click(forget, R.id.forgeroObtainCode);
        // The code arrives asynchronously, so the test polls the server until one is recorded for
        // this phone.
        waitFor("the SMS code", () -> server().accounts.lastCode(phone) != null);
        type(forget, R.id.forgerEditCode, server().accounts.lastCode(phone));
        type(forget, R.id.forgerPassEditPass, "second2");
        type(forget, R.id.forgerPassAffirmEditPass, "second2");
        click(forget, R.id.submitButton);
        waitForToast("密码重置成功，请登录");
        assertLogsIn(phone, "second2");
    }

    @Test
    public void agreementShowsThePolicy() {
        LoginUI login = launch(LoginUI.class);
        click(login, R.id.xieyiText);
        AgreementUI agreement = follow(waitForNext(login, AgreementUI.class));
        // The policy resource is HTML, so it is converted to plain text; only its first ten
        // characters must appear among the window's texts.
        String policy = Html.fromHtml(agreement.getString(R.string.xie_yi)).toString().trim();
        assertTrue(textOf(agreement.getWindow().getDecorView()).contains(policy.substring(0, 10)));
    }

    @Test
    public void logoutFromSettingsClearsTheSavedLogin() {
        TabActivity tabs = loggedIn(PHONE, PASS);
        click(tabs, R.id.myRadio);
        click(tabs, R.id.settingHelpLayout);
        SettingHelpUI settings = follow(waitForNext(tabs, SettingHelpUI.class));
        click(settings, R.id.logoutButton);
        waitForNext(settings, LoginUI.class);
        // Logout leaves both the phone and the user message as empty strings.
        assertEquals("", SharedCache.getString(app, c.USER_PHONE));
        assertEquals("", SharedCache.getString(app, c.GTE_USER_MSG_PATH));
    }

    @Test
    public void goneLoginTakesTheUserToLoginKeepingThePhone() {
        TabActivity tabs = loggedIn(PHONE, PASS);
        // Expiring every session makes the My tab's next request fail; the app then shows
        // LOGIN_ERROR and opens login. It keeps the phone but clears the user message.
        server().accounts.expireSessions();
        click(tabs, R.id.myRadio);
        waitForNext(tabs, LoginUI.class);
        assertEquals(c.LOGIN_ERROR, ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, SharedCache.getString(app, c.USER_PHONE));
        assertEquals("", SharedCache.getString(app, c.GTE_USER_MSG_PATH));
    }

    @Test
    public void theTabsShowEachOfTheirFourPages() {
        TabActivity tabs = loggedIn(PHONE, PASS);
        Class<?>[] pages = {ShoppingMallFragmentUI.class, LiveBroadcastFragmentUI.class, MyFragmentUI.class, HomeFragmentUI.class};
        // Parallel to pages: clicking radios[k] must show pages[k].
        int[] radios = {R.id.collegeRadio, R.id.liveBroadcastRadio, R.id.myRadio, R.id.homeRadio};
        for (int k = 0; k < radios.length; k++) {
            click(tabs, radios[k]);
            Fragment shown = null;
            for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
                // Only visible fragments inside fragment_controller count, and assertNull fails if
                // a second one is visible at once.
                if (f.isVisible() && f.getId() == R.id.fragment_controller) {
                    assertNull("one page at a time", shown);
                    shown = f;
                }
            }
            assertTrue(pages[k].isInstance(shown));
        }
    }

    /** Registers through LoginUI and RegisterUI, first with a wrong SMS code, then with the one sent. */
    private RegisterUI register(String phone, String password) {
        LoginUI login = launch(LoginUI.class);
        click(login, R.id.checkBoxSelecr);
        click(login, R.id.registerButton);
        RegisterUI register = follow(waitForNext(login, RegisterUI.class));
        type(register, R.id.registereEditPhone, phone);
        click(register, R.id.obtainCode);
        waitForToast("获取验证码成功");
        String code = server().accounts.lastCode(phone);
        // Types a code that surely differs from the sent one: "000000", or "111111" when the sent
        // code is itself "000000".
        type(register, R.id.editCode, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.registerEditPass, password);
        type(register, R.id.registerAffirmEditPass, password);
        click(register, R.id.registerButton);
        // The wrong code must be rejected before the real code is typed in the same field and
        // accepted.
        waitForToast("验证码错误");
        type(register, R.id.editCode, code);
        click(register, R.id.registerButton);
        waitForToast("注册成功，请登录");
        return register;
    }

    /**
     * Logs in with the given credentials; the test only proceeds once TabActivity starts, which is
     * the check.
     */
    private void assertLogsIn(String phone, String password) {
        LoginUI login = launch(LoginUI.class);
        click(login, R.id.checkBoxSelecr);
        type(login, R.id.editPhone, phone);
        type(login, R.id.editPass, password);
        click(login, R.id.loginButton);
        waitForNext(login, TabActivity.class);
    }
}
