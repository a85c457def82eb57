/*
 * Holds one order's detail as Gson reads it: consignee and address, amounts, shipping, score and
 * the goods list in the nested GoodsListBean. Unlike SPOrder, neither class here implements
 * Serializable, so this detail cannot go through Java serialization as it stands.
 */
package com.dorromex.jjfans.ui.shopneed.shopnet;

import java.util.List;

/** The detail of one order. */
public class OrderinfoBean {

    /**
     * order_id is an int, so Gson accepts a number or a numeric string and fails on other text.
     */
    private int order_id;
    private String consignee;
    private String mobile;
    private String address;
    private String shipping_name;
    /**
     * All money amounts are text, so sums or comparisons need parsing first and must allow for
     * null when a key is absent.
     */
    private String order_amount;
    private String total_amount;
    private String rmb_price;
    private String shipping_price;
    private String send_score;
    private String confirm_time;
    /**
     * integral is an int while send_score is text. A non-numeric string under integral fails the
     * whole parse.
     */
    private int integral;
    private List<GoodsListBean> goods_list;

    public int getOrder_id() {
        return order_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getRmb_price() {
        return rmb_price;
    }

    public String getShipping_price() {
        return shipping_price;
    }

    public String getSend_score() {
        return send_score;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public int getIntegral() {
        return integral;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    /**
     * Has the same fields as SPOrder.GoodsListBean but is a separate class that is not
     * Serializable, so the two are not interchangeable.
     */
    public static class GoodsListBean {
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
