/*
 * Plain JUnit tests that ask the test server's endpoints for search, order, pay, cancel and
 * occupant results and check the JSON replies, plus stored records read through BookFixtures. A
 * code of 0 means the request was accepted and any other code a refusal. The tests that change
 * orders or balances make their own user, house and rooms, while the search and cancel checks rest
 * on seeded ids and days. Every test uses the one server started for the class.
 */
package com.oblenia.sojournorient.home.book;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblenia.sojournorient.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * The rules the booking jobs rest on, asked of the server stand-in as the app asks: the search filters, an order's
 * price and nights, pay refusing a short balance (and unknown orders), cancel only of one's own unpaid order, and
 * occupants needing every field.
 */
public class BookRulesTest {

    /**
     * Started once for the class; the records each test adds stay in the store for the tests after
     * it.
     */
    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    /**
     * Form-encodes filter values such as "2号楼" as UTF-8 so they can go into a query string.
     */
    private static String q(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** Room ids found in the 大理 house for days 50-52 with these extra query parameters. */
    private static List<String> search(String extra) {
        // House area 101 for days 50 to 52, clear of the seeded held and closed days, so only the
        // extra filters change the result.
        JsonObject data = TestSupport.get("api-cgi-product/list?user_id=0&house_area_id=101&start_day=" + BookFixtures.day(50)
                + "&end_day=" + BookFixtures.day(52) + extra).getAsJsonObject("data");
        List<String> ids = new ArrayList<>();
        // Ids are kept in reply order, so the sort checks compare order as well as content.
        for (JsonElement e : data.getAsJsonArray("room_list")) {
            ids.add(e.getAsJsonObject().get("room_id").getAsString());
        }
        return ids;
    }

    @Test
    public void searchFilters() {
        // With no filter all five rooms come back in id order; price=asc and price=desc reorder
        // them.
        assertEquals(List.of("311", "312", "313", "314", "315"), search(""));
        assertEquals(List.of("315", "312", "311", "313", "314"), search("&price=asc"));
        assertEquals(List.of("314", "313", "311", "312", "315"), search("&price=desc"));
        assertEquals(List.of("312", "315"), search("&house_type=1"));
        assertEquals(List.of("311"), search("&house_floor=3"));
        // "不限" and "全部" filter nothing, so all five rooms still match.
        assertEquals(5, search("&house_floor=" + q("不限")).size());
        assertEquals(List.of("313", "314"), search("&house_num=" + q("2号楼")));
        assertEquals(5, search("&house_num=" + q("全部")).size());
        assertEquals(List.of("314"), search("&house_position=" + q("东")));
        // An empty house_type is ignored while the other two filters still apply.
        assertEquals(List.of("311", "315"), search("&house_type=&house_num=" + q("1号楼") + "&house_position=" + q("南")));

        // held nights (room 313 is paid for days 20-21) and closed nights (room 315, days 10-12) leave rooms out
        JsonObject held = TestSupport.get("api-cgi-product/list?house_area_id=101&start_day=" + BookFixtures.day(11)
                + "&end_day=" + BookFixtures.day(21)).getAsJsonObject("data");
        assertEquals(3, held.getAsJsonArray("room_list").size());
        assertEquals("1", held.get("flag").getAsString());

        // the choices come with "any" first
        JsonObject select = held.getAsJsonObject("select");
        assertEquals("不限", select.getAsJsonArray("select_house_floor").get(0).getAsString());
        assertEquals("全部", select.getAsJsonArray("select_house_num").get(0).getAsString());
        assertEquals("", select.getAsJsonArray("select_house_type").get(0).getAsJsonObject().get("house_type").getAsString());

        // nothing free at all
        JsonObject none = TestSupport.get("api-cgi-product/list?house_area_id=101&start_day=" + BookFixtures.day(50)
                + "&end_day=" + BookFixtures.day(52) + "&house_type=3&house_position=" + q("南")).getAsJsonObject("data");
        // When no room matches, flag is "3" rather than "1".
        assertEquals("3", none.get("flag").getAsString());
    }

    @Test
    public void orderPriceAndNights() {
        // Its own user, house and rooms, so no seeded or earlier order holds these days.
        String user = BookFixtures.newUser(0);
        String house = BookFixtures.newHouse("价格测试社区");
        String a = BookFixtures.newRoom(house, "甲", 100);
        String b = BookFixtures.newRoom(house, "乙", 150);

        // Days 3 to 5 count both ends: 3 nights at 100 make 300.
        JsonObject one = BookFixtures.order(BookFixtures.createOrder(user, a, 3, 5).getAsJsonObject("data").get("order_id").getAsString());
        assertEquals(3, one.getAsJsonArray("rooms").get(0).getAsJsonObject().get("day").getAsInt());
        assertEquals(300, one.get("order_total_price").getAsInt());

        // The same start and end day is one night, 100.
        JsonObject single = BookFixtures.order(BookFixtures.createOrder(user, a, 6, 6).getAsJsonObject("data").get("order_id").getAsString());
        assertEquals(100, single.get("order_total_price").getAsInt());

        // Room a for days 7 to 8 is 2 nights at 100, and room b for days 9 to 12 is 4 nights at
        // 150, 800 in all; a group order has type "2".
        JsonObject group = BookFixtures.order(BookFixtures.createGroupOrder(user, new String[]{a, b}, new int[][]{{7, 8}, {9, 12}}));
        assertEquals(2 * 100 + 4 * 150, group.get("order_total_price").getAsInt());
        assertEquals("2", group.get("type").getAsString());

        // the detail counts the same nights
        JsonObject detail = TestSupport.get("api-cgi-product/detail?room_id=" + b + "&start_day=" + BookFixtures.day(20)
                + "&end_day=" + BookFixtures.day(23) + "&many=0").getAsJsonObject("data");
        // Days 20 to 23 count as 4 nights here too, and the price comes back as a string.
        assertEquals("4", detail.get("day").getAsString());
        assertEquals("150", detail.get("price").getAsString());

        // held nights, reversed dates, past dates and no user are refused
        assertNotEquals(0, BookFixtures.createOrder(user, a, 4, 4).get("code").getAsInt());
        assertNotEquals(0, BookFixtures.createOrder(user, b, 30, 29).get("code").getAsInt());
        assertNotEquals(0, BookFixtures.createOrder(user, b, -2, 1).get("code").getAsInt());
        // User "0" stands for no user and is refused.
        assertNotEquals(0, BookFixtures.createOrder("0", b, 40, 41).get("code").getAsInt());
    }

    @Test
    public void payRefusesAShortBalanceAndUnknownOrders() {
        // 250 coins; the cheap order is 2 nights at 100, which is 200, and the dear one is 3
        // nights, which is 300.
        String user = BookFixtures.newUser(250);
        String person = BookFixtures.newPerson(user, "张三", "530102195805051234", "13912345678");
        String room = BookFixtures.newRoom(BookFixtures.newHouse("余额测试社区"), "两室", 100);
        String cheap = BookFixtures.createOrder(user, room, 3, 4).getAsJsonObject("data").get("order_id").getAsString();
        String dear = BookFixtures.createOrder(user, room, 5, 7).getAsJsonObject("data").get("order_id").getAsString();
        String pay = "api-cgi-order/pay?pay_type=1&user_id=" + user + "&people_ids=" + person + "&order_id=";

        JsonObject shortReply = TestSupport.get(pay + dear);
        assertNotEquals(0, shortReply.get("code").getAsInt());
        assertEquals("旅居币余额不足", shortReply.get("msg").getAsString());
        // A refused pay leaves both the balance and the order's status "1" unchanged.
        assertEquals(250, BookFixtures.coin(user));
        assertEquals("1", BookFixtures.order(dear).get("order_sta").getAsString());

        assertNotEquals(0, TestSupport.get(pay + "no-such-order").get("code").getAsInt());
        // someone else's occupant, or none, is refused
        String stranger = BookFixtures.newPerson(BookFixtures.newUser(0), "王五", "460201195512124567", "13700001111");
        // The occupant belongs to a different user, so paying with it is refused.
        assertNotEquals(0, TestSupport.get("api-cgi-order/pay?pay_type=1&user_id=" + user + "&people_ids=" + stranger + "&order_id=" + cheap).get("code").getAsInt());
        // An empty people_ids is refused as well.
        assertNotEquals(0, TestSupport.get("api-cgi-order/pay?pay_type=1&user_id=" + user + "&people_ids=&order_id=" + cheap).get("code").getAsInt());

        // Paying the 200 order leaves 250 - 200 = 50.
        assertEquals(0, TestSupport.get(pay + cheap).get("code").getAsInt());
        assertEquals(50, BookFixtures.coin(user));
        // once only
        assertNotEquals(0, TestSupport.get(pay + cheap).get("code").getAsInt());
        assertEquals(50, BookFixtures.coin(user));
    }

    @Test
    public void cancelOnlyOfOnesOwnUnpaidOrder() {
        // seeded: 802 is user 1's unpaid order, 801 user 1's paid one, 803 user 2's unpaid one
        assertNotEquals(0, TestSupport.get("api-cgi-order/cancel?user_id=1&order_id=803").get("code").getAsInt());
        // A refused cancel leaves the other user's order at status "1".
        assertEquals("1", BookFixtures.order("803").get("order_sta").getAsString());
        assertNotEquals(0, TestSupport.get("api-cgi-order/cancel?user_id=1&order_id=801").get("code").getAsInt());
        // The paid order stays at status "2".
        assertEquals("2", BookFixtures.order("801").get("order_sta").getAsString());

        String user = BookFixtures.newUser(0);
        String room = BookFixtures.newRoom(BookFixtures.newHouse("取消测试社区"), "两室", 100);
        String mine = BookFixtures.createOrder(user, room, 3, 4).getAsJsonObject("data").get("order_id").getAsString();
        assertEquals(0, TestSupport.get("api-cgi-order/cancel?user_id=" + user + "&order_id=" + mine).get("code").getAsInt());
        // A cancelled order ends at status "3".
        assertEquals("3", BookFixtures.order(mine).get("order_sta").getAsString());
        // Cancelling it a second time is refused.
        assertNotEquals(0, TestSupport.get("api-cgi-order/cancel?user_id=" + user + "&order_id=" + mine).get("code").getAsInt());
    }

    @Test
    public void occupantsNeedEveryFieldAndBelongToTheirUser() {
        String user = BookFixtures.newUser(0);
        // The mobile is left empty here and appended below, so the same request is tried first
        // incomplete and then complete.
        String add = "api-cgi-user/addpeople?user_id=" + user + "&CheckPeople%5Bpeople_name%5D=" + q("赵六")
                + "&CheckPeople%5Bidentity%5D=53010219620707123X&CheckPeople%5Bmobile%5D=";
        assertNotEquals(0, TestSupport.get(add).get("code").getAsInt());
        assertEquals(0, TestSupport.get(add + "13612345678").get("code").getAsInt());
        JsonArray mine = TestSupport.get("api-cgi-user/mypeoplelist?user_id=" + user).getAsJsonArray("data");
        assertEquals(1, mine.size());
        // The id of the occupant just added, used for the delete attempts.
        String id = mine.get(0).getAsJsonObject().get("id").getAsString();

        String other = BookFixtures.newUser(0);
        // A different user can neither delete the occupant nor see it in their own list.
        assertNotEquals(0, TestSupport.get("api-cgi-user/delpeople?user_id=" + other + "&id=" + id).get("code").getAsInt());
        assertEquals(0, TestSupport.get("api-cgi-user/mypeoplelist?user_id=" + other).getAsJsonArray("data").size());
        // Only its own user deletes it, which leaves that list empty.
        assertEquals(0, TestSupport.get("api-cgi-user/delpeople?user_id=" + user + "&id=" + id).get("code").getAsInt());
        assertEquals(0, TestSupport.get("api-cgi-user/mypeoplelist?user_id=" + user).getAsJsonArray("data").size());
    }
}
