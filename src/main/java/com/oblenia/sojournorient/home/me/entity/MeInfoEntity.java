/*
 * Holds the user's profile: avatar URL, user name, nickname, sex code, identity and address, each
 * a string with a getter and setter. The setters store values without checks, so a sex value other
 * than the two listed codes passes through unchanged.
 */
package com.oblenia.sojournorient.home.me.entity;

import com.oblenia.sojournorient.base.ResponseData;

/**
 * 我的资料
 */
public class MeInfoEntity extends ResponseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * avatar_url is stored as given, and the setter does not check that it is a URL.
         */
        private String avatar_url;
        private String user_name;
        private String nick_name;
        /**
         * "1" 男，"2" 女
         */
        private String sex;
        /**
         * identity and address are raw strings, and nothing here validates their format.
         */
        private String identity;
        private String address;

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

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
