/*
 * Wires the fragment's fields to views in its layout and routes taps on the five city buttons to
 * its onClick. The constructor looks up each view by id and casts it to the field's type. For the
 * buttons it also keeps the view, so that unbind can later detach the listener. unbind then clears
 * every field and listener. The description strings name the field and method, and they appear in
 * the error thrown when a required view is missing or of the wrong type.
 */
package com.dorromex.jjfans.ui.vocal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.jjfans.R;

public class VocalConcertFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private VocalConcertFragment target;

  /**
   * Button views are kept separately from the fragment's fields because unbind nulls those fields
   * before it removes the click listeners.
   */
  private View btnCity1View;
  private View btnCity2View;
  private View btnCity3View;
  private View btnCity4View;
  private View btnCity5View;

  @UiThread
  public VocalConcertFragment_ViewBinding(final VocalConcertFragment target, View source) {
    this.target = target;

    // Reused for each button: looked up once, then cast into the field and given a listener.
    View view;
    target.relayout_citymanager = Utils.findRequiredViewAsType(source, R.id.relayout_citymanager, "field 'relayout_citymanager'", RelativeLayout.class);
    target.iv_citymanager = Utils.findRequiredViewAsType(source, R.id.iv_citymanager, "field 'iv_citymanager'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_city1, "field 'btn_city1' and method 'onClick'");
    target.btn_city1 = Utils.castView(view, R.id.btn_city1, "field 'btn_city1'", Button.class);
    btnCity1View = view;
    // DebouncingOnClickListener debounces rapid repeated taps. Every button calls the same
    // onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_city2, "field 'btn_city2' and method 'onClick'");
    target.btn_city2 = Utils.castView(view, R.id.btn_city2, "field 'btn_city2'", Button.class);
    btnCity2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_city3, "field 'btn_city3' and method 'onClick'");
    target.btn_city3 = Utils.castView(view, R.id.btn_city3, "field 'btn_city3'", Button.class);
    btnCity3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_city4, "field 'btn_city4' and method 'onClick'");
    target.btn_city4 = Utils.castView(view, R.id.btn_city4, "field 'btn_city4'", Button.class);
    btnCity4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_city5, "field 'btn_city5' and method 'onClick'");
    target.btn_city5 = Utils.castView(view, R.id.btn_city5, "field 'btn_city5'", Button.class);
    btnCity5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_status1 = Utils.findRequiredViewAsType(source, R.id.tv_status1, "field 'tv_status1'", TextView.class);
    target.tv_status2 = Utils.findRequiredViewAsType(source, R.id.tv_status2, "field 'tv_status2'", TextView.class);
    target.tv_status3 = Utils.findRequiredViewAsType(source, R.id.tv_status3, "field 'tv_status3'", TextView.class);
    target.tv_status4 = Utils.findRequiredViewAsType(source, R.id.tv_status4, "field 'tv_status4'", TextView.class);
    target.tv_status5 = Utils.findRequiredViewAsType(source, R.id.tv_status5, "field 'tv_status5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VocalConcertFragment target = this.target;
    // A second call fails loudly instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's views be released; any use of them afterwards meets
    // null.
    target.relayout_citymanager = null;
    target.iv_citymanager = null;
    target.btn_city1 = null;
    target.btn_city2 = null;
    target.btn_city3 = null;
    target.btn_city4 = null;
    target.btn_city5 = null;
    target.tv_status1 = null;
    target.tv_status2 = null;
    target.tv_status3 = null;
    target.tv_status4 = null;
    target.tv_status5 = null;

    // Removing the listeners stops a later tap from reaching a fragment that is no longer bound.
    btnCity1View.setOnClickListener(null);
    btnCity1View = null;
    btnCity2View.setOnClickListener(null);
    btnCity2View = null;
    btnCity3View.setOnClickListener(null);
    btnCity3View = null;
    btnCity4View.setOnClickListener(null);
    btnCity4View = null;
    btnCity5View.setOnClickListener(null);
    btnCity5View = null;
  }
}
