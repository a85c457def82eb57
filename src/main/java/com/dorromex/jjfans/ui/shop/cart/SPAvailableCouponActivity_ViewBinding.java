/*
 * Butter Knife view binding for SPAvailableCouponActivity. The constructor finds the coupon list,
 * the coupon text field and three buttons in the given view tree and writes them into the
 * activity's fields. It also wires the use and check buttons to onButtonClick through debouncing
 * listeners. unbind reverses this by nulling those fields and removing both listeners, and it
 * works only once, since a second call finds target cleared and throws.
 */
package com.dorromex.jjfans.ui.shop.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.jjfans.R;

public class SPAvailableCouponActivity_ViewBinding implements Unbinder {
  private SPAvailableCouponActivity target;

  /**
   * Kept so unbind can detach the click listener set on this button.
   */
  private View viewCouponUseBtn;

  private View viewCouponCheckBtn;

  @UiThread
  public SPAvailableCouponActivity_ViewBinding(SPAvailableCouponActivity target) {
    // Binds against the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SPAvailableCouponActivity_ViewBinding(final SPAvailableCouponActivity target,
      View source) {
    this.target = target;

    View view;
    target.couponListv = Utils.findRequiredViewAsType(source, R.id.order_coupon_listv, "field 'couponListv'", ListView.class);
    // findRequiredView throws, naming the field and method, when the id is missing, rather than
    // returning null.
    view = Utils.findRequiredView(source, R.id.coupon_use_btn, "field 'useBtn' and method 'onButtonClick'");
    target.useBtn = Utils.castView(view, R.id.coupon_use_btn, "field 'useBtn'", Button.class);
    viewCouponUseBtn = view;
    // Both buttons share onButtonClick, which must tell them apart by the view passed in. The
    // debouncing listener drops a repeat click posted before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // This button gets no listener here, so its clicks are left to the activity.
    target.coupon_no_btn = Utils.findRequiredViewAsType(source, R.id.coupon_no_btn, "field 'coupon_no_btn'", Button.class);
    view = Utils.findRequiredView(source, R.id.coupon_check_btn, "field 'checkBtn' and method 'onButtonClick'");
    target.checkBtn = Utils.castView(view, R.id.coupon_check_btn, "field 'checkBtn'", Button.class);
    viewCouponCheckBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.couponEtxtv = Utils.findRequiredViewAsType(source, R.id.coupon_edtv, "field 'couponEtxtv'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SPAvailableCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the check above.
    this.target = null;

    target.couponListv = null;
    target.useBtn = null;
    target.coupon_no_btn = null;
    target.checkBtn = null;
    target.couponEtxtv = null;

    viewCouponUseBtn.setOnClickListener(null);
    viewCouponUseBtn = null;
    viewCouponCheckBtn.setOnClickListener(null);
    viewCouponCheckBtn = null;
  }
}
