package com.oblenia.sojournorient.home.me;

import com.google.gson.JsonObject;

import static com.oblenia.sojournorient.TestSupport.store;
import static com.oblenia.sojournorient.TestSupport.user;

/**
 * Helpers for the login and me tests: fresh users in the server stand-in and the SMS code it sent.
 */
public final class MeFixtures {

    private MeFixtures() {
    }

    /** Adds a user with a mobile of its own to the stand-in's users table and returns its user_id. */
    public static String newUser(String password, int coin) {
        String id = store().nextId();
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
        store().table("users").add(u);
        return id;
    }

    public static String mobile(String userId) {
        return user(userId).get("user_name").getAsString();
    }

    /** The code the stand-in made for this mobile, or null. */
    public static String sentCode(String mobile) {
        JsonObject c = store().find("me_sms_codes", "mobile", mobile);
        return c == null ? null : c.get("code").getAsString();
    }
}
