/*
 * Holds the reply for buying coins. DataBean gives the order id, two price strings and a
 * ShopInfoBean that describes the offer with avatar, name and deposit. All fields have getters
 * only and stay null when absent.
 */
package com.oblenia.sojournorient.home.deal.entity;

import com.oblenia.sojournorient.base.ResponseData;

/**
 * 旅居币确认订单 (CONFIRM_LVJUBI): the coin offer on sale and the order made for it.
 */
public class DealSetOrderForCoinEntity extends ResponseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;
        /**
         * total_price and pay_total_price are kept as two separate strings. Which one to charge is
         * left to the reader, and neither is parsed here.
         */
        private String total_price;
        private String pay_total_price;
        private ShopInfoBean shop_info;

        public String getOrder_id() {
            return order_id;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getPay_total_price() {
            return pay_total_price;
        }

        public ShopInfoBean getShop_info() {
            return shop_info;
        }

        public static class ShopInfoBean {
            /**
             * 出售的旅居币数量
             */
            private String lvju_price_num;
            /**
             * 售价
             */
            private String lvju_price;
            private String avatar_url;
            /**
             * The deposit is a string like the other values, so compare it as a number only after
             * parsing.
             */
            private String deposit;
            private String user_name;

            public String getLvju_price_num() {
                return lvju_price_num;
            }

            public String getLvju_price() {
                return lvju_price;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public String getDeposit() {
                return deposit;
            }

            public String getUser_name() {
                return user_name;
            }
        }
    }
}
