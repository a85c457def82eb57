/*
 * Holds one goods line in whichever shape a reply gives it: a cart line, an order's goods or a
 * product. Any one reply fills only some of the fields, and the rest stay null, 0 or false as Gson
 * leaves them. The class is Serializable, while toBeDelete is transient and so lives only on the
 * object in memory.
 */
package com.dorromex.jjfans.ui.shopneed.shopbean;

import java.io.Serializable;
import java.util.List;

/** A goods line: a cart line, an order's goods or a product. */
public class SPProduct implements Serializable {

    /**
     * goods_id and cart_id are text here, though GoodsDetailsBean and other beans hold goods_id as
     * an int.
     */
    private String goods_id;
    private String cart_id;
    private String goods_name;
    private String goods_remark;
    private String original_img;
    private String spec_key_name;
    /**
     * goods_num, selected and the other int fields accept a number or a numeric string from Gson.
     * Any other text fails the parse.
     */
    private int goods_num;
    private String goods_price;
    private String rmb_price;
    private String rmb_member_goods_price;
    private String market_price;
    private String shop_price;
    private int prom_type;
    private int selected;
    /**
     * is_comment and return_btn stay text while apply_return is an int, so each must be compared
     * with its own type.
     */
    private String is_comment;
    private String return_btn;
    private int apply_return;
    private int is_on_sale;
    private int comment_count;
    /**
     * Two lists of the same spec type come from different keys. Because SPProductSpec compares by
     * item_id alone, the two lists can be matched option by option.
     */
    private List<SPProductAttribute> attr_list;
    private List<SPProductSpec> goods_spec_list;
    private List<SPProductSpec> spec_list;
    /**
     * transient keeps this flag out of Java serialization and, by Gson's default, out of parsing,
     * so it is false after either and any mark is lost on a round trip.
     */
    private transient boolean toBeDelete;

    public String getGoods_id() {
        return goods_id;
    }

    public String getCart_id() {
        return cart_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_remark() {
        return goods_remark;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public String getSpec_key_name() {
        return spec_key_name;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getRmb_price() {
        return rmb_price;
    }

    public String getRmb_member_goods_price() {
        return rmb_member_goods_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getShop_price() {
        return shop_price;
    }

    public int getProm_type() {
        return prom_type;
    }

    public int getSelected() {
        return selected;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public String getReturn_btn() {
        return return_btn;
    }

    public int getApply_return() {
        return apply_return;
    }

    public int getIs_on_sale() {
        return is_on_sale;
    }

    public int getComment_count() {
        return comment_count;
    }

    public List<SPProductAttribute> getAttr_list() {
        return attr_list;
    }

    public List<SPProductSpec> getGoods_spec_list() {
        return goods_spec_list;
    }

    public List<SPProductSpec> getSpec_list() {
        return spec_list;
    }

    public boolean isToBeDelete() {
        return toBeDelete;
    }

    public void setToBeDelete(boolean toBeDelete) {
        this.toBeDelete = toBeDelete;
    }
}
