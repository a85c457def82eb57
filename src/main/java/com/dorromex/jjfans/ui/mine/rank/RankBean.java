/*
 * One row of a ranking: the place, the avatar path, the nickname and the count that the ranking is
 * ordered by, all kept as strings, so nothing is parsed here.
 */
package com.dorromex.jjfans.ui.mine.rank;

/**
 * 排行榜对象
 */
public class RankBean {
    /**
     * 名次
     */
    private String list;
    private String photo_path;
    private String nick_name;
    /**
     * 评论数、分享数或积分
     */
    private String num;

    public String getList() {
        return list;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getNum() {
        return num;
    }
}
