/*
 * Shows one product's detail screen. init reads the goods id, name and display flag from the
 * intent. It then loads a GoodsModel, either by code through senderMailFind (when the name equals
 * "flag_goods_detail") or by id through a dialog-backed GoodsDetailRequest. bindGoodsData fills
 * the banner or video cover, price, special-offer countdown, sizes, colors, brand, HTML detail and
 * after-sale tags, and picks the normal, pre-sale or sold-out bottom bar. goodsModel is the shared
 * state: click handlers, sharing and downloading read it, and the countdown reloads it when an
 * offer expires. onDestroy cancels pending calls and the countdown before the activity goes away.
 */
package com.teldalio.kid.market.app.activity.goods;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.account.LoginActivity;
import com.teldalio.kid.market.app.activity.search.SearchBrandActivity;
import com.teldalio.kid.market.app.activity.shop.PhotoViewActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.base.GlideImageLoader;
import com.teldalio.kid.market.app.entity.AddOrderModel;
import com.teldalio.kid.market.app.entity.GoodsColorModel;
import com.teldalio.kid.market.app.entity.GoodsDetailImg;
import com.teldalio.kid.market.app.entity.GoodsMeasuresModel;
import com.teldalio.kid.market.app.entity.GoodsModel;
import com.teldalio.kid.market.app.entity.PopCartModel2;
import com.teldalio.kid.market.app.entity.SingleMatCodeTypePopCartModel;
import com.teldalio.kid.market.app.utils.popuwindow.CenterServicePop;
import com.teldalio.kid.market.app.utils.popuwindow.CenterTwoBtnPop;
import com.teldalio.kid.market.app.utils.popuwindow.GoodsDetailPopBottomShareGralley;
import com.teldalio.kid.market.app.utils.popuwindow.SharePopupWindowNewVersion;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ActivityStack;
import app.util.ApiRequestDialog;
import app.util.DateUtils;
import app.util.DownloadUtils;
import app.util.DpUtils;
import app.util.MoneyFormat;
import app.util.PermissionUtils;
import app.util.SpannableUtils;
import app.util.ViewUtils;

import app.util.UserManager;
import app.adapter.GoodsTagsAdapter;
import app.util.PermissionCallback;
import home.goods.GoodsCartPopups;
import app.event.CartEvent;
import com.tbruyelle.rxpermissions2.Permission;
import app.remote.ApiClient;

/**
 * Views are bound by ButterKnife annotations and clicks are routed through btnClick. Banner
 * autoplay follows onStart and onStop, and the video manager follows onResume and onPause.
 */
public class GoodsDetailActivity extends BaseActivity {

    public static final int REQUEST_CODE = 1001;

    /**
     * Intent key for the goods id. When the name extra equals the flag string, the same value is
     * treated as a goods code and passed to senderMailFind.
     */
    public static final String EXTRA_GOODS_ID = "EXTRA_Goods_ID";
    /**
     * Intent key for the goods name. The value is only compared against the flag string to choose
     * the lookup; it is never displayed.
     */
    public static final String EXTRA_GOODS_NAME = "extra_goods_name";
    public static final String EXTRA_TYPE_ID = "EXTRA_TYPE_ID";
    public static final String EXTRA_TITLE_NAME = "EXTRA_TITLE_NAME";

    /**
     * Intent key for a boolean that, when true, hides the bottom order bar and its spacer view.
     */
    public static final String EXTRA_IS_KD = "EXTRA_IS_KD";

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.rl_toolbar_title)
    public RelativeLayout mRlBg;

    @BindView(R.id.tv_collect)
    public TextView tvCollect;
    @BindView(R.id.iv_collect)
    public ImageView ivCollect;
    @BindView(R.id.ll_tjbk)
    public LinearLayout llTjbk;
    @BindView(R.id.rtv_xstj)
    public RoundTextView rtvXSTJ;
    @BindView(R.id.tv_tj_date)
    public TextView tvTjDate;
    @BindView(R.id.rtv_pic)
    public RoundTextView rtvPic;
    @BindView(R.id.rtv_video)
    public TextView rtvVideo;
    /**
     * Bound to R.id.tv_name, but it shows the formatted current price.
     */
    @BindView(R.id.tv_name)
    public TextView tvPrice;
    /**
     * Original price, struck through, shown only while a special offer is running.
     */
    @BindView(R.id.tv_price_yj)
    public TextView tvPriceYJ;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.tv_brand_info)
    public TextView tvBrandInfo;
    @BindView(R.id.rl_goods_detail)
    public LinearLayout rlGoodsDetail;
    @BindView(R.id.view_statusbar)
    public View viewStatusbar;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.tv_sale_num)
    public TextView tvSaleNum;
    @BindView(R.id.tv_kc_num)
    public TextView tvKcNum;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.btn_xiadan)
    public TextView btnXiaDan;
    @BindView(R.id.view_bottom)
    public View viewBottom;

    @BindView(R.id.iv_top)
    public ImageView ivTop;

    @BindView(R.id.tv_size_info)
    public TextView tvSizeInfo;

    @BindView(R.id.iv_size_img)
    public ImageView ivSizeImg;
    /**
     * A plain ImageView that shows a video frame as the cover. Tapping it opens
     * GoodsDetailVideoActivity.
     */
    @BindView(R.id.videoplayer)
    public ImageView gsyVideoPlayer;

    @BindView(R.id.tv_color_info)
    public TextView tvColorInfo;
    @BindView(R.id.tv_name_info)
    public TextView tvNameInfo;
    @BindView(R.id.tv_youhui_info)
    public TextView tvYouhuiInfo;
    @BindView(R.id.tv_xinghao)
    public TextView tvXinghao;
    @BindView(R.id.tv_caizhi)
    public TextView tvCaizhi;
    @BindView(R.id.tv_brand)
    public TextView tvBrand;
    @BindView(R.id.iv_brand_logo)
    public ImageView ivBrandLogo;
    @BindView(R.id.tv_into_brand)
    public TextView tvIntoBrand;
    @BindView(R.id.tv_html_detail)
    public TextView tvHtmlDetail;

    @BindView(R.id.rl_video)
    public RelativeLayout rlVideo;
    @BindView(R.id.ll_has_video)
    public LinearLayout llHasVideo;
    /**
     * Video container. It is shown in place of the banner when the main media type is "2" or the
     * video tab is chosen.
     */
    @BindView(R.id.rl_video_1)
    public RelativeLayout mVideoLayout;
    @BindView(R.id.ll_normal_sell)
    public LinearLayout llNormalSell;
    @BindView(R.id.ll_pre_sell)
    public LinearLayout llPreSell;
    @BindView(R.id.ll_sell_out)
    public LinearLayout llSellOut;
    @BindView(R.id.iv_share)
    public ImageView ivShare;

    public String goodsName;
    /**
     * Holds either a goods id or a goods code, depending on goodsName.
     */
    public String goodsId;
    /**
     * Null until a lookup succeeds. It is replaced on every successful load, including the reload
     * the countdown triggers.
     */
    public GoodsModel goodsModel;
    /**
     * Cleared and refilled from goodsModel's pics on every bind before it is handed to the banner.
     */
    public List<String> bannerPics = new ArrayList<>();
    public List<GoodsDetailImg> goodsDetailImgs = new ArrayList<>();

    /**
     * Set to 0 by goto_home and 1 by goto_yuding and posted in a CartEvent. It stays -1 until one
     * of those is tapped.
     */
    public int jumpTarget = -1;
    public BaseQuickAdapter<GoodsDetailImg, BaseViewHolder> picAdapter;
    public String defaultPrice = "0.00";

    public boolean isKd = false;
    /**
     * Created during activity construction on the main thread, so countdownRunnable runs on the UI
     * thread and may touch views.
     */
    public Handler handler = new Handler();
    /**
     * Milliseconds left in the special offer. It is set by bindGoodsData and decremented by
     * countdownRunnable.
     */
    public Long countdownMillis;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    /**
     * Ticks once per second. Starting from 3500 ms: tick 1 shows 2500, tick 2 shows 1500, and tick
     * 3 reaches 500, which is not shown but still reposts. Tick 4 reaches -500, which stops the
     * loop and reloads the goods through the same path init used. If the reloaded offer is still
     * running, bindGoodsData restarts the countdown.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownMillis -= 1000L;
            // The text is only refreshed while more than a second remains, so the last shown value
            // stays up for the final ticks.
            if (tvTjDate != null && countdownMillis > 1000L) {
                tvTjDate.setText("距结束还剩" + DateUtils.formatWithHmsCn(countdownMillis));
            }
            // A negative value ends the offer. Callbacks are removed first so that no stray tick
            // runs alongside the reload.
            if (countdownMillis < 0) {
                handler.removeCallbacks(countdownRunnable);
                if ("flag_goods_detail".equals(goodsName)) {
                    senderMailFind(goodsId);
                } else {
                    loadGoodsById(goodsId);
                }
            } else {
                handler.postDelayed(countdownRunnable, 1000L);
            }
        }
    };

    /**
     * Calls are kept in fields so a repeated action can cancel the earlier in-flight request, and
     * onDestroy can cancel the ones it checks.
     */
    public Call<ApiResult<String>> addCollectCall;
    public Call<ApiResult<String>> removeCollectCall;
    public Call<ApiResult<GoodsModel>> goodsDetailCall;
    public Call<ApiResult<GoodsModel>> senderMailCall;
    public Call<ApiResult<AddOrderModel>> addOrderCall;

    /**
     * Cart holders passed to GoodsCartPopups: the first for multi-code goods, the second for
     * single-code goods (fIsSingleCode == 1).
     */
    public List<PopCartModel2> cartList = new ArrayList<>();
    public List<SingleMatCodeTypePopCartModel> singleCartList = new ArrayList<>();


    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Registered under a tag so that ActivityStack.removeAllActivity, called by goto_home and
        // goto_yuding, finishes this screen too.
        ActivityStack.addActivity(this, "GoodsDetailActivity");
        initToolbar();
        goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        goodsName = getIntent().getStringExtra(EXTRA_GOODS_NAME);
        isKd = getIntent().getBooleanExtra(EXTRA_IS_KD, false);
        // The title starts empty while the toolbar is transparent; the scroll listener sets the
        // goods name once the user scrolls far enough.
        setTitle("");
        initBanner();

        if (isKd) {
            llBottom.setVisibility(View.GONE);
            viewBottom.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.VISIBLE);
        }

        ivBack.setImageResource(R.drawable.icon_back_c);

        // i1 is the new vertical scroll offset. Past 300dp (900px at density 3) the toolbar and
        // status bar turn white and the title shows the name, if a model has loaded. Separately,
        // the back-to-top button appears past a third of the screen height, for example 800px on a
        // 2400px screen.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, i, i1, i2, i3) -> {
            int rlHeight = i1;
            if (rlHeight > DpUtils.dp2px(GoodsDetailActivity.this, 300)) {
                mRlBg.setBackgroundResource(R.color.white);
                viewStatusbar.setBackgroundResource(R.color.white);
                ivBack.setImageResource(R.drawable.icon_back_2);
                if (goodsModel != null) {
                    setTitle(goodsModel.getFMatName());
                }
            } else {
                mRlBg.setBackgroundResource(android.R.color.transparent);
                viewStatusbar.setBackgroundResource(android.R.color.transparent);
                ivBack.setImageResource(R.drawable.icon_back_c);
                setTitle("");
            }

            if (rlHeight > ScreenUtils.getScreenHeight() / 3) {
                ivTop.setVisibility(View.VISIBLE);
            } else {
                ivTop.setVisibility(View.GONE);
            }
        });
        // The flag name switches to lookup by code; any other name, null included, looks up by id.
        if ("flag_goods_detail".equals(goodsName)) {
            senderMailFind(goodsId);
        } else {
            loadGoodsById(goodsId);
        }

        gsyVideoPlayer.setOnClickListener(v -> {
            // Reads goodsModel, so this only works after a lookup has succeeded.
            GoodsDetailVideoActivity.start(this, goodsModel.getfVideoUrl(), goodsModel.getFMatName());
        });
    }

    /**
     * Shows the banner with an empty click listener. initBannerImages later replaces the listener
     * once pictures are known.
     */
    private void initBanner() {
        banner.setVisibility(View.VISIBLE);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    @OnClick({R.id.btn_xiadan, R.id.goto_yuding, R.id.goto_home, R.id.btn_yuding, R.id.tv_into_brand,
            R.id.iv_show_detail_btn, R.id.ll_collect, R.id.goto_kefu, R.id.iv_back, R.id.iv_top,
            R.id.fl_pic, R.id.fl_video, R.id.ll_share,
            R.id.ll_pre_sell})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_xiadan:
            case R.id.ll_pre_sell:
                // Ordering needs a logged-in user. Otherwise the login screen opens, and this
                // returns before goodsModel is read.
                if (!UserManager.isLogined()) {
                    LoginActivity.start(this, LoginActivity.TYPE_FINISH);
                    return;
                }

                // getfStock must hold an integer string for parseInt. Zero or negative stock
                // blocks the order unless the pre-sale flag is 1. For example, stock "0" with
                // pre-sale 1 still opens the cart popup.
                if (Integer.parseInt(goodsModel.getfStock()) <= 0 && goodsModel.getfIsPreSale() != 1) {
                    ToastUtils.showLong("该商品已售罄");
                    return;
                }

                // Single-code goods use the single-code popup. The last argument is 2 for these
                // buttons and 3 for btn_yuding.
                if (goodsModel.getfIsSingleCode() == 1) {
                    GoodsCartPopups.singleMatCodeCartPop(this, goodsModel, singleCartList, 2);
                } else {
                    GoodsCartPopups.cartPop(this, goodsModel, cartList, 2);
                }
                break;
            case R.id.btn_yuding:
                if (!UserManager.isLogined()) {
                    LoginActivity.start(this, LoginActivity.TYPE_FINISH);
                    return;
                }

                // Unlike btn_xiadan, this path does not check stock.
                if (goodsModel.getfIsSingleCode() == 1) {
                    GoodsCartPopups.singleMatCodeCartPop(this, goodsModel, singleCartList, 3);
                } else {
                    GoodsCartPopups.cartPop(this, goodsModel, cartList, 3);
                }
                break;
            case R.id.tv_into_brand:
                SearchBrandActivity.start(this, "", true);
                break;
            case R.id.ll_collect:
                if (!UserManager.isLogined()) {
                    LoginActivity.start(this, LoginActivity.TYPE_FINISH);
                    return;
                }

                // A collect flag of "0" adds to the collection; any other value removes it.
                if ("0".equals(goodsModel.getfIsCollect())) {
                    addCollect();
                } else {
                    removeCollect(goodsModel.getFMatID());
                }
                break;
            case R.id.goto_home:
                // Both home buttons post the target index, then finish every activity registered
                // in ActivityStack, including this one.
                jumpTarget = 0;
                EventBus.getDefault().post(new CartEvent(jumpTarget));
                ActivityStack.removeAllActivity();
                break;
            case R.id.goto_yuding:
                jumpTarget = 1;
                EventBus.getDefault().post(new CartEvent(jumpTarget));
                ActivityStack.removeAllActivity();
                break;
            case R.id.goto_kefu:
                (popup = XPopup.get(GoodsDetailActivity.this).asCustom(new CenterServicePop(GoodsDetailActivity.this, view1 -> requirePermissions(new PermissionCallback() {
                    // The call happens only inside the granted callback, so the lint permission
                    // check is suppressed here.
                    @SuppressLint("MissingPermission")
                    @Override
                    public void granted(Permission result) {
                        popup.dismiss();

                        PhoneUtils.call("12300000000");
                    }

                    @Override
                    public void refused(Permission result) {
                        popup.dismiss();
                    }

                    @Override
                    public void shouldShowRequestPermissionRationale(Permission result) {
                        popup.dismiss();
                    }
                }, Manifest.permission.CALL_PHONE)))).dismissOnTouchOutside(false);
                // Back-press and outside-touch dismissal are disabled, so the popup stays up until
                // an action closes it.
                popup.dismissOnBackPressed(false);
                popup.show();
                break;
            case R.id.fl_pic:
                // Picture tab: highlights the picture label, greys the video tab, and swaps the
                // video container for the banner.
                rtvPic.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_FFD805));
                rtvPic.setTextColor(ContextCompat.getColor(this, R.color.white));
                rlVideo.setBackgroundResource(R.drawable.shape_goodsdetail_vedio_nomal);
                rtvVideo.setTextColor(ContextCompat.getColor(this, R.color.color_A3A3A3));
                mVideoLayout.setVisibility(View.INVISIBLE);
                banner.setVisibility(View.VISIBLE);
                break;
            case R.id.fl_video:
                // Video tab: the mirror of fl_pic. The video container is shown and the banner is
                // made invisible, so it keeps its layout space.
                rlVideo.setBackgroundResource(R.drawable.shape_goodsdetail_vedio);
                rtvVideo.setTextColor(ContextCompat.getColor(this, R.color.white));
                rtvPic.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.color_E1E1E1));
                rtvPic.setTextColor(ContextCompat.getColor(this, R.color.color_A3A3A3));
                mVideoLayout.setVisibility(View.VISIBLE);
                banner.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_top:
                // A zero-velocity fling takes over any fling still running, then the view scrolls
                // smoothly to the top.
                scrollView.fling(0);
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.iv_show_detail_btn:
                // Toggles the extra detail panel between visible and gone.
                View llGoodsDetailInfo = findViewById(R.id.ll_goods_detail_info);

                if (llGoodsDetailInfo.getVisibility() == View.VISIBLE) {
                    llGoodsDetailInfo.setVisibility(View.GONE);
                } else {
                    llGoodsDetailInfo.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.ll_share:

                // The first share asks for confirmation before opening WeChat. Confirming clears
                // the flag, so later taps go straight to shareToWeixin.
                if (UserManager.isFirstShare()) {

                    sharePop = XPopup.get(GoodsDetailActivity.this).asCustom(new CenterTwoBtnPop(this, "\"示例商城\"想要打开\"微信\"", view1 -> {

                        sharePop.dismiss();
                        UserManager.setFirstShare(false);
                        shareToWeixin();
                    }));

                    sharePop.show();

                } else {
                    shareToWeixin();
                }

                break;
        }
    }

    /**
     * Inverse pairing: passing GONE for the video row shows the cover image, and any other value
     * hides it.
     */
    private void setVideoVisible(int visibility) {
        if (visibility == View.GONE) {
            gsyVideoPlayer.setVisibility(View.VISIBLE);
        } else {
            gsyVideoPlayer.setVisibility(View.GONE);
        }
        llHasVideo.setVisibility(visibility);
    }

    // 分享
    private void shareToWeixin() {
        // Every option first dismisses the popup and requires WeChat to be installed. A web card
        // is built from the H5 url (or a fallback url), the goods name, a three-line description
        // and the first picture. Which option was tapped decides whether the card is shared to
        // moments or to a friend, or whether the gallery, save or copy-link flow runs instead.
        shareWeixinPop = XPopup.get(this).asCustom(new SharePopupWindowNewVersion(GoodsDetailActivity.this, view -> {
            shareWeixinPop.dismiss();

            if (UMShareAPI.get(GoodsDetailActivity.this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                UMWeb web;
                if (!TextUtils.isEmpty(goodsModel.getfH5Url())) {
                    web = new UMWeb(goodsModel.getfH5Url());
                } else {
                    web = new UMWeb("http://down.shop.example/");
                }
                web.setTitle(goodsModel.getFMatName());//标题
                List<GoodsMeasuresModel> measuresModels = goodsModel.getMeasures();
                String size = "90-130";
                // The size range uses the first and last measure values in list order. For
                // example, 90, 100 and 110 give "90-110"; with no measures the preset range is
                // used.
                if (measuresModels != null && measuresModels.size() > 0) {
                    size = measuresModels.get(0).getFMeasureTypeValue() + "-" +
                            measuresModels.get(measuresModels.size() - 1).getFMeasureTypeValue();
                }

                // The description lists the goods code, the size range and the formatted price on
                // numbered lines.
                web.setDescription("1.【货号】"
                        + goodsModel.getFMatCode()
                        + "\n2.【码段】"
                        + size + "\n3.【价格】"
                        + MoneyFormat.doubleProcess(goodsModel.getFPrice()));//描述

                // The thumbnail is the first picture when the goods has any pictures.
                String imageUrl = "";
                List<String> pics = goodsModel.getPics();
                if (pics != null && pics.size() > 0) {
                    imageUrl = pics.get(0);
                }
                web.setThumb(new UMImage(this, imageUrl));  //缩略图
                switch (view.getId()) {
                    case R.id.ll_generate_share_icon_layout:
                        showShareGalleyPop();
                        break;
                    case R.id.pengyouquan: //朋友圈
                        new ShareAction(GoodsDetailActivity.this).withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(shareListener).share();
                        break;
                    case R.id.weixinghaoyou: //微信好友
                        new ShareAction(GoodsDetailActivity.this).withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(shareListener).share();
                        break;
                    case R.id.ll_save_assest_btn: //保存素材
                        checkWritePermission();
                        break;
                    case R.id.ll_copy_product_link_address_btn:  //复制商品链接
                        // Copying the link needs an account. The link is the host string plus
                        // "/share?fMatID=" plus the goods id, "_" and the referral code, so id A1
                        // with code R9 ends in "fMatID=A1_R9".
                        if (UserManager.getAccountModel() == null) {
                            LoginActivity.start(GoodsDetailActivity.this, LoginActivity.TYPE_FINISH);
                            break;
                        }
                        String copyLink = getString(R.string.host) + "/share?fMatID=" + goodsModel.getFMatID() + "_" + UserManager.getAccountModel().getReferralCode();
                        ClipboardManager myClipboard = (ClipboardManager) GoodsDetailActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData myClip = ClipData.newPlainText(null, copyLink);
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(GoodsDetailActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                        break;
                }
            } else {
                ToastUtils.showShort("您还未安装微信，请先安装微信后使用该功能");
            }

        }));

        shareWeixinPop.show();
    }

    /**
     * All four callbacks are empty, so share outcomes are not reported to the user.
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

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * 分享图片展示
     */
    public GoodsDetailPopBottomShareGralley shareGalleyPop;
    /**
     * popup is reused: it holds the customer-service popup or the share gallery, whichever was
     * created last. The gallery's click handler relies on that.
     */
    public XPopup popup, shareWeixinPop, sharePop, tipPop;

    private void showShareGalleyPop() {

        // The chosen gallery page is rendered to a JPEG bitmap with a fixed icon thumbnail and
        // shared to moments or a friend. pos falls back to 0 when there is no gallery; a null view
        // list leaves image null.
        shareGalleyPop = new GoodsDetailPopBottomShareGralley(this, v -> {
            popup.dismiss();
            if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                List<View> views = shareGalleyPop.getViews();
                int pos = shareGalleyPop.getGallery() == null ? 0 : shareGalleyPop.getGallery().getCurrentItem();
                View chosenBitmapView = views != null ? views.get(pos) : null;
                Bitmap bitmap1;
                UMImage image = null;
                if (chosenBitmapView != null) {
                    bitmap1 = ViewUtils.loadBitmapFromView(chosenBitmapView);
                    image = new UMImage(this, bitmap1);
                    image.compressFormat = Bitmap.CompressFormat.JPEG;
                    image.setThumb(new UMImage(this, R.mipmap.icon_share_download));
                }
                switch (v.getId()) {
                    case R.id.ll_pyq:
                        new ShareAction(GoodsDetailActivity.this).withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                        break;
                    case R.id.ll_wxhy:
                        new ShareAction(GoodsDetailActivity.this).withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                        break;
                }
            } else {
                ToastUtils.showShort(R.string.toast_uninstall_wx);
            }
        });
        // Assigned before show, so the click lambda above dismisses this gallery popup. The onShow
        // callback fills the gallery from goodsModel.
        popup = XPopup.get(GoodsDetailActivity.this).asCustom(shareGalleyPop);
        popup.setPopupCallback(new XPopupCallback() {
            @Override
            public void onShow() {
                //初始化相关内容
                shareGalleyPop.setGoodsImages(goodsModel);

            }

            @Override
            public void onDismiss() {
            }
        });
        popup.show();
    }

    private void checkWritePermission() {
        // The download runs directly when storage write is already allowed. Otherwise it runs only
        // if the request result reports granted; refusal and rationale cases show a toast.
        if (PermissionUtils.isPermissionDenied(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtils.requirePermissions(this,
                    new PermissionCallback() {
                        @Override
                        public void granted(Permission result) {
                            if (result.granted) {
                                downloadImages();
                            }
                        }

                        @Override
                        public void refused(Permission result) {
                            ToastUtils.showLong(getString(R.string.lv_wirte_permission_refused));
                        }

                        @Override
                        public void shouldShowRequestPermissionRationale(Permission result) {
                            ToastUtils.showLong(getString(R.string.lv_wirte_permission_denied));
                        }
                    },
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            downloadImages();
        }
    }

    /**
     * The video URL comes first, then each non-empty picture URL. A video plus pics ["a", "", "c"]
     * yields three downloads.
     */
    private void downloadImages() {
        List<String> needToDown = new ArrayList<>();
        if (!TextUtils.isEmpty(goodsModel.getfVideoUrl())) {
            needToDown.add(goodsModel.getfVideoUrl());
        }
        List<String> pics = goodsModel.getPics();
        if (pics != null && pics.size() > 0) {
            for (int i = 0; i < pics.size(); i++) {
                String url = pics.get(i);
                if (!TextUtils.isEmpty(url)) {
                    needToDown.add(url);
                }
            }
        }
        DownloadUtils.beginDownload(needToDown);
    }

    private void initBannerImages() {
        bannerPics.clear();
        List<String> pics = goodsModel.getPics();
        if (pics != null && pics.size() > 0) {
            for (String pic : pics) {
                bannerPics.add(pic);
            }
        }

        // Autoplay is turned off here; onStart calls startAutoPlay separately.
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerPics);
        banner.setIndicatorGravity(7);
        banner.setDelayTime(3000);
        banner.isAutoPlay(false);
        banner.setBannerStyle(0);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A click opens the photo viewer on a fresh copy of all goods pictures; the
                // clicked position is not passed.
                ArrayList<String> imgUrls = new ArrayList<>();
                for (int i = 0; i < goodsModel.getPics().size(); i++) {
                    imgUrls.add(goodsModel.getPics().get(i));
                }
                PhotoViewActivity.start(GoodsDetailActivity.this, imgUrls);
            }
        });
    }

    private void bindGoodsData() {
        // Does nothing while goodsModel is null, so a failed lookup leaves the screen unfilled.
        if (goodsModel != null) {
            String rmbPrice = getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(goodsModel.getFPrice()));
            tvPrice.setText(SpannableUtils.getSpannable(this, rmbPrice, 12));

            ivCollect.setBackgroundResource("0".equals(goodsModel.getfIsCollect()) ? R.drawable.ic_goods_share_c : R.mipmap.icon_colect_select);

            // With no video URL, the main type is forced to "1" so the image branch below is
            // taken. Only "2" shows the video layout.
            if (TextUtils.isEmpty(goodsModel.getfVideoUrl())) {
                goodsModel.setfMainUrlType("1");
            }

            if ("2".equals(goodsModel.getfMainUrlType())) {
                mVideoLayout.setVisibility(View.VISIBLE);
                llHasVideo.setVisibility(View.VISIBLE);
                banner.setVisibility(View.INVISIBLE);
                loadVideoCover();
                initBannerImages();
            } else {
                mVideoLayout.setVisibility(View.INVISIBLE);
                llHasVideo.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
                initBannerImages();
            }

            if (goodsModel.getfIsSpecial() == 1) {
                llTjbk.setVisibility(View.VISIBLE);
                rtvXSTJ.setVisibility(View.VISIBLE);
                tvPriceYJ.setVisibility(View.VISIBLE);

                try {
                    // Countdown = offer end time minus now. An end of 10:00:00 read at 09:58:30
                    // gives 90000 ms. A parse failure sets -1 and clears the special flag.
                    countdownMillis = TimeUtils.date2Millis(DateUtils.getDate(goodsModel.getfSpecialFinishDateTime(), "yyyy-MM-dd HH:mm:ss")) - System.currentTimeMillis();
                } catch (Exception e) {
                    countdownMillis = -1L;
                    goodsModel.setfIsSpecial(0);
                }
                // A second or less left counts as expired: the offer views are hidden and the flag
                // is cleared, so the countdown never starts.
                if (countdownMillis > 1000L) {
                    tvTjDate.setText("距结束还剩" + DateUtils.formatWithHmsCn(countdownMillis));
                    handler.postDelayed(countdownRunnable, 1000L);
                } else {
                    llTjbk.setVisibility(View.GONE);
                    rtvXSTJ.setVisibility(View.GONE);
                    tvPriceYJ.setVisibility(View.GONE);
                    goodsModel.setfIsSpecial(0);
                }
                tvPriceYJ.setText(getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(goodsModel.getFPriceDJ())));
                tvPriceYJ.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            } else {
                llTjbk.setVisibility(View.GONE);
                rtvXSTJ.setVisibility(View.GONE);
                tvPriceYJ.setVisibility(View.GONE);
            }

            tvSaleNum.setText("月销量" + goodsModel.getfSaleNum() + goodsModel.getfUnit());
            tvKcNum.setText("库存" + goodsModel.getfStock() + "件");

            List<GoodsMeasuresModel> sizes = goodsModel.getMeasures();

            String size = "";
            if (sizes != null && sizes.size() > 0) {

                // Sorts the measures ascending by their integer value, in place. Values "110",
                // "90" and "100" become "90 100 110 " with a trailing space; non-numeric values
                // would make parseInt throw.
                Collections.sort(sizes, new Comparator<GoodsMeasuresModel>() {
                    @Override
                    public int compare(GoodsMeasuresModel arg0, GoodsMeasuresModel arg1) {
                        return Integer.parseInt(arg0.getFMeasureTypeValue()) - Integer.parseInt(arg1.getFMeasureTypeValue());
                    }
                });

                for (GoodsMeasuresModel goodsSize : sizes) {
                    size += goodsSize.getFMeasureTypeValue() + " ";
                }
            }
            // Text is only set when there are values, so the layout's own text stays otherwise.
            // The colors below follow the same rule.
            if (!TextUtils.isEmpty(size)) {
                tvSizeInfo.setText(size);
            }

            RequestOptions options = new RequestOptions();
            // The size chart falls back to a bundled image when loading fails.
            options.error(R.drawable.img_goods_size1);
            Glide.with(this).load(goodsModel.getfMeasurePic())
                    .apply(options)
                    .into(ivSizeImg);

            List<GoodsColorModel> colors = goodsModel.getColors();
            String colorStr = "";
            if (colors != null && colors.size() > 0) {
                for (GoodsColorModel goodsColor : colors) {
                    colorStr += goodsColor.getFColorTypeValue() + " ";
                }
            }
            if (!TextUtils.isEmpty(colorStr)) {
                tvColorInfo.setText(colorStr);
            }

            tvNameInfo.setText(goodsModel.getFMatName());
            tvYouhuiInfo.setText(goodsModel.getFMatName());
            tvXinghao.setText(goodsModel.getFMatCode());
            tvCaizhi.setText(goodsModel.getFMaterial());
            tvBrand.setText(goodsModel.getfMatBrandName());
            tvBrandInfo.setText(goodsModel.getFBrandDesc());
            Glide.with(this).load(goodsModel.getFBrandUrl()).into(ivBrandLogo);
            RichText.fromHtml(goodsModel.getFDetailDesc()).into(tvHtmlDetail);

            initAfterSaleTags();

            // Zero or less stock marks the goods sold out and greys the order bar.
            if (Integer.parseInt(goodsModel.getfStock()) <= 0) {
                llSellOut.setVisibility(View.VISIBLE);
                btnXiaDan.setText("售罄");
                llNormalSell.setBackgroundResource(R.drawable.btn_bg_common_19_gray);
            } else {
                llSellOut.setVisibility(View.GONE);
                btnXiaDan.setText("下单");
                llNormalSell.setBackgroundResource(R.drawable.btn_bg_common_19);
            }

            // Pre-sale overrides sold-out: the sold-out overlay and normal bar are hidden and the
            // pre-sale bar is shown, whatever the stock.
            if (goodsModel.getfIsPreSale() == 1) {
                if (llSellOut.getVisibility() == View.VISIBLE) {
                    llSellOut.setVisibility(View.GONE);
                }
                llPreSell.setVisibility(View.VISIBLE);
                llNormalSell.setVisibility(View.GONE);
            } else {
                llPreSell.setVisibility(View.GONE);
                llNormalSell.setVisibility(View.VISIBLE);
            }
        }
    }

    public GoodsTagsAdapter tagsAdapter;

    @BindView(R.id.rv_goods_aftersell_service_tags)
    public RecyclerView rvGoodsAftersellServiceTags;

    /**
     * The layout manager, spacing decoration and adapter are created only once, so repeated binds
     * don't stack decorations. "A,B,C" becomes three tags; an empty value hides the whole section.
     */
    private void initAfterSaleTags() {
        View pLayout = findViewById(R.id.ll_after_sell_server_layout);
        if (TextUtils.isEmpty(goodsModel.getfAfterSaleService())) {
            pLayout.setVisibility(View.GONE);
        } else {
            pLayout.setVisibility(View.VISIBLE);
            if (rvGoodsAftersellServiceTags.getLayoutManager() == null) {
                FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
                manager.setFlexDirection(FlexDirection.ROW);
                manager.setJustifyContent(JustifyContent.FLEX_START);
                rvGoodsAftersellServiceTags.setLayoutManager(manager);
            }
            if (rvGoodsAftersellServiceTags.getItemDecorationCount() == 0) {
                rvGoodsAftersellServiceTags.addItemDecoration(new SpaceItemDecoration(DpUtils.dipToPixel(this, 10)));
            }
            if (tagsAdapter == null) {
                tagsAdapter = new GoodsTagsAdapter();
                rvGoodsAftersellServiceTags.setAdapter(tagsAdapter);
            }
            String[] datas = goodsModel.getfAfterSaleService().split(",");
            tagsAdapter.setNewData(Arrays.asList(datas));
        }
    }

    private void addCollect() {
        // A pending add request is cancelled before the new one is sent.
        if (addCollectCall != null && !addCollectCall.isCanceled()) {
            addCollectCall.cancel();
        }
        addCollectCall = ApiClient.get().appNetService().addMatCollect(goodsModel.getFMatID());
        addCollectCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                // Only a successful body updates the model flag and icon, which keeps the next
                // ll_collect tap in sync. Failures are silent.
                if (result != null && result.success) {
                    goodsModel.setfIsCollect("1");
                    ivCollect.setBackgroundResource(R.mipmap.icon_colect_select);
                    Toast.makeText(GoodsDetailActivity.this, "已收藏", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {

            }
        });
    }

    /**
     * Mirror of addCollect. On success it sets the flag back to "0" and restores the empty icon.
     */
    private void removeCollect(String FMatID) {
        if (removeCollectCall != null && !removeCollectCall.isCanceled()) {
            removeCollectCall.cancel();
        }
        removeCollectCall = ApiClient.get().appNetService().removeMatCollect(FMatID);
        removeCollectCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                if (result != null && result.success) {
                    goodsModel.setfIsCollect("0");
                    ivCollect.setBackgroundResource(R.drawable.ic_goods_share_c);
                    Toast.makeText(GoodsDetailActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {

            }
        });
    }

    private void loadGoodsById(String goodsId) {
        // Runs through the dialog-backed request below. A non-null result replaces goodsModel and
        // rebinds the screen.
        new GoodsDetailRequest(this, goodsId, new ApiRequestDialog.ApiCallback<GoodsModel>() {
            @Override
            public void success(ApiResult<GoodsModel> result) {
                if (result != null) {
                    goodsModel = result.result;
                    bindGoodsData();
                } else {
                    ToastUtils.showShort(result.message);
                    finish();
                }
            }
        }).show();
    }

    /**
     * Wraps the by-id lookup for ApiRequestDialog. The constructor passes a label built from the
     * id, and createCall supplies the Retrofit call.
     */
    public class GoodsDetailRequest extends ApiRequestDialog<ApiResult<GoodsModel>> {

        public final String goodsId;

        public GoodsDetailRequest(Context context, String goodsId, Callback<ApiResult<GoodsModel>> callback) {
            super(context, "商品id：" + goodsId, callback);
            this.goodsId = goodsId;
        }

        @Override
        public Call<ApiResult<GoodsModel>> createCall() {
            return ApiClient.get().appNetService().getMatByIDNewVersion(goodsId);
        }
    }

    private void loadVideoCover() {
        loadCoverImage(goodsModel.getfVideoUrl(), R.drawable.img_default_list_big);
    }

    /**
     * frame is in microseconds, so 1000000 takes the frame one second into the video. The same
     * drawable serves as placeholder and error image. Loading uses the application context, so the
     * request is not tied to this activity's lifecycle.
     */
    public void loadCoverImage(String url, int res) {
        RequestOptions requestOptions = new RequestOptions()
                .frame(1000000)
                .centerCrop()
                .error(res)
                .placeholder(res);
        Glide.with(getApplicationContext().getApplicationContext())
                .setDefaultRequestOptions(requestOptions)
                .load(url)
                .into(gsyVideoPlayer);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so its platform callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressedSupport() {
        // A full-screen video is closed first; only a second back press leaves the screen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        if (goodsDetailCall != null && !goodsDetailCall.isCanceled()) {
            goodsDetailCall.cancel();
        }

        if (senderMailCall != null && !senderMailCall.isCanceled()) {
            senderMailCall.cancel();
        }

        if (addOrderCall != null && !addOrderCall.isCanceled()) {
            addOrderCall.cancel();
        }

        if (addCollectCall != null && !addCollectCall.isCanceled()) {
            addCollectCall.cancel();
        }

        if (handler != null) {
            // Removing the runnable stops a pending tick from reloading goods after the activity
            // is gone.
            handler.removeCallbacks(countdownRunnable);
        }

        RichText.clear(this);

        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    /**
     * Adds spaceSize to the top, bottom and right of each tag and leaves the left at zero. With
     * 10dp at density 3, each side gets 30px.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        public int spaceSize;

        public SpaceItemDecoration(int spaceSize) {
            this.spaceSize = spaceSize;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.top = spaceSize;
            outRect.bottom = spaceSize;
            outRect.right = spaceSize;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();// 停止轮播
        banner.stopAutoPlay();
    }

    /**
     * Looks up the goods by code without a dialog. A successful body rebinds the screen, an
     * unsuccessful one shows its message, and network failures are ignored.
     */
    public void senderMailFind(String FMatCode) {
        if (senderMailCall != null && !senderMailCall.isCanceled()) {
            senderMailCall.cancel();
        }
        senderMailCall = ApiClient.get().appNetService().getMatByCode(FMatCode);
        senderMailCall.enqueue(new Callback<ApiResult<GoodsModel>>() {
            @Override
            public void onResponse(Call<ApiResult<GoodsModel>> call, Response<ApiResult<GoodsModel>> response) {
                ApiResult<GoodsModel> result = response.body();
                if (result != null) {
                    if (result.success) {
                        goodsModel = result.result;
                        bindGoodsData();
                    } else {
                        ToastUtils.showLong(result.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<GoodsModel>> call, Throwable t) {

            }
        });
    }

    /**
     * Opens the screen with isKd left false, so the bottom order bar is shown.
     */
    public static void start(Context context, String goodsId, String goodsName) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        intent.putExtra(EXTRA_GOODS_NAME, goodsName);
        context.startActivity(intent);
    }

    /**
     * Same as above, but isKd true hides the bottom order bar and spacer.
     */
    public static void start(Context context, String goodsId, String goodsName, boolean isKd) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        intent.putExtra(EXTRA_GOODS_NAME, goodsName);
        intent.putExtra(EXTRA_IS_KD, isKd);
        context.startActivity(intent);
    }
}
