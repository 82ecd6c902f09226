/*
 * Models one page of the coin session. DataBean holds a list of GoodsListBean, each a coin offer
 * with its id, the seller's id and name, the price, the amount and a picture. All classes are
 * plain fields with getters and setters and carry no checks, so any field may be null.
 */
package com.oblenia.sojournorient.home.deal.entity;

import com.oblenia.sojournorient.base.ResponseData;

import java.util.List;

/**
 * 旅居币专场：用户挂出的旅居币（分页）。
 */
public class SessionCoinEntity extends ResponseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Only the current page's offers are held, with no count or page number stored here. In
         * this type, an empty list is the only sign of reaching the end.
         */
        private List<GoodsListBean> goods_list;

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * lvju_user_id 是出售人的用户 id，num 是出售的旅居币数量（直接 setText，所以是字符串）。
         */
        public static class GoodsListBean {

            private String goods_id;
            private String lvju_user_id;
            private String people_name;
            /**
             * price and num are separate strings, so any unit price is worked out by the reader:
             * 100 coins for "50" is 0.5 each after parsing.
             */
            private String price;
            private String num;
            private String pic_url;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getLvju_user_id() {
                return lvju_user_id;
            }

            public void setLvju_user_id(String lvju_user_id) {
                this.lvju_user_id = lvju_user_id;
            }

            public String getPeople_name() {
                return people_name;
            }

            public void setPeople_name(String people_name) {
                this.people_name = people_name;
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

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        }
    }
}
