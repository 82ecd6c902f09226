/*
 * Part of the back-end stand-in (see StubServer): the shop (交易) — home page, sessions, search, goods detail and
 * comments, the cart and its badge. Seed: stubs/server/data/deal.json.
 *
 * Tables (records are JSON objects; ids are strings, amounts are numbers):
 *   goods           {"goods_id", "type" ("2" shop goods, "1" a user's 旅居币 listing), "cate_id", "goods_name",
 *                    "pic_url" (path below the server, e.g. "deal-img/g201.png"; replies make it absolute with picUrl()),
 *                    "banner" (array of such paths), "price" (number, yuan per unit), "mark_price" (number, the struck
 *                    list price), "content", "stock" (number of units left), "sales" (number of units sold),
 *                    "status" ("1" on sale, "2" expired/off the shelf: shown under 已过期商品 in the cart, not sold),
 *                    "create_time" ("yyyy-MM-dd HH:mm:ss")}
 *                   a 旅居币 listing (type "1") also has: "lvju_user_id" (the seller's user_id), "people_name" (seller
 *                    name shown), "num" (coins offered, a string such as "500"); its "price" is the price of the
 *                    whole lot; "status" "1" unsold (listed in the coin session), "2" sold.
 *   cart            {"cart_id", "user_id", "goods_id", "num" (number of units, at least 1), "create_time"}
 *                   one record per user and goods; a line costs goods.price * num; a line is expired when its
 *                   goods' status is "2" (expired lines are not counted in total_price).
 *   goods_comments  {"comment_id", "goods_id", "user_id", "tag" (满意度 text: "满意" / "一般" / "不满意"), "content",
 *                    "create_time"}; GOODS_COMMENT (api-cgi-comment/add, me area) may add records here.
 *   deal_categories {"cate_id", "cate_name", "sort" (number), "type" ("0" 全部, "1" the 旅居币 session, "2" goods)}
 *   deal_banners    {"banner_id", "cate_id" ("0" = the shop home page, else that session), "goods_id", "pic_url"}
 * Users' names and avatars come from the shared "users" table.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class DealApi {

    static final int INDEX_PAGE_SIZE = 10;

    public static void register(StubServer s) {
        Store st = s.store;
        s.route("api-cgi-shop/index", req -> index(st, req));
        s.route("api-cgi-shop/list", req -> sessionList(st, req));
        s.route("api-cgi-shop/search", req -> search(st, req));
        s.route("api-cgi-goods/detail", req -> detail(st, req));
        s.route("api-cgi-cart/addshop", req -> addToCart(st, req));
        s.route("api-cgi-cart/subtract", req -> subtractFromCart(st, req));
        s.route("api-cgi-cart/del", req -> deleteFromCart(st, req));
        s.route("api-cgi-cart/list", req -> cartList(st, req));
        s.route("api-cgi-cart/number", req -> cartNumber(st, req));
        s.route("api-cgi-comment/delgoodscomment", req -> deleteComment(st, req));
        s.route("deal-img/", req -> picture(req));
    }

    // ---------------------------------------------------------------- shop home, sessions, search

    /** DEAL_INDEX: banner, categories and one row per session (up to 3 goods each), session rows paged by "page". */
    static Object index(Store st, Req req) {
        JsonObject data = new JsonObject();
        data.add("banner", banners(st, req, "0"));
        JsonArray category = new JsonArray();
        JsonArray list = new JsonArray();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : sortedCategories(st)) {
            JsonObject bean = new JsonObject();
            bean.addProperty("cate_id", str(c, "cate_id"));
            bean.addProperty("cate_name", str(c, "cate_name"));
            category.add(bean);
            if (!"0".equals(str(c, "type"))) {
                rows.add(c);
            }
        }
        for (JsonObject c : page(rows, req.intParam("page", 0), INDEX_PAGE_SIZE)) {
            JsonObject row = new JsonObject();
            row.addProperty("cate_id", str(c, "cate_id"));
            row.addProperty("title", str(c, "cate_name"));
            List<JsonObject> goods = sessionGoods(st, "1".equals(str(c, "type")) ? "1" : "2", str(c, "cate_id"));
            goods.sort(sorter("sales", st));
            JsonArray goodsList = new JsonArray();
            for (JsonObject g : page(goods, 0, 3)) {
                JsonObject b = new JsonObject();
                b.addProperty("goods_id", str(g, "goods_id"));
                b.addProperty("goods_name", str(g, "goods_name"));
                b.addProperty("pic_url", picUrl(req, str(g, "pic_url")));
                b.addProperty("price", money(num(g, "price")));
                goodsList.add(b);
            }
            row.add("goods_list", goodsList);
            list.add(row);
        }
        data.add("category", category);
        data.add("list", list);
        return StubServer.ok(data);
    }

    /** SESSION_LIST / SESSION_LIST_FOR_LVJUBI: type "1" the 旅居币 listings, else the session's goods; sorted, paged. */
    static Object sessionList(Store st, Req req) {
        boolean coin = "1".equals(req.param("type"));
        String cateId = req.param("cate_id", "");
        List<JsonObject> goods = sessionGoods(st, coin ? "1" : "2", cateId);
        String sort = req.param("sort", "");
        // listings: newest first unless a sort is asked for; goods: in listing order
        goods.sort(coin && sort.isEmpty() ? sorter(sort, st).reversed() : sorter(sort, st));
        JsonArray goodsList = new JsonArray();
        for (JsonObject g : page(goods, req.intParam("page", 0), req.intParam("size", 10))) {
            JsonObject b = new JsonObject();
            b.addProperty("goods_id", str(g, "goods_id"));
            b.addProperty("pic_url", picUrl(req, str(g, "pic_url")));
            b.addProperty("price", money(num(g, "price")));
            if (coin) {
                b.addProperty("lvju_user_id", str(g, "lvju_user_id"));
                b.addProperty("people_name", str(g, "people_name"));
                b.addProperty("num", str(g, "num"));
            } else {
                b.addProperty("goods_name", str(g, "goods_name"));
                b.addProperty("sales", String.valueOf((int) num(g, "sales")));
            }
            goodsList.add(b);
        }
        JsonObject data = new JsonObject();
        if (!coin) {
            data.add("banner", banners(st, req, cateId));
            data.addProperty("goods_num", String.valueOf(goods.size()));
        }
        data.add("goods_list", goodsList);
        return StubServer.ok(data);
    }

    /** GOODS_SEARCH: goods on sale whose name or description holds the keyword; sorted, paged by page/limit. */
    static Object search(Store st, Req req) {
        String keyword = req.param("keyword", "").trim().toLowerCase();
        if (keyword.isEmpty()) {
            return StubServer.fail(1, "请输入搜索内容");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : sessionGoods(st, "2", "")) {
            if (str(g, "goods_name").toLowerCase().contains(keyword) || str(g, "content").toLowerCase().contains(keyword)) {
                found.add(g);
            }
        }
        found.sort(sorter(req.param("sort", ""), st));
        JsonArray data = new JsonArray();
        for (JsonObject g : page(found, req.intParam("page", 0), req.intParam("limit", 10))) {
            JsonObject b = new JsonObject();
            b.addProperty("goods_id", str(g, "goods_id"));
            b.addProperty("goods_name", str(g, "goods_name"));
            b.addProperty("pic_url", picUrl(req, str(g, "pic_url")));
            b.addProperty("price", money(num(g, "price")));
            b.addProperty("sales", String.valueOf((int) num(g, "sales")));
            data.add(b);
        }
        return StubServer.ok(data);
    }

    /** The goods of one session that are on sale: type "1" = every unsold 旅居币 listing; else that category. */
    static List<JsonObject> sessionGoods(Store st, String type, String cateId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.all("goods", "type", type)) {
            if (!"1".equals(str(g, "status"))) {
                continue;
            }
            if ("2".equals(type) && !cateId.isEmpty() && !cateId.equals(str(g, "cate_id"))) {
                continue;
            }
            out.add(g);
        }
        return out;
    }

    /** price: cheapest first; sales: best selling first; comment: best rated first; synthesize: sales x rating. */
    static Comparator<JsonObject> sorter(String sort, Store st) {
        Comparator<JsonObject> byId = Comparator.comparingLong(g -> Long.parseLong(str(g, "goods_id")));
        switch (sort) {
            case "price":
                return Comparator.<JsonObject>comparingDouble(g -> num(g, "price")).thenComparing(byId);
            case "sales":
                return Comparator.<JsonObject>comparingDouble(g -> -num(g, "sales")).thenComparing(byId);
            case "comment":
                return Comparator.<JsonObject>comparingDouble(g -> -goodRate(st, str(g, "goods_id"))).thenComparing(byId);
            case "synthesize":
                return Comparator.<JsonObject>comparingDouble(g -> -(num(g, "sales") + 1) * Math.max(goodRate(st, str(g, "goods_id")), 0.5))
                        .thenComparing(byId);
            default:
                return byId;
        }
    }

    static JsonArray banners(Store st, Req req, String cateId) {
        JsonArray out = new JsonArray();
        for (JsonObject b : st.all("deal_banners", "cate_id", cateId)) {
            JsonObject bean = new JsonObject();
            bean.addProperty("goods_id", str(b, "goods_id"));
            bean.addProperty("pic_url", picUrl(req, str(b, "pic_url")));
            out.add(bean);
        }
        return out;
    }

    static List<JsonObject> sortedCategories(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.table("deal_categories")) {
            out.add(e.getAsJsonObject());
        }
        out.sort(Comparator.comparingDouble(c -> num(c, "sort")));
        return out;
    }

    // ---------------------------------------------------------------- goods detail and comments

    /** GOODS_DETAIL: the goods, its banner pictures, its rating and its comments (newest first). */
    static Object detail(Store st, Req req) {
        JsonObject g = st.find("goods", "goods_id", req.param("goods_id", ""));
        if (g == null) {
            return StubServer.fail(1, "商品不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("goods_name", str(g, "goods_name"));
        data.addProperty("price", money(num(g, "price")));
        data.addProperty("mark_price", money(num(g, "mark_price")));
        data.addProperty("content", str(g, "content"));
        data.addProperty("comment_point", commentPoint(st, str(g, "goods_id")));
        JsonArray banner = new JsonArray();
        if (g.has("banner")) {
            for (JsonElement p : g.getAsJsonArray("banner")) {
                banner.add(picUrl(req, p.getAsString()));
            }
        }
        data.add("banner", banner);
        List<JsonObject> comments = st.all("goods_comments", "goods_id", str(g, "goods_id"));
        comments.sort(Comparator.comparing((JsonObject c) -> str(c, "create_time"))
                .thenComparingLong(c -> Long.parseLong(str(c, "comment_id"))).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject c : comments) {
            JsonObject bean = new JsonObject();
            bean.addProperty("comment_id", str(c, "comment_id"));
            bean.addProperty("user_id", str(c, "user_id"));
            JsonObject user = st.user(str(c, "user_id"));
            bean.addProperty("nick_name", displayName(user));
            bean.addProperty("avatar_url", user == null ? "" : picUrl(req, str(user, user.has("avatar_url") ? "avatar_url" : "avatar")));
            bean.addProperty("tag", str(c, "tag"));
            bean.addProperty("content", str(c, "content"));
            bean.addProperty("create_time", str(c, "create_time"));
            list.add(bean);
        }
        data.add("comments", list);
        return StubServer.ok(data);
    }

    /** Share of comments tagged "满意", from 0 to 1; -1 when the goods has no comments. */
    static double goodRate(Store st, String goodsId) {
        List<JsonObject> comments = st.all("goods_comments", "goods_id", goodsId);
        if (comments.isEmpty()) {
            return -1;
        }
        int good = 0;
        for (JsonObject c : comments) {
            if ("满意".equals(str(c, "tag"))) {
                good++;
            }
        }
        return (double) good / comments.size();
    }

    static String commentPoint(Store st, String goodsId) {
        double rate = goodRate(st, goodsId);
        return rate < 0 ? "暂无评价" : Math.round(rate * 100) + "%";
    }

    /** DEL_GOODSDETAIL_COMMENT: a user may delete only their own comment. */
    static Object deleteComment(Store st, Req req) {
        JsonObject c = st.find("goods_comments", "comment_id", req.param("comment_id", ""));
        if (c == null) {
            return StubServer.fail(1, "评论不存在");
        }
        if (!str(c, "user_id").equals(req.param("user_id", ""))) {
            return StubServer.fail(2, "只能删除自己的评论");
        }
        st.remove("goods_comments", "comment_id", str(c, "comment_id"));
        return StubServer.ok("删除成功", null);
    }

    // ---------------------------------------------------------------- cart

    /** ADD_CAR: one more unit of the goods in the user's cart, within its stock. */
    static Object addToCart(Store st, Req req) {
        String userId = req.param("user_id", "");
        if (st.user(userId) == null) {
            return StubServer.fail(-1, "请先登录");
        }
        JsonObject g = st.find("goods", "goods_id", req.param("goods_id", ""));
        if (g == null || !"2".equals(str(g, "type"))) {
            return StubServer.fail(1, "商品不存在");
        }
        if (!"1".equals(str(g, "status"))) {
            return StubServer.fail(2, "商品已过期");
        }
        JsonObject line = cartLine(st, userId, str(g, "goods_id"));
        int inCart = line == null ? 0 : (int) num(line, "num");
        if (inCart + 1 > num(g, "stock")) {
            return StubServer.fail(3, "库存不足");
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("cart_id", st.nextId());
            line.addProperty("user_id", userId);
            line.addProperty("goods_id", str(g, "goods_id"));
            line.addProperty("num", 1);
            line.addProperty("create_time", now());
            st.table("cart").add(line);
        } else {
            line.addProperty("num", inCart + 1);
        }
        return StubServer.ok("添加成功", null);
    }

    /** DEL_CAR: one unit less; a line never goes below one unit (delete it instead). */
    static Object subtractFromCart(Store st, Req req) {
        JsonObject line = cartLine(st, req.param("user_id", ""), req.param("goods_id", ""));
        if (line == null) {
            return StubServer.fail(1, "购物车中没有该商品");
        }
        int n = (int) num(line, "num");
        if (n <= 1) {
            return StubServer.fail(2, "数量不能少于1件");
        }
        line.addProperty("num", n - 1);
        return StubServer.ok("成功", null);
    }

    /** DELETE_CART_LIST: removes the user's line of that goods. */
    static Object deleteFromCart(Store st, Req req) {
        JsonObject line = cartLine(st, req.param("user_id", ""), req.param("goods_id", ""));
        if (line == null) {
            return StubServer.fail(1, "购物车中没有该商品");
        }
        st.remove("cart", "cart_id", str(line, "cart_id"));
        return StubServer.ok("删除成功", null);
    }

    /** CART_LIST: the user's lines (oldest first) with their goods, and the total of the lines not expired. */
    static Object cartList(Store st, Req req) {
        JsonArray shopList = new JsonArray();
        double total = 0;
        for (JsonObject line : userCart(st, req.param("user_id", ""))) {
            JsonObject g = st.find("goods", "goods_id", str(line, "goods_id"));
            if (g == null) {
                continue;
            }
            JsonObject b = new JsonObject();
            b.addProperty("cart_id", str(line, "cart_id"));
            b.addProperty("goods_id", str(g, "goods_id"));
            b.addProperty("goods_name", str(g, "goods_name"));
            b.addProperty("pic_url", picUrl(req, str(g, "pic_url")));
            b.addProperty("price", money(num(g, "price")));
            b.addProperty("num", String.valueOf((int) num(line, "num")));
            b.addProperty("status", str(g, "status"));
            b.addProperty("type", "2");
            b.addProperty("type_name", "");
            shopList.add(b);
            if (!"2".equals(str(g, "status"))) {
                total += num(g, "price") * num(line, "num");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_price", money(total));
        data.add("shop_list", shopList);
        return StubServer.ok(data);
    }

    /** SHOPPING_RED: how many units are in the user's cart; "" when none, so no badge is shown. */
    static Object cartNumber(Store st, Req req) {
        int n = 0;
        for (JsonObject line : userCart(st, req.param("user_id", ""))) {
            n += (int) num(line, "num");
        }
        JsonObject data = new JsonObject();
        data.addProperty("shop_num", n == 0 ? "" : String.valueOf(n));
        return StubServer.ok(data);
    }

    static List<JsonObject> userCart(Store st, String userId) {
        List<JsonObject> lines = st.all("cart", "user_id", userId);
        lines.sort(Comparator.comparingLong(l -> Long.parseLong(str(l, "cart_id"))));
        return lines;
    }

    static JsonObject cartLine(Store st, String userId, String goodsId) {
        for (JsonObject line : st.all("cart", "user_id", userId)) {
            if (str(line, "goods_id").equals(goodsId)) {
                return line;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers (the order developer may use them too)

    /** "deal-img/g201.png" → "http://127.0.0.1:PORT/deal-img/g201.png"; absolute URLs and "" are kept. */
    public static String picUrl(Req req, String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path == null ? "" : path;
        }
        return req.baseUrl() + path;
    }

    /** 68 → "68.00". */
    public static String money(double yuan) {
        return String.format(java.util.Locale.US, "%.2f", yuan);
    }

    static String displayName(JsonObject user) {
        if (user == null) {
            return "匿名用户";
        }
        for (String key : new String[]{"nickname", "name"}) {
            if (!str(user, key).isEmpty()) {
                return str(user, key);
            }
        }
        String mobile = str(user, "user_name");
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static double num(JsonObject o, String key) {
        JsonElement v = o.get(key);
        if (v == null || v.isJsonNull() || v.getAsString().isEmpty()) {
            return 0;
        }
        return v.getAsDouble();
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(page, 0) * size;
        if (size <= 0 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---------------------------------------------------------------- pictures

    /** deal-img/...: every goods picture is the same small solid light-blue PNG. */
    static Object picture(Req req) {
        return png(24, 16, 0xC8D6E5);
    }

    static byte[] png(int w, int h, int rgb) {
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n}, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c}, 0, 4);
    }
}
