/*
 * Assigns three views of CreateLiveRoomActivity from a source view, by default the window's decor
 * view, and nulls them on unbind. findRequiredViewAsType throws if a view is missing or is not of
 * the expected type. A second unbind throws because target is cleared on the first one.
 */
package com.teldalio.kid.market.app.activity.shop.liveRoom;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

public class CreateLiveRoomActivity_ViewBinding implements Unbinder {
  public CreateLiveRoomActivity target;

  @UiThread
  public CreateLiveRoomActivity_ViewBinding(CreateLiveRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateLiveRoomActivity_ViewBinding(CreateLiveRoomActivity target, View source) {
    this.target = target;

    target.actorName = Utils.findRequiredViewAsType(source, R.id.et_actor_name, "field 'actorName'", EditText.class);
    target.actorWXID = Utils.findRequiredViewAsType(source, R.id.et_actor_wx_id, "field 'actorWXID'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateLiveRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actorName = null;
    target.actorWXID = null;
    target.toolbar = null;
  }
}
