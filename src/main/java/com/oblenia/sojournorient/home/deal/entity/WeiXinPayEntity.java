/*
 * Holds WeChat Pay parameters from the pay reply as one DataBean of strings, read through getters
 * only.
 */
package com.oblenia.sojournorient.home.deal.entity;

import com.google.gson.annotations.SerializedName;
import com.oblenia.sojournorient.base.ResponseData;

/**
 * 微信支付参数 (DEAL_PAY with pay_type 2), the fields a PayReq needs.
 */
public class WeiXinPayEntity extends ResponseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * package is a Java keyword, so the field is named packageValue, and Gson maps the JSON
         * key "package" to it through this annotation. Without the annotation the value stays
         * null.
         */
        @SerializedName("package")
        private String packageValue;
        /**
         * All values are kept exactly as received; none is checked or reformatted here.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getSign() {
            return sign;
        }
    }
}
