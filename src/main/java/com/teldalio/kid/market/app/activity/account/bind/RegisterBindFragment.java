/*
 * Validates the phone, SMS code and password, asks the server for a register code, then sends one
 * register-and-bind request carrying the open id and union id from the arguments. The send-code
 * button runs a 60-second countdown driven by a main-thread Handler; the countdown starts before
 * the code request and stops whenever that request fails. Each network call is kept in a field, so
 * a repeat request cancels the previous one and onDestroyView cancels both; callbacks skip their
 * error handling for cancelled calls. A successful bind stores the session in UserManager, clears
 * the activity stack and opens MainActivity.
 */
package com.teldalio.kid.market.app.activity.account.bind;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.MainActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseFragment;
import com.teldalio.kid.market.app.entity.AccountModel;

import org.greenrobot.eventbus.EventBus;

import app.event.HomeRefreshEvent;
import app.remote.ApiClient;
import app.util.ActivityStack;
import app.util.ClickUtils;
import app.util.RegexUtils;
import app.util.UserManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers a phone account and binds it to the WeChat account the user signed in with (open id
 * and union id from the host screen). On success the session is stored and the main screen opens.
 */
public class RegisterBindFragment extends BaseFragment {

    /**
     * Argument keys read back in initView; the open id and union id are passed unchanged to
     * registerBind.
     */
    public static final String EXTRA_OPEN_ID = "EXTRA_ARG1";
    public static final String EXTRA_UNION_ID = "EXTRA_ARG2";
    public static final String EXTRA_USER = "user";
    /**
     * SMS code type of registering.
     */
    public static final int AUTH_TYPE_REGISTER = 4;

    public EditText etPhone;
    public EditText etCode;
    public EditText etReferralCode;
    public EditText etPassword;
    public TextView sendCode;

    public String openId;
    public String unionId;
    public AccountModel accountModel;
    /**
     * Seconds left before the code can be resent; requestCode and stopCountdown both reset it to
     * 60.
     */
    public int countdown = 60;
    /**
     * Set before the bind request and cleared in both callbacks, so a second tap while a request
     * is in flight does nothing.
     */
    public boolean isBinding;
    /**
     * Bound to the main looper so countdownTask runs on the UI thread and may update sendCode
     * directly.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Call<ApiResult<String>> sendCodeCall;
    public Call<ApiResult<AccountModel>> bindCall;

    /**
     * Ticks the send-code button down once a second; at zero it can be tapped again.
     */
    public final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // onDestroyView sets sendCode to null, so a tick that was already queued stops here
            // instead of touching a released view.
            if (sendCode == null) {
                return;
            }
            // Example: requestCode sets 60 and posts at once, so the first run shows 59; the run
            // that shows 0 comes about 59 seconds later, and the next run, about 60 seconds after
            // the tap, finds 0 and re-enables the button.
            if (countdown > 0) {
                countdown--;
                sendCode.setEnabled(false);
                sendCode.setText(countdown + "秒后可重发");
                handler.postDelayed(this, 1000);
            } else {
                stopCountdown();
            }
        }
    };

    /**
     * Stores the ids and the optional account in the arguments so they survive the fragment being
     * recreated; initView reads them back.
     */
    public static RegisterBindFragment newInstance(String openId, String unionId, AccountModel accountModel) {
        RegisterBindFragment fragment = new RegisterBindFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_OPEN_ID, openId);
        args.putString(EXTRA_UNION_ID, unionId);
        args.putParcelable(EXTRA_USER, accountModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_bind;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            openId = args.getString(EXTRA_OPEN_ID);
            unionId = args.getString(EXTRA_UNION_ID);
            accountModel = args.getParcelable(EXTRA_USER);
        }
        etPhone = view.findViewById(R.id.et_phone);
        etCode = view.findViewById(R.id.et_code);
        etReferralCode = view.findViewById(R.id.et_referral_code);
        etPassword = view.findViewById(R.id.et_password);
        sendCode = view.findViewById(R.id.send_code);
        // An account that came with the WeChat sign-in already has its phone.
        if (accountModel != null && !TextUtils.isEmpty(accountModel.getMobile())) {
            etPhone.setText(accountModel.getMobile());
        }
        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.noDoubleClick()) {
                    requestCode();
                }
            }
        });
        view.findViewById(R.id.btn_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.noDoubleClick()) {
                    attemptBind();
                }
            }
        });
    }

    private void requestCode() {
        String phone = etPhone.getText().toString().trim();
        KeyboardUtils.hideSoftInput(getActivity());
        // An invalid phone returns before the countdown starts, so the button stays enabled.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.toast_mobile_empty);
            return;
        }
        if (!RegexUtils.isPhoneNumber(phone)) {
            ToastUtils.showShort(R.string.toast_mobile_error);
            return;
        }
        // The countdown starts before the request is sent, which blocks a second tap at once;
        // every failure path below calls stopCountdown to give the button back.
        countdown = 60;
        handler.post(countdownTask);
        // Cancelling the previous request makes its onFailure see isCanceled and skip
        // stopCountdown, so it cannot stop the countdown just restarted.
        if (sendCodeCall != null && !sendCodeCall.isCanceled()) {
            sendCodeCall.cancel();
        }
        sendCodeCall = ApiClient.get().appNetService().sendAuthCode(phone, AUTH_TYPE_REGISTER);
        sendCodeCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                // Retrofit leaves the body null for a non-2xx response, which is shown as a system
                // error.
                if (result == null) {
                    stopCountdown();
                    ToastUtils.showShort(R.string.toast_system_error);
                    return;
                }
                if (result.success) {
                    ToastUtils.showShort(result.message);
                } else {
                    stopCountdown();
                    ToastUtils.showLong(result.message);
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                if (!call.isCanceled()) {
                    stopCountdown();
                    ToastUtils.showLong(t.getMessage());
                }
            }
        });
    }

    private void stopCountdown() {
        handler.removeCallbacks(countdownTask);
        countdown = 60;
        if (sendCode != null) {
            sendCode.setEnabled(true);
            sendCode.setText(R.string.send_code);
        }
    }

    private void attemptBind() {
        KeyboardUtils.hideSoftInput(getActivity());
        // Fields are checked in screen order and only the first problem is shown; the code must be
        // exactly 6 characters after trimming.
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String referralCode = etReferralCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.toast_mobile_empty);
        } else if (!RegexUtils.isPhoneNumber(phone)) {
            ToastUtils.showShort(R.string.toast_mobile_error);
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(R.string.toast_auth_code_empty);
        } else if (code.length() != 6) {
            ToastUtils.showShort(R.string.toast_auth_code_error);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(R.string.toast_password_empty);
        } else if (!RegexUtils.validate(password)) {
            ToastUtils.showShort(R.string.toast_password_error);
        } else if (!isBinding) {
            isBinding = true;
            // Without a referral code the account is registered the way the register screen does
            // when its referral input is hidden.
            bind(phone, code, referralCode, password, TextUtils.isEmpty(referralCode));
        }
    }

    /**
     * isVip is true exactly when the referral code is empty; the empty referral string is still
     * sent.
     */
    private void bind(String phone, String code, String referralCode, String password, boolean isVip) {
        // A cancelled earlier call reaches onFailure with isCanceled true, so it only clears
        // isBinding and shows no toast.
        if (bindCall != null && !bindCall.isCanceled()) {
            bindCall.cancel();
        }
        bindCall = ApiClient.get().appNetService().registerBind(openId, unionId, phone, code, referralCode, password, isVip);
        bindCall.enqueue(new Callback<ApiResult<AccountModel>>() {
            @Override
            public void onResponse(Call<ApiResult<AccountModel>> call, Response<ApiResult<AccountModel>> response) {
                // Cleared first so every outcome, including a null body, allows another attempt.
                isBinding = false;
                ApiResult<AccountModel> result = response.body();
                if (result == null) {
                    ToastUtils.showShort("绑定失败");
                    return;
                }
                // A success flag with a null account is treated as failure and shows the server
                // message.
                if (result.success && result.result != null) {
                    success(result.result);
                } else {
                    ToastUtils.showShort(result.message);
                }
            }

            @Override
            public void onFailure(Call<ApiResult<AccountModel>> call, Throwable t) {
                isBinding = false;
                if (!call.isCanceled()) {
                    ToastUtils.showShort(t.getMessage());
                }
            }
        });
    }

    /**
     * Stores the session before the screens are cleared, so the main screen starts logged in.
     */
    public void success(AccountModel user) {
        ToastUtils.showLong("注册并绑定成功");
        // All session values come from the returned account; getIscheck is stored as the shop
        // status.
        UserManager.setLogined(true);
        UserManager.setToken(user.getToken());
        UserManager.setShopStatus(user.getIscheck());
        UserManager.setIsbindCardPwd(user.getIsbindCardPwd());
        UserManager.setRejectReason(user.getRejectReason());
        UserManager.setAccountModel(user);
        ActivityStack.removeAllActivity(true);
        MainActivity.start(getContext());
        EventBus.getDefault().post(new HomeRefreshEvent());
    }

    @Override
    public void onDestroyView() {
        // Removes pending countdown ticks and cancels both requests; nulling sendCode makes any
        // tick still reached return early.
        handler.removeCallbacks(countdownTask);
        if (sendCodeCall != null && !sendCodeCall.isCanceled()) {
            sendCodeCall.cancel();
        }
        if (bindCall != null && !bindCall.isCanceled()) {
            bindCall.cancel();
        }
        sendCode = null;
        super.onDestroyView();
    }
}
