package com.dorromex.jjfans.ui.shopneed.shopbean;

/** What a product request asks for. */
public class SPProductCondition {

    public int goodsID;
}
