/*
 * Lists the user's delivery addresses fetched by SPPersonRequest.getConsigneeAddressList, and acts
 * as the adapter's listener for edit and set-default actions. Each route that can change an
 * address ends by calling loadAddresses again: a return from the add or edit screens, or a
 * successful set-default call. The picking mode is read from the launching intent on each tap.
 */
package com.dorromex.jjfans.ui.shop.address;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPConsigneeAddress;
import com.dorromex.jjfans.ui.shopneed.shopnet.SPHttpRequest;
import com.dorromex.jjfans.ui.shopneed.shopnet.SPPersonRequest;

import java.util.List;

/**
 * The user's delivery addresses. With extra "getAddress" = "1" a tap picks the address for the
 * order (result 102, "consignee"); otherwise a tap opens it. "新增" adds one, "编辑" edits one.
 */
public class SPConsigneeAddressListActivity extends BaseActivity implements SPAddressListAdapter.AddressListListener {

    private ListView addressListv;
    private LinearLayout layoutNoData;
    private SPAddressListAdapter mAdapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_address_list);
        setActivity_title_name("收货地址");
        addressListv = (ListView) findViewById(R.id.address_listv);
        layoutNoData = (LinearLayout) findViewById(R.id.layout_no_data);
        Button btnRight = (Button) findViewById(R.id.btnRight);
        btnRight.setText("新增");
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add screen is AddAdressActivity with type "0"; outside pick mode, a row tap
                // opens the same screen with type "1" and the address.
                startActivityForResult(new Intent(SPConsigneeAddressListActivity.this, AddAdressActivity.class)
                        .putExtra("type", "0"), 101);
            }
        });
    }

    @Override
    protected void processLogic() {
        mAdapter = new SPAddressListAdapter(this, this);
        addressListv.setAdapter(mAdapter);
        addressListv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SPConsigneeAddress address = (SPConsigneeAddress) mAdapter.getItem(position);
                // Pick mode applies only when the extra is exactly "1"; a missing extra falls
                // through to the open branch.
                if ("1".equals(getIntent().getStringExtra("getAddress"))) {
                    setResult(102, new Intent().putExtra("consignee", address));
                    finish();
                } else {
                    startActivityForResult(new Intent(SPConsigneeAddressListActivity.this, AddAdressActivity.class)
                            .putExtra("type", "1").putExtra("consignee", address), 101);
                }
            }
        });
        loadAddresses();
    }

    private void loadAddresses() {
        SPPersonRequest.getConsigneeAddressList(SPHttpRequest.token(), new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                // Unchecked cast, so the success response must be a list of SPConsigneeAddress; an
                // empty list shows the no-data layout and a non-empty one hides it.
                List<SPConsigneeAddress> addresses = (List<SPConsigneeAddress>) response;
                mAdapter.setData(addresses);
                layoutNoData.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, failure());
    }

    /**
     * Shared failure handler for the list load and set-default calls; it only shows the message,
     * so the list keeps what it was showing.
     */
    private SPFailuredListener failure() {
        return new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {
                Toast.makeText(SPConsigneeAddressListActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any returning screen, whatever the request or result code, so even a
        // cancelled edit costs one request.
        loadAddresses();
    }

    @Override
    public void onItemEdit(SPConsigneeAddress address) {
        // The edit button goes to SPConsigneeAddressEditActivity, unlike a row tap, which opens
        // AddAdressActivity.
        startActivityForResult(new Intent(this, SPConsigneeAddressEditActivity.class).putExtra("consignee", address), 101);
    }

    @Override
    public void onItemSetDefault(SPConsigneeAddress address) {
        // Setting a default resends every field of the address unchanged, with the default flag
        // "1", through the same save call the edit screen uses, then reloads the list on success.
        SPPersonRequest.saveUserAddressWithParameter(SPHttpRequest.token(), address.getConsignee(), address.getAddress(),
                address.getMobile(), address.getZipcode(), address.getAddress_id(), "1", address.getAdd_site(),
                new SPSuccessListener() {
                    @Override
                    public void onRespone(String msg, Object response) {
                        loadAddresses();
                    }
                }, failure());
    }
}
