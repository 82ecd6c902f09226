/*
 * Models the goods detail reply. DataBean gives the name, the current and marked prices, the
 * description text, comment_point, a list of banner image URL strings and a list of CommentsBean
 * entries. Each class is plain fields with getters and setters and no validation, so any value may
 * be null.
 */
package com.oblenia.sojournorient.home.deal.entity;

import com.oblenia.sojournorient.base.ResponseData;

import java.util.List;

/**
 * 商品详情：价格、介绍、好评率、轮播图片地址和评论。
 */
public class GoodsDetailEntity extends ResponseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String goods_name;
        private String price;
        /**
         * mark_price is a second price string beside price. Comparing them, say "199" against
         * "159", needs both parsed first.
         */
        private String mark_price;
        private String content;
        /**
         * comment_point is a string too, so a rate such as "98" or "98%" is shown exactly as it
         * comes; no range is checked here.
         */
        private String comment_point;
        private List<CommentsBean> comments;
        /**
         * Here banner holds bare URL strings, unlike the other entities where banners are beans
         * with goods_id and pic_url, so no image carries its own goods link.
         */
        private List<String> banner;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMark_price() {
            return mark_price;
        }

        public void setMark_price(String mark_price) {
            this.mark_price = mark_price;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getComment_point() {
            return comment_point;
        }

        public void setComment_point(String comment_point) {
            this.comment_point = comment_point;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        public List<String> getBanner() {
            return banner;
        }

        public void setBanner(List<String> banner) {
            this.banner = banner;
        }

        /**
         * 一条商品评论，user_id 是评论人；tag 是满意度。
         */
        public static class CommentsBean {

            private String comment_id;
            /**
             * user_id identifies the commenter apart from nick_name. nick_name is display text,
             * and nothing here makes it unique.
             */
            private String user_id;
            private String nick_name;
            private String avatar_url;
            private String tag;
            private String content;
            /**
             * create_time is a string in whatever format the reply uses. Parse it before sorting
             * comments by time, because string order matches time order only for fixed-width
             * formats.
             */
            private String create_time;

            public String getComment_id() {
                return comment_id;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
