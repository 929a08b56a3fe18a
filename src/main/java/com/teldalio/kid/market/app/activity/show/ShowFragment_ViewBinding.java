/*
 * Binds ShowFragment's tab strip and pager, and routes taps on the add-show button to its onClick.
 * It has only the constructor that takes an explicit source view, so the caller must pass the
 * fragment's inflated root. unbind clears both fields and the listener, and throws if called
 * twice.
 */
package com.teldalio.kid.market.app.activity.show;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShowFragment_ViewBinding implements Unbinder {
  public ShowFragment target;

  public View addShowView;

  @UiThread
  public ShowFragment_ViewBinding(final ShowFragment target, View source) {
    this.target = target;

    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
    target.rvShowFragments = Utils.findRequiredViewAsType(source, R.id.rv_show_fragments, "field 'rvShowFragments'", ViewPager.class);
    // The button's view is kept only in this binding, not on the fragment.
    addShowView = Utils.findRequiredView(source, R.id.iv_add_show, "method 'onClick'");
    addShowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagertab = null;
    target.rvShowFragments = null;

    // Removing the listener drops the button's reference to the fragment.
    addShowView.setOnClickListener(null);
    addShowView = null;
  }
}
