/*
 * Reply model for a room order. data gives the order id, house name, prices, pay note, date, and
 * state code and text, then the booked rooms and the occupants. Each room line carries its own
 * dates, nights and price. Occupants reuse the occupant-list record through UserInfoBean, so a
 * change to MyPeopleListEntity.DataBean also changes this reply. Every value is a string, and
 * totals are not recomputed from the rooms here.
 */
package com.oblenia.sojournorient.home.book.entity;

import com.oblenia.sojournorient.base.ResponseData;
import com.oblenia.sojournorient.home.me.entity.MyPeopleListEntity;

import java.util.List;

/**
 * A room order as confirmed or shown in detail: house, total, pay note, state, rooms and occupants.
 * order_sta is "1" unpaid, "2" paid, "3" cancelled; order_state is its text.
 */
public class SetOrderEntity extends ResponseData {

    /**
     * Null until setData is called; rooms and user_info likewise stay null rather than empty when
     * unset.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String order_id;
        private String cell_name;
        /**
         * Kept apart from order_total_price; this class derives neither one from the other or from
         * the room prices.
         */
        private String lvju_price;
        private String order_total_price;
        private String pay_note;
        private String order_date;
        private String order_state;
        /**
         * Branch on this code rather than on order_state, which is display text. It is compared as
         * a string, so "1" and "01" are different values.
         */
        private String order_sta;
        /**
         * One entry for each booked room, each with its own stay dates.
         */
        private List<RoomsBean> rooms;
        /**
         * The occupants of the order. UserInfoBean adds no members, so each entry has exactly the
         * fields of an occupant-list record.
         */
        private List<UserInfoBean> user_info;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getCell_name() {
            return cell_name;
        }

        public void setCell_name(String cell_name) {
            this.cell_name = cell_name;
        }

        public String getLvju_price() {
            return lvju_price;
        }

        public void setLvju_price(String lvju_price) {
            this.lvju_price = lvju_price;
        }

        public String getOrder_total_price() {
            return order_total_price;
        }

        public void setOrder_total_price(String order_total_price) {
            this.order_total_price = order_total_price;
        }

        public String getPay_note() {
            return pay_note;
        }

        public void setPay_note(String pay_note) {
            this.pay_note = pay_note;
        }

        public String getOrder_date() {
            return order_date;
        }

        public void setOrder_date(String order_date) {
            this.order_date = order_date;
        }

        public String getOrder_state() {
            return order_state;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public String getOrder_sta() {
            return order_sta;
        }

        public void setOrder_sta(String order_sta) {
            this.order_sta = order_sta;
        }

        public List<RoomsBean> getRooms() {
            return rooms;
        }

        public void setRooms(List<RoomsBean> rooms) {
            this.rooms = rooms;
        }

        public List<UserInfoBean> getUser_info() {
            return user_info;
        }

        public void setUser_info(List<UserInfoBean> user_info) {
            this.user_info = user_info;
        }

        /**
         * One booked room line: a description, its stay start and end, the number of nights and
         * that room's price, all as received.
         */
        public static class RoomsBean {

            private String info;
            private String start_day;
            private String end_day;
            /**
             * Nights as a string; it is not checked against start_day and end_day.
             */
            private String day;
            /**
             * This room's price. The order total in order_total_price is stored separately and is
             * not summed here.
             */
            private String house_price;

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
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

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getHouse_price() {
                return house_price;
            }

            public void setHouse_price(String house_price) {
                this.house_price = house_price;
            }
        }

        /**
         * An occupant: the same record as an entry of the occupant list.
         */
        public static class UserInfoBean extends MyPeopleListEntity.DataBean {
        }
    }
}
