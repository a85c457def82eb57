/*
 * Binds the edit-address screen's input fields, default switch, submit button and city text to
 * fields of SPConsigneeAddressEditActivity. Clicks on the submit button and the city text go to
 * the activity's onViewClick through debounced listeners. Each lookup is required, so a missing or
 * wrongly typed view throws at binding time. unbind clears the fields and removes both listeners,
 * and it throws if called a second time.
 */
package com.dorromex.jjfans.ui.shop.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.view.SwitchButton;

public class SPConsigneeAddressEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private SPConsigneeAddressEditActivity target;

  /**
   * Kept only so that unbind can remove the two click listeners.
   */
  private View submitBtnView;
  private View consigneeAddressCityView;

  @UiThread
  public SPConsigneeAddressEditActivity_ViewBinding(SPConsigneeAddressEditActivity target) {
    // Searches the whole window, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SPConsigneeAddressEditActivity_ViewBinding(final SPConsigneeAddressEditActivity target, View source) {
    this.target = target;

    View view;
    // These five views are bound without listeners and are read or changed only by the activity.
    target.consigneeEdtv = Utils.findRequiredViewAsType(source, R.id.consignee_name_edtv, "field 'consigneeEdtv'", EditText.class);
    target.mobileEdtv = Utils.findRequiredViewAsType(source, R.id.consignee_mobile_edtv, "field 'mobileEdtv'", EditText.class);
    target.addressEdtv = Utils.findRequiredViewAsType(source, R.id.consignee_address_edtv, "field 'addressEdtv'", EditText.class);
    target.consigneeZipcode = Utils.findRequiredViewAsType(source, R.id.consignee_zipcode_title_txtv, "field 'consigneeZipcode'", EditText.class);
    target.setdefaultSth = Utils.findRequiredViewAsType(source, R.id.consignee_setdefault_sth, "field 'setdefaultSth'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    // Debouncing ignores a second tap before the next frame, so a double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The submit button and the city text share onViewClick, which must branch on the view id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consignee_address_city, "field 'consignee_address_city' and method 'onViewClick'");
    target.consignee_address_city = Utils.castView(view, R.id.consignee_address_city, "field 'consignee_address_city'", TextView.class);
    consigneeAddressCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SPConsigneeAddressEditActivity target = this.target;
    // Guards against unbinding twice, and clears target before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consigneeEdtv = null;
    target.mobileEdtv = null;
    target.addressEdtv = null;
    target.consigneeZipcode = null;
    target.setdefaultSth = null;
    target.submitBtn = null;
    target.consignee_address_city = null;

    // Removing the listeners breaks the link from the views to the activity through the anonymous
    // listeners.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    consigneeAddressCityView.setOnClickListener(null);
    consigneeAddressCityView = null;
  }
}
