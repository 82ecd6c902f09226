/*
 * Holds one shopping order's detail: total, receipt time, payment status, a delivery address and
 * the goods in the order. The types expose getters only, so nothing in the app can change a loaded
 * order through them. Each getter returns its stored field or list as is.
 */
package com.oblenia.sojournorient.home.me.entity;

import com.oblenia.sojournorient.base.ResponseData;

import java.util.List;

/**
 * 购物单详情 (MY_GOODS_LIST_DETAIL)
 */
public class GoodsOrderListDetailEntity extends ResponseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String total_price;
        /**
         * total_price is a string and is not checked against the sum of price times num over
         * shop_list, so any total shown comes from this field as received.
         */
        private String receipt_time;
        /**
         * "0" 待支付, "1" 已支付, "5" 已取消
         */
        private String pay_status;
        private AddressBean address;
        private List<ShopListBean> shop_list;

        public String getTotal_price() {
            return total_price;
        }

        public String getReceipt_time() {
            return receipt_time;
        }

        public String getPay_status() {
            return pay_status;
        }

        public AddressBean getAddress() {
            return address;
        }

        public List<ShopListBean> getShop_list() {
            return shop_list;
        }

        public static class AddressBean {
            /**
             * AddressBean keeps the address as one string, with name and tel separate, and does
             * not split it into parts.
             */
            private String name;
            private String tel;
            private String address;

            public String getName() {
                return name;
            }

            public String getTel() {
                return tel;
            }

            public String getAddress() {
                return address;
            }
        }

        public static class ShopListBean {
            private String goods_id;
            private String goods_name;
            private String pic_url;
            private String price;
            private String num;
            /**
             * do_evaluate and evaluate are raw strings, and nothing here links them or checks
             * their values.
             */
            private String do_evaluate;
            private String evaluate;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getPrice() {
                return price;
            }

            public String getNum() {
                return num;
            }

            public String getDo_evaluate() {
                return do_evaluate;
            }

            public String getEvaluate() {
                return evaluate;
            }
        }
    }
}
