package com.dorromex.jjfans.ui.shopneed.shopbean;

/** The logged-in shop user; login hands it the shop token. */
public class SPUser {

    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
