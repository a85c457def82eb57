/*
 * Comment on a drift bottle, with read-only fields. Here add_time is a string, not the long used
 * by the article comments, so it has to be parsed before it can be treated as a number.
 */
package com.dorromex.jjfans.ui.message.bottlecomment;

/**
 * 漂流瓶评论
 */
public class BottleCommentBean {
    private String id;
    private String member_id;
    private String nick_name;
    private String content;
    private String add_time;
    private String photo_path;

    public String getId() {
        return id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getPhoto_path() {
        return photo_path;
    }
}
