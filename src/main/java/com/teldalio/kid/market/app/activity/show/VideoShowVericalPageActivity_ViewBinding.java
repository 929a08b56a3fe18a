/*
 * Fills the activity's refresh layout and RecyclerView fields from its view tree and clears them
 * again on unbind. The one-argument constructor searches the window's decor view. Both lookups use
 * findRequiredViewAsType, which fails with the quoted field name when a view is missing or has the
 * wrong type.
 */
package com.teldalio.kid.market.app.activity.show;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;

import butterknife.internal.Utils;

public class VideoShowVericalPageActivity_ViewBinding implements Unbinder {
  private VideoShowVericalPageActivity target;

  @UiThread
  public VideoShowVericalPageActivity_ViewBinding(VideoShowVericalPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoShowVericalPageActivity_ViewBinding(VideoShowVericalPageActivity target, View source) {
    this.target = target;

    target.showVideoListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_show_video_list_refresh_layout, "field 'showVideoListRefreshLayout'", SmartRefreshLayout.class);
    target.videoShowList = Utils.findRequiredViewAsType(source, R.id.rv_video_show_list, "field 'videoShowList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoShowVericalPageActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showVideoListRefreshLayout = null;
    target.videoShowList = null;
  }
}
