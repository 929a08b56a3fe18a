/*
 * Lets the user choose colors for a goods listing, attach one picture to each and pick one main
 * color, then hands the result back through an EventBus ColorSelectEvent. On create it fetches the
 * whole color list, overlays the caller's earlier choices, and shows it through ColorAdapter. The
 * adapter's row listeners call back into toggleChecked, addColor and the two picker methods. State
 * is shared in public fields: colors backs the list, selectedColors holds the chosen entries
 * matched to colors by id, and currentColorId and uploading steer the popup upload route. Pictures
 * from openCamera or openGallery are written straight into the model, while TakePhoto and chooser
 * results go through uploadImage and then addColor.
 */
package com.teldalio.kid.market.app.activity.mine.releaseGoods;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.BrandModel;
import com.teldalio.kid.market.app.entity.BrandPageModel;
import com.teldalio.kid.market.app.entity.MyWalletPageModel;
import com.teldalio.kid.market.app.entity.UploadFileResultModel;

import app.image.GlideEngineFactory;

import app.event.ColorSelectEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.orhanobut.logger.Logger;

import app.util.ActivityStack;

import app.remote.ApiClient;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;

import com.lxj.xpopup.XPopup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 描述:商品颜色
 */
public class GoodsColorActivity extends TakePhotoActivity {
    /**
     * Request kinds for addColor: TYPE_ADD creates a color from the typed name, and TYPE_UPDATE
     * attaches a picture URL to an existing color id.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_UPDATE = 2;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    /**
     * The adapter is built over this very list, so it is only cleared and refilled in place, never
     * reassigned.
     */
    public List<BrandModel> colors = new ArrayList<>();
    /**
     * Replaced in onCreate by the caller's list; its entries are compared with colors by id, not
     * by identity.
     */
    public List<BrandModel> selectedColors = new ArrayList<>();
    public int pageNum = 1;
    public BaseQuickAdapter<BrandModel, BaseViewHolder> adapter;
    public int maxImageCount = 6;
    //是否上传中
    public boolean uploading = false;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    public Call<ApiResult<MyWalletPageModel>> walletCall;
    /**
     * Holds the album/camera popup so TakePhotoPopClickListener can dismiss it.
     */
    public XPopup popupDialog;
    @BindView(R.id.et_name)
    public EditText etName;
    /**
     * The caller's earlier color state; only its checked entries are merged into the fetched list.
     */
    public ArrayList<BrandModel> initialModels;
    public Unbinder unbinder;
    public Call<ApiResult<BrandPageModel>> colorCall;
    public String tempId;
    public String tempUrl;
    public int selectType;
    /**
     * Set by BrandLogoClickListener before the popup opens; the URL returned through uploadImage
     * is applied to the color with this id.
     */
    public String currentColorId = "";
    public List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_goods_color);
        unbinder = ButterKnife.bind(this);
        ActivityStack.addActivity(this, "GoodsColorActivity");
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
        //状态栏使用深色字体
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // These keys match the ones written by start.
        initialModels = getIntent().getParcelableArrayListExtra("EXTRA_MODEL");
        selectedColors = getIntent().getParcelableArrayListExtra("EXTRA_ARG1");
        toolbarTitle.setText("选择颜色");
        // The adapter must exist before the list request's response calls notifyDataSetChanged.
        initAdapter();
        getMeasureList();
    }

    /**
     * Opens the screen with the earlier color state and the selected subset, under the two extra
     * keys that onCreate reads.
     */
    public static void start(Context context, ArrayList<BrandModel> initialModels, ArrayList<BrandModel> selectedModels) {
        Intent intent = new Intent(context, GoodsColorActivity.class);
        intent.putParcelableArrayListExtra("EXTRA_MODEL", initialModels);
        intent.putParcelableArrayListExtra("EXTRA_ARG1", selectedModels);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Cancelling the pending list request keeps its onResponse from refreshing the adapter
        // after the screen is gone.
        if (colorCall != null && !colorCall.isCanceled()) {
            colorCall.cancel();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        ImmersionBar.with(this).destroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Loads every color in one request, page 1 with a page size of 5000, and rebuilds colors from
     * it. A request still in flight is cancelled first, so only the latest response fills the
     * list.
     */
    public void getMeasureList() {
        if (colorCall != null && !colorCall.isCanceled()) {
            colorCall.cancel();
        }
        colorCall = ApiClient.get().appNetService().getColorList(1, 5000);
        colorCall.enqueue(new Callback<ApiResult<BrandPageModel>>() {
            @Override
            public void onResponse(Call<ApiResult<BrandPageModel>> call,
                                   Response<ApiResult<BrandPageModel>> response) {
                ApiResult<BrandPageModel> result = response.body();
                // A missing body, a failed result or a null page leaves the list untouched;
                // onFailure also does nothing.
                if (result == null) {
                    return;
                }
                if (result.success) {
                    BrandPageModel pageModel = result.result;
                    if (pageModel != null) {
                        // The list is cleared before the records are checked, so an empty or
                        // absent record list ends with an empty list and the empty view.
                        colors.clear();
                        List<BrandModel> lists = pageModel.records;
                        if (lists != null && lists.size() > 0) {
                            for (BrandModel model : lists) {
                                // Server URLs are dropped, so the only pictures shown are those
                                // carried in from initialModels or uploaded on this screen.
                                model.setfUrl("");
                            }
                            colors.addAll(lists);
                            // Each checked earlier entry overwrites the check, URL, title and main
                            // flag of the fetched color with the same id. For example, an earlier
                            // red entry that is checked, has a URL and is marked main makes the
                            // fetched red show checked, with that picture and the main mark.
                            // Unchecked earlier entries are ignored.
                            if (initialModels != null && initialModels.size() > 0) {
                                for (BrandModel model : initialModels) {
                                    if (model.isChecked()) {
                                        for (BrandModel item : colors) {
                                            if (item.getId().equals(model.getId())) {
                                                item.setChecked(model.isChecked());
                                                item.setfUrl(model.getfUrl());
                                                item.setTitle(model.getTitle());
                                                item.setFirstChecked(model.isFirstChecked());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<BrandPageModel>> call, Throwable throwable) {

            }
        });
    }

    /**
     * Sends an add or update request to the color endpoint. For TYPE_ADD the name comes from the
     * input field, and an empty name stops with a toast before any request is made. For
     * TYPE_UPDATE the name is sent empty along with the given id and URL.
     */
    void addColor(int type, String colorId, String colorUrl) {
        String colorName = "";
        if (type == TYPE_ADD) {
            colorName = etName.getText().toString().trim();
            if (TextUtils.isEmpty(colorName)) {
                ToastUtils.showShort("请输入颜色");
                return;
            }
        }
        // The keyboard is hidden for both request kinds once input has passed the name check.
        KeyboardUtils.hideSoftInput(this);
        ApiClient.get().appNetService().getColorAdd(colorId, colorUrl,colorName).enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call,
                                   Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                if (result == null) {
                    return;
                }
                if (result.success) {
                    String addId = result.result;
                    // After a new color is added, the input is cleared and the whole list is
                    // fetched again so the new color appears. etName is null once ButterKnife has
                    // unbound it in onDestroy.
                    if (type == TYPE_ADD) {
                        if (etName == null) {
                            return;
                        }
                        etName.setText("");
                        getMeasureList();
                    } else {
                        // The URL goes to the color whose id equals currentColorId, and that color
                        // is selected if it was not already, so an uploaded picture marks its
                        // color as chosen.
                        for (BrandModel model : colors) {
                            if (model.getId().equals(currentColorId)) {
                                model.setfUrl(colorUrl);
                                if (currentColorId.equals(model.getId())) {
                                    if (!model.isChecked()) {
                                        model.setChecked(true);
                                        selectedColors.add(model);
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A result with success false shows the server's message.
                    ToastUtils.showShort(result.message);
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable throwable) {

            }
        });
    }

    @OnClick({
            R.id.iv_back,
            R.id.tv_add_brand,
            R.id.tv_bottom,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_brand:
                addColor(TYPE_ADD, "", "");
                break;
            case R.id.tv_bottom:
                // Confirm checks three things in order: at least one color in colors is checked,
                // every selected entry has a picture URL, and at least one selected entry is
                // marked main. For example, with red selected, marked main and given a picture but
                // blue selected without one, it stops at the picture toast.
                boolean hasSelected = false;
                for (BrandModel model : colors) {
                    if (model.isChecked()) {
                        hasSelected = true;
                    }
                }
                if (!hasSelected) {
                    ToastUtils.showLong("请先选择颜色");
                    return;
                }
                boolean hasMain = false;
                for (int i = 0; i < selectedColors.size(); i++) {
                    BrandModel item = selectedColors.get(i);
                    if (TextUtils.isEmpty(item.getfUrl())) {
                        ToastUtils.showLong("请选择颜色对应的产品图");
                        return;
                    }
                    if (item.isFirstChecked()) {
                        hasMain = true;
                    }
                }
                if (!hasMain) {
                    ToastUtils.showLong("请选择一个作为主图");
                    return;
                }

                // Both lists are created as ArrayList, so the casts succeed; the receiver gets the
                // full list and the selected subset, and then the screen closes.
                EventBus.getDefault().post(new ColorSelectEvent(2,
                        "", "",
                        (ArrayList<BrandModel>) colors, (ArrayList<BrandModel>) selectedColors));
                finish();
                break;
        }
    }

    /**
     * Writes an uploaded picture's server path into the color picked in the list and into its
     * selected copy, which the main confirm check reads.
     */
    private void setColorUrl(BrandModel model, String url) {
        model.setfUrl(url);
        for (BrandModel item : selectedColors) {
            if (item.getId().equals(model.getId())) {
                item.setfUrl(url);
            }
        }
    }

    /**
     * Flips one color's selection. Unchecking also drops its main mark and removes the selected
     * entry with the same id; checking appends this object. Afterwards every color's checked flag
     * is rebuilt from selectedColors by id, so the two lists agree. For example, unchecking red
     * removes red from selectedColors, and the rebuild leaves red unchecked while blue, still
     * selected, stays checked.
     */
    void toggleChecked(BrandModel brandModel) {
        if (brandModel.isChecked()) {
            brandModel.setChecked(false);
            brandModel.setFirstChecked(false);
            BrandModel toRemoved = null;
            for (BrandModel model : selectedColors) {
                if (model.getId().equals(brandModel.getId())) {
                    toRemoved = model;
                }
            }
            // Removal happens after the loop because removing inside the for-each loop would throw
            // ConcurrentModificationException.
            if (toRemoved != null) {
                selectedColors.remove(toRemoved);
            }
        } else {
            brandModel.setChecked(true);
            selectedColors.add(brandModel);
        }
        for (BrandModel model : colors) {
            model.setChecked(false);
        }
        for (BrandModel model : colors) {
            for (int i = 0; i < selectedColors.size(); i++) {
                BrandModel temp = selectedColors.get(i);
                if (temp.getId().equals(model.getId())) {
                    model.setChecked(true);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Wires the adapter over colors and gives it an empty view. The RecyclerView's parent is
     * passed only so the inflated view gets layout params, hence attachToRoot is false.
     */
    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ColorAdapter(this, R.layout.item_release_goods_brand_color, colors);
        View view = getLayoutInflater().inflate(R.layout.empty_order,
                (ViewGroup) mRecyclerView.getParent(), false);
        adapter.setEmptyView(view);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only CHOOSE_REQUEST results are handled; each returned picture's compressed file is
        // opened as a stream and uploaded through uploadImage, which applies the result to
        // currentColorId.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectedMedia = PictureSelector.obtainMultipleResult(data);

                    for (LocalMedia media : selectedMedia) {
                        try {
                            Uri uri = Uri.fromFile(new File(media.getCompressPath()));
                            if (uri != null) {
                                uploadImage(getContentResolver().openInputStream(uri), null);
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 打开相机
     *
     * @param model
     */
    void openCamera(BrandModel model) {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageEngine(GlideEngineFactory.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .withAspectRatio(1, 1)
                .imageSpanCount(4)//显示多少列
                .selectionMode(PictureConfig.SINGLE)
                .scaleEnabled(true)//图片裁剪是否可放大缩小
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .isEnableCrop(true)
                .synOrAsy(false)//同步true或异步false 压缩 默认同步
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                .minimumCompressSize(100)//小于100kb的图片不压缩
                .isCompress(true)
                .imageFormat(PictureMimeType.ofJPEG())
                .cropImageWideHigh(300, 300)

                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Single selection mode means the first result is the picked picture.
                        LocalMedia localMedia = result.get(0);
                        long size = localMedia.getSize();
                        String cutPath = localMedia.getCutPath();
                        File file = new File(cutPath);
                        long fileSize = file.length();
                        int width = localMedia.getWidth();
                        int height = localMedia.getHeight();
                        // Bytes divided by 1024 twice give megabytes: 1,572,864 bytes is 1.5 and
                        // is rejected, while 524,288 bytes is 0.5 and goes on.
                        float fileSize_M = (float) fileSize / 1024 / 1024;
                        Logger.i("图片的大小为:" + fileSize_M + "M" + "图片的宽度：" + width + " 图片的高度：" + height);
                        if (fileSize_M > 1) {
                            ToastUtils.showLong("选取的首页图文件大小超过1M，请选择较小图片替代");
                            return;
                        }
                        XPopup dialog = XPopup.get(GoodsColorActivity.this)
                                .asLoading()
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false);
                        MediaType mediaType = MediaType.parse("image/*");
                        MultipartBody.Builder builder = new MultipartBody.Builder();

                        {
                            File fileItem = new File(localMedia.getCutPath());
                            RequestBody fileBody = RequestBody.create(mediaType, fileItem);
                            builder.addFormDataPart("file", fileItem.getName(), fileBody);
                        }
                        ApiClient.get().appNetService().picfile(builder.build()).enqueue(
                                new Callback<ApiResult<UploadFileResultModel>>() {
                                    @Override
                                    public void onFailure(Call<ApiResult<UploadFileResultModel>> call, Throwable throwable) {
                                        // A network failure shows the exception message and leaves
                                        // the picture unchanged.
                                        ToastUtils.showLong(throwable.getMessage());
                                    }

                                    @Override
                                    public void onResponse(Call<ApiResult<UploadFileResultModel>> call,
                                                           Response<ApiResult<UploadFileResultModel>> response) {
                                        ApiResult<UploadFileResultModel> result = response.body();
                                        if (result == null) {
                                            return;
                                        }
                                        if (result.success) {
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                            UploadFileResultModel fileResultModel = result.result;
                                            setColorUrl(model, fileResultModel.absolutePath);
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            ToastUtils.showLong(result.message);
                                        }
                                    }
                                }
                        );
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 打开相册
     *
     * @param model
     */
    void openGallery(BrandModel model) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageEngine(GlideEngineFactory.createGlideEngine())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .withAspectRatio(1, 1)// 裁剪比例，width：high
                .imageSpanCount(4)//显示多少列
                .selectionMode(PictureConfig.SINGLE)
                .scaleEnabled(true)
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .isEnableCrop(true)
                .synOrAsy(false)//同步true或异步false 压缩 默认同步
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                .minimumCompressSize(100)//小于100kb的图片不压缩
                .isCompress(true)
                .imageFormat(PictureMimeType.ofJPEG())
                .cropImageWideHigh(300, 300)

                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        LocalMedia localMedia = result.get(0);
                        long size = localMedia.getSize();
                        String cutPath = localMedia.getCutPath();
                        File file = new File(cutPath);
                        long fileSize = file.length();
                        int width = localMedia.getWidth();
                        int height = localMedia.getHeight();
                        float fileSize_M = (float) fileSize / 1024 / 1024;
                        Logger.i("图片的大小为:" + fileSize_M + "M" + "图片的宽度：" + width + " 图片的高度：" + height);
                        if (fileSize_M > 1) {
                            ToastUtils.showLong("选取的首页图文件大小超过1M，请选择较小图片替代");
                            return;
                        }
                        XPopup dialog = XPopup.get(GoodsColorActivity.this)
                                .asLoading()
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false);
                        MediaType mediaType = MediaType.parse("image/*");
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        {
                            File fileItem = new File(localMedia.getCutPath());
                            RequestBody fileBody = RequestBody.create(mediaType, fileItem);
                            builder.addFormDataPart("file", fileItem.getName(), fileBody);
                        }
                        ApiClient.get().appNetService().picfile(builder.build()).enqueue(
                                new Callback<ApiResult<UploadFileResultModel>>() {
                                    @Override
                                    public void onFailure(Call<ApiResult<UploadFileResultModel>> call, Throwable throwable) {
                                        ToastUtils.showLong(throwable.getMessage());
                                    }

                                    @Override
                                    public void onResponse(Call<ApiResult<UploadFileResultModel>> call,
                                                           Response<ApiResult<UploadFileResultModel>> response) {
                                        ApiResult<UploadFileResultModel> result = response.body();
                                        if (result == null) {
                                            return;
                                        }
                                        if (result.success) {
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                            UploadFileResultModel fileResultModel = result.result;
                                            setColorUrl(model, fileResultModel.absolutePath);
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            ToastUtils.showLong(result.message);
                                        }
                                    }
                                }
                        );
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Clearing uploading after a cancelled or failed TakePhoto capture lets the picture popup open
     * again.
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
        uploading = false;
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        uploading = false;
    }

    /**
     * Only images the TakePhoto library reports as compressed are uploaded, each from its
     * compressed file through uploadImage.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<TImage> images = result.getImages();
        for (TImage image : images) {
            if (image.isCompressed()) {
                String originalPath = image.getCompressPath();
                try {
                    Uri uri = Uri.fromFile(new File(originalPath));
                    if (uri != null) {
                        uploadImage(getContentResolver().openInputStream(uri), null);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the whole stream into an okio buffer and uploads the bytes as a JPEG part named by
     * their MD5 hex plus .jpg, so identical bytes always get the same name. A successful upload
     * passes its absolutePath to addColor as an update for currentColorId. uploading is cleared
     * whether the call gets a response or fails at the network level.
     */
    public void uploadImage(InputStream inputStream, @Nullable Uri uri) {
        uploading = true;
        Buffer buffer = new Buffer();
        try {
            buffer.readFrom(inputStream);
            ByteString photoString = buffer.readByteString();
            MediaType mediaType = MediaType.parse("image/jpeg");
            MultipartBody.Builder builder = new MultipartBody.Builder();
            String md5 = photoString.md5().hex();
            builder.addFormDataPart("file", md5 + ".jpg", RequestBody.create(mediaType, photoString));
            ApiClient.get().appNetService().picfile(builder.build()).enqueue(
                    new Callback<ApiResult<UploadFileResultModel>>() {
                        @Override
                        public void onFailure(Call<ApiResult<UploadFileResultModel>> call, Throwable throwable) {
                            uploading = false;
                        }

                        @Override
                        public void onResponse(Call<ApiResult<UploadFileResultModel>> call,
                                               Response<ApiResult<UploadFileResultModel>> response) {
                            ApiResult<UploadFileResultModel> result = response.body();
                            // A null body, a failed result or a null result object applies
                            // nothing.
                            if (result != null && result.success) {
                                UploadFileResultModel fileResultModel = result.result;
                                if (fileResultModel != null) {
                                    String absolutePath = fileResultModel.absolutePath;
                                    addColor(TYPE_UPDATE, currentColorId, absolutePath);
                                }
                            }
                            uploading = false;
                        }
                    }
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
