/*
 * Robolectric tests that drive the booking tab of a freshly built HomeActivity against a test
 * server started once for the class. Each test opens the tab through openBookTab, which also
 * stores the activity in the home field that started() reads launched Intents from. The tests tap
 * views, call the fragment's pull refresh methods directly, and then check list rows net of header
 * views, the latest toast, popup visibility and Intent extras. Titles, ids, counts and day offsets
 * in the assertions come from the data the server is seeded with.
 */
package com.oblenia.sojournorient.home.book;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.HomeActivity;
import com.oblenia.sojournorient.home.book.entity.AreaHouseEntity;
import com.oblenia.sojournorient.home.book.entity.AreaHouseSecondEntity;
import com.oblenia.sojournorient.home.book.entity.HouseStyleEntity;
import com.oblenia.sojournorient.home.book.entity.IndexEntity;
import com.oblenia.sojournorient.widget.banner.ConvenientBanner;
import com.oblenia.sojournorient.widget.calender.CalendarPickerView;
import com.oblenia.sojournorient.widget.common.XGridView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 订房 tab: banner and list with paging, opening a banner or a list item, destination (list
 * and keyword), dates and house type, then search (and its validation toasts).
 */
@RunWith(RobolectricTestRunner.class)
public class BookFragmentTest {

    /**
     * Runs once before any test here, so every test reads the same seeded data and sees what
     * earlier tests added.
     */
    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    /**
     * Set by openBookTab and read by started() and the view lookups, so a test has to open the tab
     * before using either.
     */
    private HomeActivity home;

    /**
     * Builds and sets up a new activity, settles, and casts whatever sits in fragment_container to
     * BookFragment, so the booking tab has to be the one shown first.
     */
    private BookFragment openBookTab() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.settle();
        return (BookFragment) home.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Subtracts the header views from the adapter's count, so a list with one header and five
     * adapter entries gives 4.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /**
     * Turns a data index into a list position by skipping the headers, so item(list, 0) is the
     * first entry after them.
     */
    private static IndexEntity.DataEntity.ShopListEntity item(ListView list, int i) {
        return (IndexEntity.DataEntity.ShopListEntity) list.getItemAtPosition(i + list.getHeaderViewsCount());
    }

    /**
     * Takes the next Intent the activity started, or null if none was, and consumes it, so each
     * tap is followed by exactly one call.
     */
    private Intent started() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void browsesBannerAndListPageByPage() {
        BookFragment book = openBookTab();
        // The banner's first child is used as its pager; three banners are seeded.
        ViewPager pager = (ViewPager) ((ConvenientBanner) home.findViewById(R.id.contentBanner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());

        ListView list = (ListView) home.findViewById(R.id.recycler_view);
        assertEquals(4, rows(list));
        assertEquals("洱海景两室", item(list, 0).getTitle());
        // Checks that the bound row view shows the same title as the data item, not only that the
        // item is there.
        TextView title = (TextView) TestSupport.row(list, list.getHeaderViewsCount()).findViewById(R.id.tv_title);
        assertEquals("洱海景两室", title.getText().toString());

        // a failed page is asked for again on the next pull
        TestSupport.whileFailing("api-cgi-index/index", () -> {
            // The index endpoint fails during this pull; the counts that follow show the failed
            // page was not added and is asked for again.
            book.onFooterRefresh(null);
            TestSupport.settle();
        });
        // Rows grow from 4 to 8 and then to 10; a further pull keeps 10 and toasts that there is
        // no more data.
        book.onFooterRefresh(null);
        TestSupport.settle();
        assertEquals(8, rows(list));
        assertEquals("海景一室", item(list, 4).getTitle());
        book.onFooterRefresh(null);
        TestSupport.settle();
        assertEquals(10, rows(list));
        book.onFooterRefresh(null);
        TestSupport.settle();
        assertEquals(10, rows(list));
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        // pull down: back to the first page; the list is told at once that its rows went
        book.onHeaderRefresh(null);
        // Checked before settling: the ListView's count has to match its adapter as soon as the
        // refresh starts.
        assertEquals(list.getAdapter().getCount(), list.getCount());
        TestSupport.settle();
        assertEquals(4, rows(list));

        // the last, empty page comes back after the tab has been left
        book.onFooterRefresh(null);
        TestSupport.settle();
        book.onFooterRefresh(null);
        TestSupport.settle();
        book.onFooterRefresh(null);
        // The fragment is removed before the reply to the last pull is settled, so that reply
        // arrives after the tab is gone; the test passes as long as nothing throws.
        home.getFragmentManager().beginTransaction().remove(book).commitNow();
        TestSupport.settle();
    }

    @Test
    public void destinationAndHouseTypeLoadAgainAfterAFailure() {
        // The two failures are nested so both the area and the house type loads fail while the tab
        // opens.
        TestSupport.whileFailing("api-cgi-product/areahouse", () ->
                TestSupport.whileFailing("api-cgi-product/housetype", this::openBookTab));
        assertEquals("加载失败，请重试", ShadowToast.getTextOfLatestToast());
        BookFragment book = (BookFragment) home.getFragmentManager().findFragmentById(R.id.fragment_container);
        // Each control is tapped once while its data is missing and again after settling; only the
        // second taps are asserted to show a popup.
        home.findViewById(R.id.ll_destation).performClick();
        home.findViewById(R.id.ll_house_style).performClick();
        TestSupport.settle();
        home.findViewById(R.id.ll_destation).performClick();
        assertTrue(book.destationPopupWindow.isShowing());
        // Closed first so that the house type popup is checked on its own.
        book.destationPopupWindow.dismiss();
        home.findViewById(R.id.ll_house_style).performClick();
        assertTrue(book.houseStylePopupWindow.isShowing());
    }

    @Test
    public void bannerAndListItemsOpenTheirScreens() {
        openBookTab();
        ViewPager pager = (ViewPager) ((ConvenientBanner) home.findViewById(R.id.contentBanner)).getChildAt(0);
        // a news banner: its page and title only
        ((android.view.View) pager.getAdapter().instantiateItem(pager, 0)).performClick();
        Intent news = started();
        assertEquals(BannerDetailActivity.class.getName(), news.getComponent().getClassName());
        assertTrue(news.getStringExtra("url").endsWith("book-page?name=erhai"));
        assertEquals("洱海旅居攻略", news.getStringExtra("title"));
        // A news banner carries no areaId, unlike the activity banner below.
        assertNull(news.getStringExtra("areaId"));
        // an activity banner: also its house, phone and dates
        ((android.view.View) pager.getAdapter().instantiateItem(pager, 1)).performClick();
        Intent activity = started();
        assertEquals("101", activity.getStringExtra("areaId"));
        assertEquals("0872-2345678", activity.getStringExtra("tel"));
        // The activity banner's start day is seven days from today.
        assertEquals(BookFixtures.day(7), activity.getStringExtra("startDay"));
        // a banner without a page does nothing
        ((android.view.View) pager.getAdapter().instantiateItem(pager, 2)).performClick();
        // The third banner has no page, so no Intent is started.
        assertNull(started());

        ListView list = (ListView) home.findViewById(R.id.recycler_view);
        int header = list.getHeaderViewsCount();
        // Positions are offset by the header count; each of the four seeded items opens a
        // different screen.
        TestSupport.tapItem(list, header);
        Intent room = started();
        assertEquals(RoomDetailActivity.class.getName(), room.getComponent().getClassName());
        // The room item passes its room id and its own days, 3 and 5 days out.
        assertEquals("311", room.getStringExtra("roomId"));
        assertEquals(BookFixtures.day(3), room.getStringExtra("start_day"));
        assertEquals(BookFixtures.day(5), room.getStringExtra("end_day"));

        TestSupport.tapItem(list, header + 1);
        // The second item opens the community screen for area 102.
        Intent area = started();
        assertEquals(CommunityDetailActivity.class.getName(), area.getComponent().getClassName());
        assertEquals("102", area.getStringExtra("areaId"));

        TestSupport.tapItem(list, header + 2);
        Intent web = started();
        assertEquals(BannerDetailActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("book-page?name=ride"));
        // A web item that belongs to an area passes that area's id along with its page.
        assertEquals("101", web.getStringExtra("areaId"));

        TestSupport.tapItem(list, header + 3);
        Intent page = started();
        assertEquals("旅居茶话会", page.getStringExtra("title"));
        // A page item with no area leaves areaId unset.
        assertNull(page.getStringExtra("areaId"));
    }

    @Test
    public void searchNeedsDestinationDatesAndHouseType() {
        BookFragment book = openBookTab();
        home.findViewById(R.id.ll_search).performClick();
        // With nothing chosen, search toasts about the destination first; each later step clears
        // one more check.
        assertEquals("请选择旅居目的地", ShadowToast.getTextOfLatestToast());

        // destination from the list of areas
        home.findViewById(R.id.ll_destation).performClick();
        assertTrue(book.destationPopupWindow.isShowing());
        ListView areas = (ListView) book.destationPopupWindow.getContentView().findViewById(R.id.lv_select_destation);
        assertEquals("云南", ((AreaHouseEntity.DataBean) areas.getAdapter().getItem(0)).getArea_name());
        // The house grid inside the first area row; its second cell is the 丽江 house chosen below.
        XGridView houses = (XGridView) TestSupport.row(areas, 0).findViewById(R.id.gv_community);
        TestSupport.row(houses, 1).findViewById(R.id.tv_content).performClick();
        assertFalse(book.destationPopupWindow.isShowing());
        assertEquals("丽江玉龙雪山旅居地", ((TextView) home.findViewById(R.id.tv_destation)).getText().toString());

        home.findViewById(R.id.ll_search).performClick();
        assertEquals("请选择旅居时间", ShadowToast.getTextOfLatestToast());

        // dates: from the 4th to the 7th day from now is four nights
        home.findViewById(R.id.ll_time).performClick();
        CalendarPickerView calendar = (CalendarPickerView) book.calenderPopupWindow.getContentView().findViewById(R.id.calendar_view);
        // Days 4 and 7 are tapped as a range, both ends counted: 4, 5, 6 and 7 give the 4 nights
        // in the label.
        BookFixtures.pickDates(calendar, 4, 7);
        book.calenderPopupWindow.getContentView().findViewById(R.id.BtnCommit).performClick();
        assertFalse(book.calenderPopupWindow.isShowing());
        // substring(5) drops "yyyy-" from day(4), so the label starts with its MM-dd.
        assertEquals(BookFixtures.day(4).substring(5) + "住4晚", ((TextView) home.findViewById(R.id.tv_time)).getText().toString());

        home.findViewById(R.id.ll_search).performClick();
        assertEquals("请选择房型", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.ll_house_style).performClick();
        ListView types = (ListView) book.houseStylePopupWindow.getContentView().findViewById(R.id.lv_select_housestyle);
        // The row is found by its name, not by position, and its house type later goes out as "2".
        TestSupport.tapItem(types, TestSupport.position(types, o -> "两室".equals(((HouseStyleEntity.DataBean) o).getName())));
        assertEquals("两室", ((TextView) home.findViewById(R.id.tv_house_style)).getText().toString());

        home.findViewById(R.id.ll_search).performClick();
        // A full search opens the community screen with the chosen area, both days and the house
        // type.
        Intent search = started();
        assertEquals(CommunityDetailActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("丽江玉龙雪山旅居地", search.getStringExtra("areaName"));
        assertEquals("102", search.getStringExtra("areaId"));
        assertEquals(BookFixtures.day(4), search.getStringExtra("startDay"));
        assertEquals(BookFixtures.day(7), search.getStringExtra("endDay"));
        assertEquals("2", search.getStringExtra("houseType"));
    }

    @Test
    public void destinationByKeyword() {
        BookFragment book = openBookTab();
        home.findViewById(R.id.ll_destation).performClick();
        EditText input = (EditText) book.destationPopupWindow.getContentView().findViewById(R.id.et_input_destation);
        input.setText("三亚");
        // The keyword results come in only after settling.
        TestSupport.settle();
        ListView results = (ListView) book.destationPopupWindow.getContentView().findViewById(R.id.lv_select_destation);
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("三亚亚龙湾旅居社区", ((AreaHouseSecondEntity.DataBean.ListBean) results.getAdapter().getItem(0)).getName());
        TestSupport.tapItem(results, 0);
        assertFalse(book.destationPopupWindow.isShowing());
        assertEquals("三亚亚龙湾旅居社区", ((TextView) home.findViewById(R.id.tv_destation)).getText().toString());

        // opening the date popup afterwards leaves the keyword search working
        home.findViewById(R.id.ll_time).performClick();
        // The date popup is opened and dismissed before the keyword search is used a second time.
        book.calenderPopupWindow.dismiss();
        home.findViewById(R.id.ll_destation).performClick();
        // The input and the list are looked up again from the popup's current content view.
        input = (EditText) book.destationPopupWindow.getContentView().findViewById(R.id.et_input_destation);
        input.setText("云南");
        TestSupport.settle();
        results = (ListView) book.destationPopupWindow.getContentView().findViewById(R.id.lv_select_destation);
        // "云南" matches two entries.
        assertEquals(2, results.getAdapter().getCount());
    }
}
