/*
 * Drives SessionActivity under Robolectric against the test server, checking a session's title and
 * count, its paged goods grid, its sort menu, and the taps that open a goods detail. Each test
 * builds the activity through open, which passes the cateId and sessionName extras and then
 * settles, so the first page is already in place. Paging is driven by calling onFooterRefresh and
 * onHeaderRefresh directly with mainFresh, each followed by settle. Results are read from adapter
 * and mTotalList.
 */
package com.oblenia.sojournorient.home.deal;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.deal.entity.SessionEntity;
import com.oblenia.sojournorient.home.deal.view.HeaderGridView;
import com.oblenia.sojournorient.widget.banner.ConvenientBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A session's goods — banner, count, paging by pulling up and down, sorting, and opening a goods.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionActivityTest {

    static {
        // Runs once when the class loads, before any test builds an activity that sends requests.
        TestSupport.startServer();
    }

    /**
     * Builds the activity with the session extras and sets it up, then settles so the first page
     * request has been answered before the caller asserts.
     */
    private static SessionActivity open(String cateId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SessionActivity.class);
        intent.putExtra("cateId", cateId);
        intent.putExtra("sessionName", name);
        SessionActivity a = Robolectric.buildActivity(SessionActivity.class, intent).setup().get();
        TestSupport.settle();
        return a;
    }

    /**
     * Collects goods names in the order mTotalList holds them, so tests can check sorting and
     * paging by index.
     */
    private static List<String> names(SessionActivity a) {
        List<String> names = new ArrayList<>();
        for (SessionEntity.DataBean.GoodsListBean g : a.mTotalList) {
            names.add(g.getGoods_name());
        }
        return names;
    }

    @Test
    public void pagesThroughTheSessionByPullingUpAndDown() {
        // A fresh session of 12 goods. With pages of 10, as the count of 10 below shows, page 0
        // holds goods 1–10, page 1 holds goods 11–12 and page 2 holds nothing.
        String cateId = DealShopFixtures.newSession("山货", 12);
        SessionActivity a = open(cateId, "山货");
        assertEquals("山货", ((TextView) a.findViewById(R.id.Title)).getText().toString());
        // The product count shows the session total, 12, not the 10 loaded so far.
        assertEquals("12", ((TextView) a.findViewById(R.id.tv_product_num)).getText().toString());
        HeaderGridView grid = (HeaderGridView) a.findViewById(R.id.recycler_view);
        assertEquals(10, a.adapter.getCount());
        // The grid's own adapter holds numColumns more entries than the goods adapter, one row of
        // cells for the header.
        assertEquals(a.adapter.getCount(), grid.getAdapter().getCount() - grid.getNumColumns());
        // While the list route fails, a pull up must not move the page on. The next successful
        // pull up still gets page 1, which is why the count then reaches 12.
        TestSupport.whileFailing("api-cgi-shop/list", () -> {
            a.onFooterRefresh(a.mainFresh);               // pull up fails: page 1 is asked for again
            TestSupport.settle();
        });

        a.onFooterRefresh(a.mainFresh);                   // pull up: page 1
        TestSupport.settle();
        assertEquals(12, a.adapter.getCount());
        assertEquals("山货商品12", names(a).get(11));

        // Page 2 of 12 goods is empty, so a toast is shown and the count stays at 12 instead of
        // dropping.
        a.onFooterRefresh(a.mainFresh);                   // pull up: page 2 is empty
        TestSupport.settle();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(12, a.adapter.getCount());

        // Pull down restarts at page 0 and replaces the list, so the count falls back from 12 to
        // 10.
        a.onHeaderRefresh(a.mainFresh);                   // pull down: page 0 again
        TestSupport.settle();
        assertEquals(10, a.adapter.getCount());
        TestSupport.whileFailing("api-cgi-shop/list", () -> {
            a.onHeaderRefresh(a.mainFresh);               // pull down fails, then the grid is scrolled
            TestSupport.settle();
        });
        // Scrolls after the failed refresh and runs the main looper for a second. There is no
        // assertion; the test passes as long as nothing throws.
        grid.smoothScrollBy(500, 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void sortingReloadsTheFirstPageInThatOrder() {
        String cateId = DealShopFixtures.newSession("干货", 12);
        SessionActivity a = open(cateId, "干货");
        assertEquals("干货商品1", names(a).get(0));        // listing order

        // Tapping the sort bar opens destationPopupWindow, whose menu list holds four orders.
        a.findViewById(R.id.rl_select).performClick();
        ListView menu = (ListView) a.destationPopupWindow.getContentView().findViewById(R.id.lv_menu_session);
        assertEquals(4, menu.getAdapter().getCount());
        // Choosing an order reloads from page 0. The count is 10, not 20, so the sorted page
        // replaces the list instead of being appended.
        TestSupport.tapItem(menu, 1);                // 销量
        TestSupport.settle();
        assertEquals("销量", ((TextView) a.findViewById(R.id.tv_select)).getText().toString());
        assertEquals("干货商品12", names(a).get(0));       // best seller first
        assertEquals(10, a.adapter.getCount());

        a.findViewById(R.id.rl_select).performClick();
        menu = (ListView) a.destationPopupWindow.getContentView().findViewById(R.id.lv_menu_session);
        TestSupport.tapItem(menu, 0);                // 价格
        TestSupport.settle();
        assertEquals("干货商品1", names(a).get(0));        // cheapest first
        // A pull up after sorting by price fetches page 1 in the same order, so the last of the 12
        // goods lands at index 11.
        a.onFooterRefresh(a.mainFresh);
        TestSupport.settle();
        assertEquals("干货商品12", names(a).get(11));      // the next page keeps the order
    }

    @Test
    public void bannerAndGoodsOpenTheGoodsDetail() {
        // Session 11 comes from the seed data rather than a fixture, so its two banner pages and
        // the goods ids 202 and 205 are fixed by that seed.
        SessionActivity a = open("11", "地方特产");
        // The banner's first child is its ViewPager; clicking the pager's first page is how the
        // test taps the banner.
        ViewPager pager = (ViewPager) ((ConvenientBanner) a.findViewById(R.id.contentBanner)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        Intent banner = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("202", banner.getStringExtra("goodsId"));

        HeaderGridView grid = (HeaderGridView) a.findViewById(R.id.recycler_view);
        // Finds the grid position by goods name instead of fixing it, since the header cells shift
        // positions in the grid's adapter.
        int pos = TestSupport.position(grid, o -> "洱海野生菌菇".equals(((SessionEntity.DataBean.GoodsListBean) o).getGoods_name()));
        TestSupport.tapItem(grid, pos);
        assertEquals("205", shadowOf(a).getNextStartedActivity().getStringExtra("goodsId"));
    }
}
