package com.dorromex.jjfans.ui.shopneed.shopbean;

/** A comment on a product (only the dead product-by-id path names it). */
public class SPGoodsComment {
}
