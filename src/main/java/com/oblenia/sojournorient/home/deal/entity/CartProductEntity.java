/*
 * Holds the shopping cart reply as nested plain beans. The outer object carries one DataBean,
 * which holds the total price string and the list of cart rows as ShopListBean. Each class is only
 * fields with getters and setters, with no checks or defaults, so every field starts as null and
 * keeps whatever the setter or the parser put there.
 */
package com.oblenia.sojournorient.home.deal.entity;

import com.oblenia.sojournorient.base.ResponseData;

import java.util.List;

/**
 * 购物车：总价（未过期商品）和商品列表。
 */
public class CartProductEntity extends ResponseData {

    /**
     * This is null until setData runs, so read getData() with a null check before touching
     * total_price or shop_list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The total is kept as text, not as a number. Code that sums or compares prices must parse
         * it first, and it may be null when the reply lacks the key.
         */
        private String total_price;
        /**
         * The list is stored by reference as passed in, not copied. Title rows and goods rows can
         * share this one list, so a row's index does not count goods only.
         */
        private List<ShopListBean> shop_list;

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public List<ShopListBean> getShop_list() {
            return shop_list;
        }

        public void setShop_list(List<ShopListBean> shop_list) {
            this.shop_list = shop_list;
        }

        /**
         * status 为"2"表示已过期（下架）。type 为"1"的是页面自己加的分组标题行（名字在 type_name），商品行的 type 为"2"。
         */
        public static class ShopListBean {

            private String cart_id;
            private String goods_id;
            private String goods_name;
            private String pic_url;
            /**
             * Both price and num are strings. A line total such as price "12.50" times num "3"
             * gives 37.50 only after both are parsed.
             */
            private String price;
            private String num;
            private String status;
            private String type;
            private String type_name;

            public String getCart_id() {
                return cart_id;
            }

            public void setCart_id(String cart_id) {
                this.cart_id = cart_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }
        }
    }
}
