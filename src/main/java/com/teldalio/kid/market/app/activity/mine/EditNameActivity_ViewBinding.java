/*
 * Binds EditNameActivity's two text fields and its save button from the layout, and routes save
 * clicks to onViewClicked through a debouncing listener. unbind nulls the fields, detaches the
 * listener and throws if it is called a second time.
 */
package com.teldalio.kid.market.app.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditNameActivity_ViewBinding implements Unbinder {
  public EditNameActivity target;

  public View viewSave;

  @UiThread
  public EditNameActivity_ViewBinding(EditNameActivity target) {
    // The decor view is the lookup root, so the content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
    this.target = target;

    View view;
    target.etNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'etNick'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewSave = view;
    // Debouncing drops quick repeat taps, which together with the cancel in submitRealName limits
    // duplicate submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNick = null;
    target.etIdCard = null;
    target.btnSave = null;

    // Detaching the listener releases its captured reference to the activity.
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
