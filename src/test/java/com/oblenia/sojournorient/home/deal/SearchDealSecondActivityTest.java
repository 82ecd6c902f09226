/*
 * Types a keyword into SearchDealSecondActivity, presses Enter, and checks the result grid as it
 * pages, re-sorts and opens a goods. search focuses the box, writes the text, sends Enter down and
 * up, then settles so the reply is in the adapter. Tests read the activity's adapter, mainFresh
 * and destationPopupWindow fields directly and call its refresh callbacks themselves. The sessions
 * from DealShopFixtures give 12 goods whose names hold the keyword. findsByDescriptionToo relies
 * on a goods already in the store that matches "白茶香薰" without holding it in its name.
 */
package com.oblenia.sojournorient.home.deal;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.deal.entity.SearchEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Searching goods with the keyboard's Enter key, paging and sorting the results, opening one.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchDealSecondActivityTest {

    static {
        TestSupport.startServer();
    }

    private static SearchDealSecondActivity open() {
        return Robolectric.buildActivity(SearchDealSecondActivity.class).setup().get();
    }

    private static void search(SearchDealSecondActivity a, String keyword) {
        EditText et = (EditText) a.findViewById(R.id.et_search);
        et.requestFocus();
        shadowOf(a).setCurrentFocus(et);                  // Robolectric's activity keeps its own record of the focus
        et.setText(keyword);
        // Both the down and up events are sent, so a listener acting on either action sees the
        // Enter.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        TestSupport.settle();
    }

    private static String first(SearchDealSecondActivity a) {
        return ((SearchEntity.DataBean) a.adapter.getItem(0)).getGoods_name();
    }

    @Test
    public void findsPagesAndSortsGoodsByKeyword() {
        DealShopFixtures.newSession("雪域奶品", 12);
        SearchDealSecondActivity a = open();
        search(a, "雪域奶品");
        assertEquals(View.VISIBLE, a.findViewById(R.id.gvSearch).getVisibility());
        // The first page holds 10 of the 12 results, in the default order that starts with goods
        // 1.
        assertEquals(10, a.adapter.getCount());
        assertEquals("雪域奶品商品1", first(a));

        // A footer pull loads the next page: 10 + 2 = 12.
        a.onFooterRefresh(a.mainFresh);
        TestSupport.settle();
        assertEquals(12, a.adapter.getCount());

        // The sort menu opens as a popup. Item 1 sorts by sales and reloads from the first page,
        // so there are 10 results again, led by goods 12 with the most sales.
        a.findViewById(R.id.ll_search).performClick();
        ListView menu = (ListView) a.destationPopupWindow.getContentView().findViewById(R.id.lv_menu_session);
        TestSupport.tapItem(menu, 1);                // 销量
        TestSupport.settle();
        assertEquals(10, a.adapter.getCount());
        assertEquals("雪域奶品商品12", first(a));

        GridView grid = (GridView) a.findViewById(R.id.gvSearch);
        // Tapping a grid item opens that goods' detail, passing its id as goodsId.
        TestSupport.tapItem(grid, 0);
        assertEquals(((SearchEntity.DataBean) a.adapter.getItem(0)).getGoods_id(),
                shadowOf(a).getNextStartedActivity().getStringExtra("goodsId"));
    }

    @Test
    public void anEmptyOrFailedPullStopsAndSkipsNoPage() {
        DealShopFixtures.newSession("高原果干", 12);
        SearchDealSecondActivity a = open();
        search(a, "高原果干");
        EditText et = (EditText) a.findViewById(R.id.et_search);
        et.setText("");
        // The scroll holds the footer open. A pull with an empty box resets the scroll to 0
        // without a request.
        a.mainFresh.scrollTo(0, 60);                      // held open by the pull
        a.onFooterRefresh(a.mainFresh);
        assertEquals(0, a.mainFresh.getScrollY());
        et.setText("高原果干");
        // whileFailing makes the search endpoint fail only inside the block. The next pull still
        // reaches 12, so the failed page was not counted as loaded.
        TestSupport.whileFailing("api-cgi-shop/search", () -> {
            a.onFooterRefresh(a.mainFresh);
            TestSupport.settle();
        });
        assertEquals("加载失败，请重试", ShadowToast.getTextOfLatestToast());
        a.onFooterRefresh(a.mainFresh);
        TestSupport.settle();
        assertEquals(12, a.adapter.getCount());
        et.setText("");
        // These last steps check that a header pull with an empty box, followed by a scroll, runs
        // through a second of the main looper.
        a.onHeaderRefresh(a.mainFresh);                   // pull down with the box emptied, then scroll
        ((GridView) a.findViewById(R.id.gvSearch)).smoothScrollBy(500, 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void findsByDescriptionToo() {
        SearchDealSecondActivity a = open();
        search(a, "白茶香薰");
        assertEquals(1, a.adapter.getCount());
        assertEquals("民宿同款香薰", first(a));
    }

    @Test
    public void anEmptyKeywordOrNoMatchSaysSo() {
        SearchDealSecondActivity a = open();
        // An empty keyword only gives a toast. A keyword with no match shows the nothing-found
        // view and hides the grid.
        search(a, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        search(a, "没有这种东西");
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_search_nothing).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.gvSearch).getVisibility());
    }
}
