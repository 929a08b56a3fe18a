/*
 * Bottom sheet for paying an order through Alipay. Pressing confirm checks that some app handles
 * the alipays scheme, then submitPayAli asks the server for an order string; on success the sheet
 * dismisses and startAlipay runs the Alipay SDK on a worker thread. The SDK's result map comes
 * back to handler as an MSG_PAY_RESULT message, which shows a toast and, on success, opens the
 * pay-success screen and, for PAY_FROM_ACTIVITY, finishes the host. The context must be an
 * Activity, since both the SDK call and finish cast it.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.lxj.xpopup.core.BottomPopupView;
import com.teldalio.kid.market.app.MyApplication;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.goods.PaySucceedActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.PayResult;

import app.remote.ApiClient;
import app.util.ApiRequestDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Map;

import com.blankj.utilcode.util.ToastUtils;

import app.util.UserManager;

/**
 * 弹窗-支付方式
 */
public class PopPay extends BottomPopupView implements View.OnClickListener {
    public static final String LOG_TAG = "PopPay";

    public static final int MSG_PAY_RESULT = 1;

    /**
     * Values for payType; it is passed on to the success screen and UserManager, and in this code
     * only PAY_FROM_ACTIVITY makes a successful payment finish the host Activity.
     */
    public static final int PAY_FROM_ORDER_LIST = 1;
    public static final int PAY_FROM_ACTIVITY = 2;

    public ImageView checkZfbIcon;

    public OnClickListener closeListener;

    //支付宝所需支付流程参数
    public String goodsName;
    public String payAmount;
    public String orderId;
    public int payType = PAY_FROM_ACTIVITY;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PAY_RESULT) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Statuses are compared as text: "9000" is treated as success, "8000" as still
                // being confirmed, "6001" as cancelled, and anything else, a null status included,
                // as failure.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showShort("支付成功");

                    // Posting puts the screen launch on a later turn of the same looper, after the
                    // finish below has been requested.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            PaySucceedActivity.actionStart(MyApplication.getApplication().getBaseContext(), orderId, goodsName, payType);
                        }
                    });

                    if (payType == PAY_FROM_ACTIVITY) {
                        ((Activity) getContext()).finish();
                    }

                } else if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtils.showShort("支付结果确认中");
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    ToastUtils.showShort("取消支付");
                } else {
                    ToastUtils.showShort("支付失败");
                }
            }
        }
    };

    /**
     * Without a closeListener, onCreate makes the close icon dismiss the sheet through onClick.
     */
    public PopPay(@NonNull Context context, String gN, String payAmount, String orderId,int payType) {
        super(context);

        this.goodsName = gN;
        this.payAmount = payAmount;
        this.orderId = orderId;
        this.payType = payType;
    }

    public PopPay(@NonNull Context context, String gN, String payAmount, String orderId,int payType,OnClickListener closeListener) {
        super(context);
        this.goodsName = gN;
        this.payAmount = payAmount;
        this.orderId = orderId;
        this.payType = payType;
        this.closeListener = closeListener;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.pop_pay_way;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        checkZfbIcon = findViewById(R.id.iv_check_zfb);
        checkZfbIcon.setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.paywayRlAliPay).setOnClickListener(this);

        // A supplied closeListener replaces the default dismiss, so it must close the sheet itself
        // if the sheet should close.
        if (closeListener==null){
            findViewById(R.id.iv_close).setOnClickListener(this);
        }else {
            findViewById(R.id.iv_close).setOnClickListener(closeListener);
        }


    }

    @Override
    public void onClick(View view) {
        // The check icon and the Alipay row only set the tick image; confirm pays through Alipay
        // whether or not the tick was set.
        switch (view.getId()) {
            case R.id.iv_check_zfb:
            case R.id.paywayRlAliPay:
                checkZfbIcon.setImageResource(R.drawable.ic_add_cart_gou);
                break;

            case R.id.tv_sure:
                // If no app resolves the alipays scheme, the sheet stays open and only a toast is
                // shown.
                final boolean isInstall = isAlipayInstalled(getContext());
                if (isInstall) {
                    submitPayAli(goodsName,payAmount,orderId);
                } else {
                    ToastUtils.showShort("请安装支付宝应用");
                }
                break;

            case R.id.iv_close:
                dismiss();
                break;

                default:break;
        }
    }

    /**
     * Returns true when an installed Activity can view an alipays URI, which is used as the test
     * that the Alipay app is present.
     */
    private boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Shows a request dialog for the test-payment API with this order ID; TestPayCallback handles
     * its reply.
     */
    private void showTestPayDialog(String orderId) {
        TestPayRequest request = new TestPayRequest(getContext(), orderId, new TestPayCallback(this, orderId));
        request.show();
    }

    /**
     * Records payType through UserManager, then runs the blocking payV2 call on a new thread so
     * the UI thread is not held while the SDK works.
     */
    private void startAlipay(String orderInfo) {
        UserManager.setPayType(payType);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) getContext());
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Request dialog whose message shows the order ID and whose call is the server's test-payment
     * API for that order.
     */
    public class TestPayRequest extends ApiRequestDialog<ApiResult> {

        public String orderId;

        public TestPayRequest(Context context, String orderId, Callback<ApiResult> callback) {
            super(context, "订单ID：" + orderId, callback);
            this.orderId = orderId;
        }

        @Override
        public Call<ApiResult> createCall() {
            return ApiClient.get().appNetService().testPaySuccessAPI(orderId);
        }
    }

    public void submitPayAli(final String goodsName, final String payAmount, final String orderId){
        // The call is asynchronous, and the sheet stays open until a successful reply with a
        // non-empty order string arrives.
        Call<ApiResult<String>> call = ApiClient.get().appNetService().submitPayAli(goodsName,payAmount,orderId);
        call.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                // A null body, or a success with an empty order string, ends here without a
                // message; an unsuccessful result shows the server's message.
                if (result != null) {
                    if (result.success) {
                        String orderInfo = result.result;
                        if (!TextUtils.isEmpty(orderInfo)) {
                            dismiss();
                            PopPay.this.startAlipay(orderInfo);
                        }

                    } else {
                        ToastUtils.showShort(result.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {

            }
        });
    }


}
