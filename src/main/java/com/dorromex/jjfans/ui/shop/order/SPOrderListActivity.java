/*
 * Lists the user's orders in four tabs, with pull-to-refresh and load-more paging. Each tab maps
 * to a status string sent to the server. selectTab sets mType and the tab underline, then
 * refreshData restarts at page 1, while load-more raises mPage first. loadOrders keeps the page it
 * asked for, so the reply can tell a first page (replace the list) from a later one (append), and
 * a failed later page rolls mPage back. Taps on an order's goods come from the adapter as Handler
 * messages and open that order's detail screen.
 */
package com.dorromex.jjfans.ui.shop.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.ui.shop.cart.SPOrderListAdapter;
import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPOrder;
import com.dorromex.jjfans.ui.shopneed.shopnet.SPPersonRequest;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The user's orders, by tab: all, unpaid, to receive, to review; paged.
 */
public class SPOrderListActivity extends BaseActivity {

    /**
     * Status string per tab index 0 to 3; the empty string belongs to the all tab.
     */
    private static final String[] TYPES = {"", "WAITPAY", "WAITRECEIVE", "WAITCCOMMENT"};

    TextView tvTitle;
    ImageView mImbnLeft;
    TextView mAll;
    View vAll;
    TextView mUnpay;
    View vUnpay;
    TextView mReceipt;
    View vReceipt;
    TextView mShaidan;
    View vShandan;
    ListView orderListv;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    TextView tv_no_data;
    LinearLayout layout_no_data;

    private SPOrderListAdapter mAdapter;
    /**
     * Orders from every page loaded so far in the current tab; it is cleared whenever a page-1
     * reply arrives.
     */
    private final List<SPOrder> mOrders = new ArrayList<>();
    /**
     * Index into TYPES and into the tab arrays, 0 to 3.
     */
    private int mType;
    /**
     * Next page to request, counting from 1.
     */
    private int mPage = 1;

    /** A tap on an order's goods thumbnail (what 11) opens the order. */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 11) {
                SPOrder order = (SPOrder) msg.obj;
                Intent intent = new Intent(SPOrderListActivity.this, OrderDeteiledActivity.class);
                // The id is turned into a String by appending "", so the detail screen reads it as
                // a string extra.
                intent.putExtra("order_id", order.getOrder_id() + "");
                intent.putExtra("name", order.getShipping_name());
                startActivity(intent);
            }
        }
    };

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        tvTitle.setText("我的订单");
    }

    @Override
    protected void processLogic() {
        mAdapter = new SPOrderListAdapter(this, mHandler);
        orderListv.setAdapter(mAdapter);
        mImbnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView[] tabs = {mAll, mUnpay, mReceipt, mShaidan};
        for (int i = 0; i < tabs.length; i++) {
            // A final copy of the index, so each tab's listener keeps its own index.
            final int type = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(type);
                }
            });
        }
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page is raised before the request; if the request fails, the error listener
                // lowers it again.
                mPage++;
                loadOrders();
            }
        });
        // Opens on the all tab, which also starts the first load.
        selectTab(0);
    }

    private void selectTab(int type) {
        mType = type;
        View[] lines = {vAll, vUnpay, vReceipt, vShandan};
        for (int i = 0; i < lines.length; i++) {
            lines[i].setVisibility(i == type ? View.VISIBLE : View.INVISIBLE);
        }
        refreshData();
    }

    public void refreshData() {
        mPage = 1;
        loadOrders();
    }

    private void loadOrders() {
        // Captured now because a refresh or another load-more can change mPage before this reply
        // arrives.
        final int page = mPage;
        SPPersonRequest.getOrderListWithType(TYPES[mType], page, new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                ptrClassicFrameLayout.refreshComplete();
                // Page 1 replaces the list and later pages append: e.g. a refresh after pages 1 to
                // 3 leaves only the new page 1.
                if (page == 1) {
                    mOrders.clear();
                }
                if (response != null) {
                    mOrders.addAll((List<SPOrder>) response);
                }
                // A null reply is taken as no more data and turns load-more off; the next reply
                // with data turns it back on.
                ptrClassicFrameLayout.setLoadMoreEnable(response != null);
                ptrClassicFrameLayout.loadMoreComplete(response != null);
                mAdapter.setData(mOrders);
                layout_no_data.setVisibility(mOrders.isEmpty() ? View.VISIBLE : View.GONE);
                tv_no_data.setText("暂无订单");
            }
        }, new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {
                ptrClassicFrameLayout.refreshComplete();
                // A failed page is asked again by the next load-more.
                if (page > 1) {
                    mPage = page - 1;
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                // This exact message sends the user to login and closes the list; any other
                // message is just toasted.
                if (msg.equals("token错误")) {
                    startActivity(new Intent(SPOrderListActivity.this, LoginActivity.class));
                    finish();
                } else {
                    Toast.makeText(SPOrderListActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
