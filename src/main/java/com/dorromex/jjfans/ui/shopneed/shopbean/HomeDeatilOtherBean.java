/*
 * One entry of getHomeDetailOtherData's list, filled by Gson by key name. Absent keys leave null,
 * or 0 for goods_id.
 */
package com.dorromex.jjfans.ui.shopneed.shopbean;

/** Another goods shown on a product page. */
public class HomeDeatilOtherBean {

    private int goods_id;
    private String goods_name;
    private String rmb_price;
    private String original_img;

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getRmb_price() {
        return rmb_price;
    }

    public String getOriginal_img() {
        return original_img;
    }
}
