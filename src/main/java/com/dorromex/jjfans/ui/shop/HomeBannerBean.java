package com.dorromex.jjfans.ui.shop;

/** A banner of the shop tab: its picture (absolute URL) and what a tap on it opens. */
public class HomeBannerBean {

    private String image;
    private int type;

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }
}
