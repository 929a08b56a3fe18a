/*
 * Assigns the toolbar, refresh layout and room list of MyLiveRoomListActivity from a source view,
 * by default the window's decor view, and nulls them on unbind. findRequiredViewAsType throws if a
 * view is missing or has another type, so a layout without these ids fails at binding time. A
 * second unbind throws because target is cleared on the first one.
 */
package com.teldalio.kid.market.app.activity.shop.liveRoom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;

public class MyLiveRoomListActivity_ViewBinding implements Unbinder {
  public MyLiveRoomListActivity target;

  @UiThread
  public MyLiveRoomListActivity_ViewBinding(MyLiveRoomListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLiveRoomListActivity_ViewBinding(MyLiveRoomListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_live_room_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.roomList = Utils.findRequiredViewAsType(source, R.id.rv_live_room_list, "field 'roomList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLiveRoomListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.roomList = null;
  }
}
