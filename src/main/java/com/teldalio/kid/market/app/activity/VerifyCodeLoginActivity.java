/*
 * Logs in with a phone number and a verification code. The send button validates the phone, starts
 * a sixty-step resend countdown on the activity's handler and requests a code. The login button
 * validates phone and code, then calls the login API with an MD5 of the MAC address as the uuid.
 * On a non-null account, the account is stored through UserManager, the activity stack is cleared
 * and MainActivity is started. Then a wxAuthToken request is sent with the new token. The
 * countdown value is static, so every instance of this activity shares it.
 */
package com.teldalio.kid.market.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.account.LoginActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.api.WXApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.AccountModel;
import com.teldalio.kid.market.app.entity.WXAuthData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.remote.ApiClient;

import app.util.ActivityStack;
import app.util.ApiRequestDialog;
import app.util.ClickUtils;
import app.util.Md5Utils;
import app.util.RegexUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ToastUtils;

import com.orhanobut.logger.Logger;

import app.util.UserManager;

import app.event.HomeRefreshEvent;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

import androidx.annotation.Nullable;

public class VerifyCodeLoginActivity extends BaseActivity {
    public static final int REQUEST_CODE_LOGIN = 117;
    /**
     * Holds the activity only through a WeakReference and adds no message handling of its own.
     * Here it serves as the queue on which countdownRunnable is posted and re-posted.
     */
    public static class ActivityHandler extends Handler {
        public final WeakReference<VerifyCodeLoginActivity> activityRef;

        public ActivityHandler(VerifyCodeLoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

    }
    public String phone, authCode;
    /**
     * Static, so every instance shares the value and it persists after an instance is destroyed. A
     * new screen resumes from the last value rather than from 60 if the loop stopped midway.
     */
    public static int countdown = 60;
    /**
     * Created in a field initializer, so the Handler binds to the Looper of the thread that
     * constructs the activity.
     */
    public Handler handler = new ActivityHandler(this);
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.send_code)
    public TextView sendCode;
    @BindView(R.id.btn_login)
    public TextView login;
    public int requestCode = REQUEST_CODE_LOGIN;

    private void requestWxAuth(String phone, String token) {
        new ApiRequestDialog<WXApiResult<WXAuthData>>(this, new Callback<WXApiResult<WXAuthData>>() {
            @Override
            public void onResponse(Call<WXApiResult<WXAuthData>> call, Response<WXApiResult<WXAuthData>> response) {
                WXApiResult<WXAuthData> result = response.body();
                if (result != null) {
                    // Only code 200 counts as success. Any other code shows the server's msg, and
                    // codes above 400 also open LoginActivity with TYPE_MAIN; for example, 401
                    // does but 400 does not.
                    if (result.code == 200) {
                        Logger.i("小程序授权成功");
                    } else {
                        ToastUtils.showLong(result.msg);
                        if (result.code > 400) {
                            LoginActivity.start(VerifyCodeLoginActivity.this, LoginActivity.TYPE_MAIN);
                        }
                    }
                } else {
                    ToastUtils.showLong("小程序授权失败");
                }

            }

            @Override
            public void onFailure(Call<WXApiResult<WXAuthData>> call, Throwable t) {

            }
        }) {
            @Override
            public Call<WXApiResult<WXAuthData>> createCall() {
                // The token goes first and the phone second in this call, the reverse of this
                // method's parameter order.
                return ApiClient.get().wxApiNetService().wxAuthToken(token, phone);
            }
        }.show();
    }


    private void loginWithVerifyCode(String phone, String authCode) {
        // The MAC address is hashed with Md5Utils, and the hash is sent as the uuid argument of
        // the login call.
        String mac = DeviceUtils.getMacAddress();
        String uuid = Md5Utils.getMD5Str(mac);
        new ApiRequestDialog<ApiResult<AccountModel>>(this, new ApiRequestDialog.ApiCallback<AccountModel>() {
            @Override
            public void success(ApiResult<AccountModel> result) {
                AccountModel account = result.result;
                if (account != null) {
                    // saveAccount runs first, so the account and token are stored and MainActivity
                    // is started before the authorisation request is sent.
                    saveAccount(account);
                    requestWxAuth(phone, account.getToken());

                } else {
                    ToastUtils.showLong("账号或密码不正确");
                }
            }
        }) {
            @Override
            public Call<ApiResult<AccountModel>> createCall() {
                return ApiClient.get().appNetService().loginWithVerifyCode(phone, authCode, uuid);
            }
        }.show();
    }


    public static void start(Context context) {
        Intent starter = new Intent(context, VerifyCodeLoginActivity.class);
        context.startActivity(starter);
    }



    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When noDoubleClick returns false the handler ends, so a rapid repeat tap sends
                // no second code request.
                if (!ClickUtils.noDoubleClick()) {
                    return;
                }

                phone = etPhone.getText().toString().trim();

                KeyboardUtils.hideSoftInput(VerifyCodeLoginActivity.this);
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(R.string.toast_mobile_empty);
                    return;
                }
                // 验证手机号
                if (!RegexUtils.isPhoneNumber(phone)) {
                    ToastUtils.showShort(R.string.toast_mobile_error);
                    return;
                }

                // The first run happens at once, taking countdown from 60 to 59 before the request
                // is made. The countdown starts whatever the request's outcome.
                if (handler != null) {
                    handler.post(countdownRunnable);
                }

                sendCode(phone, 3);
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.noDoubleClick()) {
                    return;
                }

                phone = etPhone.getText().toString().trim();
                authCode = etCode.getText().toString().trim();

                KeyboardUtils.hideSoftInput(VerifyCodeLoginActivity.this);

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(R.string.toast_mobile_empty);
                    return;
                }
                // 验证手机号
                if (!RegexUtils.isPhoneNumber(phone)) {
                    ToastUtils.showShort(R.string.toast_mobile_error);
                    return;
                }
                // Only emptiness is checked here for the code, not its length or its characters.
                if (TextUtils.isEmpty(authCode)) {
                    ToastUtils.showShort(R.string.toast_auth_code_empty);
                    return;
                }

                loginWithVerifyCode(phone, authCode);
            }
        });
    }

    /**
     * Stores the login flag, token, shop status, card-password flag, reject reason and the whole
     * account. Then it hides the keyboard, removes every activity on the stack, starts
     * MainActivity and posts HomeRefreshEvent on the default EventBus.
     */
    public void saveAccount(AccountModel account) {
        ToastUtils.showShort("登录成功");
        UserManager.setLogined(true);
        UserManager.setToken(account.getToken());
        UserManager.setShopStatus(account.getIscheck());
        UserManager.setIsbindCardPwd(account.getIsbindCardPwd());
        UserManager.setRejectReason(account.getRejectReason());
        UserManager.setAccountModel(account);

        KeyboardUtils.hideSoftInput(this);
        ActivityStack.removeAllActivity();
        MainActivity.start(this);
        EventBus.getDefault().post(new HomeRefreshEvent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_code_login;
    }

    public void sendCode(String phone, int type) {
        new ApiRequestDialog<ApiResult<String>>(this, new ApiRequestDialog.ApiCallback<String>() {
            @Override
            public void success(ApiResult<String> result) {
                // A non-null result shows the server's message. That message is shown whatever it
                // says, so the user sees the server's wording on success.
                if (result != null) {
                    ToastUtils.showLong(result.message);
                } else {
                    ToastUtils.showLong("发送验证码失败");
                }
            }
        }) {
            @Override
            public Call<ApiResult<String>> createCall() {
                return ApiClient.get().appNetService().sendAuthCode(phone, type);
            }
        }.show();
    }

    // 每秒刷新一次重发倒计时
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // While countdown is positive, each run decrements it, disables the button, shows the
            // remaining seconds and re-posts itself one second later. Starting from 60, the label
            // reads 59 at once and 0 after 59 more seconds; the run after that resets the value.
            if (countdown > 0) {
                countdown--;
                // If the view is gone, the runnable is not re-posted. That ends the loop but
                // leaves countdown at its partly decremented value.
                if (sendCode != null) {
                    sendCode.setEnabled(false);
                    sendCode.setText(countdown + "秒后可重发");
                    handler.postDelayed(this, 1000);
                }
            } else {
                // Reset to 60 so the next send starts a full countdown. Not re-posting is what
                // stops the loop; removeCallbacks only clears any copy still queued.
                countdown = 60;
                if (sendCode != null) {
                    sendCode.setText("重新获取");
                    sendCode.setEnabled(true);
                    // 停止倒计时
                    handler.removeCallbacks(countdownRunnable);
                }

            }
        }
    };


}
