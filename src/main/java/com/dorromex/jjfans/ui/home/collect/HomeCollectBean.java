package com.dorromex.jjfans.ui.home.collect;

import com.dorromex.jjfans.ui.home.all.HomeAllBean;

/**
 * A collected article: the list fields plus article_id, which the row opens.
 */
public class HomeCollectBean extends HomeAllBean {

    private String article_id;

    public String getArticle_id() {
        return article_id;
    }
}
