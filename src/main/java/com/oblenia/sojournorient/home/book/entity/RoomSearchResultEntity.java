/*
 * Models the room search response as a tree of nested static beans with plain getters and setters.
 * data holds the filter options (select), a flag string, information about the house (house_info),
 * a flat room_list and room_list_matching, a list of room groups. Every value, including prices,
 * day counts and dates, is kept as a string, so any parsing is left to the caller. Nothing is
 * filled in here: each field stays null until set, and the getters return the stored references as
 * they are.
 */
package com.oblenia.sojournorient.home.book.entity;

import com.oblenia.sojournorient.base.ResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds its data bean to the fields inherited from ResponseData.
 */
public class RoomSearchResultEntity extends ResponseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Its five fields are independent; any of them stays null until set.
     */
    public static class DataBean {

        private SelectBean select;
        /**
         * Kept as a raw string; its values are not checked or interpreted in this class.
         */
        private String flag;
        private HouseInfoBean house_info;
        private List<RoomListBean> room_list;
        /**
         * Each inner list is one group of rooms, unlike room_list, which is a single flat
         * sequence; for example, two groups of two rooms give an outer size of 2 and inner sizes
         * of 2.
         */
        private List<List<RoomListBean>> room_list_matching;

        public SelectBean getSelect() {
            return select;
        }

        public void setSelect(SelectBean select) {
            this.select = select;
        }

        public HouseInfoBean getHouse_info() {
            return house_info;
        }

        public void setHouse_info(HouseInfoBean house_info) {
            this.house_info = house_info;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public List<RoomListBean> getRoom_list() {
            return room_list;
        }

        public void setRoom_list(List<RoomListBean> room_list) {
            this.room_list = room_list;
        }

        public List<List<RoomListBean>> getRoom_list_matching() {
            return room_list_matching;
        }

        public void setRoom_list_matching(List<List<RoomListBean>> room_list_matching) {
            this.room_list_matching = room_list_matching;
        }

        /**
         * Options for filtering the search: house types as name plus code pairs, and plain string
         * lists for numbers, floors and positions.
         */
        public static class SelectBean {
            /**
             * The house-style search adapter shows only each entry's name from this list.
             */
            private List<SelectHouseTypeBean> select_house_type;
            private List<String> select_house_num;
            private List<String> select_house_floor;
            private List<String> select_house_position;

            public List<SelectHouseTypeBean> getSelect_house_type() {
                return select_house_type;
            }

            public void setSelect_house_type(List<SelectHouseTypeBean> select_house_type) {
                this.select_house_type = select_house_type;
            }

            public List<String> getSelect_house_num() {
                return select_house_num;
            }

            public void setSelect_house_num(List<String> select_house_num) {
                this.select_house_num = select_house_num;
            }

            public List<String> getSelect_house_floor() {
                return select_house_floor;
            }

            public void setSelect_house_floor(List<String> select_house_floor) {
                this.select_house_floor = select_house_floor;
            }

            public List<String> getSelect_house_position() {
                return select_house_position;
            }

            public void setSelect_house_position(List<String> select_house_position) {
                this.select_house_position = select_house_position;
            }

            /**
             * One house-type option pairing a display name with a separate house_type value.
             */
            public static class SelectHouseTypeBean {

                private String name;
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

        /**
         * Details of the searched house: description, phone, name, a map string and banner image
         * strings.
         */
        public static class HouseInfoBean {

            private String desc;
            private String house_tel;
            private String house_name;
            private String map;
            /**
             * Declared as ArrayList rather than List, so the setter accepts only an ArrayList.
             */
            private ArrayList<String> banner_image;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getHouse_tel() {
                return house_tel;
            }

            public void setHouse_tel(String house_tel) {
                this.house_tel = house_tel;
            }

            public String getHouse_name() {
                return house_name;
            }

            public void setHouse_name(String house_name) {
                this.house_name = house_name;
            }

            public String getMap() {
                return map;
            }

            public void setMap(String map) {
                this.map = map;
            }

            public ArrayList<String> getBanner_image() {
                return banner_image;
            }

            public void setBanner_image(ArrayList<String> banner_image) {
                this.banner_image = banner_image;
            }
        }

        /**
         * One room in the results, identified by room_id and placed by house type, unit, floor,
         * room and house numbers and position.
         */
        public static class RoomListBean {

            private String room_id;
            private String house_type;
            private String house_unit;
            private String house_floor;
            private String room_num;
            private String house_num;
            private String position;
            /**
             * Price is a string, so comparing or summing prices needs parsing first; string order
             * puts "100" before "20".
             */
            private String price;
            /**
             * Start and end days, plus the night count in day, give the stay for this room, stored
             * as given.
             */
            private String start_day;
            private String end_day;
            private String day;

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getHouse_type() {
                return house_type;
            }

            public void setHouse_type(String house_type) {
                this.house_type = house_type;
            }

            public String getHouse_unit() {
                return house_unit;
            }

            public void setHouse_unit(String house_unit) {
                this.house_unit = house_unit;
            }

            public String getHouse_floor() {
                return house_floor;
            }

            public void setHouse_floor(String house_floor) {
                this.house_floor = house_floor;
            }

            public String getRoom_num() {
                return room_num;
            }

            public void setRoom_num(String room_num) {
                this.room_num = room_num;
            }

            public String getHouse_num() {
                return house_num;
            }

            public void setHouse_num(String house_num) {
                this.house_num = house_num;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getStart_day() {
                return start_day;
            }

            public void setStart_day(String start_day) {
                this.start_day = start_day;
            }

            public String getEnd_day() {
                return end_day;
            }

            public void setEnd_day(String end_day) {
                this.end_day = end_day;
            }
        }
    }
}
