/*
 * Looks up each view the order-confirmation activity needs in a root view, casts it to the field's
 * type and stores it on the activity. It then attaches a debouncing click listener to twelve of
 * those views, and all twelve forward to the activity's single onButtonClick. Each clickable view
 * is also kept in a private field here so that unbind can detach its listener later. Calling
 * unbind clears every bound activity field and every listener, and a second call fails.
 */
package com.dorromex.jjfans.ui.shop.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.view.MyListView;
import com.dorromex.jjfans.view.SPArrowRowView;
import com.dorromex.jjfans.view.SwitchButton;

public class SPConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private SPConfirmOrderActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; the constructor assigns each
   * one just before attaching its listener.
   */
  private View view2131690303;

  private View view2131690304;

  private View view2131690306;

  private View view2131690268;

  private View view2131690269;

  private View view2131690270;

  private View view2131690278;

  private View view2131689958;

  private View view2131690301;

  /**
   * The pay button, the product area and the back icon end up in this field and the next two; they
   * have no activity field, so these references are the only hold on them for unbinding.
   */
  private View view2131690277;

  private View view2131690311;

  private View view2131689961;

  /**
   * Binds against the activity window's decor view, so the whole window hierarchy is searched; the
   * content view must already be set or the first required lookup throws.
   */
  @UiThread
  public SPConfirmOrderActivity_ViewBinding(SPConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a view of the wrong class throws at once, with
   * the quoted field or method name in the message. Fields after the failing one stay unbound.
   */
  @UiThread
  public SPConfirmOrderActivity_ViewBinding(final SPConfirmOrderActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw view between lookup and cast, so the same
    // object can be stored on the activity, kept in its own field and given a listener.
    View view;
    target.consigneeTxtv = Utils.findRequiredViewAsType(source, R.id.order_consignee_txtv, "field 'consigneeTxtv'", TextView.class);
    target.order_phone = Utils.findRequiredViewAsType(source, R.id.order_phone, "field 'order_phone'", TextView.class);
    target.m_fare = Utils.findRequiredViewAsType(source, R.id.m_fare, "field 'm_fare'", TextView.class);
    target.m_listview = Utils.findRequiredViewAsType(source, R.id.m_listview, "field 'm_listview'", MyListView.class);
    target.m_pay = Utils.findRequiredViewAsType(source, R.id.m_pay, "field 'm_pay'", TextView.class);
    target.m_time = Utils.findRequiredViewAsType(source, R.id.m_time, "field 'm_time'", TextView.class);
    target.addressTxtv = Utils.findRequiredViewAsType(source, R.id.order_address_txtv, "field 'addressTxtv'", TextView.class);
    // Lookup and cast are split so the listener can be set on the same object; the description
    // names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.ll_fare, "field 'll_fare' and method 'onButtonClick'");
    target.ll_fare = Utils.castView(view, R.id.ll_fare, "field 'll_fare'", LinearLayout.class);
    view2131690303 = view;
    // DebouncingOnClickListener drops a click that arrives before its shared enabled flag is reset
    // on the next main-thread pass, so a double tap reaches onButtonClick once. doClick passes the
    // tapped view, letting the activity tell the twelve sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'll_pay' and method 'onButtonClick'");
    target.ll_pay = Utils.castView(view, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    view2131690304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'll_time' and method 'onButtonClick'");
    target.ll_time = Utils.castView(view, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    view2131690306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.mGallery = Utils.findRequiredViewAsType(source, R.id.product_list_gallery_lyaout, "field 'mGallery'", LinearLayout.class);
    target.productCountTxtv = Utils.findRequiredViewAsType(source, R.id.order_product_count_txtv, "field 'productCountTxtv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_deliver_aview, "field 'deliverAview' and method 'onButtonClick'");
    target.deliverAview = Utils.castView(view, R.id.order_deliver_aview, "field 'deliverAview'", SPArrowRowView.class);
    view2131690268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_coupon_aview, "field 'couponAview' and method 'onButtonClick'");
    target.couponAview = Utils.castView(view, R.id.order_coupon_aview, "field 'couponAview'", SPArrowRowView.class);
    view2131690269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_invoce_aview, "field 'invoceAview' and method 'onButtonClick'");
    target.invoceAview = Utils.castView(view, R.id.order_invoce_aview, "field 'invoceAview'", SPArrowRowView.class);
    view2131690270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.feeGoodsFeeTxtv = Utils.findRequiredViewAsType(source, R.id.fee_goodsfee_txtv, "field 'feeGoodsFeeTxtv'", TextView.class);
    target.feeShoppingTxtv = Utils.findRequiredViewAsType(source, R.id.fee_shopping_txtv, "field 'feeShoppingTxtv'", TextView.class);
    target.feeCouponTxtv = Utils.findRequiredViewAsType(source, R.id.fee_coupon_txtv, "field 'feeCouponTxtv'", TextView.class);
    target.feePointTxtv = Utils.findRequiredViewAsType(source, R.id.fee_point_txtv, "field 'feePointTxtv'", TextView.class);
    target.feeBalanceTxtv = Utils.findRequiredViewAsType(source, R.id.fee_balance_txtv, "field 'feeBalanceTxtv'", TextView.class);
    target.feeAmountTxtv = Utils.findRequiredViewAsType(source, R.id.fee_amount_txtv, "field 'feeAmountTxtv'", TextView.class);
    target.payfeeTxtv = Utils.findRequiredViewAsType(source, R.id.payfee_txtv, "field 'payfeeTxtv'", TextView.class);
    target.payfee_jp_txtv = Utils.findRequiredViewAsType(source, R.id.payfee_jp_txtv, "field 'payfee_jp_txtv'", TextView.class);
    target.bananceSth = Utils.findRequiredViewAsType(source, R.id.order_balance_sth, "field 'bananceSth'", SwitchButton.class);
    target.balanceTxtv = Utils.findRequiredViewAsType(source, R.id.order_balance_txtv, "field 'balanceTxtv'", TextView.class);
    target.pointSth = Utils.findRequiredViewAsType(source, R.id.order_point_sth, "field 'pointSth'", SwitchButton.class);
    target.pointTxtv = Utils.findRequiredViewAsType(source, R.id.order_point_txtv, "field 'pointTxtv'", TextView.class);
    target.buyTimeTxtv = Utils.findRequiredViewAsType(source, R.id.buy_time_txtv, "field 'buyTimeTxtv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_confirm_consignee_layout, "field 'order_confirm_consignee_layout' and method 'onButtonClick'");
    target.order_confirm_consignee_layout = Utils.castView(view, R.id.order_confirm_consignee_layout, "field 'order_confirm_consignee_layout'", LinearLayout.class);
    view2131690278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.layout_add_address = Utils.findRequiredViewAsType(source, R.id.layout_add_address, "field 'layout_add_address'", LinearLayout.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    target.titleActionTxtv = Utils.findRequiredViewAsType(source, R.id.title_action_txtv, "field 'titleActionTxtv'", TextView.class);
    target.feeActionTxtv = Utils.findRequiredViewAsType(source, R.id.fee_action_txtv, "field 'feeActionTxtv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_shopcart, "field 'imgShopCart' and method 'onButtonClick'");
    target.imgShopCart = Utils.castView(view, R.id.img_shopcart, "field 'imgShopCart'", ImageView.class);
    view2131689958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_youhui, "field 'll_youhui' and method 'onButtonClick'");
    target.ll_youhui = Utils.castView(view, R.id.ll_youhui, "field 'll_youhui'", LinearLayout.class);
    view2131690301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.tv_youhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tv_youhui'", TextView.class);
    target.m_integral = Utils.findRequiredViewAsType(source, R.id.m_integral, "field 'm_integral'", TextView.class);
    target.cb_money = Utils.findRequiredViewAsType(source, R.id.cb_money, "field 'cb_money'", CheckBox.class);
    target.m_money = Utils.findRequiredViewAsType(source, R.id.m_money, "field 'm_money'", TextView.class);
    target.cb_integral = Utils.findRequiredViewAsType(source, R.id.cb_integral, "field 'cb_integral'", CheckBox.class);
    // Unlike the earlier clickable views, pay_btn, order_product_flayout and iv_back are bound
    // only for their click handler. Their description mentions just the method, and no activity
    // field receives them.
    view = Utils.findRequiredView(source, R.id.pay_btn, "method 'onButtonClick'");
    view2131690277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_product_flayout, "method 'onButtonClick'");
    view2131690311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onButtonClick'");
    view2131689961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the method test for a previous unbind and keep
    // clearing the activity's fields after this.target is nulled.
    SPConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before any other work makes a second unbind throw instead of touching the
    // views again.
    this.target = null;

    // Drops the activity's references to the bound views; any activity code that reads these
    // fields afterwards sees null.
    target.consigneeTxtv = null;
    target.order_phone = null;
    target.m_fare = null;
    target.m_listview = null;
    target.m_pay = null;
    target.m_time = null;
    target.addressTxtv = null;
    target.ll_fare = null;
    target.ll_pay = null;
    target.ll_time = null;
    target.mGallery = null;
    target.productCountTxtv = null;
    target.deliverAview = null;
    target.couponAview = null;
    target.invoceAview = null;
    target.feeGoodsFeeTxtv = null;
    target.feeShoppingTxtv = null;
    target.feeCouponTxtv = null;
    target.feePointTxtv = null;
    target.feeBalanceTxtv = null;
    target.feeAmountTxtv = null;
    target.payfeeTxtv = null;
    target.payfee_jp_txtv = null;
    target.bananceSth = null;
    target.balanceTxtv = null;
    target.pointSth = null;
    target.pointTxtv = null;
    target.buyTimeTxtv = null;
    target.order_confirm_consignee_layout = null;
    target.layout_add_address = null;
    target.editRemark = null;
    target.titleActionTxtv = null;
    target.feeActionTxtv = null;
    target.imgShopCart = null;
    target.tvTitle = null;
    target.ll_youhui = null;
    target.tv_youhui = null;
    target.m_integral = null;
    target.cb_money = null;
    target.m_money = null;
    target.cb_integral = null;

    // Listeners are removed because each anonymous listener captures the activity; without this, a
    // view that outlives the binding would keep the activity reachable and could still call
    // onButtonClick.
    view2131690303.setOnClickListener(null);
    // Each listener field is nulled after detaching, so the binding holds no views once unbound.
    view2131690303 = null;
    view2131690304.setOnClickListener(null);
    view2131690304 = null;
    view2131690306.setOnClickListener(null);
    view2131690306 = null;
    view2131690268.setOnClickListener(null);
    view2131690268 = null;
    view2131690269.setOnClickListener(null);
    view2131690269 = null;
    view2131690270.setOnClickListener(null);
    view2131690270 = null;
    view2131690278.setOnClickListener(null);
    view2131690278 = null;
    view2131689958.setOnClickListener(null);
    view2131689958 = null;
    view2131690301.setOnClickListener(null);
    view2131690301 = null;
    view2131690277.setOnClickListener(null);
    view2131690277 = null;
    view2131690311.setOnClickListener(null);
    view2131690311 = null;
    view2131689961.setOnClickListener(null);
    view2131689961 = null;
  }
}
