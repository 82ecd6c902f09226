/*
 * Opens ExchangeListDetailActivity for seeded or freshly added topics, settles it, and checks the
 * topic text, the comment list, the photo banner and the buttons that start other screens. Each
 * activity a test opens is recorded in a list so close() can destroy all of them. Deleting a topic
 * also runs the exchange tab in its own host activity, so the test can check that the row leaves
 * the feed. Fixtures added to the shared store are removed in finally blocks, or removed by the
 * delete being tested.
 */
package com.oblenia.sojournorient.home.exchange;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.book.LookPhotoDetailActivity;
import com.oblenia.sojournorient.home.exchange.entity.ExchangeEntity;
import com.oblenia.sojournorient.home.exchange.entity.ExchangeListDetailEntity;
import com.oblenia.sojournorient.home.login.LoginActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A topic with its comments and photos, the photo viewer, the comment screen's login gate, and deleting one's
 * own topic and comment.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeListDetailActivityTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    /**
     * Every controller a test builds goes here, including the tab host in deleteOwnTopic, so
     * close() can pause, stop and destroy each one in order.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /**
     * The activity reads the topic id and author id from these extras; settle runs before
     * returning so the topic and its comments have loaded.
     */
    private ExchangeListDetailActivity open(String postId, String userId) {
        Intent intent = new Intent().putExtra("postId", postId).putExtra("userId", userId);
        ActivityController<ExchangeListDetailActivity> c = Robolectric.buildActivity(ExchangeListDetailActivity.class, intent).setup();
        opened.add(c);
        TestSupport.settle();
        return c.get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Finds a comment's adapter position by its comment_id, so the test does not depend on where
     * the new comment sorts among the seeded ones.
     */
    private static int commentPosition(ListView comments, String commentId) {
        return TestSupport.position(comments, o -> commentId.equals(((ExchangeListDetailEntity.DataBean.CommentBean) o).getComment_id()));
    }

    @Test
    public void openATopicWithItsCommentsAndPhotos() {
        ExchangeListDetailActivity a = open("8", "2");
        assertEquals("刚到大理第三天，每天早上在洱海边散步，空气太好了。", text(a, R.id.Title));
        assertEquals("清风徐来", text(a, R.id.tv_name));
        assertEquals("云南省大理市古城复兴路21号", text(a, R.id.tv_address));
        assertEquals("2016-05-08 19:12", text(a, R.id.tv_time));
        assertEquals("2", text(a, R.id.tv_comment_num));
        assertEquals(View.GONE, a.findViewById(R.id.BtnCommit).getVisibility());   // not the reader's topic

        ListView comments = (ListView) a.findViewById(R.id.lv_comment);
        assertEquals(2, comments.getAdapter().getCount());
        // Position 0 holds the newest comment. shownRow scrolls to it so the assertions read the
        // real laid-out row, not a detached view.
        View newest = ExchangeFixtures.shownRow(comments, 0);
        assertEquals("早上六点多的洱海最美。", ((TextView) newest.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("东方旅人", ((TextView) newest.findViewById(R.id.tv_name)).getText().toString());

        // the album is in the banner; tapping a photo opens the full-screen viewer on it
        ViewPager pager = findPager(a.findViewById(R.id.contentBanner));
        assertEquals(View.VISIBLE, a.findViewById(R.id.contentBanner).getVisibility());
        pager.getChildAt(0).performClick();
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(LookPhotoDetailActivity.class.getName(), viewer.getComponent().getClassName());
        // Both album pictures go to the viewer in the data extra as full urls under the stub
        // server's uploads path.
        ArrayList<String> photos = viewer.getStringArrayListExtra("data");
        assertEquals(2, photos.size());
        assertTrue(photos.get(0).startsWith(TestSupport.server().baseUrl() + "uploads?name="));
    }

    /**
     * Depth-first search through the banner's children; it returns the first ViewPager found, or
     * null when the subtree has none.
     */
    private static ViewPager findPager(View v) {
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ViewPager p = findPager(g.getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    @Test
    public void eachVisitCountsAView() {
        // The stored count is read before opening, because opening the topic raises it; a stored
        // view of 4 must show as 5.
        String before = TestSupport.store().find("forum_posts", "posts_id", "9").get("view").getAsString();
        ExchangeListDetailActivity a = open("9", "3");
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), text(a, R.id.tv_look_num));
    }

    @Test
    public void leavingBeforeTheTopicArrives() {
        // The activity is destroyed before the empty detail reply arrives. The test passes if the
        // late reply is handled without an exception, and the controller stays out of opened
        // because it is already destroyed.
        TestSupport.answeredAfter("api-cgi-forum/detail", req -> StubServer.ok(new JsonObject()), () -> {
            Intent intent = new Intent().putExtra("postId", "8").putExtra("userId", "2");
            Robolectric.buildActivity(ExchangeListDetailActivity.class, intent).setup().pause().stop().destroy();
        });
    }

    @Test
    public void commentingNeedsLogin() {
        ExchangeListDetailActivity a = open("9", "3");
        a.findViewById(R.id.tv_my_opition).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // After signing in as user 2, the same button starts the comment screen for topic 9 and no
        // longer starts login.
        TestSupport.login("2");
        a.findViewById(R.id.tv_my_opition).performClick();
        Intent comment = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentForDetailActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals("9", comment.getStringExtra("postId"));
    }

    @Test
    public void deleteOwnTopic() {
        TestSupport.login("1");
        String id = ExchangeFixtures.newPost("1", "要删掉的帖子");
        // the feed is open underneath and drops the row once the topic is gone
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        opened.add(host);
        ExchangeFragment tab = new ExchangeFragment();
        host.get().getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        TestSupport.settle();
        ListView feed = (ListView) tab.getView().findViewById(R.id.recycler_view);
        // Looks the new post up in the tab's feed before the topic is opened and deleted; the
        // result is not kept.
        TestSupport.position(feed, o -> o instanceof ExchangeEntity.DataBean.SquareBean && id.equals(((ExchangeEntity.DataBean.SquareBean) o).getPosts_id()));

        // Signed in as user 1 and opening a topic by user 1 makes BtnCommit the visible delete
        // button.
        ExchangeListDetailActivity a = open(id, "1");
        TextView delete = (TextView) a.findViewById(R.id.BtnCommit);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        TestSupport.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // A successful delete finishes the activity and removes the row from the store. The loop
        // then checks that no feed item still carries the deleted posts_id.
        assertTrue(a.isFinishing());
        assertNull(TestSupport.store().find("forum_posts", "posts_id", id));
        for (int i = 0; i < feed.getAdapter().getCount(); i++) {
            Object o = feed.getAdapter().getItem(i);
            assertFalse(o instanceof ExchangeEntity.DataBean.SquareBean && id.equals(((ExchangeEntity.DataBean.SquareBean) o).getPosts_id()));
        }
    }

    @Test
    public void deleteOwnCommentButNotAnothers() {
        TestSupport.login("1");
        // The added comment belongs to user 1 on topic 8, whose other comments are by other users.
        String mine = ExchangeFixtures.newComment("8", "1", "我自己的评论");
        try {
            ExchangeListDetailActivity a = open("8", "2");
            ListView comments = (ListView) a.findViewById(R.id.lv_comment);
            int count = comments.getAdapter().getCount();

            // another's comment: a long press offers nothing
            int others = TestSupport.position(comments, o -> !"1".equals(((ExchangeListDetailEntity.DataBean.CommentBean) o).getUser_id()));
            // The listener is called directly with the shown row, so the view, position and id
            // agree the way they would for a real long press.
            comments.getOnItemLongClickListener().onItemLongClick(comments, ExchangeFixtures.shownRow(comments, others), others, others);
            // No popup is built for a comment by someone else, so the field stays null.
            assertNull(a.delPopupWindow);

            int pos = commentPosition(comments, mine);
            comments.getOnItemLongClickListener().onItemLongClick(comments, ExchangeFixtures.shownRow(comments, pos), pos, pos);
            PopupWindow popup = a.delPopupWindow;
            assertNotNull(popup);
            assertTrue(popup.isShowing());
            // Confirming in the popup sends the delete. After settle the list has one comment
            // fewer and the store no longer has the row.
            popup.getContentView().findViewById(R.id.deletePhotoBtn).performClick();
            TestSupport.settle();
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
            assertEquals(count - 1, comments.getAdapter().getCount());
            assertNull(TestSupport.store().find("forum_comments", "comment_id", mine));
        } finally {
            // Removal here covers a test that fails before its delete goes through; after a
            // successful delete the row is already gone.
            TestSupport.store().remove("forum_comments", "comment_id", mine);
        }
    }
}
