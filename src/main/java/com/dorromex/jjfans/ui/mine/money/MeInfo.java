/*
 * Balance of the shop user, parsed from the userInfo and recharge replies; the amount stays a
 * string.
 */
package com.dorromex.jjfans.ui.mine.money;

/**
 * 商城用户信息（余额）
 */
public class MeInfo {
    private String user_money;

    public String getUser_money() {
        return user_money;
    }
}
