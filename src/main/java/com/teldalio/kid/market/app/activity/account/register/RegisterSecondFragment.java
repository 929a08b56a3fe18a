/*
 * Reads the phone, code, referral code and a hidden-input flag from the arguments, checks the two
 * password inputs, and sends one register request that uses them all. The request is kept in
 * registerCall so a new attempt and onDestroyView can cancel it, and isRegistering blocks a second
 * attempt while one is open. A successful answer finishes the host activity; failures show the
 * server message or the error text.
 */
package com.teldalio.kid.market.app.activity.account.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseFragment;
import com.teldalio.kid.market.app.entity.AccountModel;

import app.remote.ApiClient;
import app.util.ClickUtils;
import app.util.RegexUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 补全信息: second step of registering. The phone, code and referral code come from the first
 * step; here the password is set and the account is created.
 */
public class RegisterSecondFragment extends BaseFragment {

    /**
     * Keys shared by newInstance and initView; changing one breaks reading the matching argument.
     */
    public static final String EXTRA_PHONE = "EXTRA_PHONE";
    public static final String EXTRA_AUTH_CODE = "EXTRA_AUTH_CODE";
    public static final String EXTRA_REFERRAL_CODE = "EXTRA_REFERRAL_CODE";
    public static final String EXTRA_INVITE_CODE_HIDDEN = "EXTRA_INVITE_CODE_HIDDEN";

    public EditText etPassword;
    public EditText etPasswordConfirm;

    public String phone;
    public String authCode;
    public String referralCode;
    /**
     * True when the first step hid the referral code input; sent as the register request's isVip.
     */
    public boolean inviteCodeHidden;
    /**
     * Set just before register and cleared in both callbacks, so taps during a request are
     * ignored.
     */
    public boolean isRegistering;
    public Call<ApiResult<AccountModel>> registerCall;

    public static RegisterSecondFragment newInstance(String phone, String authCode, String referralCode, boolean inviteCodeHidden) {
        RegisterSecondFragment fragment = new RegisterSecondFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_PHONE, phone);
        args.putString(EXTRA_AUTH_CODE, authCode);
        args.putString(EXTRA_REFERRAL_CODE, referralCode);
        args.putBoolean(EXTRA_INVITE_CODE_HIDDEN, inviteCodeHidden);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_second;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            phone = args.getString(EXTRA_PHONE);
            authCode = args.getString(EXTRA_AUTH_CODE);
            referralCode = args.getString(EXTRA_REFERRAL_CODE);
            // getBoolean gives false when the flag is absent, so a fragment built without
            // newInstance registers with isVip false.
            inviteCodeHidden = args.getBoolean(EXTRA_INVITE_CODE_HIDDEN);
        }
        etPassword = view.findViewById(R.id.et_password);
        etPasswordConfirm = view.findViewById(R.id.et_password_confirm);
        view.findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.noDoubleClick()) {
                    attemptRegister();
                }
            }
        });
    }

    private void attemptRegister() {
        KeyboardUtils.hideSoftInput(getActivity());
        // Both inputs are trimmed before the checks, so passwords that differ only in outer spaces
        // count as equal and are sent trimmed.
        String pwd = etPassword.getText().toString().trim();
        String confirmPwd = etPasswordConfirm.getText().toString().trim();
        // Checks run in order and stop at the first failure; the confirm text is only compared,
        // never validated on its own.
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort(R.string.toast_password_empty);
        } else if (!RegexUtils.validate(pwd)) {
            ToastUtils.showShort(R.string.toast_password_error);
        } else if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtils.showShort(R.string.toast_confirm_password_empty);
        } else if (!TextUtils.equals(pwd, confirmPwd)) {
            ToastUtils.showShort(R.string.toast_confirm_password_error);
        } else if (!isRegistering) {
            isRegistering = true;
            register(pwd);
        }
    }

    /**
     * Sends the values saved by initView with the new password; register does not set
     * isRegistering itself, so a caller sets it first, as attemptRegister does.
     */
    public void register(String password) {
        if (registerCall != null && !registerCall.isCanceled()) {
            registerCall.cancel();
        }
        registerCall = ApiClient.get().appNetService().register(phone, authCode, referralCode, password, inviteCodeHidden);
        registerCall.enqueue(new Callback<ApiResult<AccountModel>>() {
            @Override
            public void onResponse(Call<ApiResult<AccountModel>> call, Response<ApiResult<AccountModel>> response) {
                isRegistering = false;
                ApiResult<AccountModel> result = response.body();
                // A null body, as Retrofit gives for a non-2xx reply, returns with no message.
                if (result == null) {
                    return;
                }
                // Success needs both the flag and a non-null account; only then is the activity
                // finished.
                if (result.success && result.result != null) {
                    ToastUtils.showLong("注册成功");
                    // getActivity is null once the fragment is detached, and then the finish is
                    // skipped.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    ToastUtils.showShort(result.message);
                }
            }

            @Override
            public void onFailure(Call<ApiResult<AccountModel>> call, Throwable t) {
                isRegistering = false;
                // A call cancelled by onDestroyView or a new attempt still clears isRegistering
                // but shows no toast.
                if (!call.isCanceled()) {
                    ToastUtils.showShort(t.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (registerCall != null && !registerCall.isCanceled()) {
            registerCall.cancel();
        }
        super.onDestroyView();
    }
}
