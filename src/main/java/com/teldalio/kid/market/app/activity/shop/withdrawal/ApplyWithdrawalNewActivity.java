/*
 * Collects a withdrawal application: three text fields plus two ID-card photos, each uploaded as
 * soon as it is picked. pickIdCard opens the gallery for one side, shows the picture and calls
 * upload. upload clears that side's url, marks the side as uploading and stores the server path on
 * success. submit validates the fields in a fixed order. Only when both urls are present does
 * sendApplication post the model as JSON, and on success it opens UnderReviewActivity and closes
 * this screen. The uploading flags only decide which toast submit shows for a missing picture.
 */
package com.teldalio.kid.market.app.activity.shop.withdrawal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.ApplyWithdrawalModel;
import com.teldalio.kid.market.app.entity.UploadFileResultModel;

import java.io.File;
import java.util.List;

import app.image.GlideEngineFactory;
import app.media.PicItem;
import app.remote.ApiClient;
import app.util.ClickUtils;
import app.util.RegexUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 领取申请 reached from the agent benefits steps: name, Alipay account, ID number and both sides of
 * the ID card; once sent the application waits for review.
 */
public class ApplyWithdrawalNewActivity extends BaseActivity {

    public EditText etName;
    public EditText etAlipay;
    public EditText etIdCard;
    public ImageView ivIdCardFront;
    public ImageView ivIdCardBack;

    /**
     * Server paths of the uploaded sides; each is null until that side's latest upload has
     * succeeded, and submit requires both.
     */
    public String frontImageUrl;
    public String backImageUrl;
    /**
     * True from the start of an upload until its response or failure arrives.
     */
    public boolean frontUploading;
    public boolean backUploading;
    /**
     * The application request in flight, kept so a resend or onDestroy can cancel it.
     */
    public Call<ApiResult<String>> submitCall;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ApplyWithdrawalNewActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_withdrawal_new;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initToolbar("领取申请", true);
        etName = findViewById(R.id.et_name);
        etAlipay = findViewById(R.id.et_alipay);
        etIdCard = findViewById(R.id.et_id_card);
        ivIdCardFront = findViewById(R.id.iv_idcard_zheng);
        ivIdCardBack = findViewById(R.id.iv_idcard_fan);
        ivIdCardFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickIdCard(true);
            }
        });
        ivIdCardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickIdCard(false);
            }
        });
        findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtils.noDoubleClick filters out never reach submit.
                if (ClickUtils.noDoubleClick()) {
                    submit();
                }
            }
        });
    }

    /**
     * front selects the side: true for the front picture and url, false for the back.
     */
    private void pickIdCard(final boolean front) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngineFactory.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .isCompress(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // An empty result changes nothing: the side keeps its previous picture and
                        // url.
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        String path = PicItem.pathOf(result.get(0));
                        // The preview shows at once, before the upload finishes, so a visible
                        // picture does not mean its url is set yet.
                        Glide.with(ApplyWithdrawalNewActivity.this).load(path).into(front ? ivIdCardFront : ivIdCardBack);
                        upload(path, front);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Uploads the picked picture; the side's url is known once the upload succeeded.
     */
    private void upload(String path, final boolean front) {
        // Checked before any state change, so a missing file leaves the side's url and flag as
        // they were.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            ToastUtils.showShort("图片不存在，请重新选择");
            return;
        }
        File file = new File(path);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        if (front) {
            frontUploading = true;
            // Cleared before the request, so a replaced picture is never submitted under the old
            // picture's url.
            frontImageUrl = null;
        } else {
            backUploading = true;
            backImageUrl = null;
        }
        ApiClient.get().appNetService().picfile(body).enqueue(new Callback<ApiResult<UploadFileResultModel>>() {
            @Override
            public void onResponse(Call<ApiResult<UploadFileResultModel>> call, Response<ApiResult<UploadFileResultModel>> response) {
                // The flag is cleared on every outcome; after a failed upload the url stays null
                // and submit asks for the picture again.
                setUploading(front, false);
                ApiResult<UploadFileResultModel> result = response.body();
                if (result != null && result.success && result.result != null) {
                    if (front) {
                        frontImageUrl = result.result.absolutePath;
                    } else {
                        backImageUrl = result.result.absolutePath;
                    }
                } else {
                    // A null body, such as Retrofit gives for a non-2xx status, shows a generic
                    // message; otherwise the server's message is shown.
                    ToastUtils.showShort(result == null ? "图片上传失败" : result.message);
                }
            }

            @Override
            public void onFailure(Call<ApiResult<UploadFileResultModel>> call, Throwable t) {
                setUploading(front, false);
                ToastUtils.showShort("图片上传失败");
            }
        });
    }

    private void setUploading(boolean front, boolean uploading) {
        if (front) {
            frontUploading = uploading;
        } else {
            backUploading = uploading;
        }
    }

    private void submit() {
        KeyboardUtils.hideSoftInput(this);
        String name = etName.getText().toString().trim();
        String alipay = etAlipay.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();
        // Checks run in this order and only the first failure is reported; an empty name together
        // with a bad ID number shows only the name prompt.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入姓名");
        } else if (TextUtils.isEmpty(alipay)) {
            ToastUtils.showShort("请输入支付宝账号");
        } else if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showShort("请输入身份证号码");
        } else if (!RegexUtils.verifyID(idCard)) {
            ToastUtils.showShort("请输入正确的身份证号码");
        } else if (TextUtils.isEmpty(frontImageUrl)) {
            // While that side is still uploading, the toast says so instead of asking for the
            // picture.
            ToastUtils.showShort(frontUploading ? "身份证正面图片正在上传中..." : "请上传身份证正面图片");
        } else if (TextUtils.isEmpty(backImageUrl)) {
            ToastUtils.showShort(backUploading ? "身份证反面图片正在上传中..." : "请上传身份证反面图片");
        } else {
            sendApplication(new ApplyWithdrawalModel(name, alipay, idCard, frontImageUrl, backImageUrl));
        }
    }

    private void sendApplication(ApplyWithdrawalModel model) {
        // A call still pending from an earlier send is cancelled before the new one replaces it in
        // submitCall.
        if (submitCall != null && !submitCall.isCanceled()) {
            submitCall.cancel();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(model));
        submitCall = ApiClient.get().appNetService().commissionBind(body);
        submitCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                if (result == null) {
                    return;
                }
                if (result.success) {
                    UnderReviewActivity.start(ApplyWithdrawalNewActivity.this);
                    finish();
                } else {
                    ToastUtils.showShort(result.message);
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                // Failures caused by cancel, from a resend or onDestroy, show no toast.
                if (!call.isCanceled()) {
                    ToastUtils.showShort(R.string.toast_system_error);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels a pending application when the screen goes away; its failure callback then stays
        // silent because isCanceled is true.
        if (submitCall != null && !submitCall.isCanceled()) {
            submitCall.cancel();
        }
        super.onDestroy();
    }
}
