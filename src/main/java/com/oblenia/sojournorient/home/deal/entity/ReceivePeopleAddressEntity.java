/*
 * Holds the receive address list reply. DataBean wraps one list of AddressBean, each with an id,
 * name, phone and address text. Only AddressBean has setters; the outer classes expose getters
 * only.
 */
package com.oblenia.sojournorient.home.deal.entity;

import com.oblenia.sojournorient.base.ResponseData;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表 (MY_ADDRESS_LIST)
 */
public class ReceivePeopleAddressEntity extends ResponseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The list may be null or empty, so check both before taking an element.
         */
        private List<AddressBean> address;

        public List<AddressBean> getAddress() {
            return address;
        }

        /**
         * One receive address. It travels between screens as an extra, hence Serializable.
         * address is "省 市 详细地址", joined by single spaces.
         */
        public static class AddressBean implements Serializable {
            /**
             * The key here is named id, while DealSetOrderEntity's AddressBean calls it aid, so
             * code that moves an address between the two must copy it across by hand.
             */
            private String id;
            private String name;
            private String tel;
            private String address;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
