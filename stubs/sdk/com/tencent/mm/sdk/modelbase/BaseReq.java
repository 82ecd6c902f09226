/*
 * Stand-in for the old WeChat SDK's BaseReq (com.tencent.mm.sdk, libammsdk), which no registry
 * here serves: the kind of request IWXAPI.sendReq takes. The app only sends PayReq.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
