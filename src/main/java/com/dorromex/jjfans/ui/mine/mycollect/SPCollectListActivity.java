/*
 * Activity that shows the user's collected goods in a ListView. processLogic sets up the adapter
 * and a row click that opens SPProductDetailActivity with the goods id. Both processLogic and
 * onResume call getCollectionData, which asks SPPersonRequest for the list using the stored token.
 * A successful reply replaces the adapter data and is also stored in SPMobileApplication's
 * goodsCollects. The no-data layout is shown when the server answers with no list and msg "-100".
 */
package com.dorromex.jjfans.ui.mine.mycollect;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.shop.SPCollect;
import com.dorromex.jjfans.ui.shop.shopdetails.SPProductDetailActivity;
import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.ui.shopneed.global.SPMobileApplication;
import com.dorromex.jjfans.ui.shopneed.shopnet.SPPersonRequest;
import com.dorromex.jjfans.util.LLog;
import com.dorromex.jjfans.util.PreferencesUtils;

import java.util.List;

//我的收藏列表
public class SPCollectListActivity extends BaseActivity {

    private String TAG = "SPCollectListActivity";

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.person_collect_list);
        ButterKnife.bind(this);
        tvTitle.setText("商品收藏");
    }

    SPCollectListAdapter mAdapter;
    @BindView(R.id.product_listv)
    ListView productListv;

    List<SPCollect> mCollects;

    @Override
    protected void processLogic() {
        mAdapter = new SPCollectListAdapter(this);
        productListv.setAdapter(mAdapter);

        getCollectionData();

        //事件监听
        productListv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is cast back to SPCollect to read the goods id the detail screen needs.
                SPCollect mCollect = (SPCollect) mAdapter.getItem(position);
                Intent intent = new Intent(SPCollectListActivity.this, SPProductDetailActivity.class);
                intent.putExtra("goodsID", mCollect.getGoodsID());
                LLog.e("goodsID_shoucang",mCollect.getGoodsID());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloads on every return, so changes made elsewhere show up.
        super.onResume();
        getCollectionData();
    }

    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    private void getCollectionData() {
        // Both the success listener and the failure listener hide the loading toast.
        showLoadingSmallToast();
        // The token defaults to an empty string when none is stored.
        SPPersonRequest.getGoodsCollectWithSuccess(PreferencesUtils.getString(getApplicationContext(), "token",""), new SPSuccessListener() {
            @Override
            public void onRespone(String msg,Object response) {
                hideLoadingSmallToast();
                // A null response with any other msg changes nothing on screen except hiding the
                // toast.
                if(response == null && msg.equals("-100")){
                    layout_no_data.setVisibility(View.VISIBLE);

                    productListv.setVisibility(View.GONE);
                    tv_no_data.setText("暂无收藏");
                }else if(response != null){
                    layout_no_data.setVisibility(View.GONE);
                    productListv.setVisibility(View.VISIBLE);
                    mCollects = (List) response;
                    // Stores the list on the application instance as well as in the adapter.
                    SPMobileApplication.getInstance().goodsCollects = mCollects;
                    mAdapter.setData(mCollects);
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {
                showToast(msg);
                hideLoadingSmallToast();
            }
        });
    }

    /**
     * The back icon closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
