/*
 * Lets the user pick one coupon for an order, either from the shared coupon list in
 * SPMobileApplication or by checking a typed code with the shop server. processLogic fills a
 * single-choice list and pre-checks the coupon passed in as the "coupon" extra. mSelectCoupon
 * holds the current pick, and a list tap or a successful code check replaces it. The use button
 * returns that pick under result 2, and the no-coupon button returns result 99 with no data.
 */
package com.dorromex.jjfans.ui.shop.cart;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.ui.shopneed.global.SPMobileApplication;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPCoupon;
import com.dorromex.jjfans.ui.shopneed.shopnet.SPShopRequest;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Picks a coupon for the order: one of the user's coupons (SPMobileApplication.list), or one
 * checked by its code. Result 2 carries "selectCoupon"; result 99 means no coupon.
 */
public class SPAvailableCouponActivity extends BaseActivity {

    ListView couponListv;
    Button useBtn;
    Button coupon_no_btn;
    Button checkBtn;
    EditText couponEtxtv;

    /**
     * Coupons in list order; a row's position is its index here, which the item click listener
     * relies on.
     */
    private List<SPCoupon> mCoupons;
    /**
     * Current pick: starts as the caller's coupon (may be null), then set by a row tap or a code
     * check; the use button refuses to finish while it is null.
     */
    private SPCoupon mSelectCoupon;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_available_coupon);
        ButterKnife.bind(this);
        setActivity_title_name("选择优惠券");
    }

    @Override
    protected void processLogic() {
        // The shared list is untyped, so it is cast; a null list becomes an empty one and gives an
        // empty ListView.
        List list = SPMobileApplication.getInstance().list;
        mCoupons = list == null ? new ArrayList<SPCoupon>() : (List<SPCoupon>) list;
        mSelectCoupon = (SPCoupon) getIntent().getSerializableExtra("coupon");
        List<String> names = new ArrayList<>();
        for (SPCoupon coupon : mCoupons) {
            // Row text is name, two spaces, then ¥ and the amount, e.g. a coupon "A" worth 10
            // shows "A  ¥10".
            names.add(coupon.getName() + "  ¥" + coupon.getMoney());
        }
        couponListv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        couponListv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        for (int i = 0; mSelectCoupon != null && i < mCoupons.size(); i++) {
            // IDs are compared through String.valueOf, so the match works whatever type
            // getCouponID returns; in single-choice mode only the last matching row stays checked.
            if (String.valueOf(mCoupons.get(i).getCouponID()).equals(String.valueOf(mSelectCoupon.getCouponID()))) {
                couponListv.setItemChecked(i, true);
            }
        }
        couponListv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectCoupon = mCoupons.get(position);
            }
        });
        coupon_no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(99);
                finish();
            }
        });
    }

    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.coupon_use_btn:
                if (mSelectCoupon == null) {
                    Toast.makeText(this, "请选择优惠券", Toast.LENGTH_SHORT).show();
                } else {
                    setResult(2, new Intent().putExtra("selectCoupon", mSelectCoupon));
                    finish();
                }
                break;
            case R.id.coupon_check_btn:
                String code = couponEtxtv.getText().toString().trim();
                // After trim, a code of only spaces counts as empty and is not sent.
                if (code.isEmpty()) {
                    Toast.makeText(this, "请输入优惠券码", Toast.LENGTH_SHORT).show();
                    break;
                }
                SPShopRequest.checkCouponCode(code, new SPSuccessListener() {
                    @Override
                    public void onRespone(String msg, Object response) {
                        // A successful check answers with an SPCoupon, which becomes the pick that
                        // the use button returns.
                        mSelectCoupon = (SPCoupon) response;
                        // The checked coupon is not one of the list rows, so any checked row is
                        // cleared and the list does not show a different pick from the one
                        // returned.
                        couponListv.clearChoices();
                        Toast.makeText(SPAvailableCouponActivity.this, mSelectCoupon.getName(), Toast.LENGTH_SHORT).show();
                    }
                }, new SPFailuredListener() {
                    @Override
                    public void onRespone(String msg, int errorCode) {
                        Toast.makeText(SPAvailableCouponActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }
}
