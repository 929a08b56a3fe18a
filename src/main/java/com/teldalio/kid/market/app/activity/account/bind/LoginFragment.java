/*
 * Collects a phone number, a password and a six-character code on a login-and-bind screen, and
 * restyles the login button as the user types. A tap on the login button runs attemptLogin, which
 * stops at the first bad field with a toast and otherwise hands the phone and password to
 * register. success stores the returned account in UserManager, hides the keyboard, clears the
 * activity stack and opens the main screen. The two call fields hold pending requests, so a new
 * attempt can cancel the previous one of its kind.
 */
package com.teldalio.kid.market.app.activity.account.bind;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.MainActivity;
import com.teldalio.kid.market.app.activity.account.LocalWebActivity;
import com.teldalio.kid.market.app.activity.account.forgot.ForgotActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.AccountModel;

import retrofit2.Call;

import com.blankj.utilcode.util.ToastUtils;

import com.teldalio.kid.market.app.base.BaseFragment;

import app.util.ActivityStack;
import app.util.ClickUtils;
import app.util.RegexUtils;

import app.util.UserManager;
import app.event.HomeRefreshEvent;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;

public class LoginFragment extends BaseFragment {

    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.rl_code)
    public RelativeLayout rlAuthCode;
    @BindView(R.id.et_code)
    public EditText etAuthCode;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.btn_login)
    public TextView btnLogin;
    public boolean isRegistering = false;
    public static final int MODE_PASSWORD = 115;
    public static final int MODE_WX = 116;
    public static final int MODE_CODE = 117;
    public int loginMode = MODE_PASSWORD;
    /**
     * Each holds the last request of its kind: login and register cancel a still-live one first,
     * and onDestroyView also cancels loginCall.
     */
    public Call<ApiResult<AccountModel>> loginCall;
    public Call<ApiResult<AccountModel>> registerCall;
    public boolean isAgreed = false;
    /**
     * Receives EXTRA_ARG1 from newInstance's arguments; it stays empty when there are no
     * arguments, but becomes null if the arguments lack that key.
     */
    public String extraArg = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_bind;
    }

    @OnClick({R.id.tv_register, R.id.tv_forgot, R.id.send_code, R.id.btn_login, R.id.service_agreement, R.id.iv_wx})
    public void onViewClicked(View view) {
        // Only the login button, the forgot link and the agreement link have a case; the other ids
        // listed in @OnClick reach default.
        switch (view.getId()) {
            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.tv_forgot:
                ForgotActivity.start(getContext());
                break;
            case R.id.service_agreement:
                Intent intent2 = new Intent(getActivity(), LocalWebActivity.class);
                intent2.putExtra("LOAD_URL_TYPE", 0);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    private void attemptLogin() {
        // Drops the attempt before any check or toast when ClickUtils.noDoubleClick reports false.
        if (!ClickUtils.noDoubleClick()) return;

        // The network is checked before any field, so an offline tap shows only the network toast,
        // even when the fields are also invalid.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showLong("当前网络不可用，请检查网络设置");
            return;
        }

        // Each value is trimmed, so a field holding only spaces counts as empty below.
        String mobile = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String code = etAuthCode.getText().toString().trim();

        // 检查用户名和密码
        // 手机号
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort(R.string.toast_mobile_empty);
            return;
        } else if (!RegexUtils.isPhoneNumber(mobile)) {
            ToastUtils.showShort(R.string.toast_mobile_error);
            return;
        }

        // The password is checked only while its field is shown, and the code only while its row
        // is shown, so the same method serves layouts that hide either one.
        if (etPassword.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort(R.string.toast_password_empty);
                return;
            } else if (!RegexUtils.validate(password)) {
                ToastUtils.showShort("密码输入错误");
                return;
            }
        }

        if (rlAuthCode.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(R.string.toast_auth_code_empty);
                return;
            } else if (code.length() != 6) {
                ToastUtils.showShort(R.string.toast_auth_code_error);
                return;
            }
        }

        // Reached only when every shown field passes; register receives the phone and the trimmed
        // password, and the code is not passed on.
        register(mobile, password);
    }

    /**
     * Stores arg under EXTRA_ARG1, which initView reads back into extraArg.
     */
    public static LoginFragment newInstance(String arg) {
        LoginFragment fragment = new LoginFragment();
        Bundle arg1 = new Bundle();
        arg1.putString("EXTRA_ARG1", arg);
        fragment.setArguments(arg1);
        return fragment;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            extraArg = bundle.getString("EXTRA_ARG1");
        }
        // The button takes the active style only when the phone number and the password both pass
        // their checks; each watcher tests its own text and reads the other field, so typing in
        // either one updates the style.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (RegexUtils.isPhoneNumber(s.toString().trim())) {
                    if (RegexUtils.validate(etPassword.getText().toString().trim())) {
                        btnLogin.setBackgroundResource(R.drawable.btn_bg_common_22);
                        btnLogin.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
                    } else {
                        btnLogin.setBackgroundResource(R.drawable.btn_gray);
                        btnLogin.setTextColor(ContextCompat.getColor(getActivity(),R.color.gray_343434));
                    }
                } else {
                    btnLogin.setBackgroundResource(R.drawable.btn_gray);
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

            @Override
            public void afterTextChanged(Editable s) {
                if (RegexUtils.validate(s.toString().trim())) {
                    if (RegexUtils.isPhoneNumber(etPhone.getText().toString().trim())) {
                        btnLogin.setBackgroundResource(R.drawable.btn_bg_common_22);
                        btnLogin.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
                    } else {
                        btnLogin.setBackgroundResource(R.drawable.btn_gray);
                        btnLogin.setTextColor(ContextCompat.getColor(getActivity(),R.color.gray_343434));
                    }
                } else {
                    btnLogin.setBackgroundResource(R.drawable.btn_gray);
                }
            }
        });
    }

    public void fail(String message) {
        ToastUtils.showShort(message);
    }

    private void loadStart() {
    }

    public void loadFinish() {
    }

    /**
     * The account fields are saved in UserManager before MainActivity starts and HomeRefreshEvent
     * is posted, so code run by either finds the new token and status.
     */
    public void success(AccountModel user) {
        ToastUtils.showLong("登录并绑定成功");
        UserManager.setLogined(true);
        UserManager.setToken(user.getToken());
        UserManager.setShopStatus(user.getIscheck());
        UserManager.setIsbindCardPwd(user.getIsbindCardPwd());
        UserManager.setRejectReason(user.getRejectReason());
        UserManager.setAccountModel(user);
        KeyboardUtils.hideSoftInput(getActivity());
        ActivityStack.removeAllActivity(true);
        MainActivity.start(getContext());
        EventBus.getDefault().post(new HomeRefreshEvent());
    }

    /**
     * Cancels a still-live loginCall and then calls loadStart; mobile must be non-null, while
     * password and code may be null.
     */
    public void login(@NonNull String mobile, @Nullable String password, @Nullable String code) {
        if (loginCall != null && !loginCall.isCanceled()) loginCall.cancel();
        loadStart();
    }

    public void register(String mobile, String code) {
        if (registerCall != null && !registerCall.isCanceled()) registerCall.cancel();
    }

    @Override
    public void onDestroyView() {
        // Cancels a still-live loginCall and hides the keyboard before the base class tears the
        // view down.
        if (loginCall != null && !loginCall.isCanceled()) loginCall.cancel();
        KeyboardUtils.hideSoftInput(getActivity());
        super.onDestroyView();
    }
}
