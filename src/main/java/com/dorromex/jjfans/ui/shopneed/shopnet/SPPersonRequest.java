/*
 * Wraps the user-account actions of the shop server. Each method posts one "User" action through
 * SPHttpRequest.post with its form params, the caller's listeners and a parser that turns the
 * reply JSON into the answer. Lists are read with SPHttpRequest.list and single records with
 * object. Actions with no typed answer hand the reply to the shared SPHttpRequest.DATA parser.
 * Empty favourite and order lists are replaced by an SPHttpRequest.Empty marker, while the address
 * list is passed on as it is.
 */
package com.dorromex.jjfans.ui.shopneed.shopnet;

import android.content.Context;

import com.dorromex.jjfans.ui.shop.SPCollect;
import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.ui.shopneed.shopbean.Logistics;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPConsigneeAddress;
import com.dorromex.jjfans.ui.shopneed.shopbean.SPOrder;

import org.json.JSONObject;

import java.util.List;

import static com.dorromex.jjfans.ui.shopneed.shopnet.SPHttpRequest.list;
import static com.dorromex.jjfans.ui.shopneed.shopnet.SPHttpRequest.object;
import static com.dorromex.jjfans.ui.shopneed.shopnet.SPHttpRequest.params;
import static com.dorromex.jjfans.ui.shopneed.shopnet.SPHttpRequest.post;

/**
 * The user's own shop data: favourites, orders and addresses.
 */
public class SPPersonRequest {

    /** The user's favourite goods (List of SPCollect), or (null, "-100") when there are none. */
    public static void getGoodsCollectWithSuccess(String token, SPSuccessListener ok, SPFailuredListener fail) {
        post("User", "collectList", params("token", token), ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                List<SPCollect> collects = list(reply, SPCollect.class);
                // The parser never returns an empty list for this action: an empty result is
                // swapped for the marker before it leaves the parser.
                return collects.isEmpty() ? new SPHttpRequest.Empty("-100") : collects;
            }
        });
    }

    /**
     * A page of the user's orders of a type: "" all, "WAITPAY", "WAITRECEIVE" or "WAITCCOMMENT";
     * (null, "-100") past the last page.
     */
    public static void getOrderListWithType(String type, int page, SPSuccessListener ok, SPFailuredListener fail) {
        // No token goes with this action, only type and page; page is sent as a number.
        post("User", "orderList", params("type", type, "page", page), ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                List<SPOrder> orders = list(reply, SPOrder.class);
                // A page beyond the last comes back as an empty list, which is turned into the
                // same "-100" marker the favourites use.
                return orders.isEmpty() ? new SPHttpRequest.Empty("-100") : orders;
            }
        });
    }

    /**
     * Cancel, confirm and delete differ only in action name and params, and all three leave
     * reading the reply to SPHttpRequest.DATA.
     */
    public static void cancelOrderWithOrderID(String token, String orderId, SPSuccessListener ok, SPFailuredListener fail) {
        post("User", "cancelOrder", params("token", token, "order_id", orderId), ok, fail, SPHttpRequest.DATA);
    }

    public static void confirmOrderWithOrderID(Context context, String orderId, SPSuccessListener ok, SPFailuredListener fail) {
        post("User", "orderConfirm", params("order_id", orderId), ok, fail, SPHttpRequest.DATA);
    }

    public static void getDelData(Context context, String orderId, SPSuccessListener ok, SPFailuredListener fail) {
        post("User", "delOrder", params("order_id", orderId), ok, fail, SPHttpRequest.DATA);
    }

    /** Puts the goods of an order back in the cart. */
    public static void getComeData(Context context, String orderId, SPSuccessListener ok, SPFailuredListener fail) {
        // Uses SPShopRequest's cart-changing parser. It asks SPShopCartManager to reload the cart
        // for this context, then answers the reply's data, so the local cart is refreshed after
        // the server re-adds the goods.
        post("User", "buyAgain", params("order_id", orderId), ok, fail, SPShopRequest.dataAfterCartReload(context));
    }

    /** The courier tracking of an order (Logistics), or "-1" when there is none. */
    public static void getExpressInfo(String orderId, SPSuccessListener ok, SPFailuredListener fail) {
        post("User", "express", params("order_id", orderId), ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                // isNull is true both when data is absent and when it is JSON null. In either case
                // the answer is the String "-1", so a caller has to check the answer's type before
                // treating it as Logistics.
                return reply.isNull("data") ? "-1" : object(reply, Logistics.class);
            }
        });
    }

    public static void getConsigneeAddressList(String token, SPSuccessListener ok, SPFailuredListener fail) {
        post("User", "addressList", params("token", token), ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                // There is no empty check here: a user with no addresses gets an empty List, not
                // an Empty marker.
                return list(reply, SPConsigneeAddress.class);
            }
        });
    }

    /** Adds an address (addressId null) or changes one. */
    public static void saveUserAddressWithParameter(String token, String consignee, String address, String mobile, String zipcode,
                                                    String addressId, String isDefault, String addSite,
                                                    SPSuccessListener ok, SPFailuredListener fail) {
        // One action serves both adding and editing. Every call sends all eight fields, and
        // address_id decides which of the two happens.
        post("User", "addAddress", params("token", token, "consignee", consignee, "address", address, "mobile", mobile,
                "zipcode", zipcode, "address_id", addressId, "is_default", isDefault, "add_site", addSite),
                ok, fail, SPHttpRequest.DATA);
    }

    public static void delConsigneeAddressByID(String token, String addressId, SPSuccessListener ok, SPFailuredListener fail) {
        // Deletes the address with this id for the user the token identifies; the reply goes to
        // the DATA parser.
        post("User", "delAddress", params("token", token, "address_id", addressId), ok, fail, SPHttpRequest.DATA);
    }
}
