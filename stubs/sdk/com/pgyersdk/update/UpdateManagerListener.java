/*
 * Stand-in for the Pgyer SDK's UpdateManagerListener (com.pgyersdk 2.x), which no registry here
 * serves: what PgyUpdateManager answers to, plus the two helpers the app calls from it.
 * startDownloadTask downloads nothing itself; it hands the URL to the host as a view intent.
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.pgyersdk.javabean.AppBean;

public abstract class UpdateManagerListener {

    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    public static AppBean getAppBeanFromString(String result) {
        return new Gson().fromJson(result, AppBean.class);
    }

    public static void startDownloadTask(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
