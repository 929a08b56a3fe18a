/*
 * Shows one message's title, date and content, and only for a logged-in user; otherwise it opens
 * the login screen and finishes. A model passed in the intent is shown at once and then reloaded
 * from the server by its ID. Without a model, the message is fetched by the EXTRA_ID string extra.
 * A successful response replaces the message and refills the views, while failures are ignored and
 * leave the current display. Only one request is tracked, and it is cancelled on destroy.
 */
package com.teldalio.kid.market.app.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.account.LoginActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.MessageModel;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import app.util.ActivityStack;

import app.remote.ApiClient;

import app.util.UserManager;

public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.iv_img)
    public CircleImageView ivImg;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    public Call<ApiResult<MessageModel>> call;
    public MessageModel message;

    /**
     * The model goes in as an extra under EXTRA_MODEL, and init reads it back with
     * getSerializableExtra.
     */
    public static void start(Context context, MessageModel model) {
        Intent starter = new Intent(context, MessageDetailActivity.class);
        starter.putExtra("EXTRA_MODEL", model);
        context.startActivity(starter);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "MessageDetailActivity");
        initToolbar();
        setTitle("消息通知");
        message = (MessageModel) getIntent().getSerializableExtra("EXTRA_MODEL");
        if (UserManager.isLogined()) {
            if (message != null) {//不为空
                fillViews();
                // The server's copy refreshes the views and marks the message read.
                getMessageGet(message.getFMsgID());
            } else {//请求接口
                // With no ID extra, id is null, and String.valueOf then sends the text "null".
                getMessageGet(getIntent().getStringExtra("EXTRA_ID"));
            }
        } else {
            LoginActivity.start(MessageDetailActivity.this);
            MessageDetailActivity.this.finish();
        }
    }

    private void fillViews() {
        tvName.setText(message.getFMsgTitle());
        String date = message.getFDatetime();
        tvDate.setText(date);
        String fmsginviteTime = message.getFInviteTime();
        // The message content, phone and invite time go on separate lines. String concatenation
        // prints any null part as "null".
        tvContent.setText(message.getFMsgContent() + "\n" + "手机号：" + message.getFPhone() + "\n邀请时间：" + fmsginviteTime);
    }

    public void getMessageGet(String id) {
        // Cancelling the earlier call keeps a late response from overwriting newer data.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        call = ApiClient.get().appNetService().getMessageGet(
                String.valueOf(id));
        call.enqueue(new Callback<ApiResult<MessageModel>>() {
            @Override
            public void onResponse(Call<ApiResult<MessageModel>> call, Response<ApiResult<MessageModel>> response) {
                ApiResult<MessageModel> body = response.body();
                // Only a successful body with a non-null result updates the screen. Anything else
                // leaves the current views unchanged.
                if (body != null && body.success) {
                    message = body.result;
                    if (message != null) {
                        fillViews();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<MessageModel>> call, Throwable t) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void onDestroy() {
        // Cancelling here means no response updates the views after the activity is gone.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        super.onDestroy();
    }
}
