/*
 * Holds a list of shopping orders, one ListBean each, with id, goods name, date, count, total,
 * status and a callcenter string. Only getters exist, and getList returns the stored list itself.
 */
package com.oblenia.sojournorient.home.me.entity;

import com.oblenia.sojournorient.base.ResponseData;

import java.util.List;

/**
 * 购物单列表 (MY_GOODS_LIST)
 */
public class GoodsOrderListEntity extends ResponseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String order_id;
            private String goods_name;
            private String date;
            /**
             * num and total_price are strings, so any arithmetic needs a parse, which throws on
             * null or non-numeric text.
             */
            private String num;
            private String total_price;
            /**
             * "0" 待支付, "1" 已支付, "5" 已取消
             */
            private String order_status;
            /**
             * callcenter is a raw string, and nothing here checks or formats it.
             */
            private String callcenter;

            public String getOrder_id() {
                return order_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getDate() {
                return date;
            }

            public String getNum() {
                return num;
            }

            public String getTotal_price() {
                return total_price;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getCallcenter() {
                return callcenter;
            }
        }
    }
}
