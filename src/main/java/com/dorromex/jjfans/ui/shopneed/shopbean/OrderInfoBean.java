/*
 * Gson fills both ids from the reply's keys. Both stay text, even when the reply sends numbers.
 */
package com.dorromex.jjfans.ui.shopneed.shopbean;

/** The order a submit created. */
public class OrderInfoBean {

    private String order_sn;
    private String order_id;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_id() {
        return order_id;
    }
}
