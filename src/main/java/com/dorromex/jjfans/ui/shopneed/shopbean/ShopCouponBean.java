package com.dorromex.jjfans.ui.shopneed.shopbean;

/** A coupon that applies to a goods. */
public class ShopCouponBean {

    private String name;

    public String getName() {
        return name;
    }
}
