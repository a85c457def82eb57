package com.dorromex.jjfans.ui.home;

/**
 * Article header as articleDetail returns it. Counts stay strings: they go to setText and are
 * parsed again when a like or comment shifts them.
 */
public class ArticleBean {

    private String name;
    private long add_time;//秒
    private String tap_count;//点赞数
    private String author;
    private String comment_count;//评论数
    private int tap;//1 已点赞
    private int collect;//1 已收藏
    private int is_video;
    private String video_url;
    private String photo_path;
    private String introduce;
    private String share_url;

    public String getName() {
        return name;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getTap_count() {
        return tap_count;
    }

    public String getAuthor() {
        return author;
    }

    public String getComment_count() {
        return comment_count;
    }

    public int getTap() {
        return tap;
    }

    public int getCollect() {
        return collect;
    }

    public int getIs_video() {
        return is_video;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getShare_url() {
        return share_url;
    }
}
