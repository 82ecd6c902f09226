/*
 * Holds an order's payment values as public String fields with no logic; being Serializable, an
 * instance can be passed in serialized form.
 */
package com.oblenia.sojournorient.home.deal.entity;

import java.io.Serializable;

public class PayEntity implements Serializable {
    public String orderId;
    public String peopleIds;
    public String payType;
    public String receiveTime;
    public String useScore;//积分抵扣的金额（积分用在金钱部分最多可以用多少进行抵扣）
    public String money;
}
