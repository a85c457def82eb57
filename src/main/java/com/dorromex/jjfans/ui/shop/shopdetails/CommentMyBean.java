/*
 * Holds one goods comment as a plain bean: a nickname, a head picture, the content text, two int
 * counts and an image list. Its getters and setters let a JSON reader fill and read it by field
 * name.
 */
package com.dorromex.jjfans.ui.shop.shopdetails;

import java.util.List;

/** A comment on a goods, as the product page's comment JSON holds it (read by fastjson). */
public class CommentMyBean {

    private String nickname;
    private String head_pic;
    private String content;
    /**
     * The int counts stay 0 when nothing sets them.
     */
    private int collect_number;
    private int point_number;
    /**
     * Stays null when nothing sets it.
     */
    private List<String> img;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCollect_number() {
        return collect_number;
    }

    public void setCollect_number(int collect_number) {
        this.collect_number = collect_number;
    }

    public int getPoint_number() {
        return point_number;
    }

    public void setPoint_number(int point_number) {
        this.point_number = point_number;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }
}
