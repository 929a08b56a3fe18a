/*
 * Lets a user leave a phone number for a callback. When the stored account has a related user's
 * mobile, it also shows that contact with an avatar and lets the user call them. init reads the
 * account once into a field that the call dialog uses later. The save button validates the typed
 * number and hands it to advisorySaveOrUpdate, which posts it as JSON and keeps the latest request
 * in advisoryCall. The call path asks for CALL_PHONE from inside a confirmation dialog and dials
 * only when it is granted. A successful save shows a dialog whose confirm button closes the
 * screen.
 */
package com.teldalio.kid.market.app.activity.shop.contact;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.AccountModel;
import com.teldalio.kid.market.app.utils.popuwindow.CenterTwoBtnPop;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.util.PermissionCallback;
import com.tbruyelle.rxpermissions2.Permission;

import com.lxj.xpopup.XPopup;

import app.util.UserManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.google.gson.Gson;

import app.util.RegexUtils;

public class ContactActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, ContactActivity.class);
        context.startActivity(starter);
    }


    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.btn_save)
    public TextView btnSave;
    @BindView(R.id.civ_avatar)
    public CircleImageView civAvatar;
    @BindView(R.id.tv_mobile)
    public TextView tvMobile;
    @BindView(R.id.tv_lxndtjr)
    public TextView tvLxndtjr;
    /**
     * Read once in init and may be null when no account is stored. Later clicks use this snapshot
     * rather than reading UserManager again.
     */
    public AccountModel account;
    /**
     * Latest advisory request; a new save cancels it before replacing it.
     */
    public Call<ApiResult<String>> advisoryCall;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("联系我们");
        account = UserManager.getAccountModel();
        // With no stored account, the avatar, mobile and label views keep whatever visibility the
        // layout gives them.
        if (account != null) {
            String relUserMobile = account.getRelUserMobile();
            // The avatar, mobile and label are shown together only when a related mobile exists.
            // With an empty or null mobile, all three are hidden.
            if (!TextUtils.isEmpty(relUserMobile)) {
                tvMobile.setText(relUserMobile);
                tvMobile.setVisibility(View.VISIBLE);
                civAvatar.setVisibility(View.VISIBLE);
                tvLxndtjr.setVisibility(View.VISIBLE);
                RequestOptions requestOptions = new RequestOptions();
                //加载失败时显示默认头像
                requestOptions.error(R.drawable.img_default_head);
                Glide.with(this)
                        .load(account.getRelUserNameAvatar())
                        .apply(requestOptions)
                        .into(civAvatar);
            } else {
                tvMobile.setVisibility(View.GONE);
                civAvatar.setVisibility(View.GONE);
                tvLxndtjr.setVisibility(View.GONE);
            }
        }
    }


    @OnClick({R.id.btn_save, R.id.tv_mobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mobile:
                // account is only set in init; a null here means no call dialog is offered.
                if (account == null) {
                    return;
                }
                // The dialog text names the related user and repeats the mobile. Outside touches
                // and Back are both turned off, so only its buttons or the permission outcome
                // close it.
                callDialog = XPopup.get(ContactActivity.this)
                        .asCustom(new CenterTwoBtnPop(ContactActivity.this, "拨打电话给：" + account.getRelUserName() + "\n手机号为：" + account.getRelUserMobile(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Every permission outcome dismisses the dialog, so it never stays
                                // open after the request returns. Only the granted outcome dials.
                                requirePermissions(new PermissionCallback() {

                                    /**
                                     * 授权成功后回调。
                                     */
                                    @Override
                                    @SuppressLint("MissingPermission")
                                    public void granted(Permission result) {
                                        callDialog.dismiss();
                                        // The missing-permission lint is suppressed because this
                                        // line runs only in the granted callback.
                                        PhoneUtils.call(account.getRelUserMobile());
                                    }

                                    /**
                                     * 授权失败后回调。
                                     */
                                    @Override
                                    public void refused(Permission result) {
                                        callDialog.dismiss();
                                    }

                                    /**
                                     * 需要运行时权限提示时回调。
                                     */
                                    @Override
                                    public void shouldShowRequestPermissionRationale(Permission result) {
                                        callDialog.dismiss();
                                    }
                                }, Manifest.permission.CALL_PHONE);
                            }
                        })).dismissOnTouchOutside(false);
                callDialog.dismissOnBackPressed(false);
                callDialog.show();
                break;
            case R.id.btn_save:
                // Trimmed before checking, so a number with surrounding spaces is sent without
                // them, and input of only spaces counts as empty.
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(R.string.toast_mobile_empty);
                    return;
                }
                // Empty and rejected input each show their own toast and return before any request
                // is built.
                if (!RegexUtils.isPhoneNumber(phone)) {
                    ToastUtils.showShort(R.string.toast_mobile_error);
                    return;
                }
                // advisorySaveOrUpdate serializes this object to JSON with Gson, so the body
                // carries the number under the name fMobile.
                ContactActivity.AdvisoryRequest advisoryRequest = new AdvisoryRequest();
                advisoryRequest.setfMobile(phone);
                advisorySaveOrUpdate(advisoryRequest);

                break;
        }
    }

    /**
     * 咨询保存
     */
    public void advisorySaveOrUpdate(AdvisoryRequest request) {
        // A pending earlier request is cancelled before the field is replaced, so repeated taps
        // leave only the newest request running.
        if (advisoryCall != null && !advisoryCall.isCanceled()) {
            advisoryCall.cancel();
        }
        String json = new Gson().toJson(request);
        // The JSON string goes out as the request body with an application/json media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        advisoryCall = app.remote.ApiClient.get().appNetService().advisorySaveOrUpdate(body);
        advisoryCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                // Retrofit gives a null body for a non-2xx status, and this case does nothing
                // visible.
                ApiResult<String> rsp = response.body();
                if (rsp != null) {
                    // A success flag opens the confirmation dialog. Otherwise the server's message
                    // is shown as a toast.
                    if (rsp.success) {
                        popupDialog = XPopup.get(ContactActivity.this)
                                .asCustom(new CenterTwoBtnPop(ContactActivity.this, "感谢您的支持，客服将会在72小时内与您联系", "取消", "确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Dismisses before finishing so the popup is not left
                                        // attached to a closing activity.
                                        popupDialog.dismiss();
                                        finish();
                                    }
                                }));
                        popupDialog.show();
                    } else {
                        ToastUtils.showShort(rsp.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
            }
        });
    }

    /**
     * Kept in fields so the anonymous listeners can dismiss the same dialog instance that contains
     * them.
     */
    public XPopup popupDialog;
    public XPopup callDialog;

    /**
     * Request payload that advisorySaveOrUpdate serializes into the JSON body.
     */
    public class AdvisoryRequest {
        /**
         * 手机号
         */
        public String fMobile;

        public String getfMobile() {
            return fMobile;
        }

        public void setfMobile(String fMobile) {
            this.fMobile = fMobile;
        }
    }
}
