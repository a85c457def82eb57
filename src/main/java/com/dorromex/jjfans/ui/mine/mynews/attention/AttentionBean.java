/*
 * One row of the message lists that ThumbsActivity and CommentActivity page through; the image,
 * name and time all stay strings as received.
 */
package com.dorromex.jjfans.ui.mine.mynews.attention;

/**
 * 消息列表的一行：头像、名字、时间
 */
public class AttentionBean {
    private String image;
    private String name;
    private String time;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
