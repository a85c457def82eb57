/*
 * Binds child comments to list rows, showing author nick, relative time, like count and text, and
 * lets the user like, unlike or delete them. Likes and deletions are both POSTed with the comment
 * id and the stored login key through OkGoRequest. Their callbacks change the bound item or remove
 * an entry from the shared mData list, then call notifyDataSetChanged so the rows rebind. The
 * delete confirmation is rebuilt on every tap of a delete button and held in deleteDialog, which
 * its buttons and the delete callback later dismiss.
 */
package com.dorromex.jjfans.ui.home.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.ui.home.ChildCommentBean;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.currency.TimeUtils;
import com.dorromex.jjfans.util.currency.ToastUtils;
import com.dorromex.jjfans.util.currency.Utils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentDetailsAdapter extends BaseQuickAdapter<ChildCommentBean, BaseViewHolder> {
    /**
     * Obtained from the constructor's context and used only to inflate the delete dialog's layout.
     */
    private LayoutInflater mInflater;

    /**
     * The same list handed to the super constructor, so removing an entry here removes the row the
     * adapter shows.
     */
    List<ChildCommentBean> mData;

    Context context;

    /**
     * Holds only the most recently built dialog, because createCommentDetailDeleteDialog replaces
     * it on each call; show and dismiss always act on that latest one.
     */
    private AlertDialog deleteDialog;

    public CommentDetailsAdapter(Context context, List<ChildCommentBean> data) {
        super(R.layout.comment_listview_sub_item, data);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.mData = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ChildCommentBean item) {
        // add_time is in seconds; the 1000L factor turns it into milliseconds and does the
        // multiply in long arithmetic, e.g. 1500000000 becomes 1500000000000.
        helper.setText(R.id.commentListViewChildItem_userName_tv, item.getNick_name())
                .setText(R.id.commentListViewChildItem_time, TimeUtils.getFriendlyTimeSpanByNow(item.getAdd_time()*1000L))
                .setText(R.id.tv_zannum, item.getClick_count())
                .setText(R.id.commentListViewChildItem_content_tv, item.getContent());
        // tap 0 means not liked and 1 means liked; any other value leaves the heart with whatever
        // selected state the recycled view already had.
        if (item.getTap() == 0) {
            helper.getView(R.id.iv_zanimg).setSelected(false);
        } else if (item.getTap() == 1) {
            helper.getView(R.id.iv_zanimg).setSelected(true);
        }
        // The delete button appears only when member_id equals the user id saved in preferences;
        // INVISIBLE keeps its space in the row.
        if (item.getMember_id().equals(PreferencesUtils.getString(mContext, "id"))) {
            helper.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_delete).setVisibility(View.INVISIBLE);
        }

        // The dialog must be created before show(); the holder's position at tap time is captured
        // as the index to remove on success.
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createCommentDetailDeleteDialog(helper.getPosition(), item.getComment_id());
                deleteDialog.show();
            }
        });
        // The displayed count is also stored as a tag so the like callback can read the
        // pre-request number back from the view.
        helper.getView(R.id.tv_zannum).setTag(item.getClick_count());
        helper.getView(R.id.layout_zan).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap posts the same request, and the server's reply decides whether it
                // counted as a like or an unlike.
                HttpParams httpParams = new HttpParams();
                httpParams.put("comment_id", item.getComment_id());
                httpParams.put("key", PreferencesUtils.getString(mContext, "key"));
                OkGoRequest.post("https://app-server.example/Api/UsersCenter/commentTag", mContext, httpParams, new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("zhuce", s);
                        JSONObject json = null;
                        try {
                            json = new JSONObject(s);
                            ToastUtils.showShortToast(json.getString("msg"));
                            // The tag must be an integer string, otherwise Integer.valueOf throws
                            // NumberFormatException here.
                            int zanNum = Integer.valueOf(helper.getView(R.id.tv_zannum).getTag().toString());
                            if (json.getInt("status") == 1) {
                                // With status 1, a message containing 成功 counts as a like (tap 1,
                                // count + 1) and any other message as an unlike (tap 0, count −
                                // 1); a tag of "5" becomes "6" or "4". The rebind then refreshes
                                // the text, heart and tag.
                                if (json.getString("msg").contains("成功")) {
                                    item.setTap(1);
                                    item.setClick_count(String.valueOf(zanNum + 1));
                                } else {
                                    item.setTap(0);
                                    item.setClick_count(String.valueOf(zanNum - 1));
                                }
                                notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showShortToast("网络连接异常,请稍后重试");
                    }
                });
            }
        });
    }

    /**
     * Builds a confirmation dialog for the child comment with Comment_id at childPosition in mData
     * and stores it in deleteDialog without showing it.
     */
    private void createCommentDetailDeleteDialog(final int childPosition, final String Comment_id) {
        View deleteView = mInflater.inflate(R.layout.dialog_delete, null);
        ((TextView) deleteView.findViewById(R.id.tip)).setText("您确定要删除该评论？");
        TextView tv_true = deleteView.findViewById(R.id.ok);
        TextView tv_cancle = deleteView.findViewById(R.id.no);

        tv_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpParams httpParams = new HttpParams();
                httpParams.put("comment_id", Comment_id);
                httpParams.put("key", PreferencesUtils.getString(mContext, "key"));
                OkGoRequest.post("https://app-server.example/Api/UsersCenter/delComment", mContext, httpParams, new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("zhuce", s);
                        JSONObject json = null;
                        try {
                            json = new JSONObject(s);
                            String resultStr = json.getString("msg");
                            ToastUtils.showShortToast(resultStr);
                            // Status 1 removes the entry and closes the dialog; -1 starts
                            // LoginActivity with NEW_TASK and CLEAR_TASK, which empties the
                            // current task so back cannot return here; any other status only
                            // closes the dialog after the toast.
                            if (json.getInt("status") == 1) {
                                mData.remove(childPosition);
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
        // Not cancelable, so back presses and outside taps do not close it; only the two buttons
        // or a delete result dismiss it.
        deleteDialog.setCancelable(false);
    }
}
