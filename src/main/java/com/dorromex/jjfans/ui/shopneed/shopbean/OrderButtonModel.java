package com.dorromex.jjfans.ui.shopneed.shopbean;

/** A button of an order row: its text, its action tag and whether it is highlighted. */
public class OrderButtonModel {

    private final String text;
    private final int tag;
    private final boolean light;

    public OrderButtonModel(String text, int tag, boolean light) {
        this.text = text;
        this.tag = tag;
        this.light = light;
    }

    public String getText() {
        return text;
    }

    public int getTag() {
        return tag;
    }

    public boolean isLight() {
        return light;
    }
}
