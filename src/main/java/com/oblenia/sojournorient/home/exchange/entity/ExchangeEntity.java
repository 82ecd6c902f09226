/*
 * Carries the exchange home page data: club and activity entries for the two horizontal strips and
 * a page of square posts. The top-level DataBean groups the three lists, and each list getter
 * hands back the stored list itself. Code that appends a further page to square or edits an entry
 * therefore changes this entity. Every field is a string or a list of strings, and no counter or
 * flag is parsed or checked here.
 */
package com.oblenia.sojournorient.home.exchange.entity;

import com.oblenia.sojournorient.base.ResponseData;

import java.util.List;

/**
 * 交流首页：活动、俱乐部两条横栏和广场帖子（分页）。
 */
public class ExchangeEntity extends ResponseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Each list is null unless something assigns it, and nothing here replaces a missing list
         * with an empty one.
         */
        private List<ClubBean> club;
        private List<ActivityBean> activity;
        private List<SquareBean> square;

        public List<ClubBean> getClub() {
            return club;
        }

        public void setClub(List<ClubBean> club) {
            this.club = club;
        }

        public List<ActivityBean> getActivity() {
            return activity;
        }

        public void setActivity(List<ActivityBean> activity) {
            this.activity = activity;
        }

        public List<SquareBean> getSquare() {
            return square;
        }

        public void setSquare(List<SquareBean> square) {
            this.square = square;
        }

        /**
         * ClubBean and ActivityBean have the same three fields but are separate types, so a value
         * of one cannot be passed where the other is expected without copying its fields across.
         */
        public static class ClubBean {

            private String posts_id;
            private String name;
            private String img_url;

            public String getPosts_id() {
                return posts_id;
            }

            public void setPosts_id(String posts_id) {
                this.posts_id = posts_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

        }

        /**
         * Holds the same id, name and image URL fields as ClubBean, so code that draws either
         * strip can read both the same way.
         */
        public static class ActivityBean {

            private String posts_id;
            private String name;
            private String img_url;

            public String getPosts_id() {
                return posts_id;
            }

            public void setPosts_id(String posts_id) {
                this.posts_id = posts_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

        }

        /**
         * One post on the square, with author fields, counters, a top flag and an album of image
         * paths, all kept as received.
         */
        public static class SquareBean {

            private String posts_id;
            private String user_id;
            /**
             * is_top is a string, so any test of it must compare text, and no set of allowed
             * values is fixed here.
             */
            private String is_top;
            private String name;
            /**
             * view and reply_num are kept as strings, so showing them needs no conversion, but any
             * arithmetic needs a parse, which throws on null or non-numeric text.
             */
            private String view;
            private String reply_num;
            private String create_time;
            private String nick_name;
            private String avatar_url;
            /**
             * album may hold any number of image paths, including none, and the getter returns the
             * list itself.
             */
            private List<String> album;

            public String getPosts_id() {
                return posts_id;
            }

            public void setPosts_id(String posts_id) {
                this.posts_id = posts_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getIs_top() {
                return is_top;
            }

            public void setIs_top(String is_top) {
                this.is_top = is_top;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getView() {
                return view;
            }

            public void setView(String view) {
                this.view = view;
            }

            public String getReply_num() {
                return reply_num;
            }

            public void setReply_num(String reply_num) {
                this.reply_num = reply_num;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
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

            public List<String> getAlbum() {
                return album;
            }

            public void setAlbum(List<String> album) {
                this.album = album;
            }

        }

    }
}
