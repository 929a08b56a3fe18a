/*
 * Withdrawal screen. On open it loads the spendable balance and the saved payout accounts, and
 * selects the first account. The withdraw button checks the chosen account and the typed amount
 * against the balance and the 50 to 50000 bounds, then opens a six-character password popup that
 * submits the request. If the user has no withdrawal password yet, the same popup opens in bind
 * mode, and dismissing it closes the screen. EventBus subscribers reload the account list or
 * switch the selected account while the activity is registered.
 */
package com.teldalio.kid.market.app.activity.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import app.util.UserManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.AlipayListModel;
import com.teldalio.kid.market.app.entity.BalanceAmountModel;
import com.teldalio.kid.market.app.utils.popuwindow.CenterTwoBtnPop;
import com.teldalio.kid.market.app.utils.popuwindow.PopCenterSetPayPwd;

import app.event.AlipayRefreshEvent;
import app.event.AlipaySelectEvent;
import app.event.WithdrawSuccessEvent;

import java.util.ArrayList;
import java.util.List;

import app.remote.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ActivityStack;
import app.util.MoneyFormat;
import app.util.NumberUtils;

/**
 * 钱包 提现页面
 */
public class WalletTXActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_flag)
    public TextView tvFlag;
    @BindView(R.id.tv_yue)
    public TextView tvYue;
    @BindView(R.id.payWayTvPrice)
    public AppCompatEditText payWayTvPrice;
    @BindView(R.id.btn_tx)
    public TextView btnTx;
    @BindView(R.id.right_action)
    public TextView rightAction;

    @BindView(R.id.view_top_statusbar)
    public View viewTopStatusbar;
    @BindView(R.id.rl_toolbar)
    public LinearLayout rlToolbar;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.iv_right_action)
    public ImageView ivRightAction;

    /**
     * Shared by the withdrawal request and the password-binding request. Starting either one
     * cancels the other if it is still pending, and dismissing the password popup cancels it as
     * well.
     */
    public Call<ApiResult<String>> withdrawCall;
    public Call<ApiResult<BalanceAmountModel>> balanceCall;
    public Call<ApiResult<List<AlipayListModel>>> cardListCall;

    public PopCenterSetPayPwd payPwdPopup;

    public List<AlipayListModel> cardList = new ArrayList<>();
    /**
     * Id of the payout account shown in tvName. It stays empty until the account list or an
     * AlipaySelectEvent supplies one, and the withdraw button refuses to proceed until then.
     */
    public String selectedCardId;

    /**
     * Parsed in click, then sent through String.valueOf when the password popup confirms, so 60 is
     * sent as "60.0".
     */
    public Double withdrawAmount;
    /**
     * Spendable balance from the balance request; it stays null until that reply arrives.
     */
    public Double availableBalance;
    /**
     * Holds whichever popup is showing: the password popup from showPayPwdPopup, or the
     * confirmation shown after a successful withdrawal.
     */
    public XPopup popupView;

    public static void start(Context context) {
        Intent intent = new Intent(context, WalletTXActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "WalletTXActivity");
        EventBus.getDefault().register(this);

        initToolbar();
        setTitle("提现");
        rightAction.setVisibility(View.VISIBLE);
        rightAction.setText("提现记录");

        // With no withdrawal password bound, the popup opens in bind mode. The balance and account
        // requests below still start either way.
        if (UserManager.getIsbindCardPwd() == 0) {//未绑定提现密码
            showPayPwdPopup(1);
        }

        balance();
        cardList();
    }

    /**
     * 获取余额
     */
    public void balance() {
        if (balanceCall != null && !balanceCall.isCanceled()) {
            balanceCall.cancel();
        }
        balanceCall = ApiClient.get().appNetService().getBalanceAmount();
        balanceCall.enqueue(new Callback<ApiResult<BalanceAmountModel>>() {
            @Override
            public void onFailure(Call<ApiResult<BalanceAmountModel>> call, Throwable t) {
                ToastUtils.showLong(t.getMessage());
            }

            @Override
            public void onResponse(Call<ApiResult<BalanceAmountModel>> call, Response<ApiResult<BalanceAmountModel>> response) {
                ApiResult<BalanceAmountModel> result = response.body();
                if (result != null) {
                    if (result.success) {
                        BalanceAmountModel balanceModel = result.result;
                        if (balanceModel != null) {
                            // Kept as a number for the amount checks in click and shown formatted
                            // in tvYue.
                            availableBalance = balanceModel.getKeti();
                            tvYue.setText(MoneyFormat.doubleProcess(balanceModel.getKeti()));
                        }
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                }
            }
        });
    }

    /**
     * 提现申请
     */
    public void balanceWithdrew(String amount, String cardId, String payPwd) {
        if (withdrawCall != null && !withdrawCall.isCanceled()) {
            withdrawCall.cancel();
        }
        withdrawCall = ApiClient.get().appNetService().balanceWithdrew(amount, cardId, payPwd);
        withdrawCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                ToastUtils.showLong(t.getMessage());
            }

            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        // Dismissing the password popup runs its onDismiss, which cancels the
                        // already answered withdrawCall and, in withdraw mode, leaves the activity
                        // open. popupView is then reused for the confirmation, whose button
                        // finishes the screen.
                        popupView.dismiss();

                        EventBus.getDefault().post(new WithdrawSuccessEvent(""));

                        popupView = XPopup.get(WalletTXActivity.this)
                                .asCustom(new CenterTwoBtnPop(WalletTXActivity.this,
                                        "正在处理中！",
                                        true,
                                        "确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupView.dismiss();
                                        finish();
                                    }
                                }));
                        popupView.show();
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                }
            }
        });
    }

    /**
     * 绑定提现密码
     */
    public void bindcardpwd(String payPwd) {
        if (withdrawCall != null && !withdrawCall.isCanceled()) {
            withdrawCall.cancel();
        }
        withdrawCall = ApiClient.get().appNetService().bindcardpwd(payPwd);
        withdrawCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                ToastUtils.showLong(t.getMessage());
            }

            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        ToastUtils.showShort("设置提现密码成功");
                        // Setting the flag and dismissing happen together. The dismiss runs
                        // onDismiss in bind mode, which finishes this activity.
                        if (popupView != null) {
                            UserManager.setIsbindCardPwd(1);
                            popupView.dismiss();
                        }
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                }
            }
        });
    }

    /**
     * 用户银行卡列表
     */
    public void cardList() {
        if (cardListCall != null && !cardListCall.isCanceled()) {
            cardListCall.cancel();
        }
        cardListCall = ApiClient.get().appNetService().cardList(0, 50);
        cardListCall.enqueue(new Callback<ApiResult<List<AlipayListModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<AlipayListModel>>> call, Response<ApiResult<List<AlipayListModel>>> response) {
                ApiResult<List<AlipayListModel>> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        List<AlipayListModel> cardsList = result.result;
                        // The list is cleared on every successful reply. When the reply has no
                        // accounts, the selection shown before stays in place.
                        cardList.clear();
                        if (cardsList != null && cardsList.size() > 0) {
                            cardList.addAll(cardsList);
                            // The first account becomes the default selection.
                            AlipayListModel cardObj = cardList.get(0);
                            showSelectedCard(cardObj);
                        }
                    }
                }
            }

            // A failed request leaves the current list and selection unchanged.
            @Override
            public void onFailure(Call<ApiResult<List<AlipayListModel>>> call, Throwable t) {

            }
        });
    }

    private void showSelectedCard(AlipayListModel cardObj) {
        if (cardObj == null) {
            return;
        }

        selectedCardId = cardObj.getFCardID();
        // Type 1 shows the bank name plus the bank number passed through NumberUtils.numberHide.
        // Type 2 and every other type show the Alipay label with the Alipay account.
        switch (cardObj.getFType()) {
            case 1: //银行卡
                tvName.setText(cardObj.getBankName() + "(" + NumberUtils.numberHide(cardObj.getBankno()) + ")");
                break;
            case 2: //支付宝
            default:
                tvName.setText("支付宝" + "(" + NumberUtils.numberHide(cardObj.getAlipay()) + ")");
                break;
        }
    }

    @OnClick({R.id.rl_xuanzhe, R.id.right_action, R.id.btn_tx})
    public void click(View v) {
        int i = v.getId();
        if (i == R.id.rl_xuanzhe) {
            AlipayListActivity.start(this, 31);
        } else if (i == R.id.btn_tx) {
            // Checks run in order: account first, then a non-empty amount, then the numeric rules
            // below.
            if (TextUtils.isEmpty(selectedCardId)) {
                ToastUtils.showShort("请选择绑定的账号");
                return;
            }

            String amountStr = payWayTvPrice.getText().toString().trim();
            if (TextUtils.isEmpty(amountStr)) {
                ToastUtils.showShort("请输入要提现的金额");
                return;
            }


            try {
                withdrawAmount = Double.parseDouble(amountStr);

                // The balance is checked before the 50 and 50000 bounds. With a balance of 30, an
                // entry of 40 reports the balance message; an entry of 60 against a balance of 100
                // passes to the password popup. Text that is not a number, or a balance still null
                // because its request has not answered, throws here, and the catch shows the
                // exception message.
                if (availableBalance < withdrawAmount) {
                    ToastUtils.showShort("请提现的金额不能大于余额");
                } else if (withdrawAmount < 50) {
                    ToastUtils.showShort("每笔提现金额只能大于等于50元");
                } else if (withdrawAmount > 50000) {
                    ToastUtils.showShort("每笔提现金额不能大于5万元");
                } else {
                    // Mode 0 means the popup's confirm button submits the withdrawal.
                    showPayPwdPopup(0);
                }
            } catch (Exception e) {
                ToastUtils.showLong(e.getMessage());
            }

        } else if (i == R.id.right_action) {
            TXListActivity.start(this);
        }
    }

    @Override
    public void onDestroy() {

        if (cardListCall != null && !cardListCall.isCanceled()) {
            cardListCall.cancel();
        }
        if (balanceCall != null && !balanceCall.isCanceled()) {
            balanceCall.cancel();
        }
        // Registered in init; the two must stay paired or events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_tx;
    }

    /**
     * 显示支付框
     */
    private void showPayPwdPopup(final int type) {
        payPwdPopup = new PopCenterSetPayPwd(this, type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String payPwd = payPwdPopup.getCardpwd();
                // Exactly six characters are required; anything else keeps the popup open and
                // shows a prompt.
                if (TextUtils.isEmpty(payPwd) || payPwd.length() != 6) {
                    ToastUtils.showShort("请输入提现密码");
                } else {
                    if (type == 1) {//绑定密码
                        bindcardpwd(payPwd);
                    } else {
                        balanceWithdrew(String.valueOf(withdrawAmount), selectedCardId, payPwd);
                    }
                }
            }
        });
        popupView = XPopup.get(this).asCustom(payPwdPopup);
        popupView.setPopupCallback(new XPopupCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                // Closing the popup by any route abandons a pending bind or withdraw request.
                if (withdrawCall != null && !withdrawCall.isCanceled()) {
                    withdrawCall.cancel();
                }
                // In bind mode the screen closes on dismiss, whether the password was set or the
                // user backed out.
                if (type == 1) {//绑定密码
                    finish();
                }

            }
        });
        // Outside taps and Back both dismiss the popup, so both reach onDismiss above.
        popupView.dismissOnTouchOutside(true);
        popupView.dismissOnBackPressed(true);
        popupView.show();
    }

    @Subscribe
    public void onRefreshAlipayEvent(AlipayRefreshEvent event) {
        // When the new list is non-empty, reloading also resets the selection to its first
        // account.
        cardList();
    }

    @Subscribe
    public void txEvent(AlipaySelectEvent event) {
        // showSelectedCard ignores a null model, in which case the current selection stays.
        AlipayListModel addres = event.getAlipayListModel();
        showSelectedCard(addres);
    }
}
