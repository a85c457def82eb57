/*
 * Finds the required ListView by id in a root view and stores it in SPProductShowListActivity's
 * productListv field; unbind nulls that field and fails if called twice. The one-argument
 * constructor searches the activity window's decor view, so the layout must be set first.
 */
package com.dorromex.jjfans.ui.shop.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorromex.jjfans.R;

public class SPProductShowListActivity_ViewBinding implements Unbinder {
  private SPProductShowListActivity target;

  @UiThread
  public SPProductShowListActivity_ViewBinding(SPProductShowListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SPProductShowListActivity_ViewBinding(SPProductShowListActivity target, View source) {
    this.target = target;

    target.productListv = Utils.findRequiredViewAsType(source, R.id.product_listv, "field 'productListv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SPProductShowListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productListv = null;
  }
}
