/*
 * Holds one order of the order list as Gson reads it, with the order's goods in the nested
 * GoodsListBean. Both classes are Serializable, so the whole order can pass through Java
 * serialization.
 */
package com.dorromex.jjfans.ui.shopneed.shopbean;

import java.io.Serializable;
import java.util.List;

/** An order of the order list. */
public class SPOrder implements Serializable {

    /**
     * order_id is an int while order_sn is text. Gson accepts a numeric string for the int but
     * fails on any other text.
     */
    private int order_id;
    private String order_sn;
    private String order_amount;
    private String rmb_price;
    /**
     * The status code and its description both stay text as the reply sends them.
     */
    private String order_status_code;
    private String order_status_desc;
    private String shipping_name;
    private String pay_status;
    /**
     * The reply sets these four button values. The bean only carries them as ints, and 0 is left
     * when a key is absent.
     */
    private int pay_btn;
    private int cancel_btn;
    private int receive_btn;
    private int shipping_btn;
    /**
     * Null, not empty, when the reply has no goods_list key.
     */
    private List<GoodsListBean> goods_list;

    public int getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getRmb_price() {
        return rmb_price;
    }

    public String getOrder_status_code() {
        return order_status_code;
    }

    public String getOrder_status_desc() {
        return order_status_desc;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public String getPay_status() {
        return pay_status;
    }

    public int getPay_btn() {
        return pay_btn;
    }

    public int getCancel_btn() {
        return cancel_btn;
    }

    public int getReceive_btn() {
        return receive_btn;
    }

    public int getShipping_btn() {
        return shipping_btn;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    /**
     * One goods of the order: name, count, picture and two prices held as text. goods_num is 0
     * when its key is absent.
     */
    public static class GoodsListBean implements Serializable {
        private String goods_name;
        private int goods_num;
        private String original_img;
        private String member_goods_price;
        private String rmb_price;

        public String getGoods_name() {
            return goods_name;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getMember_goods_price() {
            return member_goods_price;
        }

        public String getRmb_price() {
            return rmb_price;
        }
    }
}
