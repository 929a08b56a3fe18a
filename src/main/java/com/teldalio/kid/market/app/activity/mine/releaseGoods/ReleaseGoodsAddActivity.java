/*
 * Drives a goods release form: a media grid holding one video, one cover image and several effect
 * images, text inputs for title, code and prices, and size, colour and material choices that come
 * back from picker screens as ColorSelectEvent on EventBus. Page modes 2 and 3 fetch an existing
 * goods record and rebuild the form from it, and mode 2 is read-only. Submitting validates the
 * form and uploads every media tile through a three-thread pool. A single extra thread waits on a
 * CountDownLatch, then a MatQueModel is built and posted as JSON on the UI thread. A separate path
 * uploads single picked files straight into picUrls and videoUrl.
 */
package com.teldalio.kid.market.app.activity.mine.releaseGoods;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gyf.barlibrary.ImmersionBar;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.mine.adapter.IUploadAdapterItem;
import com.teldalio.kid.market.app.activity.shop.PhotoViewActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.BrandModel;
import com.teldalio.kid.market.app.entity.ColorModel;
import com.teldalio.kid.market.app.entity.GoodsColorModel;
import com.teldalio.kid.market.app.entity.MatQueModel;
import com.teldalio.kid.market.app.entity.PicModel;
import com.teldalio.kid.market.app.entity.ReleaseGoodsModel;
import com.teldalio.kid.market.app.entity.UploadFileResultModel;
import com.teldalio.kid.market.app.utils.popuwindow.CenterTwoBtnPop;

import app.cart.decoration.BottomRightSpaceDecoration;

import app.image.GlideEngineFactory;

import app.event.ColorSelectEvent;
import app.event.GoodsUpdateEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.orhanobut.logger.Logger;

import app.media.MediaAdapter;
import app.media.PicItem;

import app.media.AddItem;
import app.media.ExplosionPicItem;
import app.media.VideoItem;

import app.remote.ApiClient;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.model.TImage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.devio.takephoto.model.TResult;

import com.lxj.xpopup.XPopup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.upload.PicUploadTask;

import com.blankj.utilcode.util.ToastUtils;

import app.util.ActivityStack;
import app.util.ApiRequestDialog;
import app.util.AppConfig;
import app.util.DpUtils;
import app.util.MoneyFormat;

/**
 * 添加发布商品
 */

public class ReleaseGoodsAddActivity extends TakePhotoActivity {
    /**
     * Log tag for getRealPathFromUri, and the key under which onCreate registers this activity in
     * ActivityStack.
     */
    public static final String TAG = "ReleaseGoodsAddActivity";

    /**
     * Placeholder kept as the last entry of picUrls in the default page mode. uploadImage inserts
     * each uploaded image URL just before it and drops the last entry once the list reaches five.
     */
    public static final String ADD_BUTTON_TAG = "add_btn";

    /**
     * Read from the EXTRA_ARG2 extra, defaulting to 1, and handed to MediaAdapter. Mode 2 disables
     * inputs and turns the release button and the back key into a plain finish. Mode 3 shows the
     * rejection remark from the loaded record before editing. Any value other than 2 or 3 follows
     * the add path in onCreate.
     */
    public int pageMode = 1;//1 添加，2 查看编辑，3 审核编辑
    /**
     * Created in setupList as the first two adapter entries. fillForm builds fresh tiles instead,
     * so after a reload these fields no longer point at what the adapter shows.
     */
    public VideoItem videoItem;
    public AddItem addItem;
    public MediaAdapter mediaAdapter;

    /**
     * Modal loading popup for one submission. It is dismissed on an upload failure, when all
     * uploads have finished, and again when publishing succeeds.
     */
    public XPopup loadingDialog;

    /**
     * Item types compared with PicItem.getItemType(). The adapter keeps the video at index 0 and
     * the cover at index 1, with effect images from index 2 on; the preview offsets and
     * publishGoods rely on that order.
     */
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_EFFECT_PIC = 2;
    public static final int TYPE_COVER_PIC = 3;
    public static final String BRAND_NAME_EXTRA = "BRAND_NAME";
    /**
     * The effect image cap is derived from this value as MAX_PIC_COUNT * 2 = 10 adapter tiles,
     * which pickEffectImages counts as adapter size minus one.
     */
    public static final int MAX_PIC_COUNT = 5;

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_release)
    public TextView tvRelease;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.iv_right_action)
    public ImageView ivRightAction;
    @BindView(R.id.right_action)
    public TextView rightAction;
    @BindView(R.id.rl_toolbar)
    public LinearLayout rlToolbar;
    @BindView(R.id.view_top_statusbar)
    public View viewTopStatusbar;
    /**
     * Grid of media tiles. setupList gives it a wrapping flexbox row layout and the MediaAdapter.
     */
    @BindView(R.id.rv_upload_media_data_list)
    public RecyclerView rvUploadMediaDataWrapView;
    @BindView(R.id.tv_mat_title)
    public TextView tvMatTitle;
    @BindView(R.id.et_mat_title)
    public EditText etMatTitle;
    @BindView(R.id.tv_mat_code)
    public TextView tvMatCode;
    @BindView(R.id.et_mat_code)
    public EditText etMatCode;
    @BindView(R.id.tv_mat_retail_price)
    public TextView tvMatRetailPrice;
    /**
     * The price inputs round-trip to the record. etMatTradePrice loads from and sends fBookPrice,
     * and etMatRetailPrice loads from and sends fPrice.
     */
    @BindView(R.id.et_mat_trade_price)
    public EditText etMatTradePrice;
    @BindView(R.id.tv_mat_cost_price)
    public TextView tvMatCostPrice;
    @BindView(R.id.et_mat_retail_price)
    public EditText etMatRetailPrice;
    @BindView(R.id.tv_mat_commission)
    public TextView tvMatCommission;
    @BindView(R.id.et_mat_cost_price)
    public EditText etMatCostPrice;
    @BindView(R.id.tv_mat_size)
    public TextView tvMatSize;
    @BindView(R.id.et_mat_commission)
    public EditText etMatCommission;
    /**
     * ivMatSize, ivMatColor and ivMatMaterial are TextViews. They show the chosen size, the colour
     * names and the material, taken from ColorSelectEvent or from the loaded record.
     */
    @BindView(R.id.iv_mat_size)
    public TextView ivMatSize;
    @BindView(R.id.tv_mat_color)
    public TextView tvMatColor;
    @BindView(R.id.iv_mat_color)
    public TextView ivMatColor;
    @BindView(R.id.tv_mat_material)
    public TextView tvMatMaterial;
    @BindView(R.id.iv_mat_material)
    public TextView ivMatMaterial;
    @BindView(R.id.ll_click_size)
    public LinearLayout llClickSize;
    @BindView(R.id.ll_click_color)
    public LinearLayout llClickColor;
    @BindView(R.id.ll_click_material)
    public LinearLayout llClickMaterial;
    @BindView(R.id.rl_btn_bottom)
    public RelativeLayout rlBtnBottom;
    @BindView(R.id.tv_mat_trade_price)
    public TextView tvMatTradePrice;

    /**
     * Shows goodsId. This row and its divider (llMatId, viewDiMatId) are made visible only in
     * modes 2 and 3.
     */
    @BindView(R.id.iv_mat_detail)
    public TextView ivMatDetail;
    @BindView(R.id.tv_mat_detail)
    public TextView tvMatDetail;
    @BindView(R.id.ll_mat_id)
    public LinearLayout llMatId;
    @BindView(R.id.view_di_mat_id)
    public View viewDiMatId;

    /**
     * Flipped by the iv_toggle_distribute button and sent as fIsDistribution 1 or 0. fillForm does
     * not set it from a loaded record.
     */
    public boolean isDistribute;

    /**
     * Comes from the EXTRA_ARG3 extra and is the key for the detail request in modes 2 and 3.
     */
    public String goodsId;

    /**
     * Receives image URLs from the single-file uploadImage path. In the default mode it starts
     * with ADD_BUTTON_TAG as its only entry.
     */
    public ArrayList<String> picUrls = new ArrayList<>(3);
    public ArrayList<String> extraPaths = new ArrayList<>(3);
    /**
     * Selects the video branch in onActivityResult. On a successful upload it also decides whether
     * the URL goes to videoUrl or to picUrls. uploadImage sets it back to false after a video
     * upload result.
     */
    public boolean isVideo = false;
    public String videoUrl = "";
    /**
     * Chosen size, colour and material. checkInput requires the ids. colorIds is a comma-joined
     * list that keeps its trailing comma, while colorNames is joined with 、 and has its trailing
     * separator cut off.
     */
    public String measureName = "";
    public String measureId = "";
    public String colorNames = "";
    public String colorIds = "";
    public String materialName = "";
    public String materialId = "";
    /**
     * Brand and type come from the launch extras and are overwritten by fillForm with the loaded
     * record's values. brandName stays null when the start overload without a brand name is used.
     */
    public String brandId = "";
    public String brandName = "";
    public String typeId = "";
    /**
     * colorModels is the colour list handed to GoodsColorActivity, and selectedColors is the
     * checked subset that publishGoods sends. A colour ColorSelectEvent replaces both lists
     * wholesale.
     */
    public ArrayList<BrandModel> colorModels = new ArrayList<>();
    public ArrayList<BrandModel> selectedColors = new ArrayList<>();
    public Unbinder unbinder;

    /**
     * Kept so that a new request can cancel the previous one. goodsDetailCall is also cancelled in
     * onDestroy.
     */
    public Call<ApiResult<ReleaseGoodsModel>> goodsDetailCall;
    public Call<ApiResult<String>> publishCall;

    /**
     * Local video path from a selection result, or the remote video URL after fillForm.
     */
    public String videoPath = "";
    /**
     * Record identifiers copied from the loaded record and sent back unchanged in MatQueModel. In
     * add mode userMatId stays empty and matId stays null.
     */
    public String userMatId = "";
    public String matId;

    /**
     * Each submitGoods call creates both executors afresh, and the upload failure callback shuts
     * both down.
     */
    public ExecutorService uploadPool;

    public ExecutorService singleExecutor;

    /**
     * Holds whichever popup was built last. Each popup's button listener dismisses through this
     * field, so it reaches the right popup only while no other popup has been assigned since.
     */
    public XPopup popupDialog;
    /**
     * Record from the detail request. fillForm returns early while it is null.
     */
    public ReleaseGoodsModel goodsModel;

    /**
     * Parse the Uri to get File Path
     * like content://media/external/audio/media/22893
     *
     * @param context    The Context
     * @param contentUri The Uri to query
     * @return the file path
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        // Queries only the MediaStore DATA column and returns the value from the first row. A null
        // cursor, a cursor with no columns, or any exception yields an empty string. That includes
        // an empty result, where reading the first row throws. The finally block closes the cursor
        // on every path.
        Cursor cursor = null;
        try {
            Log.i(TAG, "getRealPathFromUri: " + contentUri);
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor != null && cursor.getColumnCount() > 0) {
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                String path = cursor.getString(column_index);
                Log.i(TAG, "getRealPathFromUri: column_index=" + column_index + ", path=" + path);
                return path;
            } else {
                Log.w(TAG, "getRealPathFromUri: invalid cursor=" + cursor + ", contentUri=" + contentUri);
            }
        } catch (Exception e) {
            Log.e(TAG, "getRealPathFromUri failed: " + e + ", contentUri=" + contentUri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }


    /**
     * Validates in a fixed order and stops at the first failure with a toast. The order is: cover
     * image, at least one effect image, title, code, the etMatTradePrice value, cost price, the
     * etMatRetailPrice value, commission, then the size, colour and material ids. Returns true
     * only when every check passes.
     */
    private boolean checkInput() {
        boolean result = true;

        String matTitle = etMatTitle.getText().toString().trim();
        String matCode = etMatCode.getText().toString().trim();
        String price = etMatTradePrice.getText().toString().trim();
        String costPrice = etMatCostPrice.getText().toString().trim();
        String hotPrice = etMatRetailPrice.getText().toString().trim();
        String profit = etMatCommission.getText().toString().trim();

        List<PicItem<LocalMedia>> allData = mediaAdapter.getData();

        // Tiles with an empty path are skipped, so unfilled slots count for nothing. Video tiles
        // add to neither count, so the video is optional. Example: [empty video, picked cover,
        // empty effect slot] gives coverCnt 1 and effectCnt 0, and fails on the effect check.
        int effectCnt = 0;
        int coverCnt = 0;
        for (int i = 0; i < allData.size(); i++) {
            int itemType = allData.get(i).getItemType();
            if (TextUtils.isEmpty(allData.get(i).getPath())) {
                continue;
            }
            switch (itemType) {
                case TYPE_COVER_PIC:
                    coverCnt++;
                    break;
                case TYPE_VIDEO:
                    break;
                case TYPE_EFFECT_PIC:
                    effectCnt++;
                    break;
                default:
            }
        }

        if (coverCnt == 0) {
            result = false;
            ToastUtils.showShort("请选择一张16:9的商品首页图");
            return result;
        }

        if (effectCnt < 1) {
            result = false;
            ToastUtils.showShort("至少选择一张商品效果图");
            return result;
        }

        if (TextUtils.isEmpty(matTitle)) {
            ToastUtils.showShort("请输入标题");
            return false;
        }
        if (TextUtils.isEmpty(matCode)) {
            ToastUtils.showShort("请输入货号");
            return false;
        }
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showShort("请输入零售价");
            return false;
        }
        if (TextUtils.isEmpty(costPrice)) {
            ToastUtils.showShort("请输入成本价");
            return false;
        }
        if (TextUtils.isEmpty(hotPrice)) {
            ToastUtils.showShort("请输入批发价");
            return false;
        }
        if (TextUtils.isEmpty(profit)) {
            ToastUtils.showShort("请输入佣金");
            return false;
        }
        if (TextUtils.isEmpty(measureId)) {
            ToastUtils.showShort("请选择尺码");
            return false;
        }
        if (TextUtils.isEmpty(colorIds)) {
            ToastUtils.showShort("请选择颜色");
            return false;
        }
        if (TextUtils.isEmpty(materialId)) {
            ToastUtils.showShort("请选择工艺材质");
            return false;
        }

        return result;
    }


    // 针对单张图片进行选择
    private void pickCover(PicItem<LocalMedia> item) {
        // Opens a single-choice gallery with the camera, crops at 16:9 and compresses to JPEG. The
        // result replaces the tapped tile's data, and the whole grid is refreshed.
        MediaAdapter adapter = mediaAdapter;
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageEngine(GlideEngineFactory.createGlideEngine())
                .maxSelectNum(1)   // 最大选择数量
                .minSelectNum(1)    // 最小选择数量
                .withAspectRatio(16, 9)//设置裁剪比例
                .imageSpanCount(4) //显示多少列
                .selectionMode(PictureConfig.SINGLE) //多选 or 单选
                .scaleEnabled(true)  //裁剪是否可以缩放
                .isCamera(true)      // 显示相机
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .isEnableCrop(true) // 是否裁剪
                .synOrAsy(false)  // 压缩方式:同步、异步
                .freeStyleCropEnabled(true)  //裁剪框是否可拖拽
                .minimumCompressSize(100)  // 小于100kb的图片不压缩
                .isCompress(true)
                .imageFormat(PictureMimeType.ofJPEG()) //裁剪生成图片格式
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        LocalMedia media = result.get(0);

                        // Integer division truncates to whole MiB, so a file is rejected only once
                        // it reaches 2 MiB. 1,900,000 bytes gives 1 and passes; 2,097,152 bytes
                        // gives 2 and is rejected. The size read is the one reported for the
                        // selected media entry.
                        if (result.get(0).getSize() / 1024 / 1024 > 1) {
                            ToastUtils.showLong("选取的首页图文件大小超过1M，请选择较小图片替代");
                            return;
                        }

                        // item is the tapped tile, captured by this callback. Only its data
                        // changes, so it keeps its position in the grid.
                        item.setData(media);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                    }
                });


    }

    /**
     * Runs for a tile whose path is empty. The cover and video pickers fill the tapped tile, while
     * the effect picker ignores it and inserts new tiles instead.
     */
    private void onItemAction(PicItem<LocalMedia> item) {
        int itemType = item.getItemType();
        switch (itemType) {
            case TYPE_COVER_PIC:
                pickCover(item);
                break;
            case TYPE_EFFECT_PIC:
                pickEffectImages();
                break;
            case TYPE_VIDEO:
                pickVideo(item);
                break;
            default:
        }
    }

    // 多张可删除图片选择
    private void pickEffectImages() {
        // Multi-select gallery in which each image is cropped 1:1 to 800x800 and compressed. The
        // selection cap is 10 minus (adapter size - 1). With the three starting tiles it allows 8;
        // after three images are added (six tiles) it allows 5.
        MediaAdapter adapter = mediaAdapter;
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.number_pic_style)
                .imageEngine(GlideEngineFactory.createGlideEngine())
                .maxSelectNum(MAX_PIC_COUNT * 2 - (adapter.getData().size() - 1))   // 最大选择数量
                .minSelectNum(1)    // 最小选择数量
                .withAspectRatio(1, 1)//设置裁剪比例
                .imageSpanCount(4) //显示多少列
                .selectionMode(PictureConfig.MULTIPLE) //多选 or 单选
                .scaleEnabled(true)  //裁剪是否可以缩放
                .isCamera(true)      // 显示相机
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .isEnableCrop(true) // 是否裁剪
                .synOrAsy(false)  // 压缩方式:同步、异步
                .freeStyleCropEnabled(true)  //裁剪框是否可拖拽
                .minimumCompressSize(100)  // 小于100kb的图片不压缩
                .isCompress(true)
                .imageFormat(PictureMimeType.ofJPEG()) //裁剪生成图片格式
                .cropImageWideHigh(800, 800)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Every picked image must be 1 MB or less. The first one over the limit
                        // shows its 1-based number in a toast and returns, so nothing from the
                        // batch is added.
                        List<PicItem<LocalMedia>> pics = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            LocalMedia media = result.get(i);
                            long size = media.getSize();//原图大小
                            String Realpath = media.getCutPath();//裁剪后路径
                            // The 1 MB check below uses the length of the cropped file, which is
                            // the one uploaded.
                            File file = new File(Realpath);
                            long length = file.length();

                            int imageWidth = media.getWidth();//图片宽度
                            int imageHeight = media.getHeight();//图片高度

                            // Converts bytes to MB as a float, so 1,100,000 bytes gives about 1.05
                            // and is rejected.
                            float picsize = length / 1024f / 1024f;

                            Logger.i("图片的大小为:" + picsize + "M" + "图片的宽度：" + imageWidth + " 图片的高度：" + imageHeight);

                            if (picsize > 1) {
                                ToastUtils.showLong("选取的第" + (i + 1) + "张效果图文件大小超过1M，请选择较小图片替代");
                                return;
                            }

                            ExplosionPicItem item = new ExplosionPicItem();
                            item.setData(media);
                            pics.add(item);
                        }
                        // The last tile is the empty effect slot. When the tiles before it plus
                        // the new images reach 10, the slot is removed and the images appended,
                        // leaving no slot; otherwise the images go in just before the slot.
                        // Example: [video, cover, slot] plus 8 picks gives 2 + 8 = 10, so the grid
                        // ends with 10 tiles and no slot. Plus 3 picks gives [video, cover, p1,
                        // p2, p3, slot].
                        if (adapter.getData().size() - 1 + pics.size() == 10) {
                            adapter.getData().remove(adapter.getData().size() - 1);
                            adapter.addData(adapter.getData().size(), pics);
                        } else {
                            adapter.addData(adapter.getData().size() - 1, pics);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void pickVideo(PicItem<LocalMedia> item) {
        // Single video picker with preview and camera. A result under the size limit replaces the
        // tapped tile's data, and the grid is refreshed.
        MediaAdapter adapter = mediaAdapter;
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo()).theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .imageEngine(GlideEngineFactory.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewVideo(true)
                .isCamera(true)
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .isEnableCrop(true)
                .isCompress(true)
                .synOrAsy(true)
                .freeStyleCropEnabled(true)
                .openClickSound(false)
                .minimumCompressSize(100)
                .videoQuality(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Uses the same whole-MiB truncation as the cover check, so a file is
                        // rejected only from 21 MiB. A 20.9 MiB file truncates to 20 and passes.
                        if (result.get(0).getSize() / 1024 / 1024 > 20) {
                            ToastUtils.showLong("选取的视频文件大小超过20M，请选择较小视频文件替代");
                            return;
                        }

                        item.setData(result.get(0));
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    /**
     * Cancels any earlier detail request, then fetches the record for goodsId. Retrofit delivers
     * enqueue callbacks on the Android main thread, so fillForm can update views directly. A null
     * body or a network failure leaves the form unchanged without any message, while a server-side
     * failure shows its message.
     */
    private void loadGoodsDetail() {

        if (goodsDetailCall != null && !goodsDetailCall.isCanceled()) {
            goodsDetailCall.cancel();
        }

        goodsDetailCall = ApiClient.get().appNetService().getMatGet(goodsId);
        goodsDetailCall.enqueue(new Callback<ApiResult<ReleaseGoodsModel>>() {
            @Override
            public void onResponse(Call<ApiResult<ReleaseGoodsModel>> call, Response<ApiResult<ReleaseGoodsModel>> response) {
                ApiResult<ReleaseGoodsModel> result = response.body();
                if (result == null) {
                    return;
                }
                if (result.success) {
                    goodsModel = result.result;
                    fillForm();
                } else {
                    ToastUtils.showShort(result.message);
                }
            }

            @Override
            public void onFailure(Call<ApiResult<ReleaseGoodsModel>> call, Throwable t) {

            }
        });
    }


    /**
     * Launches without a brand name, so onCreate reads brandName as null. EXTRA_ID carries the
     * brand id, EXTRA_ARG1 the type id, EXTRA_ARG2 the page mode and EXTRA_ARG3 the goods id,
     * matching what onCreate reads.
     */
    public static void start(Context context, String id, String typeId, int pageMode, String goodsId) {

        Intent intent = new Intent(context, ReleaseGoodsAddActivity.class);
        intent.putExtra("EXTRA_ID", id);
        intent.putExtra("EXTRA_ARG1", typeId);
        intent.putExtra("EXTRA_ARG2", pageMode);
        intent.putExtra("EXTRA_ARG3", goodsId);
        context.startActivity(intent);
    }

    /**
     * Same extras as the other overload, plus the brand name under BRAND_NAME_EXTRA, which
     * publishGoods sends as fMatBrandName.
     */
    public static void start(Context context, String id, String brandName, String typeId, int pageMode, String goodsId) {

        Intent intent = new Intent(context, ReleaseGoodsAddActivity.class);
        intent.putExtra("EXTRA_ID", id);
        intent.putExtra(BRAND_NAME_EXTRA, brandName);
        intent.putExtra("EXTRA_ARG1", typeId);
        intent.putExtra("EXTRA_ARG2", pageMode);
        intent.putExtra("EXTRA_ARG3", goodsId);
        context.startActivity(intent);
    }


    /**
     * Tiles wrap left to right with a 10 dp gap. The three starting tiles fix the layout that
     * other code indexes into: the video at 0, the cover (an AddItem) at 1, and an empty effect
     * slot at 2 that later images are inserted before.
     */
    private void setupList() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvUploadMediaDataWrapView.setLayoutManager(layoutManager);
        rvUploadMediaDataWrapView.addItemDecoration(new BottomRightSpaceDecoration(DpUtils.dipToPixel(this, 10f)));

        mediaAdapter = new MediaAdapter(pageMode);

        videoItem = new VideoItem();
        addItem = new AddItem();
        mediaAdapter.addData(videoItem);
        mediaAdapter.addData(addItem);
        mediaAdapter.addData(new ExplosionPicItem());


        // Tapping an empty tile opens the matching picker; tapping a filled tile previews it.
        mediaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PicItem<LocalMedia> item = (PicItem<LocalMedia>) adapter.getItem(position);
                String path = Objects.requireNonNull(item).getPath();
                if (TextUtils.isEmpty(path)) {
                    onItemAction(item);
                } else {
                    ArrayList<String> list = new ArrayList<>();

                    int itemType = Objects.requireNonNull(item).getItemType();
                    switch (itemType) {
                        case TYPE_COVER_PIC:
                            // A cover picked in this session has LocalMedia data and opens in
                            // PictureSelector's preview. A cover loaded from the server has only a
                            // path and opens in PhotoViewActivity.
                            List<LocalMedia> albumFiles = new ArrayList<>();
                            if (item.getData() != null) {
                                albumFiles.add(item.getData());
                            } else {
                                list.add(item.getPath());
                            }

                            if (albumFiles.size() > 0) {
                                PictureSelector.create(ReleaseGoodsAddActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(0, albumFiles);
                            } else {
                                PhotoViewActivity.start(ReleaseGoodsAddActivity.this, list);
                            }

                            break;
                        case TYPE_EFFECT_PIC:
                            //多图预览
                            List<PicItem<LocalMedia>> mPicList = adapter.getData().subList(2, adapter.getData().size());
                            List<LocalMedia> albumFiles1 = new ArrayList<>();
                            for (int i = 0; i < mPicList.size(); i++) {
                                if (mPicList.get(i).getData() != null) {
                                    albumFiles1.add(mPicList.get(i).getData());
                                } else {
                                    list.add(mPicList.get(i).getPath());
                                }
                            }
                            if (albumFiles1.size() > 0) {
                                PictureSelector.create(ReleaseGoodsAddActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position - 2, albumFiles1);
                            } else {
                                PhotoViewActivity.start(ReleaseGoodsAddActivity.this, list, position - 2);
                            }
                            break;
                        case TYPE_VIDEO:
                            //视频播放
                            PictureSelector.create(ReleaseGoodsAddActivity.this).externalPictureVideo(path);
                            break;
                        default:
                    }

                }
            }
        });
        rvUploadMediaDataWrapView.setAdapter(mediaAdapter);

    }

    /**
     * Copies the record's ids, texts and prices into fields and inputs, restores the colour
     * selection, and refills the grid with remote tiles marked UPLOADED.
     */
    private void fillForm() {
        if (goodsModel == null) {
            return;
        }

        // The grid is emptied before refilling, so the starting tiles from setupList are
        // discarded. The rebuilt grid has no trailing empty effect slot.
        mediaAdapter.setNewData(new ArrayList<>());

        // The rejection reason pops up only in mode 3 with a non-empty remark. Its confirm button
        // dismisses it through popupDialog.
        if (pageMode == 3 && !TextUtils.isEmpty(goodsModel.getfRemark())) {
            popupDialog = XPopup.get(this).asCustom(new CenterTwoBtnPop(this, "驳回原因：\n\n" + goodsModel.getfRemark(), true, "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupDialog.dismiss();
                }
            }));
            popupDialog.show();
        }

        brandId = goodsModel.getFMatBrandID();
        typeId = goodsModel.getFMatTypeID();
        etMatTitle.setText(goodsModel.getFMatName());
        etMatCode.setText(goodsModel.getFMatCode());
        videoUrl = goodsModel.getFVideoUrl();
        videoPath = goodsModel.getFVideoUrl();
        etMatRetailPrice.setText(MoneyFormat.doubleProcess(goodsModel.getFPrice()));
        etMatCostPrice.setText(MoneyFormat.doubleProcess(goodsModel.getFCostPrice()));
        etMatCommission.setText(MoneyFormat.doubleProcess(goodsModel.getFCommissionPrice()));
        videoUrl = goodsModel.getFVideoUrl();
        videoPath = goodsModel.getFVideoUrl();

        userMatId = goodsModel.getFUserMatID();
        matId = goodsModel.getFMatID();

        measureName = goodsModel.getFMeasureName();
        measureId = goodsModel.getFMeasureID();
        materialName = goodsModel.getFMaterialName();
        materialId = goodsModel.getFMaterialID();
        ivMatMaterial.setText(goodsModel.getFMaterialName());
        ivMatSize.setText(goodsModel.getFMeasureName());
        etMatTradePrice.setText(MoneyFormat.doubleProcess(goodsModel.getFBookPrice()));

        // Each colour in the record is added as checked to both colorModels and selectedColors,
        // and is marked first-checked when fIsMain is 1. Names and ids are appended to the
        // existing strings. For colours A (id 7) and B (id 9), starting from empty strings,
        // colorIds becomes "7,9," and colorNames becomes "A、B" after the trim below.
        List<GoodsColorModel> colors = goodsModel.getColors();
        colorModels.clear();
        if (colors != null && colors.size() > 0) {
            for (GoodsColorModel color : colors) {
                BrandModel colorModel = new BrandModel();
                colorModel.setChecked(true);
                colorModel.setId(color.getFColorTypeID());
                colorModel.setTitle(color.getFColorTypeValue());
                colorModel.setfUrl(color.getfUrl());
                colorModel.setFirstChecked(color.getfIsMain() == 1);
                colorModels.add(colorModel);
                selectedColors.add(colorModel);
                colorIds += (color.getFColorTypeID() + ",");
                colorNames += (color.getFColorTypeValue() + "、");
            }
        }
        if (!TextUtils.isEmpty(colorNames)) {
            colorNames = colorNames.substring(0, colorNames.length() - 1);
        }
        ivMatColor.setText(colorNames);

        // Order matters: the video goes in first, then the cover, then the record's effect images,
        // so the indexes used by the click handler and by publishGoods still hold.
        VideoItem videoItem = new VideoItem();
        videoItem.setRemoteUrl(goodsModel.getFVideoUrl());
        videoItem.setStatus(IUploadAdapterItem.STATUS.UPLOADED);
        mediaAdapter.addData(videoItem);
        // The cover tile is an AddItem held through the ExplosionPicItem type, the same tile class
        // that setupList puts at index 1.
        ExplosionPicItem coverPicItem = new AddItem();
        coverPicItem.setRemoteUrl(goodsModel.getfHomePicUrl());
        coverPicItem.setStatus(IUploadAdapterItem.STATUS.UPLOADED);
        mediaAdapter.addData(coverPicItem);
        List<PicItem<LocalMedia>> pics = new ArrayList<>();
        // getPics() is read without a null check, so the record must carry a picture list, even an
        // empty one.
        for (int i = 0; i < goodsModel.getPics().size(); i++) {
            ReleaseGoodsModel.PicsBean pic = goodsModel.getPics().get(i);
            ExplosionPicItem item = new ExplosionPicItem();
            item.setRemoteUrl(pic.getFUrl());
            item.setStatus(IUploadAdapterItem.STATUS.UPLOADED);
            pics.add(item);
        }
        mediaAdapter.addData(pics);
    }

    /**
     * Validates, shows a modal loading popup, then uploads every media tile in parallel and
     * publishes once all uploads have reported back.
     */
    private void submitGoods() {
        MediaAdapter adapter = mediaAdapter;
        if (!checkInput()) {
            return;
        }

        XPopup loading = XPopup.get(this).asLoading();
        loadingDialog = loading.dismissOnBackPressed(false).dismissOnTouchOutside(false);
        loadingDialog.show();

        // Keeps the video and cover tiles whatever their state, but keeps effect tiles only when
        // they have a path, which drops the empty slot. Adapter order is preserved, so tasks 0 and
        // 1 are the video and the cover that publishGoods reads by index.
        final List<PicItem<LocalMedia>> allData = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getItemType() != TYPE_EFFECT_PIC) {
                allData.add(adapter.getData().get(i));
            } else {
                if (!TextUtils.isEmpty(adapter.getData().get(i).getPath())) {
                    allData.add(adapter.getData().get(i));
                }
            }
        }

        // The latch gets one count per task, and each PicUploadTask is handed the latch. The
        // waiting thread below goes on only when the count reaches zero.
        final CountDownLatch latch = new CountDownLatch(allData.size());
        final List<PicUploadTask> uploadTasks = new ArrayList<>();
        for (int i = 0; i < allData.size(); i++) {
            PicItem<LocalMedia> localMediaPicItem = allData.get(i);
            PicUploadTask task = new PicUploadTask(latch, localMediaPicItem, new PicUploadTask.UploadCallback() {

                @Override
                public void uploadFail(Runnable retry, String errorMsg) {
                    ToastUtils.showLong("文件上传失败，取消商品发布，错误原因 ：" + errorMsg);
                    uploadPool.shutdownNow();
                    singleExecutor.shutdownNow();
                    ReleaseGoodsAddActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
                }
            });
            uploadTasks.add(task);
        }

        // Created before uploadPool and before any task is submitted, so both executor fields are
        // set before any task can fail.
        singleExecutor = Executors.newSingleThreadExecutor();
        singleExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    latch.await();
                    // publishGoods reads and changes views, so it is posted to the UI thread after
                    // the wait.
                    ReleaseGoodsAddActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            // Runs on the UI thread, where it reads the EditText contents and
                            // shows the request dialog.
                            publishGoods(uploadTasks);
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

        // At most three uploads run at once. Threads are named Upload File Task #1, #2 and #3 from
        // a counter that starts at 1.
        uploadPool = Executors.newFixedThreadPool(3, new ThreadFactory() {
            public final AtomicInteger threadCount = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "Upload File Task #" + threadCount.getAndIncrement());
                return t;
            }
        });

        for (int i = 0; i < uploadTasks.size(); i++) {
            uploadPool.submit(uploadTasks.get(i));
        }

    }


    /**
     * Builds a MatQueModel from the upload results and the form fields and sends it through
     * ApiRequestDialog. For each tile it uses the uploaded URL when the task has a result.
     * Otherwise it uses the tile's existing path, which covers tiles loaded from the server.
     */
    private void publishGoods(final List<PicUploadTask> uploadTasks) {
        Logger.i("开始执行发布任务操作");

        if (publishCall != null && !publishCall.isCanceled()) {
            publishCall.cancel();
        }

        ArrayList<PicModel> pics = new ArrayList<>();
        if (uploadTasks.size() > 0) {
            for (int i = 0; i < uploadTasks.size(); i++) {
                // Effect images become PicModel entries. The first gets flag 1 and the rest 0, so
                // three images give 1, 0, 0.
                if (uploadTasks.get(i).getDataAdapterItem().getItemType() == TYPE_EFFECT_PIC) {
                    PicModel picModel = new PicModel(uploadTasks.get(i).getResult() == null ? uploadTasks.get(i).getDataAdapterItem().getPath() : uploadTasks.get(i).getResult().absolutePath,
                            pics.size() == 0 ? 1 : 0);
                    pics.add(picModel);
                }
            }
        }

        String title = etMatTitle.getText().toString().trim();
        String code = etMatCode.getText().toString().trim();
        String price = etMatTradePrice.getText().toString().trim();
        String costPrice = etMatCostPrice.getText().toString().trim();
        String hotPrice = etMatRetailPrice.getText().toString().trim();
        String profit = etMatCommission.getText().toString().trim();

        MatQueModel matQueModel = new MatQueModel();
        matQueModel.setfUserMatID(userMatId);
        matQueModel.setfMatID(matId);
        matQueModel.setfMatCode(code);
        matQueModel.setfMatName(title);
        matQueModel.setfMatBrandID(brandId);
        matQueModel.setfMaterialID(materialId);
        // etMatRetailPrice goes to fPrice and etMatTradePrice to fBookPrice, the same fields
        // fillForm loads them from.
        matQueModel.setfPrice(hotPrice);
        matQueModel.setfCostPrice(costPrice);
        matQueModel.setfCommissionPrice(profit);
        matQueModel.setfMeasureID(measureId);
        matQueModel.setfMatTypeID(typeId);
        matQueModel.setfBookPrice(price);
        matQueModel.setfIsDistribution(isDistribute ? 1 : 0);
        // Index 1 is the cover and index 0 the video, relying on the order kept in submitGoods. A
        // video tile with no upload result contributes its own path.
        matQueModel.setfHomePicUrl(uploadTasks.get(1).getResult() == null ? uploadTasks.get(1).getDataAdapterItem().getPath() : uploadTasks.get(1).getResult().absolutePath);
        UploadFileResultModel uploadFileResultModel = uploadTasks.get(0).getResult();
        matQueModel.setfVideoUrl(uploadFileResultModel == null ? uploadTasks.get(0).getDataAdapterItem().getPath() : uploadTasks.get(0).getResult().absolutePath);
        matQueModel.setPics(pics);
        List<ColorModel> colors = new ArrayList<>();
        // Each selected colour is sent with its id, image URL and name, and with a main flag of 1
        // when it is first-checked.
        if (selectedColors != null && selectedColors.size() > 0) {
            for (BrandModel color : selectedColors) {

                ColorModel colorModel = new ColorModel();
                colorModel.setfColorTypeID(color.getId());
                colorModel.setFUrl(color.getfUrl());
                colorModel.setfIsMain(color.isFirstChecked() ? 1 : 0);
                colorModel.setfColorTypeValue(color.getTitle());
                colors.add(colorModel);
            }
        }
        matQueModel.setColors(colors);
        matQueModel.setfMatBrandName(brandName);

        // The pretty-printed JSON is passed to the dialog, while createCall sends a compact copy
        // of the same model serialized separately.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        String json = gson.toJson(matQueModel);
        ApiRequestDialog<ApiResult<String>> dialog = new ApiRequestDialog<ApiResult<String>>(this, json, new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                // A null body ends silently. On success any loading popup is dismissed, an update
                // event is posted, and confirming the result dialog opens ReleaseGoodsActivity;
                // this activity is not finished here.
                ApiResult<String> result = response.body();
                if (result == null) {
                    return;
                }
                if (result.success) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // The release status list reloads, showing the goods under review again.
                    EventBus.getDefault().post(new GoodsUpdateEvent(null));

                    popupDialog = XPopup.get(ReleaseGoodsAddActivity.this).asCustom(new CenterTwoBtnPop(ReleaseGoodsAddActivity.this, "您的商品发布成功。", true, "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupDialog.dismiss();
                            ReleaseGoodsActivity.start(ReleaseGoodsAddActivity.this);
                        }
                    }));
                    popupDialog.show();


                } else {
                    ToastUtils.showShort(result.message);
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                // Network failures show the throwable's message as a long toast.
                ToastUtils.showLong(t.getMessage());
            }
        }) {
            @Override
            public Call<ApiResult<String>> createCall() {
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                        new Gson().toJson(matQueModel));
                return ApiClient.get().appNetService().matSaveOrUpdate(requestBody);
            }
        };
        dialog.show();

    }

    /**
     * Handles PictureSelector results for CHOOSE_REQUEST. With isVideo set, each entry's original
     * path is opened and uploaded as a video; otherwise each entry's compressed path is uploaded
     * as an image. Other requests and cancelled results only reach the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片、视频、音频选择结果回调
                if (isVideo) {
                    videoResults = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    for (LocalMedia media : videoResults) {
                        Log.i("123", "压缩---->" + media.getCompressPath());
                        Log.i("123", "原图---->" + media.getPath());
                        Log.i("123", "裁剪---->" + media.getCutPath());
                        try {
                            Uri uri;
                            if (isVideo) {
                                videoPath = "";
                                videoPath = media.getPath();
                                uri = Uri.fromFile(new File(media.getPath()));

                            } else {
                                uri = Uri.fromFile(new File(media.getCompressPath()));
                            }
                            // With AppConfig.useOriginalUri on and a content: path,
                            // MediaStore.setRequireOriginal asks for the unredacted original, so
                            // the stream keeps its location metadata.
                            if (AppConfig.useOriginalUri) {
                                if (videoPath != null && videoPath.startsWith("content")) {
                                    uri = MediaStore.setRequireOriginal(Uri.parse(videoPath));
                                }
                            }
                            if (uri != null) {
                                // A missing file throws FileNotFoundException, which is printed
                                // and skipped, so the loop goes on with the next entry.
                                InputStream inputStream = getContentResolver().openInputStream(uri);
                                if (isVideo) {
                                    Toast.makeText(this, "视频正在上传中,请稍后...", 3).show();
                                    uploadImage(true, inputStream, null);
                                } else {
                                    uploadImage(false, inputStream, null);
                                }
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }


                    }
                } else {
                    // 图片选择回调
                    imageResults = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : imageResults) {
                        Log.i("123", "压缩---->" + media.getCompressPath());
                        Log.i("123", "原图---->" + media.getPath());
                        Log.i("123", "裁剪---->" + media.getCutPath());
                        try {
                            Uri uri;
                            if (isVideo) {
                                videoPath = "";
                                videoPath = media.getPath();
                                uri = Uri.fromFile(new File(media.getPath()));

                            } else {
                                uri = Uri.fromFile(new File(media.getCompressPath()));
                            }
                            if (uri != null) {
                                InputStream inputStream = getContentResolver().openInputStream(uri);
                                if (isVideo) {
                                    Toast.makeText(this, "视频正在上传中,请稍后...", 3).show();
                                    uploadImage(true, inputStream, null);
                                } else {
                                    uploadImage(false, inputStream, null);
                                }

                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }


                    }
                }

            }
        }

    }

    /**
     * Latest selection lists from onActivityResult, replaced by each new result.
     */
    public List<LocalMedia> videoResults = new ArrayList<>();
    public List<LocalMedia> imageResults = new ArrayList<>();

    /**
     * Mode 2 has nothing to lose and finishes at once. Other modes ask for confirmation first, and
     * the popup's listener dismisses it and finishes.
     */
    @Override
    public void onBackPressedSupport() {
        if (pageMode == 2) {
            finish();
        } else {
            popupDialog = XPopup.get(this).asCustom(new CenterTwoBtnPop(this, "离开后已填写内容不会保存，确认要离开吗？", "取消", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupDialog.dismiss();
                    finish();
                }
            }));
            popupDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_goods_add);

        // Views are bound first because everything below reads them. The EventBus registration
        // lets ColorSelectEvent from the picker screens reach onRefreshReleaseGoodsEvent.
        unbinder = ButterKnife.bind(this);
        // 初始化事件总线
        EventBus.getDefault().register(this);
        //将当前Activity添加到Activity管理栈中
        ActivityStack.addActivity(this, TAG);

        KeyboardUtils.fixAndroidBug5497(this);
        // Resets shared state so a new screen starts with no video, no URLs and no colours.
        videoUrl = "";
        videoPath = "";
        picUrls.clear();
        extraPaths.clear();
        colorModels.clear();
        selectedColors.clear();
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // These extras are written by the start overloads; a missing page mode falls back to 1.
        brandId = getIntent().getStringExtra("EXTRA_ID");
        brandName = getIntent().getStringExtra(BRAND_NAME_EXTRA);
        typeId = getIntent().getStringExtra("EXTRA_ARG1");
        goodsId = getIntent().getStringExtra("EXTRA_ARG3");
        pageMode = getIntent().getIntExtra("EXTRA_ARG2", 1);

        toolbarTitle.setText("发布商品");
        // setupList has to run before loadGoodsDetail, because fillForm replaces the adapter's
        // data.
        setupList();
        switch (pageMode) {
            // default is listed first but still matches only values other than 2 and 3. It seeds
            // picUrls with the placeholder that uploadImage inserts before.
            default:
                picUrls.add(ADD_BUTTON_TAG);
                break;
            // Read-only view: disables the listed text inputs and the size, colour and material
            // rows, and relabels the release button "确定" (confirm); that button then only
            // finishes.
            case 2:
                loadGoodsDetail();
                viewDiMatId.setVisibility(View.VISIBLE);
                llMatId.setVisibility(View.VISIBLE);
                ivMatDetail.setText(goodsId);

                etMatTitle.setEnabled(false);
                etMatCode.setEnabled(false);
                etMatCostPrice.setEnabled(false);
                etMatRetailPrice.setEnabled(false);
                etMatCommission.setEnabled(false);
                llClickSize.setEnabled(false);
                llClickColor.setEnabled(false);
                llClickMaterial.setEnabled(false);

                tvRelease.setText("确定");
                break;
            // Review-edit mode loads the record the same way as mode 2 but leaves the inputs
            // editable, and the button submits for review.
            case 3:
                loadGoodsDetail();
                viewDiMatId.setVisibility(View.VISIBLE);
                llMatId.setVisibility(View.VISIBLE);
                ivMatDetail.setText(goodsId);
                tvRelease.setText("提交审核");
                break;
        }

        // Only the title gets the character filter.
        etMatTitle.setFilters(new InputFilter[]{new NameCharFilter()});

    }

    /**
     * 自定义EditText的InputFilter
     * 此处通过正则表达式进行控制允许输入的内容
     */
    public class NameCharFilter implements InputFilter {
        /**
         * Matches any character that is not an ASCII letter, a digit, an underscore or a CJK
         * ideograph in U+4E00 to U+9FA5.
         */
        public Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // If such a character appears anywhere in the inserted text, the whole insertion is
            // rejected by returning an empty string; returning null keeps the input as typed.
            // Pasting "ab c" inserts nothing because of the space, while "ab_c" goes in unchanged.
            Matcher m = pattern.matcher(source);
            if (m.find()) {
                return "";
            }
            return null;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the pending detail request routes Retrofit to onFailure, so fillForm is not
        // run on a destroyed screen.
        if (goodsDetailCall != null && !goodsDetailCall.isCanceled()) {
            goodsDetailCall.cancel();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
        ImmersionBar.with(this).destroy();
        //取消事件总线
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 接收颜色、尺码、材质事件回调
     *
     * @param event 事件实体
     */
    @Subscribe
    public void onRefreshReleaseGoodsEvent(ColorSelectEvent event) {
        // flag selects the field to update. Flags 1 (size) and 3 (material) take the event's id
        // and value, and flag 2 replaces both colour lists. Other flags are ignored.
        int flag = event.getFlag();//1 尺码，2 颜色，3 材质
        switch (flag) {
            case 1:
                measureName = event.getValue();
                measureId = event.getId();

                ivMatSize.setText(measureName);
                break;
            case 2:
                colorModels = event.getBrandModels();
                selectedColors = event.getSelectedColorModels();
                // Both strings are rebuilt from the chosen colours; checkInput requires colorIds.
                colorNames = "";
                colorIds = "";
                // Example: selected colours A (id 3) and B (id 5) give colorNames "A、B" after the
                // trim and colorIds "3,5,".
                if (selectedColors != null && selectedColors.size() > 0) {
                    for (BrandModel color : selectedColors) {
                        colorNames += (color.getTitle() + "、");
                        colorIds += (color.getId() + ",");
                    }
                }

                if (!TextUtils.isEmpty(colorNames)) {
                    colorNames = colorNames.substring(0, colorNames.length() - 1);
                }

                ivMatColor.setText(colorNames);
                break;
            case 3:
                materialName = event.getValue();
                materialId = event.getId();
                ivMatMaterial.setText(materialName);
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_click_size, R.id.ll_click_color, R.id.ll_click_material, R.id.tv_release, R.id.iv_toggle_distribute})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                KeyboardUtils.hideSoftInput(this);
                onBackPressedSupport();
                break;
            case R.id.ll_click_size:// 尺码
                // The size and material pickers receive the current id, and the colour picker
                // receives both colour lists. Their choices come back as ColorSelectEvent.
                GoodsSizeActivity.start(this, measureId);
                break;
            case R.id.ll_click_color://颜色
                GoodsColorActivity.start(this, colorModels, selectedColors);
                break;
            case R.id.ll_click_material:// 材质
                GoodsMaterialActivity.start(this, materialId);
                break;

            case R.id.tv_release:
                // In mode 2 the release button only closes the screen. Otherwise the keyboard is
                // hidden and submission starts.
                if (pageMode == 2) {
                    finish();
                } else {
                    KeyboardUtils.hideSoftInput(this);
                    submitGoods();
                }
                break;


            case R.id.iv_toggle_distribute:
                // Flips the distribution flag and swaps the toggle icon to match it.
                isDistribute = !isDistribute;
                ImageView ivShelfOff = findViewById(R.id.iv_toggle_distribute);
                if (isDistribute) {
                    ivShelfOff.setBackgroundResource(R.mipmap.icon_color_dk);
                } else {
                    ivShelfOff.setBackgroundResource(R.mipmap.icon_color_gb);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Uploads each compressed image from the TakePhoto result as an image. Images that were
        // not compressed are skipped.
        for (TImage image : result.getImages()) {

            if (image.isCompressed()) {
                String path = image.getCompressPath();
                try {
                    Uri uri = Uri.fromFile(new File(path));
                    if (uri != null) {
                        uploadImage(getContentResolver().openInputStream(uri), null);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public void uploadImage(InputStream inputStream, Uri uri) {
        // Shortcut for an image upload through the three-argument version.
        uploadImage(false, inputStream, uri);
    }

    public void uploadImage(final boolean isVideoType, final InputStream inputStream, final Uri uri) {

        //io流
        Buffer buffer = new Buffer();
        try {
            // An IOException while reading lands in the catch at the end, and nothing is sent.
            buffer.readFrom(inputStream);
            ByteString byteString = buffer.readByteString();

            MultipartBody.Builder builder = new MultipartBody.Builder();

            if (isVideoType) {
                MediaType type = MediaType.parse("audio/mp4");
                builder.addFormDataPart("file", byteString.md5().hex() + ".mp4", RequestBody.create(
                        type, byteString));
            } else {
                MediaType type = MediaType.parse("image/jpeg");
                builder.addFormDataPart("file", byteString.md5().hex() + ".jpg", RequestBody.create(type, byteString));
            }

            Call<ApiResult<UploadFileResultModel>> uploadCall = ApiClient.get().appNetService().picfile(builder.build());
            uploadCall.enqueue(new Callback<ApiResult<UploadFileResultModel>>() {
                @Override
                public void onResponse(Call<ApiResult<UploadFileResultModel>> call, Response<ApiResult<UploadFileResultModel>> response) {

                    ApiResult<UploadFileResultModel> result = response.body();
                    if (result == null) {
                        return;
                    }

                    if(result.success) {
                        UploadFileResultModel uploadFileResultModel = result.result;
                        if(uploadFileResultModel != null) {
                            // This branch checks the isVideo field, while the failure branches
                            // check the isVideoType parameter.
                            if (isVideo) {
                                isVideo = false;
                                videoUrl = uploadFileResultModel.absolutePath;
                            } else {
                                // 将新图片插到“添加”按钮的前面
                                picUrls.add(picUrls.size() - 1, uploadFileResultModel.absolutePath);

                                // picUrls.size() - 1 needs at least the placeholder entry to be
                                // present. Starting from [add_btn], four uploads give [u1, u2, u3,
                                // u4, add_btn]. At five entries the last one, the placeholder, is
                                // removed, leaving four URLs.
                                if (picUrls.size() == 5) {
                                    picUrls.remove(picUrls.size() - 1);
                                }
                            }
                        } else {
                            if (isVideoType) {
                                isVideo = false;
                                ToastUtils.showLong("该视频太大，上传失败！");
                            } else {
                                ToastUtils.showLong("图片上传失败！");
                            }
                        }
                    } else {
                        if (isVideoType) {
                            isVideo = false;
                            ToastUtils.showLong("该视频太大，上传失败！");
                        } else {
                            ToastUtils.showLong("图片上传失败！");
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResult<UploadFileResultModel>> call, Throwable t) {
                    // A network failure shows the same toasts as a server-side failure, and a
                    // video failure also resets isVideo.
                    if (isVideoType) {
                        isVideo = false;
                        ToastUtils.showLong("该视频太大，上传失败！");
                    } else {
                        ToastUtils.showLong("图片上传失败！");
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }


    }
}
