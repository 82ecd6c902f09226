package com.oblenia.sojournorient.home.exchange;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oblenia.sojournorient.TestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the exchange tests: records of their own in the server stand-in's forum tables, rows of lists, and the
 * popups and dialogs the screens show.
 */
final class ExchangeFixtures {

    private ExchangeFixtures() {
    }

    static Store store() {
        return TestSupport.server().store;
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

    /** The first adapter position whose item passes. */
    static int position(AdapterView<?> view, java.util.function.Predicate<Object> test) {
        ListAdapter adapter = (ListAdapter) view.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) != null && test.test(adapter.getItem(i))) {
                return i;
            }
        }
        throw new AssertionError("no such item");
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

    /** Taps the row at that adapter position as the list would. */
    static void tapItem(AdapterView<?> view, int position) {
        ListAdapter adapter = (ListAdapter) view.getAdapter();
        View row = adapter.getView(position, null, view);
        view.performItemClick(row, position, adapter.getItemId(position));
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Clicks the view showing this text in the dialog shown last. */
    static void clickInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View v = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", v);
        v.performClick();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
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
