/*
 * Holds one bottle's data as plain fields with getters and setters. It is Serializable so a whole
 * bottle can travel as an Intent extra; GetBottleActivity reads it back under "pick_bottle". Most
 * values are kept as strings, even counts and coordinates. Images are a list of nested beans.
 */
package com.dorromex.jjfans.ui.message.getbottle;

import java.io.Serializable;
import java.util.List;

public class Bottle implements Serializable{

    private String bottle_id;
    private String longitude;
    private String latitude;
    /**
     * Like count kept as text; it is shown as is and later parsed with Integer.parseInt when the
     * count is bumped, so it must hold a plain integer string.
     */
    private String bottle_click;
    private String bottle_content;

    private String bottle_void;
    /**
     * Relative path; the screen prepends the server base URL before loading the avatar.
     */
    private String photo_path;
    private String nick_name;
    private String bottle_integral;
    private String site;
    /**
     * Value 1 marks that the current user has already liked this bottle; any other value shows the
     * like icon unselected.
     */
    private int click;
    /**
     * Each entry's img path is joined to the base URL and shown as one row of the image list.
     */
    private List<BottleImgBean> bottle_img;
    private String bottle_oss_img;
    public String getBottle_id() {
        return bottle_id;
    }

    public void setBottle_id(String bottle_id) {
        this.bottle_id = bottle_id;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getBottle_click() {
        return bottle_click;
    }

    public void setBottle_click(String bottle_click) {
        this.bottle_click = bottle_click;
    }

    public String getBottle_content() {
        return bottle_content;
    }

    public void setBottle_content(String bottle_content) {
        this.bottle_content = bottle_content;
    }


    public String getBottle_void() {
        return bottle_void;
    }

    public void setBottle_void(String bottle_void) {
        this.bottle_void = bottle_void;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public void setPhoto_path(String photo_path) {
        this.photo_path = photo_path;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getBottle_integral() {
        return bottle_integral;
    }

    public void setBottle_integral(String bottle_integral) {
        this.bottle_integral = bottle_integral;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public List<BottleImgBean> getBottle_img() {
        return bottle_img;
    }

    public void setBottle_img(List<BottleImgBean> bottle_img) {
        this.bottle_img = bottle_img;
    }

    public String getBottle_oss_img() {
        return bottle_oss_img;
    }

    public void setBottle_oss_img(String bottle_oss_img) {
        this.bottle_oss_img = bottle_oss_img;
    }

    /**
     * Also Serializable, so that the bottle_img list can be serialized along with its bottle.
     */
    public static class BottleImgBean implements Serializable{

        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
