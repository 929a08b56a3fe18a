/*
 * Second step of a password reset: takes the account and verification code handed in through its
 * arguments, lets the user type a new password twice, and checks both entries locally when the
 * reset button is pressed. Only after those checks does it send password, account and code to the
 * server through findPwdSave. Two text watchers recolor the reset button as the fields become
 * valid, but the click handler repeats every check itself. Each request method cancels its own
 * previous call before starting a new one and keeps the call in a field, so destory can cancel all
 * three. A successful save shows a toast and finishes the host activity.
 */
package com.teldalio.kid.market.app.activity.account.forgot;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teldalio.kid.market.app.base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.AccountModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.blankj.utilcode.util.ToastUtils;

import app.remote.ApiClient;
import app.remote.MarketApi;

import app.util.ClickUtils;
import app.util.RegexUtils;

import androidx.core.content.ContextCompat;

public class ForgotSecondFragment extends BaseFragment {

    /**
     * Bundle keys written by newInstance and read back in initView; both sides must use the same
     * key for account and authCode to arrive.
     */
    public static final String ARG_ACCOUNT = "arg_account";
    public static final String ARG_AUTH_CODE = "arg_auth_code";

    @BindView(R.id.et_password)
    public EditText etPassword; //密码输入

    @BindView(R.id.et_password_confirm)
    public EditText etPasswordConfirm; //确定密码输入

    @BindView(R.id.btn_register)
    public TextView btnRegister; //重置按钮

    /**
     * Null until initView copies them from the arguments, and they stay null when the fragment was
     * built without newInstance.
     */
    public String account;//用户输入账号
    public String authCode;//验证码

    public MarketApi appNetService;

    /**
     * Each of these three fields holds the latest request of its kind, so that request can be
     * cancelled before a repeat and in destory.
     */
    public Call<ApiResult<String>> sendCodeCall; //发送验证码
    public Call<ApiResult<AccountModel>> saveCall;
    public Call<ApiResult<String>> checkCodeCall;

    /**
     * The values go into arguments rather than constructor fields because the system recreates a
     * fragment through its no-argument constructor and restores only the arguments.
     */
    public static ForgotSecondFragment newInstance(String account, String authCode) {
        ForgotSecondFragment fragment = new ForgotSecondFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_ACCOUNT, account);
        bundle.putString(ARG_AUTH_CODE, authCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forgot_second;
    }


    @OnClick({R.id.btn_register})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register: //点击重置按钮
                //防止双重点击
                if (!ClickUtils.noDoubleClick()) {
                    return;
                }
                KeyboardUtils.hideSoftInput(getActivity());

                // Both values are trimmed before any check, so "abc123 " and "abc123" count as the
                // same password, and the trimmed confirm value is what gets sent.
                String password = etPassword.getText().toString().trim();
                String passwordConfirm = etPasswordConfirm.getText().toString().trim();

                // Checks run in a fixed order and stop at the first failure with one toast: empty
                // password, password failing RegexUtils.validate, empty confirm, then mismatch.
                // Only when all pass is the save request sent.
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort(R.string.toast_password_empty);
                } else if (!RegexUtils.validate(password)) {
                    ToastUtils.showShort(R.string.toast_password_error);
                } else if (TextUtils.isEmpty(passwordConfirm)) {
                    ToastUtils.showShort(R.string.toast_confirm_password_empty);
                } else if (!TextUtils.equals(password, passwordConfirm)) {
                    ToastUtils.showShort(R.string.toast_confirm_password_error);
                } else {
                    // passwordConfirm equals password at this point, so sending either gives the
                    // same result.
                    findPwdSave(account,authCode,passwordConfirm);
                }

                break;
            default:
                break;
        }
    }


    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {

        // Arguments can be absent, in which case account and authCode remain null and are passed
        // on as such to the save request.
        Bundle arguments = getArguments();
        if (arguments != null) {
            account = arguments.getString(ARG_ACCOUNT);
            authCode = arguments.getString(ARG_AUTH_CODE);
        }
        // The API service is fetched here, so every request method needs initView to have run
        // first.
        appNetService = ApiClient.get().appNetService();

        // Shows the active style only when both the typed password and the current confirm text
        // pass RegexUtils.validate, and the gray style otherwise. Whether the two values match is
        // not checked here.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String password = editable.toString().trim();
                if (RegexUtils.validate(password)) {
                    String passwordConfirm = etPasswordConfirm.getText().toString().trim();
                    if (RegexUtils.validate(passwordConfirm)) {
                        btnRegister.setBackgroundResource(R.drawable.btn_bg_common_22);
                        btnRegister.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                    } else {
                        btnRegister.setBackgroundResource(R.drawable.btn_gray);
                        btnRegister.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_343434));
                    }
                } else {
                    btnRegister.setBackgroundResource(R.drawable.btn_gray);
                    btnRegister.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_343434));

                }
            }
        });

        // Same check as the password watcher with the roles swapped, run when the confirm field
        // changes. It sets only the background and leaves the text color as the password watcher
        // last set it.
        etPasswordConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String password = editable.toString().trim();
                if (RegexUtils.validate(password)) {
                    String passwordConfirm = etPassword.getText().toString().trim();
                    if (RegexUtils.validate(passwordConfirm)) {
                        btnRegister.setBackgroundResource(R.drawable.btn_bg_common_22);
                    } else {
                        btnRegister.setBackgroundResource(R.drawable.btn_gray);
                    }
                } else {
                    btnRegister.setBackgroundResource(R.drawable.btn_gray);
                }
            }
        });
    }

    /**
     * The returned account model is not read. Success means a toast and, if the fragment is still
     * attached to an activity, finishing that activity to leave the reset flow.
     */
    public void successRegister(AccountModel resultBean) {
        ToastUtils.showShort(R.string.toast_forgot_success);
        // getActivity returns null once the fragment is detached, which a late network callback
        // can run into.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Sends account and code to the server for checking. A successful body goes to
     * successOneRegister with the server message, and an unsuccessful one goes to fail.
     */
    public void checkPhoneAuthCode(String account, String authCode) {
        if (checkCodeCall != null && !checkCodeCall.isCanceled()) {
            checkCodeCall.cancel();
        }
        checkCodeCall = appNetService.findPwdSaveAuthCode(account, authCode);
        checkCodeCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                loadFinish();

                ApiResult<String> body = response.body();
                // Retrofit gives a null body for non-2xx responses, so those end the callback with
                // no toast.
                if (body != null) {
                    if (body.success) {
                        successOneRegister(body.message);
                    } else {
                        fail(body.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                fail("请求异常，请稍后再试！");
            }
        });

    }


    public void successOneRegister(String content) {

    }

    /**
     * Requests a new code for the account, with authType passed as a string. loadStart runs before
     * the call, and loadFinish runs on both outcomes.
     */
    public void sendCode(String account, String authType) {
        if (sendCodeCall != null && !sendCodeCall.isCanceled()) {
            sendCodeCall.cancel();
        }
        loadStart();

        sendCodeCall = appNetService.findPwdSendAuthCode(account,authType);
        sendCodeCall.enqueue(new Callback<ApiResult<String>>() {

            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                loadFinish();
                ApiResult<String> body = response.body();
                if (body != null) {
                    if (body.success) {
                        success(body.message);
                    } else {
                        failCode(body.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                loadFinish();
                fail("发送验证码失败");
            }
        });
    }

    public void success(String content) {

    }

    public void failCode(String errorMsg) {

    }

    /**
     * Shows either the server message or the fixed network-error text from an onFailure branch as
     * a short toast.
     */
    public void fail(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    public void start() {

    }

    public void loadStart() {

    }

    public void loadFinish() {

    }
    /**
     * The parameter order differs from the API call, which takes the password first, then account
     * and code.
     */
    public void findPwdSave(String account, String authCode, String pwd) {


        if (saveCall != null && !saveCall.isCanceled()) {
            saveCall.cancel();
        }
        saveCall = appNetService.findPwdSave(pwd,account, authCode);
        saveCall.enqueue(new Callback<ApiResult<AccountModel>>() {


            @Override
            public void onResponse(Call<ApiResult<AccountModel>> call, Response<ApiResult<AccountModel>> response) {
                loadFinish();
                ApiResult<AccountModel> body = response.body();
                // On success body.result is passed on even if it is null; on failure the server
                // message is shown.
                if (body != null) {
                    if (body.success) {
                        AccountModel info = body.result;
                        successRegister(info);
                    } else {
                        fail(body.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<AccountModel>> call, Throwable t) {
                fail("请求异常，请稍后再试！");
            }
        });
    }

    /**
     * Cancels each of the three requests that exists and is not already cancelled; a null field is
     * skipped.
     */
    public void destory() {
        if (sendCodeCall != null && !sendCodeCall.isCanceled()) {
            sendCodeCall.cancel();
        }
        if (saveCall != null && !saveCall.isCanceled()) {
            saveCall.cancel();
        }
        if (checkCodeCall != null && !checkCodeCall.isCanceled()) {
            checkCodeCall.cancel();
        }
    }
}
