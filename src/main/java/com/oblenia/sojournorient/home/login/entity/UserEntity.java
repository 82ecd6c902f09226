/*
 * Wraps a single DataBean holding user_id, user_name and tel, all kept as strings. getData returns
 * null unless the data field has been assigned.
 */
package com.oblenia.sojournorient.home.login.entity;

import com.oblenia.sojournorient.base.ResponseData;

/**
 * 登录/注册返回的用户信息
 */
public class UserEntity extends ResponseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nothing here validates tel or user_id, so callers receive exactly the strings stored.
     */
    public static class DataBean {
        private String user_id;
        private String user_name;
        private String tel;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
