/*
 * Stand-in for the JPush SDK's JPushInterface (cn.jpush.android), which no registry here serves.
 * Push service: nothing is received or sent; init and stopPush are only recorded, and
 * isPushStopped tells which came last (push counts as stopped until init runs).
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean stopped = true;

    public static void init(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }
}
