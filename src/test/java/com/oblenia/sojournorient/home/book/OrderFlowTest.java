/*
 * Walks an unpaid room order from the confirmation screen through coin payment to the success
 * page, checking the toasts that guard each step and the stored order and coin balance afterwards.
 * unpaidOrder() creates the order for a logged-in user, confirm() opens it, and pickOccupants()
 * runs the picker as a child screen and feeds its result back. The pay screen is then built from
 * the intent the confirmation started. One test keeps stepping after a failed load and checks the
 * screen stays open; another pays with too few coins and checks the order and balance stay as they
 * were.
 */
package com.oblenia.sojournorient.home.book;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.me.OrderRoomListActivity;
import com.oblenia.sojournorient.widget.common.XListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Confirming a room order with occupants, paying it with 旅居币 and reaching the success page;
 * a short balance is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    /** A logged-in user with that balance and an unpaid order of two nights at 100 (200 in all); returns the order id. */
    private static String unpaidOrder(String user) {
        TestSupport.login(user);
        String room = BookFixtures.newRoom(BookFixtures.newHouse("支付测试社区"), "两室", 100);
        // Days 3 to 4 count as two nights, so at 100 a night the order totals 200, the sum the
        // tests check.
        return BookFixtures.createOrder(user, room, 3, 4).getAsJsonObject("data").get("order_id").getAsString();
    }

    private static OrderConfirmActivity confirm(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class);
        intent.putExtra("orderId", orderId);
        OrderConfirmActivity a = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        TestSupport.settle();
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the occupant picker from the confirmation, picks the rows given, and hands the pick back. */
    private static void pickOccupants(OrderConfirmActivity confirm, int... rows) {
        confirm.findViewById(R.id.tv_add_occupier).performClick();
        // The intent started for a result goes to the picker and back into receiveResult, so the
        // pick reaches the confirmation's result handling.
        ShadowActivity.IntentForResult request = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(SelectCustomerActivity.class.getName(), request.intent.getComponent().getClassName());
        SelectCustomerActivity select = Robolectric.buildActivity(SelectCustomerActivity.class, request.intent).setup().get();
        TestSupport.settle();
        // Rows are ticked by index in the picker's own list order, so row 0 is whichever person
        // the list shows first.
        tapRows(select, rows);
        select.findViewById(R.id.tv_select).performClick();
        assertTrue(select.isFinishing());
        shadowOf(confirm).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    private static void tapRows(SelectCustomerActivity select, int... rows) {
        android.widget.ListView list = (android.widget.ListView) select.findViewById(R.id.lv_select);
        for (int row : rows) {
            TestSupport.row(list, row).findViewById(R.id.rl_select).performClick();
        }
    }

    @Test
    public void confirmsWithOccupantsPaysAndReachesTheSuccessPage() {
        String user = BookFixtures.newUser(1000);
        String zhang = BookFixtures.newPerson(user, "张三", "530102195805051234", "13912345678");
        BookFixtures.newPerson(user, "李梅", "530102196003031222", "13987654321");
        String orderId = unpaidOrder(user);

        OrderConfirmActivity confirm = confirm(orderId);
        assertEquals("确认订单", text(confirm, R.id.Title));
        assertEquals("支付测试社区", text(confirm, R.id.tv_special_name));
        assertEquals("200", text(confirm, R.id.tv_order_sum));
        assertEquals("余额1000", text(confirm, R.id.tv_lvjubi_num));
        XListView rooms = (XListView) confirm.findViewById(R.id.lv_room);
        View room = TestSupport.row(rooms, 0);
        assertEquals("共2晚", ((TextView) room.findViewById(R.id.tv_date_sum)).getText().toString());

        // Pay checks the payment method before the occupants: with neither chosen, the method
        // toast comes first.
        confirm.findViewById(R.id.tv_pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // Tapping the coin row ticks its checkbox, so the next pay attempt reaches the occupant
        // check.
        confirm.findViewById(R.id.rl_lvjubi_pay).performClick();
        assertTrue(((CheckBox) confirm.findViewById(R.id.cb_order_method)).isChecked());
        confirm.findViewById(R.id.tv_pay).performClick();
        assertEquals("请添加入住人", ShadowToast.getTextOfLatestToast());

        pickOccupants(confirm, 0);
        XListView chosen = (XListView) confirm.findViewById(R.id.lv_had_customer);
        assertEquals(1, chosen.getAdapter().getCount());
        assertEquals("张三", ((TextView) TestSupport.row(chosen, 0).findViewById(R.id.tv_person_name)).getText().toString());
        // leaving the picker without a result keeps the pick
        confirm.findViewById(R.id.tv_add_occupier).performClick();
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, chosen.getAdapter().getCount());

        confirm.findViewById(R.id.tv_pay).performClick();
        // With a method and an occupant chosen, pay starts the pay screen instead of showing a
        // toast.
        Intent payIntent = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), payIntent.getComponent().getClassName());
        // The chosen people travel to the pay screen as a string of ids; with one occupant it is
        // just that id.
        assertEquals(zhang, payIntent.getStringExtra("peopleIds"));
        // The confirmation finishes as it hands over, so it is not left behind the pay screen.
        assertTrue(confirm.isFinishing());

        OrderDetailActivity pay = Robolectric.buildActivity(OrderDetailActivity.class, payIntent).setup().get();
        assertEquals("支付", text(pay, R.id.Title));
        assertEquals(orderId, text(pay, R.id.tv_order_code));
        assertEquals("200", text(pay, R.id.tv_order_cost));
        // The pay note holds at least two numbered lines, as the newline before "2. " shows.
        assertTrue(text(pay, R.id.tv_pay_note).contains("\n2. "));
        pay.findViewById(R.id.tv_confirm).performClick();
        TestSupport.settle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        Intent success = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderSuccessActivity.class.getName(), success.getComponent().getClassName());

        JsonObject order = BookFixtures.order(orderId);
        // Paying moves order_sta from 1 to 2, stores the occupant on the order and takes 200 from
        // 1000 coins, leaving 800.
        assertEquals("2", order.get("order_sta").getAsString());
        assertEquals(zhang, order.getAsJsonArray("people_ids").get(0).getAsString());
        assertEquals(800, BookFixtures.coin(user));

        Activity done = Robolectric.buildActivity(OrderSuccessActivity.class, success).setup().get();
        done.findViewById(R.id.tv_look_book_info).performClick();
        // The success page's booking info button opens the list of room orders.
        assertEquals(OrderRoomListActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedLoadIsShownAndLaterStepsDoNotCrash() {
        String user = BookFixtures.newUser(1000);
        BookFixtures.newPerson(user, "张三", "530102195805051234", "13912345678");
        String orderId = unpaidOrder(user);
        // Inside the block every setorder request fails, so the screen opens without its order
        // data; after the failure toast, paying must neither crash nor leave the screen.
        TestSupport.whileFailing("api-cgi-order/setorder", () -> {
            OrderConfirmActivity confirm = confirm(orderId);
            assertEquals("加载失败，请重试", ShadowToast.getTextOfLatestToast());
            confirm.findViewById(R.id.rl_lvjubi_pay).performClick();
            pickOccupants(confirm, 0);
            confirm.findViewById(R.id.tv_pay).performClick();
            assertFalse(confirm.isFinishing());
        });
    }

    @Test
    public void payRefusesAShortBalance() {
        // 150 coins are 50 short of the 200 order total.
        String user = BookFixtures.newUser(150);
        BookFixtures.newPerson(user, "王五", "460201195512124567", "13700001111");
        String orderId = unpaidOrder(user);
        OrderConfirmActivity confirm = confirm(orderId);
        confirm.findViewById(R.id.rl_lvjubi_pay).performClick();
        pickOccupants(confirm, 0);
        confirm.findViewById(R.id.tv_pay).performClick();
        OrderDetailActivity pay = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        pay.findViewById(R.id.tv_confirm).performClick();
        TestSupport.settle();
        assertEquals("旅居币余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        // After the refusal the order stays at status 1 and the balance at 150, so nothing stored
        // changes.
        assertEquals("1", BookFixtures.order(orderId).get("order_sta").getAsString());
        assertEquals(150, BookFixtures.coin(user));
    }
}
