/*
 * Collects the holder name, bank, card number and an SMS code, then posts them as JSON to
 * saveOrUpdate with type TYPE_BANK_CARD. requestCode starts a 60-second countdown on the send
 * button, through handler and countdownTask, before the code request returns, and stops it early
 * if sending fails. save checks the fields in order and stops at the first bad one. On success it
 * posts an AlipayRefreshEvent on the default EventBus and closes the screen. codeCall and saveCall
 * each keep one request in flight, and onDestroy cancels both along with the countdown.
 */
package com.teldalio.kid.market.app.activity.mine.wallet;

import android.content.Context;
import android.content.Intent;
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
import com.google.gson.Gson;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.AccountModel;
import com.teldalio.kid.market.app.entity.AlipayQueModel;

import org.greenrobot.eventbus.EventBus;

import app.event.AlipayRefreshEvent;
import app.remote.ApiClient;
import app.util.ClickUtils;
import app.util.UserManager;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 绑定银行卡: adds a bank card as a withdrawal account, confirmed with an SMS code sent to the
 * account's phone. The account list reloads once the card is saved.
 */
public class BindYHKActivity extends BaseActivity {

    /**
     * Account type of a bank card (2 is Alipay).
     */
    public static final int TYPE_BANK_CARD = 1;
    /**
     * SMS code type used for withdrawal accounts.
     */
    public static final int AUTH_TYPE_CARD = 5;

    public EditText etName;
    public EditText etBankName;
    public EditText etBankNo;
    public EditText etCode;
    public TextView sendCode;
    /**
     * Seconds left before another code may be requested. requestCode and stopCountdown both reset
     * it to 60.
     */
    public int countdown = 60;
    /**
     * The handler runs on the main looper, so countdownTask may update sendCode directly.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Call<ApiResult<String>> codeCall;
    public Call<ApiResult<String>> saveCall;

    /**
     * Ticks once a second: each run decrements the count, shows the seconds left and reposts
     * itself. The first run is posted at once, so the button reads 59秒后可重发 straight away. After
     * the run that shows 0, the next run finds 0 and restores the button.
     */
    public final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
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

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindYHKActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_yhk;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initToolbar("添加银行卡", true);
        etName = findViewById(R.id.et_name);
        etBankName = findViewById(R.id.et_bank_name);
        etBankNo = findViewById(R.id.et_bank_no);
        etCode = findViewById(R.id.et_code);
        sendCode = findViewById(R.id.send_code);
        AccountModel account = UserManager.getAccountModel();
        // The card holder must be the account's own real name when it is known.
        if (account != null && !TextUtils.isEmpty(account.getUsername())) {
            etName.setText(account.getUsername());
            // Locking the field keeps the prefilled name from being edited.
            etName.setEnabled(false);
        }
        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtils.noDoubleClick rejects do nothing.
                if (ClickUtils.noDoubleClick()) {
                    requestCode();
                }
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.noDoubleClick()) {
                    save();
                }
            }
        });
    }

    /**
     * Sends the code to the account's own mobile, not to a number typed on this screen, using
     * AUTH_TYPE_CARD as the type.
     */
    private void requestCode() {
        AccountModel account = UserManager.getAccountModel();
        String phone = account == null ? "" : account.getMobile();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.toast_mobile_empty);
            return;
        }
        // The button is locked at once, before the server has answered.
        countdown = 60;
        handler.post(countdownTask);
        if (codeCall != null && !codeCall.isCanceled()) {
            codeCall.cancel();
        }
        codeCall = ApiClient.get().appNetService().sendAuthCode(phone, AUTH_TYPE_CARD);
        codeCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                if (result == null) {
                    return;
                }
                // When sending succeeds, the server's message is shown and the countdown keeps
                // running.
                if (result.success) {
                    ToastUtils.showShort(result.message);
                } else {
                    // When the server refuses, the button is freed right away so the user can try
                    // again.
                    stopCountdown();
                    ToastUtils.showLong(result.message);
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                // A cancelled call was replaced or stopped by onDestroy, so neither the button nor
                // a toast is touched.
                if (!call.isCanceled()) {
                    stopCountdown();
                    ToastUtils.showLong("发送验证码失败");
                }
            }
        });
    }

    /**
     * countdownTask also calls this when it reaches 0. Removing the callbacks first drops any tick
     * still queued.
     */
    private void stopCountdown() {
        handler.removeCallbacks(countdownTask);
        countdown = 60;
        sendCode.setEnabled(true);
        sendCode.setText(R.string.send_code);
    }

    private void save() {
        KeyboardUtils.hideSoftInput(this);
        String name = etName.getText().toString().trim();
        String bankName = etBankName.getText().toString().trim();
        // Spaces are removed from inside the number, not only at its ends, so a number typed in
        // groups with spaces is accepted.
        String bankNo = etBankNo.getText().toString().replace(" ", "");
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("持卡人姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.showShort("开户银行不能为空");
            return;
        }
        // Bank card numbers are 12 to 19 digits.
        if (!bankNo.matches("\\d{12,19}")) {
            ToastUtils.showShort("请输入正确的银行卡号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("验证码不能为空");
            return;
        }
        // Only the bank card fields are set. The type tells saveOrUpdate which kind of account
        // this is.
        AlipayQueModel model = new AlipayQueModel();
        model.setfType(TYPE_BANK_CARD);
        model.setUserName(name);
        model.setBankName(bankName);
        model.setBankno(bankNo);
        model.setCode(code);
        if (saveCall != null && !saveCall.isCanceled()) {
            saveCall.cancel();
        }
        // The body is the Gson form of the model, sent as application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(model));
        saveCall = ApiClient.get().appNetService().saveOrUpdate(body);
        saveCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                if (result == null) {
                    return;
                }
                if (result.success) {
                    ToastUtils.showShort("添加银行卡成功");
                    // Tells the screens listening for AlipayRefreshEvent to reload the account
                    // list before this screen closes.
                    EventBus.getDefault().post(new AlipayRefreshEvent());
                    finish();
                } else {
                    // The fields stay filled, so the user can correct them and submit again.
                    ToastUtils.showShort(result.message);
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                if (!call.isCanceled()) {
                    ToastUtils.showShort(R.string.toast_system_error);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Without this, a queued tick would keep reposting itself and writing to sendCode after
        // the screen is gone.
        handler.removeCallbacks(countdownTask);
        if (codeCall != null && !codeCall.isCanceled()) {
            codeCall.cancel();
        }
        if (saveCall != null && !saveCall.isCanceled()) {
            saveCall.cancel();
        }
        super.onDestroy();
    }
}
