package com.dorromex.jjfans.ui.shopneed.shopbean;

import java.io.Serializable;

/** A coupon: couponType 1 is used by its id, any other type by its code. */
public class SPCoupon implements Serializable {

    private String couponID;
    private int couponType;
    private String name;
    private String code;
    private String money;

    public String getCouponID() {
        return couponID;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getMoney() {
        return money;
    }
}
