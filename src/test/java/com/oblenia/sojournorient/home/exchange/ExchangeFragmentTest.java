/*
 * Drives the exchange tab inside a bare host activity against the stub server, and checks what the
 * tab shows and what it starts. show() builds the host, attaches an ExchangeFragment and waits for
 * its loads; every test starts from it, and close() tears the host down afterwards. Feed
 * assertions count only data rows, skipping list headers, and read started activities through
 * Robolectric's shadow. Tests that add posts to the shared store remove them again in finally
 * blocks, so the seeded data other tests count on stays the same.
 */
package com.oblenia.sojournorient.home.exchange;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.exchange.entity.ExchangeEntity;
import com.oblenia.sojournorient.home.login.LoginActivity;
import com.oblenia.sojournorient.widget.common.HorizontalListView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 交流 tab with its activity and club strips and the square feed (refresh, load more),
 * and its links: opening a topic from a strip or the feed, 找驴友, and the login gate of 我说.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeFragmentTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    /**
     * Kept in a field so close() can destroy the host after each test; a test that destroys it
     * itself sets it to null.
     */
    private ActivityController<Activity> host;
    private ExchangeFragment tab;

    /**
     * Uses a plain Activity as host and attaches the fragment with the framework FragmentManager.
     * commitNow makes the fragment's view exist before returning, and settle runs before
     * tab.getView(), so the strips and first feed page are in place when a test inspects the view.
     */
    private View show() {
        host = Robolectric.buildActivity(Activity.class).setup();
        tab = new ExchangeFragment();
        host.get().getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        TestSupport.settle();
        return tab.getView();
    }

    /**
     * The null check covers leavingWhileAnEmptyPageLoads, which has already destroyed the host and
     * cleared the field.
     */
    @After
    public void close() {
        if (host != null) {
            host.pause().stop().destroy();
        }
    }

    /**
     * The adapter count includes header views, so they are subtracted to count posts only; with
     * one header and ten posts, 11 - 1 = 10.
     */
    private static int rows(ListView feed) {
        return feed.getAdapter().getCount() - feed.getHeaderViewsCount();
    }

    /**
     * Data index i is shifted past the headers to reach the adapter position of the i-th post.
     */
    private static ExchangeEntity.DataBean.SquareBean row(ListView feed, int i) {
        return (ExchangeEntity.DataBean.SquareBean) feed.getItemAtPosition(i + feed.getHeaderViewsCount());
    }

    /**
     * Robolectric hands out each started intent once, so consecutive calls return consecutive
     * launches, not the same one again.
     */
    private Intent started() {
        return shadowOf(host.get()).getNextStartedActivity();
    }

    @Test
    public void browseTheTabWithItsStripsAndFeed() {
        View v = show();
        assertEquals("交流", ((TextView) v.findViewById(R.id.Title)).getText().toString());
        assertEquals("我说", ((TextView) v.findViewById(R.id.BtnCommit)).getText().toString());

        HorizontalListView activities = (HorizontalListView) v.findViewById(R.id.hlv_lvju_huodong);
        HorizontalListView clubs = (HorizontalListView) v.findViewById(R.id.hlv_lvjuyou);
        assertEquals(3, activities.getAdapter().getCount());
        assertEquals("三亚海边瑜伽", ((ExchangeEntity.DataBean.ActivityBean) activities.getAdapter().getItem(0)).getName());
        assertEquals(3, clubs.getAdapter().getCount());
        assertEquals("候鸟徒步队", ((ExchangeEntity.DataBean.ClubBean) clubs.getAdapter().getItem(0)).getName());

        ListView feed = (ListView) v.findViewById(R.id.recycler_view);
        // Ten rows is the size of the first page the tab loads.
        assertEquals(10, rows(feed));
        // the pinned notice comes first and shows its mark; then the newest post with its author and pictures
        View first = feed.getAdapter().getView(feed.getHeaderViewsCount(), null, feed);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_top).getVisibility());
        assertTrue(row(feed, 0).getName().startsWith("社区公告"));
        View second = feed.getAdapter().getView(feed.getHeaderViewsCount() + 1, null, feed);
        assertEquals(View.GONE, second.findViewById(R.id.tv_top).getVisibility());
        assertEquals("清风徐来", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("刚到大理第三天，每天早上在洱海边散步，空气太好了。", ((TextView) second.findViewById(R.id.tv_mood)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.ll_pic).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.iv_good_three).getVisibility());
    }

    @Test
    public void pullUpLoadsMoreAndPullDownRefreshes() {
        View v = show();
        ListView feed = (ListView) v.findViewById(R.id.recycler_view);
        int total = ExchangeFixtures.squarePosts().size();
        assertEquals(10, rows(feed));

        // The listener argument is unused by these calls, so null stands for the pull-to-refresh
        // view. One pull up must bring in every remaining square post, which holds because the
        // seeded total fits in two pages.
        tab.onFooterRefresh(null);                       // pull up: page 1
        TestSupport.settle();
        assertEquals(total, rows(feed));

        tab.onFooterRefresh(null);                       // pull up: nothing more
        TestSupport.settle();
        assertEquals(total, rows(feed));
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        // The new post is newest, so after a refresh it sits right below the pinned notice at data
        // index 1, and the first page still holds ten rows.
        String id = ExchangeFixtures.newPost("3", "刚发的新帖");
        try {
            tab.onHeaderRefresh(null);                   // pull down: page 0 again, newest first after the pinned one
            TestSupport.settle();
            assertEquals(10, rows(feed));
            assertEquals("刚发的新帖", row(feed, 1).getName());
        } finally {
            TestSupport.store().remove("forum_posts", "posts_id", id);
        }
    }

    @Test
    public void aFailedRefreshOrLoadMoreKeepsTheFeedAndItsPage() {
        ListView feed = (ListView) show().findViewById(R.id.recycler_view);
        // Both a refresh and a load-more fail while the index endpoint is failing; the feed must
        // keep its ten rows.
        TestSupport.whileFailing("api-cgi-forum/index", () -> {
            tab.onHeaderRefresh(null);
            tab.onFooterRefresh(null);
            TestSupport.settle();
        });
        assertEquals(10, rows(feed));
        // If the failed load-more had moved the page counter on, this call would ask for page 2
        // and the row count would not reach the full total.
        tab.onFooterRefresh(null);                       // page 1 again, not page 2
        TestSupport.settle();
        assertEquals(ExchangeFixtures.squarePosts().size(), rows(feed));
    }

    @Test
    public void leavingWhileAnEmptyPageLoads() {
        show();
        JsonObject empty = new JsonObject();
        empty.add("square", new JsonArray());
        // The empty page is answered only after the host is destroyed. The test has no assertions:
        // it passes as long as the late reply is handled without throwing.
        TestSupport.answeredAfter("api-cgi-forum/index", req -> StubServer.ok(empty), () -> {
            tab.onFooterRefresh(null);                   // answered only after the screen is gone
            host.pause().stop().destroy();
            // Cleared so close() does not tear the destroyed host down a second time.
            host = null;
        });
    }

    @Test
    public void stripsAndFeedOpenTheTopic() {
        View v = show();
        HorizontalListView activities = (HorizontalListView) v.findViewById(R.id.hlv_lvju_huodong);
        TestSupport.tapItem(activities, 0);
        Intent detail = started();
        assertEquals(ExchangeListDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A topic opened from a strip carries an empty userId, whereas one opened from the feed
        // carries its author's id.
        assertEquals("3", detail.getStringExtra("postId"));
        assertEquals("", detail.getStringExtra("userId"));

        TestSupport.tapItem((HorizontalListView) v.findViewById(R.id.hlv_lvjuyou), 1);
        assertEquals("5", started().getStringExtra("postId"));

        ListView feed = (ListView) v.findViewById(R.id.recycler_view);
        // Feed taps use adapter positions, so the header count is added; strip positions need no
        // offset.
        TestSupport.tapItem(feed, feed.getHeaderViewsCount() + 1);
        detail = started();
        assertEquals("8", detail.getStringExtra("postId"));
        assertEquals("2", detail.getStringExtra("userId"));
    }

    @Test
    public void findPartnersOpensTheChat() {
        View v = show();
        v.findViewById(R.id.tv_find_lvyou).performClick();
        assertEquals(FindTourActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void postingATopicNeedsLogin() {
        View v = show();
        v.findViewById(R.id.BtnCommit).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        // Signing in as user 1 changes what the same button starts; nothing else on the screen is
        // touched between the two clicks.
        TestSupport.login("1");
        v.findViewById(R.id.BtnCommit).performClick();
        assertEquals(ExchangeCommentActivity.class.getName(), started().getComponent().getClassName());
    }
}
