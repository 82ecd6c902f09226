/*
 * Checks SessionForCoinActivity, the grid of coins users have listed for sale in session 10,
 * against the shared test server. Listings come from ShopOrderFixtures, whose newUser also signs
 * the new user in, so the user created last is the one buying. Tests find a listing's grid
 * position by goods id through positionOf, tap it, and check which activity was started or which
 * toast was shown.
 */
package com.oblenia.sojournorient.home.deal;

import android.content.Intent;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.deal.entity.SessionCoinEntity;
import com.oblenia.sojournorient.home.deal.view.HeaderGridView;
import com.oblenia.sojournorient.home.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 旅居币 session — the coins users sell; buying one's own is refused, another's opens the coin order.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionForCoinActivityTest {

    static {
        // Runs once when the class loads, before any activity is built.
        TestSupport.startServer();
    }

    /**
     * Opens the coin session with cateId 10 and settles so its first page is loaded before
     * returning.
     */
    private static SessionForCoinActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SessionForCoinActivity.class);
        intent.putExtra("cateId", "10");
        intent.putExtra("sessionName", "旅居币");
        SessionForCoinActivity a = Robolectric.buildActivity(SessionForCoinActivity.class, intent).setup().get();
        TestSupport.settle();
        return a;
    }

    /**
     * Looks up a listing's grid position by goods id, since the store is shared across tests and
     * other listings may sit around it.
     */
    private static int positionOf(HeaderGridView grid, String goodsId) {
        return TestSupport.position(grid, o -> goodsId.equals(((SessionCoinEntity.DataBean.GoodsListBean) o).getGoods_id()));
    }

    @Test
    public void listsTheCoinsOnSaleAndOpensTheCoinOrder() {
        // Creating the buyer after the seller leaves the buyer signed in, which is what makes own
        // the signed-in user's listing when it is tapped.
        String seller = ShopOrderFixtures.newUser(0, 0);
        String theirs = ShopOrderFixtures.coinListing(seller, 800, 720);
        String buyer = ShopOrderFixtures.newUser(0, 0);   // signed in now
        String own = ShopOrderFixtures.coinListing(buyer, 100, 95);
        SessionForCoinActivity a = open();
        HeaderGridView grid = (HeaderGridView) a.findViewById(R.id.recycler_view);
        // own was listed after theirs, so finding it at index 0 shows that later listings come
        // first.
        assertEquals(own, ((SessionCoinEntity.DataBean.GoodsListBean) a.mTotalList.get(0)).getGoods_id());   // newest first
        int pos = positionOf(grid, theirs);
        SessionCoinEntity.DataBean.GoodsListBean bean = (SessionCoinEntity.DataBean.GoodsListBean) grid.getAdapter().getItem(pos);
        assertEquals("800", bean.getNum());
        // The price given as the number 720 comes back formatted with two decimals, and the count
        // 800 comes back as a string.
        assertEquals("720.00", bean.getPrice());
        assertEquals("卖家" + seller, bean.getPeople_name());

        TestSupport.tapItem(grid, pos);
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(DealOrderCoinConfirmActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(theirs, order.getStringExtra("goodsId"));

        // Tapping one's own listing only toasts. assertNull holds because the order intent above
        // was already taken from the queue.
        TestSupport.tapItem(grid, positionOf(grid, own));
        assertEquals("无法购买自己的旅居币", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void buyingNeedsALogin() {
        // Lists a coin for seller 2, then saveLogin(false) signs out, so the tap must route to
        // login instead of the coin order.
        String listing = ShopOrderFixtures.coinListing("2", 600, 540);
        com.oblenia.sojournorient.home.login.entity.UserInfo.saveLogin(false);
        SessionForCoinActivity a = open();
        HeaderGridView grid = (HeaderGridView) a.findViewById(R.id.recycler_view);
        TestSupport.tapItem(grid, positionOf(grid, listing));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullingUpPagesThroughTheListings() {
        // Adds 11 listings, so at least 11 are on sale and the first page is sure to be full at
        // 10.
        for (int i = 0; i < 11; i++) {
            ShopOrderFixtures.coinListing("3", 10 + i, 9 + i);
        }
        SessionForCoinActivity a = open();
        assertEquals(10, a.adapter.getCount());
        // A failed pull up must leave the page where it was, so the later successful pull up still
        // loads page 1.
        TestSupport.whileFailing("api-cgi-shop/list", () -> {
            a.onFooterRefresh(a.mainFresh);               // fails: page 1 is asked for again
            TestSupport.settle();
        });
        a.onFooterRefresh(a.mainFresh);
        TestSupport.settle();
        // Because the store outlives each test, the expected count after two pages is worked out
        // from the coin listings now on sale. With 25 on sale it is 20; with 14 it is 14.
        long onSale = TestSupport.store().all("goods", "type", "1").stream()
                .filter(g -> "1".equals(g.get("status").getAsString())).count();
        assertEquals(Math.min(20, onSale), a.adapter.getCount());
        TestSupport.whileFailing("api-cgi-shop/list", () -> {
            a.onHeaderRefresh(a.mainFresh);               // pull down fails, then the grid is scrolled
            TestSupport.settle();
        });
        ((android.widget.AbsListView) a.findViewById(R.id.recycler_view)).smoothScrollBy(500, 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }
}
