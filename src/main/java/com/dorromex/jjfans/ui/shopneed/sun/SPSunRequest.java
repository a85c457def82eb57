/*
 * Sends the favourite toggle for one goods as the User action collectGoods through
 * SPHttpRequest.post, leaving the reply to the shared DATA parser.
 */
package com.dorromex.jjfans.ui.shopneed.sun;

import android.content.Context;

import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.ui.shopneed.shopnet.SPHttpRequest;

import static com.dorromex.jjfans.ui.shopneed.shopnet.SPHttpRequest.params;
import static com.dorromex.jjfans.ui.shopneed.shopnet.SPHttpRequest.post;

/**
 * Favouriting of goods.
 */
public class SPSunRequest {

    /** Adds the goods to the user's favourites (type "0") or removes it (type "1"). */
    public static void getGoodsData(Context context, String token, String goodsId, String type, SPSuccessListener ok, SPFailuredListener fail) {
        // The same action serves both directions; the type flag alone decides whether the goods is
        // added or removed.
        post("User", "collectGoods", params("token", token, "goods_id", goodsId, "type", type), ok, fail, SPHttpRequest.DATA);
    }
}
