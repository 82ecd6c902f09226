package com.oblenia.sojournorient.home.me;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblenia.sojournorient.TestSupport;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;

/**
 * Helpers for the login and me tests: fresh users in the server stand-in, the SMS code it sent, and dialog buttons.
 */
public final class MeFixtures {

    private MeFixtures() {
    }

    /** Adds a user with a mobile of its own to the stand-in's users table and returns its user_id. */
    public static String newUser(String password, int coin) {
        String id = TestSupport.server().store.nextId();
        JsonObject u = new JsonObject();
        u.addProperty("user_id", id);
        u.addProperty("user_name", "139" + String.format("%08d", Long.parseLong(id)));
        u.addProperty("password", password);
        u.addProperty("name", "测试" + id);
        u.addProperty("nickname", "旅居测试员");
        u.addProperty("sex", "1");
        u.addProperty("idcard", "110101199001011234");
        u.addProperty("address", "北京市东城区");
        u.addProperty("avatar", "");
        u.addProperty("coin", coin);
        u.addProperty("score", 0);
        u.addProperty("price", 0);
        u.addProperty("house_asset", "");
        TestSupport.server().store.table("users").add(u);
        return id;
    }

    public static JsonObject user(String userId) {
        return TestSupport.server().store.user(userId);
    }

    public static String mobile(String userId) {
        return user(userId).get("user_name").getAsString();
    }

    /** The code the stand-in made for this mobile, or null. */
    public static String sentCode(String mobile) {
        JsonObject c = TestSupport.server().store.find("me_sms_codes", "mobile", mobile);
        return c == null ? null : c.get("code").getAsString();
    }

    /** Clicks the view showing this text in the dialog shown last. */
    public static void clickInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View v = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", v);
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
