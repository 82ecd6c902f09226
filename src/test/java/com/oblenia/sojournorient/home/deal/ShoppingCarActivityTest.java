/*
 * Exercises ShoppingCarActivity against the shared test server, with a fresh signed-in user and
 * cart lines from ShopOrderFixtures in each test. The cart list mixes section headings with goods
 * rows, so positions follow that layout. Counts are changed through the buttons of a row's
 * NumEditText, and settle lets the reload reach the list. Totals are read from the price label and
 * checked against DealShopFixtures.cartUnits in the store.
 */
package com.oblenia.sojournorient.home.deal;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.deal.entity.CartProductEntity;
import com.oblenia.sojournorient.home.deal.view.NumEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart — items to buy and expired ones, count +/-, deleting a line, going to the order with its items.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCarActivityTest {

    static {
        // Runs once when the class loads, before any cart is opened.
        TestSupport.startServer();
    }

    /**
     * Opens the cart for whoever is signed in and settles so the cart request has been answered.
     */
    private static ShoppingCarActivity open() {
        ShoppingCarActivity a = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        TestSupport.settle();
        return a;
    }

    /**
     * Reads the pay total label, which holds the formatted sum such as ¥89.00.
     */
    private static String total(ShoppingCarActivity a) {
        return ((TextView) a.findViewById(R.id.tv_doing_pay_price)).getText().toString();
    }

    /**
     * Reads the adapter entry at a position. Heading rows and goods rows share this bean type, and
     * headings carry a type name.
     */
    private static CartProductEntity.DataBean.ShopListBean item(ListView list, int position) {
        return (CartProductEntity.DataBean.ShopListBean) list.getAdapter().getItem(position);
    }

    /** Taps "-" (0) or "+" (2) of the count control in that row. */
    private static void tapCount(ListView list, int position, int button) {
        // Each tap changes the stored cart line, and settle lets the refreshed total arrive before
        // the caller asserts.
        NumEditText count = (NumEditText) TestSupport.row(list, position).findViewById(R.id.net_cart_count);
        count.getChildAt(button).performClick();
        TestSupport.settle();
    }

    @Test
    public void managesTheCartAndGoesToTheOrderWithItsLines() {
        String user = ShopOrderFixtures.newUser(0, 0);
        // The total of 89.00 is 2 × 25.00 for the sugar plus 39.00 for the mango; the expired
        // pillow adds nothing.
        String sugar = ShopOrderFixtures.cartLine(user, "203", 2);       // 25.00
        String pillow = ShopOrderFixtures.cartLine(user, "233", 1);      // expired
        ShopOrderFixtures.cartLine(user, "204", 1);                      // 39.00
        ShoppingCarActivity a = open();
        assertEquals("购物车", ((TextView) a.findViewById(R.id.Title)).getText().toString());
        ListView list = (ListView) a.findViewById(R.id.lvCart);
        // Five rows: the 已选商品 heading, the two valid goods, the 已过期商品 heading and the expired
        // pillow.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("已选商品", item(list, 0).getType_name());
        assertEquals("海南椰子糖", item(list, 1).getGoods_name());
        assertEquals("三亚芒果干", item(list, 2).getGoods_name());
        assertEquals("已过期商品", item(list, 3).getType_name());
        assertEquals("旧款旅行颈枕", item(list, 4).getGoods_name());
        assertEquals("¥89.00", total(a));
        View sugarRow = TestSupport.row(list, 1);
        assertEquals("¥25.00", ((TextView) sugarRow.findViewById(R.id.tv_product_price)).getText().toString());

        // Plus raises the stored count to 3, giving 3 × 25.00 + 39.00 = 114.00. Minus then takes
        // it back to 89.00.
        tapCount(list, 1, 2);                             // + on 海南椰子糖
        assertEquals(3, DealShopFixtures.cartUnits(user, "203"));
        assertEquals("¥114.00", total(a));
        tapCount(list, 1, 0);                             // -
        assertEquals(2, DealShopFixtures.cartUnits(user, "203"));
        assertEquals("¥89.00", total(a));

        // Deleting the mango line removes it from the store, leaving four rows.
        TestSupport.row(list, 2).findViewById(R.id.ll_delete).performClick();   // 三亚芒果干
        TestSupport.settle();
        assertEquals(0, DealShopFixtures.cartUnits(user, "204"));
        assertEquals(4, list.getAdapter().getCount());

        // Paying finishes the cart and passes only the sugar's cart id: the mango line is gone and
        // the expired line is left out.
        a.findViewById(R.id.tv_pay).performClick();
        assertTrue(a.isFinishing());
        Intent confirm = shadowOf(a).getNextStartedActivity();
        assertEquals(DealOrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(sugar, confirm.getStringExtra("cartIds"));        // not the expired pillow
    }

    @Test
    public void anEmptyCartCannotBePaid() {
        String user = ShopOrderFixtures.newUser(0, 0);
        ShoppingCarActivity a = open();
        // With no lines, the pay button only toasts and starts nothing.
        a.findViewById(R.id.tv_pay).performClick();
        assertEquals("购物车为空，请添加商品", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        ShopOrderFixtures.cartLine(user, "233", 1);                // only an expired line
        a = open();
        // Clears the earlier toast, so the check below proves the second click toasted again,
        // since both messages are the same text.
        ShadowToast.reset();
        a.findViewById(R.id.tv_pay).performClick();
        assertEquals("购物车为空，请添加商品", ShadowToast.getTextOfLatestToast());
        // Three rows still show for a cart whose only line is expired, yet nothing can be paid.
        assertEquals(3, ((ListView) a.findViewById(R.id.lvCart)).getAdapter().getCount());
    }

    @Test
    public void anEmptiedCartShowsNoRows() {
        String user = ShopOrderFixtures.newUser(0, 0);
        String line = ShopOrderFixtures.cartLine(user, "203", 2);
        ShoppingCarActivity a = open();
        ListView list = (ListView) a.findViewById(R.id.lvCart);
        // Removing the line from the store behind the activity means the minus tap's reload finds
        // nothing. The list must then empty and the total clear to an empty string.
        TestSupport.store().remove("cart", "cart_id", line);     // the last line goes elsewhere meanwhile
        tapCount(list, 1, 0);                                    // "-": the reload finds the cart empty
        assertEquals(0, list.getCount());
        assertEquals("", total(a));
    }
}
