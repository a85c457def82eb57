/*
 * A check-in location as latitude and longitude doubles, with an int code that tells which kind of
 * location it is.
 */
package com.dorromex.jjfans.ui.mine.sign;

/**
 * 签到位置，code 2 为艺人的位置
 */
public class SignBean {
    private int code;
    private double latitude;
    private double longitude;

    public int getCode() {
        return code;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
