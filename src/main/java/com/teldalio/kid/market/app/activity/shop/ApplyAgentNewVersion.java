/*
 * Lets the signed-in user choose one of three agent tiers, pay for it through Alipay, change their
 * avatar and set a real name. A radio group keeps agentType and payAmount in step. The pay button
 * asks the server for an order string built from those two values and hands it to Alipay's PayTask
 * on a worker thread, and the result comes back to the main thread through handler, which closes
 * the screen on success. A picked avatar goes to uploadAvatar, which displays the uploaded image.
 * The name form cancels the previous name request before sending a new one.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import org.jetbrains.annotations.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.AccountModel;
import com.teldalio.kid.market.app.entity.PayResult;
import com.teldalio.kid.market.app.entity.UploadFileResultModel;

import app.media.ExplosionPicItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.image.GlideEngineFactory;
import app.remote.ApiClient;
import app.util.UserManager;
import app.util.ApiRequestDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @description: 申请代理
 */

public class ApplyAgentNewVersion extends BaseActivity {

    /**
     * Tier codes sent to the server as agentType; each pairs with the PRICE_ constant of the same
     * suffix, and tier 0 at 169 is the starting selection.
     */
    public static final int TYPE_169 = 0;
    public static final int TYPE_298 = 1;
    public static final int TYPE_1980 = 2;
    /**
     * agentType and payAmount change only together in the radio listener, so they always describe
     * the same tier.
     */
    public int agentType = TYPE_169;
    /**
     * Held as a float, so String.valueOf in payAgent2 sends it with a decimal part: 169 becomes
     * "169.0".
     */
    public float payAmount = PRICE_169;


    public static final int PRICE_169 = 169;
    public static final int PRICE_298 = 298;
    public static final int PRICE_1980 = 1980;

    /**
     * Most recent name-edit call, kept so that a new submission can cancel one still in flight.
     */
    public Call<ApiResult<String>> request;
    /**
     * This value, 2, is what payWithAlipay stores through UserManager.setPayType before paying.
     */
    public int payType = 2;
    public static final int DEFAULT_PAY_TYPE = 1;


    public static void start(Context context) {
        Intent intent = new Intent(context, ApplyAgentNewVersion.class);
        context.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rg_choose_money_topay)
    public RadioGroup radioGroup;
    @BindView(R.id.iv_user_profile)
    public ImageView userProfile;
    @BindView(R.id.et_nick_name)
    public EditText nickName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_agent_new_version;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Maps the checked button id to tier and price, for example rb_298 gives agentType 1 and
        // payAmount 298. Any other id leaves both unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_169:
                        agentType = TYPE_169;
                        payAmount = PRICE_169;
                        break;
                    case R.id.rb_298:
                        agentType = TYPE_298;
                        payAmount = PRICE_298;
                        break;
                    case R.id.rb_1980:
                        agentType = TYPE_1980;
                        payAmount = PRICE_1980;
                        break;
                }
            }
        });

        // UserManager must hold an account here, because getAvatar is called on it without a
        // check; its avatar fills userProfile when the screen opens.
        AccountModel accountModel = UserManager.getAccountModel();
        Glide.with(this).load(accountModel.getAvatar()).into(userProfile);
    }

    @OnClick({R.id.iv_change_user_profile
            , R.id.tv_pay_agent
            , R.id.ll_help
            , R.id.tv_submit_change})
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_change_user_profile) {
            openPicturePicker();
        } else if (view.getId() == R.id.tv_pay_agent) {
            payAgent2();
        } else if (view.getId() == R.id.tv_submit_change) {
            // An empty name is refused with a toast before any request is made. The text is sent
            // as typed, without trimming, so a name of spaces alone passes.
            String newNickName = nickName.getText().toString();
            if (TextUtils.isEmpty(newNickName)) {
                ToastUtils.showLong("请输入真实姓名");
                return;
            }
            editNickName(newNickName);
        }
    }

    /**
     * 选择头像
     */
    private void openPicturePicker() {
        // Opens the gallery, with the camera allowed, for a single image that is cropped from a
        // 1:1 ratio the user may change freely. The chosen files come back in onResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.number_pic_style)
                .imageEngine(GlideEngineFactory.createGlideEngine())
                .maxSelectNum(1)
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
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        List<ExplosionPicItem> medias = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            // Size in whole megabytes by integer division: a 5.9 MB file gives 5
                            // and passes, while a 6 MB file gives 6 and is refused.
                            long size = result.get(i).getSize() / 1024 / 1024;
                            if (size > 5) {
                                // The index is raised only to show a 1-based position in the
                                // message. The return stops the whole upload, including images
                                // already accepted.
                                i++;
                                ToastUtils.showLong("选取的第" + i + "张效果图文件大小超过5M，请选择较小图片替代");
                                return;
                            } else {
                                LocalMedia localMedia = result.get(i);
                                ExplosionPicItem item = new ExplosionPicItem();
                                item.setData(localMedia);
                                medias.add(item);
                            }
                        }
                        // uploadAvatar reads only the first item, and maxSelectNum 1 limits the
                        // list to one image.
                        uploadAvatar(medias);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void uploadAvatar(List<ExplosionPicItem> medias) {
        File file = new File(medias.get(0).getPath());
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        // Sends a multipart form with one part named "file". Only the returned absolutePath is
        // used, to show the new picture; the cached account is not updated here.
        Call<ApiResult<UploadFileResultModel>> request = ApiClient.get().appNetService().upload(builder.build());
        request.enqueue(new Callback<ApiResult<UploadFileResultModel>>() {
            @Override
            public void onFailure(Call<ApiResult<UploadFileResultModel>> call, Throwable t) {
                ToastUtils.showLong(t.getMessage());
            }

            @Override
            public void onResponse(Call<ApiResult<UploadFileResultModel>> call, Response<ApiResult<UploadFileResultModel>> response) {
                ApiResult<UploadFileResultModel> result = response.body();
                // Retrofit gives a null body for non-success HTTP statuses, and that case ends
                // without any message.
                if (result == null) {
                    return;
                }
                if (result.success) {
                    UploadFileResultModel model = result.result;
                    if (model != null) {
                        Glide.with(ApplyAgentNewVersion.this).load(model.absolutePath).into(userProfile);
                    }
                } else {
                    ToastUtils.showLong(result.message);
                }
            }
        });
    }


    private void editNickName(String newNickName) {
        // Keeps only the latest submission. A call still held is cancelled first, so Retrofit
        // reports it to onFailure, which does nothing.
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
        request = ApiClient.get().appNetService().editNick(newNickName);
        request.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                if (result != null) {
                    if (result.success) {
                        ToastUtils.showShort("用户名更新成功");
                        // On success the cached account gets the new name and a real-name flag of
                        // "1" and is written back. When no account is cached, null is passed to
                        // setAccountModel.
                        AccountModel accountModel = UserManager.getAccountModel();
                        if (accountModel != null) {
                            accountModel.setNickName(newNickName);
                            accountModel.setFIsRealNameAuth("1");
                        }
                        UserManager.setAccountModel(accountModel);
                    } else {
                        ToastUtils.showLong(result.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {

            }
        });
    }

    private void payAgent2() {
        // The anonymous ApiRequestDialog supplies its request through createCall and receives the
        // outcome in success. A successful body's result string is the order passed to
        // payWithAlipay.
        new ApiRequestDialog<ApiResult<String>>(this, new ApiRequestDialog.ApiCallback<String>() {
            @Override
            public void success(ApiResult<String> apiResult) {
                if (apiResult != null) {
                    if (apiResult.success) {
                        String order = apiResult.result;
                        payWithAlipay(order);
                    } else {
                        ToastUtils.showLong(apiResult.message);
                    }
                } else {
                    ToastUtils.showLong("调起支付失败");
                }
            }
        }) {
            @Override
            public Call<ApiResult<String>> createCall() {
                // agentType and payAmount are read when the call is built, so the tier checked at
                // click time is the one charged. For example rb_1980 gives payAgent(2, "1980.0").
                Call<ApiResult<String>> request=ApiClient.get().appNetService().payAgent(agentType, String.valueOf(payAmount));
                return request;
            }
        }.show();
    }

    private void payWithAlipay(final String payInfo) {
        UserManager.setPayType(payType);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(ApplyAgentNewVersion.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);
                // Code 1 is the only message handler acts on; the raw result map travels as
                // msg.obj.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // payV2 runs on a new thread rather than the main thread. Its result reaches the UI only
        // through handler.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" closes the screen, and finish is posted so it runs after this
                    // message has been handled. "8000" and "6001" get their own toasts, and any
                    // other status, including null, is reported as a failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShort("支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showShort("取消支付");
                        } else {
                            ToastUtils.showShort("支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
