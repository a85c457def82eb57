/*
 * One comment written by the user: its text, its add time as a long, and the id of the article it
 * was posted on.
 */
package com.dorromex.jjfans.ui.mine.mycomment;

/**
 * 我的评论
 */
public class MyCommentBean {
    private String content;
    private long add_time;
    private String article_id;

    public String getContent() {
        return content;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getArticle_id() {
        return article_id;
    }
}
