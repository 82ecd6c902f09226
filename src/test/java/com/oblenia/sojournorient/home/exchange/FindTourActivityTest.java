/*
 * Drives FindTourActivity under Robolectric against the server that TestSupport starts once per
 * class, checking the chat list, paging to older lines, sending, the empty-send refusal, the login
 * redirect and deleting one's own line. Each test opens the screen through open(), which keeps the
 * controller so that close() can tear the activity down after the test however it ended. Tests
 * that add rows to forum_chats remove them again in a finally block, because the server lives for
 * the whole class and other tests count that table's rows.
 */
package com.oblenia.sojournorient.home.exchange;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.exchange.adapter.ChatMsgViewAdapter;
import com.oblenia.sojournorient.home.exchange.entity.ChatMsgEntity;
import com.oblenia.sojournorient.home.login.LoginActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The public chat — reading it, loading older lines, sending, deleting one's own line, the empty line that
 * is refused and the login gate.
 */
@RunWith(RobolectricTestRunner.class)
public class FindTourActivityTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    /**
     * Set by open() and read by close(); it stays null until a test opens the screen.
     */
    private ActivityController<FindTourActivity> controller;

    private FindTourActivity open() {
        // setup() takes the activity through create, start and resume, and settle() runs before
        // any list is read, because every test expects the first page of lines to be there
        // already.
        controller = Robolectric.buildActivity(FindTourActivity.class).setup();
        TestSupport.settle();
        return controller.get();
    }

    @After
    public void close() {
        if (controller != null) {
            // Tears the activity down in lifecycle order after every test, so a screen opened by
            // one test is not left alive into the next.
            controller.pause().stop().destroy();
        }
    }

    private static ListView list(FindTourActivity a) {
        // Items of this list's adapter are ChatMsgEntity.DataBean, which is the type line() casts
        // them to.
        return (ListView) a.findViewById(R.id.recycler_view);
    }

    private static ChatMsgEntity.DataBean line(ListView list, int i) {
        return (ChatMsgEntity.DataBean) list.getAdapter().getItem(i);
    }

    private static String content(List<JsonObject> chats, int i) {
        return chats.get(i).get("content").getAsString();
    }

    @Test
    public void readTheChatAndLoadOlderLines() {
        // User 2 is logged in, so that user's lines count as the reader's own when the view types
        // are checked below.
        TestSupport.login("2");
        FindTourActivity a = open();
        assertEquals("找驴友/结伴旅游", ((TextView) a.findViewById(R.id.Title)).getText().toString());
        // The text is checked to occur in exactly one row, so matching rows by content at index 9
        // and at total - 1 cannot hit the wrong line.
        List<JsonObject> chats = TestSupport.store().all("forum_chats", "content", "记得带防晒。");
        assertEquals(1, chats.size());
        // Size of the whole table, which the list must reach once the older lines have been
        // loaded.
        int total = TestSupport.store().table("forum_chats").size();

        ListView list = list(a);
        // The first page shows ten lines, oldest first, so the newest sits at index 9.
        assertEquals(10, list.getAdapter().getCount());
        ChatMsgEntity.DataBean newest = line(list, 9);
        assertEquals("记得带防晒。", newest.getContent());
        // the reader's own lines are on the right, the others' on the left
        assertEquals(ChatMsgViewAdapter.IMsgViewType.IMVT_TO_MSG, list.getAdapter().getItemViewType(9));
        assertEquals("清风徐来", ((TextView) ExchangeFixtures.shownRow(list, 9).findViewById(R.id.tv_username)).getText().toString());
        assertEquals(ChatMsgViewAdapter.IMsgViewType.IMVT_COM_MSG, list.getAdapter().getItemViewType(8));

        a.onHeaderRefresh(null);                         // pull down at the top: the lines before these
        TestSupport.settle();
        // After the refresh the list holds every row: older lines are put in front, so the oldest
        // seeded line is at 0 and the newest stays last at total - 1.
        assertEquals(total, list.getAdapter().getCount());
        assertEquals("大家好，有人在大理吗？", line(list, 0).getContent());
        assertEquals("记得带防晒。", line(list, total - 1).getContent());
    }

    @Test
    public void aFailedReloadKeepsTheLines() {
        FindTourActivity a = open();
        // The reload runs inside whileFailing for the chatlist path; afterwards the ten lines
        // shown on opening must still be there, so a failed reply may not clear the adapter.
        TestSupport.whileFailing("api-cgi-forum/chatlist", () -> {
            a.onFooterRefresh(null);                     // pull up: page 0 again
            TestSupport.settle();
        });
        assertEquals(10, list(a).getAdapter().getCount());
    }

    @Test
    public void sendALine() {
        TestSupport.login("1");
        FindTourActivity a = open();
        EditText box = (EditText) a.findViewById(R.id.et_comment);
        box.setText("明天一起去喜洲吗");
        a.findViewById(R.id.tv_send).performClick();
        TestSupport.settle();
        try {
            // The sent row is found in the store by its text and must carry the sender's user_id.
            JsonObject sent = TestSupport.store().find("forum_chats", "content", "明天一起去喜洲吗");
            assertNotNull(sent);
            assertEquals("1", sent.get("user_id").getAsString());
            ListView list = list(a);
            // The new line is appended at the end of the list, and the input box is emptied once
            // the send succeeds.
            ChatMsgEntity.DataBean last = line(list, list.getAdapter().getCount() - 1);
            assertEquals("明天一起去喜洲吗", last.getContent());
            assertEquals("2", last.getPosition());
            assertEquals("", box.getText().toString());
        } finally {
            // Runs even when an assert fails, so row counts in the other tests do not depend on
            // the order the tests run in.
            TestSupport.store().remove("forum_chats", "content", "明天一起去喜洲吗");
        }
    }

    @Test
    public void anEmptyLineIsRefused() {
        TestSupport.login("1");
        FindTourActivity a = open();
        // Counted before the click, so an equal count afterwards shows that no row was added.
        int before = TestSupport.store().table("forum_chats").size();
        a.findViewById(R.id.tv_send).performClick();
        TestSupport.settle();
        assertEquals("说点什么", ShadowToast.getTextOfLatestToast());
        assertEquals(before, TestSupport.store().table("forum_chats").size());
    }

    @Test
    public void sendingNeedsLoginAndKeepsTheText() {
        // Nobody is logged in; the click must start LoginActivity without a settle, keep the typed
        // text in the box and store nothing.
        FindTourActivity a = open();
        EditText box = (EditText) a.findViewById(R.id.et_comment);
        box.setText("有人吗");
        a.findViewById(R.id.tv_send).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("有人吗", box.getText().toString());
        assertNull(TestSupport.store().find("forum_chats", "content", "有人吗"));
    }

    @Test
    public void deleteOwnLineButNotAnothers() {
        TestSupport.login("3");
        // newChat adds a line from user 3 and returns its chat_id, which serves both the check
        // after deleting and the cleanup; being the newest, it is the last item once the screen
        // opens.
        String mine = ExchangeFixtures.newChat("3", "这句我要删掉");
        try {
            FindTourActivity a = open();
            ListView list = list(a);
            int count = list.getAdapter().getCount();
            int pos = count - 1;
            assertEquals("这句我要删掉", line(list, pos).getContent());

            // another's line (user 2): a long press offers nothing
            int others = pos - 1;
            // Proves the row before it is from another user, so the long press below really tests
            // a foreign line.
            assertEquals("2", line(list, others).getUser_id());
            ExchangeFixtures.shownRow(list, others).findViewById(R.id.tv_chatcontent).performLongClick();
            // A null popup means the long press on another user's text opened no menu.
            assertNull(TestSupport.latestPopup());

            ExchangeFixtures.shownRow(list, pos).findViewById(R.id.tv_chatcontent).performLongClick();
            PopupWindow popup = TestSupport.latestPopup();
            assertNotNull(popup);
            assertTrue(popup.isShowing());
            // The popup's delete button removes the line from the adapter and from the store,
            // looked up by chat_id.
            popup.getContentView().findViewById(R.id.deletePhotoBtn).performClick();
            TestSupport.settle();
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
            assertEquals(count - 1, list.getAdapter().getCount());
            assertNull(TestSupport.store().find("forum_chats", "chat_id", mine));
        } finally {
            // Runs even when an assert fails, so the test line never stays in forum_chats.
            TestSupport.store().remove("forum_chats", "chat_id", mine);
        }
    }
}
