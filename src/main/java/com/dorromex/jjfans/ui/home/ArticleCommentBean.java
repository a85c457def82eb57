/*
 * Holds one comment row. Only the like count, the like marker and the reply list can change after
 * it is filled.
 */
package com.dorromex.jjfans.ui.home;

import java.util.List;

/**
 * A top-level comment of an article with its replies (JSON key child_comment; null while it has none).
 * A non-empty user_id means the current user liked it.
 */
public class ArticleCommentBean {

    private String comment_id;
    private String member_id;
    private String nick_name;
    private String photo_path;
    private long add_time;//秒
    private String content;
    /**
     * Kept as a string, so code that changes it must parse it and write it back, e.g. "5" plus one
     * like becomes "6".
     */
    private String click_count;//点赞数
    private String user_id;
    private String comment_count;//回复数
    /**
     * Can be null, so callers check it before iterating over it or adding to it.
     */
    private List<ChildCommentBean> child_comment;

    public String getComment_id() {
        return comment_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }

    public String getClick_count() {
        return click_count;
    }

    public void setClick_count(String click_count) {
        this.click_count = click_count;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getComment_count() {
        return comment_count;
    }

    public List<ChildCommentBean> getChildComment() {
        return child_comment;
    }

    /**
     * Replaces the whole list; setting a new list is the way to go from null to having replies.
     */
    public void setChildComment(List<ChildCommentBean> child_comment) {
        this.child_comment = child_comment;
    }
}
