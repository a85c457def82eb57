/*
 * Shows one comment's header (author, avatar, time, text and like count) above a paged,
 * pull-to-refresh list of its replies. loadViewLayout binds the views and attaches a presenter;
 * processLogic then asks the presenter for page p. Results come back through refreshCommentDetail,
 * onEmpty or onNetError, and each of these reads the shared page counter p to decide between
 * replacing the list and ending load-more. The like button posts directly from the activity and
 * updates the header count locally from the server's reply.
 */
package com.dorromex.jjfans.ui.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.ui.home.adapter.CommentDetailsAdapter;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.util.CircleImageView;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.XImage;
import com.dorromex.jjfans.util.currency.TimeUtils;
import com.dorromex.jjfans.util.currency.ToastUtils;
import com.dorromex.jjfans.util.currency.Utils;
import com.dorromex.jjfans.widget.PtrLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentDetailsActivity extends BaseActivity implements CommentDetailsContract.View {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    @BindView(R.id.userHeader_img)
    CircleImageView userHeader_img;
    @BindView(R.id.userName_tv)
    TextView userName_tv;
    @BindView(R.id.commentContent_tv)
    TextView commentContent_tv;
    @BindView(R.id.createTime_tv)
    TextView createTime_tv;
    @BindView(R.id.tv_zannum)
    TextView tv_zannum;
    @BindView(R.id.iv_zanimg)
    ImageView iv_zanimg;
    @BindView(R.id.layout_zan)
    LinearLayout layout_zan;
    /**
     * Backing list shared with the adapter; it is cleared when page 1 arrives and appended to for
     * later pages.
     */
    List<ChildCommentBean> lists;
    CommentDetailsAdapter adapter;
    CommentDetailsContract.Presenter presenter;
    /**
     * Current page, starting at 1; reset by pull-to-refresh and advanced by load-more.
     */
    private int p = 1;
    /**
     * Item count after the last non-empty load, compared with p*10 to decide whether another page
     * may exist.
     */
    int mCurrentCounter = 0;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_commentdetail);
        setActivity_title_name("评论详情");
        // Must follow setContentView so the ids can be found. The presenter is attached before any
        // request is made so that its replies have a view.
        ButterKnife.bind(this);
        presenter = new CommentDetailsPresenter(this);
        presenter.attachView(this);
        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentDetailsAdapter(this, lists);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        // Keeps load-more from firing while the items do not fill the list.
        adapter.disableLoadMoreIfNotFullPage(rv);

    }

    @Override
    protected void processLogic() {
        // Requests page 1 at once. The delayed autoRefresh below triggers onRefreshBegin, which
        // resets p and requests page 1 again.
        presenter.articleCommentDetail(getIntent().getStringExtra("comment_id"), p);
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                p = 1;
                presenter.articleCommentDetail(getIntent().getStringExtra("comment_id"), p);

            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Assumes pages of 10. With p=2 and 17 items, 17 < 20 means the last page was
                // short, so loading ends. With 20 items, p becomes 3 and the next page is fetched.
                if (mCurrentCounter < (p * 10)) {
                    adapter.loadMoreEnd();
                } else {
                    p++;
                    presenter.articleCommentDetail(getIntent().getStringExtra("comment_id"), p);
                }
            }
        }, rv);


        // Starts the pull-to-refresh 100 ms after setup, which goes through onRefreshBegin.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 100);
    }


    @Override
    public void refreshCommentDetail(List<ChildCommentBean> list) {
        // Ends the refresh indicator whatever the result. A non-empty page replaces the list when
        // p is 1 and is appended otherwise. The count is then read back from the adapter for the
        // next load-more check.
        if (ptr != null) {
            ptr.refreshComplete();
        }
        if (lists != null && list != null && list.size() != 0) {
            if (p == 1) {
                lists.clear();
            }

            lists.addAll(list);
            adapter.setNewData(lists);
            mCurrentCounter = adapter.getData().size();
            adapter.loadMoreComplete();
        } else {
            // A null or empty page ends load-more and sets the empty layout.
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
        }
    }

    @Override
    public void refreshData(String user, String photo_path, String comment_id, int click_count, long add_time, String content, int tap) {
        // add_time is multiplied by 1000 in long arithmetic before being turned into a span from
        // now; for example, 90 becomes 90000.
        createTime_tv.setText(TimeUtils.getFriendlyTimeSpanByNow(add_time * 1000));
        commentContent_tv.setText(content);
        userName_tv.setText(user);
        XImage.loadImageAvatar(userHeader_img, photo_path);
        tv_zannum.setText(String.valueOf(click_count));

        // tap 1 selects the like icon and 0 unselects it; any other value leaves the icon as it
        // was.
        if (tap == 0) {
            iv_zanimg.setSelected(false);
        } else if (tap == 1) {
            iv_zanimg.setSelected(true);
        }


        // Each refreshData call replaces this listener, so one tap sends one request carrying the
        // comment id from the launching intent and the stored key.
        layout_zan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                HttpParams httpParams = new HttpParams();
                httpParams.put("comment_id", getIntent().getStringExtra("comment_id"));
                httpParams.put("key", PreferencesUtils.getString(ctx, "key"));
                OkGoRequest.post("https://app.example/Api/UsersCenter/commentTag", ctx, httpParams, new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        Log.e("zhuce", result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            ToastUtils.showShortToast(jsonObject.getString("msg"));

                            if (jsonObject.getInt("status") == 1) {
                                // Status 1 toggles the like. A msg containing 成功 selects the icon
                                // and raises the shown count by one; any other msg clears the icon
                                // and lowers the count by one, e.g. 5 becomes 4. The count is
                                // parsed from tv_zannum's text, which this class only ever sets
                                // with String.valueOf of an int.
                                if (jsonObject.getString("msg").contains("成功")) {
                                    iv_zanimg.setSelected(true);
                                    tv_zannum.setText(String.valueOf(Integer.parseInt(tv_zannum.getText().toString()) + 1));
                                } else {
                                    iv_zanimg.setSelected(false);
                                    tv_zannum.setText(String.valueOf(Integer.parseInt(tv_zannum.getText().toString()) - 1));
                                }

                            } else if (jsonObject.optInt("status") == -1) {
                                // Status -1 leaves the header as it is and restarts at the login
                                // screen in a cleared task.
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
                        super.onError(call, response, e);
                        ToastUtils.showShortToast("网络连接异常,请稍后重试");
                    }
                });

            }

        });

    }

    @Override
    public void refresh(int position) {
        if (lists != null && adapter != null) {
            // position must be a valid index into lists; the whole list is redrawn afterwards.
            lists.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEmpty() {
        // On page 1, clears the list and shows the empty layout. On later pages, only ends
        // load-more, leaving the loaded replies in place; p is not changed.
        if (ptr != null) {
            ptr.refreshComplete();
        }
        if (lists != null && adapter != null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if (lists != null && adapter != null && p > 1) {
            adapter.loadMoreEnd();
        }

    }

    @Override
    public void onNetError() {
        // Handles a failure exactly as onEmpty handles an empty result, branching on the same page
        // counter.
        if (ptr != null) {
            ptr.refreshComplete();
        }
        if (lists != null && adapter != null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if (lists != null && adapter != null && p > 1) {
            adapter.loadMoreEnd();
        }
    }


}
