/*
 * Connects the product detail screen's fields to the views in its layout and routes their clicks.
 * The constructor looks up each view by id, casts it to the field's declared type and stores it on
 * the activity. For thirteen of those views it also installs a click listener that forwards to the
 * activity's single onViewClicked(View), which must therefore tell the views apart by id. unbind
 * reverses this: it nulls every field, detaches every listener and clears the target, so it may
 * run only once.
 */
package com.dorromex.jjfans.ui.shop.shopdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.view.SPArrowRowView;
import com.dorromex.jjfans.view.bannerview.ImageCycleViewTwo;

import me.next.slidebottompanel.SlideBottomPanel;

public class SPProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set by the constructor and cleared by unbind, which uses null here to
   * detect a second call.
   */
  private SPProductDetailActivity target;

  /**
   * Each view field below holds one view that received a click listener, so unbind can detach it
   * later; the digits in the names are used only as labels here.
   */
  private View view2131690424;

  private View view2131690437;

  private View view2131690422;

  private View view2131690428;

  private View view2131690438;

  private View view2131690429;

  private View view2131690439;

  private View view2131690441;

  private View view2131690440;

  private View view2131690449;

  private View view2131689958;

  private View view2131690446;

  /**
   * The last two fields, together with the one above, are the only references to the cart row and
   * the back button, because those views have no field on the activity.
   */
  private View view2131689955;

  /**
   * Binds against the window's decor view, so every id is searched across the whole window; call
   * it only after the activity has set its content view, or the required lookups fail.
   */
  @UiThread
  public SPProductDetailActivity_ViewBinding(SPProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written, and any missing or wrongly typed view aborts the constructor
   * partway, leaving earlier fields set and later ones unset.
   */
  @UiThread
  public SPProductDetailActivity_ViewBinding(final SPProductDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so its listener can be attached after the field is assigned.
    View view;
    // findRequiredViewAsType fails when the id is absent or the view is not of the given class;
    // the quoted text only names the field in that error.
    target.m_sun_recyclerview = Utils.findRequiredViewAsType(source, R.id.m_sun_recyclerview, "field 'm_sun_recyclerview'", RecyclerView.class);
    target.m_grid_recyclerview = Utils.findRequiredViewAsType(source, R.id.m_grid_recyclerview, "field 'm_grid_recyclerview'", RecyclerView.class);
    target.m_groom_recyclerview = Utils.findRequiredViewAsType(source, R.id.m_groom_recyclerview, "field 'm_groom_recyclerview'", RecyclerView.class);
    // Clickable views are found as plain Views first, then cast, because the same reference is
    // also kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.m_commodity_choice, "field 'm_commodity_choice' and method 'onViewClicked'");
    target.m_commodity_choice = Utils.castView(view, R.id.m_commodity_choice, "field 'm_commodity_choice'", ImageView.class);
    view2131690424 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a fast double tap triggers onViewClicked once. The anonymous class
    // captures target, which keeps the activity reachable from the view until unbind clears the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.m_home_image = Utils.findRequiredViewAsType(source, R.id.m_home_image, "field 'm_home_image'", ImageView.class);
    target.m_sunll = Utils.findRequiredViewAsType(source, R.id.m_sunll, "field 'm_sunll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.m_brand_list, "field 'm_brand_list' and method 'onViewClicked'");
    target.m_brand_list = Utils.castView(view, R.id.m_brand_list, "field 'm_brand_list'", ImageView.class);
    view2131690437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The web view is only stored here; it gets no listener.
    target.m_web = Utils.findRequiredViewAsType(source, R.id.m_web, "field 'm_web'", WebView.class);
    // A LinearLayout is clickable like any View, so m_group goes through the same cast and
    // listener path as the image and text buttons.
    view = Utils.findRequiredView(source, R.id.m_group, "field 'm_group' and method 'onViewClicked'");
    target.m_group = Utils.castView(view, R.id.m_group, "field 'm_group'", LinearLayout.class);
    view2131690422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.m_ll_band = Utils.findRequiredViewAsType(source, R.id.m_ll_band, "field 'm_ll_band'", LinearLayout.class);
    target.m_other_like = Utils.findRequiredViewAsType(source, R.id.m_other_like, "field 'm_other_like'", LinearLayout.class);
    target.m_ll_baoshui = Utils.findRequiredViewAsType(source, R.id.m_ll_baoshui, "field 'm_ll_baoshui'", LinearLayout.class);
    target.m_ll_baojia = Utils.findRequiredViewAsType(source, R.id.m_ll_baojia, "field 'm_ll_baojia'", LinearLayout.class);
    target.m_ll_zhiyou = Utils.findRequiredViewAsType(source, R.id.m_ll_zhiyou, "field 'm_ll_zhiyou'", LinearLayout.class);
    target.m_ll_baoyou = Utils.findRequiredViewAsType(source, R.id.m_ll_baoyou, "field 'm_ll_baoyou'", LinearLayout.class);
    target.txt_baoyou = Utils.findRequiredViewAsType(source, R.id.txt_baoyou, "field 'txt_baoyou'", TextView.class);
    target.m_ll_info = Utils.findRequiredViewAsType(source, R.id.m_ll_info, "field 'm_ll_info'", LinearLayout.class);
    target.m_ll_home = Utils.findRequiredViewAsType(source, R.id.m_ll_home, "field 'm_ll_home'", LinearLayout.class);
    // m_coupon and m_more_note are TextViews that act as buttons; both send their clicks to the
    // same handler as every other bound view.
    view = Utils.findRequiredView(source, R.id.m_coupon, "field 'm_coupon' and method 'onViewClicked'");
    target.m_coupon = Utils.castView(view, R.id.m_coupon, "field 'm_coupon'", TextView.class);
    view2131690428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_more_note, "field 'm_more_note' and method 'onViewClicked'");
    target.m_more_note = Utils.castView(view, R.id.m_more_note, "field 'm_more_note'", TextView.class);
    view2131690438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.m_yuanjia = Utils.findRequiredViewAsType(source, R.id.m_yuanjia, "field 'm_yuanjia'", TextView.class);
    target.m_yhj = Utils.findRequiredViewAsType(source, R.id.m_yhj, "field 'm_yhj'", LinearLayout.class);
    target.m_text_yhj = Utils.findRequiredViewAsType(source, R.id.m_text_yhj, "field 'm_text_yhj'", TextView.class);
    target.m_free_of_duty = Utils.findRequiredViewAsType(source, R.id.m_free_of_duty, "field 'm_free_of_duty'", TextView.class);
    // From here on, several field names differ from their layout id names, such as nameTxtv for
    // details_name_txtv; the field name in the text must match the activity's field.
    target.nameTxtv = Utils.findRequiredViewAsType(source, R.id.details_name_txtv, "field 'nameTxtv'", TextView.class);
    target.m_tv_home = Utils.findRequiredViewAsType(source, R.id.m_tv_home, "field 'm_tv_home'", TextView.class);
    target.m_goods_desc = Utils.findRequiredViewAsType(source, R.id.m_goods_desc, "field 'm_goods_desc'", TextView.class);
    target.m_purchase = Utils.findRequiredViewAsType(source, R.id.m_purchase, "field 'm_purchase'", TextView.class);
    target.m_spec = Utils.findRequiredViewAsType(source, R.id.m_spec, "field 'm_spec'", TextView.class);
    target.keywordsTxtv = Utils.findRequiredViewAsType(source, R.id.details_keywords_txtv, "field 'keywordsTxtv'", TextView.class);
    target.orignalPriceTxtv = Utils.findRequiredViewAsType(source, R.id.details_orignal_price_txtv, "field 'orignalPriceTxtv'", TextView.class);
    target.nowPriceTxtv = Utils.findRequiredViewAsType(source, R.id.details_now_price_txtv, "field 'nowPriceTxtv'", TextView.class);
    // The four arrow rows all use the custom SPArrowRowView type, so castView checks them against
    // that class rather than a platform widget.
    view = Utils.findRequiredView(source, R.id.product_spec_aview, "field 'specAview' and method 'onViewClicked'");
    target.specAview = Utils.castView(view, R.id.product_spec_aview, "field 'specAview'", SPArrowRowView.class);
    view2131690429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_attr_aview, "field 'attrARView' and method 'onViewClicked'");
    target.attrARView = Utils.castView(view, R.id.product_attr_aview, "field 'attrARView'", SPArrowRowView.class);
    view2131690439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_comment_aview, "field 'commentARView' and method 'onViewClicked'");
    target.commentARView = Utils.castView(view, R.id.product_comment_aview, "field 'commentARView'", SPArrowRowView.class);
    view2131690441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_detail_aview, "field 'detailARView' and method 'onViewClicked'");
    target.detailARView = Utils.castView(view, R.id.product_detail_aview, "field 'detailARView'", SPArrowRowView.class);
    view2131690440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.likeImgv = Utils.findRequiredViewAsType(source, R.id.product_like_imgv, "field 'likeImgv'", ImageView.class);
    target.likeTxtv = Utils.findRequiredViewAsType(source, R.id.product_like_txtv, "field 'likeTxtv'", TextView.class);
    target.layout_qq = Utils.findRequiredViewAsType(source, R.id.layout_qq, "field 'layout_qq'", LinearLayout.class);
    target.cartCountTxtv = Utils.findRequiredViewAsType(source, R.id.productcart_count, "field 'cartCountTxtv'", TextView.class);
    // The cart count is a plain field, while the cart button next to it also receives a click
    // listener.
    view = Utils.findRequiredView(source, R.id.product_cart_btn, "field 'cartBtn' and method 'onViewClicked'");
    target.cartBtn = Utils.castView(view, R.id.product_cart_btn, "field 'cartBtn'", TextView.class);
    view2131690449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views from third-party libraries are looked up exactly like platform widgets; only the class
    // used for the type check differs.
    target.sbottomPanel = Utils.findRequiredViewAsType(source, R.id.sbv, "field 'sbottomPanel'", SlideBottomPanel.class);
    target.studyImageCycleView = Utils.findRequiredViewAsType(source, R.id.study_imageCycleView, "field 'studyImageCycleView'", ImageCycleViewTwo.class);
    target.attrLstv = Utils.findRequiredViewAsType(source, R.id.product_attr_lstv, "field 'attrLstv'", ListView.class);
    target.mRollViewPager = Utils.findRequiredViewAsType(source, R.id.roll_view_pager, "field 'mRollViewPager'", RollPagerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_shopcart, "field 'imgShopCart' and method 'onViewClicked'");
    target.imgShopCart = Utils.castView(view, R.id.img_shopcart, "field 'imgShopCart'", ImageView.class);
    view2131689958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row is looked up only to attach the listener; its view is held by the binding alone,
    // not by the activity.
    view = Utils.findRequiredView(source, R.id.product_cart_rlayout, "method 'onViewClicked'");
    view2131690446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is bound the same way, so back clicks also arrive in onViewClicked and must
    // be handled there by id.
    view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClicked'");
    view2131689955 = view;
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
    // Reads target into a local and clears the field before any other work, so a second call
    // always hits the exception below even if the first call failed later on.
    SPProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, which releases the activity's hold on the views.
    target.m_sun_recyclerview = null;
    target.m_grid_recyclerview = null;
    target.m_groom_recyclerview = null;
    target.m_commodity_choice = null;
    target.m_home_image = null;
    target.m_sunll = null;
    target.m_brand_list = null;
    target.m_web = null;
    target.m_group = null;
    target.m_ll_band = null;
    target.m_other_like = null;
    target.m_ll_baoshui = null;
    target.m_ll_baojia = null;
    target.m_ll_zhiyou = null;
    target.m_ll_baoyou = null;
    target.txt_baoyou = null;
    target.m_ll_info = null;
    target.m_ll_home = null;
    target.m_coupon = null;
    target.m_more_note = null;
    target.m_yuanjia = null;
    target.m_yhj = null;
    target.m_text_yhj = null;
    target.m_free_of_duty = null;
    target.nameTxtv = null;
    target.m_tv_home = null;
    target.m_goods_desc = null;
    target.m_purchase = null;
    target.m_spec = null;
    target.keywordsTxtv = null;
    target.orignalPriceTxtv = null;
    target.nowPriceTxtv = null;
    target.specAview = null;
    target.attrARView = null;
    target.commentARView = null;
    target.detailARView = null;
    target.likeImgv = null;
    target.likeTxtv = null;
    target.layout_qq = null;
    target.cartCountTxtv = null;
    target.cartBtn = null;
    target.sbottomPanel = null;
    target.studyImageCycleView = null;
    target.attrLstv = null;
    target.mRollViewPager = null;
    target.tvTitle = null;
    target.imgShopCart = null;

    // Detaches each click listener before dropping the reference; otherwise each view would keep
    // its listener and, through it, the activity alive. This relies on the constructor having
    // finished, because every one of these fields must be non-null here.
    view2131690424.setOnClickListener(null);
    view2131690424 = null;
    view2131690437.setOnClickListener(null);
    view2131690437 = null;
    view2131690422.setOnClickListener(null);
    view2131690422 = null;
    view2131690428.setOnClickListener(null);
    view2131690428 = null;
    view2131690438.setOnClickListener(null);
    view2131690438 = null;
    view2131690429.setOnClickListener(null);
    view2131690429 = null;
    view2131690439.setOnClickListener(null);
    view2131690439 = null;
    view2131690441.setOnClickListener(null);
    view2131690441 = null;
    view2131690440.setOnClickListener(null);
    view2131690440 = null;
    view2131690449.setOnClickListener(null);
    view2131690449 = null;
    view2131689958.setOnClickListener(null);
    view2131689958 = null;
    view2131690446.setOnClickListener(null);
    view2131690446 = null;
    view2131689955.setOnClickListener(null);
    view2131689955 = null;
  }
}
