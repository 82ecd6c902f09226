/*
 * Stand-in for the Pgyer SDK's AppBean (com.pgyersdk 2.x), which no registry here serves: the
 * latest-build record PgyUpdateManager reads, parsed from its JSON by
 * UpdateManagerListener.getAppBeanFromString. Field names are the JSON keys, e.g.
 * {"versionName":"1.1","versionCode":2,"releaseNote":"...","downloadURL":"http://..."}.
 */
package com.pgyersdk.javabean;

public class AppBean {

    private String versionName;
    private int versionCode;
    private String releaseNote;
    private String downloadURL;

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
