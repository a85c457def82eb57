/*
 * Shows the shop tab: a search box whose hint text comes from a server call, a cart button, and a
 * paged list filled by SPHomeRequest.getGroomBrandData through HomePlaneAdapter. getLayout builds
 * the views and requests the hint, and processLogic sets up the pull-to-load list, the scroll
 * listener and the click handlers. Every page request goes through refreshData, where mCount is
 * the page number and requesting lets only one request be in flight at a time. Showing the tab,
 * pulling to refresh and resuming with an empty list all restart at page 1 through setRefresh,
 * while onLoadMore moves to the next page. onResume, onPause and onDestroy start and stop the
 * adapter's image cycle, and onDestroy also ends its timer thread.
 */
package com.dorromex.jjfans.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseFragment;
import com.dorromex.jjfans.ui.main.MainActivity;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.ui.shop.cart.CartActivity;
import com.dorromex.jjfans.ui.shop.shopdetails.SearchResultActivity;
import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.ui.shopneed.home.SPHomeRequest;
import com.dorromex.jjfans.ui.shopneed.shopbean.SearchMyBean;
import com.dorromex.jjfans.util.CheckNetUtils;
import com.dorromex.jjfans.util.LLog;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.SPDialogUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment implements
        View.OnClickListener,
        PullLoadMoreRecyclerView.PullLoadMoreListener {

    public static final int CATEGORY_FRAGMENT = 0X01;
    public static final int SHOPCART_FRAGMENT = 0X02;
    private RecyclerView mRecyclerView;
    private PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;

    private RelativeLayout homeTitleView;
    private EditText searchText;
    private TextView scanView;
    private HomePlaneAdapter adapter;
    private Context mContext;
    MainActivity mainActivity;
    /**
     * Page number passed to getGroomBrandData. It starts at 1, onLoadMore increments it when it
     * sends a request, a failed request steps it back, and setRefresh resets it to 1.
     */
    private int mCount = 1;
    private ImageView img_shop;
    /**
     * Holds only the most recently received page. Each successful response replaces it and hands
     * it to adapter.setData.
     */
    private List<GroomBrandBean> mMyLike = new ArrayList<GroomBrandBean>();
    private List<HomeBannerBean> banner = new ArrayList<HomeBannerBean>();
    /**
     * 0 means no request is in flight. refreshData raises it to 1 before sending. The success
     * callback and every failure except the token error set it back to 0.
     */
    int requesting = 0;//用于限制请求接口
    Boolean isone = true;

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_shop, null, false);
        homeTitleView = view.findViewById(R.id.toprela);
        img_shop = view.findViewById(R.id.img_shop);
        img_shop.setOnClickListener(this);
        searchText = homeTitleView.findViewById(R.id.searchkey_edtv);
        // Because the box cannot take focus, a tap does not open the keyboard. The click is
        // handled by the listener set in processLogic, which opens SearchResultActivity.
        searchText.setFocusable(false);
        searchText.setFocusableInTouchMode(false);
        scanView = view.findViewById(R.id.image_left);
        scanView.setOnClickListener(this);
        mPullLoadMoreRecyclerView = view.findViewById(R.id.pullLoadMoreRecyclerView);
        // Fills the search hint. A "-1" response or a failure shows the fixed keyword "JJ", and
        // any other response is read as a list whose first title is shown.
        SPHomeRequest.getOurSearch(new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                if (response.equals("-1")) {
                    searchText.setText("大家都在搜" + "\"" + "JJ" + "\"");
                } else {
                    List<SearchMyBean> s = (List<SearchMyBean>) response;
                    searchText.setText("大家都在搜" + "\"" + s.get(0).getTitle() + "\"");
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {
                searchText.setText("大家都在搜" + "\"" + "JJ" + "\"");
            }
        });


        return view;
    }

    @Override
    protected void processLogic() {
        mRecyclerView = mPullLoadMoreRecyclerView.getRecyclerView();
        mRecyclerView.setVerticalScrollBarEnabled(true);
        // Pull-down refresh starts off and the bottom load-more is on. The scroll listener below
        // turns pull-down refresh on and off as the user scrolls.
        mPullLoadMoreRecyclerView.setPullRefreshEnable(false);
        mPullLoadMoreRecyclerView.setPushRefreshEnable(true);
        mPullLoadMoreRecyclerView.setRefreshing(true);
        mPullLoadMoreRecyclerView.setFooterViewText("加载中");
        mPullLoadMoreRecyclerView.setLinearLayout();
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        adapter = new HomePlaneAdapter(getActivity(),isone);
        mPullLoadMoreRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            //用来标记是否正在向最后一个滑动，既是否向下滑动
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastItemPosition = manager.findLastVisibleItemPosition();
                int itemCount = manager.getChildCount();
                int totalItemCount = manager.getItemCount();
                int scrollState = recyclerView.getScrollState();
                int num = manager.findFirstCompletelyVisibleItemPosition();
                int num1 = manager.findLastCompletelyVisibleItemPosition();

                // 停止滚动且第一项完全可见时，只有向上滑动才允许下拉刷新
                if (newState == RecyclerView.SCROLL_STATE_IDLE && num == 0) {
                    if (isSlidingToLast) {
                        //防止向最后一个滑动时后再向上滑出现刷新
                        mPullLoadMoreRecyclerView.setPullRefreshEnable(false);
                        Log.e("HomeFragment", "执行了++++=");
                    } else {
                        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
                        Log.e("HomeFragment", "执行了--------");
                    }
                } else {
                    Log.e("HomeFragment", "执行了++++=aadsd");
                    mPullLoadMoreRecyclerView.setPullRefreshEnable(false);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy大于0时为向最后一个滑动，否则为向第一个滑动
                Log.e("HomeFragment", "dy:" + dy);
                // A dy of 0 counts as not sliding toward the last item.
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });
        //这里的代码是点击搜索后跳转到其他页面处理
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                getActivity().startActivity(intent);
            }
        });

        // Replaces the listener set on img_shop in getLayout. From here on, taps go to this
        // handler and not to the fragment's onClick.
        img_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty "key" preference is taken as not logged in, so the login screen opens
                // instead of the cart.
                if (TextUtils.isEmpty(PreferencesUtils.getString(context, "key"))) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, CartActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Data is reloaded from page 1, the list cleared first, each time the tab is shown. Without
        // a network connection only a toast appears.
        if (!hidden) {
            // Each time the tab is shown, the list is cleared and reloaded from page 1. Without a
            // network connection only a toast appears and the list is kept.
            if (CheckNetUtils.checkNetworkState(getActivity())) {
                setRefresh();
            } else {
                Toast.makeText(getActivity(), "请连接网络", Toast.LENGTH_SHORT).show();
            }
        } else {
            // When the tab is hidden, the loading indicator is dismissed, and any exception this
            // throws is swallowed.
            try {
                this.hideLoadingSmallToast();
            } catch (Exception e) {
            }
        }
    }

    /**
     * The adapter is emptied before the request is sent, so the list stays blank until page 1
     * arrives. clearData does not notify the adapter here; the success path of refreshData does.
     */
    private void setRefresh() {
        adapter.clearData();
        mCount = 1;
        refreshData();
        Log.e("HomeFragment", "下拉刷新");
    }

    @Override
    public void onRefresh() {
        Log.e("wxl", "onRefresh");
        setRefresh();
    }

    @Override
    public void onClick(View v) {


    }

    /**
     * Unlike setRefresh, this notifies the adapter, so the emptied list shows at once.
     */
    public void clearData() {
        adapter.clearData();
        adapter.notifyDataSetChanged();
    }

    public void refreshData() {
        if (requesting == 0) {
            requesting++;
            this.showLoadingSmallToast();
            SPHomeRequest.getGroomBrandData(mCount, new SPSuccessListener() {
                @Override
                public void onRespone(String msg, Object response) {
                    requesting = 0;//请求完毕归为0，可以继续请求
                    // Only a non-empty ArrayList counts as a page of data. An empty-string
                    // response dismisses the loader and completes the footer without touching the
                    // list.
                    if (response != null && response instanceof ArrayList && ((ArrayList) response).size() > 0) {
                        mMyLike = (List<GroomBrandBean>) response;
                        adapter.setData(mMyLike);
                        adapter.notifyDataSetChanged();
                        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        hideLoadingSmallToast();
                    } else {
                        if (response.equals("")) {
                            hideLoadingSmallToast();
                            mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        }
                    }
                }
            }, new SPFailuredListener() {
                @Override
                public void onRespone(String msg, int errorCode) {
                    // A token error opens the login screen and finishes the host activity.
                    if (msg.equals("token错误")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        requesting = 0;
                        // A failed page is stepped back so the next load-more asks for it again.
                        // For example, if page 3 fails, mCount drops to 2 and the next onLoadMore
                        // sends 3 again. Page 1 is never reduced below 1.
                        if (mCount > 1) {
                            mCount--;
                        }
                        hideLoadingSmallToast();
                        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        // The toast uses MainActivity's shared instance as its context rather than
                        // this fragment's activity.
                        SPDialogUtils.showToast(MainActivity.getmInstance(), msg);
                    }
                }
            });
        }
    }

    @Override
    public void onLoadMore() {
        Log.e("HomeFragment", "加载更多");
        // The page advances before the request, so the request fetches the next page; while
        // another request is in flight none is sent and the page stays.
        if (requesting == 0) {
            mCount++;
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // The adapter is null until processLogic has run. A visible tab with an empty list
            // reuses the onHiddenChanged(false) path, so the same network check and reload from
            // page 1 apply.
            if (!isHidden() && adapter.mData.isEmpty()) {
                onHiddenChanged(false);
            }
            try {
                // Restarts the image cycle paused in onPause. Any exception, for example when the
                // adapter has no cycle view, is only logged.
                adapter.getImageCycleView().startImageCycle();
            } catch (Exception e) {
                LLog.e("bug", e.toString());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Pairs with startImageCycle in onResume. Exceptions are logged and do not interrupt
            // the pause.
            adapter.getImageCycleView().pushImageCycle();
        } catch (Exception e) {
            LLog.e("bug", e.toString());
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // Ends the sale strip's counting thread, which would otherwise run on after the screen.
        if (adapter != null && adapter.timeThread != null) {
            adapter.timeThread.endThread = true;
        }
        try {
            // Stops the image cycle again on destroy, with the same logging of any exception.
            adapter.getImageCycleView().pushImageCycle();
        } catch (Exception e) {
            LLog.e("bug", e.toString());
        }
    }

}
