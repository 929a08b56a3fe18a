/*
 * Collects a real name, an Alipay account and an SMS code, and submits them as a new Alipay
 * account entry. The name field is filled from the stored account and locked when that name is
 * non-empty. The send-code button starts a one-second countdown and requests a code for the
 * account's mobile number; failCode stops the countdown if that request fails. Saving checks all
 * three fields, posts the model as JSON and, on success, posts AlipayRefreshEvent and closes. Both
 * requests share the call field, so starting one cancels a pending one.
 */
package com.teldalio.kid.market.app.activity.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.AccountModel;
import com.teldalio.kid.market.app.entity.AlipayQueModel;

import com.lxj.xpopup.XPopup;

import app.event.AlipayRefreshEvent;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;

import app.remote.ApiClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ActivityStack;
import app.util.ClickUtils;

import app.util.UserManager;

import com.blankj.utilcode.util.ToastUtils;

public class AddAlipayActivity extends BaseActivity {

    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_alipay)
    public EditText etAliPay;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.send_code)
    public TextView sendCode;

    /**
     * Holds whichever request, save or send-code, was started last. Each starter cancels the
     * previous one first, and onDestroy cancels it when the screen closes.
     */
    public Call<ApiResult<String>> call;
    public String realName;
    public String alipay;
    public String smsCode;
    public XPopup dialog;

    /**
     * Created on the thread that constructs the activity, so countdown ticks run on that thread's
     * looper, which for an activity is the UI thread.
     */
    public Handler handler = new Handler();
    /**
     * Each run takes one second off the shared countdown and reposts itself. Starting at 60, the
     * button first shows 59; once the count has reached 0, the next run resets it to 60 and
     * re-enables the button.
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (countdown > 0) {
                countdown--;
                // Rescheduling happens only while the button is still bound, so the chain stops
                // once the views are unbound.
                if (sendCode != null) {
                    sendCode.setEnabled(false);
                    sendCode.setText(String.valueOf(countdown) + "秒后可重发");
                    handler.postDelayed(this, 1000);
                }
            } else {
                countdown = 60;
                if (sendCode != null) {
                    sendCode.setText("重新获取");
                    sendCode.setEnabled(true);
                    // Drops any still-queued post of this task, so no second chain keeps ticking
                    // after the reset.
                    handler.removeCallbacks(countdownTask);
                }
            }
        }
    };

    /**
     * Launches the screen with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AddAlipayActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "BindAlipayActivity");
        initToolbar();
        setTitle("添加支付宝账号");

        // When no account is stored or its username is empty, the name field stays editable.
        AccountModel accountModel = UserManager.getAccountModel();
        if (accountModel != null) {
            String username = accountModel.getUsername();
            if (!TextUtils.isEmpty(username)) {
                etName.setText(username);
                etName.setEnabled(false);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_alipay;
    }

    /**
     * Both buttons land here, and the view id decides between saving and requesting a code.
     */
    @OnClick({R.id.btn_save, R.id.send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Values are trimmed before the checks, so input of only spaces counts as empty
                // and stops with a toast.
                realName = etName.getText().toString().trim();
                alipay = etAliPay.getText().toString().trim();
                smsCode = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(realName)) {
                    ToastUtils.showShort("真实姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(alipay)) {
                    ToastUtils.showShort("支付宝账号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.showShort("验证码不能为空");
                    return;
                }

                AlipayQueModel model = new AlipayQueModel();
                model.setAlipay(alipay);
                // Type 2 is the value the list screen treats as an Alipay entry when it labels
                // rows and hides its add-Alipay row.
                model.setfType(2);
                model.setUserName(realName);
                model.setCode(smsCode);
                submitAlipay(model);
                break;
            case R.id.send_code:
                if (ClickUtils.noDoubleClick()) {
                    // Stays empty when no account is stored, and is sent as is.
                    String phone = "";
                    AccountModel accountModel = UserManager.getAccountModel();
                    if (accountModel != null) {
                        phone = accountModel.getMobile();
                    }
                    // The countdown starts before the request so the button is disabled at once;
                    // failCode undoes this if sending fails.
                    if (handler != null) {
                        handler.post(countdownTask);
                    }
                    sendCode(phone);
                }
                break;
        }
    }

    /**
     * Only a body with success set has any effect. A failed request or an unsuccessful result
     * leaves the form open with no message.
     */
    private void submitAlipay(AlipayQueModel model) {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        String json = new Gson().toJson(model);
        // RequestBody.create with a MediaType and a string uses the JSON text as the request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        call = ApiClient.get().appNetService().saveOrUpdate(body);
        call.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                if (result != null && result.success) {
                    ToastUtils.showShort("新增支付宝账号成功");
                    // Posting the event lets a registered AlipayListActivity reload its list
                    // before this screen finishes.
                    EventBus.getDefault().post(new AlipayRefreshEvent());
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {

            }
        });
    }

    public void sendCode(String phone) {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        call = ApiClient.get().appNetService().sendAuthCode(phone, 5);
        call.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                // A response without a body neither toasts nor stops the countdown, so the
                // countdown runs out on its own.
                if (result != null) {
                    if (result.success) {
                        success(result.message);
                    } else {
                        failCode(result.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                failCode("发送验证码失败");
            }
        });
    }


    /**
     * Shows the server's message for a successful send.
     */
    public void success(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Resets the shared countdown to 60, removes queued ticks, and restores the button's text,
     * colour and enabled state. It then shows the message as a long toast.
     */
    public void failCode(String message) {
        countdown = 60;
        if (sendCode != null) {
            sendCode.setText(R.string.send_code);
            sendCode.setTextColor(Color.WHITE);
            sendCode.setEnabled(true);
            handler.removeCallbacks(countdownTask);
        }

        ToastUtils.showLong(message);
    }

    @Override
    public void onDestroy() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        super.onDestroy();
    }

    /**
     * Static, so the count is shared by every instance and keeps its value after this screen
     * closes. Only the task at zero or failCode resets it to 60.
     */
    public static int countdown = 60;

}
