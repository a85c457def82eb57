package com.dorromex.jjfans.ui.shopneed.shopnet;

import android.content.Context;

import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.ui.shopneed.global.SPShopCartManager;
import com.dorromex.jjfans.ui.shopneed.shopbean.OrderInfoBean;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPConsigneeAddress;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPCoupon;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPProduct;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPProductCondition;
import com.dorromex.jjfans.ui.shopneed.shopbean.SearchGoodBean;
import com.dorromex.jjfans.ui.shopneed.shopbean.ShopCouponBean;
import com.dorromex.jjfans.ui.shopneed.shopbean.SysBean;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import static com.dorromex.jjfans.ui.shopneed.shopnet.SPHttpRequest.fromJson;
import static com.dorromex.jjfans.ui.shopneed.shopnet.SPHttpRequest.list;
import static com.dorromex.jjfans.ui.shopneed.shopnet.SPHttpRequest.object;
import static com.dorromex.jjfans.ui.shopneed.shopnet.SPHttpRequest.params;
import static com.dorromex.jjfans.ui.shopneed.shopnet.SPHttpRequest.post;

/**
 * The goods, cart and order requests of the shop.
 */
public class SPShopRequest {

    /** The coupons that apply to a goods, or "-1" when there are none. */
    public static void shopGoodsCoupon(String token, String goodsId, SPSuccessListener ok, SPFailuredListener fail) {
        post("Goods", "goodsCoupon", params("token", token, "goods_id", goodsId), ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                List<ShopCouponBean> coupons = list(reply, ShopCouponBean.class);
                return coupons.isEmpty() ? "-1" : coupons;
            }
        });
    }

    /** Adds count of a goods in the spec "id,id" to the cart. */
    public static void shopGoodsOperation(Context context, String spec, String goodsId, String count, SPSuccessListener ok, SPFailuredListener fail) {
        addCart(context, params("goods_id", goodsId, "goods_num", count, "goods_spec", spec), ok, fail);
    }

    /** Adds count of a goods without a spec to the cart. */
    public static void shopGoodsOperations(Context context, String goodsId, String count, SPSuccessListener ok, SPFailuredListener fail) {
        addCart(context, params("goods_id", goodsId, "goods_num", count), ok, fail);
    }

    private static void addCart(Context context, RequestParams params, SPSuccessListener ok, SPFailuredListener fail) {
        post("Cart", "addCart", params, ok, fail, dataAfterCartReload(context));
    }

    /** The parser of a request that changed the cart: the cart is reloaded, the answer is the reply's data. */
    static SPHttpRequest.Parser dataAfterCartReload(final Context context) {
        return new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) {
                SPShopCartManager.getInstance(context).reloadCart();
                return reply.opt("data");
            }
        };
    }

    /**
     * The user's cart, after applying formData's changes (objects of cart_id, goods_num, selected)
     * when it is not null: a JSONObject with "num" (goods in the cart), "products" (the lines) and
     * "total_price" (rmb, jpy and postage of the selected lines).
     */
    public static void getShopCartList(JSONArray formData, String token, SPSuccessListener ok, SPFailuredListener fail) {
        post("Cart", "cartList", params("token", token, "cart_form_data", formData), ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                JSONObject cart = reply.getJSONObject("data");
                cart.put("products", listOf(cart, "products", SPProduct.class));
                return cart;
            }
        });
    }

    /** Removes the cart lines whose ids are joined by ",". */
    public static void deleteShopCartProductWithIds(Context context, String cartIds, SPSuccessListener ok, SPFailuredListener fail) {
        post("Cart", "delCart", params("ids", cartIds), ok, fail, dataAfterCartReload(context));
    }

    /** A page of goods matching keyword; (null, "-101") when nothing matches, (null, "-100") past the last page. */
    public static void searchResultProductListWithPage(final int page, String keyword, String token, SPSuccessListener ok, SPFailuredListener fail) {
        post("Goods", "search", params("page", page, "keyword", keyword, "token", token), ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                SearchGoodBean result = object(reply, SearchGoodBean.class);
                if (result.getGoods_list() == null || result.getGoods_list().isEmpty()) {
                    return new SPHttpRequest.Empty(page == 1 ? "-101" : "-100");
                }
                return result;
            }
        });
    }

    /** A product with its gallery: a JSONObject holding "product" (SPProduct) and "gallery" (JSONArray). */
    public static void getProductByID(SPProductCondition condition, SPSuccessListener ok, SPFailuredListener fail) {
        post("Goods", "goodsDetail", params("goods_id", condition.goodsID), ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                JSONObject detail = reply.getJSONObject("data");
                JSONObject product = new JSONObject();
                product.put("product", fromJson(detail.getJSONObject("goods").toString(), SPProduct.class));
                product.put("gallery", detail.optJSONArray("gallery"));
                return product;
            }
        });
    }

    /**
     * What the confirm screen needs, from the user's selected cart lines: "consigneeAddress"
     * (SPConsigneeAddress, absent when the user has none), "delivers" (JSONArray of name/code),
     * "products" (List of SPProduct), "coupons" (List of SPCoupon) and "userInfo" (JSONObject).
     */
    public static void getConfirmOrderData(String token, SPSuccessListener ok, SPFailuredListener fail) {
        post("Cart", "confirmOrder", params("token", token), ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                JSONObject data = reply.getJSONObject("data");
                if (data.has("consigneeAddress")) {
                    data.put("consigneeAddress", fromJson(data.getJSONObject("consigneeAddress").toString(), SPConsigneeAddress.class));
                }
                data.put("products", listOf(data, "products", SPProduct.class));
                data.put("coupons", listOf(data, "coupons", SPCoupon.class));
                return data;
            }
        });
    }

    /** The fees of the order params describe (act=order_price). */
    public static void getOrderTotalFee(RequestParams params, String token, SPSuccessListener ok, SPFailuredListener fail) {
        params.put("token", token);
        post("Cart", "orderPrice", params, ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                return reply.getJSONObject("data");
            }
        });
    }

    /** Creates the order params describe; msg is the amount to pay. */
    public static void submitOrder(String token, RequestParams params, SPSuccessListener ok, SPFailuredListener fail) {
        params.put("token", token);
        post("Cart", "submitOrder", params, ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                return object(reply, OrderInfoBean.class);
            }
        });
    }

    /** The shop settings (e.g. point_rate). */
    public static void getSystemData(Context context, SPSuccessListener ok, SPFailuredListener fail) {
        post("Index", "config", params(), ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                return list(reply, SysBean.class);
            }
        });
    }

    public static void getOrderDetailInfo(Context context, String orderId, SPSuccessListener ok, SPFailuredListener fail) {
        post("User", "orderDetail", params("order_id", orderId), ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                return object(reply, OrderinfoBean.class);
            }
        });
    }

    /** Marks an order paid once the payment service has taken the money; the answer is its goods' cat_id. */
    public static void payOrder(String orderId, SPSuccessListener ok, SPFailuredListener fail) {
        post("User", "payOrder", params("order_id", orderId), ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                return reply.getJSONObject("data").getString("cat_id");
            }
        });
    }

    /** The user's coupon with this code. */
    public static void checkCouponCode(String code, SPSuccessListener ok, SPFailuredListener fail) {
        post("Cart", "checkCoupon", params("code", code), ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                return object(reply, SPCoupon.class);
            }
        });
    }

    private static <T> List<T> listOf(JSONObject data, String key, Class<T> type) throws Exception {
        JSONObject holder = new JSONObject();
        holder.put("data", data.opt(key));
        return list(holder, type);
    }
}
