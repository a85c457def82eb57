/*
 * Holds one related goods as SPHttpRequest.list builds it for getHomeInterfixGoodsData. Gson fills
 * the fields by key name and leaves null, or 0 for goods_id, when a key is absent.
 */
package com.dorromex.jjfans.ui.shopneed.shopbean;

/** A goods of the same category (related goods). */
public class HomeDeatilInterfixBean {

    private int goods_id;
    private String goods_name;
    private String goods_remark;
    private String shop_price;
    private String rmb_price;
    private String original_img;
    /**
     * Picture sizes stay text, so callers must parse them and allow for null.
     */
    private String img_width;
    private String img_height;

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_remark() {
        return goods_remark;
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

    public String getImg_width() {
        return img_width;
    }

    public String getImg_height() {
        return img_height;
    }
}
