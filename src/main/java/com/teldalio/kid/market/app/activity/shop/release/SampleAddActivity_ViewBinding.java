/*
 * Binds the views of the sample-add screen to the fields of a SampleAddActivity and wires four of
 * them to that activity's click handler. The constructor looks up each view by resource id in the
 * source view, casts it and stores it on the target. For the release, back, take-photo and delete
 * views it also keeps the view in a field of its own and attaches a debouncing listener that
 * forwards the click to target.onViewClicked. unbind reverses all of this: it nulls every field it
 * set and detaches the four listeners, and it may be called only once.
 */
package com.teldalio.kid.market.app.activity.shop.release;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teldalio.kid.market.app.R;

/**
 * Holds the target plus the four clickable views, so that unbind can reach them again after
 * construction.
 */
public class SampleAddActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value marks this binding as
   * already released.
   */
  public SampleAddActivity target;

  /**
   * Kept as a plain View even though the target's field is typed, because unbind only needs it to
   * call setOnClickListener(null).
   */
  public View viewRelease;

  public View viewBack;

  public View viewTakePhoto;

  public View viewDelete;

  /**
   * Uses the activity's window decor view as the search root, so every id below must exist
   * somewhere in the activity's inflated layout.
   */
  @UiThread
  public SampleAddActivity_ViewBinding(SampleAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SampleAddActivity_ViewBinding(final SampleAddActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the type check in one call; it is used for views
    // that need no listener.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    View view;
    // Views that also get a listener are found untyped first, so the same reference can be cast
    // for the field and also kept in viewRelease.
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onViewClicked'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    viewRelease = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's debounce
    // window resets, so a double tap on release reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a bare View with no cast, so any view class in the layout satisfies this field.
    target.viewTopStatusbar = Utils.findRequiredView(source, R.id.view_top_statusbar, "field 'viewTopStatusbar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rightAction = Utils.findRequiredViewAsType(source, R.id.right_action, "field 'rightAction'", TextView.class);
    target.ivRightAction = Utils.findRequiredViewAsType(source, R.id.iv_right_action, "field 'ivRightAction'", ImageView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", LinearLayout.class);
    target.tvYcName = Utils.findRequiredViewAsType(source, R.id.tv_yc_name, "field 'tvYcName'", TextView.class);
    target.etYc = Utils.findRequiredViewAsType(source, R.id.et_yc, "field 'etYc'", EditText.class);
    target.rlYc = Utils.findRequiredViewAsType(source, R.id.rl_yc, "field 'rlYc'", RelativeLayout.class);
    target.tvXcName = Utils.findRequiredViewAsType(source, R.id.tv_xc_name, "field 'tvXcName'", TextView.class);
    target.etXc = Utils.findRequiredViewAsType(source, R.id.et_xc, "field 'etXc'", EditText.class);
    target.rlXc = Utils.findRequiredViewAsType(source, R.id.rl_xc, "field 'rlXc'", RelativeLayout.class);
    target.etSize = Utils.findRequiredViewAsType(source, R.id.et_size, "field 'etSize'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.tvXwName = Utils.findRequiredViewAsType(source, R.id.tv_xw_name, "field 'tvXwName'", TextView.class);
    target.etXw = Utils.findRequiredViewAsType(source, R.id.et_xw, "field 'etXw'", EditText.class);
    target.rlXw = Utils.findRequiredViewAsType(source, R.id.rl_xw, "field 'rlXw'", RelativeLayout.class);
    target.etColor = Utils.findRequiredViewAsType(source, R.id.et_color, "field 'etColor'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    // The main photo view must be a RoundedImageView; castView rejects any other class.
    view = Utils.findRequiredView(source, R.id.iv_take_photo_main, "field 'ivTakePhotoMain' and method 'onViewClicked'");
    target.ivTakePhotoMain = Utils.castView(view, R.id.iv_take_photo_main, "field 'ivTakePhotoMain'", RoundedImageView.class);
    viewTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ContentLoadingProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the RecyclerView itself is bound here; its adapter and contents are left entirely to
    // the activity.
    target.recyclerViewImg = Utils.findRequiredViewAsType(source, R.id.recycler_view_img, "field 'recyclerViewImg'", RecyclerView.class);
    target.tvKcName = Utils.findRequiredViewAsType(source, R.id.tv_kc_name, "field 'tvKcName'", TextView.class);
    target.etKc = Utils.findRequiredViewAsType(source, R.id.et_kc, "field 'etKc'", EditText.class);
    target.rlKc = Utils.findRequiredViewAsType(source, R.id.rl_kc, "field 'rlKc'", RelativeLayout.class);
    target.tvDsName = Utils.findRequiredViewAsType(source, R.id.tv_ds_name, "field 'tvDsName'", TextView.class);
    target.etDs = Utils.findRequiredViewAsType(source, R.id.et_ds, "field 'etDs'", EditText.class);
    target.rlDs = Utils.findRequiredViewAsType(source, R.id.rl_ds, "field 'rlDs'", RelativeLayout.class);
    target.tvTwName = Utils.findRequiredViewAsType(source, R.id.tv_tw_name, "field 'tvTwName'", TextView.class);
    target.etTw = Utils.findRequiredViewAsType(source, R.id.et_tw, "field 'etTw'", EditText.class);
    target.etMatName = Utils.findRequiredViewAsType(source, R.id.et_mat_name, "field 'etMatName'", EditText.class);
    target.etMatCode = Utils.findRequiredViewAsType(source, R.id.et_mat_code, "field 'etMatCode'", EditText.class);
    target.rlTw = Utils.findRequiredViewAsType(source, R.id.rl_tw, "field 'rlTw'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SampleAddActivity target = this.target;
    // Reading and clearing target before any other work makes a second call throw instead of
    // running into null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops them from holding views after the layout is torn
    // down.
    target.etRemark = null;
    target.tvRelease = null;
    target.viewTopStatusbar = null;
    target.ivBack = null;
    target.toolbarTitle = null;
    target.rightAction = null;
    target.ivRightAction = null;
    target.rlToolbar = null;
    target.tvYcName = null;
    target.etYc = null;
    target.rlYc = null;
    target.tvXcName = null;
    target.etXc = null;
    target.rlXc = null;
    target.etSize = null;
    target.etMobile = null;
    target.tvXwName = null;
    target.etXw = null;
    target.rlXw = null;
    target.etColor = null;
    target.etPrice = null;
    target.ivTakePhotoMain = null;
    target.progress = null;
    target.ivDelete = null;
    target.recyclerViewImg = null;
    target.tvKcName = null;
    target.etKc = null;
    target.rlKc = null;
    target.tvDsName = null;
    target.etDs = null;
    target.rlDs = null;
    target.tvTwName = null;
    target.etTw = null;
    target.etMatName = null;
    target.etMatCode = null;
    target.rlTw = null;

    // Listener removal comes last and needs the four view fields to still be non-null, which holds
    // only after a completed constructor.
    viewRelease.setOnClickListener(null);
    viewRelease = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
