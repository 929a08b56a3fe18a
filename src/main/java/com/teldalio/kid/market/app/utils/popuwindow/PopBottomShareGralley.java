/*
 * General bottom share sheet. On creation it loads recommended pictures from the server into a
 * gallery whose QR code points to the app download address, tagged with the current user's
 * referral code when one exists. The save button captures the current page's share area to an
 * image, the two share buttons forward clicks to the caller's listener, and cancel or the blank
 * area dismiss the sheet. views stays null until the first load that returns pictures, so saving
 * does nothing before then.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.AccountModel;
import com.teldalio.kid.market.app.entity.RecommendPicModel;
import com.teldalio.kid.market.app.view.gallery.ViewPagerGallery;

import app.remote.ApiClient;

import app.util.ViewUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ToastUtils;

import app.util.UserManager;

/**
 * describe：底部分享对话框
 */
public class PopBottomShareGralley extends BottomPopupView {

    public final Activity activity;
    public ViewPagerGallery gallery;
    /**
     * Pages returned by gallery.setImgResources for recommendPics; replaced only when a load
     * returns at least one picture.
     */
    public List<View>views;
    public List<RecommendPicModel> recommendPics=new ArrayList<>();

    /**
     * The request in flight, kept so that a new load can cancel it first.
     */
    public Call<ApiResult<List<RecommendPicModel>>> recommendCall;

    public View.OnClickListener clickListener;

    public PopBottomShareGralley( @NonNull Activity context, View.OnClickListener clickListener) {
        super(context);
        activity = context;
        this.clickListener = clickListener;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        gallery = findViewById(R.id.gallery);

        gallery.setOnGenerateQRCodeListener(new ViewPagerGallery.OnGenerateQRCodeListener() {
            @Override
            public String getQrCodeUrl() {
                // Without an account, or with an empty referral code, the plain download address
                // is used; otherwise the code is appended as the userid query parameter.
                AccountModel accountModel = UserManager.getAccountModel();
                if (accountModel == null || TextUtils.isEmpty(accountModel.getReferralCode())) {
                    return "http://down.shop.example/";
                }
                return "http://down.shop.example/?userid=" + accountModel.getReferralCode();
            }
        });

        findViewById(R.id.ll_bctp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the product sheet, this save path makes no permission check before
                // writing the image.
                int currentItem = gallery.getCurrentItem();
                if (views != null) {
                    RelativeLayout rl = views.get(currentItem).findViewById(R.id.rl_share2);
                    ViewUtils.viewSaveToImage(activity,rl, "shop" + System.currentTimeMillis());
                    ToastUtils.showShort("成功保存到相册");
                }
            }
        });
        findViewById(R.id.ll_wxhy).setOnClickListener(clickListener);
        findViewById(R.id.ll_pyq).setOnClickListener(clickListener);

        // The request starts only after gallery has been looked up above, because the response
        // callback writes into it.
        getRecommendPics();

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.rl_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public ViewPagerGallery getGallery() {
        return gallery;
    }

    /**
     * 获取推荐图片
     */
    public void getRecommendPics() {
        //cancelCall
        if (recommendCall != null && !recommendCall.isCanceled()) {
            recommendCall.cancel();
        }
        // Each call replaces recommendCall, so only the newest request is tracked and any earlier
        // one has been cancelled above.
        recommendCall = ApiClient.get().appNetService().getRecommendPics();
        recommendCall.enqueue(new Callback<ApiResult<List<RecommendPicModel>>>() {

            @Override
            public void onResponse(Call<ApiResult<List<RecommendPicModel>>> call2, Response<ApiResult<List<RecommendPicModel>>> response2) {
                ApiResult<List<RecommendPicModel>> apiResult = response2.body();
                // A missing body or an unsuccessful result changes nothing.
                if (apiResult != null && apiResult.success) {
                    List<RecommendPicModel> result = apiResult.result;
                    // The list is cleared even when the result is empty, but the gallery is
                    // rebuilt only when there are pictures. An empty result therefore leaves the
                    // old pages showing while recommendPics is empty.
                    recommendPics.clear();
                    if (result != null && result.size() > 0) {
                        recommendPics.addAll(result);

                        views = gallery.setImgResources(recommendPics);
                    }
                }
            }

            // Network failures are ignored, and the gallery keeps whatever it showed before.
            @Override
            public void onFailure(Call<ApiResult<List<RecommendPicModel>>> call2, Throwable t) {
            }
        });
    }

    public List<View> getViews() {
        return views;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_share_gralley;
    }

}
