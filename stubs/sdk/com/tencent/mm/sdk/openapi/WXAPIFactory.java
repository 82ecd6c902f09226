/*
 * Stand-in for the old WeChat SDK's WXAPIFactory (com.tencent.mm.sdk, libammsdk), which no registry
 * here serves. Billing: it makes an IWXAPI that pays nothing. sendReq starts the app's own
 * <package>.wxapi.WXPayEntryActivity with an answer in its extras, and handleIntent turns that into
 * a BaseResp whose errCode is payErrCode: -1 (failed), so every payment ends unpaid.
 *
 * payErrCode is a test hook. ONLY TESTS MAY SET IT (e.g. to 0 to see the paid path); app code never
 * touches it.
 */
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    /**
     * errCode of the answers sendReq hands out. Tests only.
     */
    public static int payErrCode = -1;

    static final String EXTRA_ERR_CODE = "_stand_in_wxapi_errcode";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXAPI(context.getApplicationContext());
    }

    private static class StandInWXAPI implements IWXAPI {

        private final Context context;

        StandInWXAPI(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(EXTRA_ERR_CODE, payErrCode);
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            handler.onResp(new BaseResp(intent.getIntExtra(EXTRA_ERR_CODE, -1)));
            return true;
        }
    }
}
