/*
 * Stand-in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk, libammsdk), which no registry here
 * serves. Billing: there is no WeChat to pay through, so the stand-in (made by WXAPIFactory) says
 * WeChat is there, and sendReq brings the app's wxapi.WXPayEntryActivity an answer that handleIntent
 * turns into an unpaid BaseResp.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
