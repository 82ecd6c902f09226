/*
 * Holds the values for the user's own page: avatar_url, user_name, lvju_price, score, price,
 * hot_tel and house_asset, each a string with a getter and setter. The setters store values as
 * given, without checks.
 */
package com.oblenia.sojournorient.home.me.entity;

import com.oblenia.sojournorient.base.ResponseData;

/**
 * 用户信息（我的页面）
 */
public class PersonInfoEntity extends ResponseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String avatar_url;
        private String user_name;
        /**
         * 旅居币余额
         */
        private String lvju_price;
        /**
         * score, price and house_asset are kept as strings, so they can be shown directly, but
         * they need a parse before any arithmetic, and the parse throws on null or non-numeric
         * text.
         */
        private String score;
        private String price;
        /**
         * hot_tel is stored as received, and nothing here formats or checks it.
         */
        private String hot_tel;
        private String house_asset;

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getLvju_price() {
            return lvju_price;
        }

        public void setLvju_price(String lvju_price) {
            this.lvju_price = lvju_price;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getHot_tel() {
            return hot_tel;
        }

        public void setHot_tel(String hot_tel) {
            this.hot_tel = hot_tel;
        }

        public String getHouse_asset() {
            return house_asset;
        }

        public void setHouse_asset(String house_asset) {
            this.house_asset = house_asset;
        }
    }
}
