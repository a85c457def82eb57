/*
 * Builds the shop tab's and product page's requests on top of SPHttpRequest.post. Each method
 * names a controller and an action, packs its arguments with params, and hands post an anonymous
 * Parser that turns a status-1 reply's data into beans through list or object. post adds the
 * stored token whenever the params lack one, and sends other statuses, parse exceptions and
 * connection failures to the failure listener. Several parsers swap an empty list for a marker
 * value, and the marker differs from method to method, so each caller must test for its own.
 */
package com.dorromex.jjfans.ui.shopneed.home;

import android.content.Context;

import com.dorromex.jjfans.ui.shop.GroomBrandBean;
import com.dorromex.jjfans.ui.shop.HomeBannerBean;
import com.dorromex.jjfans.ui.shop.TimeLimitBean;
import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.ui.shopneed.shopbean.ClassifyBean;
import com.dorromex.jjfans.ui.shopneed.shopbean.GoodsDetailsBean;
import com.dorromex.jjfans.ui.shopneed.shopbean.HomeDeatilInterfixBean;
import com.dorromex.jjfans.ui.shopneed.shopbean.HomeDeatilOtherBean;
import com.dorromex.jjfans.ui.shopneed.shopbean.NewOrderBean;
import com.dorromex.jjfans.ui.shopneed.shopbean.SearchMyBean;
import com.dorromex.jjfans.ui.shopneed.shopnet.SPHttpRequest;

import org.json.JSONObject;

import java.util.List;

import static com.dorromex.jjfans.ui.shopneed.shopnet.SPHttpRequest.list;
import static com.dorromex.jjfans.ui.shopneed.shopnet.SPHttpRequest.object;
import static com.dorromex.jjfans.ui.shopneed.shopnet.SPHttpRequest.params;
import static com.dorromex.jjfans.ui.shopneed.shopnet.SPHttpRequest.post;

/**
 * The shop tab's and the product page's requests.
 */
public class SPHomeRequest {

    /** The search hint: the words, or "-1" when there are none. */
    public static void getOurSearch(SPSuccessListener ok, SPFailuredListener fail) {
        // With no params, post adds the stored token. list gives an empty list when data is
        // missing or JSON null, so such a reply also ends as "-1".
        post("Index", "ourSearch", params(), ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                List<SearchMyBean> words = list(reply, SearchMyBean.class);
                // The response is either a List<SearchMyBean> or the String "-1", so callers must
                // check its type before casting.
                return words.isEmpty() ? "-1" : words;
            }
        });
    }

    /** A page of recommended goods, or "" past the last page. */
    public static void getGroomBrandData(int page, SPSuccessListener ok, SPFailuredListener fail) {
        // The page goes through String.valueOf, so page 2 is sent as "2". No bound is checked
        // here.
        post("Index", "groomBrand", params("page", page), ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                List<GroomBrandBean> goods = list(reply, GroomBrandBean.class);
                // An empty page becomes the empty String, unlike the "-1" marker of the search
                // hint and the other-goods list.
                return goods.isEmpty() ? "" : goods;
            }
        });
    }

    /** The goods on time-limited sale, or "" when there are none. */
    public static void getTimeLimitData(String token, SPSuccessListener ok, SPFailuredListener fail) {
        // params drops a null token, and post then fills in the stored one. A non-null token is
        // sent as given, and the stored token is not added.
        post("Index", "timeLimit", params("token", token), ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                List<TimeLimitBean> goods = list(reply, TimeLimitBean.class);
                return goods.isEmpty() ? "" : goods;
            }
        });
    }

    /**
     * Unlike the methods around it, hands back the list even when it is empty, so callers get an
     * empty List rather than a marker.
     */
    public static void getBannerData(SPSuccessListener ok, SPFailuredListener fail) {
        post("Index", "banner", params(), ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                return list(reply, HomeBannerBean.class);
            }
        });
    }

    /** The categories under parent id. */
    public static void getClassifyData(Context context, int id, SPSuccessListener ok, SPFailuredListener fail) {
        // The id is sent as its decimal text. The category list comes back as is, empty included.
        post("Goods", "classify", params("id", id), ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                return list(reply, ClassifyBean.class);
            }
        });
    }

    /** The latest orders, or the Integer -1 when there are none. */
    public static void getNewOrderData(Context context, SPSuccessListener ok, SPFailuredListener fail) {
        post("Index", "newOrder", params(), ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                List<NewOrderBean> orders = list(reply, NewOrderBean.class);
                // The response here is the Integer -1, not the String "-1" that getOurSearch and
                // getHomeDetailOtherData use.
                return orders.isEmpty() ? (Object) (-1) : orders;
            }
        });
    }

    /**
     * Asks for one goods' detail with an explicit token and goods_id. params leaves out a null
     * goodsId, and a null token is replaced by the stored one.
     */
    public static void getGoodsDetailData(Context context, String token, String goodsId, SPSuccessListener ok, SPFailuredListener fail) {
        post("Goods", "goodsDetail", params("token", token, "goods_id", goodsId), ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                // JSONObject.get throws when data is absent, so such a status-1 reply reaches the
                // failure listener with code -1. A JSON null data becomes the text "null", which
                // Gson reads as a null response.
                return object(reply, GoodsDetailsBean.class);
            }
        });
    }

    /** Other goods to show on a product page, or "-1" when there are none. */
    public static void getHomeDetailOtherData(Context context, String goodsId, SPSuccessListener ok, SPFailuredListener fail) {
        // With no other goods, or no data at all, the response is the String "-1".
        post("Goods", "otherGoods", params("goods_id", goodsId), ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                List<HomeDeatilOtherBean> goods = list(reply, HomeDeatilOtherBean.class);
                return goods.isEmpty() ? "-1" : goods;
            }
        });
    }

    /** The goods of a category. */
    public static void getHomeInterfixGoodsData(Context context, String catId, SPSuccessListener ok, SPFailuredListener fail) {
        // The category id is sent as cat_id, and the list comes back even when it is empty.
        post("Goods", "interfixGoods", params("cat_id", catId), ok, fail, new SPHttpRequest.Parser() {
            @Override
            public Object parse(JSONObject reply) throws Exception {
                return list(reply, HomeDeatilInterfixBean.class);
            }
        });
    }
}
