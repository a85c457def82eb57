/*
 * Connects CommentDetailsActivity's view fields to the views in its layout, and disconnects them
 * again. The constructor looks up each id under a root view, checks its type and assigns the
 * field; unbind clears the same nine fields. Each binding can be unbound only once.
 */
package com.dorromex.jjfans.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.util.CircleImageView;
import com.dorromex.jjfans.widget.PtrLayout;

public class CommentDetailsActivity_ViewBinding implements Unbinder {
  private CommentDetailsActivity target;

  @UiThread
  public CommentDetailsActivity_ViewBinding(CommentDetailsActivity target) {
    // Uses the window's decor view as the root, so the ids in the activity's content view can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailsActivity_ViewBinding(CommentDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if an id is missing or holds a view
    // of another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrLayout.class);
    target.userHeader_img = Utils.findRequiredViewAsType(source, R.id.userHeader_img, "field 'userHeader_img'", CircleImageView.class);
    target.userName_tv = Utils.findRequiredViewAsType(source, R.id.userName_tv, "field 'userName_tv'", TextView.class);
    target.commentContent_tv = Utils.findRequiredViewAsType(source, R.id.commentContent_tv, "field 'commentContent_tv'", TextView.class);
    target.createTime_tv = Utils.findRequiredViewAsType(source, R.id.createTime_tv, "field 'createTime_tv'", TextView.class);
    target.tv_zannum = Utils.findRequiredViewAsType(source, R.id.tv_zannum, "field 'tv_zannum'", TextView.class);
    target.iv_zanimg = Utils.findRequiredViewAsType(source, R.id.iv_zanimg, "field 'iv_zanimg'", ImageView.class);
    target.layout_zan = Utils.findRequiredViewAsType(source, R.id.layout_zan, "field 'layout_zan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailsActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity no longer holds these views after unbind.
    target.rv = null;
    target.ptr = null;
    target.userHeader_img = null;
    target.userName_tv = null;
    target.commentContent_tv = null;
    target.createTime_tv = null;
    target.tv_zannum = null;
    target.iv_zanimg = null;
    target.layout_zan = null;
  }
}
