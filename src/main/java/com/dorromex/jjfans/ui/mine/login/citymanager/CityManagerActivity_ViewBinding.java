/*
 * Binds CityManagerActivity's views for ButterKnife.bind. The constructor looks up each view in
 * the source hierarchy and stores it in the activity's fields. It also attaches click listeners
 * for the header layout and the five city buttons, which forward to onClick. unbind reverses this
 * by clearing the fields and detaching the listeners, and it may run only once per instance. The
 * View fields keep the clickable views so unbind can still reach them after the activity's own
 * fields are cleared.
 */
package com.dorromex.jjfans.ui.mine.login.citymanager;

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

public class CityManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null target marks a binding that is already
   * cleared.
   */
  private CityManagerActivity target;

  private View view2131689726;

  private View view2131689728;

  private View view2131689731;

  private View view2131689732;

  private View view2131689734;

  private View view2131689724;

  /**
   * With only the activity given, views are searched from its window's decor view, so the
   * activity's layout must already be set.
   */
  @UiThread
  public CityManagerActivity_ViewBinding(CityManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityManagerActivity_ViewBinding(final CityManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the hierarchy, and castView checks the
    // view's type. The string names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.relayout_citymanager, "field 'relayout_citymanager' and method 'onClick'");
    target.relayout_citymanager = Utils.castView(view, R.id.relayout_citymanager, "field 'relayout_citymanager'", RelativeLayout.class);
    view2131689724 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the activity's
    // single onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image and status labels take no clicks, so a typed lookup is enough and no View field
    // keeps them.
    target.iv_citymanager = Utils.findRequiredViewAsType(source, R.id.iv_citymanager, "field 'iv_citymanager'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_city1, "field 'btn_city1' and method 'onClick'");
    target.btn_city1 = Utils.castView(view, R.id.btn_city1, "field 'btn_city1'", Button.class);
    view2131689726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_city2, "field 'btn_city2' and method 'onClick'");
    target.btn_city2 = Utils.castView(view, R.id.btn_city2, "field 'btn_city2'", Button.class);
    view2131689728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_city3, "field 'btn_city3' and method 'onClick'");
    target.btn_city3 = Utils.castView(view, R.id.btn_city3, "field 'btn_city3'", Button.class);
    view2131689731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_city4, "field 'btn_city4' and method 'onClick'");
    target.btn_city4 = Utils.castView(view, R.id.btn_city4, "field 'btn_city4'", Button.class);
    view2131689732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_city5, "field 'btn_city5' and method 'onClick'");
    target.btn_city5 = Utils.castView(view, R.id.btn_city5, "field 'btn_city5'", Button.class);
    view2131689734 = view;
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
    CityManagerActivity target = this.target;
    // A second unbind sees a null target and throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are removed through the kept view references, since the activity's fields were
    // nulled above. Without this, the views would keep holding the activity through the target
    // captured by each listener.
    view2131689724.setOnClickListener(null);
    view2131689724 = null;
    view2131689726.setOnClickListener(null);
    view2131689726 = null;
    view2131689728.setOnClickListener(null);
    view2131689728 = null;
    view2131689731.setOnClickListener(null);
    view2131689731 = null;
    view2131689732.setOnClickListener(null);
    view2131689732 = null;
    view2131689734.setOnClickListener(null);
    view2131689734 = null;
  }
}
