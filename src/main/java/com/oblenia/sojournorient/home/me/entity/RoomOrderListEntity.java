/*
 * Holds the parsed response for the user's room-order list as a list of flat, string-only order
 * records. It adds no logic beyond getters and setters. Gson, the library OkHttpClientManager
 * uses, matches JSON keys to these field names exactly as written, so renaming a field stops it
 * from being filled.
 */
package com.oblenia.sojournorient.home.me.entity;

import com.oblenia.sojournorient.base.ResponseData;

import java.util.List;

/**
 * The user's room orders. type "2" is a room group (拼房) described by type_info; order_sta "1" unpaid,
 * "2" paid, "3" cancelled.
 */
public class RoomOrderListEntity extends ResponseData {

    /**
     * Gson leaves this null when the response has no data key. Callers must check for null as well
     * as for an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order per element. Each value is kept as the raw string from the JSON, with no parsing
     * or validation here.
     */
    public static class DataBean {

        private String order_id;
        private String order_date;
        private String cell_name;
        private String info;
        private String type;
        private String type_info;
        /**
         * start_day and end_day stay unparsed strings. Nothing here checks that end_day follows
         * start_day.
         */
        private String start_day;
        private String end_day;
        /**
         * day is stored independently of start_day and end_day. It is never computed from them in
         * this class.
         */
        private String day;
        /**
         * price is a string, so any arithmetic on it needs the caller to parse it first.
         */
        private String price;
        /**
         * order_state is a separate field from order_sta. Both are filled from their own JSON keys
         * and are never derived from each other.
         */
        private String order_state;
        private String order_sta;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_date() {
            return order_date;
        }

        public void setOrder_date(String order_date) {
            this.order_date = order_date;
        }

        public String getCell_name() {
            return cell_name;
        }

        public void setCell_name(String cell_name) {
            this.cell_name = cell_name;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType_info() {
            return type_info;
        }

        public void setType_info(String type_info) {
            this.type_info = type_info;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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
    }
}
