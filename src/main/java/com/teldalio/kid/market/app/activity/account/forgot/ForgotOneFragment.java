/*
 * Runs the first password-reset step: the user enters a phone number, asks for an SMS code, types
 * a six-character code and moves on. A send-code click validates the number and shows a confirming
 * popup; only the popup's listener starts the countdown on the handler and enqueues the send
 * request. Text watchers on both fields restyle the two buttons as the input changes. The register
 * click checks phone and code again before swapping in ForgotSecondFragment with the stored
 * values. The countdown, the two pending calls and the handler are shared by these paths and are
 * torn down in onDestroy.
 */
package com.teldalio.kid.market.app.activity.account.forgot;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.teldalio.kid.market.app.base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lxj.xpopup.XPopup;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.utils.popuwindow.CenterTwoBtnPop;

import app.remote.ApiClient;
import app.remote.MarketApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.blankj.utilcode.util.ToastUtils;

import app.util.ClickUtils;
import app.util.RegexUtils;

public class ForgotOneFragment extends BaseFragment  {
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.send_code)
    public TextView sendCode;
    @BindView(R.id.btn_register)
    public TextView btnRegister;
    /**
     * Set in initView, and every request method uses it, so no request may run before the view is
     * set up.
     */
    public MarketApi apiService;
    /**
     * Kept so that a new send request can cancel the previous one and onDestroy can cancel
     * whatever is still pending.
     */
    public Call<ApiResult<String>> sendCodeCall;
    public Call<ApiResult<String>> checkCodeCall;
    /**
     * Seconds left before a code can be requested again. Because it is static, every instance
     * shares it and it outlives this fragment, which is why each exit path sets it back to 60.
     */
    public static int countdown = 60;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
     * the countdown ticks run there.
     */
    public Handler handler = new Handler();
    /**
     * Filled from the phone field on each button click and handed to the second step, so it holds
     * the number as of the last click, not the live text.
     */
    public String phone = "";
    public String authCode = "";
    /**
     * Each run decrements the count, shows the remaining seconds and reposts itself one second
     * later. Starting from 60, the first run (posted with no delay) shows 59, the sixtieth shows
     * 0, and the sixty-first finds 0, resets to 60 and re-enables the button. If the views are
     * unbound, the count still drops once but nothing is reposted, so the loop stops.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdown > 0) {
                // 更新倒计时
                countdown--;

                // 在这里更新UI
                if (sendCode != null) {
                    sendCode.setEnabled(false);
                    sendCode.setText(String.valueOf(countdown) + "秒后可重发");
                    // 继续下一个1秒钟的倒计时
                    handler.postDelayed(this, 1000L);
                }
            } else {
                // 倒计时结束
                countdown = 60; // 重置倒计时

                if (sendCode != null) {
                    sendCode.setEnabled(true);
                    sendCode.setText("重新获取");
                    // Drops any tick still queued so the finished loop cannot start again.
                    handler.removeCallbacks(countdownRunnable);
                }
            }
        }
    };


    /**
     * Holds the confirm popup so its own listener can dismiss it.
     */
    public XPopup dialog;

    /**
     * Builds the fragment with no arguments; all of its state comes from user input.
     */
    public static ForgotOneFragment newInstance() {
        return new ForgotOneFragment();
    }

    /**
     * Both views route here, and ClickUtils.noDoubleClick gates each branch so rapid repeat taps
     * are dropped.
     */
    @OnClick({R.id.send_code, R.id.btn_register})
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.send_code:
                if (ClickUtils.noDoubleClick()) {
                    KeyboardUtils.hideSoftInput(getActivity());
                    phone = etPhone.getText().toString().trim();
                    // An empty or malformed number gets its own toast and stops here: no popup, no
                    // countdown and no request.
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showShort(R.string.toast_mobile_empty);
                    } else if (!RegexUtils.isPhoneNumber(phone)) {
                        ToastUtils.showShort(R.string.toast_mobile_error);
                    } else {
                        (dialog = XPopup.get(getContext()).asCustom(new CenterTwoBtnPop(getContext(), "可以通过短信验证码重置密码。即将发送验证码到" + phone, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // onDestroy sets handler to null, and this check keeps a late
                                // callback from touching it.
                                if (handler != null) {
                                    handler.post(countdownRunnable);
                                }
                                sendCode(phone, 1);
                            }
                        }))).show();
                    }
                }
                break;
            case R.id.btn_register:
                if (ClickUtils.noDoubleClick()) {
                    KeyboardUtils.hideSoftInput(getActivity());

                    phone = etPhone.getText().toString().trim();
                    authCode = etCode.getText().toString().trim();
                    // The checks run in order and stop at the first failure: empty phone, bad
                    // phone, empty code, then a code whose length is not exactly 6. For example, a
                    // five-digit entry shows the code-error toast.
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showShort(R.string.toast_mobile_empty);
                    } else if (!RegexUtils.isPhoneNumber(phone)) {
                        ToastUtils.showShort(R.string.toast_mobile_error);
                    } else if (TextUtils.isEmpty(authCode)) {
                        ToastUtils.showShort(R.string.toast_auth_code_empty);
                    } else if (authCode.length() != 6) {
                        ToastUtils.showShort(R.string.toast_auth_code_error);
                    } else {
                        // Once every check passes, the flow moves straight to step two with an
                        // empty message; no server call is made here.
                        successOneRegister("");
                    }
                }
                break;
        }
    }

    /**
     * Verifies the code with the server, cancelling any earlier check first. A success body moves
     * to step two with the server message, and a failed body or a network error shows a toast.
     * When there is no body, as for a non-2xx reply, nothing happens after loadFinish.
     */
    public void checkPhoneAuthCode(String phone, String authCode) {
        if (checkCodeCall != null && !checkCodeCall.isCanceled()) {
            checkCodeCall.cancel();
        }
        checkCodeCall = apiService.findPwdSaveAuthCode(phone, authCode);
        checkCodeCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                loadFinish();
                ApiResult<String> apiResult = response.body();
                if (apiResult != null) {
                    if (apiResult.success) {
                        successOneRegister(apiResult.message);
                    } else {
                        fail(apiResult.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                fail("请求异常，请稍后再试！");
            }
        });
    }


    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        // Binds apiService before any listener can fire a request.
        apiService = ApiClient.get().appNetService();
        // Styles the send button as active while the number matches RegexUtils.isPhoneNumber; this
        // changes only the look, not the enabled state. The register button looks active only when
        // the number is valid and the code field also holds exactly 6 characters, the same rule
        // the code watcher applies from its side.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString().trim();
                if (RegexUtils.isPhoneNumber(phone)) {
                    sendCode.setBackgroundResource(R.drawable.shape_radio13_send_code_checked);
                    sendCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

                    String code = etCode.getText().toString().trim();
                    if (code.length() == 6) {
                        btnRegister.setBackgroundResource(R.drawable.btn_bg_common_22);
                        btnRegister.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                    } else {
                        btnRegister.setBackgroundResource(R.drawable.btn_gray);
                        btnRegister.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_343434));
                    }
                } else {
                    sendCode.setBackgroundResource(R.drawable.shape_radio13_send_code);
                    sendCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_get_verification));
                    btnRegister.setBackgroundResource(R.drawable.btn_gray);
                    btnRegister.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_343434));
                }

            }
        });


        // Mirrors the phone watcher: the register button turns active only if the trimmed code is
        // 6 characters long and the current phone number is valid, and otherwise it goes gray.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String authCode = s.toString().trim();
                if (authCode.length() == 6) {
                    String phone = etPhone.getText().toString().trim();
                    if (RegexUtils.isPhoneNumber(phone)) {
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

    }

    /**
     * Cancels each call that is set and not yet cancelled, so no callback reaches the fragment
     * after it is gone.
     */
    public void destory() {
        if (sendCodeCall != null && !sendCodeCall.isCanceled()) {
            sendCodeCall.cancel();
        }
        if (checkCodeCall != null && !checkCodeCall.isCanceled()) {
            checkCodeCall.cancel();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_forgot_one;
    }

    public void start() {

    }

    /**
     * Cancels any earlier send first so that only one send request is in flight, then enqueues the
     * new one. A success body shows the server message, and a failed body goes to failCode, which
     * resets the countdown. A network failure only shows a toast, and the countdown keeps running.
     */
    public void sendCode(String phone, int authType) {
        if (sendCodeCall != null && !sendCodeCall.isCanceled()) {
            sendCodeCall.cancel();
        }
        loadStart();
        sendCodeCall = apiService.sendAuthCode(phone, authType);
        sendCodeCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                loadFinish();
                ApiResult<String> apiResult = response.body();
                if (apiResult != null) {
                    if (apiResult.success) {
                        success(apiResult.message);
                    } else {
                        failCode(apiResult.message);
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

    public void loadStart() {
    }

    public void loadFinish() {

    }

    /**
     * Stops the countdown before leaving, then replaces this fragment in the container with step
     * two, built from the stored phone and authCode. Adding the transaction to the back stack lets
     * Back return here.
     */
    public void successOneRegister(String message) {
        FragmentActivity fragmentActivity = getActivity();

        if (fragmentActivity != null) {
            KeyboardUtils.hideSoftInput(fragmentActivity);
        }

        handler.removeCallbacks(countdownRunnable);
        // 创建事务
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 替换Fragment并添加到回退栈
        transaction.replace(R.id.container, ForgotSecondFragment.newInstance(phone, authCode));
        transaction.addToBackStack(null);
        // 提交事务
        transaction.commit();
    }

    public void success(String message) {
        ToastUtils.showShort(message);
    }

    public void fail(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * Undoes a started countdown when the server rejects the send. It resets the static count,
     * restores the button's text and color, re-enables it and drops pending ticks so the user can
     * retry at once.
     */
    public void failCode(String message) {
        countdown = 60;
        if (sendCode != null) {
            sendCode.setText(R.string.send_code);
            sendCode.setTextColor(Color.WHITE);
            sendCode.setEnabled(true);
            handler.removeCallbacks(countdownRunnable);
        }
        ToastUtils.showLong(message);
    }

    /**
     * Order matters here. Calls are cancelled first and the shared static count is reset for the
     * next instance. Then the runnable and all queued handler messages are dropped before the
     * handler is nulled, which the null check in the popup listener relies on.
     */
    @Override
    public void onDestroy() {
        destory();
        super.onDestroy();
        countdown = 60; // 重置倒计时

        countdownRunnable = null;
        handler.removeCallbacksAndMessages(null);
        handler = null;

    }

}
