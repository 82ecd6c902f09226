/*
 * Carries one post's detail: author, counters, body text, an image album and the comments beneath
 * it. DataBean holds the post, and its comment list holds CommentBean rows with their own id,
 * author and time fields. Every value stays a string or a list as received. The getters return the
 * stored objects themselves, so a screen that adds a new comment to getComment() changes this
 * entity in place.
 */
package com.oblenia.sojournorient.home.exchange.entity;

import com.oblenia.sojournorient.base.ResponseData;

import java.util.List;

/**
 * 帖子详情：作者、内容、图片和评论。
 */
public class ExchangeListDetailEntity extends ResponseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String avatar_url;
        private String nick_name;
        /**
         * p_from appears both on the post and on each comment with the same type, and nothing here
         * interprets it.
         */
        private String p_from;
        private String create_time;
        /**
         * reply_num and view are kept as strings. reply_num is not derived from the size of the
         * comment list, so the two can differ.
         */
        private String reply_num;
        private String view;
        private String content;
        /**
         * album and comment are null unless assigned, and nothing here substitutes empty lists, so
         * check them before iterating.
         */
        private List<String> album;
        private List<CommentBean> comment;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getP_from() {
            return p_from;
        }

        public void setP_from(String p_from) {
            this.p_from = p_from;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getReply_num() {
            return reply_num;
        }

        public void setReply_num(String reply_num) {
            this.reply_num = reply_num;
        }

        public String getView() {
            return view;
        }

        public void setView(String view) {
            this.view = view;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getAlbum() {
            return album;
        }

        public void setAlbum(List<String> album) {
            this.album = album;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public void setComment(List<CommentBean> comment) {
            this.comment = comment;
        }

        /**
         * Each comment carries its own comment_id and user_id, while this post bean has no id
         * field, so any id for the post must come from elsewhere.
         */
        public static class CommentBean {

            private String comment_id;
            private String user_id;
            private String avatar_url;
            private String nick_name;
            private String p_from;
            /**
             * A comment's create_time is a raw string, and comments keep their list order because
             * nothing here sorts them.
             */
            private String create_time;
            private String content;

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

            public String getAvatar_url() {
                return avatar_url;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getP_from() {
                return p_from;
            }

            public void setP_from(String p_from) {
                this.p_from = p_from;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

        }

    }
}
