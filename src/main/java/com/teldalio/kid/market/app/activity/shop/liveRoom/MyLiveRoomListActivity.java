/*
 * Lists the user's live rooms. A pull-to-refresh, also run once automatically at the end of init,
 * fetches the list through ApiRequestDialog and passes it to LiveRoomAdapter. Tapping a room opens
 * it through WxLauncher by room id. The empty view offers to create a room, which closes this
 * screen first. Result codes are handled as in CreateLiveRoomActivity: 200 shows data, other codes
 * toast the server's msg, and codes above 400 also open login.
 */
package com.teldalio.kid.market.app.activity.shop.liveRoom;

import app.adapter.LiveRoomAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.account.LoginActivity;
import com.teldalio.kid.market.app.api.WXApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.LiveRoomData;

import app.cart.decoration.LeftRightBottomSpaceDecoration;

import java.util.List;

import com.blankj.utilcode.util.ToastUtils;

import app.remote.ApiClient;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ApiRequestDialog;
import app.util.DpUtils;
import app.util.WxLauncher;

public class MyLiveRoomListActivity extends BaseActivity {

    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.srl_live_room_refresh_layout) public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_live_room_list) public RecyclerView roomList;

    public LiveRoomAdapter roomAdapter;

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                refreshRooms();
                // The indicator is dismissed after 1000 ms whenever the request finishes, because
                // this runs right after the request starts.
                refreshLayout.finishRefresh(1000);
            }
        });

        roomList.setLayoutManager(new LinearLayoutManager(this));
        // Spacing of 10 dp is converted to pixels for the current screen density.
        roomList.addItemDecoration(new LeftRightBottomSpaceDecoration(DpUtils.dipToPixel(this, 10.0F)));

        roomAdapter = new LiveRoomAdapter();
        roomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are RoomInfoVOSBean objects from the list given to setNewData. The numeric
                // room id is passed on as a string.
                LiveRoomData.RoomInfoVOSBean item = (LiveRoomData.RoomInfoVOSBean) adapter.getItem(position);
                WxLauncher.wx_myLiveRoom(view.getContext(), String.valueOf(item.getRoomId()));
            }
        });
        roomList.setAdapter(roomAdapter);

        View emptyView = initEmptyView(roomList, R.mipmap.empty_show
                , "当前没有直播间", "快去创建直播间吧"
                , "去创建直播间", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                        WxLauncher.wx_createLiveRoom(view.getContext());
                    }
                });
        // The adapter shows this view whenever its data list is empty, including after a refresh
        // that returns no rooms.
        roomAdapter.setEmptyView(emptyView);
        // The first load goes through the same onRefresh path as a manual pull.
        refreshLayout.autoRefresh();
    }

    private void refreshRooms() {
        new ApiRequestDialog<WXApiResult<LiveRoomData>>(this,new Callback<WXApiResult<LiveRoomData>>() {
            @Override
            public void onResponse(Call<WXApiResult<LiveRoomData>> call, Response<WXApiResult<LiveRoomData>> response) {
                WXApiResult<LiveRoomData> body = response.body();
                // body() is null for unsuccessful HTTP responses
                LiveRoomData data = body != null ? body.data : null;
                // A missing body, or a 200 response without data, shows the generic failure message.
                // Code checks apply whenever a body is present.
                if (body != null && (data != null || body.code != 200)) {
                    // When the code is 200, the check above ensures data is non-null here.
                    if (body.code == 200) {
                        List<LiveRoomData.RoomInfoVOSBean> roomInfoVOS = data.getRoomInfoVOS();
                        roomAdapter.setNewData(roomInfoVOS);
                    } else {
                        ToastUtils.showLong(body.msg);
                        if(body.code > 400){
                            LoginActivity.start(MyLiveRoomListActivity.this, LoginActivity.TYPE_MAIN);
                        }
                    }
                }else {
                    ToastUtils.showLong("获取直播间数据失败");
                }
            }

            @Override
            public void onFailure(Call<WXApiResult<LiveRoomData>> call, Throwable t) {
                // Network or conversion failures show the exception's message.
                ToastUtils.showLong(t.getMessage());
            }
        }) {
            @Override
            public Call<WXApiResult<LiveRoomData>> createCall() {
                return ApiClient.get().wxApiNetService().getLiveRoomList();
            }
        }.show();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MyLiveRoomListActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_live_room_list;
    }
}
