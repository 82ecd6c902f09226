/*
 * Stand-in for the old WeChat SDK's BaseResp (com.tencent.mm.sdk, libammsdk), which no registry
 * here serves: the answer IWXAPI.handleIntent gives the app's IWXAPIEventHandler.onResp.
 * errCode: 0 paid, -1 failed, -2 cancelled. The stand-in answers -1 unless a test says otherwise
 * (see WXAPIFactory.payErrCode).
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    public int errCode;

    public BaseResp(int errCode) {
        this.errCode = errCode;
    }
}
