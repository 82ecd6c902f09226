/*
 * Calls the 旅居币 listing endpoints of the server with GET requests and checks the reply codes, the
 * seller's coin balance and the goods rows. A fresh seller with 100 coins is added before every
 * test, so balances and listing counts start the same whatever earlier tests left. Listing takes
 * the coins out of the balance, a change rechecks the amount against the balance plus what the
 * listing already holds, and a take-down returns the coins; a listing whose status is 2 can be
 * neither changed nor taken down.
 */
package com.oblenia.sojournorient.home.me;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblenia.sojournorient.TestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules of the server stand-in for 旅居币 listings: what may be listed, changed and taken down, and by whom.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinRulesTest {

    private static StubServer server;
    /**
     * Id of the seller made for the current test by store.nextId().
     */
    private String seller;

    @BeforeClass
    public static void start() {
        server = TestSupport.startServer();
    }

    @Before
    public void newSeller() {
        seller = server.store.nextId();
        JsonObject u = new JsonObject();
        u.addProperty("user_id", seller);
        // The login name is 135 followed by the id padded to eight digits, so id 42 gives
        // 13500000042; parseLong needs nextId to return only digits.
        u.addProperty("user_name", "135" + String.format("%08d", Long.parseLong(seller)));
        u.addProperty("password", "123456");
        u.addProperty("name", "卖家" + seller);
        // Every amount check below is measured against this balance of 100.
        u.addProperty("coin", 100);
        server.store.table("users").add(u);
    }

    static JsonObject get(String path, String... keyValues) throws Exception {
        StringBuilder q = new StringBuilder(path).append('?');
        for (int i = 0; i < keyValues.length; i += 2) {
            // Only values are URL-encoded and keys go out as given, which suits the plain key
            // names used here; pairs run key then value, as in AccountRulesTest.post.
            q.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        try (InputStream in = new URL(server.baseUrl() + q).openStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
        }
    }

    private int publish(String userId, String num, String price) throws Exception {
        // Returns only the reply code of a listing request.
        return get("api-cgi-lvjuprice/add", "user_id", userId, "lvju_price_num", num, "price", price).get("code").getAsInt();
    }

    private double coin() {
        return server.store.user(seller).get("coin").getAsDouble();
    }

    private List<JsonObject> listings() {
        return server.store.all("goods", "lvju_user_id", seller);
    }

    @Test
    public void listingNeedsAWholeAmountWithinTheBalanceAndAPrice() throws Exception {
        // Reply codes: -1 for user_id 0, -2 for a missing, zero, fractional or non-numeric amount,
        // -3 for a missing, zero or negative price, -4 for more coins than the balance; none of
        // them lists anything or changes the 100 coins.
        assertEquals(-1, publish("0", "10", "9"));
        assertEquals(-2, publish(seller, "", "9"));
        assertEquals(-2, publish(seller, "0", "9"));
        assertEquals(-2, publish(seller, "1.5", "9"));
        assertEquals(-2, publish(seller, "abc", "9"));
        assertEquals(-3, publish(seller, "10", ""));
        assertEquals(-3, publish(seller, "10", "0"));
        assertEquals(-3, publish(seller, "10", "-5"));
        assertEquals(-4, publish(seller, "101", "90"));
        assertTrue(listings().isEmpty());
        assertEquals(100, coin(), 0);

        // Listing all 100 coins at a fractional price succeeds and leaves 0; the row gets type 1,
        // status 1, the amount as num and the seller's name.
        assertEquals(0, publish(seller, "100", "90.5"));
        assertEquals(0, coin(), 0);
        JsonObject g = listings().get(0);
        assertEquals("1", g.get("type").getAsString());
        assertEquals("1", g.get("status").getAsString());
        assertEquals("100", g.get("num").getAsString());
        assertEquals("卖家" + seller, g.get("people_name").getAsString());
        // the listed coins are gone from the balance
        assertEquals(-4, publish(seller, "1", "1"));
    }

    @Test
    public void onlyTheSellerChangesOrTakesDownAnUnsoldListing() throws Exception {
        publish(seller, "60", "50");
        String shopId = listings().get(0).get("goods_id").getAsString();

        // User 2 is not the seller, so both the change and the take-down return -1.
        assertEquals(-1, get("api-cgi-lvjuprice/upshop", "user_id", "2", "shop_id", shopId, "lvju_price_num", "10", "price", "9")
                .get("code").getAsInt());
        assertEquals(-1, get("api-cgi-lvjuprice/del", "user_id", "2", "shop_id", shopId).get("code").getAsInt());
        // With 60 listed the balance is 40, so a change may go up to 40 + 60 = 100: 101 gives -4,
        // while 100 succeeds and leaves the balance at 0.
        assertEquals(-4, get("api-cgi-lvjuprice/upshop", "user_id", seller, "shop_id", shopId, "lvju_price_num", "101", "price", "9")
                .get("code").getAsInt());
        assertEquals(0, get("api-cgi-lvjuprice/upshop", "user_id", seller, "shop_id", shopId, "lvju_price_num", "100", "price", "80")
                .get("code").getAsInt());
        assertEquals(0, coin(), 0);

        // The row is edited in the store to give it status 2; both calls then return -2, and the
        // status is put back to 1 so the take-down can run.
        listings().get(0).addProperty("status", "2");
        assertEquals(-2, get("api-cgi-lvjuprice/del", "user_id", seller, "shop_id", shopId).get("code").getAsInt());
        assertEquals(-2, get("api-cgi-lvjuprice/upshop", "user_id", seller, "shop_id", shopId, "lvju_price_num", "10", "price", "9")
                .get("code").getAsInt());
        listings().get(0).addProperty("status", "1");

        // Taking the listing down deletes its row and returns all 100 coins to the balance.
        assertEquals(0, get("api-cgi-lvjuprice/del", "user_id", seller, "shop_id", shopId).get("code").getAsInt());
        assertTrue(listings().isEmpty());
        assertEquals(100, coin(), 0);
    }
}
