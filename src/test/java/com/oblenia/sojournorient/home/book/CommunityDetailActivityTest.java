/*
 * Drives the community search results screen under Robolectric against a test server that starts
 * once per class. Most tests check which room ids the result grid shows as the price order, house
 * type, floor, building, orientation and dates change. Each test opens the screen through open(),
 * which stores the activity in a field that grid(), text(), pickInPopup() and tapStrip() then
 * read. So open() must run first, and a second open() in the same test replaces what those helpers
 * see. Later tests cover room groups that span several rooms, booking one group as a single order,
 * and calling the house.
 */
package com.oblenia.sojournorient.home.book;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.book.entity.RoomSearchResultEntity;
import com.oblenia.sojournorient.widget.calender.CalendarPickerView;
import com.oblenia.sojournorient.widget.common.HorizontalListView;
import com.oblenia.sojournorient.widget.common.XGridView;
import com.oblenia.sojournorient.widget.common.XListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The community results of a search, refining them (dates, price order, house type,
 * floor, building number, orientation), opening a room of the grid or of a room group, booking a room group, calling
 * the house and reaching its address on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityDetailActivityTest {

    /**
     * Runs once before any test in the class, so the server is up before the first screen is
     * created and asks it for data.
     */
    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    /**
     * Set by open() and read by every helper below; each new call to open() in a test replaces it.
     */
    private CommunityDetailActivity activity;

    /**
     * Builds the launch intent the screen reads: an empty area name, the house id, the first and
     * last day of the stay as fixture day strings, and a house type filter. A type of "2" starts
     * the screen on the two-room filter, as the first test's label check shows.
     */
    private CommunityDetailActivity open(String areaId, int start, int end, String houseType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityDetailActivity.class);
        intent.putExtra("areaName", "");
        intent.putExtra("areaId", areaId);
        intent.putExtra("startDay", BookFixtures.day(start));
        intent.putExtra("endDay", BookFixtures.day(end));
        intent.putExtra("houseType", houseType);
        // setup() takes the activity through its create, start and resume steps before it is
        // stored and handed back.
        activity = Robolectric.buildActivity(CommunityDetailActivity.class, intent).setup().get();
        TestSupport.settle();
        return activity;
    }

    /** Room ids of the result grid, in order. */
    private List<String> grid() {
        // Returns an empty list, not an error, when the first result panel is hidden, so a search
        // with no single-room match reads as no ids. Each grid item is cast to the room entity, so
        // a change of adapter item type breaks this helper.
        List<String> ids = new ArrayList<>();
        if (activity.findViewById(R.id.rl_result_one).getVisibility() != View.VISIBLE) {
            return ids;
        }
        XGridView grid = (XGridView) activity.findViewById(R.id.gv_search_result_one);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            ids.add(((RoomSearchResultEntity.DataBean.RoomListBean) grid.getAdapter().getItem(i)).getRoom_id());
        }
        return ids;
    }

    /**
     * Reads the list from the most recently shown popup, taps the position whose label equals
     * text, then settles. The popup must already be open, so callers click the filter row first.
     */
    private void pickInPopup(int listId, String text) {
        ListView list = (ListView) TestSupport.latestPopup().getContentView().findViewById(listId);
        TestSupport.tapItem(list, TestSupport.position(list, o -> text.equals(label(o))));
        TestSupport.settle();
    }

    /**
     * House-type lists hold entity objects and show their name, while the other popup lists hold
     * plain strings; any other item type fails the String cast.
     */
    private static String label(Object o) {
        return o instanceof RoomSearchResultEntity.DataBean.SelectBean.SelectHouseTypeBean
                ? ((RoomSearchResultEntity.DataBean.SelectBean.SelectHouseTypeBean) o).getName() : (String) o;
    }

    /**
     * Same lookup on a horizontal strip that belongs to the screen itself. Items match by plain
     * equality with the text, so strip items must be strings.
     */
    private void tapStrip(int stripId, String text) {
        HorizontalListView strip = (HorizontalListView) activity.findViewById(stripId);
        TestSupport.tapItem(strip, TestSupport.position(strip, o -> text.equals(o)));
        TestSupport.settle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheHouseAndTheRoomsFreeForTheStay() {
        open("101", 50, 52, "2");
        assertEquals("大理洱海旅居社区", text(R.id.Title));
        // The date label cuts the first five characters off each day string and joins the two with
        // a dash.
        assertEquals(BookFixtures.day(50).substring(5) + "-" + BookFixtures.day(52).substring(5), text(R.id.tv_date));
        assertEquals("两室", text(R.id.tv_huxing));
        // two-room flats, cheapest first
        assertEquals(List.of("311", "313"), grid());
        XGridView grid = (XGridView) activity.findViewById(R.id.gv_search_result_one);
        // Row 0 is room 311, the first id in the grid, so its price label shows that room's price,
        // 600.
        View cell = TestSupport.row(grid, 0);
        assertEquals("600", ((TextView) cell.findViewById(R.id.tv_room_price)).getText().toString());

        // A room of the grid opens with its own dates
        TestSupport.tapItem(grid, 1);
        // getNextStartedActivity removes the intent it returns, so each later call sees only what
        // was started after the previous one.
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoomDetailActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("313", room.getStringExtra("roomId"));
        assertEquals(BookFixtures.day(50), room.getStringExtra("start_day"));
        assertEquals(BookFixtures.day(52), room.getStringExtra("end_day"));

        // the map button opens the house's place
        activity.findViewById(R.id.BtnCommit).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressDetailActivity.class.getName(), map.getComponent().getClassName());
        // The coordinates arrive as strings with six decimal places, under the keys lan and lon.
        assertEquals("25.694000", map.getStringExtra("lan"));
        assertEquals("100.164000", map.getStringExtra("lon"));
    }

    @Test
    public void refinesByPriceOrderHouseTypeFloorAndBuildingNumber() {
        open("101", 50, 52, "2");
        activity.findViewById(R.id.rl_price).performClick();
        // The price order popup reuses the floor popup's list id, so pickInPopup finds it under
        // lv_select_housefloor. Descending order turns 311, 313 into 313, 311.
        pickInPopup(R.id.lv_select_housefloor, "由高到低");
        assertEquals("由高到低", text(R.id.tv_price));
        assertEquals(List.of("313", "311"), grid());

        activity.findViewById(R.id.rl_huxing).performClick();
        pickInPopup(R.id.lv_select_housestyle, "一室");
        assertEquals("一室", text(R.id.tv_huxing));
        // The one-room type replaces the two-room filter. The descending order is still in force:
        // in the final ascending list 315 comes before 312, so here 312 comes first.
        assertEquals(List.of("312", "315"), grid());

        activity.findViewById(R.id.rl_floor).performClick();
        pickInPopup(R.id.lv_select_housefloor, "5");
        // The floor label appends 层 to the picked number, and of the two one-room flats only 312
        // is on floor 5.
        assertEquals("5层", text(R.id.tv_floor));
        assertEquals(List.of("312"), grid());

        tapStrip(R.id.hl_build_number, "2号楼");
        // Building 2 leaves no room, so the third panel shows and grid() returns empty because the
        // first panel is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_result_three).getVisibility());
        assertEquals(List.of(), grid());

        // the first choices mean any
        tapStrip(R.id.hl_build_number, "全部");
        activity.findViewById(R.id.rl_floor).performClick();
        pickInPopup(R.id.lv_select_housefloor, "不限");
        activity.findViewById(R.id.rl_huxing).performClick();
        pickInPopup(R.id.lv_select_housestyle, "户型不限");
        activity.findViewById(R.id.rl_price).performClick();
        pickInPopup(R.id.lv_select_housefloor, "由低到高");
        // With every filter back on its first choice and the order ascending, the five rooms 315,
        // 312, 311, 313 and 314 come back in rising price.
        assertEquals(List.of("315", "312", "311", "313", "314"), grid());
    }

    @Test
    public void refinesByOrientationAndDates() {
        // An empty house type leaves the type open. With type "2" this house gave only two rooms,
        // yet here the south strip alone yields three.
        open("101", 50, 52, "");
        tapStrip(R.id.hl_build_forward, "东");
        assertEquals(List.of("314"), grid());
        tapStrip(R.id.hl_build_forward, "南");
        assertEquals(3, grid().size());

        // nights the seeded paid order holds (room 1003, days 20-21) and the closed nights of room 1005 (10-12)
        activity.findViewById(R.id.rl_date).performClick();
        CalendarPickerView calendar = (CalendarPickerView) TestSupport.latestPopup().getContentView().findViewById(R.id.calendar_view);
        BookFixtures.pickDates(calendar, 11, 21);
        // The new range takes effect only when the popup's commit button is pressed; settle
        // follows so the grid is read after the new search.
        TestSupport.latestPopup().getContentView().findViewById(R.id.BtnCommit).performClick();
        TestSupport.settle();
        assertEquals(BookFixtures.day(11).substring(5) + "-" + BookFixtures.day(21).substring(5), text(R.id.tv_date));
        // Of the rooms the south filter kept, only 311 is free for days 11 to 21.
        assertEquals(List.of("311"), grid());
    }

    @Test
    public void roomGroupsOpenEachRoomWithItsOwnDates() {
        // no single room of the 丽江 house is free from day 4 to day 9: three rooms one after the other are
        open("102", 4, 9, "2");
        // A stay that no single room covers falls to the second panel, which lists room groups;
        // here there is one group of three rooms.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_result_two).getVisibility());
        XListView groups = (XListView) activity.findViewById(R.id.lv_search_result_two);
        assertEquals(1, groups.getAdapter().getCount());
        View row = TestSupport.row(groups, 0);
        // Each part of the group starts the room detail with that room's own slice of the stay:
        // 321 for days 4-5, 322 for 6-7, 323 for 8-9. The first part's intent also carries the
        // pinfang flag set to true.
        row.findViewById(R.id.ll_room_detail_one).performClick();
        Intent one = shadowOf(activity).getNextStartedActivity();
        assertEquals("321", one.getStringExtra("roomId"));
        assertTrue(one.getBooleanExtra("pinfang", false));
        assertEquals(BookFixtures.day(4), one.getStringExtra("start_day"));
        assertEquals(BookFixtures.day(5), one.getStringExtra("end_day"));
        row.findViewById(R.id.ll_room_detail_two).performClick();
        Intent two = shadowOf(activity).getNextStartedActivity();
        assertEquals("322", two.getStringExtra("roomId"));
        assertEquals(BookFixtures.day(6), two.getStringExtra("start_day"));
        assertEquals(BookFixtures.day(7), two.getStringExtra("end_day"));
        row.findViewById(R.id.ll_room_detail_three).performClick();
        Intent three = shadowOf(activity).getNextStartedActivity();
        assertEquals("323", three.getStringExtra("roomId"));
        assertEquals(BookFixtures.day(8), three.getStringExtra("start_day"));
        assertEquals(BookFixtures.day(9), three.getStringExtra("end_day"));

        // two rooms
        open("102", 4, 7, "2");
        // Shortening the stay to days 4-7 gives a two-room group whose second part is 322 from day
        // 6. Its time label cuts each day string like the date label, joins them with 至 and counts
        // days 6 to 7 as 共2晚.
        row = TestSupport.row((XListView) activity.findViewById(R.id.lv_search_result_two), 0);
        assertEquals(BookFixtures.day(6).substring(5) + "至" + BookFixtures.day(7).substring(5) + " 共2晚",
                ((TextView) row.findViewById(R.id.tv_two_time)).getText().toString());
        row.findViewById(R.id.ll_room_detail_two).performClick();
        Intent second = shadowOf(activity).getNextStartedActivity();
        assertEquals("322", second.getStringExtra("roomId"));
        assertEquals(BookFixtures.day(6), second.getStringExtra("start_day"));
    }

    @Test
    public void booksARoomGroupInOneOrder() {
        // The user starts with a balance of 5000. The first room closes after day 3 and the second
        // opens on day 4, so a stay of days 2 to 5 can only be offered as a two-room group.
        String user = BookFixtures.newUser(5000);
        TestSupport.login(user);
        String house = BookFixtures.newHouse("拼房测试社区");
        String first = BookFixtures.newRoom(house, "前段两室", 100);
        String second = BookFixtures.newRoom(house, "后段两室", 150);
        TestSupport.store().find("book_rooms", "room_id", first).addProperty("open_to", BookFixtures.day(3));
        TestSupport.store().find("book_rooms", "room_id", second).addProperty("open_from", BookFixtures.day(4));

        open(house, 2, 5, "2");
        View row = TestSupport.row((XListView) activity.findViewById(R.id.lv_search_result_two), 0);
        // While order creation fails, the arrow click ends in the failure toast; the second click
        // then succeeds, so a group booking can be retried.
        TestSupport.whileFailing("api-cgi-order/create", () -> {
            row.findViewById(R.id.rl_arrow_jump).performClick();
            TestSupport.settle();
        });
        assertEquals("创建订单失败", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.rl_arrow_jump).performClick();
        TestSupport.settle();
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        JsonObject order = BookFixtures.order(confirm.getStringExtra("orderId"));
        assertEquals(user, order.get("user_id").getAsString());
        // The group is booked as one order of type 2 holding both rooms, and its total of 2 × 100
        // + 2 × 150 = 500 is checked below.
        assertEquals("2", order.get("type").getAsString());
        assertEquals(2, order.getAsJsonArray("rooms").size());
        // two nights in each room
        assertEquals(2 * 100 + 2 * 150, order.get("order_total_price").getAsInt());

        // the rooms are now held: the same search finds nothing
        open(house, 2, 5, "2");
        // The nights are now held by the new order, so the third panel, which shows when nothing
        // is found, is the one visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_result_three).getVisibility());
    }

    @Test
    public void callsTheHouse() {
        open("201", 60, 61, "");
        // pull up to the second page
        activity.pullToNextLayout.setCurrentItem(1);
        // The contact row only opens a dialog showing the number; the ACTION_CALL intent with a
        // tel: URI starts after the dialog's confirm button.
        activity.findViewById(R.id.tv_connect_room_manager).performClick();
        assertTrue(BookFixtures.dialogText().contains("0898-8876543"));
        TestSupport.clickInLatestDialog("确定");
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:0898-8876543"), call.getData());

        // the address found for the house's place opens the map
        TestSupport.settle();
        // The address label shows the place found for the house, and tapping it opens the map
        // screen.
        assertEquals("海南省三亚市吉阳区亚龙湾", text(R.id.tv_address));
        activity.findViewById(R.id.tv_address).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressDetailActivity.class.getName(), map.getComponent().getClassName());
    }
}
