/*
 * Binds the add-address screen's views to fields of AddAdressActivity and sends clicks on four of
 * them to the activity's onViewClicked through debounced listeners. The one-argument constructor
 * searches the window's decor view, and the two-argument constructor does the lookups. Every
 * lookup is required, so a missing id or a view of the wrong type throws while binding rather than
 * leaving a null field. unbind undoes this by clearing the activity's fields and removing the four
 * listeners, and it may run only once per binding.
 */
package com.dorromex.jjfans.ui.shop.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.view.SwitchButton;

public class AddAdressActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AddAdressActivity target;

  /**
   * Only the four clickable views are kept here, so that unbind can remove their listeners. The
   * other bound views get no listener and need no reference.
   */
  private View btnLeftView;
  private View btnRightView;
  private View mDelAddressView;
  private View consigneeAddressCityView;

  @UiThread
  public AddAdressActivity_ViewBinding(AddAdressActivity target) {
    // Views are found from the whole window, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAdressActivity_ViewBinding(final AddAdressActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used in the exception message when the view is absent.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    // A debounced listener drops further clicks until the main thread's next frame, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this handler, so the activity must tell them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views get no listener, and findRequiredViewAsType does the lookup and the type
    // check in one step.
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.consigneeNameTxtv = Utils.findRequiredViewAsType(source, R.id.consignee_name_txtv, "field 'consigneeNameTxtv'", TextView.class);
    target.consigneeEdtv = Utils.findRequiredViewAsType(source, R.id.consignee_name_edtv, "field 'consigneeEdtv'", EditText.class);
    target.consigneeMobileTxtv = Utils.findRequiredViewAsType(source, R.id.consignee_mobile_txtv, "field 'consigneeMobileTxtv'", TextView.class);
    target.mobileEdtv = Utils.findRequiredViewAsType(source, R.id.consignee_mobile_edtv, "field 'mobileEdtv'", EditText.class);
    target.consigneeRegionTxtv = Utils.findRequiredViewAsType(source, R.id.consignee_region_txtv, "field 'consigneeRegionTxtv'", TextView.class);
    // The zipcode title id is cast to EditText, so the layout must declare that view as an
    // EditText or binding throws.
    target.consigneeZipcode = Utils.findRequiredViewAsType(source, R.id.consignee_zipcode_title_txtv, "field 'consigneeZipcode'", EditText.class);
    target.consigneeArrowImgv = Utils.findRequiredViewAsType(source, R.id.consignee_arrow_imgv, "field 'consigneeArrowImgv'", ImageView.class);
    target.consigneeAddressTxtv = Utils.findRequiredViewAsType(source, R.id.consignee_address_txtv, "field 'consigneeAddressTxtv'", TextView.class);
    target.addressEdtv = Utils.findRequiredViewAsType(source, R.id.consignee_address_edtv, "field 'addressEdtv'", EditText.class);
    target.setdefaultSth = Utils.findRequiredViewAsType(source, R.id.consignee_setdefault_sth, "field 'setdefaultSth'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.m_del_address, "field 'mDelAddress' and method 'onViewClicked'");
    target.mDelAddress = Utils.castView(view, R.id.m_del_address, "field 'mDelAddress'", TextView.class);
    mDelAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consignee_address_city, "field 'consignee_address_city' and method 'onViewClicked'");
    target.consignee_address_city = Utils.castView(view, R.id.consignee_address_city, "field 'consignee_address_city'", TextView.class);
    consigneeAddressCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAdressActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.btnRight = null;
    target.btnEdit = null;
    target.tvTitle = null;
    target.consigneeNameTxtv = null;
    target.consigneeEdtv = null;
    target.consigneeMobileTxtv = null;
    target.mobileEdtv = null;
    target.consigneeRegionTxtv = null;
    target.consigneeZipcode = null;
    target.consigneeArrowImgv = null;
    target.consigneeAddressTxtv = null;
    target.addressEdtv = null;
    target.setdefaultSth = null;
    target.mDelAddress = null;
    target.consignee_address_city = null;

    // Removing the listeners drops the anonymous listeners, each of which holds the activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    mDelAddressView.setOnClickListener(null);
    mDelAddressView = null;
    consigneeAddressCityView.setOnClickListener(null);
    consigneeAddressCityView = null;
  }
}
