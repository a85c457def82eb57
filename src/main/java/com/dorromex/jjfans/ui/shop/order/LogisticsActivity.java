/*
 * Shows shipment tracking for one order. The order id and carrier name arrive as Intent extras,
 * refreshData asks SPPersonRequest.getExpressInfo for the tracking record, and the success
 * callback fills the header views and hands the tracking entries to LogisticsAdapter.
 * Pull-to-refresh on the PtrClassicFrameLayout reruns the same request. Each branch that handles a
 * non-null response, and the failure callback, ends with refreshComplete so the pull indicator
 * stops. A response of "-1" swaps the content layout for the no-data layout.
 */
package com.dorromex.jjfans.ui.shop.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.ui.shopneed.shopbean.Logistics;
import com.dorromex.jjfans.ui.shopneed.shopnet.SPPersonRequest;
import com.dorromex.jjfans.util.LLog;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends Activity {
    ImageView btnLeft;
    TextView tvName;
    TextView tvNo;
    TextView tvPhone;


    TextView tvTitle;

    ListView orderListv;
    /**
     * Kept as a String because the request takes one, even though it arrives as an int extra.
     */
    String order_id;
    LogisticsAdapter adapter;
    LinearLayout layout;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    List<Logistics.DataBean> lists;

    private TextView tvStatus;
    private LinearLayout layout_nodatas;
    /**
     * Carrier name from the launching Intent; the header shows this value, not anything from the
     * response.
     */
    String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        findViews();
    }

    private void findViews() {
        layout = (LinearLayout) findViewById(R.id.layout);
        layout_nodatas = (LinearLayout) findViewById(R.id.layout_nodatas);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvNo = (TextView) findViewById(R.id.tv_no);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        orderListv = (ListView) findViewById(R.id.order_listv);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.test_list_view_frame);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        btnLeft = (ImageView) findViewById(R.id.btnLeft);
        tvTitle.setText("物流信息");
        Intent intent = getIntent();
        if (intent != null) {
            // getIntExtra falls back to 0, so an Intent without the extra requests order "0".
            // Concatenating with "" turns, for example, 1234 into "1234".
            order_id = "" + intent.getIntExtra("order_id", 0);
            name = intent.getStringExtra("name");
            LLog.e("order_id", order_id);
        }

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only pull-down refresh is used; each response delivers the whole entry list at once, so
        // load-more stays off.
        ptrClassicFrameLayout.setLoadMoreEnable(false);
        // The adapter is attached before the first request, so the list shows no rows (count 0)
        // until data arrives.
        adapter = new LogisticsAdapter(this);
        lists=new ArrayList<>();
        orderListv.setAdapter(adapter);
        // Starts the initial load right away; the handler below serves only later user pulls.
        refreshData();
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                lists = new ArrayList<Logistics.DataBean>();
                refreshData();
            }
        });
    }

    public void refreshData() {
        // The success callback receives either the string "-1", meaning there is no tracking
        // record, or a Logistics object that is cast and shown.
        SPPersonRequest.getExpressInfo(order_id, new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                if (null != response) {
                    if (response.equals("-1")) {
                        layout.setVisibility(View.GONE);
                        layout_nodatas.setVisibility(View.VISIBLE);
                        ptrClassicFrameLayout.refreshComplete();
                    } else {
                        layout_nodatas.setVisibility(View.GONE);
                        layout.setVisibility(View.VISIBLE);
                        Logistics log = (Logistics) response;
                        tvNo.setText("快递单号: " + log.getNu());
                        tvName.setText("配送单位: " + name);
                        // Each state code from "0" to "6" maps to a fixed label, and any other
                        // code leaves the previous text in place. Only code "3" changes the text
                        // colour.
                        String state = log.getState();
                        if (state.equals("0")) {
                            tvStatus.setText("在途中");
                        } else if (state.equals("1")) {
                            tvStatus.setText("已揽件");
                        } else if (state.equals("2")) {
                            tvStatus.setText("疑难..");
                        } else if (state.equals("3")) {
                            tvStatus.setTextColor(Color.parseColor("#47B0DA"));
                            tvStatus.setText("已签收");
                        } else if (state.equals("4")) {
                            tvStatus.setText("退签");
                        } else if (state.equals("5")) {
                            tvStatus.setText("派件中");
                        } else if (state.equals("6")) {
                            tvStatus.setText("已退回");
                        }
                        // Passes the response's entries to the adapter, which swaps in the new
                        // list and calls notifyDataSetChanged.
                        adapter.setData(log.getData());
                        ptrClassicFrameLayout.refreshComplete();
                    }
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {
                // On failure only the content layout is hidden, and the message from the request
                // layer is shown as a toast.
                layout.setVisibility(View.GONE);
                ptrClassicFrameLayout.refreshComplete();
                Toast.makeText(LogisticsActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
