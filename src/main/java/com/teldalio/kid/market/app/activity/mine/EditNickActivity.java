/*
 * Runs the nickname editor: a text watcher colours the save button, and onViewClicked checks the
 * trimmed nickname before submitNick sends it through editNick. On a successful reply the cached
 * account takes the new nickname and a real-name flag of "1", the screen finishes, and a
 * NickEditEvent is posted for EditInfoActivity. Any pending request is cancelled when the user
 * saves again and in onDestroy.
 */
package com.teldalio.kid.market.app.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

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

import androidx.core.content.ContextCompat;

import app.util.ActivityStack;

import org.greenrobot.eventbus.EventBus;

/**
 * description：编辑昵称界面
 */
public class EditNickActivity extends BaseActivity {

    @BindView(R.id.et_nick)
    public EditText etNick;
    @BindView(R.id.btn_save)
    public TextView btnSave;
    public Call<ApiResult<String>> pendingCall;
    public boolean submitted;
    public String nick;

    /**
     * 提交昵称
     */
    private void submitNick(final String nick) {
        // Only the latest submission's reply is handled; the cancelled one ends in the empty
        // onFailure.
        if (pendingCall != null && !pendingCall.isCanceled())
            pendingCall.cancel();
        pendingCall = ApiClient.get().appNetService().editNick(nick);
        pendingCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> body = response.body();
                if (body != null) {
                    ToastUtils.showShort(body.message);
                    if (body.success) {
                        AccountModel accountModel = UserManager.getAccountModel();
                        if (accountModel != null) {
                            accountModel.setNickName(nick);
                            // Once the flag is "1", EditInfoActivity no longer opens this screen
                            // when the nickname is tapped.
                            accountModel.setFIsRealNameAuth("1");
                        }
                        UserManager.setAccountModel(accountModel);
                        finish();
                        submitted = true;
                        // finish does not destroy the activity at once, and EventBus delivers this
                        // post synchronously, so EditInfoActivity updates its label before this
                        // screen closes.
                        EventBus.getDefault().post(new NickEditEvent(EditNickActivity.this.nick));
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {

            }
        });

    }

    public static void start(Context context) {
        Intent starter = new Intent(context, EditNickActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "EditNickActivity");
        initToolbar();
        setTitle("修改昵称");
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
                    btnSave.setBackgroundResource(R.drawable.btn_bg_common_22);
                    btnSave.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                } else {
                    btnSave.setBackgroundResource(R.drawable.btn_gray);
                    btnSave.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_343434));
                }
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
        nick = etNick.getText().toString().trim();
        if (TextUtils.isEmpty(nick)) {
            ToastUtils.showShort("昵称不能为空");
            return;
        }

        // The limits apply to String.length after trimming, which counts UTF-16 units: "张三" is 2
        // and passes, "a" is 1 and fails, and one emoji counts as 2.
        if (nick.length() < 2 || nick.length() > 16) {
            ToastUtils.showShort("昵称必须在2-16个字符");
            return;
        }

        submitNick(nick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_nick;
    }

}
