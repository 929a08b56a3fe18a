/*
 * Lets the user enter a new sample garment and submit it. The form collects text fields, one main
 * image and up to four extra images, then posts them to the server as one JSON body. Images come
 * from TakePhoto's gallery or camera with a crop step, and takeSuccess uploads each compressed
 * result. The upload callback then uses isTakingMainPhoto, set when the picker was opened, to
 * store the returned server path either as the main image or in picList. picList drives the image
 * grid and ends with the ADD_BTN_TAG tile while fewer than four images are held. isTopType, read
 * from the launching intent, decides which measurement rows are shown, checked and sent.
 */
package com.teldalio.kid.market.app.activity.shop.release;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.PicModel;
import com.teldalio.kid.market.app.entity.SampleQueModel;
import com.teldalio.kid.market.app.entity.UploadFileResultModel;
import com.teldalio.kid.market.app.utils.popuwindow.CenterTwoBtnPop;
import com.teldalio.kid.market.app.utils.popuwindow.PopTakePhoto;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import org.greenrobot.eventbus.EventBus;
import com.lxj.xpopup.XPopup;
import app.event.SampleAddedEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.devio.takephoto.model.TResult;
import app.remote.ApiClient;
import com.jaeger.library.StatusBarUtil;
import com.blankj.utilcode.util.ToastUtils;
import app.util.UserManager;
import app.util.ActivityStack;
import app.util.TakePhotoHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.model.TImage;

/**
 * description: 添加样衣
 */
public class SampleAddActivity extends TakePhotoActivity {

    /**
     * ButterKnife fills these views in onCreate, so none of them may be touched before
     * ButterKnife.bind runs or after onDestroy unbinds them.
     */
    @BindView(R.id.rl_toolbar)
    public LinearLayout rlToolbar;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.right_action)
    public TextView rightAction;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;
    @BindView(R.id.iv_right_action)
    public ImageView ivRightAction;
    @BindView(R.id.tv_release)
    public TextView tvRelease;
    @BindView(R.id.view_top_statusbar)
    public View viewTopStatusbar;
    @BindView(R.id.et_mat_code)
    public EditText etMatCode;
    @BindView(R.id.et_mat_name)
    public EditText etMatName;
    @BindView(R.id.et_size)
    public EditText etSize;
    @BindView(R.id.et_price)
    public EditText etPrice;
    @BindView(R.id.et_mobile)
    public EditText etMobile;
    @BindView(R.id.et_remark)
    public EditText etRemark;
    @BindView(R.id.iv_take_photo_main)
    public RoundedImageView ivTakePhotoMain;
    @BindView(R.id.recycler_view_img)
    public RecyclerView recyclerViewImg;
    @BindView(R.id.progress)
    public ContentLoadingProgressBar progress;
    @BindView(R.id.tv_yc_name)
    public TextView tvYcName;
    @BindView(R.id.et_yc)
    public EditText etYc;
    @BindView(R.id.rl_yc)
    public RelativeLayout rlYc;
    @BindView(R.id.tv_xw_name)
    public TextView tvXwName;
    @BindView(R.id.et_xw)
    public EditText etXw;
    @BindView(R.id.rl_xw)
    public RelativeLayout rlXw;
    @BindView(R.id.tv_xc_name)
    public TextView tvXcName;
    @BindView(R.id.et_xc)
    public EditText etXc;
    @BindView(R.id.rl_xc)
    public RelativeLayout rlXc;
    @BindView(R.id.et_color)
    public EditText etColor;
    @BindView(R.id.tv_kc_name)
    public TextView tvKcName;
    @BindView(R.id.et_kc)
    public EditText etKc;
    @BindView(R.id.rl_kc)
    public RelativeLayout rlKc;
    @BindView(R.id.tv_tw_name)
    public TextView tvTwName;
    @BindView(R.id.et_tw)
    public EditText etTw;
    @BindView(R.id.rl_tw)
    public RelativeLayout rlTw;
    @BindView(R.id.tv_ds_name)
    public TextView tvDsName;
    @BindView(R.id.et_ds)
    public EditText etDs;
    @BindView(R.id.rl_ds)
    public RelativeLayout rlDs;

    /**
     * Backing list of the image grid. It holds server paths of uploaded extra images, followed by
     * the ADD_BTN_TAG placeholder while there is still room. Each change to it is followed by
     * picAdapter.notifyDataSetChanged.
     */
    public ArrayList<String> picList = new ArrayList<>(3);
    public BaseQuickAdapter<String, BaseViewHolder> picAdapter;
    /**
     * Sentinel entry marking the "add picture" tile. The adapter, the click listener and
     * submitSample all compare against it, so it must never equal a real image path.
     */
    public static final String ADD_BTN_TAG = "add_btn";
    // 图片列表（含添加按钮）达到该数量时移除添加按钮
    public static final int MAX_PIC_COUNT = 5;
    public ArrayList<String> pendingPics = new ArrayList<>(3);
    /**
     * Rebuilt from picList on every submit, so nothing left in it from an earlier attempt carries
     * over.
     */
    public ArrayList<String> extraPics = new ArrayList<>(3);   // 除主图外的图片
    /**
     * Read when an upload finishes, not when it starts. It therefore decides where the most
     * recently opened picker's results are stored.
     */
    public boolean isTakingMainPhoto = false;  // 当前是否在拍摄商品主图
    /**
     * Empty means no main image yet. Otherwise it holds the absolutePath returned by the upload
     * service, which is sent with flag 1 in submitSample.
     */
    public String mainImagePath = "";
    /**
     * One field is shared by both pickers, and the popup's own click listener reads it to dismiss
     * itself. It must be assigned before show() is called.
     */
    public XPopup takePhotoPop;
    /**
     * Shared by the delete-image confirmation and the leave-page confirmation; each listener
     * dismisses whichever popup was assigned last.
     */
    public XPopup exitPop;
    public Unbinder unbinder;
    public boolean isTopType = true;   // 上衣/裤子

    /**
     * Launches the screen with the garment kind under the "EXTRA_ARG1" key. Pass true for the top
     * layout and false for the other.
     */
    public static void start(Context context, boolean isTopType) {
        Intent starter = new Intent(context, SampleAddActivity.class);
        starter.putExtra("EXTRA_ARG1", isTopType);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, because binding looks the
        // annotated ids up in the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sample);
        unbinder = ButterKnife.bind(this);
        ActivityStack.addActivity(this, "SampleAddActivity");
        KeyboardUtils.fixAndroidBug5497(this);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // The main-image delete icon starts hidden and only appears once an upload for the main
        // photo succeeds.
        ivDelete.setVisibility(View.GONE);
        toolbarTitle.setText("\u63d0\u6837");
        // Seeds the grid with the add tile, so an empty form shows one tappable cell. initPicGrid
        // relies on this entry already being present.
        picList.add(ADD_BTN_TAG);
        // The current field value (true) is the default, so a launch without the extra shows the
        // top layout.
        isTopType = getIntent().getBooleanExtra("EXTRA_ARG1", isTopType);
        // Exactly one group of three measurement rows, with its labels, is visible at a time.
        // submitSample validates and sends the same group, so the visibility here and the checks
        // there must change together.
        if (isTopType) {
            tvYcName.setVisibility(View.VISIBLE);
            rlYc.setVisibility(View.VISIBLE);
            tvXwName.setVisibility(View.VISIBLE);
            rlXw.setVisibility(View.VISIBLE);
            tvXcName.setVisibility(View.VISIBLE);
            rlXc.setVisibility(View.VISIBLE);
            tvKcName.setVisibility(View.GONE);
            rlKc.setVisibility(View.GONE);
            tvTwName.setVisibility(View.GONE);
            rlTw.setVisibility(View.GONE);
            tvDsName.setVisibility(View.GONE);
            rlDs.setVisibility(View.GONE);
        } else {
            tvYcName.setVisibility(View.GONE);
            tvXwName.setVisibility(View.GONE);
            tvXcName.setVisibility(View.GONE);
            tvKcName.setVisibility(View.VISIBLE);
            tvTwName.setVisibility(View.VISIBLE);
            tvDsName.setVisibility(View.VISIBLE);
            rlYc.setVisibility(View.GONE);
            rlXw.setVisibility(View.GONE);
            rlXc.setVisibility(View.GONE);
            rlKc.setVisibility(View.VISIBLE);
            rlTw.setVisibility(View.VISIBLE);
            rlDs.setVisibility(View.VISIBLE);
        }
        // Runs last, after picList holds the add tile, so the adapter's first bind already draws
        // it.
        initPicGrid();
    }

    @Override
    public void onDestroy() {
        // Releases the ButterKnife bindings and then the ImmersionBar state before the superclass
        // tears the activity down.
        if (unbinder != null) {
            unbinder.unbind();
        }
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }

    private void initPicGrid() {
        // Four columns fit the most the grid can hold: four images, or three images plus the add
        // tile.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 4);
        recyclerViewImg.setLayoutManager(gridLayoutManager2);
        // Each cell shows either the add icon with its delete badge hidden, or the uploaded image
        // loaded by Glide from its server path with the badge visible.
        picAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_explosion_pic, picList) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                ImageView ivPic = (ImageView) helper.getView(R.id.iv_pic);
                // The delete badge is registered as a child click, so tapping it goes to the child
                // listener below rather than the item listener.
                helper.addOnClickListener(R.id.delete);
                if (item.equals(ADD_BTN_TAG)) {
                    helper.setVisible(R.id.delete, false);
                    Glide.with(SampleAddActivity.this).load(R.mipmap.icon_add_pic).into(ivPic);
                } else {
                    helper.setVisible(R.id.delete, true);
                    Glide.with(SampleAddActivity.this).load(item).into(ivPic);
                }
            }
        };
        recyclerViewImg.setAdapter(picAdapter);
        // Tapping a delete badge asks for confirmation first. Nothing is removed if the popup is
        // dismissed another way.
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                exitPop = XPopup.get(SampleAddActivity.this).asCustom(new CenterTwoBtnPop(SampleAddActivity.this, "\u786e\u8ba4\u5220\u9664\u8be5\u7167\u7247\uff1f", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        exitPop.dismiss();
                        // Uses the position captured when the badge was tapped. For example,
                        // deleting index 1 of [a, b, c, d] leaves [a, c, d].
                        picList.remove(position);
                        // The add tile disappears when the grid is full, so any deletion puts it
                        // back at the end. In the example above this gives [a, c, d, add].
                        if (!picList.contains(ADD_BTN_TAG)) {
                            picList.add(picList.size(), ADD_BTN_TAG);
                        }
                        picAdapter.notifyDataSetChanged();
                    }
                }));
                exitPop.show();
            }
        });
        // Only the add tile reacts to a plain tap; tapping an uploaded image does nothing here.
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String path = (String) adapter.getItem(position);
                if (ADD_BTN_TAG.equals(path)) {
                    // Extra images may only be added after a main image exists. Otherwise a toast
                    // is shown and no picker opens.
                    if (TextUtils.isEmpty(mainImagePath)) {
                        ToastUtils.showLong(R.string.toast_main_goods_img_upload);
                        return;
                    }
                    if (!UserManager.isLogined()) {
                        return;
                    }
                    // Cleared before the picker opens, so the upload callback appends the result
                    // to picList instead of replacing the main image.
                    isTakingMainPhoto = false;
                    takePhotoPop = XPopup.get(SampleAddActivity.this).asCustom(new PopTakePhoto(SampleAddActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The output Uri is prepared only when an option is tapped. Both
                            // options then crop with the same 4:3 settings from TakePhotoHelper.
                            Uri imageUri = TakePhotoHelper.showTakePhotoConfig(getTakePhoto());
                            switch (v.getId()) {
                                case R.id.tv_photo_album:  //打开相册
                                    takePhotoPop.dismiss();
                                    getTakePhoto().onPickFromGalleryWithCrop(imageUri, TakePhotoHelper.getCropOptions43());
                                    break;
                                case R.id.tv_take_photo: //打开相机
                                    takePhotoPop.dismiss();
                                    getTakePhoto().onPickFromCaptureWithCrop(imageUri, TakePhotoHelper.getCropOptions43());
                                    break;
                            }
                        }
                    }));
                    takePhotoPop.show();
                }
            }
        });
    }


    /**
     * Single ButterKnife handler for the toolbar back arrow, the main-image delete icon, the
     * main-image slot and the release button.
     */
    @OnClick({R.id.iv_back, R.id.iv_delete, R.id.iv_take_photo_main, R.id.tv_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The keyboard is hidden before the leave-confirmation popup appears. The activity
                // only finishes when the confirm button's listener runs.
                KeyboardUtils.hideSoftInput(this);
                (exitPop = XPopup.get(this).asCustom(new CenterTwoBtnPop(this, "\u79bb\u5f00\u540e\u5df2\u586b\u5199\u5185\u5bb9\u4e0d\u4f1a\u4fdd\u5b58\uff0c\u786e\u8ba4\u8981\u79bb\u5f00\u5417\uff1f", "\u53d6\u6d88", "\u786e\u5b9a", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitPop.dismiss();
                        finish();
                    }
                }))).show();
                break;
            case R.id.iv_delete:
                // Clears only the main image and restores its placeholder. The extra images in
                // picList stay, even though adding more now needs a main image again.
                mainImagePath = "";
                ivDelete.setVisibility(View.GONE);
                Glide.with(this).load(R.mipmap.icon_add_pic_main).into(ivTakePhotoMain);
                break;
            case R.id.iv_take_photo_main:
                // Set before the login check, so that uploads arriving later are routed to the
                // main-image slot.
                isTakingMainPhoto = true;
                if (!UserManager.isLogined()) {
                    return;
                }
                // Unlike the extra-image picker, the output Uri here is prepared once, before the
                // popup is shown, and both options share it.
                Uri imageUri = TakePhotoHelper.showTakePhotoConfig(getTakePhoto());
                takePhotoPop = XPopup.get(this).asCustom(new PopTakePhoto(SampleAddActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_photo_album:  //打开相册
                                takePhotoPop.dismiss();
                                getTakePhoto().onPickFromGalleryWithCrop(imageUri, TakePhotoHelper.getCropOptions43());
                                break;
                            case R.id.tv_take_photo: //打开相机
                                takePhotoPop.dismiss();
                                getTakePhoto().onPickFromCaptureWithCrop(imageUri, TakePhotoHelper.getCropOptions43());
                                break;
                        }
                    }
                }));
                takePhotoPop.show();
                break;
            case R.id.tv_release:
                submitSample();
                break;
        }
    }

    /**
     * Kept so that a second release tap cancels the request still in flight before a new one is
     * sent.
     */
    public Call<ApiResult<String>> addCall;

    /**
     * Reads every field trimmed and checks them in a fixed order, stopping at the first empty one
     * with a toast. It then builds a SampleQueModel and posts it as JSON. The remark is the only
     * text field allowed to be empty.
     */
    private void submitSample() {
        String goodsCode = etMatCode.getText().toString().trim();
        String goodsName = etMatName.getText().toString().trim();
        String goodsDescr = etColor.getText().toString().trim();
        String goodsDimen = etSize.getText().toString().trim();
        String goodsPrice = etPrice.getText().toString().trim();
        String goodsPhone = etMobile.getText().toString().trim();
        String goodsRemark = etRemark.getText().toString().trim();
        String yc = etYc.getText().toString().trim();
        String xw = etXw.getText().toString().trim();
        String xc = etXc.getText().toString().trim();
        String kc = etKc.getText().toString().trim();
        String tw = etTw.getText().toString().trim();
        String ds = etDs.getText().toString().trim();

        if (TextUtils.isEmpty(goodsCode)) { // 货号
            ToastUtils.showShort("\u8bf7\u8f93\u5165\u8d27\u53f7");
            return;
        }
        if (TextUtils.isEmpty(goodsName)) { // 商品名称
            ToastUtils.showShort("\u8bf7\u8f93\u5165\u5546\u54c1\u540d\u79f0");
            return;
        }
        // Only the visible measurement group is required. With isTopType false, the yc, xw and xc
        // fields are neither checked nor sent.
        if (isTopType) {
            if (TextUtils.isEmpty(yc)) {
                ToastUtils.showShort("\u8bf7\u8f93\u5165\u8863\u957f");
                return;
            }
            if (TextUtils.isEmpty(xw)) {
                ToastUtils.showShort("\u8bf7\u8f93\u5165\u80f8\u56f4");
                return;
            }
            if (TextUtils.isEmpty(xc)) {
                ToastUtils.showShort("\u8bf7\u8f93\u5165\u8896\u957f");
                return;
            }
        } else {
            if (TextUtils.isEmpty(kc)) {
                ToastUtils.showShort("\u8bf7\u8f93\u5165\u88e4\u957f");
                return;
            }
            if (TextUtils.isEmpty(tw)) {
                ToastUtils.showShort("\u8bf7\u8f93\u5165\u81c0\u56f4");
                return;
            }
            if (TextUtils.isEmpty(ds)) {
                ToastUtils.showShort("\u8bf7\u8f93\u5165\u6863\u6df1");
                return;
            }
        }
        if (TextUtils.isEmpty(goodsDescr)) {  // 颜色
            ToastUtils.showShort("\u8bf7\u8f93\u5165\u989c\u8272");
            return;
        }
        if (TextUtils.isEmpty(goodsDimen)) {   // 尺码
            ToastUtils.showShort("\u8bf7\u8f93\u5165\u5c3a\u7801");
            return;
        }
        if (TextUtils.isEmpty(goodsPrice)) { // 单价
            ToastUtils.showShort("\u8bf7\u8f93\u5165\u5355\u4ef7");
            return;
        }
        if (TextUtils.isEmpty(goodsPhone)) { // 电话
            ToastUtils.showShort("\u8bf7\u8f93\u5165\u7535\u8bdd");
            return;
        }
        // The main image is checked last, after all text fields, so a user with an incomplete form
        // is told about the text first.
        if (TextUtils.isEmpty(mainImagePath)) { // 商品主图
            ToastUtils.showShort("\u8bf7\u4e0a\u4f20\u5546\u54c1\u4e3b\u56fe");
            return;
        }

        // Drops the add tile and keeps real paths in grid order. For example, [a, b, add] gives
        // extraPics [a, b].
        extraPics.clear();
        for (String pic : picList) {
            if (!pic.equals(ADD_BTN_TAG)) {
                extraPics.add(pic);
            }
        }
        ArrayList<PicModel> pics = new ArrayList<>();
        // The main image always comes first with flag 1, and each extra image follows with flag 0.
        pics.add(new PicModel(mainImagePath, 1));
        if (extraPics.size() > 0) {
            for (String path : extraPics) {
                pics.add(new PicModel(path, 0));
            }
        }
        SampleQueModel recevier = new SampleQueModel();
        // The garment kind is sent as the string "1" for the top layout and "2" otherwise, next to
        // the matching three measurement fields.
        recevier.setfType(isTopType ? "1" : "2");
        recevier.setfMatName(goodsName);
        recevier.setfMatCode(goodsCode);
        recevier.setfColor(goodsDescr);
        recevier.setfPrice(goodsPrice);
        recevier.setfSize(goodsDimen);
        recevier.setMobile(goodsPhone);
        recevier.setfRemark(goodsRemark);
        recevier.setPics(pics);
        if (isTopType) {
            recevier.setfClothesLength(yc);
            recevier.setfChestCircle(xw);
            recevier.setfSleeveLength(xc);
        } else {
            recevier.setfOutsideLength(kc);
            recevier.setfGearDeep(ds);
            recevier.setfHipline(tw);
        }
        // Cancelling the previous call means that only the latest submission can post the event
        // and close the screen.
        if (addCall != null && !addCall.isCanceled()) {
            addCall.cancel();
        }
        // The whole model is serialized with a fresh Gson instance and sent with the
        // application/json media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(recevier));
        addCall = ApiClient.get().appNetService().sampleAdd(requestBody);
        addCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                // A null body, for example from a non-2xx response, is ignored silently. A body
                // with success false shows the server's message.
                ApiResult<String> apiResult = response.body();
                if (apiResult != null) {
                    // SampleAddedEvent is posted before finishing, so any EventBus subscriber is
                    // notified of the new sample.
                    if (apiResult.success) {
                        EventBus.getDefault().post(new SampleAddedEvent());
                        finish();
                    } else {
                        ToastUtils.showShort(apiResult.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
            }
        });
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * The superclass runs first. Then each result image that TakePhoto compressed is opened from
     * its compress path and uploaded. Images without a compressed copy are skipped.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<TImage> images = result.getImages();
        for (TImage image : images) {
            if (image.isCompressed()) {
                String compressedPath = image.getCompressPath();
                try {
                    //上传图片
                    Uri uri = Uri.fromFile(new File(compressedPath));
                    // A FileNotFoundException from opening the stream is caught below, and only
                    // that image's upload is skipped.
                    if (uri != null)
                        uploadImage(getContentResolver().openInputStream(uri), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /***
     * 文件的上传
     */
    public void uploadImage(InputStream inputStream, Uri bitmap) {
        // Reads the whole stream into an okio Buffer, then sends the bytes as one multipart "file"
        // part with the image/jpeg type.
        Buffer buf = new Buffer();
        try {
            buf.readFrom(inputStream);
            ByteString byteString = buf.readByteString();
            MediaType tpt = MediaType.parse("image/jpeg");
            //内容的参数
            MultipartBody.Builder builder = new MultipartBody.Builder();
            // The file name is the MD5 hex of the image bytes plus ".jpg", so identical images
            // always get the same name.
            builder.addFormDataPart("file", byteString.md5().hex() + ".jpg", RequestBody.create(tpt, byteString));
            // The request is asynchronous, so isTakingMainPhoto is read only when the response
            // arrives.
            ApiClient.get().appNetService().picfile(builder.build()).enqueue(new Callback<ApiResult<UploadFileResultModel>>() {
                @Override
                public void onResponse(Call<ApiResult<UploadFileResultModel>> call, Response<ApiResult<UploadFileResultModel>> response) {
                    // An upload that ends after the screen was left has no views to show it in.
                    if (isDestroyed()) {
                        return;
                    }
                    ApiResult<UploadFileResultModel> apiResult = response.body();
                    if (apiResult != null && apiResult.success) {
                        UploadFileResultModel model = apiResult.result;
                        if (model != null) {
                            // For the main photo, the returned path replaces mainImagePath and is
                            // shown in the main slot, with a fallback drawable if loading fails.
                            // The delete icon also becomes visible.
                            if (isTakingMainPhoto) {
                                mainImagePath = model.absolutePath;
                                ivDelete.setVisibility(View.VISIBLE);
                                Glide.with(SampleAddActivity.this)
                                        .load(model.absolutePath)
                                        .apply(new RequestOptions().error(R.drawable.img_default_list))
                                        .into(ivTakePhotoMain);
                            } else {
                                // Inserts just before the last entry, which is the add tile: [add]
                                // becomes [p1, add], and [p1, p2, p3, add] becomes [p1, p2, p3,
                                // p4, add].
                                picList.add(picList.size() - 1, model.absolutePath);
                                // Once the list reaches MAX_PIC_COUNT, the trailing add tile is
                                // removed. [p1, p2, p3, p4, add] thus becomes [p1, p2, p3, p4],
                                // which caps the extra images at four.
                                if (picList.size() == MAX_PIC_COUNT) {
                                    picList.remove(picList.size() - 1);
                                }
                                picAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResult<UploadFileResultModel>> call, Throwable t) {
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
