/*
 * Connects EditInfoActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required id in the source view and casts it into the target's field.
 * It also wires the avatar, nickname and back views to onViewClicked, and unbind reverses all of
 * it and may run only once.
 */
package com.teldalio.kid.market.app.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditInfoActivity_ViewBinding implements Unbinder {
  public EditInfoActivity target;

  public View viewUserIcon;

  public View viewEditNick;

  public View viewBack;

  @UiThread
  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run, as
    // it does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.user_icon, "field 'userIcon' and method 'onViewClicked'");
    target.userIcon = Utils.castView(view, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    viewUserIcon = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not open two
    // popups or two editors.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_nick, "field 'tvEditNick' and method 'onViewClicked'");
    target.tvEditNick = Utils.castView(view, R.id.tv_edit_nick, "field 'tvEditNick'", TextView.class);
    viewEditNick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.viewTopStatusbar = Utils.findRequiredView(source, R.id.view_top_statusbar, "field 'viewTopStatusbar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInfoActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws rather than silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.tvEditNick = null;
    target.ivBack = null;
    target.toolbarTitle = null;
    target.viewTopStatusbar = null;

    // Clearing the listeners drops the anonymous listeners' reference to the activity, which they
    // captured as target.
    viewUserIcon.setOnClickListener(null);
    viewUserIcon = null;
    viewEditNick.setOnClickListener(null);
    viewEditNick = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
