package com.oblenia.sojournorient.home.deal;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblenia.sojournorient.TestSupport;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.Store;

/**
 * Shop records of its own for one test (the store lives as long as the JVM), plain calls to the server stand-in,
 * and taps on list rows.
 */
final class DealShopFixtures {

    private DealShopFixtures() {
    }

    static Store store() {
        return TestSupport.server().store;
    }

    /** A new goods session (category) with count goods on sale: goods i costs (i + 1) yuan and has sold 10 * i. */
    static String newSession(String name, int count) {
        String cateId = store().nextId();
        JsonObject c = new JsonObject();
        c.addProperty("cate_id", cateId);
        c.addProperty("cate_name", name);
        c.addProperty("sort", 100);
        c.addProperty("type", "2");
        store().table("deal_categories").add(c);
        for (int i = 0; i < count; i++) {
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
        g.addProperty("mark_price", price * 2);
        g.addProperty("content", name + "的介绍");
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
        for (JsonObject line : store().all("cart", "user_id", userId)) {
            if (line.get("goods_id").getAsString().equals(goodsId)) {
                return line.get("num").getAsInt();
            }
        }
        return 0;
    }

    /** A GET to the server stand-in, as the app sends it: "api-cgi-cart/list?user_id=1". */
    static JsonObject get(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestSupport.server().baseUrl() + pathAndQuery).openConnection();
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return JsonParser.parseString(out.toString(StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The first adapter position whose item passes, e.g. the first goods cell below a grid's header cells. */
    static int position(AdapterView<?> view, java.util.function.Predicate<Object> test) {
        ListAdapter adapter = (ListAdapter) view.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) != null && test.test(adapter.getItem(i))) {
                return i;
            }
        }
        throw new AssertionError("no such item");
    }

    /** Taps the row at that adapter position as the list would. */
    static void tapItem(AdapterView<?> view, int position) {
        ListAdapter adapter = (ListAdapter) view.getAdapter();
        View row = adapter.getView(position, null, view);
        view.performItemClick(row, position, adapter.getItemId(position));
    }

    /** Builds the row at that adapter position (as the list shows it) to reach the controls inside it. */
    static View row(AdapterView<?> view, int position) {
        return ((ListAdapter) view.getAdapter()).getView(position, null, view);
    }
}
