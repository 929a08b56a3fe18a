/*
 * Binds the fragment's RecyclerView field from a view hierarchy and clears it again. The
 * constructor looks up rc_code_segment_list under source and throws if it is missing or is not a
 * RecyclerView. unbind nulls the field and throws on a second call, because the first call clears
 * target.
 */
package com.teldalio.kid.market.app.activity.category.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

public class CodeSegmentFragment_ViewBinding implements Unbinder {
  public CodeSegmentFragment target;

  @UiThread
  public CodeSegmentFragment_ViewBinding(CodeSegmentFragment target, View source) {
    this.target = target;

    target.rcCodeSegmentList = Utils.findRequiredViewAsType(source, R.id.rc_code_segment_list, "field 'rcCodeSegmentList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeSegmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcCodeSegmentList = null;
  }
}
