/*
 * Connects an SPTextFieldViewActivity to its layout. The constructor finds the value EditText and
 * the validation TextView by id, stores them in the activity's fields, and wires the OK button to
 * onButtonClick through a debouncing listener that drops rapid repeat clicks. unbind reverses this
 * and may run only once; a second call throws IllegalStateException.
 */
package com.dorromex.jjfans.ui.shop.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.jjfans.R;

public class SPTextFieldViewActivity_ViewBinding implements Unbinder {
  private SPTextFieldViewActivity target;

  private View okBtn;

  @UiThread
  public SPTextFieldViewActivity_ViewBinding(SPTextFieldViewActivity target) {
    // Uses the window's decor view as the root from which views are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SPTextFieldViewActivity_ViewBinding(final SPTextFieldViewActivity target, View source) {
    this.target = target;

    // The required-view lookups throw if an id is missing or the view has a different type, so
    // layout mismatches fail while binding rather than later.
    target.valueEtv = Utils.findRequiredViewAsType(source, R.id.value_edtv, "field 'valueEtv'", EditText.class);
    target.validateTxtv = Utils.findRequiredViewAsType(source, R.id.validate_txtv, "field 'validateTxtv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onButtonClick'");
    // The button is kept in a field so that unbind can detach its listener.
    okBtn = view;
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
    SPTextFieldViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail the null check above.
    this.target = null;

    target.valueEtv = null;
    target.validateTxtv = null;

    okBtn.setOnClickListener(null);
    okBtn = null;
  }
}
