/*
 * Lets the user build a customized item from one main picture, up to four extra pictures and a
 * remark, then submits it. Each picture is picked through the TakePhoto capture or gallery flow,
 * uploaded as soon as it is ready, and only the returned server path is kept. The main picture
 * goes into mainImagePath and the extras go into picList, which feeds the grid adapter.
 * takingMainPhoto is shared between the tap that starts a pick and the upload response that stores
 * it. Submitting sends these stored paths as JSON, and a success posts CustomizedAddEvent and
 * closes the screen.
 */
package com.teldalio.kid.market.app.activity.shop.release;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.remote.ApiClient;
import app.util.ActivityStack;
import app.util.TakePhotoHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.CostomizedQueModel;
import com.teldalio.kid.market.app.entity.PicModel;
import com.teldalio.kid.market.app.entity.UploadFileResultModel;
import com.teldalio.kid.market.app.utils.popuwindow.CenterTwoBtnPop;
import com.teldalio.kid.market.app.utils.popuwindow.PopTakePhoto;

import retrofit2.Callback;

import app.event.CustomizedAddEvent;

import com.lxj.xpopup.XPopup;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import com.blankj.utilcode.util.ToastUtils;

import com.bumptech.glide.request.RequestOptions;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.model.TImage;

import com.chad.library.adapter.base.BaseViewHolder;

import com.google.gson.Gson;

import app.util.UserManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The parent delivers picked and cropped images to takeSuccess, and this class overrides it to
 * start the uploads.
 */
public class ExplosionAddActivity extends TakePhotoActivity {

    @BindView(R.id.iv_take_photo_main)
    public ImageView ivTakePhotoMain;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;
    @BindView(R.id.recycler_view_img)
    public RecyclerView recyclerViewImg;
    @BindView(R.id.et_remark)
    public EditText etRemark;
    @BindView(R.id.tv_release)
    public TextView tvRelease;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    public Unbinder unbinder;
    public BaseQuickAdapter<String, BaseViewHolder> picAdapter;
    /**
     * Holds the uploaded picture paths in display order, followed by ADD_BUTTON_TAG while fewer
     * than four pictures exist, and serves as the adapter's backing list, so it must be changed in
     * place and then followed by a notify call.
     */
    public ArrayList<String> picList = new ArrayList<>(3);
    public ArrayList<String> pendingPaths = new ArrayList<>(3);
    /**
     * Rebuilt from picList on every submit, so it holds only the paths sent with the latest
     * request.
     */
    public ArrayList<String> uploadedPaths = new ArrayList<>(3);
    /**
     * Counts the add-button entry too, so the grid shows at most four real pictures.
     */
    public static final int MAX_PIC_COUNT = 5;
    public static final String ADD_BUTTON_TAG = "add_btn";
    /**
     * Read when an upload response arrives, not when the image was picked, so it decides whether
     * that response fills the main picture or the grid.
     */
    public boolean takingMainPhoto = false;//是否是上传主图
    /**
     * An empty value means no main picture, and it blocks both adding extra pictures and
     * submitting.
     */
    public String mainImagePath = "";
    public XPopup dialogPopup;
    public XPopup photoPopup;

    /**
     * Kept so that a repeated tap on release can cancel the request already sent.
     */
    public Call<ApiResult<String>> submitCall;

    public static void start(Context context) {
        Intent intent = new Intent(context, ExplosionAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explosion);
        unbinder = ButterKnife.bind(this);
        // Registers this screen under the name "ExplosionActivity", not the class name.
        ActivityStack.addActivity(this, "ExplosionActivity");
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        toolbarTitle.setText("定制");
        picList.add(ADD_BUTTON_TAG);//先让列表里面只有一个加号的子项
        ivDelete.setVisibility(View.GONE);
        setupPicGrid();
    }

    private void setupPicGrid() {
        // Shows four cells per row, so up to four pictures, or three plus the add button, fit in a
        // single row.
        recyclerViewImg.setLayoutManager(new GridLayoutManager(this, 4));
        picAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_explosion_pic, picList) {
            @SuppressLint("CheckResult")
            @Override
            public void convert(BaseViewHolder helper, String item) {
                ImageView imageView = helper.getView(R.id.iv_pic);
                // Routes taps on the delete icon to the item-child listener rather than the item
                // listener.
                helper.addOnClickListener(R.id.delete);
                // The add-button entry has no delete icon because it is not a picture.
                if (item.equals(ADD_BUTTON_TAG)) {//添加按钮
                    helper.setVisible(R.id.delete, false);
                    Glide.with(ExplosionAddActivity.this)
                            .load(R.mipmap.icon_add_pic)
                            .into(imageView);
                } else {
                    helper.setVisible(R.id.delete, true);
                    Glide.with(ExplosionAddActivity.this).load(item).into(imageView);
                }
            }
        };
        recyclerViewImg.setAdapter(picAdapter);
        // Child clicks come only from the delete icon, so every one of them asks to remove a
        // picture. The position is captured when the dialog opens and used when it is confirmed.
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                dialogPopup = XPopup.get(ExplosionAddActivity.this)
                        .asCustom(new CenterTwoBtnPop(ExplosionAddActivity.this, "确认删除该照片？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogPopup.dismiss();
                                // Removing a picture from a full grid leaves no add button, so it
                                // is appended again, e.g. [a,b,c,d] becomes [a,c,d,add_btn] after
                                // deleting position 1.
                                picList.remove(position);
                                if (!picList.contains(ADD_BUTTON_TAG)) {
                                    picList.add(picList.size(), ADD_BUTTON_TAG);
                                }
                                // Indices after the removed entry all shift, so the whole list is
                                // refreshed.
                                picAdapter.notifyDataSetChanged();
                            }
                        }));
                dialogPopup.show();
            }
        });
        // Taps on a picture do nothing, and only the add-button entry opens the picker.
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String picPath = (String) adapter.getItem(position);
                if (ADD_BUTTON_TAG.equals(picPath)) {//添加
                    //判断主图是否已经上传
                    if (TextUtils.isEmpty(mainImagePath)) {
                        // Extra pictures may be added only after a main picture exists. If the
                        // user is not logged in, the check below returns without any message.
                        ToastUtils.showLong(R.string.toast_main_goods_img_upload);
                        return;
                    }
                    //判断是否登陆
                    if (!UserManager.isLogined()) return;
                    // Clears the flag that a main-picture pick may have set, so the next upload
                    // lands in the grid.
                    takingMainPhoto = false;
                    photoPopup = XPopup.get(ExplosionAddActivity.this).asCustom(new PopTakePhoto(ExplosionAddActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The output Uri is prepared on each popup click, before the chosen
                            // option is known.
                            final Uri uri = TakePhotoHelper.showTakePhotoConfig(getTakePhoto());
                            switch (v.getId()) {
                                case R.id.tv_take_photo://拍照
                                    photoPopup.dismiss();
                                    // Both options crop the result before takeSuccess receives it.
                                    getTakePhoto().onPickFromCaptureWithCrop(uri, TakePhotoHelper.getCropOptions43());
                                    break;
                                case R.id.tv_photo_album://从相册选择
                                    photoPopup.dismiss();
                                    getTakePhoto().onPickFromGalleryWithCrop(uri, TakePhotoHelper.getCropOptions43());
                                    break;
                            }
                        }
                    }));
                    photoPopup.show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unbinding detaches the click listeners and clears the view fields. It runs before
        // super.onDestroy.
        if (unbinder != null) {
            unbinder.unbind();
        }
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.iv_take_photo_main, R.id.tv_release, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                KeyboardUtils.hideSoftInput(this);
                // Leaving discards every upload path held here, so the user is asked to confirm
                // first.
                dialogPopup = XPopup.get(this).asCustom(new CenterTwoBtnPop(ExplosionAddActivity.this, "离开后已填写内容不会保存，确认要离开吗？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPopup.dismiss();
                        finish();
                    }
                }));
                dialogPopup.show();
                break;
            case R.id.iv_delete:
                //主图删除
                mainImagePath = "";
                // Only the main picture is cleared. Extra pictures stay, but the add button
                // refuses new ones until another main picture is uploaded.
                ivDelete.setVisibility(View.GONE);
                Glide.with(ExplosionAddActivity.this).load(R.mipmap.icon_add_pic_main).into(ivTakePhotoMain);
                break;
            case R.id.iv_take_photo_main:
                //上传主图
                takingMainPhoto = true;//标志选了全图之后在回调里面存到主图
                //判断是否登陆
                if (!UserManager.isLogined()) return;
                // Unlike the grid picker, the Uri is prepared once when the popup opens and is
                // shared by both options.
                final Uri uri = TakePhotoHelper.showTakePhotoConfig(getTakePhoto());
                photoPopup = XPopup.get(this).asCustom(new PopTakePhoto(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_take_photo://拍照
                                photoPopup.dismiss();
                                getTakePhoto().onPickFromCaptureWithCrop(uri, TakePhotoHelper.getCropOptions43());
                                break;
                            case R.id.tv_photo_album://从相册选择
                                photoPopup.dismiss();
                                getTakePhoto().onPickFromGalleryWithCrop(uri, TakePhotoHelper.getCropOptions43());
                                break;
                        }
                    }
                }));
                photoPopup.show();
                break;
            case R.id.tv_release:
                submitCustomized();
                break;
            default:
                break;
        }
    }

    private void submitCustomized() {
        // Cancelling the earlier request sends it to the empty onFailure, so only the newest
        // submit can open the success dialog.
        if (submitCall != null && !submitCall.isCanceled()) {
            submitCall.cancel();
        }
        // An empty remark is allowed. Only the main picture is required.
        final String remark = etRemark.getText().toString().trim();
        if (TextUtils.isEmpty(mainImagePath)) {
            ToastUtils.showShort("请上传商品主图");
            return;
        }
        // Skips the add-button entry so that only real paths are sent.
        uploadedPaths.clear();
        for (String path : picList) {
            if (!path.equals(ADD_BUTTON_TAG))
                uploadedPaths.add(path);
        }
        ArrayList<PicModel> galleryUrls = new ArrayList<>();
        // The main picture always comes first with flag 1 and the extras follow with flag 0, e.g.
        // main m and grid [a,b,add_btn] give [(m,1),(a,0),(b,0)].
        galleryUrls.add(new PicModel(mainImagePath, 1));
        if (uploadedPaths.size() > 0) {
            for (String path : uploadedPaths) {
                galleryUrls.add(new PicModel(path, 0));
            }
        }
        CostomizedQueModel costomizedQueModel = new CostomizedQueModel(remark, galleryUrls);
        MediaType JSON = MediaType.parse("application/json");
        // Serializes the model with Gson and sends it as a raw JSON body rather than as form
        // fields.
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(costomizedQueModel));
        submitCall = ApiClient.get().appNetService().customizedAdd(requestBody);
        submitCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                // An HTTP error leaves body null, and in that case nothing is shown to the user.
                ApiResult<String> result = response.body();
                if (result != null) {
                    if (result.success) {
                        dialogPopup = XPopup.get(ExplosionAddActivity.this).asCustom(new CenterTwoBtnPop(ExplosionAddActivity.this, "您发布的定制商品已经上传成功。", true, "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogPopup.dismiss();
                                //发布完成,退出并返回上一页面
                                EventBus.getDefault().post(new CustomizedAddEvent());
                                finish();
                            }
                        }));
                        dialogPopup.show();
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                }
            }

            // Network failures and cancelled calls are both ignored without any message.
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

    @Override
    public void takeSuccess(TResult result) {
        // Only images that the TakePhoto flow compressed are uploaded. The compressed file is read
        // through the content resolver, and a missing file is just logged.
        super.takeSuccess(result);
        ArrayList<TImage> images = result.getImages();
        for (int i = 0; i < images.size(); i++) {
            TImage image = images.get(i);
            if (image.isCompressed()) {
                String imgPathCompress = image.getCompressPath();
                try {
                    File imageCompressFile = new File(imgPathCompress);
                    Uri imageCompressUri = Uri.fromFile(imageCompressFile);
                    if (imageCompressUri != null) {
                        InputStream inputStreamAfterCompress = getContentResolver().openInputStream(imageCompressUri);
                        uploadImage(inputStreamAfterCompress, null);
                    }
                } catch (FileNotFoundException fe) {
                    fe.printStackTrace();
                }
            }
        }
    }

    public void uploadImage(InputStream inputStreamAfterCompress, Uri uri) {
        // Reads the whole stream into memory through an okio Buffer, sends it as the multipart
        // part "file" with type image/jpeg, and stores the returned path according to
        // takingMainPhoto.
        Buffer buffer = new Buffer();
        try {
            buffer.readFrom(inputStreamAfterCompress);
            ByteString outputStream = buffer.readByteString();
            MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpeg");
            MultipartBody.Builder multipartBuiler = new MultipartBody.Builder();
            // The file name is the MD5 hex of the bytes plus ".jpg", so identical images get the
            // same name.
            multipartBuiler.addFormDataPart("file", outputStream.md5().hex() + ".jpg", RequestBody.create(MEDIA_TYPE_PNG, outputStream));//拼接原参数
            RequestBody requestBody = multipartBuiler.build();//构造MultipartBody
            Call<ApiResult<UploadFileResultModel>> call = ApiClient.get().appNetService().picfile(requestBody);
            call.enqueue(new Callback<ApiResult<UploadFileResultModel>>() {
                @Override
                public void onResponse(Call<ApiResult<UploadFileResultModel>> call, Response<ApiResult<UploadFileResultModel>> response) {
                    // An upload that ends after the screen was left has no views to show it in.
                    if (isDestroyed()) {
                        return;
                    }
                    ApiResult<UploadFileResultModel> result = response.body();
                    if (result != null && result.success) {
                        UploadFileResultModel picModel = result.result;
                        if (picModel != null) {
                            if (takingMainPhoto) {
                                //本次取图是取主图
                                mainImagePath = picModel.absolutePath;
                                // Makes the main-picture delete icon visible now that a main
                                // picture exists.
                                ivDelete.setVisibility(View.VISIBLE); //显示删除键让用户可以删了
                                Glide.with(ExplosionAddActivity.this).load(picModel.absolutePath)
                                        .apply(new RequestOptions()
                                                .error(R.drawable.img_default_list))
                                        .into(ivTakePhotoMain);
                            } else {
                                //本次取图是取一般图,放在加号前
                                picList.add(picList.size() - 1, picModel.absolutePath);
                                // The new path goes just before the last entry, which is normally
                                // the add button. For example [a,b,c,add_btn] becomes
                                // [a,b,c,d,add_btn], and at size 5 the last entry is dropped to
                                // give [a,b,c,d].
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
