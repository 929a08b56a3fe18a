/*
 * Shows one form that serves two purposes, chosen by a boolean extra: a real-name check that asks
 * for a shop name, or a claim request that asks for a zfb account. Both modes also take a name, an
 * ID number, and front and back ID card photos. Tapping a photo slot records the slot in
 * currentImageId and opens a picker popup; the photo library then calls takeSuccess, which uploads
 * the compressed image and stores the returned URL in frontImageUrl or backImageUrl. The submit
 * button checks the fields in a fixed order and sends one of two requests through the shared call
 * field, opening UnderReviewActivity and closing this screen on success.
 */
package com.teldalio.kid.market.app.activity.shop.withdrawal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.ApplyShopModel;
import com.teldalio.kid.market.app.entity.ApplyWithdrawalModel;
import com.teldalio.kid.market.app.entity.UploadFileResultModel;
import com.teldalio.kid.market.app.utils.popuwindow.PopTakePhoto;

import app.remote.ApiClient;
import app.util.ActivityStack;
import app.util.RegexUtils;
import app.util.TakePhotoHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.jaeger.library.StatusBarUtil;

import com.lxj.xpopup.XPopup;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import com.blankj.utilcode.util.ToastUtils;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;

import app.util.UserManager;

import com.google.gson.Gson;

import org.devio.takephoto.model.TResult;

/**
 * 申请提现<br>
 * 实名认证
 */
public class ApplyWithdrawalActivity extends TakePhotoActivity {

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy; after unbind the bound
     * view fields are null.
     */
    public Unbinder unbinder;

    @BindView(R.id.et_dpmc)
    public EditText etDPMC;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_zfb)
    public EditText etZfb;
    @BindView(R.id.et_id_card)
    public EditText etIdCard;
    @BindView(R.id.iv_idcard_zheng)
    public RoundedImageView ivIdcardZheng;
    @BindView(R.id.iv_idcard_fan)
    public RoundedImageView ivIdcardFan;
    @BindView(R.id.tv_btn)
    public TextView tvBtn;
    @BindView(R.id.view_di_dpmc)
    public View viewDiDpmc;
    @BindView(R.id.view_di_zfb)
    public View viewDiZfb;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.tv_top_hint)
    public TextView tvTopHint;

    /**
     * Kept in a field so the listener built in showPhotoPicker can dismiss the same popup that
     * contains it; each tap on a photo slot replaces it.
     */
    public XPopup popup;
    /**
     * Shared by submitWithdrawal and submitShopAudit: each cancels a still-pending submit before
     * starting its own, so at most one submit is in flight, and onDestroy cancels whatever is
     * left.
     */
    public Call<ApiResult<String>> call;

    /**
     * 当前正在编辑图片是正面还是反面<br>
     * 指定 RoundedImageView 的 View id
     */
    public int currentImageId = R.id.iv_idcard_zheng;

    /**
     * 正面照片url
     */
    public String frontImageUrl = "";
    /**
     * 正面照片是否正在上传
     */
    public boolean frontUploading = false;

    /**
     * 反面照片url
     */
    public String backImageUrl = "";
    /**
     * 反面照片是否正在上传
     */
    public boolean backUploading = false;

    /**
     * 是否是实名认证<br>false 为提现申请
     */
    public boolean isRealNameAuth;

    /**
     * Puts the mode flag under the key EXTRA_ARG1, which onCreate reads back with a default of
     * false, so an intent without the extra opens the claim form.
     */
    public static void start(Context context, boolean isRealNameAuth) {
        Intent starter = new Intent(context, ApplyWithdrawalActivity.class);
        starter.putExtra("EXTRA_ARG1", isRealNameAuth);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_withdrawal);
        ActivityStack.addActivity(this, "ApplyWithdrawalActivity");
        // Binding must follow setContentView because the views are looked up in the layout just
        // set; every @BindView field is null before this line.
        unbinder = ButterKnife.bind(this);

        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        isRealNameAuth = getIntent().getBooleanExtra("EXTRA_ARG1", false);

        // Both branches set all four visibilities, so only the current mode's extra field shows;
        // the checks in onViewClicked ask for the shop name only in this mode and the zfb account
        // only in the other, matching what is visible.
        if (isRealNameAuth) {
            // 实名认证
            toolbarTitle.setText("实名认证");
            tvTopHint.setText("请根据提示填写信息，即可完成实名认证：");
            // 显示店铺名称，隐藏支付宝账号
            etDPMC.setVisibility(View.VISIBLE);
            viewDiDpmc.setVisibility(View.VISIBLE);
            etZfb.setVisibility(View.GONE);
            viewDiZfb.setVisibility(View.GONE);

        } else {
            toolbarTitle.setText("领取申请");
            tvTopHint.setText("请根据提示填写信息，即可完成领取申请：");
            etDPMC.setVisibility(View.GONE);
            viewDiDpmc.setVisibility(View.GONE);
            etZfb.setVisibility(View.VISIBLE);
            viewDiZfb.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Unbinding nulls every bound view field, so any callback that may still arrive must not
        // touch views; the upload callback checks isDestroyed before doing so.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Cancelling a pending submit keeps it from opening the review screen after this one is
        // gone; Retrofit reports a cancelled call to onFailure, which does nothing here.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_btn, R.id.iv_idcard_zheng, R.id.iv_idcard_fan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_idcard_zheng:
                // 正面
                currentImageId = R.id.iv_idcard_zheng;
                // The slot id is stored before the picker opens because takeSuccess has no other
                // way to know which slot the picture belongs to; if the other slot is tapped
                // before the first result arrives, the result goes to the slot tapped last.
                showPhotoPicker(view);
                break;
            case R.id.iv_idcard_fan:
                // 反面
                currentImageId = R.id.iv_idcard_fan;
                showPhotoPicker(view);
                break;
            case R.id.tv_btn:
                // 校验输入并提交申请
                String dpmc = etDPMC.getText().toString().trim();
                String name = etName.getText().toString().trim();
                String zfb = etZfb.getText().toString().trim();
                String idCard = etIdCard.getText().toString().trim();
                // Only the first failing check is shown. For example, with every field empty,
                // real-name mode asks for the shop name, while claim mode asks for the name first.
                if (isRealNameAuth && TextUtils.isEmpty(dpmc)) {
                    ToastUtils.showShort("请填写营业执照上的店铺名称");
                } else if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("请输入姓名");
                } else if (!isRealNameAuth && TextUtils.isEmpty(zfb)) {
                    ToastUtils.showShort("请输入支付宝账号");
                } else if (TextUtils.isEmpty(idCard)) {
                    ToastUtils.showShort("请输入身份证号码");
                } else if (!RegexUtils.verifyID(idCard)) {
                    ToastUtils.showShort("请输入正确的身份证号码");
                } else if (TextUtils.isEmpty(frontImageUrl)) {
                    if (frontUploading) {
                        ToastUtils.showShort("身份证正面图片正在上传中...");
                    } else {
                        ToastUtils.showShort("请上传身份证正面图片");
                    }
                } else if (TextUtils.isEmpty(backImageUrl)) {
                    if (backUploading) {
                        ToastUtils.showShort("身份证反面图片正在上传中...");
                    } else {
                        ToastUtils.showShort("请上传身份证反面图片");
                    }
                } else {
                    if (!isRealNameAuth) {
                        // 提交提现申请
                        submitWithdrawal(name, zfb, idCard, frontImageUrl, backImageUrl);
                    } else {
                        // 提交申请店铺审核
                        submitShopAudit(name, dpmc, idCard, frontImageUrl, backImageUrl);
                    }
                }
                break;
        }
    }

    /**
     * 选择图片并照片
     */
    private void showPhotoPicker(View view) {
        // 裁剪配置
        CropOptions cropOptions = buildCropOptions();
        // 照片配置
        Uri imageUri = TakePhotoHelper.showTakePhotoConfig(getTakePhoto());
        // imageUri and cropOptions are built once per tap and captured by the listener, so gallery
        // and camera write to the same target with the same crop. The popup is dismissed before
        // the picker is handed the work.
        popup = XPopup.get(this)
                .asCustom(new PopTakePhoto(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv_photo_album:
                                // 从相册中选择
                                popup.dismiss();
                                getTakePhoto().onPickFromGalleryWithCrop(imageUri, cropOptions);
                                break;
                            case R.id.tv_take_photo:
                                // 拍照
                                popup.dismiss();
                                getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
                                break;
                            default:
                                break;
                        }
                    }
                }));
        popup.show();
    }

    /**
     * 裁剪配置
     */
    private CropOptions buildCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // The crop box is fixed at 1200 by 800, a 3:2 ratio. setWithOwnCrop(true) makes the
        // TakePhoto library use its own crop screen.
        builder.setAspectX(1200).setAspectY(800);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    /**
     * 提现申请
     *
     * @param name          姓名
     * @param zfbAccount    支付宝账号
     * @param idNo          身份证号
     * @param idCardheadImg 身份证正面图片
     * @param idCardtailImg 身份证反面图片
     */
    private void submitWithdrawal(String name,
                                  String zfbAccount,
                                  String idNo,
                                  String idCardheadImg,
                                  String idCardtailImg) {
        // Cancelling an earlier pending submit here means a second tap on the button drops the
        // first request's callback instead of handling two responses; the new call then takes the
        // same field.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        ApplyWithdrawalModel model = new ApplyWithdrawalModel(
                name, zfbAccount, idNo, idCardheadImg, idCardtailImg);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(model));
        call = ApiClient.get().appNetService().commissionBind(requestBody);
        call.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                // A null body, which Retrofit gives for a non-2xx status, is ignored without any
                // message; a body with success false shows the server's message.
                if (result != null) {
                    if (result.success) {
                        // 申请提交成功
                        UnderReviewActivity.start(ApplyWithdrawalActivity.this);
                        finish();
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {

            }
        });
    }

    /**
     * 申请店铺审核
     *
     * @param name       姓名
     * @param dpmc       店铺名称
     * @param idNo       身份证号
     * @param idfrontImg 身份证正面图片
     * @param idbackImg  身份证反面图片
     */
    private void submitShopAudit(String name,
                                 String dpmc,
                                 String idNo,
                                 String idfrontImg,
                                 String idbackImg) {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        ApplyShopModel applyShopModel = new ApplyShopModel(
                name, dpmc, idNo, idfrontImg, idbackImg);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(applyShopModel));
        // This endpoint takes the values as separate arguments, with the three trailing arguments
        // passed as empty strings.
        call = ApiClient.get().appNetService().shopAudit(dpmc, name, idNo, idfrontImg, idbackImg, "", "", "");
        call.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                if (result != null) {
                    if (result.success) {
                        // 申请提交成功
                        UserManager.setShopStatus(1);
                        UserManager.setRejectReason("");
                        UnderReviewActivity.start(ApplyWithdrawalActivity.this);
                        finish();
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {

            }
        });
    }

    /*=======================拍照========================================================*/

    @Override
    public void takeSuccess(TResult result) {
        // After the base call, each image in the result is uploaded to the slot recorded in
        // currentImageId. Only compressed images are sent, read from their compressed path, so an
        // image the library did not compress is skipped without a message.
        super.takeSuccess(result);
        for (TImage image : result.getImages()) {
            if (image.isCompressed()) {
                String oldPath = image.getCompressPath();
                try {
                    // A missing compressed file makes openInputStream throw FileNotFoundException,
                    // which is only logged; uploadImage is not called, so that slot's flags are
                    // unchanged.
                    Uri uri = Uri.fromFile(new File(oldPath));
                    if (uri != null) {
                        uploadImage(getContentResolver().openInputStream(uri), currentImageId);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * takeFail and takeCancel only defer to the base class, so a failed or cancelled pick leaves
     * the slot, its URL and its flags as they were.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * 上传图片
     *
     * @param inputStream 图片数据
     * @param viewId      R.id.iv_idcard_zheng 是正面，R.id.iv_idcard_fan 是反面
     */
    public void uploadImage(InputStream inputStream, int viewId) {
        // The flag is set first so that a submit tap during the upload gets the uploading toast;
        // any id other than iv_idcard_zheng counts as the back slot.
        if (viewId == R.id.iv_idcard_zheng) {
            frontUploading = true;
        } else {
            backUploading = true;
        }

        // readFrom drains the whole stream into the buffer, and readByteString empties it into one
        // ByteString, used both for the hash and as the request body.
        Buffer buffer = new Buffer();
        try {
            buffer.readFrom(inputStream);
            ByteString byteString = buffer.readByteString();
            MediaType fileForm = MediaType.parse("image/jpeg");
            MultipartBody.Builder multipartBody = new MultipartBody.Builder();
            // The part is named after the picture's MD5 digest, 32 hex characters plus .jpg, so
            // the same picture always uploads under the same name.
            multipartBody.addFormDataPart("file", byteString.md5().hex() + ".jpg", RequestBody.create(fileForm, byteString));

            // A local call that is not stored in the field, so onDestroy does not cancel uploads;
            // an upload that ends after the screen was left is dropped in its callback.
            Call<ApiResult<UploadFileResultModel>> call = ApiClient.get()
                    .appNetService()
                    .picfile(multipartBody.build());
            call.enqueue(new Callback<ApiResult<UploadFileResultModel>>() {
                @Override
                public void onResponse(Call<ApiResult<UploadFileResultModel>> call,
                                       Response<ApiResult<UploadFileResultModel>> response) {
                    if (isDestroyed()) {
                        return;
                    }
                    ApiResult<UploadFileResultModel> result = response.body();
                    // On a null or failed result the URL stays empty and the uploading flag stays
                    // true.
                    if (result != null && result.success) {
                        // The server's absolutePath becomes the URL sent at submit time and is
                        // also loaded into the tapped slot; if loading fails, the slot shows
                        // img_default_head while the URL stays set.
                        UploadFileResultModel imageUrl = result.result;
                        if (imageUrl != null) {
                            if (viewId == R.id.iv_idcard_zheng) {
                                frontImageUrl = imageUrl.absolutePath;
                                Glide.with(ApplyWithdrawalActivity.this)
                                        .load(frontImageUrl)
                                        .apply(new RequestOptions()
                                                .error(R.drawable.img_default_head))
                                        .into(ivIdcardZheng);
                                frontUploading = false;
                            } else {
                                backImageUrl = imageUrl.absolutePath;
                                Glide.with(ApplyWithdrawalActivity.this)
                                        .load(backImageUrl)
                                        .apply(new RequestOptions()
                                                .error(R.drawable.img_default_head))
                                        .into(ivIdcardFan);
                                backUploading = false;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResult<UploadFileResultModel>> call, Throwable t) {
                    // The picture can be picked and sent again.
                    if (viewId == R.id.iv_idcard_zheng) {
                        frontUploading = false;
                    } else {
                        backUploading = false;
                    }
                    ToastUtils.showShort(R.string.toast_system_error);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
