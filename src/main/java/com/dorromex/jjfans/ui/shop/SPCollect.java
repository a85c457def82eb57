/*
 * One favourite goods as SPCollectListAdapter shows it; everything, the id and prices included,
 * stays a string.
 */
package com.dorromex.jjfans.ui.shop;

import com.google.gson.annotations.SerializedName;

/** A goods in the user's favourites. */
public class SPCollect {

    /**
     * Gson maps the JSON key goods_id onto this camel-case field.
     */
    @SerializedName("goods_id")
    private String goodsID;
    private String goods_name;
    private String shop_price;
    private String rmb_price;
    private String original_img;

    public String getGoodsID() {
        return goodsID;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getRmb_price() {
        return rmb_price;
    }

    public String getOriginal_img() {
        return original_img;
    }
}
