/*
 * Shows a paged list of AttentionBean rows fetched from url(). Pulling down reloads page 1, and
 * scrolling to the end loads the next page. Both paths set the page counter p and call load(),
 * which posts the token and p. Replies fill the lists field that the adapter was built on.
 * Subclasses change only url() and title().
 */
package com.dorromex.jjfans.ui.mine.mynews.thumbs;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.net.JsonCallback;
import com.dorromex.jjfans.net.LazyResponse;
import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.ui.mine.mynews.attention.AttentionAdapter;
import com.dorromex.jjfans.ui.mine.mynews.attention.AttentionBean;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.widget.PtrLayout;
import com.lzy.okgo.model.HttpParams;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 赞我的：分页列表，下拉刷新，上拉加载
 */
public class ThumbsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    PtrLayout ptr;

    private final List<AttentionBean> lists = new ArrayList<>();
    private AttentionAdapter adapter;
    /**
     * 1-based page number sent with every request; a refresh resets it to 1, and a load-more bumps
     * it before the request goes out.
     */
    private int p = 1;

    /**
     * Overridden by subclasses to point at another list whose rows have the same shape.
     */
    protected String url() {
        return "https://jj.example/Member/AdmireApi/index";
    }

    protected String title() {
        return "赞我的";
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_attention);
        ButterKnife.bind(this);
        tvTitle.setText(title());
        rv.setLayoutManager(new LinearLayoutManager(ctx));
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter is given the same list object that the callbacks fill, so the later
        // setNewData(lists) hands it back its own list.
        adapter = new AttentionAdapter(lists);
        adapter.bindToRecyclerView(rv);
    }

    @Override
    protected void processLogic() {
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                p = 1;
                load();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                p++;
                load();
            }
        }, rv);
        // The first load comes from this auto refresh, started 100 ms later on the layout's queue,
        // which runs onRefreshBegin and so loads page 1.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 100);
    }

    private void load() {
        // The token and page travel as one JSON string, such as {"token":"…","p":2}, under the
        // single form field "code".
        JSONObject code = new JSONObject();
        code.put("token", PreferencesUtils.getString(ctx, "token"));
        code.put("p", p);
        HttpParams params = new HttpParams();
        params.put("code", code.toString());
        OkGoRequest.post(url(), ctx, params, new JsonCallback<LazyResponse<List<AttentionBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<AttentionBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                ptr.refreshComplete();
                List<AttentionBean> list = been.getData();
                // Page 1 replaces what is shown; later pages are appended.
                if (p == 1) lists.clear();
                if (list != null) lists.addAll(list);
                adapter.setNewData(lists);
                // Fewer than 10 rows counts as the last page. A page of 7 ends load-more, while
                // exactly 10 keeps it on, so a total that is a multiple of 10 takes one more
                // request, which comes back short.
                if (list == null || list.size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                // The empty view is set only when nothing at all has been loaded.
                if (lists.isEmpty()) adapter.setEmptyView(R.layout.empty_layout);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ptr.refreshComplete();
                // p keeps the value it had for the failed request; the two loaders are only
                // released so the user can try again.
                adapter.loadMoreComplete();
            }
        });
    }

    @OnClick(R.id.iv_left)
    public void onBack() {
        finish();
    }
}
