package com.dorromex.jjfans.ui.shopneed.shopbean;

public class SPUser {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
