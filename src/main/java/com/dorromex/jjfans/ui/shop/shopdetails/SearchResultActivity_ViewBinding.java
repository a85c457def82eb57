/*
 * Connects a search-results activity to the views of its layout and later releases them. The
 * two-argument constructor looks up each view by id under a root view, stores it in the activity's
 * fields, and wires the clear and delete icons to the activity's onViewClicked through debouncing
 * listeners. The views holding those listeners are kept here so unbind can detach them. unbind may
 * run once after construction; it nulls every bound field and throws if it is called again.
 */
package com.dorromex.jjfans.ui.shop.shopdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dorromex.jjfans.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run; unbind checks it to refuse a second call.
   */
  private SearchResultActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View searchCleanView;
  private View mDelTextView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    // Each findRequired call fails with an error naming the quoted field when the id is absent
    // from source. The AsType form also checks the view's class, so a layout change shows up here
    // at bind time.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.titleBackImgv = Utils.findRequiredViewAsType(source, R.id.title_back_imgv, "field 'titleBackImgv'", ImageView.class);
    target.tvSeacchKeywordBookTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_seacch_keyword_book_text_title, "field 'tvSeacchKeywordBookTextTitle'", TextView.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'searchIcon'", ImageView.class);
    target.searchEdtv = Utils.findRequiredViewAsType(source, R.id.search_edtv, "field 'searchEdtv'", EditText.class);
    // The clear icon is found as a plain View, cast for the field and kept for unbind. Its clicks
    // go to onViewClicked, which is passed the tapped view and must tell it apart from the delete
    // icon, since both share that method.
    View view = Utils.findRequiredView(source, R.id.search_clean, "field 'searchClean' and method 'onViewClicked'");
    target.searchClean = Utils.castView(view, R.id.search_clean, "field 'searchClean'", ImageView.class);
    searchCleanView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so onViewClicked fires
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchBoxLayout = Utils.findRequiredViewAsType(source, R.id.search_box_layout, "field 'searchBoxLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.m_del_text, "field 'mDelText' and method 'onViewClicked'");
    target.mDelText = Utils.castView(view, R.id.m_del_text, "field 'mDelText'", ImageView.class);
    mDelTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.pull_product_listv, "field 'mListView'", ListView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.test_list_view_frame, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.layoutNodatas = Utils.findRequiredViewAsType(source, R.id.layout_nodatas, "field 'layoutNodatas'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // On a second call the target is already null, so the binding throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references lets the view tree be collected once the activity is
    // gone.
    target.lineView = null;
    target.titleBackImgv = null;
    target.tvSeacchKeywordBookTextTitle = null;
    target.searchIcon = null;
    target.searchEdtv = null;
    target.searchClean = null;
    target.searchBoxLayout = null;
    target.mDelText = null;
    target.searchLayout = null;
    target.mListView = null;
    target.ptrClassicFrameLayout = null;
    target.layoutNodatas = null;

    // Detaching the listeners removes the anonymous classes that hold the activity, and then the
    // stored views are released.
    searchCleanView.setOnClickListener(null);
    searchCleanView = null;
    mDelTextView.setOnClickListener(null);
    mDelTextView = null;
  }
}
