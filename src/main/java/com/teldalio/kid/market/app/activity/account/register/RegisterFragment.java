/*
 * First registration step: collects a phone number, an SMS code and an optional invite code,
 * requests the code, and validates everything locally before stacking the second step on top of
 * itself. A resend countdown runs on a Handler, with countdownRunnable reposting itself each
 * second and counting down the static countdownSeconds. That counter is shared by every instance
 * and reset to 60 when the countdown ends, when a send fails and in onDestroy. Text watchers
 * recolor the register button while the click handler repeats the checks. Pending requests are
 * cancelled in onDestroyView, and handler tasks are dropped in onDestroy.
 */
package com.teldalio.kid.market.app.activity.account.register;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.annotation.Nullable;

import com.teldalio.kid.market.app.base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.account.LocalWebActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.AccountModel;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lxj.xpopup.XPopup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.ref.WeakReference;

import com.blankj.utilcode.util.ToastUtils;

import app.remote.ApiClient;
import app.remote.MarketApi;

import app.util.ClickUtils;
import app.util.RegexUtils;

/**
 * 填写手机号
 */
public class RegisterFragment extends BaseFragment {
    /**
     * Static, so its value outlives any single fragment and is seen by every instance. A value of
     * 60 means no countdown is running, which successOneRegister relies on.
     */
    public static int countdownSeconds = 60; // 倒计时秒数
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment.
     */
    public Handler handler = new RegisterHandler(this);

    @BindView(R.id.et_phone)
    public EditText etPhone;//电话输入框

    @BindView(R.id.et_code)
    public EditText etCode;//验证码输入框

    @BindView(R.id.send_code)
    public TextView sendCode;//发送验证码

    @BindView(R.id.btn_register)
    public TextView btnRegister; //注册按钮

    @BindView(R.id.et_referral_code)
    public EditText etReferralCode;//推荐码输入框

    @BindView(R.id.tv_contact_us)
    public TextView tvContactUs;//切换是否使用邀请码


    @BindView(R.id.tv_has_yqm)
    public TextView tvHasYqm;//是否有邀请码的提示文字

    @BindView(R.id.view_di_referral_code)
    public View viewDiReferralCode;

    public XPopup loadingDialog;

    /**
     * These start empty rather than null and are overwritten from the inputs on each register
     * click; all three are passed to the next step.
     */
    public String referralCode = "";//推荐码
    public String phone = "";
    public String authCode = ""; //验证码

    /**
     * false means the invite field is shown and its code is required; the contact-us toggle flips
     * it.
     */
    public boolean inviteCodeHidden;//是否隐藏邀请码输入框

    public MarketApi appNetService;

    public Call<ApiResult<String>> sendCodeCall;
    public Call<ApiResult<AccountModel>> registerCall;
    public Call<ApiResult<String>> checkCodeCall;


    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @OnClick({
            R.id.btn_register,
            R.id.tv_contact_us,
            R.id.send_code,
            R.id.service_agreement})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:// 点击注册按钮
                if (!ClickUtils.noDoubleClick()) {
                    return;
                }
                KeyboardUtils.hideSoftInput(getActivity());
                phone = etPhone.getText().toString().trim();
                authCode = etCode.getText().toString().trim();
                referralCode = etReferralCode.getText().toString().trim();

                // Register checks stop at the first failure: empty phone, phone failing
                // RegexUtils.isPhoneNumber, empty code, then a code that is not exactly 6
                // characters after trimming. For example, "12345 " trims to 5 characters and is
                // rejected. Nothing here contacts the server; a passing form goes straight to
                // successOneRegister.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(R.string.toast_mobile_empty);
                } else if (!RegexUtils.isPhoneNumber(phone)) {
                    ToastUtils.showShort(R.string.toast_mobile_error);
                } else if (TextUtils.isEmpty(authCode)) {
                    ToastUtils.showShort(R.string.toast_auth_code_empty);
                } else if (authCode.length() != 6) {
                    ToastUtils.showShort(R.string.toast_auth_code_error);
                } else {
                    // When the invite field is visible the referral code must be non-empty. When
                    // it is hidden, its text was cleared on hiding, so an empty code is sent on.
                    if (!inviteCodeHidden) {//显示邀请码输入框时推荐码必填
                        if (TextUtils.isEmpty(referralCode)) {
                            ToastUtils.showShort("推荐码不能为空");
                            return;
                        }
                    }
                    //验证通过
                    successOneRegister("");

                }
                break;
            case R.id.send_code:// 点击发送验证码
                if (!ClickUtils.noDoubleClick()) {
                    return;
                }
                phone = etPhone.getText().toString().trim();
                KeyboardUtils.hideSoftInput(getActivity());
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(R.string.toast_mobile_empty);//提示输入手机号
                } else if (!RegexUtils.isPhoneNumber(phone)) {
                    ToastUtils.showShort(R.string.toast_mobile_error);//提示手机号不对
                } else {
                    // The countdown starts before the request is sent, so the button is disabled
                    // while the request is in flight. failCode undoes this if the server rejects
                    // the send, but a network failure leaves it running.
                    if (null != handler) {
                        handler.post(countdownRunnable);//开始倒计时
                    }
                    sendCode(phone, 4);//注册请求验证码
                }
                break;
            case R.id.tv_contact_us://切换是否使用邀请码
                // Hiding the field also clears its text, so showing it again starts empty.
                if (!inviteCodeHidden) {
                    inviteCodeHidden = true;//隐藏邀请码输入框
                    viewDiReferralCode.setVisibility(View.GONE);
                    etReferralCode.setVisibility(View.GONE);
                    etReferralCode.setText("");//清空推荐码
                    tvHasYqm.setText("or 有邀请码");
                    tvContactUs.setText("使用邀请码");
                } else {//恢复显示邀请码输入框
                    inviteCodeHidden = false;
                    viewDiReferralCode.setVisibility(View.VISIBLE);
                    etReferralCode.setVisibility(View.VISIBLE);
                    tvHasYqm.setText("or 没有邀请码");
                    tvContactUs.setText("成为星果VIP");
                }

                break;
            case R.id.service_agreement:// 服务协议
                Intent intent = new Intent(getActivity(), LocalWebActivity.class);
                intent.putExtra("LOAD_URL_TYPE", 0);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        appNetService = ApiClient.get().appNetService();
        // The button looks active only when the phone passes isPhoneNumber and the code field
        // holds exactly 6 trimmed characters. The code watcher below checks the same pair from the
        // other side, so an edit to either field updates the style.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phone = editable.toString().trim();//取出手机号并去除两端空格
                if (RegexUtils.isPhoneNumber(phone)) {
                    String authCode = etCode.getText().toString().trim();
                    if (authCode.length() == 6) {
                        btnRegister.setBackgroundResource(R.drawable.btn_bg_common_22);
                    } else {
                        btnRegister.setBackgroundResource(R.drawable.btn_gray);
                    }
                } else {
                    btnRegister.setBackgroundResource(R.drawable.btn_gray);
                }
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().length() == 6) {
                    if (RegexUtils.isPhoneNumber(etPhone.getText().toString().trim())) {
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

    public void checkPhoneAuthCode(String phone, String authCode) {

    }

    /**
     * Pauses the countdown, then adds RegisterSecondFragment over this one on the back stack
     * instead of replacing it. This fragment's view and typed values therefore remain when the
     * user goes back.
     */
    public void successOneRegister(String content) {
        FragmentActivity activity = getActivity();
        if(activity!=null)
            KeyboardUtils.hideSoftInput(activity);
        // The countdown is paused while the next page is on top of this one and resumes on return.
        handler.removeCallbacks(countdownRunnable);
        final FragmentManager fm = getFragmentManager();
        // depth is the back stack size before the new entry. The push raises it to depth+1 and is
        // ignored; only a pop back to depth or below removes the listener and resumes the
        // countdown.
        final int depth = fm.getBackStackEntryCount();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (fm.getBackStackEntryCount() <= depth) {
                    fm.removeOnBackStackChangedListener(this);
                    // A countdown below 60 means one was interrupted; 60 means it had finished or
                    // never started, so nothing is reposted. For example, a countdown paused at 42
                    // resumes from 42 on return.
                    if (handler != null && countdownRunnable != null && getCountdown() < 60) {
                        handler.post(countdownRunnable);
                    }
                }
            }
        });
        //显示补全信息页面
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.container, RegisterSecondFragment.newInstance(phone, authCode, referralCode, inviteCodeHidden));
        transaction.addToBackStack("register_fragment"); // 将事务添加到后退栈中
        transaction.commit();
    }

    /**
     * Cancels any earlier code request first, so only the latest response reaches success or
     * failCode. A null body ends the callback silently.
     */
    public void sendCode(String phone, int authType) {
        if (sendCodeCall != null && !sendCodeCall.isCanceled()) {
            sendCodeCall.cancel();
        }
        loadStart();
        sendCodeCall = appNetService.sendAuthCode(phone, authType);
        sendCodeCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                loadFinish();
                ApiResult<String> body = response.body();
                if (body != null) {
                    if (body.isSuccess()) {
                        success(body.message);
                    } else {
                        failCode(body.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                loadFinish();
                // A network failure goes to fail with an empty message and leaves the countdown
                // running.
                fail("");
            }
        });
    }

    public void success(String content) {
        ToastUtils.showShort(content);
    }

    public void fail(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    public void loadStart() {

    }

    public void loadFinish() {

    }

    /**
     * Keeps only a weak reference to the fragment and handles no messages itself; the countdown
     * runs entirely as posted Runnables.
     */
    public static class RegisterHandler extends Handler {
        public final WeakReference<RegisterFragment> fragmentRef;

        public RegisterHandler(RegisterFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }
    }

    /**
     * Starting from 60, each run decrements, shows the new value and reposts itself after 1000 ms,
     * so 59 down to 0 are shown. The next run sees 0, resets the counter to 60, restores the label
     * and enables the button. If sendCode is null, the decrement still happens but nothing is
     * reposted, so the countdown stops there.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (getCountdown() > 0) {
                decrementCountdown();
                if (null != sendCode) {
                    sendCode.setEnabled(false);
                    String count = String.valueOf(getCountdown());
                    sendCode.setText(count + "秒后可重发");

                    // 继续在1秒后执行
                    getHandler(RegisterFragment.this).postDelayed(this, 1000);
                }
            } else {
                setCountdown(60); // 重置倒计时时间
                if (null != sendCode) {
                    sendCode.setText("重新获取");
                    sendCode.setEnabled(true);
                    // Removes any other copy of this Runnable still queued, such as one posted on
                    // resume.
                    getHandler(RegisterFragment.this).removeCallbacks(countdownRunnable);
                }
            }
        }
    };

    public void failCode(String errorMsg) {
        // Resetting to 60 makes successOneRegister treat the countdown as not running.
        countdownSeconds = 60; // 重置倒计时时间
        if (null != sendCode) {
            sendCode.setText(R.string.send_code);
            sendCode.setTextColor(Color.WHITE);
            sendCode.setEnabled(true);
            handler.removeCallbacks(countdownRunnable);
        }


        ToastUtils.showLong(errorMsg);
    }

    /**
     * Static accessors over the shared counter; decrementCountdown returns the value from before
     * it was lowered.
     */
    public static int getCountdown() {
        return countdownSeconds;
    }

    public static int setCountdown(int seconds) {
        countdownSeconds = seconds;
        return countdownSeconds;
    }

    public static int decrementCountdown() {
        return countdownSeconds--;
    }

    /**
     * Reads the instance field, which is null after onDestroy.
     */
    public static Handler getHandler(RegisterFragment fragment) {
        return fragment.handler;
    }

    /**
     * Clears queued tasks and resets the shared counter so a later instance starts from 60.
     * handler becomes null, so code that runs after this must check it, as the back-stack listener
     * does.
     */
    @Override
    public void onDestroy() {
        //释放所有资源，包括Handler中的所有消息和任务
        countdownRunnable = null;
        countdownSeconds = 60;
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }

    /**
     * Cancels each request that exists and is not already cancelled when the view is torn down.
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
        if (checkCodeCall != null && !checkCodeCall.isCanceled()) {
            checkCodeCall.cancel();
        }
    }

    /**
     * Assumes the host is RegisterActivity with its status image set in init; any other host fails
     * the cast with ClassCastException.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((RegisterActivity) getActivity()).getImageView().setBackgroundResource(R.drawable.bg_my_top_status);
    }
}
