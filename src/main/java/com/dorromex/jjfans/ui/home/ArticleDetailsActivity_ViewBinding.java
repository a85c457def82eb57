/*
 * Binds the ArticleDetailsActivity fields annotated with @BindView to views found by id in a
 * source view, and clears them again in unbind. The one-argument constructor searches the window's
 * decor view, so the content view must already be set. Each lookup is a required lookup: a missing
 * view or one of the wrong type fails at once with an exception that names the field. unbind sets
 * those same fields back to null and also drops the stored target, so a binding can be cleared
 * only once. The header views that the activity finds by hand are not part of this binding.
 */
package com.dorromex.jjfans.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorromex.jjfans.R;
import com.mbg.library.RefreshRelativeLayout;

public class ArticleDetailsActivity_ViewBinding implements Unbinder {
  private ArticleDetailsActivity target;

  @UiThread
  public ArticleDetailsActivity_ViewBinding(ArticleDetailsActivity target) {
    // The decor view holds the whole window, including the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailsActivity_ViewBinding(ArticleDetailsActivity target, View source) {
    this.target = target;

    // Each view is looked up and cast to the field's type, and the description string names the
    // field in the error.
    target.elv_commentList = Utils.findRequiredViewAsType(source, R.id.elv_commentList, "field 'elv_commentList'", ExpandableListView.class);
    target.inputLayout = Utils.findRequiredView(source, R.id.input_layer, "field 'inputLayout'");
    target.commentEt = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'commentEt'", EditText.class);
    target.iv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
    target.tv_commentnum = Utils.findRequiredViewAsType(source, R.id.tv_commentnum, "field 'tv_commentnum'", TextView.class);
    target.layout_comment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layout_comment'", RelativeLayout.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.refreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.base_refresh, "field 'refreshRelativeLayout'", RefreshRelativeLayout.class);
    target.layout_send = Utils.findRequiredViewAsType(source, R.id.layout_send, "field 'layout_send'", LinearLayout.class);
    target.layout_send2 = Utils.findRequiredViewAsType(source, R.id.layout_send2, "field 'layout_send2'", LinearLayout.class);
    target.layout_other = Utils.findRequiredViewAsType(source, R.id.layout_other, "field 'layout_other'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailsActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first lets later calls detect the repeat, and the binding no longer
    // holds the activity.
    this.target = null;

    target.elv_commentList = null;
    target.inputLayout = null;
    target.commentEt = null;
    target.iv_collection = null;
    target.tv_commentnum = null;
    target.layout_comment = null;
    target.iv_share = null;
    target.refreshRelativeLayout = null;
    target.layout_send = null;
    target.layout_send2 = null;
    target.layout_other = null;
  }
}
