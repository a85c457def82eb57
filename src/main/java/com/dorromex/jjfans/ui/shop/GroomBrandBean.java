/*
 * Holds one goods parsed from the server: the id and promotion type as ints, prices and text as
 * strings, plus the picture's path and pixel size.
 */
package com.dorromex.jjfans.ui.shop;

/** A recommended goods of the shop tab's grid. */
public class GroomBrandBean {

    private int goods_id;
    private String goods_name;
    private String goods_remark;
    private String rmb_price;
    private String src_price;
    private int prom_type;
    private String original_img;
    /**
     * If the reply lacks the size, these keep Java's default of 0.
     */
    private int img_width;
    private int img_height;

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_remark() {
        return goods_remark;
    }

    public String getRmb_price() {
        return rmb_price;
    }

    public String getSrc_price() {
        return src_price;
    }

    public int getProm_type() {
        return prom_type;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public int getImg_width() {
        return img_width;
    }

    public int getImg_height() {
        return img_height;
    }
}
