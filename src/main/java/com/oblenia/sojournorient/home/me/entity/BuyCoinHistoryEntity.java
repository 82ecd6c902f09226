/*
 * Holds the coin purchase history as one DataBean. Its orderlist has one OrderlistBean per
 * purchase, each with the coin count, the amount paid and a time, all kept as strings.
 */
package com.oblenia.sojournorient.home.me.entity;

import com.oblenia.sojournorient.base.ResponseData;

import java.util.List;

/**
 * 旅居币购买明细
 */
public class BuyCoinHistoryEntity extends ResponseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * orderlist is null unless assigned, and the getter returns the list itself, so the caller
         * must tell an empty history apart from a missing one.
         */
        private List<OrderlistBean> orderlist;

        public List<OrderlistBean> getOrderlist() {
            return orderlist;
        }

        public void setOrderlist(List<OrderlistBean> orderlist) {
            this.orderlist = orderlist;
        }

        public static class OrderlistBean {
            /**
             * 旅居币数量
             */
            private String order_num;
            /**
             * 金额
             */
            private String goods_amount;
            /**
             * gettime is the raw string received, and nothing here parses it.
             */
            private String gettime;

            public String getOrder_num() {
                return order_num;
            }

            public void setOrder_num(String order_num) {
                this.order_num = order_num;
            }

            public String getGoods_amount() {
                return goods_amount;
            }

            public void setGoods_amount(String goods_amount) {
                this.goods_amount = goods_amount;
            }

            public String getGettime() {
                return gettime;
            }

            public void setGettime(String gettime) {
                this.gettime = gettime;
            }
        }
    }
}
