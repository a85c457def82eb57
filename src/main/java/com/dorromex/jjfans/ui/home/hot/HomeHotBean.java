package com.dorromex.jjfans.ui.home.hot;

import com.dorromex.jjfans.ui.home.all.HomeAllBean;

/**
 * Item of the hot list: articleList with type 1 answers the same fields as the "all" list.
 */
public class HomeHotBean extends HomeAllBean {
}
