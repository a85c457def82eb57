/*
 * Looks up the views of a PackageCommodity screen by resource id, stores them in the activity's
 * fields and routes clicks on four of them to its onClick. The constructor does every lookup at
 * once, and each lookup is required, so a missing or wrongly typed view fails at construction
 * rather than later. unbind undoes both halves by clearing the fields and detaching the listeners,
 * and it can run only once per binding.
 */
package com.dorromex.jjfans.ui.shop.shopcommod;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.jjfans.R;

public class PackageCommodity_ViewBinding implements Unbinder {
  private PackageCommodity target;

  /**
   * Holds the close icon after binding so unbind can remove its click listener; the other three
   * view fields below do the same for the minus, plus and close buttons.
   */
  private View view2131689851;

  private View view2131689856;

  private View view2131689858;

  private View view2131689754;

  @UiThread
  public PackageCommodity_ViewBinding(PackageCommodity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // layout; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageCommodity_ViewBinding(final PackageCommodity target, View source) {
    this.target = target;

    View view;
    target.mImage = Utils.findRequiredViewAsType(source, R.id.m_image, "field 'mImage'", ImageView.class);
    target.mWareInfo = Utils.findRequiredViewAsType(source, R.id.m_ware_info, "field 'mWareInfo'", TextView.class);
    // The raw view is fetched first and cast separately so the untyped reference can be kept for
    // unbind; if the id is missing, the error message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.m_close_icon, "field 'mCloseIcon' and method 'onClick'");
    target.mCloseIcon = Utils.castView(view, R.id.m_close_icon, "field 'mCloseIcon'", ImageView.class);
    view2131689851 = view;
    // The debouncing listener drops repeated taps that come in quick succession, so one press
    // reaches target.onClick once; all four click views share that single onClick, which must tell
    // them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mJpPrice = Utils.findRequiredViewAsType(source, R.id.m_jp_price, "field 'mJpPrice'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.m_price, "field 'mPrice'", TextView.class);
    target.llIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_introduce, "field 'llIntroduce'", LinearLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cart_minus_btn, "field 'cartMinusBtn' and method 'onClick'");
    target.cartMinusBtn = Utils.castView(view, R.id.cart_minus_btn, "field 'cartMinusBtn'", Button.class);
    view2131689856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cartCountDtxtv = Utils.findRequiredViewAsType(source, R.id.cart_count_dtxtv, "field 'cartCountDtxtv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cart_plus_btn, "field 'cartPlusBtn' and method 'onClick'");
    target.cartPlusBtn = Utils.castView(view, R.id.cart_plus_btn, "field 'cartPlusBtn'", Button.class);
    view2131689858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPostage = Utils.findRequiredViewAsType(source, R.id.m_postage, "field 'mPostage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_close, "field 'mClose' and method 'onClick'");
    target.mClose = Utils.castView(view, R.id.m_close, "field 'mClose'", Button.class);
    view2131689754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlBj = Utils.findRequiredViewAsType(source, R.id.m_ll_bj, "field 'mLlBj'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageCommodity target = this.target;
    // A second call throws here, because target is set to null just below, before anything else is
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mWareInfo = null;
    target.mCloseIcon = null;
    target.mJpPrice = null;
    target.mPrice = null;
    target.llIntroduce = null;
    target.lv = null;
    target.cartMinusBtn = null;
    target.cartCountDtxtv = null;
    target.cartPlusBtn = null;
    target.mPostage = null;
    target.mClose = null;
    target.mLlBj = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener; clearing the field afterwards leaves the binding holding no views.
    view2131689851.setOnClickListener(null);
    view2131689851 = null;
    view2131689856.setOnClickListener(null);
    view2131689856 = null;
    view2131689858.setOnClickListener(null);
    view2131689858 = null;
    view2131689754.setOnClickListener(null);
    view2131689754 = null;
  }
}
