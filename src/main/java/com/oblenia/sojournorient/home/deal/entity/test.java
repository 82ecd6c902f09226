/*
 * A getter/setter bean pairing an int status code, a total and a message with a list of ItemsBean
 * rows, each row carrying ids, dates, names, a photo, a status and join URL and token strings. It
 * has no logic: every getter returns its field exactly as last set and every setter stores its
 * argument unchanged, so values, including nulls, pass straight through.
 */
package com.oblenia.sojournorient.home.deal.entity;

import java.util.List;

public class test {

    /**
     * As a primitive int, ret reads as 0 when never set, while total and msg read as null; a
     * caller cannot tell an unset ret from an explicit 0.
     */
    private int ret;
    /**
     * total is kept as a String, not a number, so any arithmetic on it needs parsing by the
     * caller.
     */
    private String total;
    private String msg;

    /**
     * items stays null until setItems is called, and getItems hands back the very list that was
     * stored, so edits made through either reference show up in both.
     */
    private List<ItemsBean> items;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Declared static, so rows can be created without an enclosing test instance.
     */
    public static class ItemsBean {
        private String dateCreated;
        private String dateStart;
        /**
         * Typed Object rather than String, so any value can be stored here and a caller must check
         * its type before using it.
         */
        private Object directbroadcast_desc;
        private String directbroadcast_name;
        private String directbroadcast_photo;
        private String doctormobile;
        private String doctorname;
        /**
         * id is a primitive int and reads as 0 for a row whose id was never set.
         */
        private int id;
        private String status;
        private String studentClientToken;
        private String studentJoinUrl;
        private String teacherJoinUrl;
        private String teacherToken;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDirectbroadcast_name() {
            return directbroadcast_name;
        }

        public void setDirectbroadcast_name(String directbroadcast_name) {
            this.directbroadcast_name = directbroadcast_name;
        }

        public String getDateStart() {
            return dateStart;
        }

        public void setDateStart(String dateStart) {
            this.dateStart = dateStart;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        public String getDirectbroadcast_photo() {
            return directbroadcast_photo;
        }

        public void setDirectbroadcast_photo(String directbroadcast_photo) {
            this.directbroadcast_photo = directbroadcast_photo;
        }

        public Object getDirectbroadcast_desc() {
            return directbroadcast_desc;
        }

        public void setDirectbroadcast_desc(Object directbroadcast_desc) {
            this.directbroadcast_desc = directbroadcast_desc;
        }

        public String getDoctormobile() {
            return doctormobile;
        }

        public void setDoctormobile(String doctormobile) {
            this.doctormobile = doctormobile;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public void setDoctorname(String doctorname) {
            this.doctorname = doctorname;
        }

        public String getTeacherJoinUrl() {
            return teacherJoinUrl;
        }

        public void setTeacherJoinUrl(String teacherJoinUrl) {
            this.teacherJoinUrl = teacherJoinUrl;
        }

        public String getTeacherToken() {
            return teacherToken;
        }

        public void setTeacherToken(String teacherToken) {
            this.teacherToken = teacherToken;
        }

        public String getStudentJoinUrl() {
            return studentJoinUrl;
        }

        public void setStudentJoinUrl(String studentJoinUrl) {
            this.studentJoinUrl = studentJoinUrl;
        }

        public String getStudentClientToken() {
            return studentClientToken;
        }

        public void setStudentClientToken(String studentClientToken) {
            this.studentClientToken = studentClientToken;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
