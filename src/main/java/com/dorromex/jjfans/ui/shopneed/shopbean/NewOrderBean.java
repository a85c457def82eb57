package com.dorromex.jjfans.ui.shopneed.shopbean;

/** A recent order of the shop: where it came from and its goods picture. */
public class NewOrderBean {

    private String order_addr;
    private String goods_img;

    public String getOrder_addr() {
        return order_addr;
    }

    public String getGoods_img() {
        return goods_img;
    }
}
