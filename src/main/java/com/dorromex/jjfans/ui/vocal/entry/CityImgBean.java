/*
 * Serializable holder for one city image record: ids, the original and small thumbnail paths, a
 * cover flag, an add time and the image size. Every field is a String except img_height, which is
 * an int. Plain getters and setters expose each field, and toString prints them all for logging.
 */
package com.dorromex.jjfans.ui.vocal.entry;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances pass through Java serialization, such as Intent extras
 * or Bundles.
 */
public class CityImgBean implements Serializable{

    private String id;
    private String city_id;
    private String ori_img_path;
    /**
     * The cover flag is kept as text; nothing here parses it.
     */
    private String is_cover;
    private String add_time;
    private String thumb_small_path;
    /**
     * Height is an int but width is a String, so code that needs both as numbers must parse the
     * width.
     */
    private int img_height;
    private String img_width;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getOri_img_path() {
        return ori_img_path;
    }

    public void setOri_img_path(String ori_img_path) {
        this.ori_img_path = ori_img_path;
    }

    public String getIs_cover() {
        return is_cover;
    }

    public void setIs_cover(String is_cover) {
        this.is_cover = is_cover;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getThumb_small_path() {
        return thumb_small_path;
    }

    public void setThumb_small_path(String thumb_small_path) {
        this.thumb_small_path = thumb_small_path;
    }

    public int getImg_height() {
        return img_height;
    }

    public void setImg_height(int img_height) {
        this.img_height = img_height;
    }

    public String getImg_width() {
        return img_width;
    }

    public void setImg_width(String img_width) {
        this.img_width = img_width;
    }

    @Override
    public String toString() {
        // img_height is quoted like the string fields, so a height of 300 prints as
        // img_height='300'.
        return "CityImgBean{" +
                "id='" + id + '\'' +
                ", city_id='" + city_id + '\'' +
                ", ori_img_path='" + ori_img_path + '\'' +
                ", is_cover='" + is_cover + '\'' +
                ", add_time='" + add_time + '\'' +
                ", thumb_small_path='" + thumb_small_path + '\'' +
                ", img_height='" + img_height + '\'' +
                ", img_width='" + img_width + '\'' +
                '}';
    }
}
