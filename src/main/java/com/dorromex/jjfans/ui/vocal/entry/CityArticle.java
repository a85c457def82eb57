package com.dorromex.jjfans.ui.vocal.entry;

import com.dorromex.jjfans.ui.home.all.HomeAllBean;

/**
 * Item of a city's article list: cityArticleList answers the fields of the home article list.
 */
public class CityArticle extends HomeAllBean {
}
