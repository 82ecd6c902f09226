package com.oblenia.sojournorient.home.exchange;

import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import static com.oblenia.sojournorient.TestSupport.store;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the exchange tests: records of their own in the server stand-in's forum tables, and the rows a list
 * shows.
 */
final class ExchangeFixtures {

    private ExchangeFixtures() {
    }

    /** Adds a square post by this user (pictures as served urls or relative names) and returns its posts_id. */
    static String newPost(String userId, String text, String... album) {
        String id = store().nextId();
        JsonObject p = new JsonObject();
        p.addProperty("posts_id", id);
        p.addProperty("user_id", userId);
        p.addProperty("type", "square");
        p.addProperty("name", text);
        p.addProperty("content", text);
        p.addProperty("img_url", album.length > 0 ? album[0] : "");
        JsonArray pics = new JsonArray();
        for (String a : album) {
            pics.add(a);
        }
        p.add("album", pics);
        p.addProperty("is_top", "0");
        p.addProperty("view", 0);
        p.addProperty("create_time", "2016-05-09 08:00");
        store().table("forum_posts").add(p);
        return id;
    }

    static String newComment(String postsId, String userId, String text) {
        String id = store().nextId();
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", id);
        c.addProperty("posts_id", postsId);
        c.addProperty("user_id", userId);
        c.addProperty("content", text);
        c.addProperty("create_time", "2016-05-09 08:30");
        store().table("forum_comments").add(c);
        return id;
    }

    static String newChat(String userId, String text) {
        String id = store().nextId();
        JsonObject c = new JsonObject();
        c.addProperty("chat_id", id);
        c.addProperty("user_id", userId);
        c.addProperty("content", text);
        c.addProperty("create_time", "2099-01-01 00:00");
        store().table("forum_chats").add(c);
        return id;
    }

    static List<JsonObject> squarePosts() {
        return store().all("forum_posts", "type", "square");
    }

    /** The row the list shows for that adapter position, scrolling the list to it first as a user would. */
    static View shownRow(AdapterView<?> view, int position) {
        // lets the next frame lay the list out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        if (position < view.getFirstVisiblePosition() || position > view.getLastVisiblePosition()) {
            view.setSelection(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        View row = view.getChildAt(position - view.getFirstVisiblePosition());
        assertNotNull("row " + position + " is not shown", row);
        return row;
    }
}
