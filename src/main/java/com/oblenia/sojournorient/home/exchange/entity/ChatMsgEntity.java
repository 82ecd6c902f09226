/*
 * Holds one page of public chat messages as a list of DataBean rows, alongside whatever
 * ResponseData carries. Each row keeps every field as a raw string, and the position code is not
 * checked here, so a value other than "1" or "2" passes through unchanged.
 */
package com.oblenia.sojournorient.home.exchange.entity;

import com.oblenia.sojournorient.base.ResponseData;

import java.util.List;

/**
 * 公共聊天一页的消息；position "1" 别人的（左），"2" 自己的（右）。
 */
public class ChatMsgEntity extends ResponseData {

    /**
     * The getter returns this same list object, so a caller that changes it changes the entity.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String chat_id;
        private String user_id;
        private String position;
        private String avatar_url;
        private String nick_name;
        /**
         * create_time is stored as the string received, and nothing here parses it or orders
         * messages by it.
         */
        private String create_time;
        private String content;

        public String getChat_id() {
            return chat_id;
        }

        public void setChat_id(String chat_id) {
            this.chat_id = chat_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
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
