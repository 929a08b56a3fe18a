/*
 * Bottom share sheet for one product. setGoodsImages turns the product's picture URLs into gallery
 * pages, and the gallery draws its QR code from the product's H5 URL. The save button renders the
 * current page's share area to an image after a storage write permission check. The two share
 * buttons hand their clicks to the caller's listener, and cancel or the blank area dismiss the
 * sheet. setGoodsImages uses the gallery found in onCreate, so it must run after the popup is
 * created; the QR lookup reads goods, which only setGoodsImages assigns.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.GoodsModel;
import com.teldalio.kid.market.app.entity.IImageModel;
import com.teldalio.kid.market.app.entity.RecommendPicModel;
import com.teldalio.kid.market.app.view.gallery.ViewPagerGallery;

import com.tbruyelle.rxpermissions2.Permission;

import app.util.PermissionUtils;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ToastUtils;

import app.util.PermissionCallback;

/**
 * describe：商品详情页面底部分享对话框
 */
public class GoodsDetailPopBottomShareGralley extends BottomPopupView {

    /**
     * Kept as an Activity because the save path casts it to FragmentActivity for the permission
     * helpers, so callers must pass one.
     */
    public final Activity activity;
    public ViewPagerGallery gallery;
    /**
     * Page views returned by gallery.setImgResources, in the same order as images. It stays null
     * until setGoodsImages has pictures to show, and while it is null the save button does
     * nothing.
     */
    public List<View>views;
    /**
     * Reused on each setGoodsImages call: it is cleared and refilled, never replaced.
     */
    public List<IImageModel>images = new ArrayList<>();

    public View.OnClickListener clickListener;

    public GoodsModel goods;

    public GoodsDetailPopBottomShareGralley(@NonNull  Activity context, View.OnClickListener clickListener) {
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
                // Called by the gallery when it draws the QR code; goods comes from
                // setGoodsImages.
                return goods.getfH5Url();
            }
        });

        findViewById(R.id.ll_bctp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible page index picks the matching entry in views, and rl_share2 inside
                // that page is the area captured as the saved image.
                int currentItem = gallery.getCurrentItem();
                if (views != null) {
                    RelativeLayout rl = views.get(currentItem).findViewById(R.id.rl_share2);

                    // Without write permission, the save runs only in the granted callback.
                    // Refusal and the rationale case each show their own message and save nothing.
                    if(PermissionUtils.isPermissionDenied(((FragmentActivity)activity), Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        PermissionUtils.requirePermissions(((FragmentActivity)activity), new PermissionCallback() {
                            @Override
                            public void granted(Permission result) {
                                // The file name is "shop" followed by the current time in
                                // milliseconds, so each save gets its own timestamped name.
                                ViewUtils.viewSaveToImage(activity, rl, "shop" + System.currentTimeMillis());
                                ToastUtils.showShort("成功保存到相册");
                            }

                            @Override
                            public void refused(Permission result) {
                                ToastUtils.showShort(R.string.lv_wirte_permission_refused);
                            }

                            @Override
                            public void shouldShowRequestPermissionRationale(Permission result) {
                                ToastUtils.showShort(R.string.lv_wirte_permission_denied);
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }else{
                        // Permission is already held, so the save runs at once, the same as in the
                        // granted path.
                        ViewUtils.viewSaveToImage(activity, rl, "shop" + System.currentTimeMillis());
                        ToastUtils.showShort("成功保存到相册");
                    }
                }
            }
        });
        // Both share buttons go to the caller's listener, which can read the pages through
        // getGallery and getViews.
        findViewById(R.id.ll_wxhy).setOnClickListener(clickListener);
        findViewById(R.id.ll_pyq).setOnClickListener(clickListener);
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

    public List<View> getViews() {
        return views;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_share_gralley;
    }

    /**
     * Stores goods for the QR lookup even when the product has no pictures. When pictures exist,
     * each URL is wrapped in a RecommendPicModel and the gallery is rebuilt; for example, three
     * URLs give three models and three page views. With null or empty pics, images, views and the
     * gallery keep their previous content.
     */
    public void setGoodsImages(GoodsModel goods) {
        this.goods = goods;
        List<String> pics = goods.getPics();
        if(pics != null && pics.size() > 0){
            images.clear();
            for(int i = 0; i< pics.size(); i++){
                String imgUrl = pics.get(i);
                RecommendPicModel model = new RecommendPicModel();
                model.setFUrl(imgUrl);
                images.add(model);
            }

            views = gallery.setImgResources(images);
        }

    }
}
