/*
 * Carries one entry of the home article list as plain fields with getters and setters.
 * HomeAllPresenter turns lists of it into JSON with Gson for the "homeAllData" preference and
 * reads them back with Gson. Gson matches JSON keys to these field names, so the snake_case names
 * also serve as the stored keys.
 */
package com.dorromex.jjfans.ui.home.all;

public class HomeAllBean {

    private String id;//id
    private String name;//名称
    private String introduce;
    private String content;

    /**
     * A long, while the counts below are kept as strings. Renaming any field changes the key Gson
     * writes and expects in the cached JSON.
     */
    private long add_time;//添加时间
    private String click_count;//点击数
    private int type;
    private String tap_count;//点赞数
    private String photo_path;//图片
    /**
     * An int while is_recomment is a String. Each type has to fit the JSON value, or Gson cannot
     * parse the cached list.
     */
    private int is_video;
    private String is_recomment;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getClick_count() {
        return click_count;
    }

    public void setClick_count(String click_count) {
        this.click_count = click_count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTap_count() {
        return tap_count;
    }

    public void setTap_count(String tap_count) {
        this.tap_count = tap_count;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public void setPhoto_path(String photo_path) {
        this.photo_path = photo_path;
    }

    public int getIs_video() {
        return is_video;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public String getIs_recomment() {
        return is_recomment;
    }

    public void setIs_recomment(String is_recomment) {
        this.is_recomment = is_recomment;
    }

    @Override
    public String toString() {
        // Every value is quoted, including numeric ones such as add_time, type and is_video, so
        // the text does not show which fields are numbers. A null field prints as null.
        return "HomeAllBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", introduce='" + introduce + '\'' +
                ", content='" + content + '\'' +
                ", add_time='" + add_time + '\'' +
                ", click_count='" + click_count + '\'' +
                ", type='" + type + '\'' +
                ", tap_count='" + tap_count + '\'' +
                ", photo_path='" + photo_path + '\'' +
                ", is_video='" + is_video + '\'' +
                ", is_recomment='" + is_recomment + '\'' +

                '}';
    }
}
