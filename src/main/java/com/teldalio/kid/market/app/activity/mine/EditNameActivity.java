/*
 * Runs the real-name verification screen: the user enters a name and an ID card number, and save
 * submits them through editUserName. Text watchers on both fields gray out or highlight the save
 * button, while onViewClicked repeats the checks with toasts before calling submitRealName. On a
 * successful reply the cached account gets the name and a real-name flag of "1", the screen
 * finishes, and a NickEditEvent carrying the name is posted. pendingCall is cancelled when the
 * user saves again and in onDestroy.
 */
package com.teldalio.kid.market.app.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.AccountModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.blankj.utilcode.util.ToastUtils;

import app.remote.ApiClient;

import app.event.NickEditEvent;

import app.util.UserManager;

import app.util.ActivityStack;
import app.util.RegexUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * description：身份认证界面
 */
public class EditNameActivity extends BaseActivity {

    @BindView(R.id.et_nick)
    public EditText etNick;
    @BindView(R.id.et_id_card)
    public EditText etIdCard;
    @BindView(R.id.btn_save)
    public Button btnSave;
    /**
     * Most recent request, kept so that a repeated save or leaving the screen can cancel it.
     */
    public Call<ApiResult<String>> pendingCall;
    public boolean submitted;
    public String name;
    public String idCard;

    /**
     * Cancelling the previous call means only the latest submission's reply is acted on; a
     * cancelled call ends in onFailure, which is empty.
     */
    private void submitRealName(final String name, String idCard) {
        if (pendingCall != null && !pendingCall.isCanceled())
            pendingCall.cancel();
        pendingCall = ApiClient.get().appNetService().editUserName(name, idCard);
        pendingCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> body = response.body();
                // A reply without a body, such as one with an HTTP error status, does nothing and
                // the user sees no message.
                if (body != null) {
                    ToastUtils.showShort(body.message);
                    if (body.success) {
                        AccountModel accountModel = UserManager.getAccountModel();
                        if (accountModel != null) {
                            accountModel.setUsername(name);
                            accountModel.setFIsRealNameAuth("1");
                        }
                        UserManager.setAccountModel(accountModel);
                        finish();
                        submitted = true;
                        // The field name equals the name argument here, because onViewClicked sets
                        // it just before submitting; EditInfoActivity's subscriber shows it in its
                        // nickname label.
                        EventBus.getDefault().post(new NickEditEvent(EditNameActivity.this.name));
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {

            }
        });

    }

    public static void start(Context context) {
        Intent starter = new Intent(context, EditNameActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "EditNickActivity");
        initToolbar();
        setTitle("身份认证");
        etNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                if (!TextUtils.isEmpty(str)) {
                    String idCardStr = etIdCard.getText().toString().trim();
                    if (!TextUtils.isEmpty(idCardStr)&&RegexUtils.verifyID(idCardStr))
                        btnSave.setBackgroundResource(R.drawable.btn_bg_common_22);
                    else
                        btnSave.setBackgroundResource(R.drawable.btn_gray);
                } else
                    btnSave.setBackgroundResource(R.drawable.btn_gray);
            }
        });

        etIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                if (!TextUtils.isEmpty(str)&&RegexUtils.verifyID(str)){
                    String nickStr = etNick.getText().toString().trim();
                    if (TextUtils.isEmpty(nickStr))
                        btnSave.setBackgroundResource(R.drawable.btn_gray);
                    else
                        btnSave.setBackgroundResource(R.drawable.btn_bg_common_22);
                }else
                    btnSave.setBackgroundResource(R.drawable.btn_gray);

            }
        });
    }


    @Override
    public void onDestroy() {
        if (pendingCall != null && !pendingCall.isCanceled())
            pendingCall.cancel();
        super.onDestroy();
    }

    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        name = etNick.getText().toString().trim();
        idCard = etIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("真实姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showShort("身份证号码不能为空");
            return;
        }
        if (!RegexUtils.verifyID(idCard)) {
            ToastUtils.showShort("身份证号码不正确");
            return;
        }
        submitRealName(name, idCard);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_name;
    }

}
