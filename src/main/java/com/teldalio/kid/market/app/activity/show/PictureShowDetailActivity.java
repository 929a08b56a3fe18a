/*
 * Shows one show passed in through the intent: brand logo, owner, time, title, a paged list of its
 * image and video URLs with a page indicator, a like button, and a cart icon that opens the linked
 * goods. init reads the show once, and every later action works on that same instance. Liking
 * updates its flag and count from the server result and posts it on EventBus; deleting posts it
 * and then closes the screen. The more-operations button opens a share popup whose buttons share
 * to WeChat friends or moments, copy the goods link, save all images, or edit or delete the show.
 * Copying needs the goods record, so the first copy tap loads it and reopens the popup, and later
 * taps use the cached copy.
 */
package com.teldalio.kid.market.app.activity.show;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.goods.GoodsDetailActivity;
import com.teldalio.kid.market.app.activity.goods.GoodsDetailVideoActivity;
import com.teldalio.kid.market.app.activity.home.view.PageIndicatorView;
import com.teldalio.kid.market.app.activity.order.popupwindow.LoadingPopupView;
import com.teldalio.kid.market.app.activity.show.dialog.ShowSharePopupWindow;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.GoodsModel;
import com.teldalio.kid.market.app.entity.ShowBean;
import com.teldalio.kid.market.app.entity.ShowDetailItemModel;
import com.teldalio.kid.market.app.utils.popuwindow.GoodsDetailPopBottomShareGralley;
import com.teldalio.kid.market.app.view.VpRecyView;

import com.lxj.xpopup.XPopup;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import com.blankj.utilcode.util.ToastUtils;

import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.BaseViewHolder;

import app.util.ActivityStack;
import app.util.ApiRequestDialog;
import app.util.DownloadUtils;
import app.util.PermissionUtils;

import app.remote.ApiClient;

import app.util.PermissionCallback;

import com.orhanobut.logger.Logger;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.Permission;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;

/**
 * Screen for a single show; start() is the entry point that puts the show extra that init
 * requires.
 */
public class PictureShowDetailActivity extends BaseActivity {

    /**
     * Intent extra key under which start() stores the ShowBean and init reads it back with
     * getParcelable.
     */
    public static final String EXTRA_SHOW_DETAIL_ITEM = "SHOW_DETAIL_ITEM";
    @BindView(R.id.iv_brand_logo)
    public RoundedImageView ivBrandLogo;
    @BindView(R.id.tv_owner_name)
    public TextView tvOwnerName;
    @BindView(R.id.tv_show_time)
    public TextView tvShowTime;
    @BindView(R.id.tv_show_title)
    public TextView tvShowTitle;
    @BindView(R.id.bi_indicator)
    public PageIndicatorView biIndicator;
    @BindView(R.id.tv_say_something)
    public TextView tvSaySomething;
    @BindView(R.id.iv_detail_like)
    public ImageView ivDetailLike;
    @BindView(R.id.tv_like_count)
    public TextView ivLikeCount;
    @BindView(R.id.iv_add_cart)
    public ImageView ivAddCart;
    @BindView(R.id.vp_recycle_view)
    public VpRecyView vpRecycleView;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.rv_common_list)
    public RecyclerView rvCommonList;
    /**
     * Created in init over detailItems, which is filled first, so every URL is already a page when
     * the adapter is set on the pager.
     */
    public BaseMultiItemQuickAdapter adapter;
    /**
     * One entry per URL of the show, in the show's order, so pager position i matches URL i and
     * indicator dot i.
     */
    public List<ShowDetailItemModel> detailItems = new ArrayList<>();
    /**
     * Read once from the intent in init; liking changes it in place, and both the like and delete
     * flows post this same object on EventBus.
     */
    public ShowBean show;
    /**
     * Used by loadGoodsById and supportShow; each call replaces it with a fresh loading popup that
     * cannot be dismissed by touching outside, and the request callbacks dismiss it on success or
     * failure.
     */
    public XPopup loadingDialog;
    /**
     * Kept as a field so the popup's own click listener can dismiss it before acting; it is
     * replaced each time showShareDialog runs.
     */
    public XPopup shareDialog;
    /**
     * Null until loadGoodsById succeeds; the copy-link action uses it as a cache and fetches the
     * goods only while it is null.
     */
    public GoodsModel goods;
    public GoodsDetailPopBottomShareGralley shareGallery;
    public XPopup popupDialog;
    /**
     * Shared by both WeChat share paths; each callback shows a short toast naming the platform,
     * and onStart does nothing.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShort(platform + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort(platform + " 分享失败啦");
            // The throwable is logged only when present, so a null error still produces the
            // failure toast.
            if (t != null) {
                Logger.e(t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort(platform + " 分享取消了");
        }
    };

    /**
     * Binds each ShowDetailItemModel to the layout for its item type; only URL loading happens
     * here, and tap handling is set in init.
     */
    public class DetailAdapter extends BaseMultiItemQuickAdapter<ShowDetailItemModel, BaseViewHolder> {


        public DetailAdapter(List<ShowDetailItemModel> data) {
            super(data);
            // View type 1 inflates the image layout and type 0 the video layout. convert() loads the
            // same URL into the matching ImageView, so a video page shows the URL as its
            // thumbnail.
            addItemType(1, R.layout.adapter_item_image_type);
            addItemType(0, R.layout.adapter_item_video_type);
        }

        @Override
        public void convert(BaseViewHolder helper, ShowDetailItemModel item) {
            // The holder's view type is the item type registered in the constructor; any other
            // value matches no case and leaves the view unloaded.
            switch (helper.getItemViewType()) {
                case 1:
                    Glide.with(mContext).load(item.getUrl()).into((ImageView) helper.getView(R.id.iv_show_image));
                    break;
                case 0:
                    Glide.with(mContext).load(item.getUrl()).into((ImageView) helper.getView(R.id.iv_video_thumb));
                    break;
            }
        }
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Registers this screen with ActivityStack under the given tag before anything else runs.
        ActivityStack.addActivity(this, "ShowDetailActivity");
        // The extras must hold a ShowBean under EXTRA_SHOW_DETAIL_ITEM, as start() puts it; there
        // is no fallback when they do not.
        show = getIntent().getExtras().getParcelable(EXTRA_SHOW_DETAIL_ITEM);

        tvSaySomething.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong("功能未开放，敬请期待");
            }
        });
        //如果图片里有关联商品才显示购物车的icon；
        if (show.getIsMat() == 1 && !TextUtils.isEmpty(show.getMatId())) {
            ivAddCart.setVisibility(View.VISIBLE);
        } else {
            ivAddCart.setVisibility(View.GONE);
        }
        // The listener is set whatever the visibility, but the icon can only be tapped when it was
        // shown, that is, when isMat is 1 and matId is non-empty.
        ivAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.start(PictureShowDetailActivity.this, show.getMatId(), "");
            }
        });
        // Icon and count start from the show's own values; supportShow refreshes them after each
        // successful like request.
        updateLikeIcon();
        ivLikeCount.setText(String.valueOf(show.getLikeCount()));
        // The launcher icon replaces the brand logo when loading fails.
        Glide.with(this).load(show.getBrandUrl()).apply(new RequestOptions().error(R.mipmap.ic_launcher)).into(ivBrandLogo);
        tvOwnerName.setText(show.getOwnerName());
        tvShowTime.setText(show.getCreateTime());
        tvShowTitle.setText(show.getShowTitle());

        // A null or empty URL list gives no pages and hides the indicator.
        if (show.getUrls() != null && show.getUrls().size() > 0) {
            Logger.i("图片的数量为：" + show.getUrls().size());
            // Dots are shown only for two or more pages: one URL hides the indicator, while three
            // URLs create three dots.
            if (show.getUrls().size() <= 1) {
                biIndicator.setVisibility(View.GONE);
            } else {
                biIndicator.initIndicator(show.getUrls().size());
            }
            for (int i = 0; i < show.getUrls().size(); i++) {
                String url = show.getUrls().get(i);
                // The model is built from the URL alone, and the adapter reads its item type from
                // it to choose the image or video layout.
                ShowDetailItemModel itemModel = new ShowDetailItemModel(url);
                detailItems.add(itemModel);
            }
        } else {
            biIndicator.setVisibility(View.GONE);
        }
        adapter = new DetailAdapter(detailItems);
        // Only video pages (type 0) react to taps, opening the player with the URL and show title;
        // image pages ignore taps.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShowDetailItemModel item = (ShowDetailItemModel) adapter.getItem(position);
                if (item.getItemType() == 0) {
                    GoodsDetailVideoActivity.start(PictureShowDetailActivity.this, item.getUrl(), show.getShowTitle());
                }
            }
        });
        vpRecycleView.setAdapter(adapter);
        // Keeps the indicator's selected dot in step with the pager's current page.
        vpRecycleView.setOnPagerChageListener(new VpRecyView.OnPagerChangeListener() {
            @Override
            public void onPagerChage(int position) {
                biIndicator.setSelectedPage(position);
            }
        });
    }

    /**
     * tv_say_something has no case here. Its click is handled by the listener set in init.
     */
    @OnClick({R.id.iv_back, R.id.fl_show_more_operation, R.id.ll_like_count, R.id.tv_say_something})
    public void onClick(View v) {
        // Back closes the screen, the more-operations frame opens the share popup, and the like
        // area sends the like toggle.
        switch (v.getId()) {
            case R.id.fl_show_more_operation:
                showShareDialog();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_like_count:
                supportShow();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_detail;
    }

    /**
     * Puts the show into the intent as an extra and starts this screen from the given context, so
     * init finds the extra it reads.
     */
    public static void start(Context context, ShowBean show) {
        Intent intent = new Intent(context, PictureShowDetailActivity.class);
        intent.putExtra(EXTRA_SHOW_DETAIL_ITEM, show);
        context.startActivity(intent);
    }


    /**
     * Fetches the goods for matId while a loading popup blocks the screen. On success the result
     * is cached in goods and the share popup opens again, so the user taps copy a second time to
     * get the link. On failure the popup is dismissed and the default failure handling runs.
     */
    private void loadGoodsById(String matId) {
        loadingDialog = XPopup.get(this).asCustom(new LoadingPopupView(this, "")).dismissOnTouchOutside(false);
        loadingDialog.show();
        new ApiRequestDialog<ApiResult<GoodsModel>>(this, new ApiRequestDialog.ApiCallback<GoodsModel>() {
            @Override
            public void success(ApiResult<GoodsModel> result) {
                loadingDialog.dismiss();
                // Stored before showShareDialog runs, so the copy action finds goods non-null on
                // the next tap.
                goods = result.result;
                showShareDialog();
            }

            @Override
            public void onFailure(Call<ApiResult<GoodsModel>> call, Throwable t) {
                loadingDialog.dismiss();
                super.onFailure(call, t);
            }
        }) {
            @Override
            public Call<ApiResult<GoodsModel>> createCall() {
                return ApiClient.get().appNetService().getMatByIDNewVersion(matId);
            }
        }.show();
    }

    /**
     * Only isLiked == 1 counts as liked, and any other value shows the plain icon; the icon is set
     * as the view's background, not its image source.
     */
    private void updateLikeIcon() {
        if (show.getIsLiked() == 1) {
            ivDetailLike.setBackgroundResource(R.mipmap.liked_icon);
        } else {
            ivDetailLike.setBackgroundResource(R.mipmap.like_icon);
        }

    }

    /**
     * Saves all show images, first asking for write-storage permission when it is denied; when it
     * is already granted, the download starts at once.
     */
    private void saveImages() {
        if (PermissionUtils.isPermissionDenied(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtils.requirePermissions(this, new PermissionCallback() {
                @Override
                public void shouldShowRequestPermissionRationale(Permission result) {
                    // Both the rationale and refusal cases end with a toast only; nothing is
                    // downloaded, and the user must tap save again.
                    ToastUtils.showLong(PictureShowDetailActivity.this.getString(R.string.lv_wirte_permission_denied));
                }

                @Override
                public void refused(Permission result) {
                    ToastUtils.showLong(PictureShowDetailActivity.this.getString(R.string.lv_wirte_permission_refused));
                }

                @Override
                public void granted(Permission result) {
                    // Images are downloaded only when result.granted is set on the granted result.
                    if (result.granted) {
                        downloadImages();
                    }
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        } else {
            downloadImages();
        }

    }

    /**
     * Passes every URL of the show to DownloadUtils, not only the image URLs.
     */
    private void downloadImages() {
        DownloadUtils.beginDownload(show.getUrls());
    }

    /**
     * Builds a new share popup on each call, passing the owner id to ShowSharePopupWindow, and
     * routes all of its buttons through one listener.
     */
    private void showShareDialog() {

        shareDialog = XPopup.get(this).asCustom(new ShowSharePopupWindow(this, show.getOwnerId(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before any action runs, including the not-installed toast.
                shareDialog.dismiss();
                // Only the friends and moments buttons need WeChat; for every other button the
                // install check is skipped.
                boolean toWeixin = v.getId() == R.id.weixinghaoyou || v.getId() == R.id.pengyouquan;
                //分享到微信时先判断是否安装了微信
                if (!toWeixin || UMShareAPI.get(PictureShowDetailActivity.this)
                        .isInstall(PictureShowDetailActivity.this, SHARE_MEDIA.WEIXIN)) {
                    // The two WeChat shares run only when WeChat is installed (otherwise only the
                    // install prompt is shown); copy, save, edit and delete always run.
                    switch (v.getId()) {
                        case R.id.weixinghaoyou: //微信好友

                            // The share runs on its own single-thread executor because the image
                            // branch opens a URL connection, which Android does not allow on the
                            // main thread.
                            Executors.newSingleThreadExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Type 0 shares a video; any other type shares the first URL
                                    // as an image.
                                    if (show.getType() == 0) {
                                        // 分享视频文件
                                        String matchurl = null;
                                        // Picks the first URL whose lowercase form ends in mp4:
                                        // for [a.jpg, B.MP4, c.mp4] the match is B.MP4.
                                        for (int i = 0; i < show.getUrls().size(); i++) {
                                            String url = show.getUrls().get(i);
                                            if (url.toLowerCase().endsWith("mp4")) {
                                                matchurl = url;
                                                break;
                                            }
                                        }
                                        // The video is shared by its URL, so nothing is downloaded
                                        // here, unlike in the image branch.
                                        UMVideo video = new UMVideo(matchurl);
                                        video.setTitle("示例商城");//视频的标题
                                        video.setDescription(show.getShowTitle()); //视频的描述


                                        new ShareAction(PictureShowDetailActivity.this)
                                                .withMedia(video)
                                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                                .setCallback(shareListener)
                                                .share();

                                    } else {
                                        // 分享图片
                                        String image = show.getUrls().get(0);
                                        try {
                                            // The first URL is downloaded and decoded to a Bitmap
                                            // so the share carries the image itself rather than
                                            // its link; this needs a non-empty URL list.
                                            URL url = new URL(image);
                                            URLConnection conn = url.openConnection();
                                            conn.connect();
                                            Bitmap bitmap = BitmapFactory.decodeStream(conn.getInputStream());
                                            UMImage umImage = new UMImage(PictureShowDetailActivity.this, bitmap);
                                            umImage.setTitle("示例商城");
                                            umImage.setDescription(show.getShowTitle());

                                            new ShareAction(PictureShowDetailActivity.this).withMedia(umImage)
                                                    .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                                                    .setCallback(shareListener)//回调监听器
                                                    .share();
                                        } catch (MalformedURLException e) {
                                            // A bad URL or a network failure is only printed; no
                                            // share starts and no toast appears.
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            });

                            break;
                        case R.id.ll_copy_product_link_address_btn: // 复制链接
                            // Without cached goods the link cannot be built, so the goods are
                            // loaded and the popup reopens, and the user must tap copy again.
                            if (goods == null) {
                                loadGoodsById(show.getMatId());
                                break;
                            }
                            ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // 创建普通字符型ClipData
                            ClipData mClipData = ClipData.newPlainText(null, goods.getfH5Url());
                            // 将ClipData内容放到系统剪贴板里。
                            clip.setPrimaryClip(mClipData);
                            // Confirms the copy; the clip holds the goods' H5 URL under a null
                            // label.
                            Toast.makeText(PictureShowDetailActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                            break;
                        case R.id.ll_save_assest_btn: // 下载图片
                            saveImages();
                            break;
                        case R.id.ll_edit_show: //编辑款式秀
                            // Opens the editor with this same ShowBean, and this screen stays open
                            // behind it.
                            ShowEditeActivity.start(PictureShowDetailActivity.this, show);
                            break;
                        case R.id.ll_delete_show: //删除款式秀
                            // The delete request is sent straight away, with no confirmation step
                            // in between.
                            deleteShow();
                            break;
                        case R.id.pengyouquan: //朋友圈
                            // Same flow as the friends case above; the only difference is the
                            // WEIXIN_CIRCLE platform.
                            Executors.newSingleThreadExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (show.getType() == 0) {
                                        // 分享视频文件
                                        String matchurl = null;
                                        for (int i = 0; i < show.getUrls().size(); i++) {
                                            String url = show.getUrls().get(i);
                                            if (url.toLowerCase().endsWith("mp4")) {
                                                matchurl = url;
                                                break;
                                            }
                                        }
                                        UMVideo video = new UMVideo(matchurl);
                                        video.setTitle("示例商城");//视频的标题
                                        video.setDescription(show.getShowTitle()); //视频的描述


                                        new ShareAction(PictureShowDetailActivity.this)
                                                .withMedia(video)
                                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                .setCallback(shareListener)
                                                .share();

                                    } else {
                                        // 分享图片
                                        String image = show.getUrls().get(0);
                                        try {
                                            URL url = new URL(image);
                                            URLConnection conn = url.openConnection();
                                            conn.connect();
                                            Bitmap bitmap = BitmapFactory.decodeStream(conn.getInputStream());
                                            UMImage umImage = new UMImage(PictureShowDetailActivity.this, bitmap);
                                            umImage.setTitle("示例商城");
                                            umImage.setDescription(show.getShowTitle());

                                            new ShareAction(PictureShowDetailActivity.this).withMedia(umImage)
                                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                                                    .setCallback(shareListener)//回调监听器
                                                    .share();
                                        } catch (MalformedURLException e) {
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            });


                            break;
                    }
                } else {
                    // Reached only for the friends or moments buttons when WeChat is not
                    // installed.
                    ToastUtils.showShort("您还未安装微信，请先安装微信后使用该功能");
                }
            }
        }));
        shareDialog.show();
    }

    // 删除操作
    private void deleteShow() {
        // Deletes the show on the server without a loading popup of its own; a completed call
        // whose success flag is false shows the server message and keeps the screen open.
        new ApiRequestDialog(this, new ApiRequestDialog.ApiCallback() {
            @Override
            public void success(ApiResult result) {
                if (result.success) {
                    ToastUtils.showLong("秀删除成功");
                    // the lists holding this show reload
                    EventBus.getDefault().post(show);
                    // The screen closes only when the server reports success, after the deleted
                    // show has been posted.
                    finish();
                } else {
                    ToastUtils.showLong(result.message);
                }

            }
        }) {

            @Override
            public Call createCall() {
                // The show is identified to the server by its showId alone.
                return ApiClient.get().appNetService().deleteShow(show.getShowId());
            }
        }.show();
    }

    /**
     * Toggles the like on the server. The local flag and count change only in the success
     * callback, so a failed request leaves the icon and count as they were.
     */
    private void supportShow() {
        loadingDialog = XPopup.get(PictureShowDetailActivity.this).asCustom(new LoadingPopupView(PictureShowDetailActivity.this, "")).dismissOnTouchOutside(false);
        loadingDialog.show();
        new ApiRequestDialog<ApiResult<Integer>>(PictureShowDetailActivity.this, new ApiRequestDialog.ApiCallback<Integer>() {
            @Override
            public void success(ApiResult<Integer> result) {

                loadingDialog.dismiss();
                // The flag is flipped locally while the count comes from the server: a show with
                // isLiked 0 and count 5 whose result is 6 becomes isLiked 1 showing 6.
                if (show.getIsLiked() == 1) {
                    show.setIsLiked(0);
                } else {
                    show.setIsLiked(1);
                }
                show.setLikeCount(result.result);
                ivLikeCount.setText(String.valueOf(show.getLikeCount()));
                updateLikeIcon();

                // Posting the changed show lets other screens that hold it update their like
                // state.
                EventBus.getDefault().post(show);
            }

            @Override
            public void onFailure(Call<ApiResult<Integer>> call, Throwable t) {
                loadingDialog.dismiss();
                super.onFailure(call, t);
            }
        }) {
            @Override
            public Call<ApiResult<Integer>> createCall() {
                return ApiClient.get().appNetService().supportShow(show.getShowId());
            }
        }.show();
    }


}
