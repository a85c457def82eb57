package com.dorromex.jjfans.ui.shopneed.shopbean;

/** A shop setting: a name and its value. */
public class SysBean {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
