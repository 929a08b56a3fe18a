/*
 * Exercises the account flows against BackendServer: password, SMS-code and WeChat login, binding,
 * registering with a referral code, resetting and changing the password, logging out, and how API
 * calls carry the token and treat failed responses. Most tests first create the account through
 * TestSession.registerAndLogin and then drive the screens. SMS codes are read back from the server
 * with lastSmsCode, whose second key differs by flow: "3" for the code login, "4" for register and
 * bind, "1" for the reset. Results are checked both on the screen (toasts, the next started
 * activity) and in the server's store (accounts by phone or by token).
 */
package com.teldalio.kid.market.app.activity.account;

import static com.teldalio.kid.market.app.Screens.closeAll;
import static com.teldalio.kid.market.app.Screens.inPopup;
import static com.teldalio.kid.market.app.Screens.next;
import static com.teldalio.kid.market.app.Screens.open;
import static com.teldalio.kid.market.app.Screens.started;
import static com.teldalio.kid.market.app.Screens.tap;
import static com.teldalio.kid.market.app.Screens.text;
import static com.teldalio.kid.market.app.Screens.toast;
import static com.teldalio.kid.market.app.Screens.type;
import static com.teldalio.kid.market.app.TestSession.later;
import static com.teldalio.kid.market.app.TestSession.settle;
import static com.teldalio.kid.market.app.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.teldalio.kid.market.app.MarketTestRunner;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.TestSession;
import com.teldalio.kid.market.app.activity.LauncherActivity;
import com.teldalio.kid.market.app.activity.LauncherActivityV2;
import com.teldalio.kid.market.app.activity.LoginMainActivity;
import com.teldalio.kid.market.app.activity.MainActivity;
import com.teldalio.kid.market.app.activity.VerifyCodeLoginActivity;
import com.teldalio.kid.market.app.activity.account.bind.BindAccountActivity;
import com.teldalio.kid.market.app.activity.account.forgot.ForgotActivity;
import com.teldalio.kid.market.app.activity.account.register.RegisterActivity;
import com.teldalio.kid.market.app.activity.mine.settings.AccountSecurityActivity;
import com.teldalio.kid.market.app.activity.mine.settings.SettingsActivity;
import com.teldalio.kid.market.app.api.ApiErrorResult;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.AccountModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.remote.MarketApi;
import app.util.ApiRequestDialog;
import app.util.NumberUtils;
import app.util.UserManager;
import backend.Account;
import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/** Logging in (password, SMS code, WeChat), registering, resetting and changing the password. */
@RunWith(MarketTestRunner.class)
public class AccountJobsTest {

    /**
     * An account that each test registers first.
     */
    private static final String PHONE = "13706140001";
    /**
     * A number no test registers beforehand; it is created by the bind or the register flow.
     */
    private static final String NEW_PHONE = "13706140002";
    private static final String PASSWORD = "secret88";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSession.freshBackend();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void logInWithPhoneAndPasswordAndStayLoggedInAfterARestart() throws Exception {
        TestSession.registerAndLogin(PHONE, PASSWORD);
        // Logging out leaves the account on the server but not in the app; the fresh app has no
        // guide flag, so the launcher opens the guide.
        UserManager.logout();
        open(LauncherActivity.class);
        LauncherActivityV2 guide = next();
        ((ViewPager) guide.findViewById(R.id.fl_begin_fragment_layout)).setCurrentItem(2);
        waitFor(() -> guide.findViewById(R.id.tv_btn_2_main) != null);
        tap(guide.findViewById(R.id.tv_btn_2_main));
        LoginActivity choice = next();
        tap(choice.findViewById(R.id.ll_mobile_login));
        LoginMainActivity login = next();
        tap(inPopup(R.id.tv_btn2)); // agrees to the user agreement
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, PASSWORD);
        tap(login.findViewById(R.id.btn_login));
        // The login request is answered in the background, so the test waits for UserManager to
        // hold a session.
        waitFor(UserManager::isLogined);
        assertTrue(next() instanceof MainActivity);
        Account account = BackendServer.store().accountByPhone(PHONE);
        // The token the app stores must map on the server to the very same account object.
        assertSame(account, BackendServer.store().accountByToken(UserManager.getToken()));
        // the login is handed over to the WeChat mini program
        waitFor(() -> BackendServer.store().wxTokens.containsValue(account));

        // the app is started again: still logged in, the splash leads to the main tabs
        open(LauncherActivity.class);
        // The guide was seen on the first pass and the session is still stored, so the splash
        // delay leads to the main tabs.
        later(LauncherActivity.SPLASH_DELAY);
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void logInWithAnSmsCode() throws Exception {
        TestSession.registerAndLogin(PHONE, PASSWORD);
        tap(phoneLogin().findViewById(R.id.btn_verifycode_login));
        VerifyCodeLoginActivity screen = next();
        type(screen, R.id.et_phone, PHONE);
        tap(screen.findViewById(R.id.send_code));
        // The code is sent in the background and read back from the server under key "3".
        waitFor(() -> BackendServer.lastSmsCode(PHONE, "3") != null);
        type(screen, R.id.et_code, BackendServer.lastSmsCode(PHONE, "3"));
        tap(screen.findViewById(R.id.btn_login));
        waitFor(UserManager::isLogined);
        assertTrue(next() instanceof MainActivity);
        assertEquals(PHONE, BackendServer.store().accountByToken(UserManager.getToken()).mobile);
        // A successful login uses the code up, so the server no longer holds it.
        assertNull(BackendServer.lastSmsCode(PHONE, "3"));
    }

    @Test
    public void weChatSignInStopsAtItsAnswerABindRegistersAndSettingsUnbind() throws Exception {
        // Opened through the application context, with no user logged in.
        LoginActivity.start(app, LoginActivity.TYPE_MAIN);
        LoginActivity login = next();
        tap(login.findViewById(R.id.rll_wx_login));
        // WeChat is not on this phone: the sign-in answers with an error and nothing opens
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(UserManager.isLogined());

        // the bind screen, as the login opens it for a WeChat account that has no phone account yet
        BindAccountActivity.start(login, "wx-open-7", "wx-union-7");
        BindAccountActivity bind = next();
        type(bind, R.id.et_phone, NEW_PHONE);
        tap(bind.findViewById(R.id.send_code));
        waitFor(() -> BackendServer.lastSmsCode(NEW_PHONE, "4") != null);
        type(bind, R.id.et_code, BackendServer.lastSmsCode(NEW_PHONE, "4"));
        type(bind, R.id.et_password, PASSWORD);
        tap(bind.findViewById(R.id.btn_bind));
        waitFor(UserManager::isLogined);
        assertTrue(next() instanceof MainActivity);
        Account account = BackendServer.store().accountByPhone(NEW_PHONE);
        assertEquals("wx-open-7", account.wxOpenId);

        // logged out, the phone login's WeChat button: WeChat answers with the bound account, which logs in
        UserManager.logout();
        LoginMainActivity phone = phoneLogin();
        tap(phone.findViewById(R.id.iv_wx));
        // The WeChat answer is delivered by calling the screen's authListener directly with the
        // bound ids, because the tapped button gets no answer on this phone.
        phone.authListener.onComplete(SHARE_MEDIA.WEIXIN, 2, Map.of("openid", "wx-open-7", "unionid", "wx-union-7"));
        waitFor(UserManager::isLogined);
        // started() gives the class name of the activity last started, here the main tabs.
        assertEquals(MainActivity.class.getName(), started());
        assertSame(account, BackendServer.store().accountByToken(UserManager.getToken()));

        SettingsActivity settings = open(SettingsActivity.class);
        // Once the account is loaded with WeChat bound, the bind entry hides and the unbind entry
        // stays visible.
        waitFor(() -> settings.bindWx.getVisibility() == View.GONE);
        tap(settings.unBindWx);
        // tv_btn2 confirms the unbind: the server clears wxOpenId, and the session token still
        // belongs to the same account.
        tap(inPopup(R.id.tv_btn2));
        waitFor(() -> settings.unBindWx.getVisibility() == View.GONE);
        assertNull(account.wxOpenId);
        assertSame(account, BackendServer.store().accountByToken(UserManager.getToken()));
        tap(settings.bindWx);
        // Binding again needs WeChat, which is not on this phone, so nothing opens.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void registerWithAReferralCode() throws Exception {
        // The model returned holds the referrer's referral code and FUserID, which are checked
        // against the new account.
        AccountModel referrer = TestSession.registerAndLogin(PHONE, PASSWORD);
        tap(phoneLogin().findViewById(R.id.tv_register));
        RegisterActivity register = next();
        type(register, R.id.et_phone, NEW_PHONE);
        tap(register.findViewById(R.id.send_code));
        // the app's own answer to the code request lands before the register one can
        waitFor(() -> "操作成功".equals(toast()));
        // The wait for the toast already covered the answer to the code request, so the code is
        // read without waiting again.
        type(register, R.id.et_code, BackendServer.lastSmsCode(NEW_PHONE, "4"));
        type(register, R.id.et_referral_code, referrer.getReferralCode());
        type(register, R.id.et_password, "newpass66");
        type(register, R.id.et_password_confirm, "newpass66");
        // iv_check ticks the agreement box; registering needs it ticked.
        tap(register.findViewById(R.id.iv_check));
        tap(register.findViewById(R.id.btn_register));
        waitFor(() -> "注册成功".equals(toast()));
        assertTrue(register.isFinishing());
        Account created = BackendServer.store().accountByPhone(NEW_PHONE);
        // relUserId links the new account to its referrer.
        assertEquals(referrer.getFUserID(), created.relUserId);
        assertTrue(created.checkPassword("newpass66"));
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        TestSession.registerAndLogin(PHONE, PASSWORD);
        tap(phoneLogin().findViewById(R.id.tv_forgot));
        ForgotActivity forgot = next();
        type(forgot, R.id.et_phone, PHONE);
        tap(forgot.findViewById(R.id.send_code));
        tap(inPopup(R.id.tv_btn2)); // "a code will be sent to ..."
        // The reset code is stored under key "1".
        waitFor(() -> BackendServer.lastSmsCode(PHONE, "1") != null);
        type(forgot, R.id.et_code, BackendServer.lastSmsCode(PHONE, "1"));
        // The first tap on btn_register submits the code. The same button then submits the new
        // password once the confirm field has appeared.
        tap(forgot.findViewById(R.id.btn_register));
        waitFor(() -> forgot.findViewById(R.id.et_password_confirm) != null);
        type(forgot, R.id.et_password, "fresh2024");
        type(forgot, R.id.et_password_confirm, "fresh2024");
        tap(forgot.findViewById(R.id.btn_register));
        waitFor(forgot::isFinishing);
        assertTrue(BackendServer.store().accountByPhone(PHONE).checkPassword("fresh2024"));
    }

    @Test
    public void changeThePasswordFromTheSettings() throws Exception {
        TestSession.registerAndLogin(PHONE, PASSWORD);
        SettingsActivity settings = open(SettingsActivity.class);
        tap(settings.findViewById(R.id.ll_account_security));
        AccountSecurityActivity security = next();
        // The security screen shows the number masked by numberHide, while the change screen shows
        // it in full.
        assertEquals(NumberUtils.numberHide(PHONE), text(security, R.id.tv_account_phone));
        tap(security.findViewById(R.id.ll_change_password));
        ChangePasswordActivity change = next();
        assertEquals(PHONE, change.tvPhone.getText().toString());
        type(change, R.id.et_old_password, PASSWORD);
        type(change, R.id.et_password, "other777");
        type(change, R.id.et_password_confirm, "other777");
        tap(change.findViewById(R.id.btn_sure));
        // Changing the password ends the session, and the app sends the user back to the login.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(next() instanceof LoginActivity);
        assertTrue(BackendServer.store().accountByPhone(PHONE).checkPassword("other777"));
    }

    @Test
    public void anEmptyOrMalformedPhoneIsRefusedOnTheScreen() {
        LoginMainActivity login = phoneLogin();
        // The phone checks happen on the screen: an empty field shows toast_mobile_empty without
        // any request.
        tap(login.findViewById(R.id.btn_login));
        assertEquals(app.getString(R.string.toast_mobile_empty), toast());
        // Seven digits, against the eleven of PHONE, fails the format check and shows
        // toast_mobile_error.
        type(login, R.id.et_phone, "1380013");
        type(login, R.id.et_password, PASSWORD);
        tap(login.findViewById(R.id.btn_login));
        assertEquals(app.getString(R.string.toast_mobile_error), toast());
        assertFalse(UserManager.isLogined());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        TestSession.registerAndLogin(PHONE, PASSWORD);
        LoginMainActivity login = phoneLogin();
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, "wrong999");
        tap(login.findViewById(R.id.btn_login));
        // The server's refusal message is shown as a toast, and the app stays logged out on the
        // same screen.
        waitFor(() -> "密码错误".equals(toast()));
        assertFalse(UserManager.isLogined());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loggingOutClearsTheSession() throws Exception {
        TestSession.registerAndLogin(PHONE, PASSWORD);
        SettingsActivity settings = open(SettingsActivity.class);
        settle(); // the account as the screen loads it, shown before the tap
        tap(settings.findViewById(R.id.btn_logout));
        tap(inPopup(R.id.tv_btn2));
        assertFalse(UserManager.isLogined());
        // The token reads back as an empty string after logout, not null.
        assertEquals("", UserManager.getToken());
        assertNull(UserManager.getAccountModel());
        assertTrue(next() instanceof LoginActivity);
    }

    @Test
    public void theServerKnowsTheCallerByTheTokenOfItsLoginOnly() throws Exception {
        // a login through ApiClient; its token goes with the next call
        TestSession.registerAndLogin(PHONE, PASSWORD);
        // This client sends the token of the current UserManager session, so userIndex answers
        // with the logged-in account.
        MarketApi api = TestSession.api();
        assertEquals(PHONE, api.userIndex().execute().body().result.getMobile());

        api.sendAuthCode(PHONE, 3).execute();
        // Picks a code that is sure to differ from the real one: if the server holds "123456", the
        // wrong code is "654321", and otherwise it is "123456".
        String wrong = "123456".equals(BackendServer.lastSmsCode(PHONE, "3")) ? "654321" : "123456";
        ApiResult<AccountModel> refused = api.loginWithVerifyCode(PHONE, wrong, "device").execute().body();
        // A wrong code gives a normal response whose success is false and whose message comes from
        // the server.
        assertFalse(refused.success);
        assertEquals("验证码错误", refused.message);

        UserManager.logout();
        // After logout no token is sent: the server answers HTTP 401, and its JSON error body
        // carries the same status.
        Response<ApiResult<AccountModel>> anonymous = api.userIndex().execute();
        assertEquals(401, anonymous.code());
        assertEquals(401, new Gson().fromJson(anonymous.errorBody().string(), ApiErrorResult.class).getStatus());
    }

    @Test
    public void onlyAnExpiredLoginSendsAFailedRequestToTheLogin() {
        // Kept in an array so the anonymous callback can count into it.
        int[] failures = {0};
        ApiRequestDialog.ApiCallback<String> callback = new ApiRequestDialog.ApiCallback<String>() {
            @Override
            public void success(ApiResult<String> result) {
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                failures[0]++;
            }
        };
        MediaType json = MediaType.parse("application/json");
        // A 500 with a JSON body and a 502 with an HTML body both go to onFailure and start
        // nothing; the HTML case shows that a body that is not JSON is handled too.
        callback.onResponse(null, Response.error(500, ResponseBody.create(json, "{\"status\":500,\"message\":\"error\"}")));
        callback.onResponse(null, Response.error(502, ResponseBody.create(MediaType.parse("text/html"), "<html></html>")));
        assertEquals(2, failures[0]);
        assertNull(started());
        // A 401 is also counted as a failure, and it also opens the login.
        callback.onResponse(null, Response.error(401, ResponseBody.create(json, "{\"status\":401,\"message\":\"expired\"}")));
        assertEquals(3, failures[0]);
        assertTrue(next() instanceof LoginActivity);
    }

    /** The phone login screen as the login choice opens it, its agreement accepted. */
    private LoginMainActivity phoneLogin() {
        // Every open of the phone login shows the agreement popup, and tv_btn2 accepts it, so
        // callers get the bare screen.
        LoginMainActivity.start(app, LoginMainActivity.FROM_HOME);
        LoginMainActivity login = next();
        tap(inPopup(R.id.tv_btn2));
        return login;
    }
}
