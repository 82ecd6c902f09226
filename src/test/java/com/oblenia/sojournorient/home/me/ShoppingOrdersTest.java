/*
 * Robolectric tests for the shopping-order list and detail screens against the stub server, with
 * each test seeding its own orders through ShopOrderFixtures. The list tests check row contents,
 * which rows offer the pay link and which intents the rows start. The detail test follows an
 * unpaid order through the confirm and pay screens, then rebuilds the detail to see the paid
 * state. One test replaces the order-list route with a fixed reply to check how reused row views
 * bind their click handlers.
 */
package com.oblenia.sojournorient.home.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.deal.DealOrderConfirmActivity;
import com.oblenia.sojournorient.home.deal.DealPayActivity;
import com.oblenia.sojournorient.home.deal.ShopOrderFixtures;
import com.oblenia.sojournorient.home.me.entity.GoodsOrderListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shopping orders list, an order's detail, and settling an unpaid one.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingOrdersTest {

    static {
        // A static initializer starts the server when the class loads, before any test runs.
        TestSupport.startServer();
    }

    /**
     * Takes a View rather than an Activity so it can read both inside list rows and inside decor
     * views.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * populateItems makes Robolectric lay out the list's child views. getChildAt counts from the
     * first visible row, so the position is shifted by it.
     */
    private static View row(ListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void listShowsTheOrdersNewestFirstAndOpensOne() {
        String user = ShopOrderFixtures.newUser(0, 0);
        // The fourth argument is the stored payment status; below, "1" shows as 已支付 and "0" as
        // 待支付.
        String paid = ShopOrderFixtures.order(user, "206", 1, "1");
        String unpaid = ShopOrderFixtures.order(user, "203", 3, "0");
        Activity a = Robolectric.buildActivity(OrderShoppingListActivity.class).setup().get();
        TestSupport.settle();

        ListView list = (ListView) a.findViewById(R.id.lv_order_room);
        assertEquals(2, list.getAdapter().getCount());
        // The unpaid order was made last yet is row 0, so the list puts the newest order first.
        View first = row(list, 0);
        assertEquals(unpaid, text(first, R.id.tv_goods_code));
        assertEquals("海南椰子糖", text(first, R.id.tv_goods_name));
        assertEquals("数量3", text(first, R.id.tv_goods_num));
        assertEquals("¥75.00", text(first, R.id.tv_total_price));
        assertEquals("待支付", text(first, R.id.tv_order_state));
        // Only an unpaid row shows the ll_order block that holds the pay link.
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_order).getVisibility());
        View second = row(list, 1);
        assertEquals("已支付", text(second, R.id.tv_order_state));
        assertEquals(View.GONE, second.findViewById(R.id.ll_order).getVisibility());

        // 去支付 on the unpaid row
        first.findViewById(R.id.tv_order).performClick();
        // The pay link skips the detail screen and opens the confirm screen for that row's order
        // id.
        Intent settle = shadowOf(a).getNextStartedActivity();
        assertEquals(DealOrderConfirmActivity.class.getName(), settle.getComponent().getClassName());
        assertEquals(unpaid, settle.getStringExtra("orderId"));

        // a row opens its detail
        list.performItemClick(second, 1, 1);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ShoppingListDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(paid, detail.getStringExtra("orderId"));
        assertEquals(paid, ((GoodsOrderListEntity.DataBean.ListBean) list.getAdapter().getItem(1)).getOrder_id());
    }

    @Test
    public void aRecycledRowCallsItsOwnOrdersNumber() {
        ShopOrderFixtures.newUser(0, 0);
        // Two orders, each with its own callcenter number, served in place of the server's list.
        JsonObject data = JsonParser.parseString("{list:[{order_id:'7',order_status:'0',callcenter:'400-1'},"
                + "{order_id:'8',order_status:'2',callcenter:'400-2'}]}").getAsJsonObject();
        TestSupport.withRoute("api-cgi-shoporder/orderlist", req -> StubServer.ok(data), () -> {
            Activity a = Robolectric.buildActivity(OrderShoppingListActivity.class).setup().get();
            TestSupport.settle();
            ListView list = (ListView) a.findViewById(R.id.lv_order_room);
            // Binds row 0 into a new view and taps its contact block once while it shows order 7.
            View v = list.getAdapter().getView(0, null, list);
            v.findViewById(R.id.ll_connect_assist).performClick();
            // Rebinds the same view object to row 1, as a ListView does when it recycles rows
            // while scrolling.
            list.getAdapter().getView(1, v, list);
            v.findViewById(R.id.ll_connect_assist).performClick();
            // The tap asks for confirmation in a dialog. Confirming dials order 8's number, so the
            // handler uses the row the view shows now, not the one it was first bound to.
            TestSupport.clickInLatestDialog("确定");
            assertEquals("tel:400-2", shadowOf(a).getNextStartedActivity().getDataString());
        });
    }

    private static ShoppingListDetailActivity detail(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingListDetailActivity.class)
                .putExtra("orderId", orderId);
        ShoppingListDetailActivity a = Robolectric.buildActivity(ShoppingListDetailActivity.class, intent).setup().get();
        TestSupport.settle();
        return a;
    }

    @Test
    public void settleAnUnpaidOrderFromItsDetail() {
        String user = ShopOrderFixtures.newUser(0, 0);
        // Two units at 30 make the 60.00 total the detail shows.
        String goods = ShopOrderFixtures.newGoods(30, 5);
        String order = ShopOrderFixtures.order(user, goods, 2, "0");
        // The true flag marks this address as the default; after payment the order's aid must
        // equal it.
        String aid = ShopOrderFixtures.address(user, "岳灵珊", "浙江 温州 五马街9号", true);

        ShoppingListDetailActivity d = detail(order);
        View root = d.getWindow().getDecorView();
        // On this screen BtnCommit holds the order's status text.
        assertEquals("待支付", text(root, R.id.BtnCommit));
        assertEquals(View.VISIBLE, d.findViewById(R.id.rl_pay).getVisibility());
        // The detail shows the total with two decimals; the confirm screen shows the same amount
        // as ¥60.0.
        assertEquals("60.00", text(root, R.id.tv_total_price));
        assertEquals("岳灵珊", text(root, R.id.tv_person_name));
        assertEquals(1, ((ListView) d.findViewById(R.id.lv_product)).getAdapter().getCount());

        d.findViewById(R.id.tv_clearing).performClick();
        Intent confirmIntent = shadowOf(d).getNextStartedActivity();
        DealOrderConfirmActivity confirm = Robolectric.buildActivity(DealOrderConfirmActivity.class, confirmIntent).setup().get();
        TestSupport.settle();
        assertEquals("¥60.0", text(confirm.getWindow().getDecorView(), R.id.tv_order_sum));
        ((android.widget.CheckBox) confirm.findViewById(R.id.cb_order_method_ali)).setChecked(true);
        confirm.findViewById(R.id.tv_clearing).performClick();

        Intent payIntent = shadowOf(confirm).getNextStartedActivity();
        assertEquals(DealPayActivity.class.getName(), payIntent.getComponent().getClassName());
        DealPayActivity pay = Robolectric.buildActivity(DealPayActivity.class, payIntent).setup().get();
        pay.findViewById(R.id.tv_confirm).performClick();
        TestSupport.settle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // pay_status is now "1", the value the list test showed as paid.
        assertEquals("1", ShopOrderFixtures.order(order).get("pay_status").getAsString());
        assertEquals(aid, ShopOrderFixtures.order(order).get("aid").getAsString());

        ShoppingListDetailActivity after = detail(order);
        assertEquals("已支付", text(after.getWindow().getDecorView(), R.id.BtnCommit));
        assertEquals(View.GONE, after.findViewById(R.id.rl_pay).getVisibility());
        ListView products = (ListView) after.findViewById(R.id.lv_product);
        // A paid order's product row shows the ll_addcomment block and keeps the quantity of 2.
        assertEquals(View.VISIBLE, row(products, 0).findViewById(R.id.ll_addcomment).getVisibility());
        assertEquals("数量2", text(row(products, 0), R.id.tv_product_num));
    }

    @Test
    public void aCancelledOrderSaysSo() {
        String user = ShopOrderFixtures.newUser(0, 0);
        // A status of "5" reads as 已取消 on the detail, and its product row hides ll_addcomment.
        String order = ShopOrderFixtures.order(user, "211", 1, "5");
        ShoppingListDetailActivity d = detail(order);
        assertEquals("已取消", text(d.getWindow().getDecorView(), R.id.BtnCommit));
        assertEquals(View.GONE, row((ListView) d.findViewById(R.id.lv_product), 0).findViewById(R.id.ll_addcomment).getVisibility());
    }
}
