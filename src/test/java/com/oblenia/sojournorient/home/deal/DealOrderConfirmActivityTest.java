/*
 * Builds DealOrderConfirmActivity from a comma-separated cartIds extra and checks three things:
 * the order it creates in the store, the totals it shows, and the PayEntity it passes to
 * DealPayActivity. Each test seeds a user, cart lines and addresses through ShopOrderFixtures
 * before open builds and settles the screen; the first test finds the order stored with no click
 * at all. Addresses reach the screen either as the user's default from the store or as a
 * SelectReceiveAddressActivity result fed back through receiveResult. Checkbox choices set the pay
 * type, receive time and coin deduction.
 */
package com.oblenia.sojournorient.home.deal;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.deal.entity.PayEntity;
import com.oblenia.sojournorient.home.deal.entity.ReceivePeopleAddressEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Confirming a goods order from the cart, with a receive address, up to the pay screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DealOrderConfirmActivityTest {

    static {
        TestSupport.startServer();
    }

    /**
     * Settles after setup so the order request has been answered before any view is read.
     */
    private static DealOrderConfirmActivity open(String cartIds) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealOrderConfirmActivity.class);
        intent.putExtra("cartIds", cartIds);
        DealOrderConfirmActivity a = Robolectric.buildActivity(DealOrderConfirmActivity.class, intent).setup().get();
        TestSupport.settle();
        return a;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void orderIsBuiltFromTheChosenCartItemsOnly() {
        String user = ShopOrderFixtures.newUser(0, 0);
        String sugar = ShopOrderFixtures.cartLine(user, "203", 2);      // 海南椰子糖 25.00
        String mango = ShopOrderFixtures.cartLine(user, "204", 1);      // 三亚芒果干 39.00
        String expired = ShopOrderFixtures.cartLine(user, "233", 1);    // 旧款旅行颈枕, off the shelf
        String notChosen = ShopOrderFixtures.cartLine(user, "205", 1);

        DealOrderConfirmActivity a = open(sugar + "," + mango + "," + expired);

        // Only the chosen lines count, and the off-shelf one drops out: 2 × 25.00 + 39.00 = 89.0.
        assertEquals("¥89.0", text(a, R.id.tv_order_sum));
        assertEquals("¥89.0", text(a, R.id.tv_doing_pay_num));
        ListView products = (ListView) a.findViewById(R.id.lv_product);
        assertEquals(2, products.getAdapter().getCount());

        JsonObject order = null;
        // Keeps the last order the store returns for this user.
        for (JsonObject o : TestSupport.store().all("goods_orders", "user_id", user)) {
            order = o;
        }
        assertNotNull(order);
        assertEquals("0", order.get("pay_status").getAsString());
        JsonArray items = order.getAsJsonArray("items");
        // Two items remain; the first is the 203 line with its cart quantity of 2.
        assertEquals(2, items.size());
        assertEquals("203", items.get(0).getAsJsonObject().get("goods_id").getAsString());
        assertEquals(2, items.get(0).getAsJsonObject().get("num").getAsInt());
        // the ordered lines leave the cart; the expired and the unchosen ones stay
        assertNull(TestSupport.store().find("cart", "cart_id", sugar));
        assertNull(TestSupport.store().find("cart", "cart_id", mango));
        assertNotNull(TestSupport.store().find("cart", "cart_id", expired));
        assertNotNull(TestSupport.store().find("cart", "cart_id", notChosen));
    }

    @Test
    public void confirmWithThePickedAddressOpensThePayScreen() {
        String user = ShopOrderFixtures.newUser(0, 0);
        String line = ShopOrderFixtures.cartLine(user, "206", 1);       // 大理乳扇 32.00
        DealOrderConfirmActivity a = open(line);

        // no address yet
        assertEquals(0, ((ListView) a.findViewById(R.id.lv_had_customer)).getAdapter().getCount());
        // With no address in the list, clearing shows a toast asking for one.
        a.findViewById(R.id.tv_clearing).performClick();
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());

        // pick one in the address screen
        String aid = ShopOrderFixtures.address(user, "赵敏", "云南 昆明 翠湖南路1号", true);
        a.findViewById(R.id.tv_add_occupier).performClick();
        // The picker is only recorded as started. Its result is built by hand with the stored
        // address's id and delivered with RESULT_OK, after which the list holds one address.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SelectReceiveAddressActivity.class.getName(), picker.getComponent().getClassName());
        ReceivePeopleAddressEntity.DataBean.AddressBean bean = new ReceivePeopleAddressEntity.DataBean.AddressBean();
        bean.setId(aid);
        bean.setName("赵敏");
        bean.setTel("13912345678");
        bean.setAddress("云南 昆明 翠湖南路1号");
        ArrayList<ReceivePeopleAddressEntity.DataBean.AddressBean> picked = new ArrayList<>();
        picked.add(bean);
        shadowOf(a).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putExtra("users", picked));
        assertEquals(1, ((ListView) a.findViewById(R.id.lv_had_customer)).getAdapter().getCount());

        // 周六日, paid by the 支付宝 type
        ((CheckBox) a.findViewById(R.id.cb_receive_holiday)).setChecked(true);
        ((CheckBox) a.findViewById(R.id.cb_order_method_ali)).setChecked(true);
        // Checking cb_order_method_ali clears cb_order_method_weixin, so the pay boxes act as a
        // single choice.
        assertFalse(((CheckBox) a.findViewById(R.id.cb_order_method_weixin)).isChecked());
        a.findViewById(R.id.tv_clearing).performClick();

        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(DealPayActivity.class.getName(), pay.getComponent().getClassName());
        PayEntity p = (PayEntity) pay.getSerializableExtra("payEntity");
        // With these choices the PayEntity has payType 3, the picked address id as peopleIds, the
        // holiday receive time, the plain price 32.0 and an empty useScore. The confirm screen
        // also finishes.
        assertEquals("3", p.payType);
        assertEquals(aid, p.peopleIds);
        assertEquals("周六日", p.receiveTime);
        assertEquals("32.0", p.money);
        assertEquals("", p.useScore);
        assertTrue(a.isFinishing());
    }

    @Test
    public void coinBoxWithoutAnOrderAndADecimalDeduction() {
        String user = ShopOrderFixtures.newUser(0.1, 0);
        ShopOrderFixtures.address(user, "孙小美", "海南 三亚 解放路3号", true);
        // With the confirm route failing, the screen opened for cartIds "1" has no order loaded,
        // and checking the coin box must not throw.
        TestSupport.withRoute("api-cgi-shoporder/confirm", req -> StubServer.fail(1, "订单不存在"), () ->
                ((CheckBox) open("1").findViewById(R.id.cb_order_method_integral)).setChecked(true));   // no order loaded
        DealOrderConfirmActivity a = open(ShopOrderFixtures.cartLine(user, "202", 1));    // 88.00
        ((CheckBox) a.findViewById(R.id.cb_order_method_integral)).setChecked(true);
        // A user with 0.1 coins checks the box: 88.00 − 0.1 = 87.9, both on screen and in the
        // PayEntity.
        assertEquals("87.9", text(a, R.id.tv_doing_pay_num));
        a.findViewById(R.id.tv_clearing).performClick();
        PayEntity p = (PayEntity) shadowOf(a).getNextStartedActivity().getSerializableExtra("payEntity");
        assertEquals("87.9", p.money);
    }

    @Test
    public void defaultAddressAndCoinDeduction() {
        String user = ShopOrderFixtures.newUser(30, 0);
        ShopOrderFixtures.address(user, "钱多多", "海南 海口 滨海大道9号", false);
        String aid = ShopOrderFixtures.address(user, "孙小美", "海南 三亚 解放路3号", true);
        String line = ShopOrderFixtures.cartLine(user, "202", 1);       // 丽江牦牛肉干 88.00
        DealOrderConfirmActivity a = open(line);

        ListView addresses = (ListView) a.findViewById(R.id.lv_had_customer);
        // Of the two stored addresses, only the default one is listed.
        assertEquals(1, addresses.getAdapter().getCount());
        assertEquals(aid, ((ReceivePeopleAddressEntity.DataBean.AddressBean) addresses.getAdapter().getItem(0)).getId());
        assertEquals("30", text(a, R.id.tv_integral_count));

        ((CheckBox) a.findViewById(R.id.cb_order_method_integral)).setChecked(true);
        // Checking the coin box takes the user's 30 coins off 88.00, giving 58.0. The description
        // shows the deduction with two decimals.
        assertEquals("58.0", text(a, R.id.tv_doing_pay_num));
        assertEquals("旅居币抵扣30.00", text(a, R.id.tv_pay_des));

        a.findViewById(R.id.tv_clearing).performClick();
        PayEntity p = (PayEntity) shadowOf(a).getNextStartedActivity().getSerializableExtra("payEntity");
        // Here the PayEntity has payType 2 and useScore 1 for the coin box. With the holiday box
        // left unchecked, the receive time is 不限时间.
        assertEquals("2", p.payType);
        assertEquals("1", p.useScore);
        assertEquals("58.0", p.money);
        assertEquals("不限时间", p.receiveTime);
    }
}
