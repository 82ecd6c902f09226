/*
 * Reply model for a destination keyword search: data wraps one list of houses, each a name and
 * village_id, with no area grouping.
 */
package com.oblenia.sojournorient.home.book.entity;

import com.oblenia.sojournorient.base.ResponseData;

import java.util.List;

/**
 * Keyword search over destinations: one flat list of houses (villages) under data.
 */
public class AreaHouseSecondEntity extends ResponseData {

    /**
     * This is an object rather than a list as in AreaHouseEntity, so the houses are read through
     * getData().getList(); either step may be null until set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Has the same fields as AreaHouseEntity's ListBean but is a distinct type, so code
         * handling both must map each one separately.
         */
        public static class ListBean {

            private String name;
            private String village_id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getVillage_id() {
                return village_id;
            }

            public void setVillage_id(String village_id) {
                this.village_id = village_id;
            }
        }
    }
}
