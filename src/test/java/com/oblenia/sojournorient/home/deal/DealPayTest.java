/*
 * Drives the order payment screen through Robolectric against the server started by TestSupport,
 * for WeChat result codes and for server-settled pay types, then checks the result screens and the
 * order, goods and user records afterwards. Each payment test first builds its own records with
 * unpaidOrder. payScreen then fills a PayEntity, starts DealPayActivity, checks the shown order
 * code and amount, taps confirm and settles. The WeChat tests take the next started intent and
 * build WXPayEntryActivity from it. WXAPIFactory.payErrCode is static state shared by every test,
 * so each test that changes it puts back -1 in a finally block. The two continue-shopping tests
 * check that the home intent asks for tab index 1.
 */
package com.oblenia.sojournorient.home.deal;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.HomeActivity;
import com.oblenia.sojournorient.home.deal.entity.PayEntity;
import com.oblenia.sojournorient.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying a goods order by WeChat (the stand-in answers unpaid) and by the types the server settles, the
 * result screens and "继续购物".
 */
@RunWith(RobolectricTestRunner.class)
public class DealPayTest {

    static {
        // Runs once when the class loads, so the server is up before any test builds an activity
        // that calls it.
        TestSupport.startServer();
    }

    /**
     * Ids of the records unpaidOrder creates. JUnit makes a new instance for each test, so these
     * start null, and the continue-shopping tests never set them.
     */
    private String user;
    private String goods;
    private String order;
    private String aid;

    /** A signed-in user with an unpaid order of 2 units of fresh goods at 45.00 (90.00) and a default address. */
    private void unpaidOrder(double coin, double balance) {
        // The deposit test reads this user's coins as "coin" and the balance as "price", so the
        // two arguments end up in those properties.
        user = ShopOrderFixtures.newUser(coin, balance);
        // The second argument is the stock: after 2 units are paid, the success test expects 10 -
        // 2 = 8.
        goods = ShopOrderFixtures.newGoods(45, 10);
        // The "0" matches the unpaid pay_status that the tests read back before paying.
        order = ShopOrderFixtures.order(user, goods, 2, "0");
        aid = ShopOrderFixtures.address(user, "林平之", "广东 深圳 南山大道100号", true);
    }

    /**
     * payType is "2" for WeChat, "3" for a type the server settles at once, and "1" for the
     * deposit account, which goes with useScore "1". money is shown with a "¥" prefix as given, so
     * "90.0" shows "¥90.0".
     */
    private DealPayActivity payScreen(String payType, String useScore, String money) {
        PayEntity p = new PayEntity();
        p.orderId = order;
        p.payType = payType;
        p.peopleIds = aid;
        p.receiveTime = "周一至周五";
        p.useScore = useScore;
        p.money = money;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealPayActivity.class).putExtra("payEntity", p);
        DealPayActivity a = Robolectric.buildActivity(DealPayActivity.class, intent).setup().get();
        assertEquals(order, ((TextView) a.findViewById(R.id.tv_order_code)).getText().toString());
        assertEquals("¥" + money, ((TextView) a.findViewById(R.id.tv_order_cost)).getText().toString());
        // Settling after the tap lets the server reply arrive, so its toast, finish or started
        // activity is visible when this returns.
        a.findViewById(R.id.tv_confirm).performClick();
        TestSupport.settle();
        return a;
    }

    /**
     * getNextStartedActivity takes the intent off the application's queue, so successive calls
     * return later starts and null once the queue is empty.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String status(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_pay_statues)).getText().toString();
    }

    /**
     * The object this returns is used as the stored record itself: aPaidOrderIsNotPaidTwice writes
     * pay_status into it, and the server then refuses the payment.
     */
    private JsonObject order() {
        return ShopOrderFixtures.order(order);
    }

    @Test
    public void weChatAnswersUnpaidAndTheScreenSaysSo() {
        unpaidOrder(0, 0);
        // For WeChat, the server records a prepay id on the order, asserted non-empty below, and
        // the app hands off to WXPayEntryActivity.
        DealPayActivity pay = payScreen("2", "", "90.0");

        Intent wx = nextStarted();
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
        // The result screen is built from the very intent the pay screen started. With payErrCode
        // at its default of -1, that screen reports failure.
        Activity result = Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup().get();
        assertEquals("支付失败", status(result));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());           // the user may pay again
        assertEquals("0", order().get("pay_status").getAsString());
        assertFalse(order().get("prepay_id").getAsString().isEmpty());
    }

    @Test
    public void weChatPaidClosesThePayScreen() {
        unpaidOrder(0, 0);
        // Code 0 makes the WeChat result report success. The finally block restores -1 so later
        // tests in the same JVM see failure again.
        WXAPIFactory.payErrCode = 0;
        try {
            DealPayActivity pay = payScreen("2", "", "90.0");
            Activity result = Robolectric.buildActivity(WXPayEntryActivity.class, nextStarted()).setup().get();
            assertEquals("支付成功", status(result));
            assertTrue(pay.isFinishing());
        } finally {
            WXAPIFactory.payErrCode = -1;
        }
    }

    @Test
    public void weChatCancelledByTheUser() {
        unpaidOrder(0, 0);
        // This test expects -2 to be shown as a cancel, with the pay screen left open.
        WXAPIFactory.payErrCode = -2;
        try {
            DealPayActivity pay = payScreen("2", "", "90.0");
            Activity result = Robolectric.buildActivity(WXPayEntryActivity.class, nextStarted()).setup().get();
            assertEquals("取消支付", status(result));
            assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
            assertFalse(pay.isFinishing());
        } finally {
            WXAPIFactory.payErrCode = -1;
        }
    }

    @Test
    public void serverSettledTypeReachesTheSuccessPage() {
        unpaidOrder(0, 0);
        // Type "3" is settled by the server with no hand-off. The app shows a toast, finishes the
        // pay screen and starts ShoppingSuccessActivity.
        DealPayActivity pay = payScreen("3", "", "90.0");

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        Intent next = nextStarted();
        assertEquals(ShoppingSuccessActivity.class.getName(), next.getComponent().getClassName());
        Activity success = Robolectric.buildActivity(ShoppingSuccessActivity.class, next).setup().get();
        assertEquals("提示", ((TextView) success.findViewById(R.id.Title)).getText().toString());
        assertEquals("支付成功", status(success));

        JsonObject o = order();
        assertEquals("1", o.get("pay_status").getAsString());
        // The receive time and address id carried in the PayEntity are written onto the order when
        // it is paid.
        assertEquals("周一至周五", o.get("receipt_time").getAsString());
        assertEquals("林平之", o.getAsJsonObject("address").get("name").getAsString());
        // Stock goes from 10 to 8, and sales reach 2, the units in the order.
        assertEquals(8, ShopOrderFixtures.goods(goods).get("stock").getAsInt());
        assertEquals(2, ShopOrderFixtures.goods(goods).get("sales").getAsInt());
    }

    @Test
    public void depositPaymentNeedsTheBalanceAndUsesTheCoinsFirst() {
        unpaidOrder(30, 50);
        // With 30 coins applied to a 90.00 order, 60.0 is left for the deposit balance of 50, so
        // the first try is refused.
        DealPayActivity pay = payScreen("1", "1", "60.0");
        assertEquals("存管账户余额不足", ShadowToast.getTextOfLatestToast());   // 90 - 30 coins = 60 > 50
        assertFalse(pay.isFinishing());
        assertEquals("0", order().get("pay_status").getAsString());

        // After the balance is raised to 100, a second tap on the same screen succeeds. It takes
        // 60 from 100, leaving 40, and uses up all 30 coins.
        TestSupport.user(user).addProperty("price", 100);
        pay.findViewById(R.id.tv_confirm).performClick();
        TestSupport.settle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", order().get("pay_status").getAsString());
        assertEquals(40.0, TestSupport.user(user).get("price").getAsDouble(), 0.001);
        assertEquals(0.0, TestSupport.user(user).get("coin").getAsDouble(), 0.001);
    }

    @Test
    public void aPaidOrderIsNotPaidTwice() {
        unpaidOrder(0, 0);
        // The order is marked paid before the tap, so the server refuses with a toast and the pay
        // screen stays open.
        order().addProperty("pay_status", "1");
        DealPayActivity pay = payScreen("3", "", "90.0");
        assertEquals("订单已支付", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void continueShoppingOpensTheShopTab() {
        // The user's id is not kept, and the success screen is built with no intent extras.
        ShopOrderFixtures.newUser(0, 0);
        Activity success = Robolectric.buildActivity(ShoppingSuccessActivity.class).setup().get();
        success.findViewById(R.id.tv_go_on_buy).performClick();
        assertTrue(success.isFinishing());
        Intent home = shadowOf(success).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("index", -1));

        HomeActivity h = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // settle runs queued work, then executePendingTransactions commits the fragment
        // transaction so that findFragmentById can see the shop tab's fragment.
        TestSupport.settle();
        h.getFragmentManager().executePendingTransactions();
        Fragment shown = h.getFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof DealFragment);
    }

    @Test
    public void continueShoppingFromTheWeChatResult() {
        // The WeChat result screen is built with no intent here, and its continue button still
        // opens home at index 1.
        Activity result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        result.findViewById(R.id.tv_go_on_buy).performClick();
        Intent home = shadowOf(result).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("index", -1));
    }
}
