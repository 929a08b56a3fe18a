/*
 * Runs the phone-and-password login screen and a WeChat sign-in path through the Umeng share SDK.
 * On creation it either shows a consent popup or, if consent is already stored, initializes the
 * SDK right away; init then turns the agreement text into links and adds text watchers that
 * restyle the login button. A login tap passes the checks in attemptLogin, then login sends the
 * request through ApiRequestDialog, and success stores the account in UserManager, clears the
 * activity stack and posts HomeRefreshEvent. The WeChat button routes through authListener into
 * queryUserInfo, which either completes the login or opens BindAccountActivity. The call field is
 * shared so a pending request can be cancelled or replaced.
 */
package com.teldalio.kid.market.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.account.LocalWebActivity;
import com.teldalio.kid.market.app.activity.account.bind.BindAccountActivity;
import com.teldalio.kid.market.app.activity.account.forgot.ForgotActivity;
import com.teldalio.kid.market.app.activity.account.register.RegisterActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.api.WXApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.AccountModel;
import com.teldalio.kid.market.app.entity.WXAuthData;
import com.teldalio.kid.market.app.utils.popuwindow.CenterTwoBtn2Pop;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.lxj.xpopup.XPopup;

import java.util.HashMap;
import java.util.Map;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ToastUtils;

import com.google.gson.Gson;

import com.orhanobut.logger.Logger;

import app.util.ApiRequestDialog;
import app.util.ActivityStack;
import app.util.ClickUtils;
import app.util.RsaUtils;
import app.util.SdkInitializer;
import app.util.SpUtils;
import app.util.RegexUtils;
import app.util.Md5Utils;

import com.jaeger.library.StatusBarUtil;

import app.remote.ApiClient;

import app.util.UserManager;

import app.event.HomeRefreshEvent;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;

/**
 * Collects the phone number, password and, when its row is visible, a six-character auth code, and
 * reports the outcome as toasts.
 */
public class LoginMainActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.et_code)
    public EditText etAuthCode;
    @BindView(R.id.rl_code)
    public RelativeLayout rlAuthCode;
    @BindView(R.id.cb_comfirm_protocol)
    public TextView checkBox;
    @BindView(R.id.btn_login)
    public TextView btnLogin;
    public boolean isLoading = false;
    /**
     * Read from the EXTRA_ID intent extra in init; success uses it to choose what happens after
     * login, and it stays FROM_DEFAULT when the screen is opened without the extra.
     */
    public int fromType = FROM_DEFAULT;
    /**
     * The three values only need to be distinct from each other; success compares fromType against
     * FROM_HOME and FROM_CLEAR, and any other value takes the final branch.
     */
    public static final int FROM_DEFAULT = 115;
    public static final int FROM_HOME = 116; // 登录成功后打开首页
    public static final int FROM_CLEAR = 117; // 登录成功后关闭所有页面
    public static double amount;
    public XPopup popupView;
    public boolean protocolAgreed;
    public boolean isPrivacyAccepted;
    public boolean agreementChecked;
    public boolean passwordMode = false;
    public IWXAPI wxApi;
    public String openId = "";
    public String unionId = "";
    /**
     * Holds the WeChat user-info request from queryUserInfo; login and onDestroy cancel it if it
     * is still active, so only one such request is pending at a time.
     */
    public Call<ApiResult<AccountModel>> call;
    // 每次删除当前输入框末尾的一个字符，输入框为空时停止
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int flag = msg.what;
            if (!passwordMode) {
                // The text is trimmed before the last character is dropped, so surrounding spaces
                // go too: " 138 " becomes "13" in one message.
                String text = etPhone.getText().toString().trim();
                if (text.length() > 0) {
                    etPhone.setText(text.substring(0, text.length() - 1));
                } else {
                    // Once the field is empty, any pending repeatDeleteRunnable is removed, which
                    // stops further deletions.
                    etPhone.setText("");
                    cancelRepeatDelete();
                }
            } else {
                String text = etPassword.getText().toString().trim();
                if (text.length() > 0) {
                    etPassword.setText(text.substring(0, text.length() - 1));
                } else {
                    etPassword.setText("");
                    cancelRepeatDelete();
                }
            }
        }
    };
    private void initWxApi() {
         wxApi = WXAPIFactory.createWXAPI(LoginMainActivity.this, "YOUR_WX_APP_ID", false);
    }


    private void authMiniProgram(String code, String unionCode) {
        new ApiRequestDialog<WXApiResult<WXAuthData>>(this, new Callback<WXApiResult<WXAuthData>>() {
            @Override
            public void onResponse(Call<WXApiResult<WXAuthData>> call, Response<WXApiResult<WXAuthData>> response) {
                WXApiResult<WXAuthData> data = response.body();
                if (data != null) {
                    if (data.code == 200) {
                        Logger.i("小程序授权成功");
                    }else{
                        ToastUtils.showLong(data.msg);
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
                return ApiClient.get().wxApiNetService().wxAuthToken(unionCode, code);
            }
        }.show();
    }


    /**
     * The null check on handler means a call made before the field is set does nothing instead of
     * throwing.
     */
    private void cancelRepeatDelete() {
        if (null != handler) {
            handler.removeCallbacks(repeatDeleteRunnable);
        }
    }

    /**
     * Posts repeatDeleteRunnable once with a 100 ms delay; the runnable sends a single message, so
     * each call removes at most one character.
     */
    private void startRepeatDelete(int time) {
        handler.postDelayed(repeatDeleteRunnable, 100);
    }

    /**
     * Converts the delayed post into a handler message, so the deletion itself always happens in
     * handleMessage.
     */
    public Runnable repeatDeleteRunnable = new Runnable() {

        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    };

    /**
     * Returns a two-entry map in which "password" holds the RSA-encrypted password and "sign"
     * holds an RSA signature over the plain password; any key-parsing or crypto exception goes to
     * the caller.
     */
    private Map<String, String> buildSignedParams(String password) throws Exception {

        // Encrypts with the public key built from RsaUtils.PUBLIC_KEY.
        String encrypt = RsaUtils.encrypt(password, RsaUtils.getPublicKey(RsaUtils.PUBLIC_KEY));

        // Signs the unencrypted password, not the encrypted value, using the private key from
        // RsaUtils.PRIVATE_KEY.
        String sign = RsaUtils.sign(password, RsaUtils.getPrivateKey(RsaUtils.PRIVATE_KEY));

        Map<String, String> map = new HashMap<>();

        map.put("password", encrypt);

        map.put("sign", sign);

        return map;
    }


    /**
     * Passed to UMShareAPI.getPlatformInfo by the iv_wx button; onComplete is the only callback
     * with a body, so errors and cancels produce no message.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Results for any other platform are ignored.
            if (platform == SHARE_MEDIA.WEIXIN) {
                // Logs only the key names of the returned profile map, not their values.
                Logger.json(new Gson().toJson(data.keySet()));
                // The openid and unionid entries may be absent from the map, in which case null
                // goes to queryUserInfo.
                openId = data.get("openid");
                unionId = data.get("unionid");
                // The two ids are also kept in openId and unionId for later use by the activity.
                queryUserInfo(openId, unionId);
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    /**
     * Shows the consent popup until the "user_agreement_key" preference is true; the SDK is
     * initialized either when the user agrees or, on later launches, right away.
     */
    private void showUserAgreement() {
        // Defaults to false, so a fresh install always gets the popup.
        boolean userAgreement = SpUtils.getBoolean(getApplicationContext(), "user_agreement_key", false);
        if (!userAgreement) {
            SpannableString spannableString = new SpannableString(userAgreementText);
            ClickableSpan clickableSpan1 = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(LoginMainActivity.this, LocalWebActivity.class);
                    intent.putExtra("LOAD_URL_TYPE", 0);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getApplicationContext(), R.color.color_yellow));
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            };
            // The offsets 50–58 and 59–68 are fixed character positions inside userAgreementText;
            // changing that text without moving them shifts or breaks the links.
            spannableString.setSpan(clickableSpan1, 50, 58, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan2 = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(LoginMainActivity.this, LocalWebActivity.class);
                    intent.putExtra("LOAD_URL_TYPE", 1);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getApplicationContext(), R.color.color_yellow));
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            };
            spannableString.setSpan(clickableSpan2, 59, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.color_yellow)), 50, 58, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.color_yellow)), 59, 68, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // The left button ("不同意") only shows a toast and does not store the flag, so the popup
            // returns on the next launch; the right button ("同意") stores consent.
            popupView = XPopup.get(this)
                    .asCustom(new CenterTwoBtn2Pop(this, "用户协议及隐私政策更新", spannableString, "不同意", "同意",
                            (view) -> {

                                // SDK initialization happens before the flag is saved, so it runs
                                // in the same session the user agrees.
                                SdkInitializer.initYMSDK(getApplicationContext());
                                SpUtils.setBoolean(getApplicationContext(), "user_agreement_key", true);
                                popupView.dismiss();

                            }, (view) -> {
                        Toast.makeText(getApplicationContext(), "若您不同意本用户协议或隐私权政策，很遗憾我们无法为您提供服务", Toast.LENGTH_LONG).show();
                    }));
            popupView.show();
        } else {
            // Consent was given earlier, so initialization happens with no popup.
            SdkInitializer.initYMSDK(getApplicationContext());
        }
    }

    /**
     * Logs the current user out before opening the screen; fromId becomes fromType through the
     * EXTRA_ID extra.
     */
    public static void start(Context context, int fromId) {
        UserManager.logout();
        Intent intent = new Intent(context, LoginMainActivity.class);

        intent.putExtra("EXTRA_ID", fromId);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    /**
     * Also logs out first, but sends no EXTRA_ID, so fromType stays FROM_DEFAULT.
     */
    public static void start(Context context) {
        UserManager.logout();
        context.startActivity(new Intent(context, LoginMainActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "LoginMainActivity");
        // Registers this screen in ActivityStack under its name before reading the entry type.
        fromType = getIntent().getIntExtra("EXTRA_ID", FROM_DEFAULT);
        String coloredText = checkBox.getText().toString();
        SpannableString builder = new SpannableString(coloredText);
        // Offsets 5–13 and 14–22 index into the checkbox text from the layout, so they must be
        // updated together with that string.
        builder.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginMainActivity.this, LocalWebActivity.class);
                intent.putExtra("LOAD_URL_TYPE", 0);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getApplicationContext(), R.color.color_yellow));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginMainActivity.this, LocalWebActivity.class);
                intent.putExtra("LOAD_URL_TYPE", 1);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getApplicationContext(), R.color.color_yellow));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 14, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.color_yellow)), 5, 13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.color_yellow)), 14, 22, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        checkBox.setText(builder);
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
        checkBox.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the default background flash on a tapped link.
        checkBox.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The button gets the active style only when the phone matches isPhoneNumber and the
            // password passes RegexUtils.validate; both watchers test both fields so whichever
            // changes last sets the final style. This only changes appearance: the button is still
            // clickable.
            @Override
            public void afterTextChanged(Editable s) {
                boolean phoned = RegexUtils.isPhoneNumber(s.toString().trim());
                String pw = etPassword.getText().toString().trim();
                if (phoned) {
                    if (RegexUtils.validate(pw)) {
                        btnLogin.setBackgroundResource(R.drawable.btn_bg_common_22);
                        btnLogin.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                    } else {
                        btnLogin.setBackgroundResource(R.drawable.btn_gray);
                        btnLogin.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_343434));
                    }
                } else {
                    btnLogin.setBackgroundResource(R.drawable.btn_gray);
                    btnLogin.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_343434));
                }
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Mirrors the phone watcher with the checks in the opposite order, giving the same
            // style for the same pair of inputs.
            @Override
            public void afterTextChanged(Editable s) {
                boolean passwded = RegexUtils.validate(s.toString().trim());
                if (passwded) {
                    String phone = etPhone.getText().toString().trim();
                    boolean phoned = RegexUtils.isPhoneNumber(phone);
                    if (phoned) {
                        btnLogin.setBackgroundResource(R.drawable.btn_bg_common_22);
                        btnLogin.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                    } else {
                        btnLogin.setBackgroundResource(R.drawable.btn_gray);
                        btnLogin.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_343434));
                    }
                } else {
                    btnLogin.setBackgroundResource(R.drawable.btn_gray);
                    btnLogin.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_343434));
                }
            }
        });
    }

    @Override
    public void applyWhiteStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, (ScrollView) findViewById(R.id.view_need_offset));
    }

    public void fail(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * Performs checks in order and stops at the first failure with one toast; only when all pass
     * does it call login.
     */
    private void attemptLogin() {
        // Drops taps that ClickUtils.noDoubleClick reports as too close together.
        if (!ClickUtils.noDoubleClick()) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showLong("当前网络不可用，请检查网络设置");
            return;
        }

        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String authCode = etAuthCode.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.toast_mobile_empty);

        } else if (!RegexUtils.isPhoneNumber(phone)) {
            ToastUtils.showShort(R.string.toast_mobile_error);

        } else if (etPassword.getVisibility() == View.VISIBLE && TextUtils.isEmpty(password)) {
            ToastUtils.showShort(R.string.toast_password_empty);

        } else if (etPassword.getVisibility() == View.VISIBLE && !RegexUtils.validate(password)) {
            ToastUtils.showShort("密码输入错误");
        } else if (rlAuthCode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(authCode)) {
            ToastUtils.showShort(R.string.toast_auth_code_empty);

        } else if (rlAuthCode.getVisibility() == View.VISIBLE && authCode.length() != 6) {
            ToastUtils.showShort(R.string.toast_auth_code_error);

        } else {
            // 发起登录请求
            try {
                login(phone, password, null);
            } catch (Exception e) {
                ToastUtils.showLong("登入失败");
            }
        }
    }

    /**
     * Sends phone, password and a device id through an ApiRequestDialog whose createCall builds
     * the Retrofit call; the response callback picks between success and the fail overloads.
     */
    public void login(@NonNull String phone, @Nullable String password, @Nullable String authCode) throws Exception {
        // Cancels any pending WeChat user-info request held in call so the two logins cannot both
        // finish.
        if (call != null) {
            if (!call.isCanceled())
                call.cancel();
        }
        resetCall();
        // The device id is the MD5 string of DeviceUtils.getMacAddress(), so the same device sends
        // the same value each time.
        String uuid = Md5Utils.getMD5Str(DeviceUtils.getMacAddress());
        new ApiRequestDialog<ApiResult<AccountModel>>(this, new Callback<ApiResult<AccountModel>>() {
            @Override
            public void onResponse(Call<ApiResult<AccountModel>> call, Response<ApiResult<AccountModel>> response) {
                loadFinish();
                ApiResult<AccountModel> result = response.body();
                // A null body, for example from an error status, leaves the callback with no toast
                // shown.
                if (result != null) {
                    if (result.success) {
                        AccountModel accountModel = result.result;
                        if (accountModel != null) {
                            success(accountModel);
                            // After success, authMiniProgram receives the phone as its code and
                            // the token as its unionCode.
                            authMiniProgram(phone, accountModel.getToken());
                        } else {
                            fail("账号或密码不正确");
                        }
                    } else {
                        fail(result.message);
                    }
                }

            }

            @Override
            public void onFailure(Call<ApiResult<AccountModel>> call, Throwable t) {
                loadFinish();
                ToastUtils.showShort(t.getMessage());
            }
        }) {
            @Override
            public Call<ApiResult<AccountModel>> createCall() {
                return ApiClient.get().appNetService().login(phone, password, uuid);
            }
        }.show();
    }

    /**
     * Stores token, shop status, card-password flag, reject reason and the whole model in
     * UserManager, then clears the stack according to fromType.
     */
    public void success(AccountModel accountModel) {
        ToastUtils.showShort("登录成功");
        UserManager.setLogined(true);
        UserManager.setToken(accountModel.getToken());
        UserManager.setShopStatus(accountModel.getIscheck());
        UserManager.setIsbindCardPwd(accountModel.getIsbindCardPwd());
        UserManager.setRejectReason(accountModel.getRejectReason());
        UserManager.setAccountModel(accountModel);
        KeyboardUtils.hideSoftInput(this);
        // FROM_HOME clears the stack with the true flag and then opens MainActivity.
        if (fromType == FROM_HOME) {
            ActivityStack.removeAllActivity(true);
            MainActivity.start(this);
        } else if (fromType == FROM_CLEAR) {
            ActivityStack.removeAllActivity();
        } else {
            ActivityStack.removeAllActivity();
        }
        // Posted last, after the account data is saved, so subscribers read the new login state.
        EventBus.getDefault().post(new HomeRefreshEvent());
    }

    public void fail(String message, AccountModel accountModel) {
        ToastUtils.showShort(message);
    }

    private void resetCall() {

    }

    public void loadFinish() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showUserAgreement();
    }

    @Override
    public void onDestroy() {
        // Cancels a pending user-info request so its callback cannot run against a destroyed
        // activity.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        KeyboardUtils.hideSoftInput(this);
        super.onDestroy();
    }

    /**
     * Butter Knife routes the listed view ids here; each case starts a screen or a login flow.
     */
    @OnClick({R.id.tv_register, R.id.tv_forgot, R.id.send_code, R.id.btn_login, R.id.service_agreement, R.id.iv_wx, R.id.service_agreement_2, R.id.btn_verifycode_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.service_agreement:
                Intent intent = new Intent(this, LocalWebActivity.class);
                intent.putExtra("LOAD_URL_TYPE", 0);
                startActivity(intent);
                break;
            case R.id.service_agreement_2:
                Intent intent1 = new Intent(this, LocalWebActivity.class);
                intent1.putExtra("LOAD_URL_TYPE", 1);
                startActivity(intent1);
                break;
            case R.id.btn_login:
                KeyboardUtils.hideSoftInput(this);
                attemptLogin();
                break;
            case R.id.tv_register:
                RegisterActivity.start(this);
                break;
            case R.id.tv_forgot:
                ForgotActivity.start(this);
                break;
            case R.id.iv_wx:
                // Starts the WeChat authorization; the result comes back through
                // authListener.onComplete.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.btn_verifycode_login:
                VerifyCodeLoginActivity.start(this);
                break;
        }
    }


    /**
     * Looks up the account linked to the WeChat ids and either logs in or sends the user to
     * BindAccountActivity to link one.
     */
    public void queryUserInfo(String opioned, String unionid) {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        // Kept in the field so login and onDestroy can cancel it.
        call = ApiClient.get().appNetService().getWXUserInfo(opioned, unionid);
        call.enqueue(new Callback<ApiResult<AccountModel>>() {
            @Override
            public void onResponse(Call<ApiResult<AccountModel>> call, Response<ApiResult<AccountModel>> response) {
                ApiResult<AccountModel> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        AccountModel model = result.result;
                        if (model != null) {
                            // Only a model with type 2 logs in directly; any other type opens the
                            // bind screen with the model, and a null model or unsuccessful result
                            // opens it without one.
                            if (model.getType() == 2) {
                                success(model);
                            } else {
                                BindAccountActivity.start(LoginMainActivity.this, opioned, unionid, model);
                            }
                        } else {
                            // A null body skips every branch, so nothing happens.
                            BindAccountActivity.start(LoginMainActivity.this, opioned, unionid);
                        }
                    } else {
                        BindAccountActivity.start(LoginMainActivity.this, opioned, unionid);
                    }
                }
            }

            // Network failures are silent: no toast and no navigation.
            @Override
            public void onFailure(Call<ApiResult<AccountModel>> call, Throwable t) {

            }
        });
    }

    /**
     * Body text of the consent popup; the link offsets in showUserAgreement count characters in
     * this exact string, including the line breaks and leading spaces.
     */
    public static final String userAgreementText = "为了更好地向您提供服务及保障您的消费者权益，我们根据法律法规的最新要求及青橙业务发展需求，更新了青橙《青橙用户协议》与《青橙隐私权政策》，特向您说明如下：\n" +
            " 1､为向您提供交易相关基本功能，我们会收集、使用必要的信息；\n" +
            "2､我们会采取业界先进的安全措施保护您的信息安全；\n" +
            "3､未经您同意，我们不会从第三方处获取、共享或向其提供您的信息。\n" +
            " 点击同意按钮代表你已知悉并同意前述协议。";

}
