/*
 * Shows the account's avatar, name, phone and referral code next to a QR code, and offers three
 * actions: copy the link, share it as a web page, or share a rendered poster image. init fixes
 * shareUrl once, using the referral code when there is one and the base link otherwise. That one
 * value feeds the QR bitmap, the copy button and the web share. Both share paths close their
 * popup, check that the WEIXIN client is installed and report errors or cancels through
 * shareListener. onActivityResult passes results on to UMShareAPI, so the share SDK receives them.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.AccountModel;
import com.teldalio.kid.market.app.utils.popuwindow.PopBottomShareGralley;
import com.teldalio.kid.market.app.utils.popuwindow.SharePopupWindow;
import com.teldalio.kid.market.app.view.gallery.ViewPagerGallery;

import app.util.UserManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.util.ActivityStack;
import app.util.DatePickerUtils;
import app.util.ViewUtils;

/**
 * 我的二维码
 */
public class MyShopCodeActivity extends BaseActivity {

    @BindView(R.id.user_icon)
    public CircleImageView userIcon;
    @BindView(R.id.user_name)
    public TextView userName;
    @BindView(R.id.tv_mobile)
    public TextView tvMobile;
    @BindView(R.id.qr_code)
    public ImageView mQrCode;
    @BindView(R.id.tv_code)
    public TextView tvCode;
    /**
     * posterDialog and posterPopup are both set when the poster button is tapped, so the popup's
     * click handler can dismiss the dialog.
     */
    public XPopup posterDialog;
    public PopBottomShareGralley posterPopup;
    public List<View> posterViews;
    public ViewPagerGallery posterGallery;
    /**
     * Kept as a field so the share popup's click handler can dismiss it.
     */
    public XPopup shareDialog;
    /**
     * This link is encoded in the QR code, copied by the copy button and sent in the web share.
     * init replaces it with a link carrying the referral code when there is one.
     */
    public String shareUrl = "http://download.shop.example/";

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyShopCodeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_code;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Registers this screen with ActivityStack under its class name as the key.
        ActivityStack.addActivity(this, "MyShopCodeActivity");
        initToolbar();
        setTitle("我的二维码");
        AccountModel info = UserManager.getAccountModel();
        // bitmap stays null when there is no account or no referral code, and that null selects
        // the fallback below.
        Bitmap bitmap = null;
        if (info != null) {
            Glide.with(this).load(info.getAvatar()).apply(new RequestOptions().error(R.drawable.img_default_head)).into(userIcon);
            userName.setText(info.getUsername());
            tvMobile.setText(info.getMobile());

            String referralCode = info.getReferralCode();
            if (!TextUtils.isEmpty(referralCode)) {
                tvCode.setVisibility(View.VISIBLE);
                tvCode.setText(referralCode);
                shareUrl = "http://download.shop.example/?userid=" + referralCode;
                // The link is encoded as a black QR code 175 dp wide, converted to pixels for the
                // screen density.
                bitmap = QRCodeEncoder.syncEncodeQRCode(shareUrl, BGAQRCodeUtil.dp2px(this, 175), Color.parseColor("black"));
            } else {

                tvCode.setVisibility(View.GONE);
            }
        }
        // Runs whenever no bitmap was made above. It resets shareUrl to the base link, so the QR
        // image, the copy button and the web share all use the same link.
        if (bitmap == null) {
            shareUrl = "http://download.shop.example/";
            bitmap = QRCodeEncoder.syncEncodeQRCode(shareUrl, BGAQRCodeUtil.dp2px(this, 175), Color.parseColor("black"));
        }
        BitmapDrawable qrBitmapDrawable = new BitmapDrawable(getResources(), bitmap);
        // The QR code is set as the view's background, not as its image content.
        mQrCode.setBackgroundDrawable(qrBitmapDrawable);
    }

    /**
     * Only errors and cancels are reported, as toasts naming the platform. Start and result do
     * nothing.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showShort(share_media + " 分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShort(share_media + " 分享取消了");
        }
    };

    @OnClick({R.id.btn_copy_code, R.id.btn_share_code, R.id.tv_zhuanshu_haibao})
    public void btnClick(View view) {

        switch (view.getId()) {
            case R.id.btn_copy_code:
                // The copied text is shareUrl, so it carries the referral code whenever init found
                // one.
                DatePickerUtils.copy(shareUrl, this);
                ToastUtils.showShort("成功复制链接");
                break;

            case R.id.btn_share_code:

                showSharePopup();
                break;
            case R.id.tv_zhuanshu_haibao:
                // A new popup is built on each tap. Its listener shares whichever poster page the
                // gallery is showing at the moment of the click.
                posterPopup = new PopBottomShareGralley(MyShopCodeActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        posterDialog.dismiss();
                        // Sharing needs the WEIXIN client. Without it, only a toast is shown.
                        if (UMShareAPI.get(MyShopCodeActivity.this).isInstall(MyShopCodeActivity.this, SHARE_MEDIA.WEIXIN)) {

                            posterViews = posterPopup.getViews();
                            posterGallery = posterPopup.getGallery();
                            // Index 0 is used when there is no gallery, which picks the first
                            // poster view.
                            int currentItem = 0;
                            if (posterGallery != null) {
                                currentItem = posterGallery.getCurrentItem();
                            }

                            View currentView = null;
                            if (posterViews != null) {
                                currentView = posterViews.get(currentItem);
                            }

                            UMImage umImage = null;
                            if (currentView != null) {
                                // The current poster view is drawn into a bitmap, with a local
                                // icon as its thumbnail.
                                umImage = new UMImage(MyShopCodeActivity.this, ViewUtils.loadBitmapFromView(currentView));
                                umImage.setThumb(new UMImage(MyShopCodeActivity.this, R.mipmap.icon_share_download));
                            }

                            int id = v.getId();
                            // ll_pyq shares to WEIXIN_CIRCLE and ll_wxhy to WEIXIN. Any other
                            // clicked id shares nothing.
                            if (id == R.id.ll_pyq) {
                                new ShareAction(MyShopCodeActivity.this).withMedia(umImage).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                            } else if (id == R.id.ll_wxhy) {
                                new ShareAction(MyShopCodeActivity.this).withMedia(umImage).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                            }

                        } else {
                            ToastUtils.showShort(R.string.toast_uninstall_wx);
                        }

                    }
                });
                // posterDialog is assigned after the listener that dismisses it is created but
                // before it is shown, so it is set by the time a click arrives.
                posterDialog = XPopup.get(MyShopCodeActivity.this)
                        .asCustom(posterPopup);
                posterDialog.show();
                break;
            default:
                break;
        }
    }

    private void showSharePopup() {
        shareDialog = XPopup.get(MyShopCodeActivity.this)
                .asCustom(new SharePopupWindow(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        shareDialog.dismiss();
                        if (UMShareAPI.get(MyShopCodeActivity.this).isInstall(MyShopCodeActivity.this, SHARE_MEDIA.WEIXIN)) {

                            // The web share sends the current shareUrl, with a title and
                            // description from string resources and a local thumbnail.
                            UMWeb web = new UMWeb(shareUrl);
                            web.setTitle(getString(R.string.share_download_title));//标题
                            web.setDescription(getString(R.string.share_download_desc));//描述
                            web.setThumb(new UMImage(MyShopCodeActivity.this, R.mipmap.icon_share_download));  //本地缩略图

                            int id = v.getId();
                            // pengyouquan targets WEIXIN_CIRCLE and weixinghaoyou targets WEIXIN.
                            // Other ids only close the popup.
                            if (id == R.id.pengyouquan) {
                                new ShareAction(MyShopCodeActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                            } else if (id == R.id.weixinghaoyou) {
                                new ShareAction(MyShopCodeActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                            }
                        } else {
                            ToastUtils.showShort(R.string.toast_uninstall_wx);
                        }
                    }
                }));
        shareDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class handles the result first, then it goes to UMShareAPI, so results coming
        // back to this screen also reach the share SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
