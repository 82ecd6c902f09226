/*
 * Robolectric tests drive the room-order screens against the test server and check both what the
 * screens show and, through BookFixtures, what the server then stores. Each test creates its own
 * user, house and rooms with userWithRooms and logs that user in. Screens load over the network,
 * so every build or tap that sends a request is followed by TestSupport.settle before the views
 * are read. Navigation is checked by taking the intents a screen started from its Robolectric
 * shadow, then building the next screen from that intent or feeding a result back.
 */
package com.oblenia.sojournorient.home.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.book.BookFixtures;
import com.oblenia.sojournorient.home.book.OrderDetailActivity;
import com.oblenia.sojournorient.home.book.SelectCustomerActivity;
import com.oblenia.sojournorient.home.me.entity.MyPeopleListEntity;
import com.oblenia.sojournorient.home.me.entity.RoomOrderListEntity;
import com.oblenia.sojournorient.widget.common.XListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room orders of 我: the list, an order's detail, cancelling it (only one's own unpaid order), changing its
 * occupants and paying it.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomOrdersTest {

    /**
     * Runs once before any test in the class, since every screen here reads from the server.
     */
    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    /**
     * Ids returned by the fixtures; userWithRooms sets them afresh at the start of each test that
     * calls it.
     */
    private String user;
    private String house;
    private String roomA;
    private String roomB;

    /** A logged-in user with that balance and a house of two rooms at 100 and 150 a night. */
    private void userWithRooms(int coin) {
        user = BookFixtures.newUser(coin);
        TestSupport.login(user);
        // This house name is asserted later as the detail screen's special_name text, so the two
        // must match.
        house = BookFixtures.newHouse("订单测试社区");
        roomA = BookFixtures.newRoom(house, "东厢两室", 100);
        roomB = BookFixtures.newRoom(house, "西厢两室", 150);
    }

    /**
     * Reads the view's current text; throws ClassCastException if the id names a view that isn't a
     * TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Passes the order id under "orderId", the same key the list puts on its intent, and settles
     * so callers can read the loaded views at once. Each call builds a new activity, which is how
     * the tests see the server's state after a change.
     */
    private static RoomOrderDetailActivity detail(String orderId) {
        RoomOrderDetailActivity a = Robolectric.buildActivity(RoomOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RoomOrderDetailActivity.class).putExtra("orderId", orderId)).setup().get();
        TestSupport.settle();
        return a;
    }

    @Test
    public void listsTheUsersRoomOrdersAndOpensOne() {
        userWithRooms(0);
        // createOrder returns the server's reply, with the id under data.order_id. The detail
        // later asserts a sum of 300 for nights 3 to 5 at 100, which matches three nights counted
        // inclusively.
        String single = BookFixtures.createOrder(user, roomA, 3, 5).getAsJsonObject("data").get("order_id").getAsString();
        // One order over two rooms: the first for nights 6 to 7, the second for night 8. At 100
        // and 150 a night that is 2×100 + 1×150 = 350, the total the group row must show.
        String group = BookFixtures.createGroupOrder(user, new String[]{roomA, roomB}, new int[][]{{6, 7}, {8, 8}});

        OrderRoomListActivity list = Robolectric.buildActivity(OrderRoomListActivity.class).setup().get();
        TestSupport.settle();
        assertEquals("订房单", text(list, R.id.Title));
        ListView rows = (ListView) list.findViewById(R.id.lv_order_room);
        // There are exactly two rows, so once g is found the single order is at 1 - g, whatever
        // order the list sorts them in.
        assertEquals(2, rows.getAdapter().getCount());
        int g = TestSupport.position(rows, o -> group.equals(((RoomOrderListEntity.DataBean) o).getOrder_id()));
        View groupRow = TestSupport.row(rows, g);
        assertEquals(View.VISIBLE, groupRow.findViewById(R.id.tv_pin).getVisibility());
        assertEquals("350", ((TextView) groupRow.findViewById(R.id.tv_total_price)).getText().toString());
        // The date line spans the earliest to the latest night across both rooms, 6 to 8, three
        // nights.
        assertEquals(BookFixtures.day(6) + "-" + BookFixtures.day(8) + "  共3晚",
                ((TextView) groupRow.findViewById(R.id.room_date_detail)).getText().toString());
        View singleRow = TestSupport.row(rows, 1 - g);
        assertEquals("待支付", ((TextView) singleRow.findViewById(R.id.tv_order_state)).getText().toString());
        assertEquals(View.GONE, singleRow.findViewById(R.id.tv_pin).getVisibility());

        // Tapping the single order's row must start the detail screen with that row's own order
        // id.
        TestSupport.tapItem(rows, 1 - g);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(RoomOrderDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(single, open.getStringExtra("orderId"));

        RoomOrderDetailActivity detail = detail(single);
        assertEquals("订单详情", text(detail, R.id.Title));
        assertEquals("订单测试社区", text(detail, R.id.special_name));
        assertEquals("待支付", text(detail, R.id.tv_order_state));
        assertEquals("300", text(detail, R.id.tv_order_sum));
        assertEquals(1, ((XListView) detail.findViewById(R.id.lv_room_order)).getAdapter().getCount());
        // An unpaid order offers both the pay and the cancel control.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_order_now).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_cancle).getVisibility());
    }

    @Test
    public void cancelsAnUnpaidOrderAndTheListFollows() {
        userWithRooms(0);
        String orderId = BookFixtures.createOrder(user, roomA, 3, 5).getAsJsonObject("data").get("order_id").getAsString();
        // The list stays open across the cancel so the test can check that its row updates without
        // rebuilding the list.
        OrderRoomListActivity list = Robolectric.buildActivity(OrderRoomListActivity.class).setup().get();
        TestSupport.settle();

        RoomOrderDetailActivity detail = detail(orderId);
        detail.findViewById(R.id.tv_cancle).performClick();
        TestSupport.settle();
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // Cancelling both shows the toast and closes the detail screen.
        assertTrue(detail.isFinishing());
        // The stored order_sta is now "3"; unpaid orders in the other tests read "1".
        assertEquals("3", BookFixtures.order(orderId).get("order_sta").getAsString());
        ListView rows = (ListView) list.findViewById(R.id.lv_order_room);
        assertEquals("已取消", ((TextView) TestSupport.row(rows, 0).findViewById(R.id.tv_order_state)).getText().toString());

        // a cancelled order shows no pay or cancel controls, and its nights are free again
        RoomOrderDetailActivity again = detail(orderId);
        assertEquals(View.GONE, again.findViewById(R.id.tv_cancle).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.tv_order_now).getVisibility());
        // Booking the same room for the same nights succeeds with code 0, which needs the cancel
        // to have released them.
        assertEquals(0, BookFixtures.createOrder(user, roomA, 3, 5).get("code").getAsInt());
    }

    @Test
    public void payAndPickBeforeTheDetailHasLoaded() {
        userWithRooms(0);
        String orderId = BookFixtures.createOrder(user, roomA, 3, 5).getAsJsonObject("data").get("order_id").getAsString();
        // While the detail request fails, the screen has no order data. Tapping the pay option and
        // the order-now button must start nothing, and the occupant picker must still open and
        // accept an empty list back. The test passes as long as none of this throws.
        TestSupport.whileFailing("api-cgi-order/detail", () -> {
            RoomOrderDetailActivity d = detail(orderId);
            d.findViewById(R.id.rl_lvjubi_pay).performClick();
            d.findViewById(R.id.tv_order_now).performClick();
            assertNull(shadowOf(d).getNextStartedActivity());
            d.findViewById(R.id.tv_add_occupier).performClick();
            // Returns the picker's result straight to the detail screen without building the
            // picker.
            shadowOf(d).receiveResult(shadowOf(d).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("users", new ArrayList<MyPeopleListEntity.DataBean>()));
        });
    }

    @Test
    public void pickerKeepsTheTickedPeopleWhenOneIsDeleted() {
        userWithRooms(0);
        BookFixtures.newPerson(user, "张三", "530102195805051234", "13912345678");
        String li = BookFixtures.newPerson(user, "李梅", "530102196003031222", "13987654321");
        BookFixtures.newPerson(user, "王五", "530102197001011111", "13911112222");
        SelectCustomerActivity select = Robolectric.buildActivity(SelectCustomerActivity.class).setup().get();
        TestSupport.settle();
        ListView people = (ListView) select.findViewById(R.id.lv_select);
        // Ticks the first two people; the third stays unticked.
        TestSupport.row(people, 0).findViewById(R.id.rl_select).performClick();
        TestSupport.row(people, 1).findViewById(R.id.rl_select).performClick();
        // 张三 is deleted on the edit screen
        TestSupport.tapItem(people, 0);
        shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivityForResult().intent, SelectCustomerActivity.DELETE_RESULT_CODE,
                new Intent().putExtra("user", (MyPeopleListEntity.DataBean) people.getAdapter().getItem(0)));
        // After the delete, the former second person is row 0 and still ticked, and the former
        // third is row 1 and still unticked, so ticks follow the person and not the row position.
        assertEquals(View.VISIBLE, TestSupport.row(people, 0).findViewById(R.id.tv_checked).getVisibility());
        assertEquals(View.GONE, TestSupport.row(people, 1).findViewById(R.id.tv_checked).getVisibility());
        select.findViewById(R.id.tv_select).performClick();
        // Confirming returns the ticked people as a serializable list under "users", and only the
        // second person is left in it.
        ArrayList<?> users = (ArrayList<?>) shadowOf(select).getResultIntent().getSerializableExtra("users");
        assertEquals(1, users.size());
        assertEquals(li, ((MyPeopleListEntity.DataBean) users.get(0)).getId());
    }

    @Test
    public void anotherUsersOrderCantBeSeenOrCancelled() {
        userWithRooms(0);
        String orderId = BookFixtures.createOrder(user, roomA, 3, 5).getAsJsonObject("data").get("order_id").getAsString();
        // A second user logs in while the order belongs to the first.
        String other = BookFixtures.newUser(0);
        TestSupport.login(other);
        RoomOrderDetailActivity detail = detail(orderId);
        // The detail for someone else's order loads no data, so the house name stays empty.
        assertEquals("", text(detail, R.id.special_name));
        detail.findViewById(R.id.tv_cancle).performClick();
        TestSupport.settle();
        assertEquals("1", BookFixtures.order(orderId).get("order_sta").getAsString());
        // Calling the cancel endpoint directly with the other user's id is refused with a non-zero
        // code, and the status still reads "1".
        assertTrue(TestSupport.get("api-cgi-order/cancel?user_id=" + other + "&order_id=" + orderId).get("code").getAsInt() != 0);
        assertEquals("1", BookFixtures.order(orderId).get("order_sta").getAsString());
    }

    @Test
    public void changesOccupantsAndPays() {
        // A balance of 1000 lets the 300 payment go through, leaving the 700 asserted below.
        userWithRooms(1000);
        BookFixtures.newPerson(user, "张三", "530102195805051234", "13912345678");
        String li = BookFixtures.newPerson(user, "李梅", "530102196003031222", "13987654321");
        // The second room at 150 a night for nights 3 to 4; the pay intent later carries "300",
        // 2×150.
        String orderId = BookFixtures.createOrder(user, roomB, 3, 4).getAsJsonObject("data").get("order_id").getAsString();

        RoomOrderDetailActivity detail = detail(orderId);
        detail.findViewById(R.id.tv_add_occupier).performClick();
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(SelectCustomerActivity.class.getName(), request.intent.getComponent().getClassName());
        // The picker is built from the very intent the detail screen sent, so it gets whatever
        // extras the detail put on it.
        SelectCustomerActivity select = Robolectric.buildActivity(SelectCustomerActivity.class, request.intent).setup().get();
        TestSupport.settle();
        ListView people = (ListView) select.findViewById(R.id.lv_select);
        int row = TestSupport.position(people, o -> "李梅".equals(((MyPeopleListEntity.DataBean) o).getPeople_name()));
        TestSupport.row(people, row).findViewById(R.id.rl_select).performClick();
        select.findViewById(R.id.tv_select).performClick();
        // Hands the picker's own result code and intent back to the detail screen, as the system
        // would after the picker finishes.
        shadowOf(detail).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        XListView customers = (XListView) detail.findViewById(R.id.lv_customer);
        assertEquals(1, customers.getAdapter().getCount());
        assertEquals("李梅", ((TextView) TestSupport.row(customers, 0).findViewById(R.id.tv_person_name)).getText().toString());
        // the picker opened again and left with no result keeps the pick
        detail.findViewById(R.id.tv_add_occupier).performClick();
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        detail.findViewById(R.id.tv_order_now).performClick();
        // Order-now goes straight to the pay screen with the chosen occupants' ids in "peopleIds"
        // and the total in "price"; with one occupant the ids string is just that person's id.
        Intent payIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals(li, payIntent.getStringExtra("peopleIds"));
        assertEquals("300", payIntent.getStringExtra("price"));
        OrderDetailActivity pay = Robolectric.buildActivity(OrderDetailActivity.class, payIntent).setup().get();
        // Confirming on the pay screen charges the balance through the server.
        pay.findViewById(R.id.tv_confirm).performClick();
        TestSupport.settle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(700, BookFixtures.coin(user));

        // A fresh detail screen shows the server's state: paid, no pay button, and the occupant
        // saved with the payment.
        RoomOrderDetailActivity paid = detail(orderId);
        assertEquals("已支付", text(paid, R.id.tv_order_state));
        assertEquals(View.GONE, paid.findViewById(R.id.tv_order_now).getVisibility());
        XListView occupants = (XListView) paid.findViewById(R.id.lv_customer);
        assertEquals("李梅", ((TextView) TestSupport.row(occupants, 0).findViewById(R.id.tv_person_name)).getText().toString());
        // a paid order can't be cancelled
        assertTrue(TestSupport.get("api-cgi-order/cancel?user_id=" + user + "&order_id=" + orderId).get("code").getAsInt() != 0);
        // The paid order keeps status "2" after the refused cancel.
        assertEquals("2", BookFixtures.order(orderId).get("order_sta").getAsString());
    }
}
