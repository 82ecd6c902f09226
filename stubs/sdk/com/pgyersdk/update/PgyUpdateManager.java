/*
 * Stand-in for the Pgyer SDK's PgyUpdateManager (com.pgyersdk 2.x), which no registry here serves.
 * Update service: instead of asking Pgyer, it reads a latest-build record (JSON, see AppBean) from
 * the file or URL named by the JVM system property "pgyer.latest", compares its versionCode (or,
 * when the record has none, its versionName) with the app's own, and calls onUpdateAvailable(json)
 * when the record is newer, else onNoUpdateAvailable(). No setting, or a record that cannot be
 * read, means no update. The record is read off the main thread; the answer comes on the main
 * thread, and only to the listener of the last register() not yet unregistered.
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pgyersdk.javabean.AppBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class PgyUpdateManager {

    public static final String LATEST_PROPERTY = "pgyer.latest";

    private static final String TAG = "PgyUpdateManager";

    /** The listener of the last register, until unregister; only it is answered. */
    private static UpdateManagerListener registered;

    public static void register(final Activity activity, final UpdateManagerListener listener) {
        registered = listener;
        final String latest = System.getProperty(LATEST_PROPERTY);
        final Handler main = new Handler(Looper.getMainLooper());
        if (latest == null || latest.isEmpty()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (registered == listener) {
                        listener.onNoUpdateAvailable();
                    }
                }
            });
            return;
        }
        final PackageInfo own;
        try {
            own = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = null;
                try {
                    json = read(latest);
                    AppBean bean = UpdateManagerListener.getAppBeanFromString(json);
                    if (bean == null || !isNewer(bean, own)) {
                        json = null;
                    }
                } catch (Exception e) {
                    Log.w(TAG, "cannot read latest-build record " + latest, e);
                    json = null;
                }
                final String result = json;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (registered != listener) {
                            return;
                        }
                        if (result != null) {
                            listener.onUpdateAvailable(result);
                        } else {
                            listener.onNoUpdateAvailable();
                        }
                    }
                });
            }
        }, TAG).start();
    }

    /** Drops the registered listener, so a check still under way answers nobody. */
    public static void unregister() {
        registered = null;
    }

    private static String read(String latest) throws IOException {
        InputStream in = latest.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*")
                ? new URL(latest).openStream()
                : new FileInputStream(new File(latest));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static boolean isNewer(AppBean bean, PackageInfo own) {
        if (bean.getVersionCode() > 0) {
            return bean.getVersionCode() > own.versionCode;
        }
        return compareVersionNames(bean.getVersionName(), own.versionName) > 0;
    }

    /**
     * Compares dotted version names part by part as numbers ("1.10" is newer than "1.9").
     */
    private static int compareVersionNames(String a, String b) {
        String[] pa = a == null ? new String[0] : a.split("\\.");
        String[] pb = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? number(pa[i]) : 0;
            int y = i < pb.length ? number(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
