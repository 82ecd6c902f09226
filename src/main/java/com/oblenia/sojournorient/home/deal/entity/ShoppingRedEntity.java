/*
 * Holds the cart badge count reply: one DataBean with shop_num as a string. The value must be
 * parsed, and a null or "0" value can be checked before the badge is shown.
 */
package com.oblenia.sojournorient.home.deal.entity;

import com.oblenia.sojournorient.base.ResponseData;

/**
 * 购物车小红点：shop_num 是购物车里的商品件数。
 */
public class ShoppingRedEntity extends ResponseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String shop_num;

        public String getShop_num() {
            return shop_num;
        }

        public void setShop_num(String shop_num) {
            this.shop_num = shop_num;
        }
    }
}
