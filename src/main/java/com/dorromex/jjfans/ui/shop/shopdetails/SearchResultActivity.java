/*
 * Shows product search results in a pull-to-refresh list that loads further pages on demand.
 * Searching from the keyboard, pulling down, an automatic refresh shortly after start, and
 * load-more all go through refreshData. refreshData requests the page in mPageIndex for the
 * current box text. Its success callback clears goods_list on page 1 or appends to it, then hands
 * the list to the adapter and switches the empty view and the load-more state. Tapping an item
 * opens the product detail screen for that item.
 */
package com.dorromex.jjfans.ui.shop.shopdetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.ui.shopneed.shopbean.SearchGoodBean;
import com.dorromex.jjfans.ui.shopneed.shopnet.SPShopRequest;
import com.dorromex.jjfans.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity implements SearchResultAdapter.ItemClickListener {
    @BindView(R.id.title_back_imgv)
    ImageView titleBackImgv;
    @BindView(R.id.tv_seacch_keyword_book_text_title)
    TextView tvSeacchKeywordBookTextTitle;
    @BindView(R.id.search_edtv)
    EditText searchEdtv;
    @BindView(R.id.search_icon)
    ImageView searchIcon;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    @BindView(R.id.search_clean)
    ImageView searchClean;
    @BindView(R.id.search_box_layout)
    RelativeLayout searchBoxLayout;
    @BindView(R.id.line_view)
    View lineView;
    @BindView(R.id.layout_nodatas)
    LinearLayout layoutNodatas;
    @BindView(R.id.m_del_text)
    ImageView mDelText;
    @BindView(R.id.test_list_view_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    SearchResultAdapter mAdapter;
    /**
     * One-based page number shared by the triggers and the callback: search and pull-down reset it
     * to 1, load-more adds 1, and the callback reads it to choose between clearing and appending.
     */
    int mPageIndex = 1;
    /**
     * Holds every page loaded so far; the same list object is passed to the adapter after each
     * success.
     */
    List<SearchGoodBean.GoodsListBean> goods_list = new ArrayList<>();
    @BindView(R.id.pull_product_listv)
    ListView mListView;
    /**
     * Static, so one instance serves every instance of this screen; it is created lazily by the
     * first hideInput call.
     */
    private static InputMethodManager manager;//软键盘对象
    @Override
    protected void loadViewLayout() {
        // The layout must be set before ButterKnife.bind, because binding looks up the views that
        // this layout creates.
        setContentView(R.layout.activity_searchresult);
        ButterKnife.bind(this);
        ptrClassicFrameLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Casts the context to Activity and uses the focused view's window token to hide the keyboard.
     */
    private void hideInput(Context context) {
        if (manager == null) {
            manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        manager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Returns the untrimmed box text, so requests send any surrounding spaces even though the
     * empty check below trims them.
     */
    public String searchkey() {
        String searchkey = searchEdtv.getText().toString();
        return searchkey;
    }

    @Override
    protected void processLogic() {
        searchEdtv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed, returning true; other actions
                // return false so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String Searchkeyword = searchEdtv.getText().toString().trim();
                    searchkey();
                    // Blank or whitespace-only input shows a toast and sends no request; the
                    // keyboard is hidden in both cases.
                    if (TextUtils.isEmpty(Searchkeyword)) {
                        Toast.makeText(SearchResultActivity.this, "请输入内容后在搜索", Toast.LENGTH_SHORT).show();
                    } else {
                        mPageIndex = 1;
                        refreshData();
                        //搜索内容显示商品
                    }
                    hideInput(SearchResultActivity.this);
                    return true;
                }
                return false;
            }
        });
        mPageIndex = 1;
        mAdapter = new SearchResultAdapter(this,this);
        mListView.setAdapter(mAdapter);
        // Waits 150 ms before starting an automatic refresh, which goes through the handler below
        // with page 1, so the first request uses whatever the box holds then, even empty text.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 150);

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageIndex = 1;
                refreshData();
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page number is raised before the request, so after page 1 a load-more asks
                // for page 2. Load-more is then switched off until a callback switches it back on.
                mPageIndex++;
                refreshData();
                ptrClassicFrameLayout.setLoadMoreEnable(false);
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
        });
    }
    @OnClick({R.id.search_clean, R.id.m_del_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_del_text:
                searchEdtv.setText("");
                break;
            default:
                break;
        }
    }
    /**
     * Reads the saved token, empty if none is stored, and sends it with the page number and the
     * search text; every callback path dismisses the progress dialog.
     */
    public void refreshData() {
        progressDialog.show();
        String Token = PreferencesUtils.getString(getApplicationContext(), "token", "");
        SPShopRequest.searchResultProductListWithPage(mPageIndex,searchkey(), Token, new SPSuccessListener() {
            @Override
            public void onRespone(String msg,Object response) {
                ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                ptrClassicFrameLayout.refreshComplete();
                // A null response with message "-100" leaves the list as it is, hides the empty
                // view and keeps load-more on.
                if(response==null&msg.equals("-100")){
                    layoutNodatas.setVisibility(View.GONE);
                    ptrClassicFrameLayout.setLoadMoreEnable(true);
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }else if(response==null&msg.equals("-101")){
                    layoutNodatas.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }else if (response != null && goods_list != null) {
                    // Page 1 replaces the list and later pages append: a first page of 10 items
                    // followed by a second page of 10 shows 20.
                    if (mPageIndex == 1) {
                        goods_list.clear();
                    }
                    goods_list.addAll(((  SearchGoodBean ) response).getGoods_list());
                    mAdapter.setData(goods_list);
                    // The empty view depends on the total across all pages, so a later empty page
                    // keeps earlier results visible.
                    if (goods_list.size() == 0) {
                        layoutNodatas.setVisibility(View.VISIBLE);
                    } else {
                        layoutNodatas.setVisibility(View.GONE);
                    }
                    ptrClassicFrameLayout.setLoadMoreEnable(true);
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {
                // On failure the list frame is hidden and only the empty view is shown, while
                // load-more is switched back on.
                progressDialog.dismiss();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.setLoadMoreEnable(true);
                ptrClassicFrameLayout.setVisibility(View.GONE);
                layoutNodatas.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Passes the tapped item's goods id and name to the detail screen as the "goodsID" and "name"
     * extras.
     */
    @Override
    public void onItemClickListener(SearchGoodBean.GoodsListBean product) {
        Intent intent = new Intent(this, SPProductDetailActivity.class);
        intent.putExtra("goodsID", product.getGoods_id());
        intent.putExtra("name", product.getGoods_name());
        startActivity(intent);
    }
}
