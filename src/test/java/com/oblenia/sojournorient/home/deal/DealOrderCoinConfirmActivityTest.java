/*
 * Takes a 旅居币 listing from the confirm screen through DealPayActivity, then checks the listing,
 * both users and the order in the store. ShopOrderFixtures creates the seller, the listing and the
 * buyer, and each screen is built from an Intent carrying the listing id as goodsId. The pay
 * screen is built from the intent the confirm screen started. The other two tests cover a reply
 * arriving after the screen is destroyed and a listing already marked sold.
 */
package com.oblenia.sojournorient.home.deal;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.deal.entity.PayEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buying another user's 旅居币 listing, confirmed and paid from the 存管 account.
 */
@RunWith(RobolectricTestRunner.class)
public class DealOrderCoinConfirmActivityTest {

    static {
        TestSupport.startServer();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void buyACoinListing() {
        // As the sums below show, newUser's first value is the coin count and its second the price
        // balance. The seller starts with 0 and 10, the buyer with 20 and 500.
        String seller = ShopOrderFixtures.newUser(0, 10);
        String listing = ShopOrderFixtures.coinListing(seller, 300, 270);
        String buyer = ShopOrderFixtures.newUser(20, 500);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealOrderCoinConfirmActivity.class)
                .putExtra("goodsId", listing);
        DealOrderCoinConfirmActivity a = Robolectric.buildActivity(DealOrderCoinConfirmActivity.class, intent).setup().get();
        TestSupport.settle();

        // The screen shows the listing's count of 300 and price of 270, and tv_lvjubi_count shows
        // the buyer's 500.
        assertEquals("300", text(a, R.id.tv_sell_count));
        assertEquals("¥270.00", text(a, R.id.tv_sell_price));
        assertEquals("卖家" + seller, text(a, R.id.tv_seller));
        assertEquals("500", text(a, R.id.tv_lvjubi_count));
        assertEquals("¥270.00", text(a, R.id.tv_doing_pay_num));
        assertTrue(((CheckBox) a.findViewById(R.id.cb_order_method_weixin)).isChecked());

        ((CheckBox) a.findViewById(R.id.cb_order_method)).setChecked(true);
        // cb_order_method_weixin starts checked, and checking cb_order_method switches the order
        // to payType 1. The PayEntity carries the price with two decimals and empty peopleIds.
        a.findViewById(R.id.tv_clearing).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DealPayActivity.class.getName(), next.getComponent().getClassName());
        PayEntity p = (PayEntity) next.getSerializableExtra("payEntity");
        assertEquals("1", p.payType);
        assertEquals("270.00", p.money);
        assertEquals("", p.peopleIds);

        DealPayActivity pay = Robolectric.buildActivity(DealPayActivity.class, next).setup().get();
        pay.findViewById(R.id.tv_confirm).performClick();
        TestSupport.settle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        // After payment the listing has status 2 and the buyer's id. The buyer gains the 300 coins
        // (20 + 300 = 320) and pays 270 (500 − 270 = 230), and the seller receives it (10 + 270 =
        // 280).
        JsonObject sold = ShopOrderFixtures.goods(listing);
        assertEquals("2", sold.get("status").getAsString());
        assertEquals(buyer, sold.get("buyer_id").getAsString());
        assertEquals(320.0, TestSupport.user(buyer).get("coin").getAsDouble(), 0.001);
        assertEquals(230.0, TestSupport.user(buyer).get("price").getAsDouble(), 0.001);
        assertEquals(280.0, TestSupport.user(seller).get("price").getAsDouble(), 0.001);
        assertEquals("1", ShopOrderFixtures.order(p.orderId).get("pay_status").getAsString());
    }

    @Test
    public void cancelBeforeTheOrderArrives() {
        String listing = ShopOrderFixtures.coinListing(ShopOrderFixtures.newUser(0, 0), 100, 90);
        ShopOrderFixtures.newUser(0, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealOrderCoinConfirmActivity.class)
                .putExtra("goodsId", listing);
        // the reply comes after the screen has closed
        TestSupport.answeredAfter("api-cgi-shoporder/lvjuconfirm", req -> StubServer.ok(JsonParser.parseString("{\"shop_info\":{}}")), () -> {
            // No assertion follows: the test passes if the reply handled after destroy throws
            // nothing.
            ActivityController<DealOrderCoinConfirmActivity> c = Robolectric.buildActivity(DealOrderCoinConfirmActivity.class, intent).setup();
            c.get().findViewById(R.id.BtnCancel).performClick();
            c.pause().stop().destroy();
        });
    }

    @Test
    public void aSoldListingCannotBeConfirmed() {
        String seller = ShopOrderFixtures.newUser(0, 0);
        String listing = ShopOrderFixtures.coinListing(seller, 100, 90);
        // Sets status 2, the value a paid listing gets in buyACoinListing. The screen then leaves
        // the count empty and the clearing button starts nothing.
        ShopOrderFixtures.goods(listing).addProperty("status", "2");
        ShopOrderFixtures.newUser(0, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealOrderCoinConfirmActivity.class)
                .putExtra("goodsId", listing);
        DealOrderCoinConfirmActivity a = Robolectric.buildActivity(DealOrderCoinConfirmActivity.class, intent).setup().get();
        TestSupport.settle();
        assertEquals("", text(a, R.id.tv_sell_count));
        a.findViewById(R.id.tv_clearing).performClick();
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
