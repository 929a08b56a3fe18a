/*
 * Lets the user edit an existing show that arrives through the intent as a ShowBean, re-upload any
 * media they replace, and send the update to the server. init reads the bean, may fetch the bound
 * product, builds the media strip from the bean's remote cover and URLs, and starts a one-shot
 * location fix whose result feeds a nearby POI search that fills the address chips. Picker
 * callbacks and onActivityResult change the item types of entries in showAdapter. publishShow
 * later scans those types to pick what to upload. Once the uploads finish, submitShow merges
 * uploaded paths with the remote URLs that were kept, sends one update request and, on success,
 * posts the bean on EventBus.
 */
package com.teldalio.kid.market.app.activity.show;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.show.AddressAdapter;
import app.adapter.ShowEditAdapter;
import app.adapter.ShowEditAdapter.ShowItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.goods.GoodsDetailVideoActivity;
import com.teldalio.kid.market.app.activity.order.popupwindow.LoadingPopupView;
import com.teldalio.kid.market.app.activity.search.SearchActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.GoodsModel;
import com.teldalio.kid.market.app.entity.PublishShowInfoModel;
import com.teldalio.kid.market.app.entity.ShowBean;

import app.cart.decoration.BottomRightSpaceDecoration;
import app.cart.decoration.RightSpaceDecoration;

import com.lxj.xpopup.XPopup;

import app.image.GlideEngineFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import com.blankj.utilcode.util.ToastUtils;

import app.remote.ApiClient;

import retrofit2.Call;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import app.util.ApiRequestDialog;
import app.util.DownloadUtils;
import app.util.DpUtils;

import app.upload.UploadTask;

/**
 * Implements PoiSearch.OnPoiSearchListener so that the asynchronous search started in searchPoi
 * reports back to onPoiSearched on this activity.
 */
public class ShowEditeActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    /**
     * showType is compared with these values. A type of 1 selects the multi-picture layout in
     * initVideoList and submitShow, and any other value selects the cover-plus-video layout.
     */
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_PICTURE = 1;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Its entries' item types drive both click handling and what publishShow uploads.
     * choosePictures and its callback treat the last entry as a trailing add slot.
     */
    public ShowEditAdapter showAdapter;

    @BindView(R.id.tv_publish_show_btn)
    public TextView publishShowBtn;

    @BindView(R.id.et_show_title)
    public EditText editText;

    @BindView(R.id.tv_chosen_address)
    public TextView chosenAddress;

    @BindView(R.id.rv_address_list)
    public RecyclerView addressList;

    /**
     * 视频列表
     */
    @BindView(R.id.rv_pic_video_or_picture)
    public RecyclerView videoRecycleView;

    @BindView(R.id.tv_choose_goods)
    public TextView chooseGoodsBtn;


    /**
     * Set by tapping a nearby address chip or from the result of request 10023. While it is null,
     * submitShow sends no address or location.
     */
    public PoiItem selectedPoi;

    public AddressAdapter addressAdapter;

    public AMapLocationClient locationClient;


    /**
     * The show being edited. Its cover and URLs are what submitShow sends when nothing was
     * re-uploaded, and the same object is posted on EventBus after a successful update.
     */
    public ShowBean showBean;

    /**
     * Copied from the bean once in init and not reassigned afterwards in this class.
     */
    public int showType;

    public AMapLocationClientOption locationOption;

    /**
     * The bound product. submitShow sends isMat 1 whenever this is non-null.
     */
    public GoodsModel goods;


    public XPopup dialog;

    /**
     * Shown by publishShow and dismissed on an upload error, a request failure or a successful
     * update.
     */
    public XPopup loadingDialog;

    /**
     * Handle to the executors running the uploads, kept so that one failed upload can shut all of
     * them down.
     */
    public DownloadUtils.BatchTask batchTask;


    /**
     * The bean travels as a Parcelable extra under the key "bean". init reads it back and needs it
     * to be present.
     */
    public static void start(Context context, ShowBean bean) {
        Intent intent = new Intent(context, ShowEditeActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_edite;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both the extras and the bean must be non-null here, because every later step reads
        // showBean. showType is fixed from this point on.
        showBean = getIntent().getExtras().getParcelable("bean");
        showType = showBean.getType();
        editText.setText(showBean.getShowTitle());
        // The product request runs asynchronously while the lists below are set up.
        loadGoods();
        // A horizontal strip with 10dp of spacing to the right of each entry.
        videoRecycleView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        videoRecycleView.addItemDecoration(new RightSpaceDecoration(DpUtils.dipToPixel(this, 10)));
        initAddressList();
        initVideoList();
    }

    /**
     * 获取绑定的商品信息
     */
    private void loadGoods() {
        // Only a show flagged with isMat 1 has a product to fetch. On success, goods is replaced
        // and its name is shown on the button. On a failed result, the server message is shown and
        // goods stays null, so submitShow would then send isMat 0.
        if (showBean.getIsMat() == 1) {
            new ApiRequestDialog<ApiResult<GoodsModel>>(this, new ApiRequestDialog.ApiCallback<GoodsModel>() {
                @Override
                public void success(ApiResult<GoodsModel> apiResult) {
                    if (apiResult.success) {
                        goods = apiResult.result;
                        chooseGoodsBtn.setText(goods.getFMatName());
                    } else {
                        ToastUtils.showLong(apiResult.message);
                    }
                }

            }) {
                @Override
                public Call createCall() {
                    // ApiRequestDialog obtains the Retrofit call from here and runs it, showing
                    // its own dialog while the request is in progress.
                    return ApiClient.get().appNetService().getMatByIDNewVersion(showBean.getMatId());
                }
            }.show();
        }

    }

    private void initVideoList() {
        List<ShowItem> data = new ArrayList<>();
        ShowItem showItem;
        // Picture mode puts the remote cover first as type 3, then one type-6 entry per remote
        // URL, then a blank ShowItem if fewer than 9 entries exist. For example, a cover plus 3
        // URLs gives 4 entries, so a fifth blank entry is added. A cover plus 8 URLs gives 9
        // entries and no blank one.
        if (showBean.getType() == 1) {

            showItem = new ShowItem(3, "");
            showItem.setRemouteUrl(showBean.getCoverPic());
            data.add(showItem);

            List<String> urls = showBean.getUrls();
            for (int i = 0; i < urls.size(); i++) {
                ShowItem item = new ShowItem(6, "");
                item.setRemouteUrl(urls.get(i));
                data.add(item);
            }
            if (data.size() < 9) {
                showItem = new ShowItem();
                data.add(showItem);
            }
        } else {
            // Video mode has exactly two entries: the remote cover as type 4 and the remote video
            // as type 5, taken from the first URL. getUrls() must therefore hold at least one
            // entry.
            showItem = new ShowItem(4, "");
            showItem.setRemouteUrl(showBean.getCoverPic());
            data.add(showItem);

            showItem = new ShowItem(5, "");
            showItem.setRemouteUrl(showBean.getUrls().get(0));
            data.add(showItem);
        }
        showAdapter = new ShowEditAdapter(data, showType);
        videoRecycleView.setAdapter(showAdapter);
        // In video mode, a long press on any entry opens the video picker. Returning false leaves
        // the long press unconsumed.
        showAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (showType != TYPE_PICTURE) {
                    chooseVideo();
                }
                return false;
            }
        });
        showAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShowItem item = (ShowItem) adapter.getItem(position);
                int itemType = item.getItemType();

                // Each case is chosen by the tapped entry's item type. Cover types open the frame
                // picker or the image picker, -1 adds pictures, and 0 and 5 play the local or
                // remote video.
                switch (itemType) {
                    case -3:
                    case -2: {
                        // The frame picker needs the video's local path, which it reads from the
                        // last entry. In video mode that entry holds the video, so it must carry
                        // local media here.
                        String realPath = showAdapter.getItem(showAdapter.getItemCount() - 1).getUrl().getRealPath();
                        GetVideoCorverImageActivity.start(ShowEditeActivity.this, realPath);
                        break;
                    }
                    case -1: {
                        // The -1 entry starts the picture picker, which adds new pictures to the
                        // strip.
                        choosePictures();
                        break;
                    }
                    case 0: {
                        // The local video picked through chooseVideo is played from its real path.
                        GoodsDetailVideoActivity.start(ShowEditeActivity.this, item.getUrl().getRealPath(), "视频");
                        break;
                    }
                    case 2:
                    case 3: {
                        // Both the remote cover (3) and a cover already replaced (2) reopen the
                        // cover picker.
                        chooseCover();
                        break;
                    }
                    case 4: {
                        String realPath;
                        // For the original cover, the video source is the last entry. Its remote
                        // URL is used while it is set. Once chooseVideo has swapped in a type-0
                        // local video, whose remote URL is empty, the local path is used instead.
                        ShowItem showItem = showAdapter.getItem(showAdapter.getItemCount() - 1);
                        String remouteUrl = showItem.getRemouteUrl();
                        if (TextUtils.isEmpty(remouteUrl)) {
                            realPath = showItem.getUrl().getRealPath();
                        } else {
                            realPath = remouteUrl;
                        }
                        GetVideoCorverImageActivity.start(ShowEditeActivity.this, realPath);
                        break;
                    }
                    case 5: {
                        // Plays the remote video, with the show title passed as the header text.
                        GoodsDetailVideoActivity.start(ShowEditeActivity.this, item.getRemouteUrl(), showBean.getShowTitle());
                        break;
                    }
                    default:
                        break;

                }
            }
        });
    }

    /**
     * 选择封面
     */
    private void chooseCover() {
        // Picks exactly one image, cropped square and saved as a compressed JPEG with a requested
        // crop size of 800 by 800.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.number_pic_style)
                .imageEngine(GlideEngineFactory.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .withAspectRatio(1, 1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .scaleEnabled(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(true)
                .synOrAsy(false)
                .freeStyleCropEnabled(true)
                .minimumCompressSize(100)
                .isCompress(true)
                .imageFormat(PictureMimeType.ofJPEG())
                .cropImageWideHigh(800, 800)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        List<ShowItem> showItems = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            LocalMedia media = result.get(i);
                            long size = media.getSize();
                            String path = media.getCutPath();
                            File file = new File(path);
                            long length = file.length();
                            int width = media.getWidth();
                            int height = media.getHeight();
                            // Converts the cropped file's byte length to megabytes. For example,
                            // 1,572,864 bytes gives 1.5, which exceeds 1, so the pick is rejected.
                            float v = length / 1024f / 1024f;
                            //大于1M
                            Logger.i("图片的大小为:" + v + "M" + "图片的宽度：" + width + " 图片的高度：" + height);
                            if (v > 1) {
                                ToastUtils.showLong("选取的第" + (i + 1) + "张效果图文件大小超过1M，请选择较小图片替代");
                                // Returning here drops the whole selection, so the cover stays
                                // unchanged.
                                return;
                            }
                            showItems.add(new ShowItem(1, media));
                        }

                        // With one image allowed, the first pick becomes the cover.
                        ShowItem item = showItems.get(0);//封面只有一张，获取第一张


                        ShowItem original = showAdapter.getItem(0);

                        // A cover that was already replaced (type 2) just swaps its media. The
                        // original remote cover (type 3) is switched to type 2, so publishShow
                        // uploads it and submitShow uses the uploaded path as coverPic.
                        if (original.getItemType() == 2) {
                            original.setUrl(item.getUrl());
                            showAdapter.notifyItemChanged(0);
                        }
                        if (original.getItemType() == 3) {
                            original.setUrl(item.getUrl());
                            original.setType(2);
                            showAdapter.notifyItemChanged(0);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    /**
     * The allowance counts entries without the trailing slot. For example, a cover, 3 pictures and
     * the slot make 5 entries, so 10 minus 4 allows 6 more picks.
     */
    private void choosePictures() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.number_pic_style)
                .imageEngine(GlideEngineFactory.createGlideEngine())
                .maxSelectNum(10 - (showAdapter.getData().size() - 1))
                .minSelectNum(1)
                .withAspectRatio(1, 1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .scaleEnabled(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(true)
                .synOrAsy(false)
                .freeStyleCropEnabled(true)
                .minimumCompressSize(100)
                .isCompress(true)
                .imageFormat(PictureMimeType.ofJPEG())
                .cropImageWideHigh(800, 800)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {

                        List<ShowItem> showItems = new ArrayList<>();

                        for (int i = 0; i < result.size(); i++) {
                            LocalMedia media = result.get(i);
                            long size = media.getSize();
                            String path = media.getCutPath();
                            File file = new File(path);
                            long length = file.length();
                            int width = media.getWidth();
                            int height = media.getHeight();
                            float v = length / 1024f / 1024f;
                            //大于1M
                            Logger.i("图片的大小为:" + v + "M" + "图片的宽度：" + width + " 图片的高度：" + height);
                            // Any oversized picture aborts the whole batch, so the pictures before
                            // it are not added either.
                            if (v > 1) {
                                ToastUtils.showLong("选取的第" + (i + 1) + "张效果图文件大小超过1M，请选择较小图片替代");
                                return;
                            }

                            showItems.add(new ShowItem(1, media));
                        }

                        // Counts existing entries without the slot plus the new picks. At exactly
                        // 10, the slot is removed and the picks are appended at the end. Otherwise
                        // they are inserted just before the slot. For example, 4 kept entries plus
                        // 6 picks makes 10, so the slot goes.
                        int sum = (showAdapter.getData().size() - 1) + showItems.size();
                        if (sum == 10) {
                            // The slot is removed first, so the index passed next points at the
                            // new end of the list.
                            showAdapter.getData().remove(showAdapter.getData().size() - 1);
                            showAdapter.addData(showAdapter.getData().size(), showItems);
                        } else {
                            showAdapter.addData(showAdapter.getData().size() - 1, showItems);
                        }


                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Picks one video from the gallery or the camera, with the maximum length set to 20 * 3 + 1 =
     * 61 seconds.
     */
    private void chooseVideo() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .imageEngine(GlideEngineFactory.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewVideo(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(true)
                .isCompress(true)
                .synOrAsy(true)
                .freeStyleCropEnabled(true)
                .minimumCompressSize(100)
                .videoMaxSecond(20 * 3 + 1)
                .videoQuality(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Integer division floors the size to whole megabytes. A 21.5 MB file
                        // gives 21 and is rejected, while a 20.9 MB file gives 20 and is accepted.
                        long l = result.get(0).getSize() / 1024 / 1024;
                        if (l > 20) {
                            ToastUtils.showLong("选取的视频文件大小超过20M，请选择较小视频文件替代");
                        } else {
                            ShowItem item = showAdapter.getItem(showAdapter.getItemCount() - 1);
                            // Drops the last entry, which holds the video in video mode, and
                            // appends the new local video as type 0 so that publishShow uploads
                            // it.
                            showAdapter.remove(showAdapter.getItemCount() - 1);
                            ShowItem showItem = new ShowItem(0, result.get(0));
                            showAdapter.addData(showItem);
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Address chips flow left to right and wrap into rows, with 10dp of spacing. Tapping a chip
     * selects its POI and shows its snippet.
     */
    private void initAddressList() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        //设置间距
        BottomRightSpaceDecoration rightSpaceDecoration = new BottomRightSpaceDecoration(DpUtils.dipToPixel(this, 10));
        addressList.setLayoutManager(flexboxLayoutManager);
        addressList.addItemDecoration(rightSpaceDecoration);

        addressAdapter = new AddressAdapter();
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPoi = (PoiItem) adapter.getItem(position);
                chosenAddress.setText(selectedPoi.getSnippet());
            }
        });
        addressList.setAdapter(addressAdapter);

        // Location starts only after addressAdapter exists, because onPoiSearched adds results to
        // it.
        initLocation();
    }

    private void initLocation() {
        locationOption = new AMapLocationClientOption();
        // A single fix is requested, so the listener below triggers one POI search.
        locationOption.setOnceLocation(true);
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                Logger.i("获取到定位信息");
                searchPoi(aMapLocation);
            }
        });
        if (null != locationClient) {
            locationClient.setLocationOption(locationOption);
            // Stopping before starting restarts the client with the option just set.
            locationClient.stopLocation();
            locationClient.startLocation();
        }
    }

    private void searchPoi(AMapLocation location) {
        // With empty keyword, type and city, results are limited only by the search bound set
        // below.
        PoiSearch.Query query = new PoiSearch.Query("", "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示城市区号或者城市名
        query.setPageSize(50);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页

        PoiSearch poiSearch = new PoiSearch(this, query);
        // Searches a circle with a radius of 800 metres around the fix. Latitude comes first in
        // LatLonPoint.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), 800));

        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Only the first 5 results are shown. An error result with no POIs is ignored.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        if (poiResult == null || poiResult.getPois() == null) {
            return;
        }
        ArrayList<PoiItem> pois = poiResult.getPois();
        //只要5个
        for (int j = 0; j < 5 && j < pois.size(); j++) {
            // Results are appended, so each further search would add chips next to the existing
            // ones instead of replacing them.
            addressAdapter.addData(pois.get(j));
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    /**
     * Handles results by request code. 10010 carries a chosen cover frame, 10025 a product and
     * 10023 an address.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10010 && resultCode == RESULT_OK) {
            if (data != null) {
                String cover = data.getStringExtra("cover_img");
                Logger.i(cover);
                // Entry 0 becomes type -3 holding the frame path. publishShow uploads it, and in
                // video mode submitShow uses its uploaded path as coverPic.
                ShowItem item = showAdapter.getItem(0);
                item.setType(-3);
                item.setPath(cover);
                showAdapter.notifyItemChanged(0);
                return;
            }
        }

        if (requestCode == 10025 && resultCode == RESULT_OK) {
            // Unlike the 10010 branch, this one reads data without a null check, so the result
            // must carry the "goods" extra.
            goods = data.getParcelableExtra("goods");
            chooseGoodsBtn.setText(goods.getFMatName());
            return;
        }

        if (requestCode == 10023 && resultCode == RESULT_OK) {
            selectedPoi = data.getParcelableExtra("address_detail");
            // Replaces any chip selection with the address returned for request 10023.
            chosenAddress.setText(selectedPoi.getSnippet());
        }
    }

    /**
     * Any type -2 entry blocks publishing with a toast. Types 2, 1, 0 and -3 are queued for
     * upload. Every other type, including the remote types 3 to 6, keeps the value already on the
     * server.
     */
    private void publishShow() {

        int itemCount = showAdapter.getItemCount();
        List<ShowItem> uploadList = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            ShowItem showItem = showAdapter.getItem(i);
            if (showItem.getItemType() == -2) {
                ToastUtils.showLong("请选择一张视频的封面图");
                return;
            }
            if (showItem.getItemType() != -1) {
                if (showItem.getItemType() == 2 || showItem.getItemType() == 1 || showItem.getItemType() == 0 || showItem.getItemType() == -3) {
                    uploadList.add(showItem);
                }
            }
        }


        // The loading popup cannot be closed with the back key while the uploads run.
        loadingDialog = XPopup.get(this)
                .asCustom(new LoadingPopupView(this, "正在更新秀,请稍后"))
                .dismissOnBackPressed(false)
                .dismissOnBackPressed(false);
        loadingDialog.show();
        List<UploadTask> tasks = new ArrayList<>();
        // The latch starts at the number of uploads. Each UploadTask and the batch executor share
        // it, together with the runnable that calls submitShow.
        CountDownLatch latch = new CountDownLatch(uploadList.size());
        for (int i = 0; i < uploadList.size(); i++) {
            UploadTask imgUploadTask = new UploadTask(latch, uploadList.get(i));
            imgUploadTask.setListener(new UploadTask.OnUploadTaskListener() {

                @Override
                public void onError(Throwable throwable) {
                    //停止所有线程的执行
                    if (batchTask != null) {
                        batchTask.waitExecutor.shutdownNow();
                        batchTask.taskExecutor.shutdownNow();
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.showLong(throwable.getMessage());
                }
            });
            tasks.add(imgUploadTask);
        }
        if (tasks.size() > 0) {
            batchTask = DownloadUtils.bathTaskExecutor(latch, tasks, new Runnable() {
                @Override
                public void run() {
                    submitShow(tasks);
                }
            }, "发布秀上传文件");
        } else {
            // With nothing to upload, the update is sent at once using the bean's remote cover and
            // URLs.
            submitShow(tasks);
        }
    }

    /**
     * 更新秀
     */
    private void submitShow(List<UploadTask> tasks) {
        // Builds the update from the edited title, the product, the chosen POI and the media. It
        // starts from the bean's remote values and overwrites them with upload results.
        PublishShowInfoModel infoModel = new PublishShowInfoModel();
        infoModel.setShowID(showBean.getShowId());
        // Having a bound product drives isMat, so a product loaded in loadGoods or picked through
        // request 10025 sets it to 1. Address and location are sent whenever a POI was chosen.
        infoModel.setIsMat(goods == null ? 0 : 1);
        infoModel.setType(showType);
        infoModel.setShowTitle(editText.getText().toString());

        if (infoModel.getIsMat() == 1) {
            infoModel.setMatId(goods.getFMatID());
            infoModel.setMatBrandId(goods.getFMatBrandID());
            infoModel.setMatBrandName(TextUtils.isEmpty(goods.getFBrandName()) ? goods.getfMatBrandName() : goods.getFBrandName());
            infoModel.setMatCode(goods.getFMatCode());
            infoModel.setMatTitle(goods.getFMatName());
        }

        if (selectedPoi != null) {
            // The address joins province, city, district and snippet with no separator. The
            // location is written as "longitude,latitude", longitude first.
            infoModel.setAddress(selectedPoi.getProvinceName() + selectedPoi.getCityName() + selectedPoi.getAdName() + selectedPoi.getSnippet());
            infoModel.setLocation(selectedPoi.getLatLonPoint().getLongitude() + "," + selectedPoi.getLatLonPoint().getLatitude());
        }

        infoModel.setCoverPic(showBean.getCoverPic());
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < showBean.getUrls().size(); i++) {
            builder.append(showBean.getUrls().get(i)).append(";");
        }
        // Drops the trailing separator. For example, URLs a and b build "a;b;", which becomes
        // "a;b". getUrls() needs at least one entry for this to work.
        builder.deleteCharAt(builder.length() - 1);
        infoModel.setUrl(builder.toString());


        if (tasks.size() > 0) {
            // Picture mode rebuilds the URL list: kept remote type-6 entries come first, in strip
            // order, then the uploaded type-1 pictures. An uploaded type-2 entry becomes the
            // cover. For example, two remote pictures and one new one give "r1;r2;n1".
            if (showType == 1) {
                StringBuilder stringBuilder = new StringBuilder();
                //组装远程的图片路径列表
                for (int i = 0; i < showAdapter.getItemCount(); i++) {
                    ShowItem item = showAdapter.getItem(i);
                    if (item.getItemType() == 6) {
                        stringBuilder.append(item.getRemouteUrl()).append(";");
                    }
                }
                for (int i = 0; i < tasks.size(); i++) {
                    ShowItem showItem = tasks.get(i).getShowItem();
                    if (showItem.getItemType() == 2) {
                        infoModel.setCoverPic(tasks.get(i).getResultModel().absolutePath);
                    } else if (showItem.getItemType() == 1) {
                        stringBuilder.append(tasks.get(i).getResultModel().absolutePath).append(";");
                    }
                }
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                infoModel.setUrl(stringBuilder.toString());

            } else {
                // Video mode takes the uploaded -3 frame as the cover and the uploaded type-0
                // video as the single URL. Anything not re-uploaded keeps the bean's value.
                for (int i = 0; i < tasks.size(); i++) {
                    ShowItem showItem = tasks.get(i).getShowItem();
                    if (showItem.getItemType() == -3) {
                        infoModel.setCoverPic(tasks.get(i).getResultModel().absolutePath);
                    } else if (showItem.getItemType() == 0) {
                        infoModel.setUrl(tasks.get(i).getResultModel().absolutePath);
                    }
                }
            }
        }
        new ApiRequestDialog<ApiResult>(this, new ApiRequestDialog.ApiCallback() {

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void success(ApiResult apiResult) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showLong("修改成功，请等待审核");
                // the lists holding this show reload
                EventBus.getDefault().post(showBean);
                finish();
            }
        }) {
            @Override
            public Call createCall() {
                // Every field goes into the request. Product fields are set only when isMat is 1,
                // and address fields only when a POI was chosen.
                return ApiClient.get().appNetService().updateShow(infoModel.getShowID(), infoModel.getShowTitle(), infoModel.getCoverPic(), infoModel.getUrl(), infoModel.getType(), infoModel.getIsMat(), infoModel.getMatId(), infoModel.getMatCode(), infoModel.getMatTitle(), infoModel.getMatBrandId(), infoModel.getMatBrandName(), infoModel.getAddress(), infoModel.getLocation());
            }
        }.show();
    }

    /**
     * One handler serves the product, publish and address buttons, chosen by view id.
     */
    @OnClick({R.id.tv_publish_show_btn, R.id.tv_chosen_address, R.id.tv_choose_goods})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_goods: {
                SearchActivity.startR(this);
                break;
            }
            case R.id.tv_publish_show_btn: {
                // The title check only rejects empty text, so a title made of spaces passes.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    ToastUtils.showLong("请填写秀的标题");
                    return;
                }
                publishShow();
                break;
            }
            case R.id.tv_chosen_address: {
                PublishShowChooseAddressActivity.start(this);
                break;
            }
            default:
                break;
        }
    }
}
