/*
 * Reply model for the home page: data holds the banner list and the recommended list. BannerEntity
 * pages feed NetworkImageHolderView, which reads only pic_url. ShopListEntity rows feed
 * BookFragmentListAdapter, which reads title, info and pic_url. Every field is a String or List
 * with no default, so anything the reply leaves out stays null.
 */
package com.oblenia.sojournorient.home.book.entity;

import com.oblenia.sojournorient.base.ResponseData;

import java.util.List;

/**
 * Home page reply: the banner pages and one page of recommended items (rooms, areas, activities, news).
 */
public class IndexEntity extends ResponseData {

    /**
     * Null until setData is called, and so are the nested lists; check before reading
     * getData().getBanner() or getShop_list().
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * The pages of the home banner, each one shown by NetworkImageHolderView.
         */
        private List<BannerEntity> banner;
        /**
         * Backs BookFragmentListAdapter, which keeps this list by reference and calls size() on
         * it, so it must be non-null before it is passed there.
         */
        private List<ShopListEntity> shop_list;

        public List<BannerEntity> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerEntity> banner) {
            this.banner = banner;
        }

        public List<ShopListEntity> getShop_list() {
            return shop_list;
        }

        public void setShop_list(List<ShopListEntity> shop_list) {
            this.shop_list = shop_list;
        }

        /**
         * type "news" opens the page alone; other types also carry area, phone and dates.
         */
        public static class BannerEntity {

            /**
             * The only field NetworkImageHolderView reads; it is passed to Glide unchanged.
             */
            private String pic_url;
            private String href_url;
            /**
             * The type decides which of the other fields matter; no value is checked in this
             * class.
             */
            private String type;
            private String title;
            private String area_id;
            private String tel;
            /**
             * Dates are kept as raw strings, and nothing here parses or orders them.
             */
            private String start_day;
            private String end_day;

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public String getHref_url() {
                return href_url;
            }

            public void setHref_url(String href_url) {
                this.href_url = href_url;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getArea_id() {
                return area_id;
            }

            public void setArea_id(String area_id) {
                this.area_id = area_id;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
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

        /**
         * type is "room", "area", "activity" or "new"; the ids and dates used depend on it.
         */
        public static class ShopListEntity {

            /**
             * Nothing here checks the value, so an unknown type passes through unchanged.
             */
            private String type;
            private String title;
            /**
             * The second line of a recommended row, set on tv_info as it is.
             */
            private String info;
            /**
             * BookFragmentListAdapter loads this center-cropped into iv_pic.
             */
            private String pic_url;
            /**
             * Ids are kept as strings. Either may be null for a given item, so read the one the
             * type calls for.
             */
            private String room_id;
            private String area_id;
            /**
             * Raw date strings, not parsed or validated here.
             */
            private String start_day;
            private String end_day;
            /**
             * The link and phone number as received; the list adapter shows neither.
             */
            private String href_url;
            private String tel;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getArea_id() {
                return area_id;
            }

            public void setArea_id(String area_id) {
                this.area_id = area_id;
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

            public String getHref_url() {
                return href_url;
            }

            public void setHref_url(String href_url) {
                this.href_url = href_url;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }
        }
    }
}
