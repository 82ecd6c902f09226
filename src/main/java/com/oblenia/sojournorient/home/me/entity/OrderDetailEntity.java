/*
 * Holds the people under an order as DataBean.user_info, a list of UserInfoBean rows with
 * people_name, identity and mobile kept as strings.
 */
package com.oblenia.sojournorient.home.me.entity;

import com.oblenia.sojournorient.base.ResponseData;

import java.util.List;

/**
 * Occupants of an order.
 */
public class OrderDetailEntity extends ResponseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * user_info is null unless assigned, and the getter returns the list itself.
         */
        private List<UserInfoBean> user_info;

        public List<UserInfoBean> getUser_info() {
            return user_info;
        }

        public void setUser_info(List<UserInfoBean> user_info) {
            this.user_info = user_info;
        }

        /**
         * UserInfoBean has three of the fields of MyPeopleListEntity.DataBean but is a separate
         * type and not Serializable, so it cannot be put in an intent as a Serializable extra.
         */
        public static class UserInfoBean {

            private String people_name;
            private String identity;
            private String mobile;

            public String getPeople_name() {
                return people_name;
            }

            public void setPeople_name(String people_name) {
                this.people_name = people_name;
            }

            public String getIdentity() {
                return identity;
            }

            public void setIdentity(String identity) {
                this.identity = identity;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
