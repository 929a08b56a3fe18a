/*
 * Lets the user publish a "show" made of either one video with a cover image or a set of pictures
 * with a cover, plus a title, an optional goods item and an optional nearby place. init reads the
 * show type and media from the launching intent, starts a one-shot location fix whose result
 * drives a nearby POI search that fills the address list, and builds the media list in
 * mediaAdapter. Picker callbacks and onActivityResult update mediaAdapter, chosenGoods and
 * chosenPoi, which publishShow reads later. Publishing runs in order: submitShow checks the items
 * and uploads them as a batch, and the batch's completion callback calls publishShow, which builds
 * the request from the upload results and sends it.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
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

import app.show.AddressAdapter;
import app.adapter.MediaAdapter;

import app.cart.decoration.BottomRightSpaceDecoration;
import app.cart.decoration.RightSpaceDecoration;

import app.image.GlideEngineFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import com.orhanobut.logger.Logger;

import com.lxj.xpopup.XPopup;

import app.remote.ApiClient;

import retrofit2.Call;

import app.upload.UploadTask;

import app.util.ApiRequestDialog;
import app.util.DownloadUtils;
import app.util.DpUtils;

/**
 * Implements the POI search listener so that results of the search started in searchPois arrive in
 * onPoiSearched.
 */
public class ShowPublishActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    /**
     * Values of the "type" extra and of showType; TYPE_PICTURE builds a cover-plus-pictures list,
     * and any other value is handled as a video show.
     */
    public static final int TYPE_VIDEO = 0;

    public static final int TYPE_PICTURE = 1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rv_pic_video_or_picture)
    RecyclerView videoRecycleView;

    @BindView(R.id.et_show_title)
    EditText editText;

    @BindView(R.id.tv_choose_goods)
    TextView chooseGoodsBtn;

    @BindView(R.id.rv_address_list)
    RecyclerView addressList;

    @BindView(R.id.tv_publish_show_btn)
    TextView publishShowBtn;

    @BindView(R.id.tv_chosen_address)
    TextView chosenAddress;

    /**
     * Read once in init; decides how the media list is built and which upload results publishShow
     * reads.
     */
    private int showType;

    private XPopup popup;

    private MediaAdapter mediaAdapter;

    private AMapLocationClient locationClient;

    private AddressAdapter addressAdapter;

    /**
     * Set either by tapping a nearby address or from the address chooser's result; while null, no
     * address or location is sent.
     */
    private PoiItem chosenPoi;

    private List<LocalMedia> selectedMedias;

    /**
     * Set from the goods search result; while null, publishShow sends isMat 0 and leaves the goods
     * fields out.
     */
    private GoodsModel chosenGoods;

    private AMapLocationClientOption locationOption;

    /**
     * Kept so that a failed upload can shut down both executors of the running batch.
     */
    private DownloadUtils.BatchTask uploadExecutor;

    /**
     * Progress popup shown while publishing; it is dismissed on an upload failure, a request
     * failure or success.
     */
    private XPopup loadingPopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_publish;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both extras come from start(); the medias list must be present because initMediaList
        // iterates it.
        showType = getIntent().getExtras().getInt("type");
        selectedMedias = getIntent().getParcelableArrayListExtra("medias");
        videoRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        videoRecycleView.addItemDecoration(new RightSpaceDecoration(DpUtils.dipToPixel(this, 10.0F)));
        // The address list is set up first, which also starts location; the media list needs
        // showType and selectedMedias, which are read just above.
        initAddressList();
        initMediaList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result carrying cover_img turns the first item, the video cover placeholder, into type
        // -3 showing the picked image, so submitShow no longer blocks on it.
        if (requestCode == 10010 && resultCode == RESULT_OK) {
            if (data != null) {
                String coverImage = data.getStringExtra("cover_img");
                Logger.i(coverImage);
                MediaAdapter.MediaItem item = mediaAdapter.getItem(0);
                item.setType(-3);
                item.setPath(coverImage);
                mediaAdapter.notifyItemChanged(0);
            }
        } else if (requestCode == 10025 && resultCode == RESULT_OK) {
            // The chosen goods is kept for publishShow and its name is shown on the button.
            chosenGoods = data.getParcelableExtra("goods");
            chooseGoodsBtn.setText(chosenGoods.getFMatName());
        } else if (requestCode == 10023 && resultCode == RESULT_OK) {
            // A place from the address chooser replaces any nearby address tapped earlier.
            chosenPoi = data.getParcelableExtra("address_detail");
            chosenAddress.setText(chosenPoi.getSnippet());

        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // An error code or an empty result leaves the address list unchanged.
        if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null || poiResult.getPois() == null) {
            return;
        }
        ArrayList<PoiItem> pois = poiResult.getPois();
        // The query asks for up to 50 POIs, but only the first 5 are shown; for example, 12
        // results add items 0 to 4.
        for (int j = 0; j < 5 && j < pois.size(); j++) {
            addressAdapter.addData(pois.get(j));
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * The goods and address views open choosers whose results come back through onActivityResult;
     * publishing first needs a non-empty title.
     */
    @OnClick({R.id.tv_choose_goods, R.id.tv_publish_show_btn, R.id.tv_chosen_address})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_choose_goods) {
            SearchActivity.startR(this);
        } else if (id == R.id.tv_chosen_address) {
            PublishShowChooseAddressActivity.start(this);
        } else if (id == R.id.tv_publish_show_btn) {
            if (TextUtils.isEmpty(editText.getText().toString())) {
                ToastUtils.showLong("请填写秀的标题");
                return;
            }
            submitShow();
        }
    }

    //选取封面
    private void pickCover() {
        // Single-image picker with 1:1 free-style crop to 800x800 and JPEG compression, used to
        // replace the picture-mode cover.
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
                        List<MediaAdapter.MediaItem> mediaItems = new ArrayList<>();
                        for (int j = 0; j < result.size(); j++) {
                            LocalMedia media = result.get(j);
                            long size = media.getSize ();
                            String compressPath = media.getCutPath ();
                            long length = new File (compressPath).length ();
                            int picW = media.getWidth ();
                            int picH = media.getHeight ();
                            float sizem = (float) length / 1024 / 1024;
                            Logger.i ("图片的大小为:" + sizem + "M" + "图片的宽度：" + picW + " 图片的高度：" + picH);
                            // The size is taken from the cropped file and measured in MiB, so 1.5
                            // MB (1,572,864 bytes) gives 1.5 and is rejected. One oversized image
                            // drops the whole batch, not just that file.
                            if (sizem > 1) {
                                //单个文件大小不能大于1M
                                ToastUtils.showLong("选取的第" + (j + 1) + "张效果图文件大小超过1M，请选择较小图片替代");
                                return;
                            }
                            mediaItems.add(new MediaAdapter.MediaItem(1, media));
                        }
                        // Only the first picked image is used, and it is written into item 0 only
                        // when that item is the type 2 cover; otherwise the pick is dropped.
                        MediaAdapter.MediaItem item1 = mediaItems.get(0);
                        MediaAdapter.MediaItem item2 = mediaAdapter.getItem(0);
                        if (item2.getItemType() == 2) {
                            item2.setUrl(item1.getUrl());
                            mediaAdapter.notifyItemChanged(0);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    //选取图片
    private void pickMedia() {
        // The limit keeps the total at 10 images: the list size minus the trailing tile is the
        // number already chosen, so with 4 chosen (size 5) up to 10 - 4 = 6 more can be picked.
        PictureSelector.create(ShowPublishActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.number_pic_style)
                .imageEngine(GlideEngineFactory.createGlideEngine())//设置图片加载方式
                .maxSelectNum(10 - (mediaAdapter.getData().size() - 1))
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
                        List<MediaAdapter.MediaItem> mediaItems = new ArrayList<>();
                        for (int j = 0; j < result.size(); j++) {
                            LocalMedia media = result.get(j);
                            long size = media.getSize ();
                            String compressPath = media.getCutPath ();
                            long length = new File (compressPath).length ();
                            int picW = media.getWidth ();
                            int picH = media.getHeight ();
                            // The same 1 MiB limit per cropped file as in pickCover applies, and
                            // one oversized image again drops the whole batch.
                            float sizem = (float) length / 1024 / 1024;
                            Logger.i ("图片的大小为:" + sizem + "M" + "图片的宽度：" + picW + " 图片的高度：" + picH);
                            if (sizem > 1) {
                                //单个文件大小不能大于1M
                                ToastUtils.showLong("选取的第" + (j + 1) + "张效果图文件大小超过1M，请选择较小图片替代");
                                return;
                            }
                            mediaItems.add(new MediaAdapter.MediaItem(1, media));
                        }

                        // When the new images bring the count to exactly 10, the trailing tile is
                        // removed and the images are appended, so no more picking is offered;
                        // otherwise they go in before the tile. For example, size 8 (7 chosen)
                        // plus 3 picks gives 8 - 1 + 3 = 10.
                        if ((mediaAdapter.getData().size() - 1 + mediaItems.size()) == 10) {
                            mediaAdapter.getData().remove(mediaAdapter.getData().size() - 1);
                            mediaAdapter.addData(mediaAdapter.getData().size(), mediaItems);
                        } else {
                            mediaAdapter.addData(mediaAdapter.getData().size() - 1, mediaItems);
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Searches POIs within 800 m of the located point and asks for the first page of up to 50;
     * results come back asynchronously in onPoiSearched.
     */
    private void searchPois(AMapLocation location) {
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        // keyWord表示搜索字符串，
        // 第二个参数表示POI搜索类型，
        // cityCode表示POI搜索区域
        query.setPageSize(50);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页

        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), 800));//设置周边搜索的中心点以及半径
        poiSearch.setOnPoiSearchListener(this);

        poiSearch.searchPOIAsyn();
    }

    /**
     * Lays out nearby addresses in wrapping rows; tapping one sets chosenPoi and shows its
     * snippet. It ends by starting location, whose fix fills this list.
     */
    private void initAddressList() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        BottomRightSpaceDecoration spaceDecoration = new BottomRightSpaceDecoration(DpUtils.dipToPixel(this, 10.0F));

        addressList.setLayoutManager(layoutManager);
        addressList.addItemDecoration(spaceDecoration);
        addressAdapter = new AddressAdapter();
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                chosenPoi = (PoiItem) adapter.getItem(position);
                chosenAddress.setText(chosenPoi.getSnippet());
            }
        });
        addressList.setAdapter(addressAdapter);
        startLocation();
    }

    /**
     * In picture mode the first media becomes the type 2 cover and the rest become type 1 images,
     * and one default item is appended while there are fewer than 9. In video mode each media is
     * type 0, and a type -2 cover placeholder is put at index 0.
     */
    private void initMediaList() {
        List<MediaAdapter.MediaItem> mediaItems = new ArrayList<>();
        for (int i = 0; i < selectedMedias.size(); i++) {
            if (showType == TYPE_PICTURE) {
                if (i == 0) {
                    mediaItems.add(new MediaAdapter.MediaItem(2, selectedMedias.get(i)));
                } else {
                    mediaItems.add(new MediaAdapter.MediaItem(1, selectedMedias.get(i)));
                }
            } else {
                mediaItems.add(new MediaAdapter.MediaItem(0, selectedMedias.get(i)));
            }
        }
        if (showType == TYPE_PICTURE) {
            if (mediaItems.size() < 9) {
                mediaItems.add(new MediaAdapter.MediaItem());
            }
        } else {
            mediaItems.add(0, new MediaAdapter.MediaItem(-2, ""));
        }

        mediaAdapter = new MediaAdapter(mediaItems, showType);
        videoRecycleView.setAdapter(mediaAdapter);
        mediaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MediaAdapter.MediaItem mediaItem = (MediaAdapter.MediaItem) adapter.getItem(position);
                switch (mediaItem.getItemType()) {
                    case -3:
                    case -2:
                        // Cover taps take the video from the last item, which follows the
                        // placeholder at index 0; the cover chooser answers through
                        // onActivityResult with cover_img.
                        String videoPath = mediaAdapter.getItem(mediaAdapter.getItemCount() - 1).getUrl().getRealPath();
                        GetVideoCorverImageActivity.start(ShowPublishActivity.this, videoPath);
                        break;
                    case 0:
                        // Type 0 plays the video, -1 opens pickMedia to add images, and 2 re-picks
                        // the picture cover.
                        GoodsDetailVideoActivity.start(ShowPublishActivity.this, mediaItem.getUrl().getRealPath(), "视频");
                        break;
                    case -1:
                        pickMedia();
                        break;
                    case 2:
                        pickCover();
                        break;
                    default:
                }

            }
        });
    }

    /**
     * Launches this screen; showType is TYPE_VIDEO or TYPE_PICTURE and medias are the files
     * already chosen, which init reads back.
     */
    public static void start(Context context, int showType, ArrayList<LocalMedia> medias) {
        Intent starter = new Intent(context, ShowPublishActivity.class);
        starter.putExtra("type", showType);
        starter.putExtra("medias", medias);
        context.startActivity(starter);
    }

    /**
     * Builds the request from each finished UploadTask's result path, matched to the type of the
     * item it uploaded, then sends it through a request dialog; success closes the screen.
     */
    private void publishShow(List<UploadTask> uploadTasks) {
        PublishShowInfoModel infoModel = new PublishShowInfoModel();
        // Goods fields are sent only when goods were chosen; the place whenever one was chosen.
        infoModel.setIsMat(chosenGoods == null ? 0 : 1);
        infoModel.setType(showType);
        infoModel.setShowTitle(editText.getText().toString());
        if (infoModel.getIsMat() == 1) {
            infoModel.setMatId(chosenGoods.getFMatID());
            infoModel.setMatBrandId(chosenGoods.getFMatBrandID());
            infoModel.setMatBrandName(TextUtils.isEmpty(chosenGoods.getFBrandName()) ? chosenGoods.getfMatBrandName() : chosenGoods.getFBrandName());
            infoModel.setMatCode(chosenGoods.getFMatCode());
            infoModel.setMatTitle(chosenGoods.getFMatName());
        }
        if (chosenPoi != null) {
            // The address joins province, city, district and snippet with no separator, and the
            // location is sent as "longitude,latitude".
            infoModel.setAddress(chosenPoi.getProvinceName() + chosenPoi.getCityName() + chosenPoi.getAdName() + chosenPoi.getSnippet());
            infoModel.setLocation(chosenPoi.getLatLonPoint().getLongitude() + "," + chosenPoi.getLatLonPoint().getLatitude());
        }
        if (showType == TYPE_PICTURE) {
            StringBuilder sb = new StringBuilder();
            // In picture mode the type 2 cover sets coverPic, and type 1 paths are joined with ';'
            // with the last ';' removed, so paths a and b give "a;b".
            for (int i = 0; i < uploadTasks.size(); i++) {
                MediaAdapter.MediaItem showItem = uploadTasks.get(i).getShowItem();
                if (showItem.getItemType() == 2) {
                    infoModel.setCoverPic(uploadTasks.get(i).getResultModel().absolutePath);
                } else if (showItem.getItemType() == 1) {
                    sb.append(uploadTasks.get(i).getResultModel().absolutePath);
                    sb.append(";");
                }
            }
            sb.deleteCharAt(sb.length() - 1);
            infoModel.setUrl(sb.toString());
        } else {
            // In video mode the chosen cover (type -3) and the video (type 0) each fill one field.
            for (int i = 0; i < uploadTasks.size(); i++) {
                MediaAdapter.MediaItem showItem = uploadTasks.get(i).getShowItem();
                if (showItem.getItemType() == -3) {
                    infoModel.setCoverPic(uploadTasks.get(i).getResultModel().absolutePath);
                } else if (showItem.getItemType() == 0) {
                    infoModel.setUrl(uploadTasks.get(i).getResultModel().absolutePath);
                }
            }
        }
        new ApiRequestDialog<ApiResult>(this, new ApiRequestDialog.ApiCallback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                if (loadingPopup != null) loadingPopup.dismiss();
            }

            @Override
            public void success(ApiResult apiResult) {
                if (loadingPopup != null) loadingPopup.dismiss();
                ToastUtils.showLong("发布成功，请等待审核");
                finish();
            }
        }) {
            @Override
            public Call createCall() {
                return ApiClient.get().appNetService().addShow(infoModel.getShowTitle(),
                        infoModel.getCoverPic(),
                        infoModel.getUrl(),
                        infoModel.getType(),
                        infoModel.getIsMat(),
                        infoModel.getMatId(),
                        infoModel.getMatCode(),
                        infoModel.getMatTitle(),
                        infoModel.getMatBrandId(),
                        infoModel.getMatBrandName(),
                        infoModel.getAddress(),
                        infoModel.getLocation());
            }
        }.show();
    }

    /**
     * Requests a single location fix, built on the application context; the listener passes the
     * fix to searchPois.
     */
    private void startLocation() {
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //只定位一次
        locationOption.setOnceLocation(true);
        //初始化AMapLocationClient
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                Logger.i("获取到定位信息");
                searchPois(aMapLocation);
            }
        });
        //设置定位参数
        if (locationClient != null) {
            locationClient.setLocationOption(locationOption);
            // 先停止再重新启动定位
            locationClient.stopLocation();
            locationClient.startLocation();
        }
    }

    /**
     * Checks the media list, then uploads every item except the add tile as one batch.
     */
    private void submitShow() {
        int itemCount = mediaAdapter.getItemCount();
        List<MediaAdapter.MediaItem> submitItems = new ArrayList<>();

        /*
            视频未选封面图时不能发布
            只要一个封面图和效果图就可以提交
         */
        for (int i = 0; i < itemCount; i++) {
            // A remaining -2 placeholder means the video has no cover, which stops publishing; -1
            // items are skipped.
            MediaAdapter.MediaItem item = mediaAdapter.getItem(i);
            if (item.getItemType() == -2) {
                ToastUtils.showLong("请选择一张视频的封面图");
                return;
            } else if (item.getItemType() != -1) {
                submitItems.add(item);
            }
        }
        // At least two items are needed, for example a cover plus one image, or a cover plus the
        // video.
        if (submitItems.size() <= 1) {
            ToastUtils.showLong("请选择至少一张封面图以及详情图");
            return;
        }

        loadingPopup = XPopup.get(ShowPublishActivity.this).asCustom(new LoadingPopupView(ShowPublishActivity.this, "正在发布秀,请稍后"))
                .dismissOnBackPressed(false).dismissOnBackPressed(false);
        loadingPopup.show();


        List<UploadTask> uploadTasks = new ArrayList<>();
        // One latch count per upload; the same latch goes to each task and to the batch, which
        // gets publishShow as its completion callback.
        CountDownLatch countDownLatch = new CountDownLatch(submitItems.size());
        for (int i = 0; i < submitItems.size(); i++) {
            MediaAdapter.MediaItem mediaItem = submitItems.get(i);
            UploadTask uploadTask = new UploadTask(countDownLatch, mediaItem);
            // On any upload error, both executors of the batch are shut down to stop the other
            // uploads, then the popup is hidden and the error message is shown.
            uploadTask.setListener(e -> {
                if (null != uploadExecutor) {
                    uploadExecutor.taskExecutor.shutdownNow();
                    uploadExecutor.waitExecutor.shutdownNow();
                }

                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                ToastUtils.showLong(e.getMessage());
            });
            uploadTasks.add(uploadTask);
        }
        //批量执行任务
        uploadExecutor = DownloadUtils.bathTaskExecutor(countDownLatch, uploadTasks, () -> {
            publishShow(uploadTasks);
        }, "发布秀上传文件");
    }
}
