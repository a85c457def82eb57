/*
 * Holds one goods' detail as SPHttpRequest.object builds it from the goods-detail reply. Gson
 * matches each field to the JSON key of the same name, so the snake_case names must stay as they
 * are. Keys the reply lacks leave null, 0 or false. The nested classes mirror the reply's nested
 * objects, and every class in the tree implements Serializable, so the whole detail can go through
 * Java serialization only as long as each nested class keeps doing so.
 */
package com.dorromex.jjfans.ui.shopneed.shopbean;

import java.io.Serializable;
import java.util.List;

/**
 * A goods detail: the goods, its gallery, its spec prices and its comments (JSON text).
 */
public class GoodsDetailsBean implements Serializable {

    private GoodsBean goods;
    private List<GalleryBean> gallery;
    /**
     * Gson fills this only from a JSON string. A comment sent as a JSON object or array makes Gson
     * throw, and the request then ends in the failure listener.
     */
    private String comment;
    /**
     * Null, not empty, when the reply has no spec_goods_price key, so code that walks it must
     * check first.
     */
    private List<SpecGoodsPriceBean> spec_goods_price;

    public GoodsBean getGoods() {
        return goods;
    }

    public List<GalleryBean> getGallery() {
        return gallery;
    }

    public String getComment() {
        return comment;
    }

    public List<SpecGoodsPriceBean> getSpec_goods_price() {
        return spec_goods_price;
    }

    public static class GoodsBean implements Serializable {
        private int goods_id;
        private int cat_id;
        private String goods_name;
        private String goods_remark;
        private String goods_content;
        /**
         * Prices are kept as text. Gson stores a numeric JSON value as its text, so no rounding
         * happens while parsing.
         */
        private String shop_price;
        private String rmb_price;
        private String src_price;
        private int prom_type;
        /**
         * The only GoodsBean field with a setter, so a screen can change it in place after
         * parsing. This class sends the change nowhere.
         */
        private boolean mine_collect;
        /**
         * These flags are ints. Gson reads a number or a numeric string into them, but a JSON
         * boolean makes the parse fail.
         */
        private int is_free;
        private int is_free_shipping;
        private int if_from_free;
        private int if_7day_return;
        private int if_only_quality_return;
        private int if_from_japan;
        private int if_mine;
        private int brand_id;
        private String brand_logo;
        private String original_img;
        /**
         * Kept as raw text like comment, so an object or array under this key also fails the
         * parse.
         */
        private String goods_attr_list;
        private List<GoodsSpecListBean> goods_spec_list;

        public int getGoods_id() {
            return goods_id;
        }

        public int getCat_id() {
            return cat_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_remark() {
            return goods_remark;
        }

        public String getGoods_content() {
            return goods_content;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getRmb_price() {
            return rmb_price;
        }

        public String getSrc_price() {
            return src_price;
        }

        public int getProm_type() {
            return prom_type;
        }

        public boolean getMine_collect() {
            return mine_collect;
        }

        public void setMine_collect(boolean mine_collect) {
            this.mine_collect = mine_collect;
        }

        public int getIs_free() {
            return is_free;
        }

        public int getIs_free_shipping() {
            return is_free_shipping;
        }

        public int getIf_from_free() {
            return if_from_free;
        }

        public int getIf_7day_return() {
            return if_7day_return;
        }

        public int getIf_only_quality_return() {
            return if_only_quality_return;
        }

        public int getIf_from_japan() {
            return if_from_japan;
        }

        public int getIf_mine() {
            return if_mine;
        }

        public int getBrand_id() {
            return brand_id;
        }

        public String getBrand_logo() {
            return brand_logo;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getGoods_attr_list() {
            return goods_attr_list;
        }

        public List<GoodsSpecListBean> getGoods_spec_list() {
            return goods_spec_list;
        }

        /**
         * isChecked and groupId can be changed in place after parsing. The changed values are
         * serialized along with the rest of the bean.
         */
        public static class GoodsSpecListBean implements Serializable {
            private String spec_name;
            private String item;
            private int item_id;
            private String src;
            private int isChecked;
            private String groupId;

            public String getSpec_name() {
                return spec_name;
            }

            public String getItem() {
                return item;
            }

            public int getItem_id() {
                return item_id;
            }

            public String getSrc() {
                return src;
            }

            public int getIsChecked() {
                return isChecked;
            }

            public void setIsChecked(int isChecked) {
                this.isChecked = isChecked;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }
        }
    }

    /**
     * Only the picture's url is kept, and Gson ignores any other keys of a gallery entry.
     */
    public static class GalleryBean implements Serializable {
        private String image_url;

        public String getImage_url() {
            return image_url;
        }
    }

    /**
     * One spec price entry, with both of its prices held as text.
     */
    public static class SpecGoodsPriceBean implements Serializable {
        private String key;
        private String price;
        private String rmb_price;

        public String getKey() {
            return key;
        }

        public String getPrice() {
            return price;
        }

        public String getRmb_price() {
            return rmb_price;
        }
    }
}
