/*
 * Butter Knife binding for SPChooseLogisticActivity that finds the logistics ListView by id and
 * stores it in the activity's listView field. unbind clears that field and throws if the binding
 * was already cleared.
 */
package com.dorromex.jjfans.ui.shop.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorromex.jjfans.R;

public class SPChooseLogisticActivity_ViewBinding implements Unbinder {
  private SPChooseLogisticActivity target;

  @UiThread
  public SPChooseLogisticActivity_ViewBinding(SPChooseLogisticActivity target) {
    // Uses the decor view, so it works only after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SPChooseLogisticActivity_ViewBinding(SPChooseLogisticActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.order_choose_logistic_listv, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SPChooseLogisticActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
