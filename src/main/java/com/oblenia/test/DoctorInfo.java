/*
 * Models a paged doctor list response: content holds the doctors and a PageInfo, with every value
 * kept as a string.
 */
package com.oblenia.test;

import com.oblenia.sojournorient.base.ResponseData;

import java.util.ArrayList;

public class DoctorInfo extends ResponseData{
    public Content content;
    public static class Content {
        public ArrayList<Doctor> doctorList;
        public PageInfo pageInfo;
    }

    public static class Doctor {
        public String bookingCnt;//已预约的数量
        public String bookingQueueCnt;//预约的排队数量
        public String bookingStatus;//是否可预约("0":"不可预约","1":"可预约")
        public String doctorEducate;//医生学历
        public String doctorGrade;//医生科室信息
        public String doctorId;//医生ID
        public String doctorName;//医生名称
        public String doctorRule;//预约规则
        public String headImgUrl;//头像地址
        public String hospitalFacultyName;//医院科室名称
        public String hospitalName;//医院名称
        public String serviceType;//("0":"远程","1":"面对面")
    }

    /**
     * The page counters are strings too, so callers must parse them before doing arithmetic.
     */
    public static class PageInfo{
        public String total;
        public String nowpage;
        public String pages;
        /**
         * pagesize starts as "10" unless overwritten, while the other page fields start null.
         */
        public String pagesize="10";
    }
}
