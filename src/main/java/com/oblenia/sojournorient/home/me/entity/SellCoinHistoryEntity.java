/*
 * Holds the parsed response listing the coin sale offers the user has posted, nested as data then
 * shop_list then one entry per offer. Every value is a string copied from the JSON, and Gson fills
 * fields by their exact names.
 */
package com.oblenia.sojournorient.home.me.entity;

import com.oblenia.sojournorient.base.ResponseData;

import java.io.Serializable;
import java.util.List;

/**
 * 我发布的旅居币出售记录
 */
public class SellCoinHistoryEntity extends ResponseData {

    /**
     * Gson leaves this null if the response has no data object, so check it before reaching
     * shop_list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A wrapper object that holds only the shop_list array.
     */
    public static class DataBean {
        private List<ShopListBean> shop_list;

        public List<ShopListBean> getShop_list() {
            return shop_list;
        }

        public void setShop_list(List<ShopListBean> shop_list) {
            this.shop_list = shop_list;
        }

        /**
         * Only this entry class implements Serializable. A single offer can therefore go through
         * Java serialization, for example as an Intent extra, while the outer wrappers cannot.
         */
        public static class ShopListBean implements Serializable {
            private String shop_id;
            /**
             * The amount offered and the asking price are strings, so comparing or summing them
             * needs explicit parsing.
             */
            private String lvju_price_num;
            private String price;
            /**
             * "1" 未成交，"2" 已成交
             */
            private String lvju_price_status;
            /**
             * get_username and get_time are plain strings. Nothing here ties their presence to the
             * value of lvju_price_status.
             */
            private String get_username;
            private String get_time;

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getLvju_price_num() {
                return lvju_price_num;
            }

            public void setLvju_price_num(String lvju_price_num) {
                this.lvju_price_num = lvju_price_num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getLvju_price_status() {
                return lvju_price_status;
            }

            public void setLvju_price_status(String lvju_price_status) {
                this.lvju_price_status = lvju_price_status;
            }

            public String getGet_username() {
                return get_username;
            }

            public void setGet_username(String get_username) {
                this.get_username = get_username;
            }

            public String getGet_time() {
                return get_time;
            }

            public void setGet_time(String get_time) {
                this.get_time = get_time;
            }
        }
    }
}
