/*
 * Stand-in for the old WeChat SDK's PayReq (com.tencent.mm.sdk, libammsdk), which no registry here
 * serves: the pay parameters the app fills in from its server. The stand-in sends nothing to
 * WeChat, so it only carries them.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;
}
