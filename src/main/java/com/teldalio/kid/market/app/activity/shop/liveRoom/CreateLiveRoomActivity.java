/*
 * Screen that registers a live-stream anchor. It checks two text fields, sends the name and WeChat
 * id through ApiRequestDialog, and reacts to the result code. Toolbar navigation closes the
 * screen, and so does a successful creation. The bound fields are filled by
 * CreateLiveRoomActivity_ViewBinding.
 */
package com.teldalio.kid.market.app.activity.shop.liveRoom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.account.LoginActivity;
import com.teldalio.kid.market.app.api.WXApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.CreateLiveRoomRequestData;

import com.blankj.utilcode.util.ToastUtils;

import app.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ApiRequestDialog;

public class CreateLiveRoomActivity extends BaseActivity {

    @BindView(R.id.et_actor_name) public EditText actorName;
    @BindView(R.id.et_actor_wx_id) public EditText actorWXID;
    @BindView(R.id.toolbar) public Toolbar toolbar;

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.btn_create_live_room).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitCreateLiveRoom();
            }
        });
    }


    /**
     * Only the first empty field is reported, the name before the id. TextUtils.isEmpty checks
     * length only, so text made only of spaces passes.
     */
    private void submitCreateLiveRoom(){
        // Final so that the anonymous createCall can read them when it builds the request.
        final String name = actorName.getText().toString();
        final String wxID = actorWXID.getText().toString();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showLong("请输入真实的主播姓名");
        } else if (TextUtils.isEmpty(wxID)) {
            ToastUtils.showLong("请输入真实的主播微信号，否则无法开通直播");
        } else {
            // ApiRequestDialog gets the result callback and builds its request by calling the
            // overridden createCall.
            new ApiRequestDialog<WXApiResult>(this,new Callback<WXApiResult>() {
                @Override
                public void onResponse(Call<WXApiResult> call, Response<WXApiResult> response) {
                    WXApiResult body = response.body();
                    if(body!=null){
                        // Code 200 means success; any other code shows the server's msg. Codes
                        // above 400 also open login, so 401 opens login while 400 only shows a
                        // toast.
                        if (body.code == 200) {
                            ToastUtils.showLong("已创建主播，快去创建直播间吧！");
                            finish();
                        } else {
                            ToastUtils.showLong(body.msg);
                            if(body.code > 400){
                                LoginActivity.start(CreateLiveRoomActivity.this, LoginActivity.TYPE_MAIN);
                            }
                        }
                    }else {
                        // Retrofit gives a null body for an unsuccessful HTTP response, which
                        // lands here with a generic message.
                        ToastUtils.showLong("添加主播失败");
                    }
                }

                @Override
                public void onFailure(Call<WXApiResult> call, Throwable t) {
                }
            }) {
                @Override
                public Call<WXApiResult> createCall() {
                    CreateLiveRoomRequestData requestData = new CreateLiveRoomRequestData();
                    requestData.anchorName = name;
                    requestData.anchorWechat = wxID;
                    return ApiClient.get().wxApiNetService().createLiveRoom(requestData);
                }
            }.show();
        }
    }

    /**
     * Starts this screen from any Context with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CreateLiveRoomActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_live_room;
    }
}
