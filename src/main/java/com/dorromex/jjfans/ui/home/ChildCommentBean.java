/*
 * Holds one reply. Every field has a setter and every field except parent_id can be read back, so
 * a reply can be built in code as well as filled from a response.
 */
package com.dorromex.jjfans.ui.home;

/**
 * A reply to a comment. The article page reads user_id (non-empty = liked by me), the replies
 * page reads tap (1 = liked by me).
 */
public class ChildCommentBean {

    private String comment_id;
    private String parent_id;
    private String member_id;
    private String nick_name;
    /**
     * Seconds, like the add_time of the parent comment.
     */
    private long add_time;//秒
    private String content;
    /**
     * A string count; to change it, parse it, add or subtract, and set it back as text.
     */
    private String click_count;//点赞数
    private String user_id;
    /**
     * Independent of user_id: a 0 here says nothing about user_id, so each page keeps its own
     * marker up to date.
     */
    private int tap;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    /**
     * Write-only: no getter reads parent_id back.
     */
    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public int getTap() {
        return tap;
    }

    public void setTap(int tap) {
        this.tap = tap;
    }
}
