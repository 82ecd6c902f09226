/*
 * Writes shop records straight into the shared TestSupport store for the deal tests: categories
 * filled with goods, single goods, comments, plus a count of a user's cart units. Every id comes
 * from store().nextId() and is returned, so each test reaches its own rows by id.
 */
package com.oblenia.sojournorient.home.deal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.oblenia.sojournorient.TestSupport.store;

/**
 * Shop records of its own for one test (the store lives as long as the JVM): sessions, goods, comments, cart units.
 */
final class DealShopFixtures {

    /**
     * Private constructor: the class only holds static helpers.
     */
    private DealShopFixtures() {
    }

    /** A new goods session (category) with count goods on sale: goods i costs (i + 1) yuan and has sold 10 * i. */
    static String newSession(String name, int count) {
        String cateId = store().nextId();
        JsonObject c = new JsonObject();
        c.addProperty("cate_id", cateId);
        c.addProperty("cate_name", name);
        c.addProperty("sort", 100);
        // Type "2" is the type the list queries ask for with type=2.
        c.addProperty("type", "2");
        store().table("deal_categories").add(c);
        for (int i = 0; i < count; i++) {
            // For example, count 12 gives goods 1 to 12 with sales 0 to 110. Sorting by sales
            // therefore puts goods 12 first, and sorting by price puts goods 1 first.
            newGoods(cateId, name + "商品" + (i + 1), i + 1, 10 * i);
        }
        return cateId;
    }

    static String newGoods(String cateId, String name, double price, int sales) {
        String id = store().nextId();
        JsonObject g = new JsonObject();
        g.addProperty("goods_id", id);
        g.addProperty("type", "2");
        g.addProperty("cate_id", cateId);
        g.addProperty("goods_name", name);
        g.addProperty("pic_url", "deal-img/g" + id + ".png");
        JsonArray banner = new JsonArray();
        banner.add("deal-img/g" + id + "_1.png");
        banner.add("deal-img/g" + id + "_2.png");
        g.add("banner", banner);
        g.addProperty("price", price);
        // The mark price is twice the price, so a goods at 188 shows 376.00 as its high price.
        g.addProperty("mark_price", price * 2);
        g.addProperty("content", name + "的介绍");
        // Every goods starts at stock 5, the cap that the cart test reaches.
        g.addProperty("stock", 5);
        g.addProperty("sales", sales);
        g.addProperty("status", "1");
        g.addProperty("create_time", "2015-07-05 10:00:00");
        store().table("goods").add(g);
        return id;
    }

    static String comment(String goodsId, String userId, String tag, String content) {
        String id = store().nextId();
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", id);
        c.addProperty("goods_id", goodsId);
        c.addProperty("user_id", userId);
        c.addProperty("tag", tag);
        c.addProperty("content", content);
        c.addProperty("create_time", "2015-07-05 10:00:00");
        store().table("goods_comments").add(c);
        return id;
    }

    static int cartUnits(String userId, String goodsId) {
        // Scans the user's cart lines for this goods and returns its "num". It returns 0 when
        // there is no line, for example after a delete.
        for (JsonObject line : store().all("cart", "user_id", userId)) {
            if (line.get("goods_id").getAsString().equals(goodsId)) {
                return line.get("num").getAsInt();
            }
        }
        return 0;
    }
}
