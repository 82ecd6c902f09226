/*
 * Sets up process-wide state for the app and shares it. onCreate loads the environment config and
 * publishes this object through the static instance. It then initialises the gallery picker, the
 * WeChat handle (msgApi) and JPush. Other code reaches these through getInstance(), and exit()
 * finishes the activities held in activityArrayList.
 */
package com.oblenia.sojournorient;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.oblenia.sojournorient.constant.AppEnvironment;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.jpush.android.api.JPushInterface;

public class OrientApplication extends Application {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Assigned only in onCreate, so getInstance returns null and getContext throws before the
     * application has been created.
     */
    private static OrientApplication instance;

    /**
     * Nothing in this class adds to the list; exit() finishes the activities placed in it and then
     * empties it.
     */
    public List<Activity> activityArrayList = new ArrayList<>();
    public FunctionConfig functionConfig;
    public IWXAPI msgApi;

    public static OrientApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 先读取服务器地址，之后才能用 SysNetCfg
        AppEnvironment.loadConfig();
        // instance is still null while loadConfig runs above, so anything reached from that call
        // sees a null instance.
        instance = this;
        GalleryFinal.init(this);
        functionConfig = new FunctionConfig.Builder().setEnableCamera(true).setEnablePreview(true).build();
        msgApi = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        msgApi.registerApp(WX_APP_ID);
        JPushInterface.init(this);
    }

    /**
     * 关闭所有打开的页面
     */
    public void exit() {
        for (Activity activity : activityArrayList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityArrayList.clear();
    }
}
