/*
 * Reply model listing house types, each a display name paired with its house_type value.
 */
package com.oblenia.sojournorient.home.book.entity;

import com.oblenia.sojournorient.base.ResponseData;

import java.util.List;

/**
 * House types offered by the search: display name and the type value sent back as house_type.
 */
public class HouseStyleEntity extends ResponseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        /**
         * A String rather than a number, so it can go into a Map<String, String> such as
         * HttpUtil.getParams takes without conversion.
         */
        private String house_type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHouse_type() {
            return house_type;
        }

        public void setHouse_type(String house_type) {
            this.house_type = house_type;
        }
    }
}
