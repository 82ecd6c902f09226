package com.oblenia.sojournorient.home.book.entity;

import com.oblenia.sojournorient.base.ResponseData;

/**
 * Reply to creating a room order: code 0 carries the new order id.
 */
public class CreateOrderEntity extends ResponseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String order_id;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }
}
