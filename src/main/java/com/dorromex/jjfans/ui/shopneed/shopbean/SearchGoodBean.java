/*
 * Holds one page of search results as Gson reads it, with each of the page's goods in a nested
 * GoodsListBean under goods_list.
 */
package com.dorromex.jjfans.ui.shopneed.shopbean;

import java.util.List;

/** One page of search results. */
public class SearchGoodBean {

    /**
     * Null, not empty, when the reply has no goods_list key, so check it before walking.
     */
    private List<GoodsListBean> goods_list;

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    /**
     * Search-result goods keep goods_id and both prices as text, unlike beans that hold goods_id
     * as an int.
     */
    public static class GoodsListBean {
        private String goods_id;
        private String goods_name;
        private String goods_remark;
        private String original_img;
        private String rmb_price;
        private String shop_price;

        public String getGoods_id() {
            return goods_id;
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

        public String getRmb_price() {
            return rmb_price;
        }

        public String getShop_price() {
            return shop_price;
        }
    }
}
