/*
 * Exercises the coin screens under Robolectric against an in-process test server that is started
 * once for the class. Before every test a fresh user with 300 coin is created and logged in, so
 * the balance and that user's goods rows always start from a known state. Each test drives the
 * screens by clicks and then checks the toast, the server's goods and users tables and the list
 * adapter. TestSupport.settle follows each launch or click that sends a request, so assertions
 * only run once the response and any list reload have been applied. Sold listings are written
 * straight into the goods table instead of being published.
 */
package com.oblenia.sojournorient.home.me;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.me.entity.SellCoinHistoryEntity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 旅居币 pages: balance, publishing a listing, changing and taking it down, a sold listing, purchase history.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinTest {

    /**
     * The server lives for the whole class, so rows from earlier tests stay in the store; the
     * per-test user and the user filter in listings() keep the counts for each test separate.
     */
    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    private String user;

    @Before
    public void signIn() {
        // The 300 coin balance is what the publish tests measure against: listing 100 leaves 200,
        // and asking for 301 is one more than the whole balance.
        user = MeFixtures.newUser("123456", 300);
        TestSupport.login(user);
    }

    /**
     * Reads the user row again on every call, so the result reflects the latest change made on the
     * server side.
     */
    private double coin(String userId) {
        return TestSupport.user(userId).get("coin").getAsDouble();
    }

    /**
     * Only goods rows whose lvju_user_id is the current user, so rows that other tests or other
     * users created are not counted.
     */
    private List<JsonObject> listings() {
        return TestSupport.server().store.all("goods", "lvju_user_id", user);
    }

    /** A listing of this user's that another user bought. */
    private JsonObject soldListing(String buyer) {
        // The row goes straight into the goods table, so no coin is taken from either user; status
        // "2" is what makes the sell list and the detail screen treat it as sold. The price is
        // stored as the number 72, and the screens show it as "72.00".
        JsonObject g = new JsonObject();
        g.addProperty("goods_id", TestSupport.server().store.nextId());
        g.addProperty("type", "1");
        g.addProperty("goods_name", "80旅居币");
        g.addProperty("price", 72);
        g.addProperty("status", "2");
        g.addProperty("lvju_user_id", user);
        g.addProperty("num", "80");
        g.addProperty("buyer_id", buyer);
        g.addProperty("sold_time", "2016-06-01 12:30:00");
        TestSupport.server().store.table("goods").add(g);
        return g;
    }

    private SellLvJuCoinActivity openSellPage() {
        // setup() runs create, start and resume; settle then waits for the history request, so the
        // list adapter is filled before the test reads it.
        SellLvJuCoinActivity a = Robolectric.buildActivity(SellLvJuCoinActivity.class).setup().get();
        TestSupport.settle();
        return a;
    }

    private SellCoinHistoryEntity.DataBean.ShopListBean row(SellLvJuCoinActivity a, int i) {
        // The adapter returns the entity behind each row, so tests can read field values without
        // laying out the row views; i is the position in the history list.
        return (SellCoinHistoryEntity.DataBean.ShopListBean) ((ListView) a.findViewById(R.id.hlv_sell_history)).getAdapter().getItem(i);
    }

    private void publish(SellLvJuCoinActivity a, String num, String price) {
        ((EditText) a.findViewById(R.id.et_input_sum)).setText(num);
        ((EditText) a.findViewById(R.id.et_input_price)).setText(price);
        // Commit sends both fields in one request; settle waits for the answer, the toast and the
        // list reload that follows a success.
        a.findViewById(R.id.BtnCommit).performClick();
        TestSupport.settle();
    }

    @Test
    public void coinPageShowsTheBalance() {
        // The server balance is set to 280 while the intent extra says "300"; the "280" check
        // shows the page shows the value it loads from the server, not the extra.
        TestSupport.user(user).addProperty("coin", 280);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellLvJuCoinDetailActivity.class).putExtra("coin", "300");
        SellLvJuCoinDetailActivity a = Robolectric.buildActivity(SellLvJuCoinDetailActivity.class, intent).setup().get();
        TestSupport.settle();
        assertEquals("280", ((TextView) a.findViewById(R.id.tv_sell_coin_sum)).getText().toString());

        // getNextStartedActivity removes the intent it returns, so each check sees only the
        // activity started by the click just before it.
        a.findViewById(R.id.tv_sell).performClick();
        assertEquals(SellLvJuCoinActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.BtnCommit).performClick();
        assertEquals(BuyCoinListDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void publishAListing() {
        SellLvJuCoinActivity a = openSellPage();
        // 100 coin at price 95: the balance goes from 300 to 200, one row is stored, and the list
        // shows the price formatted as "95.00".
        publish(a, "100", "95");

        assertEquals("出售成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, listings().size());
        assertEquals(200, coin(user), 0);
        ListView list = a.findViewById(R.id.hlv_sell_history);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("100", row(a, 0).getLvju_price_num());
        assertEquals("95.00", row(a, 0).getPrice());
    }

    @Test
    public void listingBeyondTheBalanceIsNotPublished() {
        SellLvJuCoinActivity a = openSellPage();
        // 301 is more than the 300 balance, so the request is refused with the "余额不足" toast and
        // nothing is stored or deducted.
        publish(a, "301", "200");
        assertEquals("旅居币余额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(listings().isEmpty());
        assertEquals(300, coin(user), 0);
        assertEquals(0, ((ListView) a.findViewById(R.id.hlv_sell_history)).getAdapter().getCount());
    }

    @Test
    public void modifyAnUnsoldListing() {
        SellLvJuCoinActivity sell = openSellPage();
        publish(sell, "100", "95");
        ListView list = sell.findViewById(R.id.hlv_sell_history);
        // A click on an unsold row starts LookUnSellLvjuActivity; that intent is reused to build
        // the edit screen, so it opens on the same listing.
        shadowOf(list).performItemClick(0);
        Intent intent = shadowOf(sell).getNextStartedActivity();
        assertEquals(LookUnSellLvjuActivity.class.getName(), intent.getComponent().getClassName());

        LookUnSellLvjuActivity a = Robolectric.buildActivity(LookUnSellLvjuActivity.class, intent).setup().get();
        assertEquals("100", ((TextView) a.findViewById(R.id.et_input_sum)).getText().toString());
        ((TextView) a.findViewById(R.id.et_input_sum)).setText("301");
        a.findViewById(R.id.tv_modify).performClick();
        TestSupport.settle();
        assertEquals("旅居币余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        ((TextView) a.findViewById(R.id.et_input_sum)).setText("150");
        ((TextView) a.findViewById(R.id.et_input_price)).setText("140.5");
        a.findViewById(R.id.tv_modify).performClick();
        TestSupport.settle();

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        JsonObject listing = listings().get(0);
        assertEquals("150", listing.get("num").getAsString());
        assertEquals(140.5, listing.get("price").getAsDouble(), 0);
        // The old 100 is given back and the new 150 is reserved: 300 − 150 = 150.
        assertEquals(150, coin(user), 0);
        // the selling page hears of the change and reloads
        assertEquals("150", row(sell, 0).getLvju_price_num());
    }

    @Test
    public void takeAnUnsoldListingDown() {
        SellLvJuCoinActivity sell = openSellPage();
        publish(sell, "100", "95");
        shadowOf((ListView) sell.findViewById(R.id.hlv_sell_history)).performItemClick(0);
        LookUnSellLvjuActivity a = Robolectric.buildActivity(LookUnSellLvjuActivity.class,
                shadowOf(sell).getNextStartedActivity()).setup().get();
        // The listing is marked sold directly in the store after the screen has opened, so the
        // refusal checked below comes from the server's own status check; status "1" is put back
        // afterwards so the takedown can succeed.
        listings().get(0).addProperty("status", "2");
        a.findViewById(R.id.tv_xiajia).performClick();
        TestSupport.settle();
        assertEquals("已成交的挂单不能下架", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        listings().get(0).addProperty("status", "1");

        a.findViewById(R.id.tv_xiajia).performClick();
        TestSupport.settle();

        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertTrue(listings().isEmpty());
        // The takedown returns the 100 coin that were reserved, bringing the balance from 200 back
        // to 300, and the sell list reloads empty.
        assertEquals(300, coin(user), 0);
        assertEquals(0, ((ListView) sell.findViewById(R.id.hlv_sell_history)).getAdapter().getCount());
    }

    @Test
    public void soldListingDetail() {
        // The sold row is inserted before the sell page opens, so it is already in the first
        // history load.
        String buyer = MeFixtures.newUser("123456", 0);
        soldListing(buyer);
        SellLvJuCoinActivity sell = openSellPage();
        assertEquals("2", row(sell, 0).getLvju_price_status());

        shadowOf((ListView) sell.findViewById(R.id.hlv_sell_history)).performItemClick(0);
        Intent intent = shadowOf(sell).getNextStartedActivity();
        assertEquals(LookDoneSellLvjuActivity.class.getName(), intent.getComponent().getClassName());
        LookDoneSellLvjuActivity a = Robolectric.buildActivity(LookDoneSellLvjuActivity.class, intent).setup().get();
        assertEquals("80", ((TextView) a.findViewById(R.id.et_input_sum)).getText().toString());
        assertEquals("72.00", ((TextView) a.findViewById(R.id.et_input_price)).getText().toString());
        // The buyer is shown by the name field that MeFixtures.newUser sets, "测试" followed by the
        // user id.
        assertEquals("测试" + buyer, ((TextView) a.findViewById(R.id.tv_buyer)).getText().toString());
        assertEquals("2016-06-01 12:30:00", ((TextView) a.findViewById(R.id.tv_buy_time)).getText().toString());
    }

    @Test
    public void purchaseHistory() {
        // The logged-in seller has bought nothing, so the screen shows a toast and never sets an
        // adapter.
        BuyCoinListDetailActivity empty = Robolectric.buildActivity(BuyCoinListDetailActivity.class).setup().get();
        TestSupport.settle();
        assertEquals("暂无购买记录", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) empty.findViewById(R.id.recycler_view)).getAdapter());

        String buyer = MeFixtures.newUser("123456", 0);
        soldListing(buyer);
        // Switching the login to the buyer makes the same sold row appear in that user's purchase
        // history.
        TestSupport.login(buyer);
        BuyCoinListDetailActivity a = Robolectric.buildActivity(BuyCoinListDetailActivity.class).setup().get();
        TestSupport.settle();
        ListView list = a.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getCount());
        // populateItems lays out the rows, so that getChildAt(0) returns a view whose text fields
        // can be read.
        shadowOf(list).populateItems();
        assertEquals("80", ((TextView) list.getChildAt(0).findViewById(R.id.tv_sell_count)).getText().toString());
        assertEquals("72.00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_sell_price)).getText().toString());
        assertEquals("2016-06-01 12:30:00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_sell_time)).getText().toString());
    }
}
