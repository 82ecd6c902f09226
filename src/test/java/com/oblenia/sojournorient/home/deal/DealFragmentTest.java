/*
 * Opens HomeActivity under Robolectric, switches its bottom navigation to the second tab and
 * checks the DealFragment shown there. The checks cover the banner, the category bar and its popup
 * grid, the session rows, the activities each of these starts, the cart badge, and paging of the
 * session list. Every test goes through openDealTab, which builds a new HomeActivity and settles
 * after each step. Started activities are read from the Robolectric shadow in the order they were
 * started. The server and store are shared by all tests, so the paging test counts existing rows
 * before asserting.
 */
package com.oblenia.sojournorient.home.deal;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.HomeActivity;
import com.oblenia.sojournorient.home.deal.entity.DealEntity;
import com.oblenia.sojournorient.home.login.LoginActivity;
import com.oblenia.sojournorient.widget.banner.ConvenientBanner;
import com.oblenia.sojournorient.widget.common.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 交易 tab — banner, category bar, session rows, the routes out of them, and the cart badge.
 */
@RunWith(RobolectricTestRunner.class)
public class DealFragmentTest {

    static {
        TestSupport.startServer();
    }

    private static HomeActivity openDealTab() {
        // The first settle lets the home screen finish its own loading. After item 1 is selected,
        // the pending fragment transaction is executed and settled again, so the tab's view and
        // requests are done before the caller looks it up.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.settle();
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(1);
        home.getFragmentManager().executePendingTransactions();
        TestSupport.settle();
        return home;
    }

    private static String startedClass(Activity a) {
        // Takes the next started intent off the shadow's record, so each call uses up one; a test
        // that starts two activities reads them in order.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsBannerCategoriesAndSessionRows() {
        HomeActivity home = openDealTab();
        assertEquals("交易", ((TextView) home.findViewById(R.id.Title)).getText().toString());
        // ConvenientBanner holds its ViewPager as child 0, and the pager adapter's count of 3 is
        // the number of banner pages.
        ViewPager pager = (ViewPager) ((ConvenientBanner) home.findViewById(R.id.contentBanner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());

        HorizontalListView bar = (HorizontalListView) home.findViewById(R.id.hlv_category);
        assertEquals("全部", ((DealEntity.DataBean.CategoryBean) bar.getAdapter().getItem(0)).getCate_name());
        assertEquals("旅居币", ((DealEntity.DataBean.CategoryBean) bar.getAdapter().getItem(1)).getCate_name());

        ListView list = (ListView) home.findViewById(R.id.recycler_view);
        // TestSupport.position finds the row whose ListBean title is 地方特产, and TestSupport.row
        // gets its view. The test therefore does not depend on where that session sits in the
        // list.
        View specialties = TestSupport.row(list, TestSupport.position(list,
                o -> "地方特产".equals(((DealEntity.DataBean.ListBean) o).getTitle())));
        assertEquals("地方特产", ((TextView) specialties.findViewById(R.id.tv_session_name)).getText().toString());
        // the three best sellers of the session
        assertEquals("海南椰子糖", ((TextView) specialties.findViewById(R.id.tv_good_one_name)).getText().toString());
        assertEquals("¥25.00", ((TextView) specialties.findViewById(R.id.tv_good_one_price)).getText().toString());
        // ll_good_three being visible shows the row has a third goods item.
        assertEquals(View.VISIBLE, specialties.findViewById(R.id.ll_good_three).getVisibility());

        // The session link starts SessionActivity with this row's cateId and name. The first goods
        // cell starts GoodsDetailActivity with that goods' id.
        specialties.findViewById(R.id.rl_go_session).performClick();
        Intent session = shadowOf(home).getNextStartedActivity();
        assertEquals(SessionActivity.class.getName(), session.getComponent().getClassName());
        assertEquals("11", session.getStringExtra("cateId"));
        assertEquals("地方特产", session.getStringExtra("sessionName"));

        specialties.findViewById(R.id.ll_good_one).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("203", detail.getStringExtra("goodsId"));
    }

    @Test
    public void categoryBarAndPopupRouteToTheSessions() {
        HomeActivity home = openDealTab();
        HorizontalListView bar = (HorizontalListView) home.findViewById(R.id.hlv_category);
        TestSupport.tapItem(bar, 0);                 // 全部: stays
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        TestSupport.tapItem(bar, 1);                 // 旅居币
        assertEquals(SessionForCoinActivity.class.getName(), startedClass(home));
        // Item 2 opens the ordinary SessionActivity, unlike item 1, which opens the coin session
        // screen.
        TestSupport.tapItem(bar, 2);
        assertEquals(SessionActivity.class.getName(), startedClass(home));

        // rl_down opens the fragment's popup. Its field is read directly because the test shares
        // the fragment's package.
        home.findViewById(R.id.rl_down).performClick();
        DealFragment fragment = (DealFragment) home.getFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(fragment.destationPopupWindow.isShowing());
        GridView all = (GridView) fragment.destationPopupWindow.getContentView().findViewById(R.id.gv_menu_category);
        // Tapping 茶叶 in the grid starts a session with cateId 12 and closes the popup.
        TestSupport.tapItem(all, TestSupport.position(all,
                o -> "茶叶".equals(((DealEntity.DataBean.CategoryBean) o).getCate_name())));
        Intent tea = shadowOf(home).getNextStartedActivity();
        assertEquals("12", tea.getStringExtra("cateId"));
        assertTrue(!fragment.destationPopupWindow.isShowing());
    }

    @Test
    public void bannerOpensItsGoodsAndSearchOpensSearch() {
        HomeActivity home = openDealTab();
        ViewPager pager = (ViewPager) ((ConvenientBanner) home.findViewById(R.id.contentBanner)).getChildAt(0);
        // The first banner page opens the goods with id 201.
        pager.getChildAt(0).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("201", detail.getStringExtra("goodsId"));

        // On this tab BtnCancel is the search entry.
        home.findViewById(R.id.BtnCancel).performClick();
        assertEquals(SearchDealSecondActivity.class.getName(), startedClass(home));
    }

    @Test
    public void cartButtonNeedsALoginAndTheBadgeShowsTheUnitsInTheCart() {
        HomeActivity home = openDealTab();
        assertEquals(View.GONE, home.findViewById(R.id.red_buddle).getVisibility());   // "0" units for nobody
        // With no user, the cart button starts LoginActivity instead of the cart.
        home.findViewById(R.id.BtnCommit).performClick();
        assertEquals(LoginActivity.class.getName(), startedClass(home));

        // After newUser and two cart lines, the rebuilt tab shows the unit total, 2 + 1 = 3, not
        // the line count of 2. The cart button now opens ShoppingCarActivity.
        String user = ShopOrderFixtures.newUser(0, 0);
        ShopOrderFixtures.cartLine(user, "201", 2);
        ShopOrderFixtures.cartLine(user, "221", 1);
        home = openDealTab();
        TextView badge = (TextView) home.findViewById(R.id.red_buddle);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        home.findViewById(R.id.BtnCommit).performClick();
        assertEquals(ShoppingCarActivity.class.getName(), startedClass(home));
    }

    @Test
    public void pullUpAsksForTheNextPageAndPullDownReloads() {
        // the store lives as long as the JVM: make sure there is a second page of session rows, whatever ran before
        int rows = 0;
        // Counts the categories whose type is not "0". The while loop then adds sessions until
        // there are at least 11, so a page of 10 always leaves rows for a second page.
        for (com.google.gson.JsonElement c : TestSupport.store().table("deal_categories")) {
            if (!"0".equals(c.getAsJsonObject().get("type").getAsString())) {
                rows++;
            }
        }
        while (rows <= 10) {
            DealShopFixtures.newSession("分页专场" + rows, 1);
            rows++;
        }
        HomeActivity home = openDealTab();
        DealFragment tab = (DealFragment) home.getFragmentManager().findFragmentById(R.id.fragment_container);
        ListView list = (ListView) home.findViewById(R.id.recycler_view);
        // Header views are subtracted so the counts cover session rows only; the first load shows
        // 10.
        int headers = list.getHeaderViewsCount();
        assertEquals(10, list.getAdapter().getCount() - headers);
        // One pull-up runs inside TestSupport.whileFailing for the index route. The loop below
        // must still reach every row, so that pull-up must not stop later pages.
        TestSupport.whileFailing("api-cgi-shop/index", () -> {
            tab.onFooterRefresh(null);
            TestSupport.settle();
        });
        // Does at most ten more pull-ups, stopping once all rows are shown. With rows at 11, one
        // pull-up gives 11 and the loop ends.
        for (int i = 0; i < 10 && list.getAdapter().getCount() - headers < rows; i++) {
            tab.onFooterRefresh(null);
            TestSupport.settle();
        }
        assertEquals(rows, list.getAdapter().getCount() - headers);
        // A pull-up with nothing left shows the no-more-data toast and adds no rows.
        tab.onFooterRefresh(null);
        TestSupport.settle();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(rows, list.getAdapter().getCount() - headers);
        home.getFragmentManager().beginTransaction().detach(tab).commitNow();   // a new view, the same fragment
        home.getFragmentManager().beginTransaction().attach(tab).commitNow();
        TestSupport.settle();
        list = (ListView) home.findViewById(R.id.recycler_view);
        // The new view starts again from the first page of 10, and one pull-up then adds the next
        // page. With 11 rows that gives Math.min(11, 20) = 11; with 25 rows it gives 20.
        assertEquals(10, list.getAdapter().getCount() - headers);
        tab.onFooterRefresh(null);
        TestSupport.settle();
        assertEquals(Math.min(rows, 20), list.getAdapter().getCount() - headers);
        // Pull-down goes back to the first page only.
        tab.onHeaderRefresh(null);
        TestSupport.settle();
        assertEquals(10, list.getAdapter().getCount() - headers);
        TestSupport.whileFailing("api-cgi-shop/index", () -> {
            tab.onHeaderRefresh(null);                    // pull down fails, then the list is scrolled
            TestSupport.settle();
        });
        // No assertion follows: the test passes if scrolling and one second of main-looper time
        // after the failed pull-down throw nothing.
        list.smoothScrollBy(500, 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }
}
