/*
 * Models the trade home page reply: one DataBean with three lists, holding the banner images, the
 * category bar and the session rows. Each session row in ListBean nests its own GoodsListBean list
 * of preview goods. All classes are bare fields with getters and setters. Nothing validates sizes
 * or fills defaults, so every list and string may be null until set.
 */
package com.oblenia.sojournorient.home.deal.entity;

import com.oblenia.sojournorient.base.ResponseData;

import java.util.List;

/**
 * 交易首页：轮播图、分类栏和专场列表（每个专场最多带三件商品预览）。
 */
public class DealEntity extends ResponseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Any of these three lists may be null or empty on its own, so code that binds banner,
         * category or list must check each one separately.
         */
        private List<BannerBean> banner;
        private List<CategoryBean> category;
        private List<ListBean> list;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public void setCategory(List<CategoryBean> category) {
            this.category = category;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 点击轮播图打开 goods_id 对应的商品详情。
         */
        public static class BannerBean {

            /**
             * This has the same two fields as SessionEntity.DataBean.BannerBean but is a separate
             * class, so neither can be passed where the other is expected.
             */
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
         * cate_name 为"全部"或"旅居币"时跳转不同，见 DealFragment。
         */
        public static class CategoryBean {

            private String cate_id;
            private String cate_name;

            public String getCate_id() {
                return cate_id;
            }

            public void setCate_id(String cate_id) {
                this.cate_id = cate_id;
            }

            public String getCate_name() {
                return cate_name;
            }

            public void setCate_name(String cate_name) {
                this.cate_name = cate_name;
            }
        }

        /**
         * 一行专场：标题、分类 id 和预览商品。
         */
        public static class ListBean {

            /**
             * cate_id, title and goods_list are independent fields. Because goods_list is nested
             * per row, a page of n rows holds n separate preview lists.
             */
            private String cate_id;
            private String title;
            /**
             * Nothing here caps the list at three items. A list of any length is kept as given, so
             * a view with three slots must cap it itself.
             */
            private List<GoodsListBean> goods_list;

            public String getCate_id() {
                return cate_id;
            }

            public void setCate_id(String cate_id) {
                this.cate_id = cate_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            /**
             * This shares goods_id, goods_name, pic_url and price with SessionEntity's
             * GoodsListBean, but it lacks sales and is not its subclass. For that reason
             * SearchEntity's results cannot be used as this type.
             */
            public static class GoodsListBean {

                private String goods_id;
                private String goods_name;
                private String pic_url;
                /**
                 * Because the price is a string, it shows exactly as received; for example,
                 * "99.00" keeps its trailing zeros.
                 */
                private String price;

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
            }
        }
    }
}
