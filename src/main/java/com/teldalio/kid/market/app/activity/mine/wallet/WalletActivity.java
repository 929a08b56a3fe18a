/*
 * Shows the wallet screen: available and frozen balances, plus buttons that open the withdrawal,
 * records, rewards and income screens. init registers with EventBus and fetches the balance
 * through ApiRequestDialog. A WithdrawSuccessEvent fetches it again, so the figures update after a
 * withdrawal made on another screen. onDestroy unregisters, and this must pair with the register
 * call in init. A share popup builds a download-page link, adds the account's referral code when
 * there is one, and sends it through the share SDK to WEIXIN or WEIXIN_CIRCLE, depending on the
 * button pressed.
 */
package com.teldalio.kid.market.app.activity.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.AccountModel;
import com.teldalio.kid.market.app.entity.BalanceAmountModel;
import com.teldalio.kid.market.app.entity.MyWalletModel;
import com.teldalio.kid.market.app.entity.MyWalletPageModel;
import com.teldalio.kid.market.app.utils.popuwindow.SharePopupWindow;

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
import app.util.ApiRequestDialog;
import app.util.MoneyFormat;

import app.util.UserManager;

public class WalletActivity extends BaseActivity {

    @BindView(R.id.tv_top)
    public TextView tvTop;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_bind_alipay)
    public TextView tvBindAlipay;
    @BindView(R.id.rl_top)
    public RelativeLayout rlWallet;
    @BindView(R.id.tv_frozen_amount)
    public TextView mFrozenAmount;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    public Double amount;
    public String alipayAccount;
    public Call<ApiResult<BalanceAmountModel>> balanceCall;
    public List<MyWalletModel> records = new ArrayList<>();
    public Call<ApiResult<MyWalletPageModel>> pageCall;
    public XPopup sharePopup;

    @OnClick({R.id.tv_cz, R.id.btn_tx, R.id.tv_tx, R.id.tv_fbgl, R.id.tv_bind, R.id.tv_jlgl, R.id.tv_detail_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cz:    //充值
                ToastUtils.showLong("该功能正在开发中");
                break;
            case R.id.btn_tx: //提现
            case R.id.tv_tx:
                WalletTXActivity.start(this);
                break;
            case R.id.tv_fbgl:
                ToastUtils.showLong("该功能正在开发中");
                break;
            case R.id.tv_jlgl:  //奖励管理
                PFIncomeActivity.start(this);
                break;
            case R.id.right_action:
                ToastUtils.showLong("该功能正在开发中");
                break;
            case R.id.tv_detail_list: //明细
                TXListActivity.start(this);
                break;
            case R.id.tv_bind:
                DistributionIncomeActivity.start(this);
                break;

        }
    }


    public static void start(Context context) {
        Intent starter = new Intent(context, WalletActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // A tap on the navigation icon just closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ActivityStack.addActivity(this, "WalletActivity");
        // Registration must happen before any WithdrawSuccessEvent is posted for
        // onRefreshWalletEvent to run; EventBus throws if the same object registers twice.
        EventBus.getDefault().register(this);
        initToolbar();
        setTitle("我的钱包");
        balance();
        AccountModel accountModel = UserManager.getAccountModel();
        if (accountModel != null) {
            // A missing account model leaves alipayAccount null.
            alipayAccount = accountModel.getAlipay();
            TextUtils.isEmpty(alipayAccount);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }


    public void balance() {

        // The callback below handles the reply, and the anonymous subclass's createCall builds the
        // balance request.
        new ApiRequestDialog<ApiResult<BalanceAmountModel>>(this, new Callback<ApiResult<BalanceAmountModel>>() {
            @Override
            public void onResponse(Call<ApiResult<BalanceAmountModel>> call, Response<ApiResult<BalanceAmountModel>> response) {
                ApiResult<BalanceAmountModel> body = response.body();
                // Three outcomes: no body toasts the HTTP status message, an unsuccessful result
                // toasts the server's message, and a successful one with a result fills both
                // amounts.
                if (body != null) {
                    if (body.success) {
                        BalanceAmountModel data = body.result;
                        if (data != null) {
                            // getKeti fills the main balance text, and getYugu goes into the
                            // frozen-amount line after a yuan sign; both are formatted by
                            // MoneyFormat.doubleProcess.
                            tvPrice.setText(MoneyFormat.doubleProcess(data.getKeti()));
                            mFrozenAmount.setText("冻结金额：￥" + MoneyFormat.doubleProcess(data.getYugu()));
                        }
                    } else {
                        ToastUtils.showShort(body.message);
                    }
                } else {
                    ToastUtils.showLong(response.message());
                }
            }

            @Override
            public void onFailure(Call<ApiResult<BalanceAmountModel>> call, Throwable throwable) {
                // Network errors and cancellations appear as a long toast of the exception
                // message.
                ToastUtils.showLong(throwable.getMessage());
            }
        }) {
            @Override
            public Call<ApiResult<BalanceAmountModel>> createCall() {

                return ApiClient.get().appNetService().getBalanceAmount();
            }
        }.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI as well, so the share SDK sees replies from
        // the screens it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        if (balanceCall != null && !balanceCall.isCanceled()) {
            balanceCall.cancel();
        }
        // Mirrors the register call in init; without it, the registration would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onRefreshWalletEvent(WithdrawSuccessEvent event) {
        // Fetches the balances again after a withdrawal succeeds elsewhere.
        balance();
    }

    /**
     * Each share outcome produces a short toast naming the platform; onStart does nothing.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShort(platform + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort(platform + " 分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort(platform + " 分享取消了");
        }
    };

    private void showSharePopup() {
        sharePopup = XPopup.get(WalletActivity.this).asCustom(new SharePopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first, whichever button is pressed.
                sharePopup.dismiss();
                UMShareAPI instance = UMShareAPI.get(WalletActivity.this);
                // If the WEIXIN app is not installed, nothing is shared and a toast says so.
                if (instance.isInstall(WalletActivity.this, SHARE_MEDIA.WEIXIN)) {
                    AccountModel accountModel = UserManager.getAccountModel();
                    String targetUrl = "http://download.example/";
                    // The referral code is appended as a userid query parameter only when the
                    // account exists and has a non-empty code.
                    if (accountModel != null && !TextUtils.isEmpty(accountModel.getReferralCode())) {
                        targetUrl = targetUrl + "?userid=" + accountModel.getReferralCode();
                    }
                    UMWeb web = new UMWeb(targetUrl);
                    web.setTitle(getString(R.string.share_download_title));
                    web.setDescription(getString(R.string.share_download_desc));
                    web.setThumb(new UMImage(WalletActivity.this, R.mipmap.icon_share_download));
                    // The pressed view chooses the target: pengyouquan shares to WEIXIN_CIRCLE and
                    // weixinghaoyou to WEIXIN. Any other id builds the link but shares nothing.
                    switch (v.getId()) {
                        case R.id.pengyouquan:
                            new ShareAction(WalletActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                            break;
                        case R.id.weixinghaoyou:
                            new ShareAction(WalletActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                            break;
                    }
                } else {
                    ToastUtils.showShort(R.string.toast_uninstall_wx);
                }
            }
        }));
        sharePopup.show();

    }

}
