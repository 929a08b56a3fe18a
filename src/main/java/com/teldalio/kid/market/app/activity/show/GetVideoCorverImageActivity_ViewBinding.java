/*
 * Generated ButterKnife binding for the cover-picking screen. It looks up each bound view in the
 * given root, assigns it to the activity's public field, and sends taps on the confirm view to the
 * activity's onClick. unbind reverses this once, nulling the fields and removing the listener.
 */
package com.teldalio.kid.market.app.activity.show;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.teldalio.kid.market.app.R;

public class GetVideoCorverImageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public GetVideoCorverImageActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  public View confirmView;

  @UiThread
  public GetVideoCorverImageActivity_ViewBinding(GetVideoCorverImageActivity target) {
    // When no root is given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetVideoCorverImageActivity_ViewBinding(final GetVideoCorverImageActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.videoThumbView = Utils.findRequiredViewAsType(source, R.id.pv_video_cover_holder, "field 'videoThumbView'", PhotoView.class);
    target.sbVideoProgress = Utils.findRequiredViewAsType(source, R.id.skb_video_progress, "field 'sbVideoProgress'", SeekBar.class);
    target.tvVideoEndTime = Utils.findRequiredViewAsType(source, R.id.tv_video_end, "field 'tvVideoEndTime'", TextView.class);
    target.tvVideoProgress = Utils.findRequiredViewAsType(source, R.id.tv_video_pregress, "field 'tvVideoProgress'", TextView.class);
    target.rvHorizontalViewFrameList = Utils.findRequiredViewAsType(source, R.id.rv_horizontal_video_frame_list, "field 'rvHorizontalViewFrameList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm_thumb, "method 'onClick'");
    confirmView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a burst of taps
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetVideoCorverImageActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoThumbView = null;
    target.sbVideoProgress = null;
    target.tvVideoEndTime = null;
    target.tvVideoProgress = null;
    target.rvHorizontalViewFrameList = null;

    // Removing the listener drops the view's reference back to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
