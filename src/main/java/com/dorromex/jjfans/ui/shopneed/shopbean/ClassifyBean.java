package com.dorromex.jjfans.ui.shopneed.shopbean;

/** A goods category of the shop tab's grid. */
public class ClassifyBean {

    private String mobile_name;
    private String image;

    public String getMobile_name() {
        return mobile_name;
    }

    public String getImage() {
        return image;
    }
}
