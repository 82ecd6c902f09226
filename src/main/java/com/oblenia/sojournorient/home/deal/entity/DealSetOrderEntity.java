/*
 * Carries the confirm-order reply. DataBean holds the order id, the total, the coin figures, the
 * deposit fields, the goods lines as ShopListBean and the address as AddressBean. The classes have
 * getters only, so the shown code only reads these values and never changes them after the object
 * is built.
 */
package com.oblenia.sojournorient.home.deal.entity;

import com.oblenia.sojournorient.base.ResponseData;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单 (DEL_SET_ORDER / DEL_SET_ORDER_FOR_ME): the unpaid goods order with its items, the
 * default receive address and the 旅居币 figures.
 */
public class DealSetOrderEntity extends ResponseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;
        /**
         * Unlike the other amounts, total_price is a double. A missing key leaves 0.0 rather than
         * null, and a value such as 0.1 + 0.2 may print as 0.30000000000000004 unless it is
         * formatted.
         */
        private double total_price;
        /**
         * 旅居币 the user holds; the deduction box shows only when it is not "0".
         */
        private String lvju_price;
        /**
         * 旅居币 deduction for this order, in yuan.
         */
        private String order_lvju_price;
        private String deposit;
        private String label_lvju_deposit;
        private List<ShopListBean> shop_list;
        /**
         * The address object may be null, so check getAddress() before reading its fields.
         */
        private AddressBean address;

        public String getOrder_id() {
            return order_id;
        }

        public double getTotal_price() {
            return total_price;
        }

        public String getLvju_price() {
            return lvju_price;
        }

        public String getOrder_lvju_price() {
            return order_lvju_price;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getLabel_lvju_deposit() {
            return label_lvju_deposit;
        }

        public List<ShopListBean> getShop_list() {
            return shop_list;
        }

        public AddressBean getAddress() {
            return address;
        }

        public static class ShopListBean {
            /**
             * Every line value is a string. num "2" and price "15" give a line total of 30 only
             * after both are parsed.
             */
            private String goods_name;
            private String pic_url;
            private String price;
            private String num;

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
        }

        /**
         * Implementing Serializable lets this be written with Java serialization, for example into
         * a Bundle. It is a separate class from ReceivePeopleAddressEntity's AddressBean and names
         * its key aid rather than id.
         */
        public static class AddressBean implements Serializable {
            private String aid;
            private String name;
            private String tel;
            private String address;

            public String getAid() {
                return aid;
            }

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
    }
}
