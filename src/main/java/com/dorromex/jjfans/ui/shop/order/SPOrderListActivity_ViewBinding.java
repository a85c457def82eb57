/*
 * Looks up each required view of the order list screen by resource ID under one root view, stores
 * it in the matching field of the activity, and later clears those fields. The one-argument
 * constructor passes the window's decor view as the root to the two-argument one, which does every
 * lookup. unbind can succeed once only: it clears the stored target before nulling the fields, so
 * a second call throws.
 */
package com.dorromex.jjfans.ui.shop.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dorromex.jjfans.R;

public class SPOrderListActivity_ViewBinding implements Unbinder {
  private SPOrderListActivity target;

  @UiThread
  public SPOrderListActivity_ViewBinding(SPOrderListActivity target) {
    // The decor view is the window's top-level view, so every ID in the activity's content layout
    // lies under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SPOrderListActivity_ViewBinding(SPOrderListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent under the root or, for typed lookups, if the view has
    // another class; the quoted field name goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mImbnLeft = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mImbnLeft'", ImageView.class);
    target.mAll = Utils.findRequiredViewAsType(source, R.id.m_all, "field 'mAll'", TextView.class);
    // These indicator views are kept as plain View, so no class check is made.
    target.vAll = Utils.findRequiredView(source, R.id.v_all, "field 'vAll'");
    target.mUnpay = Utils.findRequiredViewAsType(source, R.id.m_unpay, "field 'mUnpay'", TextView.class);
    target.vUnpay = Utils.findRequiredView(source, R.id.v_unpay, "field 'vUnpay'");
    target.mReceipt = Utils.findRequiredViewAsType(source, R.id.m_receipt, "field 'mReceipt'", TextView.class);
    target.vReceipt = Utils.findRequiredView(source, R.id.v_receipt, "field 'vReceipt'");
    target.mShaidan = Utils.findRequiredViewAsType(source, R.id.m_shaidan, "field 'mShaidan'", TextView.class);
    target.vShandan = Utils.findRequiredView(source, R.id.v_shandan, "field 'vShandan'");
    target.orderListv = Utils.findRequiredViewAsType(source, R.id.order_listv, "field 'orderListv'", ListView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.test_list_view_frame, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SPOrderListActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views it was given.
    target.tvTitle = null;
    target.mImbnLeft = null;
    target.mAll = null;
    target.vAll = null;
    target.mUnpay = null;
    target.vUnpay = null;
    target.mReceipt = null;
    target.vReceipt = null;
    target.mShaidan = null;
    target.vShandan = null;
    target.orderListv = null;
    target.ptrClassicFrameLayout = null;
    target.tv_no_data = null;
    target.layout_no_data = null;
  }
}
