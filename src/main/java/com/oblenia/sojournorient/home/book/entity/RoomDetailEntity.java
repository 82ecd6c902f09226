/*
 * Reply model for one room's detail. data carries the display texts, stay times and nights, price
 * and unit, a sale flag, the steward's phone, photo URLs, facilities and booked date ranges. The
 * photos in banner are plain URL strings, the shape NetImageHolderViewForRoomDetail pages take.
 * Every value, numbers and dates included, is held as a string, so any arithmetic or date
 * comparison is left to the reader.
 */
package com.oblenia.sojournorient.home.book.entity;

import com.oblenia.sojournorient.base.ResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * One room for the given dates: texts, price per unit, nights, photos, facilities and the booked ranges
 * (no_date, "yyyy-MM-dd") the calendar must refuse.
 */
public class RoomDetailEntity extends ResponseData {

    /**
     * Null until setData is called; each list inside also stays null rather than empty when unset.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String name;
        private String info;
        /**
         * start_time, end_time and day are raw strings, and nothing here checks that day matches
         * the span between the two times.
         */
        private String start_time;
        private String end_time;
        private String day;
        /**
         * price and unit are separate strings, so a display such as price per unit is put together
         * by the reader; no number is parsed here.
         */
        private String price;
        private String unit;
        /**
         * A flag held as a string; this class defines no values for it.
         */
        private String is_sale;
        private String steward_tel;
        /**
         * A concrete ArrayList of image URLs, one for each banner page.
         */
        private ArrayList<String> banner;
        private List<FacilitiesBean> facilities;
        /**
         * Each entry is one unavailable range. The list is not sorted or merged here, so
         * overlapping ranges stay as received.
         */
        private List<NoDateBean> no_date;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getIs_sale() {
            return is_sale;
        }

        public void setIs_sale(String is_sale) {
            this.is_sale = is_sale;
        }

        public String getSteward_tel() {
            return steward_tel;
        }

        public void setSteward_tel(String steward_tel) {
            this.steward_tel = steward_tel;
        }

        public ArrayList<String> getBanner() {
            return banner;
        }

        public void setBanner(ArrayList<String> banner) {
            this.banner = banner;
        }

        public List<FacilitiesBean> getFacilities() {
            return facilities;
        }

        public void setFacilities(List<FacilitiesBean> facilities) {
            this.facilities = facilities;
        }

        public List<NoDateBean> getNo_date() {
            return no_date;
        }

        public void setNo_date(List<NoDateBean> no_date) {
            this.no_date = no_date;
        }

        public static class FacilitiesBean {

            private String name;
            private String img_url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }
        }

        public static class NoDateBean {

            /**
             * Both ends are unparsed strings. In the fixed yyyy-MM-dd form, string order matches
             * date order, but a reader can rely on that only while the reply keeps that form.
             */
            private String start_date;
            private String end_date;

            public String getStart_date() {
                return start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }
        }
    }
}
