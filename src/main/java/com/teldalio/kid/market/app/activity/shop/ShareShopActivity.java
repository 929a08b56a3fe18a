/*
 * Shows the user's referral code with a copy button and a share button. init reads the code from
 * the stored account. The share popup's click listener checks that the WEIXIN client is installed
 * and builds a web link that carries the code, then shares it to friends or to the circle
 * depending on which button was tapped. shareListener reports the outcome as a toast.
 * onActivityResult must forward results to the share SDK so that those callbacks arrive.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.AccountModel;
import com.teldalio.kid.market.app.utils.popuwindow.SharePopupWindow;

import com.lxj.xpopup.XPopup;

import com.blankj.utilcode.util.ToastUtils;

import app.util.DatePickerUtils;

import app.util.UserManager;

/**
 * description: 分享店铺
 */
public class ShareShopActivity extends BaseActivity {


    @BindView(R.id.tv_code)
    public TextView tvCode;

    /**
     * Null when no account is stored, and then it is also what the copy button passes on.
     */
    public String referralCode;


    public XPopup sharePopup;


    public static void start(Context context) {

        Intent starter = new Intent(context, ShareShopActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_shop;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {

        //1、Toolbar
        initToolbar();
        setTitle("分享店铺");

        //2、设置code
        AccountModel accountModel = UserManager.getAccountModel();
        // With no account, the code text keeps its layout default.
        if (accountModel != null) {
            referralCode = accountModel.getReferralCode();
            tvCode.setText("邀请码：" + referralCode);
        }
    }


    @OnClick({R.id.tv_copy_code, R.id.tv_share_shop})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.tv_copy_code:
                // Copies the cached field, not a fresh read of the account.
                DatePickerUtils.copy(referralCode, this);
                ToastUtils.showShort("成功复制邀请码");
                break;

            case R.id.tv_share_shop:
                showSharePopup();
                break;

            default:
                break;
        }

    }


    private void showSharePopup() {

        // A new popup is built on each tap. sharePopup must be assigned before any click inside
        // it, because the listener dismisses it through this field.
        sharePopup = XPopup.get(this).asCustom(new SharePopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup is closed first, whether or not sharing can go ahead.
                sharePopup.dismiss();
                //判断是否安装微信
                if (UMShareAPI.get(ShareShopActivity.this).isInstall(ShareShopActivity.this, SHARE_MEDIA.WEIXIN)) {

                    UMWeb web;
                    AccountModel accountModel = UserManager.getAccountModel();
                    String url;
                    // The account is read again here. With no account or an empty code, the link
                    // has no userid parameter.
                    if (accountModel != null && !TextUtils.isEmpty(accountModel.getReferralCode())) {
                        url = "http://download.shop.example/?userid=" + accountModel.getReferralCode();
                    } else {
                        url = "http://download.shop.example/";
                    }
                    web = new UMWeb(url);
                    web.setTitle(getString(R.string.share_download_title));
                    web.setDescription(getString(R.string.share_download_desc));
                    UMImage thumb = new UMImage(ShareShopActivity.this, R.mipmap.icon_share_download);
                    web.setThumb(thumb);

                    // Only the two share buttons act; clicks on other views in the popup just
                    // close it.
                    switch (v.getId()) {


                        case R.id.pengyouquan:
                            new ShareAction(ShareShopActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                            break;

                        case R.id.weixinghaoyou:
                            new ShareAction(ShareShopActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                            break;

                        default:
                            break;

                    }

                } else {
                    ToastUtils.showShort(R.string.toast_uninstall_wx);
                }
            }
        }));

        sharePopup.show();
    }

    /**
     * Each toast prefixes the platform enum's string form.
     */
    public UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShort(platform + " 分享成功啦");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort(platform + " 分享失败啦");

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort(platform + " 分享取消了");

        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share SDK finish flows started from this activity and
        // invoke shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
