package com.dorromex.jjfans.ui.shopneed.shopbean;

/** A comment on a product. */
public class SPGoodsComment {

    private String content;

    public String getContent() { return content; }
}
