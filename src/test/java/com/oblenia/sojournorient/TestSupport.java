package com.oblenia.sojournorient;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.pgyersdk.update.PgyUpdateManager;
import com.squareup.okhttp.OkHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test helpers: the server stand-in (its store and plain GETs to it), a signed-in user, waiting for the app's
 * HTTP calls, rows of lists, and the popups and dialogs the screens show.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** The server stand-in, which TestOrientApplication has already started. */
    public static StubServer startServer() {
        return StubServer.start();
    }

    public static StubServer server() {
        return StubServer.start();
    }

    /** The server stand-in's records. */
    public static Store store() {
        return server().store;
    }

    public static JsonObject user(String userId) {
        return store().user(userId);
    }

    /** Runs the body while the server stand-in answers that endpoint ("api-cgi-order/orderlist") with this handler. */
    public static void withRoute(String path, StubServer.Handler handler, Runnable body) {
        StubServer.Handler old = server().route(path, handler);
        try {
            body.run();
        } finally {
            server().route(path, old);
        }
    }

    /** Runs the body while that endpoint fails as a server error does (HTTP 500), so the app's onError runs. */
    public static void whileFailing(String path, Runnable body) {
        withRoute(path, req -> {
            throw new IOException("server error");
        }, body);
    }

    /** Runs the body while that endpoint holds its reply back, then lets the reply through and lets the app handle it. */
    public static void answeredAfter(String path, StubServer.Handler reply, Runnable body) {
        CountDownLatch held = new CountDownLatch(1);
        withRoute(path, req -> {
            held.await();
            return reply.handle(req);
        }, () -> {
            body.run();
            held.countDown();
            settle();
        });
    }

    /**
     * Runs the body while the update stand-in's latest-build record (a newer build, served here) is held back, then lets
     * it through and runs the answer that the stand-in posts to the main thread.
     */
    public static void newerBuildAnsweredAfter(Runnable body) {
        CountDownLatch held = new CountDownLatch(1);
        System.setProperty(PgyUpdateManager.LATEST_PROPERTY, server().baseUrl() + "latest-build");
        try {
            withRoute("latest-build", req -> {
                held.await();
                return "{\"versionName\":\"1.1\",\"versionCode\":2}";
            }, () -> {
                body.run();
                held.countDown();
                // the stand-in reads the record on a thread named "PgyUpdateManager" and posts its answer before it ends
                long deadline = System.currentTimeMillis() + 10000;
                while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("PgyUpdateManager"))
                        && System.currentTimeMillis() < deadline) {
                    Thread.yield();
                }
                shadowOf(Looper.getMainLooper()).idle();
            });
        } finally {
            System.clearProperty(PgyUpdateManager.LATEST_PROPERTY);
        }
    }

    /** A GET to the server stand-in, as the app sends it: "api-cgi-order/orderlist?user_id=1"; returns the JSON reply. */
    public static JsonObject get(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + pathAndQuery).openConnection();
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return JsonParser.parseString(out.toString(StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs a seeded user in the way LoginActivity does on success. */
    public static void login(String userId) {
        JsonObject user = user(userId);
        UserInfo.saveLogin(true);
        UserInfo.saveUserId(userId);
        UserInfo.saveUserName(user.get("user_name").getAsString());
        UserInfo.saveTEL(user.get("user_name").getAsString());
    }

    /** Runs the main looper until every HTTP call has returned and its callback (and any calls it made) has run. */
    public static void settle() {
        OkHttpClient client = client();
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (client.getDispatcher().getRunningCallCount() == 0 && client.getDispatcher().getQueuedCallCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (client.getDispatcher().getRunningCallCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                    return;
                }
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        throw new AssertionError("HTTP calls still pending");
    }

    private static OkHttpClient client() {
        try {
            Field f = OkHttpClientManager.class.getDeclaredField("mOkHttpClient");
            f.setAccessible(true);
            return (OkHttpClient) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first adapter position whose item passes, e.g. the first goods cell below a grid's header cells. */
    public static int position(AdapterView<?> view, Predicate<Object> test) {
        ListAdapter adapter = (ListAdapter) view.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) != null && test.test(adapter.getItem(i))) {
                return i;
            }
        }
        throw new AssertionError("no such item");
    }

    /** Taps the row at that adapter position as the list would. */
    public static void tapItem(AdapterView<?> view, int position) {
        ListAdapter adapter = (ListAdapter) view.getAdapter();
        view.performItemClick(adapter.getView(position, null, view), position, adapter.getItemId(position));
    }

    /** Builds the row at that adapter position (as the list shows it) to reach the controls inside it. */
    public static View row(AdapterView<?> view, int position) {
        return ((ListAdapter) view.getAdapter()).getView(position, null, view);
    }

    /** The popup window shown last. */
    public static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Clicks the shown view with this text in the dialog shown last (GeneralDialog's buttons have no ids). */
    public static void clickInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View v = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", v);
        v.performClick();
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
