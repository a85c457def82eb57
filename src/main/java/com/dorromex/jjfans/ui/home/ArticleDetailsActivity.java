/*
 * Shows one article: a list header with title, like count, author, publish time, an optional video
 * and a WebView body, above an expandable comment list, plus a bottom bar for commenting,
 * collecting, sharing and liking. The activity serves as the View of ArticleDetailsContract. It
 * passes itself to ArticleDetailsPresenter, asks it for details and paged comments, and gets
 * results back through the View methods. The page counter p is shared by the refresh listeners,
 * onResume, initCommentData, onNetError and refreshComment, and page 1 replaces the list while
 * later pages append. A layout-change listener on the root view detects the soft keyboard by the
 * change in height and swaps the send bars.
 */
package com.dorromex.jjfans.ui.home;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.net.ServerUrl;
import com.dorromex.jjfans.ui.home.adapter.CommentExListViewAdapter;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.ShareUtils;
import com.dorromex.jjfans.util.currency.TimeUtils;
import com.dorromex.jjfans.util.currency.Utils;
import com.mbg.library.DefaultNegativeRefreshers.NegativeRefresherWithNodata;
import com.mbg.library.DefaultPositiveRefreshers.PositiveRefresherWithText;
import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class ArticleDetailsActivity extends BaseActivity implements
        ArticleDetailsContract.View, View.OnClickListener, View.OnLayoutChangeListener {

    @BindView(R.id.elv_commentList)
    ExpandableListView elv_commentList;
    @BindView(R.id.layout_send)
    LinearLayout layout_send;
    @BindView(R.id.layout_send2)
    LinearLayout layout_send2;
    @BindView(R.id.layout_other)
    LinearLayout layout_other;
    /**
     * Header views are looked up from headerView in loadViewLayout rather than bound. The header
     * is inflated separately and is not part of the content view that ButterKnife searches.
     */
    TextView tv_title, tv_zan, tv_pushtime, tv_pushauth;
    RelativeLayout layout_zan;
    ImageView iv_zan;
    WebView webView;
    @BindView(R.id.input_layer)
    View inputLayout;
    @BindView(R.id.comment_et)
    EditText commentEt;

    @BindView(R.id.iv_collection)
    ImageView iv_collection;
    @BindView(R.id.tv_commentnum)
    TextView tv_commentnum;
    @BindView(R.id.layout_comment)
    RelativeLayout layout_comment;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.base_refresh)
    RefreshRelativeLayout refreshRelativeLayout;

    CommentExListViewAdapter adapter;
    /**
     * The same list object is given to the adapter, so it is cleared and appended in place and
     * then announced with notifyDataSetChanged.
     */
    List<ArticleCommentBean> lists;
    ArticleDetailsContract.Presenter presenter;
    private String id;
    /**
     * Local collected state. It is set from loaded details, flipped on each collect click before
     * any response arrives, and overwritten by refreshCollection.
     */
    private boolean isCollection;
    /**
     * Comment page number, starting at 1.
     */
    private int p = 1;//第一页
    View headerView;
    /**
     * Stays null until refresh runs. The share click checks it before use.
     */
    ArticleBean articleBean;
    private JCVideoPlayerStandard jcVideoPlayerStandard; //视频

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_article_detail);
        // Binding must follow setContentView so the annotated views exist.
        ButterKnife.bind(this);
        setActivity_title_name("文章详情");
        id = getIntent().getStringExtra("articleId");
        presenter = new ArticleDetailsPresenter(this);
        presenter.attachView(this);
        lists = new ArrayList<>();
        // The adapter shares the article id and the lists instance.
        adapter = new CommentExListViewAdapter(ctx, lists, id);
        // Inflated with no parent. The list supplies layout params once the view is added as a
        // header.
        headerView = ((LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_article_header, null);
        tv_title = headerView.findViewById(R.id.tv_title1);
        tv_zan = headerView.findViewById(R.id.tv_zan);
        iv_zan = headerView.findViewById(R.id.iv_zan);
        tv_pushtime = headerView.findViewById(R.id.tv_pushtime);
        tv_pushauth = headerView.findViewById(R.id.tv_pushauth);

        webView = headerView.findViewById(R.id.webview_content);
        layout_zan = headerView.findViewById(R.id.layout_zan);
        // The header is added before setAdapter, which older platform versions require.
        elv_commentList.addHeaderView(headerView);
        elv_commentList.setAdapter(adapter);
        // Removes the expand and collapse arrows from groups.
        elv_commentList.setGroupIndicator(null);
        layout_zan.setOnClickListener(this);
        layout_comment.setOnClickListener(this);
        iv_collection.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        //滚动时一些操作
        elv_commentList.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Runs on every scroll state change, including returning to idle, so any scroll closes
            // the reply input and the keyboard.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //滚动时隐藏
                hideInputLayout();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // 点击一级列表不可折叠
        elv_commentList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so groups never collapse. expandAllGroup
                // keeps them all open.
                return true;
            }
        });
        // initWebView reads id, so it has to follow the id lookup above.
        initWebView();
        initRefresh();
        initSendBars();
    }

    /**
     * The send bars post a top-level comment; a reply started from the list takes them over until it ends.
     */
    public void initSendBars() {
        layout_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the trimmed input as a comment on this article with an empty parent id and
                // the "key" preference. layout_send2 sends exactly the same request.
                presenter.addComment(commentEt.getText().toString().trim(), id, "", PreferencesUtils.getString(ctx, "key"));
            }
        });
        layout_send2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.addComment(commentEt.getText().toString().trim(), id, "", PreferencesUtils.getString(ctx, "key"));
            }
        });
    }

    /**
     * Positive refresh reloads the details and page 1 of the comments. Negative refresh loads the
     * next comment page.
     */
    private void initRefresh() {
        refreshRelativeLayout.setPositiveRefresher(new PositiveRefresherWithText(false));
        refreshRelativeLayout.setNegativeRefresher(new NegativeRefresherWithNodata(false));
        refreshRelativeLayout.setPositiveEnable(true);
        refreshRelativeLayout.setNegativeEnable(true);
        refreshRelativeLayout.setPositiveOverlayUsed(false);
        refreshRelativeLayout.setNegativeOverlayUsed(false);
        refreshRelativeLayout.setPositiveDragEnable(false);
        refreshRelativeLayout.setNegativeDragEnable(false);
        refreshRelativeLayout.addRefreshListener(new IRefreshListener() {
            @Override
            public void onPositiveRefresh() {
                p = 1;
                presenter.articleDetail(id);
                presenter.articleComment(id, p);
                refreshRelativeLayout.startPositiveRefresh();
            }

            @Override
            public void onNegativeRefresh() {
                // The page is raised before the request. If the request fails, onNetError lowers
                // it again. For example, p at 2 asks for page 3, and a failure puts p back to 2.
                p++;
                presenter.articleComment(id, p);
                refreshRelativeLayout.startNegativeRefresh();
            }
        });
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF -8");
        // Scripts and DOM storage are enabled for the article page, the app cache is off, and the
        // default cache mode applies.
        settings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens inside this WebView instead of an external browser. Returning
                // true marks the navigation as handled.
                view.loadUrl(url);
                return true;
            }
        });
        // The article body is fetched by POSTing "article_id=<id>" to the resolved server URL
        // rather than by a GET.
        final String postDate = "article_id=" + id;
        webView.postUrl(ServerUrl.resolve("http://app.example/Api/Index/articleWebview"), EncodingUtils.getBytes(postDate, "base64"));
    }

    /**
     * Clears the adapter's input-shown flag and hides the soft keyboard.
     */
    private void hideInputLayout() {
        adapter.setShow(false);
        closeSoftKeyboard(ArticleDetailsActivity.this);
    }

    /**
     * 关闭软键盘
     */
    private void closeSoftKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden through the focused view's window token, so with nothing
            // focused there is nothing to close. The context must be an Activity because of the
            // casts.
            if (((Activity) context).getCurrentFocus() == null) return;
            imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * On ACTION_DOWN, a touch outside a focused EditText first closes the input and then
     * dispatches normally. Other actions follow the default Activity order: the window first, then
     * onTouchEvent.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideInputLayout();
            }
            ret = super.dispatchTouchEvent(ev);
            return ret;
        } else if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /**
     * Compares the touch point with the focused EditText's bounds in window coordinates. Touches
     * outside those bounds return true, while a null or non-EditText focus returns false. For
     * example, an input at left 0, top 1700, 1080 by 120 keeps a touch at y 1750 and hides on a
     * touch at y 1000. Touches exactly on an edge count as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Expands each group present right now. It is called after every list update, because new
     * groups would otherwise show collapsed.
     */
    private void expandAllGroup() {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            elv_commentList.expandGroup(i);
        }
    }


    @Override
    protected void processLogic() {
        // The first load asks for the details and page p, which is 1 at this point.
        presenter.articleDetail(id);
        presenter.articleComment(id, p);

        jcVideoPlayerStandard = findViewById(R.id.jiecao_Player);
        // onResume attaches the keyboard listener to this view, so this lookup must happen before
        // onResume.
        activityRootView = findViewById(R.id.root_layout);
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // The keyboard threshold is one third of the screen height. For example, a 1920 px screen
        // gives 640 px.
        keyHeight = screenHeight / 3;
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {
        // Ends both refresh indicators so a failed load does not leave them spinning. A failed
        // later page is given back, so the next pull-up asks for it again.
        refreshRelativeLayout.positiveRefreshComplete();
        refreshRelativeLayout.negativeRefreshComplete();
        if (p > 1) p--;
    }

    @Override
    public void refresh(ArticleBean articleBean) {
        // Kept for the share action.
        this.articleBean = articleBean;
        // All header updates sit inside one try block. An exception stops the remaining updates
        // and is printed, instead of closing the screen.
        try {
            tv_title.setText(articleBean.getName());
            // add_time is in seconds and is multiplied by 1000 for the millisecond API. For
            // example, 1500000000 becomes 1500000000000.
            tv_pushtime.setText(TimeUtils.getFriendlyTimeSpanByNow(articleBean.getAdd_time() * 1000L));
            tv_zan.setText(articleBean.getTap_count());
            tv_pushauth.setText(articleBean.getAuthor());
            tv_commentnum.setText(articleBean.getComment_count());
            // Only a value of exactly 1 marks the article as liked or collected, and any other
            // value clears the mark.
            if (articleBean.getTap() == 1) {
                iv_zan.setSelected(true);
            } else {
                iv_zan.setSelected(false);
            }
            if (articleBean.getCollect() == 1) {
                iv_collection.setSelected(true);
                isCollection = true;
            } else {
                iv_collection.setSelected(false);
                isCollection = false;
            }
            // For video articles the player is shown, set up with the video URL, and given a
            // thumbnail from the photo path, with the loading image as placeholder and error
            // image. Otherwise the player is hidden.
            if (articleBean.getIs_video() == 1) {
                jcVideoPlayerStandard.setVisibility(View.VISIBLE);
                jcVideoPlayerStandard.setUp(articleBean.getVideo_url()
                        , JCVideoPlayer.SCREEN_LAYOUT_NORMAL, articleBean.getName());
                jcVideoPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(Utils.getContext()).load("http://app.example/" + articleBean.getPhoto_path())
                        .error(R.mipmap.loading)
                        .placeholder(R.mipmap.loading)
                        .centerCrop()
                        .into(jcVideoPlayerStandard.thumbImageView);
            } else {
                jcVideoPlayerStandard.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshComment(List<ArticleCommentBean> list) {
        Log.i("comment", "list" + lists.size());
            // Ends both refresh indicators whichever refresh asked for this page.
            refreshRelativeLayout.positiveRefreshComplete();
            refreshRelativeLayout.negativeRefreshComplete();
        // Page 1 replaces the list. Any later page is appended after the comments already loaded.
        if (p == 1) {
            lists.clear();
        }
        lists.addAll(list);
        adapter.notifyDataSetChanged();  //刷新适配器
        expandAllGroup();
    }

    @Override
    public void refreshCollection(boolean isCollection) {
        // The presenter's result replaces the state that the click handler flipped.
        this.isCollection = isCollection;
        if (isCollection) {
            iv_collection.setSelected(true);
        } else {
            iv_collection.setSelected(false);
        }
    }

    @Override
    public void refreshTag(boolean isTag) {
        // Changes the shown like count by one, based on its current text. For example, "12"
        // becomes "13" on a like and "11" on an unlike. The text must parse as an integer.
        String zanNum = tv_zan.getText().toString();
        if (isTag) {
            iv_zan.setSelected(true);
            tv_zan.setText(String.valueOf(Integer.parseInt(zanNum) + 1));
        } else {
            iv_zan.setSelected(false);
            tv_zan.setText(String.valueOf(Integer.parseInt(zanNum) - 1));
        }
    }

    @Override
    public void initCommentData(int p) {
        // Resets paging to the given page and reloads it, then clears the input. With p at 1,
        // refreshComment replaces the whole list.
        this.p = p;
        presenter.articleComment(id, p);
        commentEt.setText("");
    }


    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.hide();
    }

    /**
     * 刷新评论数量
     */
    @Override
    public void refreshCommentNum() {
        // Adds one to the shown comment count, so "5" becomes "6". The text must be numeric.
        int num = Integer.valueOf(tv_commentnum.getText().toString());
        tv_commentnum.setText(String.valueOf(num + 1));
    }

    /**
     * Counterpart that subtracts one. It is not part of the View contract.
     */
    public void refreshCommentNumDelete() {
        int num = Integer.valueOf(tv_commentnum.getText().toString());
        tv_commentnum.setText(String.valueOf(num - 1));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_comment:
                //跳转到评论区
                Log.i("高度：", "偏移量：" + headerView.getHeight());
                // Position 0 is the header, so position 1 scrolls to the first comment group.
                elv_commentList.setSelection(1);
                break;
            case R.id.iv_collection:
                //收藏文章
                if (isCollection) {
                    presenter.canalCollectionArticle(id, PreferencesUtils.getString(ctx, "key"));
                    isCollection = false;
                } else {
                    presenter.collectionArticle(id, PreferencesUtils.getString(ctx, "key"));
                    isCollection = true;
                }
                break;
            case R.id.iv_share:
                // Nothing to share until the article details have loaded.
                if (articleBean == null) break;
                // Passes the introduction, the name, and the share and photo paths, each prefixed
                // with the site root.
                ShareUtils.showShare(ctx, articleBean.getIntroduce(), articleBean.getName(), "http://app.example/"
                        + articleBean.getShare_url(), "http://app.example/"+articleBean.getPhoto_path());
                //分享
                break;
            case R.id.layout_zan:
                //点赞
                presenter.articleTag(id, PreferencesUtils.getString(this, "key"));
                break;
        }
    }

    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //判断软键盘弹起的高度阈值
    private View activityRootView; //布局

    @Override
    protected void onResume() {
        super.onResume();
        // Watches the root layout for the height changes that onLayoutChange reads as the keyboard
        // opening or closing, and then reloads page 1 of the comments.
        activityRootView.addOnLayoutChangeListener(this);
        refreshComments();
    }

    /**
     * Resets to page 1 and shows the top refresh indicator while comments reload.
     */
    private void refreshComments() {
        p = 1;
        presenter.articleComment(id, p); //刷新评论
        refreshRelativeLayout.startPositiveRefresh();
    }

    /**
     * 根据布局高度变化判断软键盘弹起或收起，切换发送栏
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
        if ((oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight))) {
            layout_other.setVisibility(View.GONE);
            Log.i("steps", "2222222222");
            if (layout_send2.isSelected()) {
                layout_send.setVisibility(View.GONE);
            } else {
                layout_send.setVisibility(View.VISIBLE);
            }
            if (layout_send.isSelected()) {
                layout_send2.setVisibility(View.GONE);
            } else {
                layout_send2.setVisibility(View.VISIBLE);
            }
            commentEt.setText("");
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            // The bottom dropped by more than keyHeight, so the keyboard closed. Both send bars
            // hide, layout_send2 is deselected and a reply in progress ends: the bars post top-level again.
            layout_other.setVisibility(View.VISIBLE);
            Log.i("steps", "333333333333");
            layout_send.setVisibility(View.GONE);
            layout_send2.setSelected(false);
            layout_send2.setVisibility(View.GONE);
            initSendBars();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases any video player still playing when the screen closes.
        JCVideoPlayer.releaseAllVideos();
    }

}
