/*
 * Binds the search box, cancel text and result list of PublishShowChooseAddressActivity from a
 * source view, and clears them in unbind. No listeners are attached here. The activity wires its
 * own listeners in init, and those fields stay null until this constructor has run.
 */
package com.teldalio.kid.market.app.activity.show;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teldalio.kid.market.app.R;

import butterknife.internal.Utils;

public class PublishShowChooseAddressActivity_ViewBinding implements Unbinder {
  public PublishShowChooseAddressActivity target;

  @UiThread
  public PublishShowChooseAddressActivity_ViewBinding(PublishShowChooseAddressActivity target) {
    // Uses the decor view as the root, so the ids must be in the activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishShowChooseAddressActivity_ViewBinding(PublishShowChooseAddressActivity target,
      View source) {
    this.target = target;

    target.searchText = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'searchText'", EditText.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'cancle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_poi_address_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishShowChooseAddressActivity target = this.target;
    // Each binding can be unbound only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchText = null;
    target.cancle = null;
    target.recyclerView = null;
  }
}
