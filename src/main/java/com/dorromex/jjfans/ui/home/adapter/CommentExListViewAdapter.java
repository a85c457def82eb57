/*
 * Feeds an ExpandableListView of article comments: each group is a top-level comment from the
 * caller's list, and its children are at most the first two replies to it. Group and reply rows
 * each post a like toggle to the server and update the bean on success. They also open a confirm
 * dialog that deletes the user's own comment and removes it locally. Tapping reply on a group
 * stores that position in mCurrentGroupPosition, finds the reply bar in the hosting activity,
 * opens it, and its send buttons post a reply that is appended to that group. The context must be
 * the ArticleDetailsActivity that holds the input bar, because several paths cast it to that type.
 */
package com.dorromex.jjfans.ui.home.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.ui.home.ArticleCommentBean;
import com.dorromex.jjfans.ui.home.ArticleDetailsActivity;
import com.dorromex.jjfans.ui.home.ChildCommentBean;
import com.dorromex.jjfans.ui.home.CommentDetailsActivity;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.XImage;
import com.dorromex.jjfans.util.currency.TimeUtils;
import com.dorromex.jjfans.util.currency.ToastUtils;
import com.dorromex.jjfans.util.currency.Utils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentExListViewAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The caller's list itself, not a copy: deleting a group or appending a reply changes it in
     * place, and notifyDataSetChanged then redraws from it.
     */
    private List<ArticleCommentBean> mArticleCommentBeanList;
    /**
     * These input-bar views belong to the hosting activity, not to any row. They stay null until
     * the first reply tap runs initInputLayout, and hideInputLayout needs them already set.
     */
    private View inputLayout;
    private LinearLayout layout_send, layout_send2;
    private EditText commentEt;
    /**
     * Set by the reply tap on a group row and read only when a send button is clicked, so the
     * reply goes to the group last tapped. Deleting a group does not reset it.
     */
    private int mCurrentGroupPosition;
    private String article_id;
    private AlertDialog mCommentEditDialog;
    /**
     * Shared by group and reply deletion and replaced by a new dialog on every delete tap. The
     * confirm and cancel handlers dismiss whatever dialog this field holds when they run.
     */
    private AlertDialog deleteDialog;
    /**
     * True while the reply bar is open. showInputLayout sets it and hideInputLayout clears it.
     */
    private boolean isShow = false;
    /**
     * Kept as a field only for the current bind. getChildView copies it into a final local so
     * callbacks keep this row's holder after the next bind overwrites the field.
     */
    SubCommentViewHolder subCommentViewHolder;

    /**
     * Stores the list reference as given and gets the inflater from the context's layout inflater
     * service. The id is sent as article_id with every reply.
     */
    public CommentExListViewAdapter(Context context, List<ArticleCommentBean> ArticleCommentBeanList, String id) {
        mContext = context;
        article_id = id;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mArticleCommentBeanList = ArticleCommentBeanList;
    }

    @Override
    public int getGroupCount() {
        return mArticleCommentBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Caps visible replies at two. For example, 5 replies gives 2, 1 reply gives 1, an empty
        // list gives 0, and a null reply list gives 0.
        int count = 2;
        ArticleCommentBean Item = mArticleCommentBeanList.get(groupPosition);
        if (Item.getChildComment() == null){
            count = 0;
        }else if (Item.getChildComment().size() <= 2) {
            count = Item.getChildComment().size();
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mArticleCommentBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for a group with no reply list. Otherwise it returns the reply at that
        // index, which getChildrenCount keeps below 2.
        ArticleCommentBean group = mArticleCommentBeanList.get(groupPosition);
        return group.getChildComment() == null ?
                null : group.getChildComment().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. Because hasStableIds returns false, the list does not treat
        // them as identities across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Binds one top-level comment row and wires its reply, like and delete actions. Any exception
     * during binding is printed and the row is returned as far as it got.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        try {
            final CommentViewHolder holder;
            final ArticleCommentBean articleCommentBean = mArticleCommentBeanList.get(groupPosition);
            // Inflates a new row only when no recycled row is offered. Otherwise it reuses the
            // holder stored in the view's tag, so every field below must be set on each bind.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.comment_listview_item, null);
                holder = new CommentViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CommentViewHolder) convertView.getTag();
            }
            XImage.loadImageAvatar(holder.userHeaderImg, articleCommentBean.getPhoto_path());
            holder.userNameTv.setText(articleCommentBean.getNick_name());
            // add_time is in seconds, while the formatter takes milliseconds. The long literal
            // keeps the product long, so 1,700,000,000 seconds becomes 1,700,000,000,000 ms
            // without int overflow.
            holder.createTimeTv.setText(TimeUtils.getFriendlyTimeSpanByNow(articleCommentBean.getAdd_time() * 1000L));
            holder.contentTv.setText(articleCommentBean.getContent());
            // The like count is stored as a String, so setText receives text rather than a
            // resource id.
            holder.tv_zannum.setText(articleCommentBean.getClick_count());
            // Records which group is being answered, then resets the bar's views before showing
            // them. showInputLayout reads the views that initInputLayout looks up, so this order
            // is required.
            holder.tv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("groupPosition", "groupPosition" + groupPosition);
                    mCurrentGroupPosition = groupPosition;
                    initInputLayout();
                    showInputLayout();
                }
            });
            // A liked comment is marked by any non-empty user_id, and an empty or null user_id
            // means not liked. The selected state picks the icon.
            if (TextUtils.isEmpty(articleCommentBean.getUser_id())) {
                holder.iv_zanimg.setSelected(false);
            } else {
                holder.iv_zanimg.setSelected(true);
            }
            // The delete action appears only when the comment's member_id equals the id stored in
            // preferences. INVISIBLE keeps the row layout the same either way.
            if (articleCommentBean.getMember_id().equals(PreferencesUtils.getString(mContext, "id"))) {
                holder.tv_delete.setVisibility(View.VISIBLE);
            } else {
                holder.tv_delete.setVisibility(View.INVISIBLE);
            }
            // The server toggles the like, so one request both adds and removes it. The reply text
            // decides which of the two happened.
            holder.layout_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HttpParams params = new HttpParams();
                    params.put("comment_id", articleCommentBean.getComment_id());
                    params.put("key", PreferencesUtils.getString(mContext, "key"));
                    OkGoRequest.post("https://api.example/Api/UsersCenter/commentTag", mContext, params, new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.e("zhuce", s);
                            try {
                                JSONObject json = new JSONObject(s);
                                ToastUtils.showShortToast(json.getString("msg"));
                                // The new count comes from the number currently shown, not from
                                // the bean. For example, "7" becomes "8" after a like and "6"
                                // after an unlike.
                                String zannum = holder.tv_zannum.getText().toString();
                                // Only status 1 changes local state. Any other status has already
                                // been shown as a toast and nothing else happens.
                                if (json.getInt("status") == 1) {
                                    // A msg containing the substring tested here means the like
                                    // was added. Any other msg with status 1 means the like was
                                    // removed.
                                    if (json.getString("msg").contains("成功")) {
                                        // Any non-empty value is enough here, because the binding
                                        // code tests only whether user_id is empty.
                                        articleCommentBean.setUser_id("11111");
                                        articleCommentBean.setClick_count(Integer.parseInt(zannum) + 1 + "");
                                    } else {
                                        articleCommentBean.setUser_id(null);
                                        articleCommentBean.setClick_count(Integer.parseInt(zannum) - 1 + "");
                                    }
                                    // Rebinds all rows so the icon and count show the updated
                                    // bean.
                                    notifyDataSetChanged();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            //显示错误信息
                            super.onError(call, response, e);
                            // Network failures only show a toast, and the bean and row stay as
                            // they were.
                            ToastUtils.showShortToast("网络连接异常,请稍后重试");
                        }
                    });
                }
            });
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a new dialog for this group before showing it. show() must come after
                    // the build because the build is what assigns deleteDialog.
                    createCommentDeleteDialog(groupPosition, articleCommentBean.getComment_id());
                    deleteDialog.show();
                }
            });
        } catch (
                Exception e)

        {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Binds one of the first two replies of a group. It adds a "view all" footer and the same like
     * and delete actions as a group row.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The same recycling rule applies as for groups: a reused row keeps its old listeners
            // and visibility until they are set again below.
            convertView = mInflater.inflate(R.layout.comment_listview_sub_item, null);
            subCommentViewHolder = new SubCommentViewHolder(convertView);
            convertView.setTag(subCommentViewHolder);
        } else {
            subCommentViewHolder = (SubCommentViewHolder) convertView.getTag();
        }
        // Callbacks created below capture this final local. The shared field would point to
        // whichever row was bound last by the time the network reply arrives.
        final SubCommentViewHolder holder = subCommentViewHolder;
        final ArticleCommentBean articleCommentBean = mArticleCommentBeanList.get(groupPosition);
        // getChildrenCount reports 0 for a null reply list, so this branch normally has a list.
        // Without one the method returns null.
        if (articleCommentBean.getChildComment() != null) {
            final ChildCommentBean subCommentList = articleCommentBean.getChildComment().get(childPosition);
            subCommentViewHolder.userNameTv.setText(subCommentList.getNick_name());
            subCommentViewHolder.contentTv.setText(subCommentList.getContent());
            // Like the group time, the seconds are scaled to milliseconds with long arithmetic
            // before the relative-time text is built.
            subCommentViewHolder.commentListViewChildItem_time.setText(TimeUtils.getFriendlyTimeSpanByNow(subCommentList.getAdd_time() * 1000L));
            subCommentViewHolder.tv_zannum.setText(subCommentList.getClick_count());
            if (TextUtils.isEmpty(subCommentList.getUser_id())) {
                subCommentViewHolder.iv_zanimg.setSelected(false);
            } else {
                subCommentViewHolder.iv_zanimg.setSelected(true);
            }
            // Only the author of the reply, matched against the stored "id" preference, sees the
            // delete action.
            if (subCommentList.getMember_id().equals(PreferencesUtils.getString(mContext, "id"))) {
                subCommentViewHolder.tv_delete.setVisibility(View.VISIBLE);
            } else {
                subCommentViewHolder.tv_delete.setVisibility(View.INVISIBLE);
            }
            // The footer goes only on the last visible child of a group with more than two
            // replies. With 5 replies, child 1 is last and the footer shows the count 5.
            if (isLastChild && articleCommentBean.getChildComment().size() > 2) {
                subCommentViewHolder.layout_lookall.setVisibility(View.VISIBLE);
                Log.i("子评论条数", "查看全部" + articleCommentBean.getChildComment().size() + "条回复");
                if (articleCommentBean.getChildComment().size() == 0) {
                    subCommentViewHolder.tv_lookall.setText("查看全部" + articleCommentBean.getComment_count() + "条回复");
                } else {
                    subCommentViewHolder.tv_lookall.setText("查看全部" + articleCommentBean.getChildComment().size() + "条回复");
                }
                // Opens the full reply list for this group, passing the parent comment id and the
                // session key as extras.
                subCommentViewHolder.layout_lookall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CommentDetailsActivity.class);
                        intent.putExtra("comment_id", articleCommentBean.getComment_id());
                        intent.putExtra("key", PreferencesUtils.getString(mContext, "key"));
                        mContext.startActivity(intent);
                    }
                });
            } else {
                subCommentViewHolder.layout_lookall.setVisibility(View.GONE);
            }
            // Same toggle flow as the group like, with the count read from this row's holder.
            // Status -1 is also handled here.
            subCommentViewHolder.layout_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HttpParams params = new HttpParams();
                    params.put("comment_id", subCommentList.getComment_id());
                    params.put("key", PreferencesUtils.getString(mContext, "key"));
                    OkGoRequest.post("https://api.example/Api/UsersCenter/commentTag", mContext, params, new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.e("zhuce", s);
                            try {
                                JSONObject json = new JSONObject(s);
                                ToastUtils.showShortToast(json.getString("msg"));
                                // The count is parsed from the text on screen. For example, "0"
                                // becomes "1" after a like.
                                String zannum = holder.tv_zannum.getText().toString();
                                if (json.getInt("status") == 1) {
                                    if (json.getString("msg").contains("成功")) {
                                        subCommentList.setUser_id("11111");
                                        subCommentList.setClick_count(Integer.parseInt(zannum) + 1 + "");
                                    } else {
                                        subCommentList.setUser_id(null);
                                        subCommentList.setClick_count(Integer.parseInt(zannum) - 1 + "");
                                    }
                                    notifyDataSetChanged();
                                }else if (json.optInt("status") == -1) {
                                    Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    Utils.getContext().startActivity(intent);
                                    ToastUtils.showShortToastSafe("您的账号已在其他地方登陆");
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            //显示错误信息
                            super.onError(call, response, e);
                            ToastUtils.showShortToast("网络连接异常,请稍后重试");
                        }
                    });
                }
            });
            subCommentViewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is built for this reply before it is shown, and it replaces any
                    // earlier deleteDialog.
                    createCommentDetailDeleteDialog(groupPosition, childPosition, subCommentList.getComment_id());
                    deleteDialog.show();
                }
            });
        } else {
            convertView = null;
        }
        return convertView;
    }

    /**
     * Builds, but does not show, a confirm dialog that deletes a top-level comment. On status 1 it
     * removes the group at the position captured when the row was bound.
     */
    private void createCommentDeleteDialog(final int groupPosition, final String Comment_id) {
        View deleteView = mInflater.inflate(R.layout.dialog_delete, null);
        // The tip, confirm and cancel views come from the dialog_delete layout, and these ids must
        // exist in it.
        TextView tv_state = deleteView.findViewById(R.id.tip);
        tv_state.setText("您确定要删除该评论？");
        TextView tv_true = deleteView.findViewById(R.id.ok);
        TextView tv_cancle = deleteView.findViewById(R.id.no);
        tv_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpParams params = new HttpParams();
                params.put("comment_id", Comment_id);
                params.put("key", PreferencesUtils.getString(mContext, "key"));
                OkGoRequest.post("https://api.example/Api/UsersCenter/delComment", mContext, params, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("zhuce", s);
                        try {
                            JSONObject json = new JSONObject(s);
                            ToastUtils.showShortToast(json.getString("msg"));
                            if (json.getInt("status") == 1) {
                                // Removal is by index, so the list must not have shifted since
                                // this row was bound.
                                mArticleCommentBeanList.remove(groupPosition);
                                notifyDataSetChanged();
                                deleteDialog.dismiss();
                                ((ArticleDetailsActivity) mContext).refreshCommentNumDelete();
                            }else if (json.optInt("status") == -1) {
                                Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                Utils.getContext().startActivity(intent);
                                ToastUtils.showShortToastSafe("您的账号已在其他地方登陆");
                            }  else {
                                deleteDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // On a network error the dialog stays open, so the user can confirm again or
                    // cancel.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        //显示错误信息
                        super.onError(call, response, e);
                        ToastUtils.showShortToast("网络连接异常,请稍后重试");
                    }
                });

            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog currently stored in the field, which is the one just built
                // for this tap.
                deleteDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(deleteView);
        deleteDialog = builder.create();
        // Back presses and taps outside the dialog do not close it. Only the two buttons do.
        deleteDialog.setCancelable(false);
    }

    /**
     * Same dialog as for a top-level comment, but success removes the reply at childPosition from
     * its group's list. The activity's comment count is not updated here.
     */
    private void createCommentDetailDeleteDialog(final int groupPosition, final int childPosition, final String Comment_id) {
        View deleteView = mInflater.inflate(R.layout.dialog_delete, null);
        TextView tv_state = deleteView.findViewById(R.id.tip);
        tv_state.setText("您确定要删除该评论？");
        TextView tv_true = deleteView.findViewById(R.id.ok);
        TextView tv_cancle = deleteView.findViewById(R.id.no);
        tv_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpParams params = new HttpParams();
                params.put("comment_id", Comment_id);
                params.put("key", PreferencesUtils.getString(mContext, "key"));
                OkGoRequest.post("https://api.example/Api/UsersCenter/delComment", mContext, params, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("zhuce", s);
                        try {
                            JSONObject json = new JSONObject(s);
                            ToastUtils.showShortToast(json.getString("msg"));
                            if (json.getInt("status") == 1) {
                                // The index is within the first two replies, the only ones shown
                                // as rows. After removal a third reply, if any, moves up into view
                                // on the next redraw.
                                mArticleCommentBeanList.get(groupPosition).getChildComment().remove(childPosition);
                                notifyDataSetChanged();
                                deleteDialog.dismiss();
                            } else if (json.optInt("status") == -1) {
                                Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                Utils.getContext().startActivity(intent);
                                ToastUtils.showShortToastSafe("您的账号已在其他地方登陆");
                            } else {
                                deleteDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        //显示错误信息
                        super.onError(call, response, e);
                        ToastUtils.showShortToast("网络连接异常,请稍后重试");
                    }
                });

            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(deleteView);
        deleteDialog = builder.create();
        deleteDialog.setCancelable(false);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Reply rows can be selected, so the list handles taps on them.
        return true;
    }

    /**
     * Caches the view lookups for a top-level comment row, so a recycled row does not search its
     * layout again.
     */
    class CommentViewHolder {
        ImageView userHeaderImg, iv_zanimg;
        TextView userNameTv;
        TextView createTimeTv;
        TextView contentTv, tv_reply, tv_delete, tv_zannum;
        RelativeLayout layout_item;
        LinearLayout layout_zan;

        CommentViewHolder(View view) {
            this.userHeaderImg = view.findViewById(R.id.commentListViewItem_userHeader_img);
            this.iv_zanimg = view.findViewById(R.id.iv_zanimg);
            this.userNameTv = view.findViewById(R.id.commentListViewItem_userName_tv);
            this.createTimeTv = view.findViewById(R.id.commentListViewItem_createTime_tv);
            this.contentTv = view.findViewById(R.id.commentListViewItem_commentContent_tv);
            this.tv_reply = view.findViewById(R.id.tv_reply);
            this.tv_delete = view.findViewById(R.id.tv_delete);
            this.tv_zannum = view.findViewById(R.id.tv_zannum);
            this.layout_item = view.findViewById(R.id.layout_item);
            this.layout_zan = view.findViewById(R.id.layout_zan);
        }
    }

    /**
     * Caches the view lookups for a reply row. It has no avatar and adds the "view all" footer.
     */
    class SubCommentViewHolder {
        TextView userNameTv, commentListViewChildItem_time;
        TextView contentTv, tv_delete, tv_zannum, tv_lookall;
        ImageView iv_zanimg;
        LinearLayout layout_zan, layout_lookall;

        SubCommentViewHolder(View view) {
            this.commentListViewChildItem_time = view.findViewById(R.id.commentListViewChildItem_time);
            this.userNameTv = view.findViewById(R.id.commentListViewChildItem_userName_tv);
            this.contentTv = view.findViewById(R.id.commentListViewChildItem_content_tv);
            this.tv_delete = view.findViewById(R.id.tv_delete);
            this.tv_zannum = view.findViewById(R.id.tv_zannum);
            this.tv_lookall = view.findViewById(R.id.tv_lookall);
            this.iv_zanimg = view.findViewById(R.id.iv_zanimg);
            this.layout_zan = view.findViewById(R.id.layout_zan);
            this.layout_lookall = view.findViewById(R.id.layout_lookall);
        }
    }

    /**
     * Opens the activity's reply bar and focuses the text field with the keyboard up. It sets both
     * send buttons to post a reply to mCurrentGroupPosition.
     */
    private void showInputLayout() {
        inputLayout.setVisibility(View.VISIBLE);
        Log.i("steps", "1111111111");
        // Only layout_send2 is shown, in its selected state, and layout_send is hidden. Both still
        // get the same send handler below.
        layout_send2.setVisibility(View.VISIBLE);
        layout_send2.setSelected(true);
        layout_send.setVisibility(View.GONE);
        openSoftKeyboard(commentEt);
        setShow(true);
        // Listeners are set again on each open. The group index is read when the button is
        // clicked, not when the handler was set.
        layout_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpParams params = new HttpParams();
                // Surrounding whitespace is trimmed before sending.
                params.put("content", commentEt.getText().toString().trim());
                params.put("article_id", article_id);
                // Using the group's comment id as parent_id makes the new comment a reply to that
                // group.
                params.put("parent_id", mArticleCommentBeanList.get(mCurrentGroupPosition).getComment_id());
                params.put("key", PreferencesUtils.getString(mContext, "key"));
                Log.i("HttpParams", "mCurrentGroupPosition" + mCurrentGroupPosition);
                OkGoRequest.post("https://api.example/Api/UsersCenter/addComment", mContext, params, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("zhuce", s);
                        try {
                            JSONObject json = new JSONObject(s);
                            ToastUtils.showShortToast(json.getString("msg"));
                            if (json.getInt("status") == 1) {
                                // On success, data holds the new reply's comment id, which later
                                // like and delete requests for it use.
                                String Comment_id = json.getString("data");
                                // The text is read again here, before hideInputLayout clears the
                                // field. Hiding first would store an empty reply.
                                String commentContent = commentEt.getText().toString().trim();
                                ChildCommentBean subCommentList = new ChildCommentBean();
                                subCommentList.setContent(commentContent);
                                subCommentList.setClick_count("0");
                                subCommentList.setMember_id(PreferencesUtils.getString(mContext, "id"));
                                // Stored in seconds to match the display path, which multiplies
                                // add_time by 1000.
                                subCommentList.setAdd_time(TimeUtils.getNowTimeMills() / 1000);
                                subCommentList.setNick_name(PreferencesUtils.getString(mContext, "nick_name"));
                                subCommentList.setParent_id(mArticleCommentBeanList.get(mCurrentGroupPosition).getComment_id());
                                subCommentList.setComment_id(Comment_id);
                                // A null user_id makes the new reply show as not liked.
                                subCommentList.setUser_id(null);
                                // Creates the reply list on the first reply, so the group's child
                                // count goes from 0 to 1 instead of failing on a null list.
                                if (mArticleCommentBeanList.get(mCurrentGroupPosition).getChildComment() == null) {
                                    mArticleCommentBeanList.get(mCurrentGroupPosition).setChildComment(new ArrayList<ChildCommentBean>());
                                }
                                mArticleCommentBeanList.get(mCurrentGroupPosition).getChildComment().add(subCommentList);
                                notifyDataSetChanged();
                                // Closes the bar after the list is refreshed, which clears the
                                // text and hides the keyboard.
                                hideInputLayout();
                            }else if (json.optInt("status") == -1) {
                                Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                Utils.getContext().startActivity(intent);
                                ToastUtils.showShortToastSafe("您的账号已在其他地方登陆");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        //显示错误信息
                        super.onError(call, response, e);
                        // A network failure also closes the bar and discards the typed text.
                        hideInputLayout();
                        ToastUtils.showShortToast("网络连接异常,请稍后重试");
                    }
                });
            }
        });
        // Same request and success handling as the layout_send handler, for the button shown while
        // the bar is open.
        layout_send2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpParams params = new HttpParams();
                params.put("content", commentEt.getText().toString().trim());
                params.put("article_id", article_id);
                params.put("parent_id", mArticleCommentBeanList.get(mCurrentGroupPosition).getComment_id());
                params.put("key", PreferencesUtils.getString(mContext, "key"));
                Log.i("HttpParams", "mCurrentGroupPosition" + mCurrentGroupPosition);
                OkGoRequest.post("https://api.example/Api/UsersCenter/addComment", mContext, params, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("zhuce", s);
                        try {
                            JSONObject json = new JSONObject(s);
                            ToastUtils.showShortToast(json.getString("msg"));
                            if (json.getInt("status") == 1) {
                                String Comment_id = json.getString("data");
                                String commentContent = commentEt.getText().toString().trim();
                                ChildCommentBean subCommentList = new ChildCommentBean();
                                subCommentList.setContent(commentContent);
                                subCommentList.setClick_count("0");
                                subCommentList.setMember_id(PreferencesUtils.getString(mContext, "id"));
                                subCommentList.setAdd_time(TimeUtils.getNowTimeMills() / 1000);
                                subCommentList.setNick_name(PreferencesUtils.getString(mContext, "nick_name"));
                                subCommentList.setParent_id(mArticleCommentBeanList.get(mCurrentGroupPosition).getComment_id());
                                subCommentList.setComment_id(Comment_id);
                                subCommentList.setUser_id(null);
                                if (mArticleCommentBeanList.get(mCurrentGroupPosition).getChildComment() == null) {
                                    mArticleCommentBeanList.get(mCurrentGroupPosition).setChildComment(new ArrayList<ChildCommentBean>());
                                }
                                mArticleCommentBeanList.get(mCurrentGroupPosition).getChildComment().add(subCommentList);
                                notifyDataSetChanged();
                                hideInputLayout();
                            } else if (json.optInt("status") == -1) {
                                Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                Utils.getContext().startActivity(intent);
                                ToastUtils.showShortToastSafe("您的账号已在其他地方登陆");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        //显示错误信息
                        super.onError(call, response, e);
                        hideInputLayout();
                        ToastUtils.showShortToast("网络连接异常,请稍后重试");
                    }
                });
            }
        });
    }

    /**
     * Looks up the reply bar's views in the hosting activity, so these ids must be in its layout.
     * All three are hidden so that showInputLayout starts from a known state.
     */
    private void initInputLayout() {
        inputLayout = ((Activity) mContext).findViewById(R.id.input_layer);
        commentEt = ((Activity) mContext).findViewById(R.id.comment_et);
        layout_send = ((Activity) mContext).findViewById(R.id.layout_send);
        layout_send2 = ((Activity) mContext).findViewById(R.id.layout_send2);
        layout_send.setVisibility(View.GONE);
        layout_send2.setVisibility(View.GONE);
        inputLayout.setVisibility(View.GONE);
    }

    /**
     * Clears the open flag and the typed text and unselects the send button. It then lets the
     * activity restore its send bars through initSendBars and hides the keyboard.
     */
    private void hideInputLayout() {
        setShow(false);
        commentEt.setText("");
        Log.i("steps", "4444444444444");
        layout_send2.setSelected(false);
        ((ArticleDetailsActivity) mContext).initSendBars();
        closeSoftKeyboard(mContext);
    }

    /**
     * Focus is requested first because the input method shows the keyboard only for the view that
     * is being edited.
     */
    private void openSoftKeyboard(EditText et) {
        et.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(et, 0);
    }

    /**
     * Hides the keyboard through the window token of the focused view. It does nothing if there is
     * no input manager or no focused view.
     */
    private void closeSoftKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && ((Activity) context).getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(((Activity) context)
                    .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Lets the hosting activity ask whether the reply bar opened by this adapter is showing.
     */
    public boolean isShow() {
        return isShow;
    }

    /**
     * Also called by showInputLayout and hideInputLayout, so any outside call can be changed by
     * the next open or close.
     */
    public void setShow(boolean show) {
        isShow = show;
    }
}
