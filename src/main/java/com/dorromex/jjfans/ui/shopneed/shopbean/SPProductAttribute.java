package com.dorromex.jjfans.ui.shopneed.shopbean;

import java.io.Serializable;

/** A product attribute: a name and its value. */
public class SPProductAttribute implements Serializable {

    private String attr_name;
    private String attr_value;

    public String getAttr_name() {
        return attr_name;
    }

    public String getAttr_value() {
        return attr_value;
    }
}
