/*
 * Checks CommentForDetailActivity, which posts a comment on the forum topic given by the postId
 * extra. One test writes a comment and finds it in the forum_comments table; the other sends an
 * empty comment and expects a refusal toast with nothing stored. Both tests sign in user 2 and use
 * post 12.
 */
package com.oblenia.sojournorient.home.exchange;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Commenting on a topic, and the empty comment that is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentForDetailActivityTest {

    /**
     * Starts the server once before any test in the class.
     */
    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    /**
     * Builds the activity for that post and settles so its startup requests are done.
     */
    private CommentForDetailActivity open(String postId) {
        CommentForDetailActivity a = Robolectric.buildActivity(CommentForDetailActivity.class,
                new Intent().putExtra("postId", postId)).setup().get();
        TestSupport.settle();
        return a;
    }

    @Test
    public void commentOnATopic() {
        TestSupport.login("2");
        CommentForDetailActivity a = open("12");
        assertEquals("评论", ((TextView) a.findViewById(R.id.Title)).getText().toString());
        ((EditText) a.findViewById(R.id.et_content)).setText("我也想去");
        // The counter shows the typed length over the limit: four characters give 4/1000.
        assertEquals("4/1000", ((TextView) a.findViewById(R.id.tv_content_limit)).getText().toString());
        a.findViewById(R.id.BtnCommit).performClick();
        TestSupport.settle();
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // The comment is stored against post 12 with the signed-in user's id.
        List<JsonObject> comments = TestSupport.store().all("forum_comments", "posts_id", "12");
        assertEquals(1, comments.size());
        assertEquals("我也想去", comments.get(0).get("content").getAsString());
        assertEquals("2", comments.get(0).get("user_id").getAsString());
        // The store outlives the test, so the comment is removed here; otherwise
        // anEmptyCommentIsRefused would find one comment for post 12.
        TestSupport.store().remove("forum_comments", "posts_id", "12");
    }

    @Test
    public void anEmptyCommentIsRefused() {
        TestSupport.login("2");
        CommentForDetailActivity a = open("12");
        // No text was entered, so commit must toast and keep the activity open.
        a.findViewById(R.id.BtnCommit).performClick();
        TestSupport.settle();
        assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(0, TestSupport.store().all("forum_comments", "posts_id", "12").size());
    }
}
