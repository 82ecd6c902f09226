/*
 * Holds the list of people saved by the user, each a DataBean with an id, an owner id, a name,
 * identity, mobile, timestamps, a default flag and a status. A bean read back after serialization
 * is a new object. Finding it again in a list therefore needs a comparison on a field such as id,
 * not contains or indexOf.
 */
package com.oblenia.sojournorient.home.me.entity;

import com.oblenia.sojournorient.base.ResponseData;

import java.io.Serializable;
import java.util.List;

/**
 * The user's saved occupants. DataBean travels in intents, and is compared by identity (no equals).
 */
public class MyPeopleListEntity extends ResponseData {

    /**
     * The getter returns this list itself, so adding or removing a person through it changes the
     * entity.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Every field is a String, which keeps the bean serializable. Adding a field of a
         * non-serializable type would make serializing it for an intent fail.
         */
        private String id;
        private String user_id;
        private String people_name;
        private String identity;
        private String mobile;
        private String created_at;
        /**
         * is_default and status are raw strings, and nothing here enforces a single default person
         * across the list.
         */
        private String is_default;
        private String status;
        private String updated_at;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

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

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
