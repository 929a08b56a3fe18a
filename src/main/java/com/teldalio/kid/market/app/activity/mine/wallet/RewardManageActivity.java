/*
 * Shows the user's reward amounts (the retrievable amount and two running totals) and moves the
 * retrievable amount into the wallet. balance() loads the amounts and caches retrievableAward,
 * which gates the withdraw button. A successful withdraw posts WithdrawSuccessEvent rather than
 * reloading directly; this activity subscribes to that event, so the post, like one from
 * RetrievalRecordActivity, triggers balance() again. The EventBus registration made in init is
 * undone in onDestroy.
 */
package com.teldalio.kid.market.app.activity.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.BalanceModel;

import com.lxj.xpopup.XPopup;

import app.event.WithdrawSuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ActivityStack;
import app.util.MoneyFormat;

public class RewardManageActivity extends BaseActivity {
    /**
     * Kept so that a new balance request can cancel one still in flight, which stops an older
     * response from overwriting newer figures.
     */
    public Call<ApiResult<BalanceModel>> balanceCall;
    public Call<ApiResult<String>> withdrawCall;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_sjjl_price)
    public TextView tvSjjlPrice;
    @BindView(R.id.tv_tqjl_price)
    public TextView tvTqjlPrice;

    public XPopup loader;

    public BalanceModel balance;
    /**
     * Stays 0 until a balance load succeeds, so withdrawing before that only shows the "nothing to
     * extract" toast.
     */
    public double retrievableAward;


    public static void start(Context context) {
        Intent intent = new Intent(context, RewardManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "RewardManageActivity");
        // Registration is needed for onRefreshWalletEvent to receive events, and must be matched
        // by the unregister in onDestroy, or the bus keeps a reference to the destroyed activity.
        EventBus.getDefault().register(this);
        initToolbar();
        setTitle("收入管理");
        balance();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_manage;
    }


    /**
     * A failed response shows its message and leaves the previous figures on screen; a null body
     * or a network failure changes nothing.
     */
    public void balance() {
        if (balanceCall != null && !balanceCall.isCanceled()) {
            balanceCall.cancel();
        }
        balanceCall = ApiClient.get().appNetService().getAwardAmount();
        balanceCall.enqueue(new Callback<ApiResult<BalanceModel>>() {
            @Override
            public void onResponse(Call<ApiResult<BalanceModel>> call, Response<ApiResult<BalanceModel>> response) {
                ApiResult<BalanceModel> m = response.body();
                if (m != null) {
                    if (m.success) {

                        balance = m.result;
                        if (balance != null) {

                            retrievableAward = balance.getRetrievableAward();
                            tvPrice.setText(MoneyFormat.doubleProcess(retrievableAward));
                            tvSjjlPrice.setText(MoneyFormat.doubleProcess(balance.getShopAward()) + "元");
                            tvTqjlPrice.setText(MoneyFormat.doubleProcess(balance.getExtractAward()) + "元");
                        }

                    } else {
                        ToastUtils.showShort(m.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<BalanceModel>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Runs after any successful withdrawal or extraction post, including this activity's own, so
     * the figures are refreshed from the server.
     */
    @Subscribe
    public void onRefreshWalletEvent(WithdrawSuccessEvent event) {
        balance();
    }

    @OnClick({R.id.ll_sjjl, R.id.ll_tqjl, R.id.tv_tx_to_wallet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sjjl:
                break;
            case R.id.ll_tqjl:
                RetrievalRecordActivity.start(this);
                break;
            case R.id.tv_tx_to_wallet:
                // A balance of 0 (or a negative value) never reaches the server.
                if (retrievableAward > 0) {
                    withdraw();
                } else {
                    ToastUtils.showShort("暂无可提取金额");
                }
                break;
        }
    }

    /**
     * Cancels any earlier withdraw still in flight, then sends a new one. On success the balance
     * refresh happens through the posted event, not through a direct call.
     */
    public void withdraw() {
        if (withdrawCall != null && !withdrawCall.isCanceled()) {
            withdrawCall.cancel();
        }
        withdrawCall = ApiClient.get().appNetService().withdraw();
        withdrawCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> m = response.body();
                if (m != null) {
                    if (m.success) {
                        ToastUtils.showShort("已成功提取到钱包");
                        EventBus.getDefault().post(new WithdrawSuccessEvent(""));
                    } else {
                        ToastUtils.showShort(m.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {

            }
        });
    }

}
