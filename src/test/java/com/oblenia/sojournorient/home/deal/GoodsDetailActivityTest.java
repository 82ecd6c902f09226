/*
 * Opens GoodsDetailActivity with a goodsId extra against the server started by TestSupport and
 * checks the detail text, banner counter, comment list and cart controls. open builds the activity
 * and settles, so the detail reply is on screen before any assert. Tests create their goods and
 * comments through DealShopFixtures, and some also rely on goods 201 and 233 already being in the
 * store. The cart tests create a user first. cartActionsNeedALogin creates none and expects
 * LoginActivity instead.
 */
package com.oblenia.sojournorient.home.deal;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.deal.entity.GoodsDetailEntity;
import com.oblenia.sojournorient.home.login.LoginActivity;
import com.oblenia.sojournorient.widget.banner.ConvenientBanner;
import com.oblenia.sojournorient.widget.common.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A goods' detail with its comments, deleting one's own comment, adding to the cart with the badge.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    static {
        TestSupport.startServer();
    }

    private static GoodsDetailActivity open(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        TestSupport.settle();
        return a;
    }

    private static String text(GoodsDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheGoodsWithItsPicturesAndComments() {
        // This goods is priced at 188 with 3 sales, in category "12".
        String goods = DealShopFixtures.newGoods("12", "景迈山古树茶", 188, 3);
        DealShopFixtures.comment(goods, "1", "满意", "回甘很好");
        DealShopFixtures.comment(goods, "2", "满意", "包装精美");
        DealShopFixtures.comment(goods, "3", "一般", "略贵");
        DealShopFixtures.comment(goods, "2", "不满意", "到货慢");
        GoodsDetailActivity a = open(goods);
        assertEquals("景迈山古树茶", text(a, R.id.Title));
        assertEquals("景迈山古树茶", text(a, R.id.tv_goods_name));
        // Both prices are shown to two places: 188.00, and the mark price of 2 x 188 = 376.00.
        assertEquals("¥188.00", text(a, R.id.tv_low_price));
        assertEquals("¥376.00", text(a, R.id.tv_high_price));
        assertEquals("景迈山古树茶的介绍", text(a, R.id.tv_des));
        // Two of the four comments are tagged 满意, which gives 50%.
        assertEquals("50%", text(a, R.id.tv_good_precent));
        // newGoods gives two banner pictures, so the counter starts at 1/2. Moving the ViewPager
        // inside ConvenientBanner to item 1 changes it to 2/2.
        assertEquals("1/2", text(a, R.id.tv_page));
        ViewPager pager = (ViewPager) ((ConvenientBanner) a.findViewById(R.id.contentBanner)).getChildAt(0);
        pager.setCurrentItem(1);
        assertEquals("2/2", text(a, R.id.tv_page));

        XListView comments = (XListView) a.findViewById(R.id.lv_comment);
        assertEquals(4, comments.getAdapter().getCount());
        // Newest first: the comment added last, by user "2", is at row 0, with its content, that
        // user's name and its tag.
        View newest = TestSupport.row(comments, 0);
        assertEquals("到货慢", ((TextView) newest.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("清风徐来", ((TextView) newest.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("不满意", ((TextView) newest.findViewById(R.id.tv_tag)).getText().toString());
    }

    @Test
    public void longPressDeletesOnlyOnesOwnComment() {
        String user = ShopOrderFixtures.newUser(0, 0);
        String goods = DealShopFixtures.newGoods("11", "诺邓火腿", 158, 0);
        String others = DealShopFixtures.comment(goods, "2", "满意", "咸香够味");
        String mine = DealShopFixtures.comment(goods, user, "一般", "偏咸");
        GoodsDetailActivity a = open(goods);
        XListView comments = (XListView) a.findViewById(R.id.lv_comment);
        // The rows are found by comment id through the adapter, so no list order is assumed.
        int minePos = TestSupport.position(comments, o -> mine.equals(((GoodsDetailEntity.DataBean.CommentsBean) o).getComment_id()));
        int othersPos = TestSupport.position(comments, o -> others.equals(((GoodsDetailEntity.DataBean.CommentsBean) o).getComment_id()));

        // The listener is called directly with the row view, passing the position as both position
        // and id.
        comments.getOnItemLongClickListener().onItemLongClick(comments, TestSupport.row(comments, othersPos), othersPos, othersPos);
        assertNull(a.delPopupWindow);                     // no delete offered for another's comment

        comments.getOnItemLongClickListener().onItemLongClick(comments, TestSupport.row(comments, minePos), minePos, minePos);
        // For one's own comment, the popup shows, and its delete button sends the request.
        assertTrue(a.delPopupWindow.isShowing());
        a.delPopupWindow.getContentView().findViewById(R.id.deletePhotoBtn).performClick();
        TestSupport.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The list drops to the other user's comment alone, which stays in the store.
        assertEquals(1, comments.getAdapter().getCount());
        assertNull(TestSupport.store().find("goods_comments", "comment_id", mine));
        assertFalse(TestSupport.store().find("goods_comments", "comment_id", others) == null);
    }

    @Test
    public void addingToTheCartCountsUpTheBadge() {
        String user = ShopOrderFixtures.newUser(0, 0);
        String goods = DealShopFixtures.newGoods("13", "登山杖", 79, 0);
        GoodsDetailActivity a = open(goods);
        TextView badge = (TextView) a.findViewById(R.id.red_buddle_shop);
        // The badge is hidden while the cart count is zero.
        assertEquals(View.GONE, badge.getVisibility());

        // Each tap adds one unit. After settling, the toast shows and the badge reads 1, then 2,
        // matching the units stored.
        a.findViewById(R.id.tv_add_to_car).performClick();
        TestSupport.settle();
        assertEquals("添加到购物车成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        a.findViewById(R.id.tv_add_to_car).performClick();
        TestSupport.settle();
        assertEquals("2", badge.getText().toString());
        assertEquals(2, DealShopFixtures.cartUnits(user, goods));

        // The cart icon opens ShoppingCarActivity.
        a.findViewById(R.id.rl_shop).performClick();
        assertEquals(ShoppingCarActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedAddSaysSo() {
        ShopOrderFixtures.newUser(0, 0);
        // The server refuses goods 233 as expired, and its msg is shown as the toast.
        GoodsDetailActivity a = open("233");                      // expired: the server refuses it
        a.findViewById(R.id.tv_add_to_car).performClick();
        TestSupport.settle();
        assertEquals("商品已过期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartActionsNeedALogin() {
        // No user is created here. Both taps start LoginActivity at once, with no settle needed.
        GoodsDetailActivity a = open("201");
        a.findViewById(R.id.tv_add_to_car).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.rl_shop).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
