package com.dorromex.jjfans.ui.shopneed.shopbean;

/** A search word the shop suggests. */
public class SearchMyBean {

    private String title;

    public String getTitle() {
        return title;
    }
}
