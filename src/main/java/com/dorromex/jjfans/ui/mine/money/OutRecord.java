/*
 * One balance change in the history that SPUserRequest.getWithdrawList pages through; every value,
 * amounts and time included, stays a string with no parsing here.
 */
package com.dorromex.jjfans.ui.mine.money;

/**
 * 余额变动记录
 */
public class OutRecord {
    private String desc;
    private String now_money;
    private String user_money;
    private String change_time;

    public String getDesc() {
        return desc;
    }

    public String getNow_money() {
        return now_money;
    }

    public String getUser_money() {
        return user_money;
    }

    public String getChange_time() {
        return change_time;
    }
}
