/*
 * Connects ReturnRecordNewActivity to its layout: looks up the list and search box by id into the
 * activity's fields, and sends clicks on the search button to btnClick. unbind undoes this and can
 * run only once.
 */
package com.teldalio.kid.market.app.activity.mine;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReturnRecordNewActivity_ViewBinding implements Unbinder {
  public ReturnRecordNewActivity target;

  public View targetView;

  @UiThread
  public ReturnRecordNewActivity_ViewBinding(ReturnRecordNewActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnRecordNewActivity_ViewBinding(final ReturnRecordNewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", RecyclerView.class);
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'btnClick'");
    targetView = view;
    // The debouncing listener drops a repeated click that arrives before the first one is handled,
    // so one tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnRecordNewActivity target = this.target;
    // A second unbind throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.etSearchKey = null;

    // Removing the listener drops its reference to the activity.
    targetView.setOnClickListener(null);
    targetView = null;
  }
}
