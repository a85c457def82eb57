/*
 * One sale goods parsed from the server, with prices, end time and pictures as strings, plus a
 * countdown value that only the app sets.
 */
package com.dorromex.jjfans.ui.shop;

/** A goods on time-limited sale; countTime is the time left in ms, counted down on the device. */
public class TimeLimitBean {

    private int goods_id;
    private String goods_name;
    private String original_img;
    private String brand_logo;
    private String shop_price;
    private String src_price;
    private String end_time;
    /**
     * transient makes Java serialization and Gson skip this field, so it is never read from the
     * reply and starts at 0 until setCountTime fills it.
     */
    private transient long countTime;

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getSrc_price() {
        return src_price;
    }

    public String getEnd_time() {
        return end_time;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }
}
