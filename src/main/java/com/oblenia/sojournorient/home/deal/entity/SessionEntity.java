/*
 * Models one page of a session's goods. DataBean holds the session banners, a total goods count
 * and the current page's GoodsListBean entries. GoodsListBean is also the base of SearchEntity's
 * result record, so both replies share its fields. All classes are plain beans with getters and
 * setters and no checks.
 */
package com.oblenia.sojournorient.home.deal.entity;

import com.oblenia.sojournorient.base.ResponseData;

import java.util.List;

/**
 * 专场商品列表（分页）：专场轮播图、商品总数和当前页的商品。
 */
public class SessionEntity extends ResponseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<BannerBean> banner;
        /**
         * goods_num is the overall count as a string, not the size of goods_list. With 45 goods
         * and 20 per page the last page holds 5, so compare the number of loaded rows with the
         * parsed count to know when to stop paging.
         */
        private String goods_num;
        private List<GoodsListBean> goods_list;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public static class BannerBean {

            private String goods_id;
            private String pic_url;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        }

        /**
         * sales 是已售数量。
         */
        public static class GoodsListBean {

            /**
             * SearchEntity.DataBean inherits these fields, so renaming or removing one changes the
             * search result as well.
             */
            private String goods_id;
            private String goods_name;
            private String pic_url;
            private String price;
            /**
             * Sales are kept as text and shown as received. Sorting by them needs parsing, because
             * as strings "9" sorts after "10".
             */
            private String sales;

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

            public String getSales() {
                return sales;
            }

            public void setSales(String sales) {
                this.sales = sales;
            }
        }
    }
}
