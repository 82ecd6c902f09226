/*
 * Calls the server's shop endpoints directly through TestSupport.get, with no screen, and checks
 * the JSON replies. Each reply holds an int "code", which is 0 when accepted, a "msg" when
 * refused, and its payload under "data". Tests build their own users, goods and sessions with the
 * fixtures. They also rely on goods ids 202, 203, 221 and 233 already being in the store, with 233
 * expired.
 */
package com.oblenia.sojournorient.home.deal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblenia.sojournorient.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.oblenia.sojournorient.TestSupport.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The shop rules the screens rest on, asked of the server stand-in directly: cart totals and counts, stock and
 * expiry, session sorting and paging, the home page's paging, and who may delete a comment.
 */
@RunWith(RobolectricTestRunner.class)
public class DealShopRulesTest {

    static {
        TestSupport.startServer();
    }

    private static int code(JsonObject reply) {
        return reply.get("code").getAsInt();
    }

    /**
     * Collects goods names in reply order, so a test can compare the order of a page.
     */
    private static List<String> names(JsonArray goods) {
        List<String> names = new ArrayList<>();
        for (JsonElement g : goods) {
            names.add(g.getAsJsonObject().get("goods_name").getAsString());
        }
        return names;
    }

    @Test
    public void cartTotalLeavesOutExpiredLinesAndTheBadgeCountsUnits() {
        String user = ShopOrderFixtures.newUser(0, 0);
        // An empty cart reports shop_num as an empty string, not "0".
        assertEquals("", get("api-cgi-cart/number?user_id=" + user).getAsJsonObject("data").get("shop_num").getAsString());
        ShopOrderFixtures.cartLine(user, "203", 2);       // 2 x 25.00
        ShopOrderFixtures.cartLine(user, "233", 1);       // expired, 39.00
        ShopOrderFixtures.cartLine(user, "221", 1);       // 168.00
        JsonObject cart = get("api-cgi-cart/list?user_id=" + user).getAsJsonObject("data");
        // The total is 2 x 25.00 + 168.00 = 218.00. The expired 39.00 line is still listed but
        // left out of the sum.
        assertEquals("218.00", cart.get("total_price").getAsString());
        JsonArray lines = cart.getAsJsonArray("shop_list");
        assertEquals(3, lines.size());
        // The expired line, added second, comes back second with status "2".
        assertEquals("2", lines.get(1).getAsJsonObject().get("status").getAsString());
        assertEquals("2", lines.get(0).getAsJsonObject().get("num").getAsString());
        // The badge counts units over all lines, the expired one included: 2 + 1 + 1 = 4.
        assertEquals("4", get("api-cgi-cart/number?user_id=" + user).getAsJsonObject("data").get("shop_num").getAsString());
    }

    @Test
    public void cartCountsStayWithinStockAndAtLeastOne() {
        String user = ShopOrderFixtures.newUser(0, 0);
        String goods = DealShopFixtures.newGoods("13", "速干毛巾", 19, 0);   // stock 5
        // Five single adds use up the stock of 5.
        for (int i = 0; i < 5; i++) {
            assertEquals(0, code(get("api-cgi-cart/addshop?user_id=" + user + "&goods_id=" + goods)));
        }
        // A sixth add is refused, and the count stays at 5.
        JsonObject full = get("api-cgi-cart/addshop?user_id=" + user + "&goods_id=" + goods);
        assertEquals("库存不足", full.get("msg").getAsString());
        assertEquals(5, DealShopFixtures.cartUnits(user, goods));
        assertEquals("商品已过期", get("api-cgi-cart/addshop?user_id=" + user + "&goods_id=233").get("msg").getAsString());
        assertEquals(0, code(get("api-cgi-cart/subtract?user_id=" + user + "&goods_id=" + goods)));
        assertEquals(4, DealShopFixtures.cartUnits(user, goods));

        String one = DealShopFixtures.newGoods("13", "旅行分装瓶", 9, 0);
        get("api-cgi-cart/addshop?user_id=" + user + "&goods_id=" + one);
        // Subtracting from 1 is refused, so a line never drops to 0 this way. Only del removes it.
        assertTrue(code(get("api-cgi-cart/subtract?user_id=" + user + "&goods_id=" + one)) != 0);
        assertEquals(1, DealShopFixtures.cartUnits(user, one));
        assertEquals(0, code(get("api-cgi-cart/del?user_id=" + user + "&goods_id=" + one)));
        assertEquals(0, DealShopFixtures.cartUnits(user, one));
        // user_id 0 is refused.
        assertTrue(code(get("api-cgi-cart/addshop?user_id=0&goods_id=" + one)) != 0);   // nobody signed in
    }

    @Test
    public void sessionsSortAndPage() {
        String cateId = DealShopFixtures.newSession("香料", 12);
        String list = "api-cgi-shop/list?type=2&size=10&cate_id=" + cateId;
        // Pages count from 0, 10 goods to a page. An empty sort keeps the default order.
        JsonObject first = get(list + "&page=0&sort=").getAsJsonObject("data");
        assertEquals("12", first.get("goods_num").getAsString());
        assertEquals(10, first.getAsJsonArray("goods_list").size());
        // Page 1 holds the last two goods, 11 and 12, so the default order is creation order.
        assertEquals(List.of("香料商品11", "香料商品12"), names(get(list + "&page=1&sort=").getAsJsonObject("data").getAsJsonArray("goods_list")));
        // Asking past the end gives an empty list, not an error.
        assertEquals(0, get(list + "&page=2&sort=").getAsJsonObject("data").getAsJsonArray("goods_list").size());

        // Sales sort high to low, so goods 12 with 110 sales comes first. Price sorts low to high,
        // so goods 1 at 1 yuan comes first.
        assertEquals("香料商品12", names(get(list + "&page=0&sort=sales").getAsJsonObject("data").getAsJsonArray("goods_list")).get(0));
        assertEquals("香料商品1", names(get(list + "&page=0&sort=price").getAsJsonObject("data").getAsJsonArray("goods_list")).get(0));

        // In the default order, index 4 is goods 5 and index 0 is goods 1.
        String liked = first.getAsJsonArray("goods_list").get(4).getAsJsonObject().get("goods_id").getAsString();
        DealShopFixtures.comment(liked, "1", "满意", "好");
        String disliked = first.getAsJsonArray("goods_list").get(0).getAsJsonObject().get("goods_id").getAsString();
        DealShopFixtures.comment(disliked, "1", "不满意", "差");
        List<String> byComment = names(get(list + "&page=0&sort=comment").getAsJsonObject("data").getAsJsonArray("goods_list"));
        // The comment sort ranks goods with a satisfied comment first, then badly rated goods,
        // then goods with no comments.
        assertEquals("香料商品5", byComment.get(0));
        assertEquals("香料商品1", byComment.get(1));            // rated, but badly; the unrated come last
    }

    @Test
    public void theHomePagePagesItsSessionRows() {
        for (int i = 0; i < 10; i++) {
            DealShopFixtures.newSession("专场" + i, 1);
        }
        // Other tests in the same JVM add categories too, so the count is read from the store
        // rather than fixed.
        int sessions = TestSupport.store().table("deal_categories").size() - 1;   // all but 全部
        JsonObject first = get("api-cgi-shop/index?user_id=0").getAsJsonObject("data");
        JsonObject second = get("api-cgi-shop/index?user_id=0&page=1").getAsJsonObject("data");
        assertEquals(10, first.getAsJsonArray("list").size());
        // The second page holds up to 10 of the sessions left after the first 10.
        assertEquals(Math.min(10, sessions - 10), second.getAsJsonArray("list").size());
        // The category list is not paged: it holds every category, 全部 included.
        assertEquals(sessions + 1, second.getAsJsonArray("category").size());
        assertEquals("旅居币", first.getAsJsonArray("list").get(0).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void onlyTheAuthorDeletesAComment() {
        // The comment is written by user 2 on goods 202.
        String comment = DealShopFixtures.comment("202", "2", "满意", "好吃");
        JsonObject refused = get("api-cgi-comment/delgoodscomment?user_id=3&comment_id=" + comment);
        assertEquals("只能删除自己的评论", refused.get("msg").getAsString());
        // The author's own request succeeds, and the record is removed from the store.
        assertEquals(0, code(get("api-cgi-comment/delgoodscomment?user_id=2&comment_id=" + comment)));
        assertEquals(null, TestSupport.store().find("goods_comments", "comment_id", comment));
    }
}
