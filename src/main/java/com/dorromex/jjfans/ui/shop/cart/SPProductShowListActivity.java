/*
 * Lists the goods of the order being confirmed: the shared SPMobileApplication.list, cast to
 * SPProduct and handed to SPProductShowListAdapter, which only displays them.
 */
package com.dorromex.jjfans.ui.shop.cart;

import android.widget.ListView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.shopneed.global.SPMobileApplication;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPProduct;

import java.util.List;

import butterknife.ButterKnife;

/**
 * The goods of an order being confirmed (SPMobileApplication.list), without comment or return
 * buttons.
 */
public class SPProductShowListActivity extends BaseActivity {

    ListView productListv;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_product_show_list);
        ButterKnife.bind(this);
        setActivity_title_name("商品清单");
    }

    @Override
    protected void processLogic() {
        // The constructor gets a null and three zeros; the rows come in afterwards through
        // setData.
        SPProductShowListAdapter adapter = new SPProductShowListAdapter(this, null, 0, 0, 0);
        productListv.setAdapter(adapter);
        adapter.setData((List<SPProduct>) SPMobileApplication.getInstance().list);
    }
}
