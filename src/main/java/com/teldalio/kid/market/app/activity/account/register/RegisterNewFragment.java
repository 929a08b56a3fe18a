/*
 * Runs a phone-number sign-up screen that collects a phone number, an SMS code, an optional
 * referral code, a password typed twice and an agreement tick, then submits them through
 * MarketApi. Typing a valid phone number triggers an account-existence check; its answer sets
 * canSendCode and can open a go-to-login popup. Tapping send code starts a one-second countdown on
 * the handler and requests the code. The text watchers only repaint the register button, and
 * btnClick does the real validation. Each network call is kept in a field so a repeat cancels the
 * earlier one, and onDestroyView cancels all three.
 */
package com.teldalio.kid.market.app.activity.account.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.account.LocalWebActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.AccountModel;
import com.teldalio.kid.market.app.utils.popuwindow.CenterTwoBtnPop;

import app.remote.ApiClient;
import app.remote.MarketApi;

import app.util.ClickUtils;
import app.util.RegexUtils;

import retrofit2.Call;

import com.lxj.xpopup.XPopup;

import java.lang.ref.WeakReference;

import com.blankj.utilcode.util.ToastUtils;

import com.teldalio.kid.market.app.base.BaseFragment;

import androidx.core.content.ContextCompat;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterNewFragment extends BaseFragment {

    /**
     * Shown or hidden together with viewDiReferralCode by the tv_contact_us toggle, and cleared
     * whenever it is hidden.
     */
    @BindView(R.id.et_referral_code)
    public EditText etReferralCode;
    @BindView(R.id.iv_check)
    public ImageView checkImage;
    @BindView(R.id.btn_register)
    public TextView btnRegister;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.et_password_confirm)
    public EditText etPasswordConfirm;
    @BindView(R.id.view_di_referral_code)
    public View viewDiReferralCode;
    @BindView(R.id.tv_has_yqm)
    public TextView tvHasYqm;
    @BindView(R.id.tv_contact_us)
    public TextView tvContactUs;
    /**
     * Set true just before register runs and cleared by every register callback, fail and
     * successRegister; while true, further register taps do nothing.
     */
    public boolean isRegistering = false;
    public MarketApi apiService;
    /**
     * Kept so a repeated submit and onDestroyView can cancel the request still in flight.
     */
    public Call<ApiResult<AccountModel>> registerCall;
    /**
     * Only used to post countdownRunnable; onDestroy sets it to null after removing everything
     * queued on it.
     */
    public Handler handler = new FragmentHandler(this);
    /**
     * Refreshed from the trimmed input on each register or send-code tap, so it holds the last
     * submitted value rather than live text.
     */
    public String phone = "";
    public String authCode = "";
    public String referralCode = "";
    public Call<ApiResult<String>> sendCodeCall;
    @BindView(R.id.send_code)
    public TextView sendCode;
    // Seconds left before a new code can be requested
    public static int countdown = 60;
    /**
     * Starts true and is changed only by the isRegister response; false means the number already
     * has an account, and send-code taps are then ignored.
     */
    public boolean canSendCode = true;
    public Call<ApiResult<String>> isRegisterCall;
    /**
     * Kept in a field so the popup's own button listener can dismiss it.
     */
    public XPopup popupDialog;
    /**
     * False at start, which shows the referral field and makes it required; the tv_contact_us
     * toggle flips it, and register sends it as its last argument.
     */
    public boolean hasInviteCode;
    @BindView(R.id.tv_regist_page_agree_protocol)
    public TextView protocolView;
    /**
     * Flipped by taps on checkImage; the register branch refuses to submit until it is true.
     */
    public boolean agreementChecked;

    // Holds the fragment weakly so the handler does not keep it alive
    public static class FragmentHandler extends Handler {
        /**
         * Read through get(), which returns null once the fragment has been collected.
         */
        public final WeakReference<RegisterNewFragment> fragmentRef;

        public FragmentHandler(RegisterNewFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }
    }

    /**
     * Builds the fragment with no arguments; all state comes from the bound views.
     */
    public static RegisterNewFragment newInstance() {
        return new RegisterNewFragment();
    }

    /**
     * Each run moves the countdown one step. Starting from 60, the first immediate run shows 59
     * and the run 59 seconds later shows 0; one second after that, the else branch restores the
     * label and re-enables the view, about 60 seconds after the tap.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {

            if (countdown > 0) {
                countdown--;

                // When the view is gone the runnable is not reposted, so the chain stops without
                // resetting countdown.
                if (sendCode != null) {
                    sendCode.setEnabled(false);
                    sendCode.setText(String.valueOf(countdown) + "秒后可重发");
                    handler.postDelayed(this, 1000);
                }
            } else {
                // Reset here so the next send-code tap starts a fresh 60-second chain.
                countdown = 60;
                if (sendCode != null) {
                    sendCode.setText("重新获取");
                    sendCode.setEnabled(true);
                    // Drops any other queued copy of this runnable so no stray tick disables the
                    // view again.
                    handler.removeCallbacks(countdownRunnable);
                }
            }
        }
    };

    /**
     * The spans pick out the two bracketed titles by character index. In the 28-character hint,
     * index 11 is the first 《 and index 18 its 》, so the range 11 to 19 (end exclusive) covers the
     * user agreement title. The range 20 to 28 covers the privacy policy title, from the second 《
     * at 20 to the final 》 at 27. Changing the hint text means recounting both ranges.
     */
    private void initProtocolText() {
        String hint = "勾选代表你已阅读并同意《蓝鹿用户协议》和《蓝鹿隐私政策》";
        SpannableString spannableString = new SpannableString(hint);
        // Opens LocalWebActivity with LOAD_URL_TYPE 0 for the first title; the second span uses 1.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), LocalWebActivity.class);
                intent.putExtra("LOAD_URL_TYPE", 0);
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.color_yellow));
                ds.setUnderlineText(false);    //去掉下划线
                ds.clearShadowLayer();
            }
        }, 11, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), LocalWebActivity.class);
                intent.putExtra("LOAD_URL_TYPE", 1);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.color_yellow));
                ds.setUnderlineText(false);    //去掉下划线
                ds.clearShadowLayer();
            }
        }, 20, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colours the same two ranges a second time with plain foreground spans.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_yellow)), 11, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_yellow)), 20, 28, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        protocolView.setText(spannableString);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans.
        protocolView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * One handler for the bound views, dispatched on the view id.
     */
    @OnClick({R.id.btn_register, R.id.send_code, R.id.tv_contact_us})
    public void btnClick(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.service_agreement:
                intent = new Intent(getActivity(), LocalWebActivity.class);
                intent.putExtra("LOAD_URL_TYPE", 0);
                startActivity(intent);
                break;
            case R.id.service_agreement_2:
                intent = new Intent(getActivity(), LocalWebActivity.class);
                intent.putExtra("LOAD_URL_TYPE", 1);
                startActivity(intent);
                break;
            case R.id.tv_contact_us:
                // Works as a two-state toggle. Hiding the referral field also clears its text, so
                // a hidden code is never sent, and the required-referral check is skipped while
                // hasInviteCode is true.
                if (!hasInviteCode) {
                    hasInviteCode = true;
                    viewDiReferralCode.setVisibility(View.GONE);
                    etReferralCode.setVisibility(View.GONE);
                    etReferralCode.setText("");
                    tvHasYqm.setText("or 有邀请码");
                    tvContactUs.setText("使用邀请码");
                } else {
                    hasInviteCode = false;
                    viewDiReferralCode.setVisibility(View.VISIBLE);
                    etReferralCode.setVisibility(View.VISIBLE);
                    tvHasYqm.setText("or 没有邀请码");
                    tvContactUs.setText("成为蓝鹿VIP");
                }
                break;
            case R.id.btn_register:
                // The keyboard is hidden first so toasts are not covered.
                KeyboardUtils.hideSoftInput(getActivity());
                phone = etPhone.getText().toString().trim();
                authCode = etCode.getText().toString().trim();
                referralCode = etReferralCode.getText().toString().trim();
                String pwd = etPassword.getText().toString().trim();
                String confirmPwd = etPasswordConfirm.getText().toString().trim();

                // The checks run in order and the first failure shows its toast and stops. A
                // six-character code with an empty password, for example, fails at the
                // password-empty check and never reaches the regex check.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(R.string.toast_mobile_empty);
                } else if (!RegexUtils.isPhoneNumber(phone)) {
                    ToastUtils.showShort(R.string.toast_mobile_error);
                } else if (TextUtils.isEmpty(authCode)) {
                    ToastUtils.showShort(R.string.toast_auth_code_empty);
                } else if (authCode.length() != 6) {
                    ToastUtils.showShort(R.string.toast_auth_code_error);
                } else if (!hasInviteCode && TextUtils.isEmpty(referralCode)) {
                    ToastUtils.showShort("推荐码不能为空");
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShort(R.string.toast_password_empty);
                } else if (TextUtils.isEmpty(confirmPwd)) {
                    ToastUtils.showShort(R.string.toast_confirm_password_empty);
                } else if (!RegexUtils.validate(pwd)) {
                    ToastUtils.showShort(R.string.toast_password_error);
                } else if (!TextUtils.equals(pwd, confirmPwd)) {
                    ToastUtils.showShort(R.string.toast_confirm_password_error);
                } else if (!agreementChecked) {
                    ToastUtils.showShort("请勾选并同意用户协议");
                } else {
                    // Prevents a second request while the first is pending; the flag is cleared in
                    // the register callbacks.
                    if (!isRegistering) {
                        isRegistering = true;
                        // confirmPwd equals pwd here because the equality check has already
                        // passed.
                        register(phone, authCode, referralCode, confirmPwd, hasInviteCode);
                    }
                }
                break;
            case R.id.send_code:
                // ClickUtils.noDoubleClick gates the whole branch, so a rapid second tap is
                // dropped before any check runs.
                if (ClickUtils.noDoubleClick()) {
                    phone = etPhone.getText().toString().trim();
                    KeyboardUtils.hideSoftInput(getActivity());

                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showShort(R.string.toast_mobile_empty);
                    } else if (!RegexUtils.isPhoneNumber(phone)) {
                        ToastUtils.showShort(R.string.toast_mobile_error);
                    } else {
                        // When the number is already registered, the tap does nothing and shows no
                        // message.
                        if (canSendCode) {
                            if (handler != null) {
                                // The countdown starts before the request is sent; failCode later
                                // undoes it if the server rejects the request.
                                handler.post(countdownRunnable);
                            }
                            sendCode(phone, 4);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_new;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        // sendCode and isRegister use this service; register asks ApiClient for its own.
        apiService = ApiClient.get().appNetService();
        // The checkbox starts with the blank drawable to match agreementChecked being false.
        checkImage.setBackground(getActivity().getResources().getDrawable(R.drawable.check_box_outline_blank));
        checkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreementChecked) {
                    checkImage.setBackground(getActivity().getResources().getDrawable(R.drawable.check_box_outline_blank));
                } else {
                    checkImage.setBackground(getActivity().getResources().getDrawable(R.drawable.check_box_24px_rounded));
                }
                agreementChecked = !agreementChecked;
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                String mobile = s.toString().trim();
                if (RegexUtils.isPhoneNumber(mobile)) {
                    KeyboardUtils.hideSoftInput(getActivity());
                    isRegister(mobile);
                    sendCode.setBackgroundResource(R.drawable.shape_radio13_send_code_checked);
                    sendCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                    if (etCode.getText().toString().trim().length() == 6) {
                        if (RegexUtils.validate(etPassword.getText().toString().trim())) {
                            if (RegexUtils.validate(etPasswordConfirm.getText().toString().trim())) {
                                btnRegister.setBackgroundResource(R.drawable.btn_bg_common_22);
                            } else {
                                btnRegister.setBackgroundResource(R.drawable.btn_gray);
                            }
                        } else {
                            btnRegister.setBackgroundResource(R.drawable.btn_gray);
                        }
                    } else {
                        btnRegister.setBackgroundResource(R.drawable.btn_gray);
                    }

                } else {
                    sendCode.setBackgroundResource(R.drawable.shape_radio13_send_code);
                    sendCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_get_verification));
                    btnRegister.setBackgroundResource(R.drawable.btn_gray);
                }
            }
        });

        // Repeats the same four-part test as the other watchers: valid phone, six-character code,
        // and both passwords valid. Any single failure greys the button.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String authCode = editable.toString().trim();
                if (authCode.length() == 6) {
                    if (RegexUtils.isPhoneNumber(etPhone.getText().toString().trim())) {
                        if (RegexUtils.validate(etPassword.getText().toString().trim())) {
                            if (RegexUtils.validate(etPasswordConfirm.getText().toString().trim())) {
                                btnRegister.setBackgroundResource(R.drawable.btn_bg_common_22);
                            } else {
                                btnRegister.setBackgroundResource(R.drawable.btn_gray);
                            }
                        } else {
                            btnRegister.setBackgroundResource(R.drawable.btn_gray);
                        }
                    } else {
                        btnRegister.setBackgroundResource(R.drawable.btn_gray);
                    }
                } else {
                    btnRegister.setBackgroundResource(R.drawable.btn_gray);
                }
            }
        });

        // Same readiness test, seen from the password field; the watchers do not check that the
        // two passwords match.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String pwd = editable.toString().trim();
                if (RegexUtils.validate(pwd)) {
                    if (RegexUtils.isPhoneNumber(etPhone.getText().toString().trim())) {
                        if (etCode.getText().toString().trim().length() == 6) {
                            if (RegexUtils.validate(etPasswordConfirm.getText().toString().trim())) {
                                btnRegister.setBackgroundResource(R.drawable.btn_bg_common_22);
                            } else {
                                btnRegister.setBackgroundResource(R.drawable.btn_gray);
                            }
                        } else {
                            btnRegister.setBackgroundResource(R.drawable.btn_gray);
                        }
                    } else {
                        btnRegister.setBackgroundResource(R.drawable.btn_gray);
                    }
                } else {
                    btnRegister.setBackgroundResource(R.drawable.btn_gray);
                }
            }
        });

        // Same readiness test, seen from the confirmation field. The background is only a hint,
        // because btnClick validates again on tap.
        etPasswordConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String pwdConfirm = editable.toString().trim();
                if (RegexUtils.validate(pwdConfirm)) {
                    if (RegexUtils.isPhoneNumber(etPhone.getText().toString().trim())) {
                        if (etCode.getText().toString().trim().length() == 6) {
                            if (RegexUtils.validate(etPassword.getText().toString().trim())) {
                                btnRegister.setBackgroundResource(R.drawable.btn_bg_common_22);
                            } else {
                                btnRegister.setBackgroundResource(R.drawable.btn_gray);
                            }
                        } else {
                            btnRegister.setBackgroundResource(R.drawable.btn_gray);
                        }
                    } else {
                        btnRegister.setBackgroundResource(R.drawable.btn_gray);
                    }
                } else {
                    btnRegister.setBackgroundResource(R.drawable.btn_gray);
                }
            }
        });

        initProtocolText();
    }

    /**
     * Called when the server rejects a code request. It resets the shared countdown and label,
     * re-enables the view and stops the ticking chain before showing the server's message.
     */
    public void failCode(String message) {
        countdown = 60;
        if (sendCode != null) {
            sendCode.setText(R.string.send_code);
            // 0xffffffff is opaque white in ARGB.
            sendCode.setTextColor(0xffffffff);
            sendCode.setEnabled(true);
            handler.removeCallbacks(countdownRunnable);
        }
        ToastUtils.showLong(message);
    }

    /**
     * Clears isRegistering so the user can retry; sendCode's network failure also goes through
     * here.
     */
    public void fail(String msg) {
        isRegistering = false;
        ToastUtils.showShort(msg);
    }

    /**
     * Shows the success toast and closes the host activity, which ends the sign-up flow.
     */
    public void successRegister(AccountModel data) {
        isRegistering = false;
        ToastUtils.showLong("注册成功");
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        // The runnable and handler are nulled, and the static countdown is reset, so a later
        // instance starts at 60.
        countdownRunnable = null;
        countdown = 60;
        // Everything queued is removed before the handler reference is dropped; otherwise pending
        // ticks would still run after destruction.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }

    /**
     * In-flight send-code, register and account-check calls are cancelled when the view goes
     * away. This stops their callbacks from touching views that are no longer there.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (sendCodeCall != null && !sendCodeCall.isCanceled()) {
            sendCodeCall.cancel();
        }
        if (registerCall != null && !registerCall.isCanceled()) {
            registerCall.cancel();
        }
        if (isRegisterCall != null && !isRegisterCall.isCanceled()) {
            isRegisterCall.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requires the host to be RegisterActivity; any other host makes this cast throw.
        RegisterActivity registerActivity = (RegisterActivity) getActivity();
        registerActivity.getImageView().setBackgroundResource(R.drawable.bg_my_top_status);
    }

    /**
     * Cancels any earlier register call so only one response can arrive. The caller must have set
     * isRegistering, because every callback path clears it.
     */
    public void register(String phone, String authCode, String referralCode, String password, boolean yzm) {
        if (registerCall != null && !registerCall.isCanceled())
            registerCall.cancel();
        registerCall = ApiClient.get().appNetService().register(phone, authCode, referralCode, password, yzm);
        registerCall.enqueue(new Callback<ApiResult<AccountModel>>() {
            @Override
            public void onResponse(Call<ApiResult<AccountModel>> call, Response<ApiResult<AccountModel>> response) {
                isRegistering = false;
                ApiResult<AccountModel> result = response.body();

                // A null body is ignored apart from clearing the flag; Retrofit gives a null body
                // for non-2xx responses, so the user sees no message in that case.
                if (result != null) {
                    if (result.success) {
                        AccountModel user = result.result;

                        // A success flag with no account data is treated as a failure and shows
                        // the server message.
                        if (user != null) {
                            successRegister(user);

                        } else {
                            fail(result.message);
                        }
                    } else {
                        fail(result.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<AccountModel>> call, Throwable t) {
                // A transport failure only clears the flag and shows nothing.
                isRegistering = false;
            }
        });
    }

    public void success(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Cancels any pending code request before sending a new one. The scenario value is passed
     * straight through to MarketApi.sendAuthCode.
     */
    public void sendCode(String mobile, int scenarios) {
        if (sendCodeCall != null && !sendCodeCall.isCanceled()) {
            sendCodeCall.cancel();
        }
        sendCodeCall = apiService.sendAuthCode(mobile, scenarios);
        sendCodeCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                // A success shows the server message and leaves the countdown running; a rejection
                // goes through failCode, which stops it.
                ApiResult<String> result = response.body();

                if (result != null) {
                    if (result.isSuccess()) {
                        success(result.message);
                    } else {
                        failCode(result.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                // Uses fail rather than failCode, so it shows the error but does not stop the
                // countdown or re-enable the send-code view.
                RegisterNewFragment.this.fail(t.getMessage());
            }
        });
    }

    /**
     * Checks whether the number already has an account. The answer drives canSendCode and the
     * send-code styling; an unsuccessful result or a null body changes nothing.
     */
    public void isRegister(String mobile) {
        if (isRegisterCall != null && !isRegisterCall.isCanceled()) {
            isRegisterCall.cancel();
        }
        isRegisterCall = apiService.isRegister(mobile);
        isRegisterCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();

                if (result != null) {
                    if (result.isSuccess()) {
                        // "2": the number already has an account
                        if (result.result.equals("2")) {
                            // Blocks further code requests and greys the send-code view, undoing
                            // the active style the phone watcher just set.
                            canSendCode = false;
                            sendCode.setBackgroundResource(R.drawable.shape_radio13_send_code);
                            sendCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_get_verification));
                            // The listener is the popup's confirm action; it dismisses the popup
                            // and closes the activity.
                            popupDialog = XPopup.get(getActivity()).asCustom(new CenterTwoBtnPop(getActivity(), "您已经是蓝鹿用户，请直接登录！", "取消", "去登录",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            popupDialog.dismiss();
                                            getActivity().finish();
                                        }
                                    }));
                            popupDialog.show();
                        } else {
                            // Any other result re-enables code requests, which also covers a
                            // number that was earlier flagged as registered and has since been
                            // edited.
                            canSendCode = true;
                            sendCode.setBackgroundResource(R.drawable.shape_radio13_send_code_checked);
                            sendCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {

            }
        });
    }
}
