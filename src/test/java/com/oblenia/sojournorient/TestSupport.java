package com.oblenia.sojournorient;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.squareup.okhttp.OkHttpClient;

import java.lang.reflect.Field;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test helpers: the server stand-in, a signed-in user, and waiting for the app's HTTP calls.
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

    /** Signs a seeded user in the way LoginActivity does on success. */
    public static void login(String userId) {
        JsonObject user = server().store.user(userId);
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
}
