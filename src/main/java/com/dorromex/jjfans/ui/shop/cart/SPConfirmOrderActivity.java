/*
 * Runs the order confirmation screen. It first loads the saved token and fetches the confirmation
 * data: address, delivery options, products, coupons and user info. It then asks the server to
 * price the order with the current choices and redraws every fee row from that answer. Each user
 * choice is held in a field and sent by getRequestParameter, and each change triggers another
 * price request: points or balance toggles, coupon, delivery, invoice, address and pickup time.
 * Child screens get their data through shared fields on SPMobileApplication and report back
 * through onActivityResult. Submitting sends the same parameters with the submit action, reloads
 * the cart, opens the payment list and finishes this screen.
 */
package com.dorromex.jjfans.ui.shop.cart;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.ui.mine.money.DeliveryTimeActivity;
import com.dorromex.jjfans.ui.shop.address.SPConsigneeAddressListActivity;
import com.dorromex.jjfans.ui.shop.order.SPOrderListActivity;
import com.dorromex.jjfans.ui.shop.pay.SPPayListActivity;
import com.dorromex.jjfans.ui.shopneed.base.SPBaseActivity;
import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.ui.shopneed.global.SPMobileApplication;
import com.dorromex.jjfans.ui.shopneed.global.SPShopCartManager;
import com.dorromex.jjfans.ui.shopneed.shopbean.OrderInfoBean;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPConsigneeAddress;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPCoupon;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPOrder;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPProduct;
import com.dorromex.jjfans.ui.shopneed.shopbean.SysBean;
import com.dorromex.jjfans.ui.shopneed.shopnet.SPShopRequest;
import com.dorromex.jjfans.util.LLog;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.SPServerUtils;
import com.dorromex.jjfans.view.FullyLinearLayoutManager;
import com.dorromex.jjfans.view.MyListView;
import com.dorromex.jjfans.view.SPArrowRowView;
import com.dorromex.jjfans.view.SwitchButton;
import com.loopj.android.http.RequestParams;
import com.soubao.tpshop.utils.SPCommonUtils;
import com.soubao.tpshop.utils.SPStringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提交订单界面
 */
public class SPConfirmOrderActivity extends SPBaseActivity {
    @BindView(R.id.order_confirm_consignee_layout)
    LinearLayout order_confirm_consignee_layout;
    @BindView(R.id.order_consignee_txtv)
    TextView consigneeTxtv;
    @BindView(R.id.order_phone)
    TextView order_phone;
    @BindView(R.id.order_address_txtv)
    TextView addressTxtv;
    @BindView(R.id.layout_add_address)
    LinearLayout layout_add_address;
    @BindView(R.id.product_list_gallery_lyaout)
    LinearLayout mGallery;
    @BindView(R.id.order_product_count_txtv)
    TextView productCountTxtv;
    @BindView(R.id.order_deliver_aview)
    SPArrowRowView deliverAview;
    @BindView(R.id.order_coupon_aview)
    SPArrowRowView couponAview;
    @BindView(R.id.tv_youhui)
    TextView tv_youhui;
    @BindView(R.id.ll_youhui)
    LinearLayout ll_youhui;
    @BindView(R.id.order_invoce_aview)
    SPArrowRowView invoceAview;
    @BindView(R.id.order_point_txtv)
    TextView pointTxtv;
    @BindView(R.id.order_point_sth)
    SwitchButton pointSth;// 积分开关
    @BindView(R.id.order_balance_txtv)
    TextView balanceTxtv;
    @BindView(R.id.order_balance_sth)
    SwitchButton bananceSth;// 余额开关
    @BindView(R.id.fee_goodsfee_txtv)
    TextView feeGoodsFeeTxtv;// 商品总额
    @BindView(R.id.fee_action_txtv)
    TextView feeActionTxtv;// 满减优惠
    @BindView(R.id.fee_coupon_txtv)
    TextView feeCouponTxtv;// 优惠券
    @BindView(R.id.fee_point_txtv)
    TextView feePointTxtv;// 积分
    @BindView(R.id.fee_balance_txtv)
    TextView feeBalanceTxtv;// 余额
    @BindView(R.id.payfee_txtv)
    TextView payfeeTxtv;// 应付款
    @BindView(R.id.fee_shopping_txtv)
    TextView feeShoppingTxtv;// 订单商品总额
    @BindView(R.id.fee_amount_txtv)
    TextView feeAmountTxtv;// 实付款
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.cb_integral)
    CheckBox cb_integral;//积分
    @BindView(R.id.cb_money)
    CheckBox cb_money;//余额
    @BindView(R.id.m_money)
    TextView m_money;//余额
    @BindView(R.id.m_fare)
    TextView m_fare;//运费
    @BindView(R.id.ll_fare)
    LinearLayout ll_fare;
    @BindView(R.id.m_time)
    TextView m_time;//提货时间
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.m_pay)
    TextView m_pay;//付款方式
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.m_listview)
    MyListView m_listview;
    @BindView(R.id.m_integral)
    TextView m_integral;//积分
    @BindView(R.id.title_action_txtv)
    TextView titleActionTxtv;//右上方支付按钮
    @BindView(R.id.img_shopcart)
    ImageView imgShopCart;
    @BindView(R.id.buy_time_txtv)
    TextView buyTimeTxtv;//下单时间
    @BindView(R.id.payfee_jp_txtv)
    TextView payfee_jp_txtv;//应付积分
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private FullyLinearLayoutManager layoutManager;
    private String TAG = "SPConfirmOrderActivity";
    /**
     * Points to apply, sent as pay_points in every price and submit request; the integral checkbox
     * and the points switch set it to the user's full pay_points, or to 0 when turned off.
     */
    int points;// 当前抵用积分
    /**
     * Balance to apply, sent as user_money; cb_money and bananceSth both write it, so whichever
     * fired last wins.
     */
    float balance;// 当前抵用余额
    /**
     * Null until the confirmation data or the address picker supplies it; while null, orderCommint
     * refuses to submit and refreshView shows the add-address row instead of the consignee block.
     */
    SPConsigneeAddress consigneeAddress;
    JSONArray deliverArray;
    /**
     * Defaults to the first entry of deliverArray in dealModel; its "code" is sent as
     * shipping_code and its "name" is shown on deliverAview.
     */
    JSONObject selectedDeliverJson;
    List<SPCoupon> coupons;
    /**
     * Null means no coupon; type 1 sends coupon_id, any other type sends couponCode.
     */
    SPCoupon selectedCoupon;
    /**
     * userinfoJson comes from the confirmation data, amountDict from the latest price response;
     * refreshView stops early while either is null.
     */
    JSONObject userinfoJson,amountDict;
    /**
     * Only sent on submit, and only when non-empty.
     */
    String invoice;
    private List<SPProduct> lists;
    private ConfirmOrderAdapter myAdapter;
    List<SPProduct> products;
    /**
     * Reused for the pickup-time screen, so the same Intent object is retargeted on each tap.
     */
    private Intent intent;
    /**
     * Number of available coupons, kept so the coupon rows can be reset to it when a coupon is
     * cleared with result code 99.
     */
    int size = 0;
    /**
     * Filled from the system settings response; it stays null until that answer arrives, which
     * sends the points calculation into its fallback branch.
     */
    private String point_rate;
    /**
     * Maximum points the order accepts, copied from the price response and used to cap the user's
     * points.
     */
    private String all_pay_point;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_confirm_order);
        // Must run before any bound view is touched below, or every @BindView field is still null.
        ButterKnife.bind(this);//注入框架
        imgShopCart.setVisibility(View.VISIBLE);
        setDialog();
        myAdapter = new ConfirmOrderAdapter(SPConfirmOrderActivity.this);
        lists = new ArrayList<SPProduct>();
        //接受传过来的值
        Intent incomingIntent = getIntent();
        // The extras are read before initEvent, because it shows them as placeholder fare and
        // payable amounts until the server's prices arrive.
        yunfei = incomingIntent.getStringExtra("yunfei");
        jpy = incomingIntent.getStringExtra("jpy");
        rmb = incomingIntent.getStringExtra("rmb");
        intent = new Intent();
        // Order matters: views are prepared, then listeners are attached, and only then does
        // initData start the network requests.
        initSubViews();
        initEvent();
        initData();
    }

    /**
     * 运费
     */
    private String yunfei;
    /**
     * 应付积分
     */
    private String jpy;
    /**
     * 应付款
     */
    private String rmb;


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches the confirmation data with the stored token; an empty token is still sent, and the
     * server's reply decides what happens.
     */
    public void refreshData() {
        tvTitle.setText("订单支付");
        String token = PreferencesUtils.getString(getApplicationContext(),
                "token", "");

        progressDialog.show();
        SPShopRequest.getConfirmOrderData(token, new SPSuccessListener() {

            @Override
            public void onRespone(String msg, Object response) {
                progressDialog.dismiss();
                // The response already holds parsed objects rather than raw JSON, which is why its
                // values are cast to SPConsigneeAddress and List types below.
                mDataJson = (JSONObject) response;

                try {
                    if (mDataJson != null) {
                        if (mDataJson.has("consigneeAddress")) {
                            consigneeAddress = (SPConsigneeAddress) mDataJson
                                    .get("consigneeAddress");
                        }
                        if (mDataJson.has("delivers")) {
                            deliverArray = mDataJson.getJSONArray("delivers");
                        }
                        if (mDataJson.has("products")) {
                            products = (List<SPProduct>) mDataJson
                                    .get("products");
                        }
                        if (mDataJson.has("coupons")) {
                            coupons = (List<SPCoupon>) mDataJson
                                    .get("coupons");
                            // A null coupon list throws here and is counted as 0, which disables
                            // the coupon row.
                            try {
                                size =coupons.size();
                            } catch (Exception e) {
                                size=0;
                            }
                            couponAview.setSubText("" + size);
                            tv_youhui.setText("未选择("+size+"张可用)");
                            if(size==0){
                                tv_youhui.setText("没有可用优惠券");
                                ll_youhui.setClickable(false);
                            }else{
                                ll_youhui.setClickable(true);
                            }

                        }
                        if (mDataJson.has("userInfo")) {
                            userinfoJson = mDataJson.getJSONObject("userInfo");
                        }

                        // dealModel picks the default delivery before loadTotalFee, so the first
                        // price request already carries a shipping_code; refreshView draws address
                        // and products before any amounts exist.
                        dealModel();
                        refreshView();
                        loadTotalFee();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any cast or JSON error from the fields above ends up as a toast holding the
                    // exception message.
                    showToast(e.getMessage());
                }

            }
        }, new SPFailuredListener(this) {

            @Override
            public void onRespone(String msg, int errorCode) {
                progressDialog.dismiss();
                // An expired-token message sends the user to login and closes this screen; any
                // other failure is only shown as a toast.
                if (msg.equals("token错误")) {
                    Intent intent = new Intent(SPConfirmOrderActivity.this,
                            LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else
                    showToast(msg);
            }
        });
    }

    @Override
    public void dealModel() {
        // Does nothing until products are loaded, so the delivery default and the gallery both
        // depend on the products key being present.
        if (products != null) {
            try {
                if (deliverArray != null && deliverArray.length() > 0) {
                    selectedDeliverJson = deliverArray
                            .getJSONObject(0);
                }

                buildProductGallery();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    // 动态加载商品图片
    private void buildProductGallery() {
        // One thumbnail view is inflated per product and appended to mGallery; the children
        // already in the gallery are not removed first.
        for (int i = 0; i < products.size(); i++) {
            String url = products.get(i).getOriginal_img();
            View view = LayoutInflater.from(SPConfirmOrderActivity.this)
                    .inflate(R.layout.activity_index_gallery_item, mGallery,
                            false);
            ImageView img = (ImageView) view
                    .findViewById(R.id.id_index_gallery_item_image);
            // A product with no image path gets the placeholder drawable directly, without a
            // network load.
            if (url != null) {
                Glide.with(this).load("http://shop.example/" + url)
                        .error(R.drawable.icon_product_null)
                        .placeholder(R.drawable.icon_product_null)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).
                        into(img);
            } else {
                Glide.with(this).load(R.drawable.icon_product_null).into(img);
            }
            mGallery.addView(view);
        }


    }

    public void refreshView() {
        // An address with an empty address string counts as missing, so the add-address prompt
        // shows instead of the consignee details.
        if (consigneeAddress == null||TextUtils.isEmpty(consigneeAddress.getAddress())) {
            layout_add_address.setVisibility(View.VISIBLE);
            order_confirm_consignee_layout.setVisibility(View.GONE);
        } else {
            layout_add_address.setVisibility(View.GONE);
            order_confirm_consignee_layout.setVisibility(View.VISIBLE);
        }

        // If consigneeAddress is null the next line throws, and the catch skips every remaining
        // update in this block; only the adapter step after the catch still runs.
        try {
            consigneeTxtv.setText(consigneeAddress.getConsignee());// 收货人
            order_phone.setText(consigneeAddress.getMobile());
            addressTxtv.setText(consigneeAddress.getAddress());// 收货人地址
            int count = 0;
            // Sums goods_num across products: quantities 2 and 3 give "共5件商品".
            if (products != null && products.size() > 0) {
                for (int i = 0; i < products.size(); i++) {
                    count += products.get(i).getGoods_num();
                    LLog.e("count",count+"");
                }
                productCountTxtv.setText("共" + count + "件商品");
            }

            if (selectedDeliverJson != null
                    && selectedDeliverJson.has("name")) {
                deliverAview
                        .setSubText(selectedDeliverJson.getString("name"));//快递
            }

            // Type 1 coupons show their name on couponAview and other types show their code, while
            // tv_youhui shows the name either way.
            if(selectedCoupon!=null){
                if(selectedCoupon.getCouponType()==1){
                    couponAview.setSubText(selectedCoupon.getName());
                    tv_youhui.setText(selectedCoupon.getName());
                }else{
                    couponAview.setSubText(selectedCoupon.getCode());
                    tv_youhui.setText(selectedCoupon.getName());
                }

            }

            // This return leaves the whole method, so on the first call, made before any price
            // response, the product list adapter below is not set yet.
            if (amountDict == null)
                return;

            if (amountDict.has("goodsFee")) {

                feeGoodsFeeTxtv.setText("¥" + amountDict.getString("goodsFee"));
            }
            if (amountDict.has("postFee")) {

                m_fare.setText("¥" + amountDict.getString("postFee"));
            }

            if (amountDict.has("couponFee")) {

                feeCouponTxtv.setText("- ¥" + amountDict.getString("couponFee"));
            }

            // Stored so the points calculation below can cap the user's points at what the order
            // accepts.
            if (amountDict.has("all_pay_point")) {
                all_pay_point = amountDict.getString("all_pay_point");

            }
            if (amountDict.has("pointsFee")) {

                feePointTxtv
                        .setText("- ¥" + amountDict.getString("pointsFee"));
            }
            if (amountDict.has("balance")) {

                feeBalanceTxtv.setText("- ¥" + amountDict.getString("balance"));
            }

            // The text is built from rmb_payables even though the check is on payables; if
            // rmb_payables is absent, getString throws and the catch skips the rest. With
            // rmb_payables "120.00" the text is "实付款:¥120.00", and the red span starts at index 4,
            // the ¥ sign.
            if (amountDict.has("payables")) {

                String payablesFmt = "实付款:¥"
                        + amountDict.getString("rmb_payables");// 实付款
                int startIndex = 4;
                int endIndex = payablesFmt.length();
                SpannableString payablesSpanStr = new SpannableString(
                        payablesFmt);
                payablesSpanStr.setSpan(new ForegroundColorSpan(getResources()
                                .getColor(R.color.light_red)), startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                feeAmountTxtv.setText(payablesSpanStr);
            }
            // Without user info the points and balance rows keep their previous text, and as above
            // the method returns before the adapter step.
            if (userinfoJson == null)
                return;
            if (userinfoJson.has("pay_points")) {
                // This local hides the points field, so capping it below changes only the
                // displayed numbers, not the pay_points that are sent.
                int points = userinfoJson.getInt("pay_points");// 用户可用积分
                SPServerUtils.getPointRate();
                // 先读积分比例,再换算成可抵用的日元
                int m_points = 0;
                int all_pay = 0;
                try {
                    m_points=Integer.parseInt(point_rate);
                    all_pay=Integer.parseInt(all_pay_point);
                    if (points > all_pay) {
                        m_points = (all_pay / m_points);
                    } else {
                        m_points = (points / m_points);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    if (points > all_pay) {
                        m_points = (all_pay);
                    } else {
                        m_points = (points);
                    }
                }



                // The displayed points never exceed what the order accepts.
                if (points > all_pay) {
                    points = all_pay;
                }

                pointTxtv.setText("可用积分" // 可用积分
                        + points + "抵用" + m_points + "日元");// 积分抵用多少日元
                if (points > 0) {
                    m_integral.setText("可用积分" // 可用积分
                            + points + "抵用" + m_points + "日元");
                } else {
                    m_integral.setText("暂无可用积分");
                }
            }
            if (userinfoJson.has("user_money")) {
                double money = userinfoJson.getDouble("user_money");// 用户实际余额
                balanceTxtv.setText("当前可用余额" + "¥" + money);
                m_money.setText("当前可用余额" + "¥" + money);

            }
            // The order time shown is the device clock at redraw time, not a server value.
            String buyTime = SPCommonUtils.getDateFullTime(System
                    .currentTimeMillis());
            buyTimeTxtv.setText("下单时间:" + buyTime);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rebinding the adapter on every redraw shows the current products list.
        lists = products;
        if (lists != null) {
            myAdapter.setData(lists);
            m_listview.setAdapter(myAdapter);

        }

    }

    /**
     * Same redraw as refreshView, except that it does not toggle between the add-address row and
     * the consignee block; loadTotalFee2 calls it after a price response.
     */
    public void refreshView2() {

        try {
            consigneeTxtv.setText(consigneeAddress.getConsignee());// 收货人
            order_phone.setText(consigneeAddress.getMobile());
            addressTxtv.setText(consigneeAddress.getAddress());// 收货人地址
            int count = 0;
            if (products != null && products.size() > 0) {
                for (int i = 0; i < products.size(); i++) {
                    count += products.get(i).getGoods_num();
                    LLog.e("count",count+"");
                }
                productCountTxtv.setText("共" + count + "件商品");
            }

            if (selectedDeliverJson != null
                    && selectedDeliverJson.has("name")) {
                deliverAview
                        .setSubText(selectedDeliverJson.getString("name"));//快递
            }

            if(selectedCoupon!=null){
                if(selectedCoupon.getCouponType()==1){
                    couponAview.setSubText(selectedCoupon.getName());
                    tv_youhui.setText(selectedCoupon.getName());
                }else{
                    couponAview.setSubText(selectedCoupon.getCode());
                    tv_youhui.setText(selectedCoupon.getName());
                }

            }

            if (amountDict == null)
                return;

            if (amountDict.has("goodsFee")) {

                feeGoodsFeeTxtv.setText("¥" + amountDict.getString("goodsFee"));
            }
            if (amountDict.has("postFee")) {

                m_fare.setText("¥" + amountDict.getString("postFee"));
            }

            if (amountDict.has("couponFee")) {

                feeCouponTxtv.setText("- ¥" + amountDict.getString("couponFee"));
            }

            if (amountDict.has("all_pay_point")) {
                all_pay_point = amountDict.getString("all_pay_point");

            }

            if (amountDict.has("pointsFee")) {

                feePointTxtv
                        .setText("- ¥" + amountDict.getString("pointsFee"));
            }
            if (amountDict.has("balance")) {

                feeBalanceTxtv.setText("- ¥" + amountDict.getString("balance"));
            }

            if (amountDict.has("payables")) {

                String payablesFmt = "实付款:¥"
                        + amountDict.getString("rmb_payables");// 实付款
                int startIndex = 4;
                int endIndex = payablesFmt.length();
                SpannableString payablesSpanStr = new SpannableString(
                        payablesFmt);

                payablesSpanStr.setSpan(new ForegroundColorSpan(getResources()
                                .getColor(R.color.light_red)), startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                feeAmountTxtv.setText(payablesSpanStr);
            }


            if (userinfoJson == null)
                return;


            if (userinfoJson.has("pay_points")) {

                int points = userinfoJson.getInt("pay_points");// 用户可用积分

                SPServerUtils.getPointRate();
                // 先读积分比例,再换算成可抵用的日元
                int m_points=0;
                int all_pay=0;
                try {
                    m_points=Integer.parseInt(point_rate);
                    all_pay=Integer.parseInt(all_pay_point);
                    if (points > all_pay) {
                        m_points = (all_pay / m_points);
                    } else {
                        m_points = (points / m_points);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    if (points > all_pay) {
                        m_points = (all_pay);
                    } else {
                        m_points = (points);
                    }
                }
                if (points > all_pay) {
                    points = all_pay;
                }

                pointTxtv.setText("可用积分" // 可用积分
                        + points + "抵用" + m_points + "日元");// 积分抵用多少日元
                if (points > 0) {
                    m_integral.setText("可用积分" // 可用积分
                            + points + "抵用" + m_points + "日元");
                } else {
                    m_integral.setText("暂无可用积分");
                }

            }

            if (userinfoJson.has("user_money")) {
                double money = userinfoJson.getDouble("user_money");// 用户实际余额
                balanceTxtv.setText("当前可用余额" + "¥" + money);
                m_money.setText("当前可用余额" + "¥" + money);

            }

            String buyTime = SPCommonUtils.getDateFullTime(System
                    .currentTimeMillis());
            buyTimeTxtv.setText("下单时间:" + buyTime);

        } catch (Exception e) {
            e.printStackTrace();
        }
        lists = products;
        if (lists != null) {
            myAdapter.setData(lists);
            m_listview.setAdapter(myAdapter);

        }

    }

    /**
     * Prices the order with the current choices (act order_price). On success it stores
     * amountDict, then redraws the detail rows through refreshView and the payable rows through
     * refreshTotalFee. Every choice change and every activity result calls this method.
     */
    public void loadTotalFee() {

        progressDialog.show();
        String token = PreferencesUtils.getString(getApplicationContext(),
                "token", "");
        RequestParams params = getRequestParameter(1);
        SPShopRequest.getOrderTotalFee(params, token, new SPSuccessListener() {

            @Override
            public void onRespone(String msg, Object response) {
                progressDialog.dismiss();
                // A null response leaves the old amounts on screen; only the dialog is dismissed.
                if (response != null) {
                    amountDict = (JSONObject) response;
                    refreshView();
                    refreshTotalFee();

                }
            }
        }, new SPFailuredListener() {

            @Override
            public void onRespone(String msg, int errorCode) {
                progressDialog.dismiss();
                showToast(msg);
            }
        });
    }

    /**
     * Same price request as loadTotalFee, but the redraw goes through refreshView2, so the address
     * block's visibility is left as it is.
     */
    public void loadTotalFee2() {

        progressDialog.show();
        String token = PreferencesUtils.getString(getApplicationContext(),
                "token", "");
        RequestParams params = getRequestParameter(1);
        SPShopRequest.getOrderTotalFee(params, token, new SPSuccessListener() {

            @Override
            public void onRespone(String msg, Object response) {
                progressDialog.dismiss();
                if (response != null) {
                    amountDict = (JSONObject) response;
                    refreshView2();
                    refreshTotalFee();

                }
            }
        }, new SPFailuredListener() {

            @Override
            public void onRespone(String msg, int errorCode) {
                progressDialog.dismiss();
                showToast(msg);
            }
        });
    }

    /**
     * Builds the shared request body: type 1 prices the order, and any other value submits it with
     * the same fields plus the invoice title.
     */
    public RequestParams getRequestParameter(int type) {

        String mytpe = "收货时间不限";
        // If reading m_time fails, the default label is used, which maps to recover_time 1.
        try {
            mytpe = m_time.getText().toString().trim();
        } catch (Exception e) {

        }
        int recover_time;
        // The pickup label maps to a code: "收货时间不限" is 1, "仅周一至周五" is 2, and any other text,
        // including an empty one, is 3.
        if (mytpe.equals("收货时间不限")) {
            recover_time = 1;
        } else if (mytpe.equals("仅周一至周五")) {
            recover_time = 2;
        } else {
            recover_time = 3;
        }
        RequestParams params = new RequestParams();
        params.put("recover_time", recover_time);
        try {
            if (type == 1) {
                params.put("act", "order_price");
            } else {
                params.put("act", "submit_order");
                if (!SPStringUtils.isEmpty(invoice))
                    params.put("invoice_title", invoice);
            }

            if (consigneeAddress != null) {
                params.put("address_id", consigneeAddress.getAddress_id());
            }
            if (selectedDeliverJson != null) {
                // A delivery entry without "code" throws here, and the catch skips every field
                // after it, so pay_points, user_money, the note and the coupon are not sent.
                String deliverCode = selectedDeliverJson.getString("code");
                params.put("shipping_code", deliverCode);
            }
            // These are the field values set by the toggles, not the capped display values from
            // refreshView.
            params.put("pay_points", points);
            params.put("user_money", balance);
            params.put("user_note", editRemark.getText().toString().trim());
            if (selectedCoupon != null) {
                // couponTypeSelect tells the server which of the two coupon fields to read.
                if (selectedCoupon.getCouponType() == 1)
                    {
                        params.put("couponTypeSelect",
                                "1");
                        params.put("coupon_id", selectedCoupon.getCouponID());
                    }else
                {
                    params.put("couponTypeSelect",
                            "2");
                    // couponType: 1 优惠券,2  折扣券
                    params.put("couponCode", selectedCoupon.getCode());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    // 计算应付
    public void refreshTotalFee() {
        try {
            String payables;
            // payables comes from rmb_payables, and the 满减 row is updated only in that case;
            // optDouble gives NaN when order_prom_amount is absent.
            if (amountDict != null && amountDict.has("rmb_payables")) {
                payables = amountDict.getString("rmb_payables");
                feeActionTxtv.setText("- ¥"
                        + String.valueOf(amountDict.optDouble("order_prom_amount")));//满减优惠
            } else {
                // Without a price this gives "RMB¥- ¥ 0" on payfeeTxtv.
                payables = "- ¥ 0";
            }
            String totalFeeFmt = "RMB¥" + payables; // 应付款
            // "RMB¥" is four characters long, so the color span covers only the amount after it.
            int startIndex = 4;
            int endIndex = totalFeeFmt.length();
            SpannableString totalFeeSpanStr = new SpannableString(totalFeeFmt);
            totalFeeSpanStr.setSpan(new ForegroundColorSpan(getResources()
                    .getColor(R.color.color_main)), startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            payfeeTxtv.setText(totalFeeSpanStr); // 应付款
            // This line reads amountDict without a null check; when it is null or lacks payables,
            // the throw is caught and only this row keeps its old text.
            payfee_jp_txtv.setText("RMB¥"+amountDict.getString("payables"));//应付积分


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initSubViews() {
        // 允许编辑
        editRemark.setVisibility(View.VISIBLE);
        // Setting both focusable and enabled lets the user type the remark that is sent as
        // user_note.
        editRemark.setFocusable(true);
        editRemark.setEnabled(true);
    }

    @Override
    public void initData() {
        // Both requests start here and nothing orders their answers, so point_rate may still be
        // null when the first points calculation runs.
        refreshData();

        SPShopRequest.getSystemData(SPConfirmOrderActivity.this, new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                List<SysBean> sysBeen = (List<SysBean>) response;
                for (int i = 0; i < sysBeen.size(); i++) {
                    // Only the point_rate setting is kept; if several entries share that name, the
                    // last one wins.
                    if (sysBeen.get(i).getName().equals("point_rate")) {
                        point_rate = sysBeen.get(i).getValue();
                    }
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onRespone(String s, int errorCode) {

            }
        });

    }

    @Override
    public void initEvent() {
        tvTitle.setText("订单支付");
        // These values from the launching screen are placeholders; m_fare, payfeeTxtv and
        // payfee_jp_txtv are overwritten once a price response arrives.
        m_fare.setText("RMB¥"+yunfei);//设置运费
        payfee_jp_txtv.setText("RMB¥"+jpy);//设置应付积分
        payfeeTxtv.setText("RMB¥"+rmb);//设置应付款
        // Checking applies the whole user_money balance and unchecking sends 0; either way a new
        // price request follows.
        cb_money.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                try {
                    if (userinfoJson != null && isChecked
                            && userinfoJson.has("user_money")) {
                        double money = userinfoJson.getDouble("user_money");
                        balance = (float) money;
                    } else {
                        balance = 0;
                    }
                    loadTotalFee();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        // Same effect as cb_money on the same balance field.
        bananceSth
                .setOnChangeListener(new SwitchButton.OnChangeListener() {

                    @Override
                    public void onChange(SwitchButton sb, boolean state) {
                        try {
                            if (userinfoJson != null && state
                                    && userinfoJson.has("user_money")) {
                                double money = userinfoJson.getDouble("user_money");
                                balance = (float) money;
                            } else {
                                balance = 0;
                            }
                            loadTotalFee();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Opens the address list in pick mode; the chosen address comes back with result code 102.
        layout_add_address.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent resultIntent = new Intent(SPConfirmOrderActivity.this,
                        SPConsigneeAddressListActivity.class);
                resultIntent.putExtra("getAddress", "1");

                startActivityForResult(resultIntent,
                        102);
            }
        });

        // Checking applies all of the user's pay_points, while refreshView only displays the
        // capped amount.
        cb_integral.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                try {
                    if (userinfoJson != null && isChecked
                            && userinfoJson.has("pay_points")) {
                        points = userinfoJson.getInt("pay_points");
                    } else {
                        points = 0;
                    }
                    loadTotalFee();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        // Same effect as cb_integral on the same points field.
        pointSth.setOnChangeListener(new SwitchButton.OnChangeListener() {

            @Override
            public void onChange(SwitchButton sb, boolean state) {
                try {
                    if (userinfoJson != null && state
                            && userinfoJson.has("pay_points")) {
                        points = userinfoJson.getInt("pay_points");
                    } else {
                        points = 0;
                    }
                    loadTotalFee();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * One handler for every bound click target. Ids with no case below, such as ll_fare, ll_pay
     * and geren_btn, fall through and do nothing.
     */
    @OnClick({R.id.img_shopcart, R.id.ll_fare, R.id.ll_time, R.id.ll_pay,
            R.id.geren_btn, R.id.order_confirm_consignee_layout,
            R.id.order_deliver_aview, R.id.order_coupon_aview,
            R.id.order_invoce_aview, R.id.order_product_flayout,
            R.id.iv_back, R.id.ll_youhui, R.id.pay_btn})
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.img_shopcart://我的购物车
                Intent cartIntent = new Intent(SPConfirmOrderActivity.this,CartActivity.class);
                startActivity(cartIntent);
                break;
            //查看商品列表"products"
            case R.id.order_product_flayout:
                Intent showIntent = new Intent(SPConfirmOrderActivity.this,
                        SPProductShowListActivity.class);
                // The product list is passed through the application singleton rather than the
                // Intent.
                SPMobileApplication.getInstance().list = products;
                startActivity(showIntent);
                break;
            case R.id.iv_back:
                finish();
                break;
            //快递"delivers"
            case R.id.order_deliver_aview:
                // The delivery options and the current pick are handed over through shared fields;
                // result code 1 reads the chosen entry back from the same json field.
                SPMobileApplication.getInstance().jsonArray = deliverArray;
                SPMobileApplication.getInstance().json = selectedDeliverJson;
                Intent logisticIntent = new Intent(
                        SPConfirmOrderActivity.this,
                        SPChooseLogisticActivity.class);
                startActivityForResult(logisticIntent, 1);
                break;
            //优惠券"coupons"
            case R.id.order_coupon_aview:
                SPMobileApplication.getInstance().list = coupons;
                Intent couponIntent = new Intent(
                        SPConfirmOrderActivity.this,
                        SPAvailableCouponActivity.class);
                // The current coupon is passed so the picker can mark it; result code 2 returns a
                // new one and 99 clears it.
                couponIntent.putExtra("coupon", selectedCoupon);
                startActivityForResult(couponIntent, 2);
                break;
            case R.id.order_invoce_aview:
                // The invoice title comes back as "value" with result code 100.
                Intent invokeIntent = new Intent(
                        SPConfirmOrderActivity.this,
                        SPTextFieldViewActivity.class);
                invokeIntent.putExtra("placeHolder", "请输入发票抬头");
                invokeIntent.putExtra("validate", "例如:办公用品");
                startActivityForResult(invokeIntent, 100);
                break;
            case R.id.pay_btn:
                orderCommint();
                break;
            //收货地址
            case R.id.order_confirm_consignee_layout:
                Intent resultIntent = new Intent(
                        SPConfirmOrderActivity.this,
                        SPConsigneeAddressListActivity.class);
                resultIntent.putExtra("getAddress", "1");
                startActivityForResult(resultIntent,
                        102);
                break;
            //优惠券"coupons"
            case R.id.ll_youhui:
                // After a coupon is cleared, tv_youhui shows the bare count, so "0" means no
                // coupons and the list is not opened.
                if(tv_youhui.getText().toString().equals("0")){
                    tv_youhui.setText("没有可用优惠券");
                }else {
                    SPMobileApplication.getInstance().list = coupons;
                    Intent youhuiIntent = new Intent(
                            SPConfirmOrderActivity.this,
                            SPAvailableCouponActivity.class);
                    youhuiIntent.putExtra("coupon", selectedCoupon);
                    startActivityForResult(youhuiIntent, 2);
                }
                break;
            //提货时间
            case R.id.ll_time:
                // The pickup time returns through request code 8 as goodsReceipt and then feeds
                // recover_time.
                intent.setClass(SPConfirmOrderActivity.this,
                        DeliveryTimeActivity.class);
                startActivityForResult(intent, 8);
                break;
        }
    }

    public void orderCommint() {
        // Submission needs an address; every other field may be empty.
        if (consigneeAddress == null) {
            showToast("请选择收货地址");
            return;
        }
        String token = PreferencesUtils.getString(getApplicationContext(),
                "token");
        // Type 2 adds act submit_order and the invoice title to the same fields used for pricing.
        RequestParams params = getRequestParameter(2);
        progressDialog.show();
        SPShopRequest.submitOrder(token, params, new SPSuccessListener() {

            @Override
            public void onRespone(String msg, Object response) {
                // 对购物车的产品进行更新
                SPShopCartManager.getInstance(SPConfirmOrderActivity.this)
                        .reloadCart();
                progressDialog.dismiss();

                // The success response is an OrderInfoBean, and the success message is passed on
                // as the order amount.
                OrderInfoBean orderInfo = (OrderInfoBean) response;
                startUpPay(orderInfo.getOrder_sn(), msg,
                        orderInfo.getOrder_id());

            }
        }, new SPFailuredListener(this) {

            @Override
            public void onRespone(String msg, int errorCode) {
                progressDialog.dismiss();
                showToast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // These request codes are checked whatever the result code, and their text goes straight
        // into the rows.
        if (requestCode == 6 && data != null) {
            String fares = data.getStringExtra("fare");
            m_fare.setText(fares);
        }
        if (requestCode == 8 && data != null) {
            String goodsReceipt = data.getStringExtra("goodsReceipt");
            m_time.setText(goodsReceipt);
        }
        if (requestCode == 9 && data != null) {
            String paymore = data.getStringExtra("paymore");
            m_pay.setText(paymore);
        }
        // The switch dispatches on the result code; a code chosen by the child screen decides
        // which selection is updated here.
        switch (resultCode) {
            case 1:
                selectedDeliverJson = SPMobileApplication.getInstance().json;
                break;
            case 2:
                selectedCoupon = (SPCoupon) data
                        .getSerializableExtra("selectCoupon");
                break;
            // Clears the coupon and resets both coupon rows to the stored count.
            case 99:
                LLog.e("resultCode", resultCode + "");
                selectedCoupon = null;
                couponAview.setSubText("" + size);
                tv_youhui.setText(""+size);
                break;
            case 100:
                invoice = data.getStringExtra("value");
                invoceAview.setSubText(invoice);
                break;
            // Replaces the address and redraws at once, before the new price arrives.
            case 102:
                consigneeAddress = (SPConsigneeAddress) data
                        .getSerializableExtra("consignee");
                refreshView();
                break;
            default:
                break;
        }
        // Runs after every result, including a cancelled one, so prices are always re-fetched when
        // returning here.
        loadTotalFee();

    }

    /**
     * Hands the new order's number, amount and id to the payment list, then closes this screen so
     * Back does not return to a submitted order.
     */
    public void startUpPay(String orderSn, String msg, String id) {
        Intent intent = new Intent();
        intent.putExtra("orderSn", orderSn);
        intent.putExtra("order_amount", msg);
        intent.putExtra("order_id", id);
        intent.setClass(SPConfirmOrderActivity.this, SPPayListActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 支付界面
     * @param order
     */
    public void gotoPay(SPOrder order) {
        // pay_status is parsed as an integer and throws on non-numeric text; a value of 1 opens
        // the order list with orderStatus 7 and keeps this screen, and any other value opens
        // payment for the order and finishes.
        if (Integer.valueOf(order.getPay_status()).intValue() == 1) {
            Intent allOrderList = new Intent(SPConfirmOrderActivity.this,
                    SPOrderListActivity.class);
            allOrderList.putExtra("orderStatus", 7);
            startActivity(allOrderList);
        } else {
            Intent payIntent = new Intent(SPConfirmOrderActivity.this,
                    SPPayListActivity.class);
            payIntent.putExtra("order", order);
            startActivity(payIntent);
            finish();
        }
    }

}
