/*
 * Holder for a third-party login result with getters only, so its values come only from
 * deserialization. Int fields stay 0 and string fields stay null when the reply leaves a key out.
 */
package com.dorromex.jjfans.ui.mine.login;

/**
 * The "data" of thirdPartyLogin; Gson fills it by field name.
 */
public class ThridUserInfo {
    private String id;
    /**
     * A field inside the data object, separate from any status of the reply around it.
     */
    private int status;
    private String key;
    private int is_comment;
    private String nick_name;
    private String birthday;
    private int sex;
    private String photo_path;
    private String address;
    private String shop_token;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getKey() {
        return key;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getSex() {
        return sex;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public String getAddress() {
        return address;
    }

    public String getShop_token() {
        return shop_token;
    }
}
