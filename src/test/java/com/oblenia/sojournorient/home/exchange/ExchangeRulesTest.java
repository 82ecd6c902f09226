/*
 * Posts forms straight to the stub server's exchange endpoints and checks both the reply and the
 * store, without going through any screen. send() turns key/value pairs into a form, waits for the
 * asynchronous reply and returns the parsed AddPeopleEntity, where code 0 means accepted. Each
 * test either compares table sizes before and after, or checks single rows by id and removes its
 * own fixtures in finally.
 */
package com.oblenia.sojournorient.home.exchange;

import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.entity.AddPeopleEntity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.squareup.okhttp.Request;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The rules the exchange jobs rest on, as the server keeps them whatever a screen sends: only the author deletes a
 * topic, a comment or a chat line; an empty comment, chat line or topic is refused; posting needs a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeRulesTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    /**
     * keyValues alternates keys and values, so it needs an even count: ("user_id", "2",
     * "posts_id", id) gives {user_id=2, posts_id=id}.
     */
    private static AddPeopleEntity send(String url, String... keyValues) {
        HashMap<String, String> form = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.put(keyValues[i], keyValues[i + 1]);
        }
        // A one-element array lets the anonymous callback hand back its result, since a local
        // variable it captures cannot be reassigned.
        final AddPeopleEntity[] reply = new AddPeopleEntity[1];
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                // Only transport failures reach onError and fail the test; a refusal by the server
                // arrives through onResponse with a nonzero code.
                throw new AssertionError(e);
            }

            @Override
            public void onResponse(AddPeopleEntity response) {
                reply[0] = response;
            }
        }, form);
        TestSupport.settle();
        assertNotNull(reply[0]);
        return reply[0];
    }

    @Test
    public void onlyTheAuthorDeletesATopic() {
        String id = ExchangeFixtures.newPost("1", "只有作者能删");
        try {
            // User 2 is refused on user 1's topic with a message and the row stays; the same
            // request from user 1 returns code 0 and removes it.
            AddPeopleEntity r = send(SysNetCfg.DEL_FORUM, "user_id", "2", "posts_id", id);
            assertNotEquals(0, r.code);
            assertEquals("只能删除自己的帖子", r.msg);
            assertNotNull(TestSupport.store().find("forum_posts", "posts_id", id));
            assertEquals(0, send(SysNetCfg.DEL_FORUM, "user_id", "1", "posts_id", id).code);
            assertNull(TestSupport.store().find("forum_posts", "posts_id", id));
        } finally {
            TestSupport.store().remove("forum_posts", "posts_id", id);
        }
    }

    @Test
    public void onlyTheAuthorDeletesACommentOrAChatLine() {
        String comment = ExchangeFixtures.newComment("9", "3", "别人删不掉");
        String chat = ExchangeFixtures.newChat("3", "别人也删不掉");
        try {
            // Comment and chat deletes by user 1 are refused first and both rows are checked; only
            // then does the author, user 3, delete them.
            assertNotEquals(0, send(SysNetCfg.DEL_COMMENT, "user_id", "1", "comment_id", comment).code);
            assertNotNull(TestSupport.store().find("forum_comments", "comment_id", comment));
            assertNotEquals(0, send(SysNetCfg.DEL_CHAT, "user_id", "1", "chat_id", chat).code);
            assertNotNull(TestSupport.store().find("forum_chats", "chat_id", chat));
            assertEquals(0, send(SysNetCfg.DEL_COMMENT, "user_id", "3", "comment_id", comment).code);
            assertEquals(0, send(SysNetCfg.DEL_CHAT, "user_id", "3", "chat_id", chat).code);
            assertNull(TestSupport.store().find("forum_comments", "comment_id", comment));
            assertNull(TestSupport.store().find("forum_chats", "chat_id", chat));
        } finally {
            TestSupport.store().remove("forum_comments", "comment_id", comment);
            TestSupport.store().remove("forum_chats", "chat_id", chat);
        }
    }

    @Test
    public void emptyTextIsRefused() {
        // Table sizes are taken first, so the test can show that no refused request added a row.
        int comments = TestSupport.store().table("forum_comments").size();
        int chats = TestSupport.store().table("forum_chats").size();
        int posts = TestSupport.store().table("forum_posts").size();
        // A whitespace-only comment and topic are refused, as is an empty chat line.
        assertNotEquals(0, send(SysNetCfg.POST_COMMENT, "user_id", "1", "posts_id", "9", "content", "  ").code);
        assertNotEquals(0, send(SysNetCfg.ADD_CHAT, "user_id", "1", "content", "").code);
        assertNotEquals(0, send(SysNetCfg.POST_FORUM, "user_id", "1", "content", " ").code);
        assertEquals(comments, TestSupport.store().table("forum_comments").size());
        assertEquals(chats, TestSupport.store().table("forum_chats").size());
        assertEquals(posts, TestSupport.store().table("forum_posts").size());
    }

    @Test
    public void postingNeedsASignedInUser() {
        int chats = TestSupport.store().table("forum_chats").size();
        // A user_id of 0 is treated as not signed in: the reply carries the login message and no
        // chat row is added.
        AddPeopleEntity r = send(SysNetCfg.ADD_CHAT, "user_id", "0", "content", "游客说话");
        assertEquals("请先登录", r.msg);
        assertEquals(chats, TestSupport.store().table("forum_chats").size());
    }
}
