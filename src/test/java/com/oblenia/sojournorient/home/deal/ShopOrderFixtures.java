package com.oblenia.sojournorient.home.deal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oblenia.sojournorient.TestSupport;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.Store;

import static com.oblenia.sojournorient.TestSupport.store;

/**
 * Fresh records in the server stand-in for one test: the store lives as long as the JVM, so each test makes its
 * own user, addresses, cart lines and orders instead of relying on (or spending) the seed.
 */
public final class ShopOrderFixtures {

    private ShopOrderFixtures() {
    }

    /** A new user with that 旅居币 balance and 余额 (the 存管 account), signed in. */
    public static String newUser(double coin, double balance) {
        Store st = store();
        String id = st.nextId();
        JsonObject u = new JsonObject();
        u.addProperty("user_id", id);
        u.addProperty("user_name", "139" + String.format("%08d", Long.parseLong(id)));
        u.addProperty("password", "123456");
        u.addProperty("nickname", "测试用户" + id);
        u.addProperty("avatar", "");
        u.addProperty("coin", coin);
        u.addProperty("price", balance);
        st.table("users").add(u);
        TestSupport.login(id);
        return id;
    }

    public static String address(String userId, String name, String address, boolean isDefault) {
        JsonObject a = new JsonObject();
        String aid = store().nextId();
        a.addProperty("aid", aid);
        a.addProperty("user_id", userId);
        a.addProperty("name", name);
        a.addProperty("tel", "13912345678");
        a.addProperty("address", address);
        a.addProperty("is_default", isDefault ? "1" : "0");
        store().table("addresses").add(a);
        return aid;
    }

    public static String cartLine(String userId, String goodsId, int num) {
        JsonObject line = new JsonObject();
        String id = store().nextId();
        line.addProperty("cart_id", id);
        line.addProperty("user_id", userId);
        line.addProperty("goods_id", goodsId);
        line.addProperty("num", num);
        line.addProperty("create_time", "2015-07-05 10:00:00");
        store().table("cart").add(line);
        return id;
    }

    /** A goods order of one goods (as the seed's goods record has it) in that pay status. */
    public static String order(String userId, String goodsId, int num, String payStatus) {
        JsonObject g = goods(goodsId);
        JsonObject item = new JsonObject();
        item.addProperty("goods_id", goodsId);
        item.addProperty("goods_name", g.get("goods_name").getAsString());
        item.addProperty("pic_url", g.get("pic_url").getAsString());
        item.addProperty("price", g.get("price").getAsDouble());
        item.addProperty("num", num);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject o = new JsonObject();
        String id = store().nextId();
        o.addProperty("order_id", id);
        o.addProperty("user_id", userId);
        o.addProperty("type", "goods");
        o.add("items", items);
        o.addProperty("total_price", g.get("price").getAsDouble() * num);
        o.addProperty("pay_status", payStatus);
        o.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store().table("goods_orders").add(o);
        return id;
    }

    /** A 旅居币 listing (goods type "1") of another user, on sale. */
    public static String coinListing(String sellerId, int coins, double price) {
        JsonObject g = new JsonObject();
        String id = store().nextId();
        g.addProperty("goods_id", id);
        g.addProperty("type", "1");
        g.addProperty("goods_name", coins + "旅居币");
        g.addProperty("lvju_user_id", sellerId);
        g.addProperty("people_name", "卖家" + sellerId);
        g.addProperty("num", String.valueOf(coins));
        g.addProperty("price", price);
        g.addProperty("status", "1");
        g.addProperty("pic_url", "");
        g.addProperty("stock", 1);
        g.addProperty("sales", 0);
        store().table("goods").add(g);
        return id;
    }

    /**
     * Goods of no session (so lists, sorts and the search of the seed stay as they are), on sale; for tests that
     * change stock and sales.
     */
    public static String newGoods(double price, int stock) {
        JsonObject g = new JsonObject();
        String id = store().nextId();
        g.addProperty("goods_id", id);
        g.addProperty("type", "2");
        g.addProperty("cate_id", "");
        g.addProperty("goods_name", "订单测试货品" + id);
        g.addProperty("pic_url", "deal-img/g" + id + ".png");
        g.addProperty("price", price);
        g.addProperty("mark_price", price);
        g.addProperty("content", "");
        g.addProperty("stock", stock);
        g.addProperty("sales", 0);
        g.addProperty("status", "1");
        g.addProperty("create_time", "2015-07-05 10:00:00");
        store().table("goods").add(g);
        return id;
    }

    public static JsonObject goods(String goodsId) {
        return store().find("goods", "goods_id", goodsId);
    }

    public static JsonObject order(String orderId) {
        return store().find("goods_orders", "order_id", orderId);
    }
}
