/*
 * Binds MyStockActivity's list and search field by id and routes clicks on the search view to its
 * btnClick method, undoing both on unbind.
 */
package com.teldalio.kid.market.app.activity.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.kid.market.app.R;

public class MyStockActivity_ViewBinding implements Unbinder {
  public MyStockActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  public View tvSearchView;

  @UiThread
  public MyStockActivity_ViewBinding(MyStockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStockActivity_ViewBinding(final MyStockActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", RecyclerView.class);
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_search, "method 'btnClick'");
    tvSearchView = view;
    // The debouncing listener drops clicks that arrive right after another one, so quick repeated
    // taps call btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStockActivity target = this.target;
    // Unbind may run only once; target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.etSearchKey = null;

    // Removing the listener drops the reference to the activity held by the anonymous listener.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
