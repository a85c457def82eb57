/*
 * Holds one delivery address, either as Gson reads it from a reply or as a screen edits it through
 * the setters. It is Serializable, so a whole address can pass through Java serialization.
 */
package com.dorromex.jjfans.ui.shopneed.shopbean;

import java.io.Serializable;

/** A delivery address of the user. */
public class SPConsigneeAddress implements Serializable {

    /**
     * address_id has no setter, so a parsed address keeps its id while the other fields are
     * edited.
     */
    private String address_id;
    private String consignee;
    private String mobile;
    private String address;
    private String zipcode;
    private String add_site;
    /**
     * is_default is text, not a boolean, so compare it as a String and allow for null.
     */
    private String is_default;

    public String getAddress_id() {
        return address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getAdd_site() {
        return add_site;
    }

    public void setAdd_site(String add_site) {
        this.add_site = add_site;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
