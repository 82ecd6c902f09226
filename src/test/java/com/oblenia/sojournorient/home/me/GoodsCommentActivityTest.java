/*
 * Follows the path from a shopping order's detail screen to the goods comment screen and checks
 * what the screen does with each kind of input. The comment screen checks input locally, first
 * that a satisfaction is chosen and then that there is content, and only after that sends a
 * request. A successful comment is checked in the server's goods_comments table and closes the
 * screen. A second screen, opened for goods that are not in the order, shows the server's refusal
 * and stays open.
 */
package com.oblenia.sojournorient.home.me;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.deal.ShopOrderFixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Commenting on goods from a paid shopping order.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsCommentActivityTest {

    static {
        // Starting the server in a static initializer runs it once, when the class is loaded,
        // before any test method runs.
        TestSupport.startServer();
    }

    @Test
    public void commentOnBoughtGoods() {
        String user = ShopOrderFixtures.newUser(0, 0);
        String goods = ShopOrderFixtures.newGoods(20, 5);
        // Creates the user, a goods row and an order that links the two; the returned order id is
        // what the detail screen is opened with.
        String order = ShopOrderFixtures.order(user, goods, 1, "1");

        // from the paid order's detail, the row's 评价
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingListDetailActivity.class).putExtra("orderId", order);
        ShoppingListDetailActivity d = Robolectric.buildActivity(ShoppingListDetailActivity.class, intent).setup().get();
        TestSupport.settle();
        ListView products = (ListView) d.findViewById(R.id.lv_product);
        // Rows must be laid out before getChildAt(0) can return the row view holding the comment
        // button.
        shadowOf(products).populateItems();
        products.getChildAt(0).findViewById(R.id.ll_addcomment).performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(GoodsCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(goods, next.getStringExtra("goodsId"));

        GoodsCommentActivity c = Robolectric.buildActivity(GoodsCommentActivity.class, next).setup().get();
        // No settle between these clicks: the two validation toasts appear without any server
        // request.
        c.findViewById(R.id.BtnCommit).performClick();
        assertEquals("请选择满意度", ShadowToast.getTextOfLatestToast());
        // Tapping this view picks the satisfaction that the server later stores with the tag "满意".
        c.findViewById(R.id.tv_satisfaction).performClick();
        c.findViewById(R.id.BtnCommit).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) c.findViewById(R.id.et_content)).setText("包装结实，味道很好。");
        c.findViewById(R.id.BtnCommit).performClick();
        TestSupport.settle();

        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(c.isFinishing());
        // Looks up comments by goods id; exactly one row, tied to the ordering user, must have
        // been written.
        List<JsonObject> comments = TestSupport.store().all("goods_comments", "goods_id", goods);
        assertEquals(1, comments.size());
        assertEquals(user, comments.get(0).get("user_id").getAsString());
        assertEquals("满意", comments.get(0).get("tag").getAsString());
        assertEquals("包装结实，味道很好。", comments.get(0).get("content").getAsString());

        // goods the user has not bought: the server refuses, and the screen keeps the input
        Intent other = new Intent(next).putExtra("goodsId", ShopOrderFixtures.newGoods(20, 5));
        GoodsCommentActivity c2 = Robolectric.buildActivity(GoodsCommentActivity.class, other).setup().get();
        c2.findViewById(R.id.tv_satisfaction).performClick();
        ((EditText) c2.findViewById(R.id.et_content)).setText("想买");
        c2.findViewById(R.id.BtnCommit).performClick();
        TestSupport.settle();
        assertEquals("购买后才能评价", ShadowToast.getTextOfLatestToast());
        // Because the refusal does not close the screen, the typed content stays available.
        assertFalse(c2.isFinishing());
    }
}
