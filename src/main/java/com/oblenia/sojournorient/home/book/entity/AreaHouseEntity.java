/*
 * Reply model for destinations listed by area. data is a list of areas, each with a name and its
 * houses, and each house is a name plus a village_id.
 */
package com.oblenia.sojournorient.home.book.entity;

import com.oblenia.sojournorient.base.ResponseData;

import java.util.List;

/**
 * Destinations grouped by area: each area with its houses (villages).
 */
public class AreaHouseEntity extends ResponseData {

    /**
     * Stays null until setData is called, as do the nested lists, so check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One area: its display name and the houses under it. Unlike AreaHouseSecondEntity, the houses
     * here are grouped by area_name.
     */
    public static class DataBean {

        private String area_name;
        private List<ListBean> list;

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String name;
            /**
             * Kept as a string. The same two fields appear in AreaHouseSecondEntity's ListBean,
             * but the two types are separate and cannot be used in place of each other.
             */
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
