/*
 * Part of the back-end stand-in (see StubServer): accounts (SMS codes, sign-up, login, password reset), the user's
 * own pages (summary, profile and its edits), the 旅居币 listings a user publishes, and the "about us" pages.
 * Seed: stubs/server/data/me.json.
 *
 * Tables (records are JSON objects; ids are strings, amounts are numbers):
 *   users         (shared) {"user_id", "user_name" (the mobile, the login name), "password", "name" (real name),
 *                  "nickname", "sex" ("1" 男, "2" 女, "" unset), "idcard", "address", "avatar" (picture path below
 *                  the server such as "uploads?name=x.png", or an absolute url; "" none), "coin" (number, the 旅居币
 *                  balance), "score" (number, 积分), "price" (number, 余额 in yuan), "house_asset" (the owned house
 *                  shown on the Me tab, "" none), "create_time" ("yyyy-MM-dd HH:mm:ss")}
 *   me_sms_codes  {"mobile", "code" (6 digits), "create_time"}: the last code sent to a mobile by GET_VERYCODE; used
 *                  up by a sign-up or password reset that quotes it. The code is also printed on System.out.
 *   me_settings   {"key", "value"}: "hot_tel" (the customer hotline).
 *   me_pages      {"view", "title", "body" (HTML fragment)}: the pages of "h5-cgi-view/show?view=<view>"
 *                  (SysNetCfg.ABOUT is view "me_about"); links between them are relative ("show?view=...").
 *
 * 旅居币 listings live in DealApi's "goods" table as type "1" records (see DealApi): PUBLISH_LVJUBI adds one with
 * "lvju_user_id", "people_name", "num" (string), "price" (number, the whole lot), "status" "1", "cate_id" (the
 * category of deal_categories type "1", if any), "goods_name", "pic_url" "", "stock" 1, "sales" 0, "create_time".
 * The listed coins leave the seller's users.coin when published (given back on take-down, evened out on a change of
 * amount). A sale therefore takes nothing more from the seller; whoever records the sale (the coin order's payment)
 * sets the listing's "status" "2", "buyer_id" (the buyer's user_id) and "sold_time" ("yyyy-MM-dd HH:mm:ss"), and
 * adds "num" to the buyer's users.coin. SELL_LVJUBI_HISTORY shows buyer and time from those keys; SELL_HISTORY
 * (the "购买明细" page) lists the sold listings whose buyer_id is the user.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class MeApi {
    static final String USERS = "users";
    static final String CODES = "me_sms_codes";
    static final String SETTINGS = "me_settings";
    static final String PAGES = "me_pages";
    static final String GOODS = "goods";

    private static final Random RANDOM = new Random();

    public static void register(StubServer s) {
        Store st = s.store;

        // ------------------------------------------------------------------ accounts

        s.route("api-cgi-user/sendcode", req -> {
            String mobile = req.param("mobile", "").trim();
            if (!isMobile(mobile)) {
                return StubServer.fail(-1, "请输入正确的手机号");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            st.remove(CODES, "mobile", mobile);
            JsonObject rec = new JsonObject();
            rec.addProperty("mobile", mobile);
            rec.addProperty("code", code);
            rec.addProperty("create_time", now());
            st.table(CODES).add(rec);
            System.out.println("[stub sms] " + mobile + " 验证码 " + code);
            return StubServer.ok("验证码已发送", null);
        });

        s.route("api-cgi-user/signup", req -> {
            String mobile = req.param("SignupForm[mobile]", "").trim();
            String password = req.param("SignupForm[password]", "");
            String code = req.param("SignupForm[code]", "").trim();
            if (mobile.isEmpty() || password.isEmpty() || code.isEmpty()) {
                return StubServer.fail(-1, "参数错误");
            }
            if (!isMobile(mobile)) {
                return StubServer.fail(-1, "请输入正确的手机号");
            }
            if (!codeMatches(st, mobile, code)) {
                return StubServer.fail(-3, "验证码错误");
            }
            if (st.find(USERS, "user_name", mobile) != null) {
                return StubServer.fail(-4, "该手机号已注册");
            }
            if (password.length() < 6) {
                return StubServer.fail(-5, "密码至少6位");
            }
            st.remove(CODES, "mobile", mobile);
            JsonObject u = new JsonObject();
            u.addProperty("user_id", st.nextId());
            u.addProperty("user_name", mobile);
            u.addProperty("password", password);
            u.addProperty("name", "");
            u.addProperty("nickname", "");
            u.addProperty("sex", "");
            u.addProperty("idcard", "");
            u.addProperty("address", "");
            u.addProperty("avatar", "");
            u.addProperty("coin", 0);
            u.addProperty("score", 0);
            u.addProperty("price", 0);
            u.addProperty("house_asset", "");
            u.addProperty("create_time", now());
            st.table(USERS).add(u);
            return StubServer.ok("注册成功", account(u));
        });

        s.route("api-cgi-user/login", req -> {
            String name = req.param("LoginForm[username]", "").trim();
            String password = req.param("LoginForm[password]", "");
            if (name.isEmpty() || password.isEmpty()) {
                return StubServer.fail(-1, "参数错误");
            }
            JsonObject u = st.find(USERS, "user_name", name);
            if (u == null || !str(u, "password").equals(password)) {
                return StubServer.fail(-2, "用户名或密码错误");
            }
            return StubServer.ok("登录成功", account(u));
        });

        s.route("api-cgi-user/modify", req -> {
            String mobile = req.param("User[mobile]", "").trim();
            String password = req.param("User[password]", "");
            String code = req.param("User[code]", "").trim();
            if (mobile.isEmpty() || password.isEmpty() || code.isEmpty()) {
                return StubServer.fail(-1, "参数错误");
            }
            JsonObject u = st.find(USERS, "user_name", mobile);
            if (u == null) {
                return StubServer.fail(-2, "该手机号未注册");
            }
            if (!codeMatches(st, mobile, code)) {
                return StubServer.fail(-3, "验证码错误");
            }
            if (password.length() < 6) {
                return StubServer.fail(-5, "密码至少6位");
            }
            st.remove(CODES, "mobile", mobile);
            u.addProperty("password", password);
            JsonObject data = new JsonObject();
            data.addProperty("user_id", str(u, "user_id"));
            return StubServer.ok("修改成功", data);
        });

        // ------------------------------------------------------------------ the user's pages

        // PERSON_INFO: the Me tab's summary; a visitor (user_id "0") gets empty values and the hotline.
        s.route("api-cgi-user/index", req -> {
            JsonObject u = st.user(req.userId());
            JsonObject data = new JsonObject();
            data.addProperty("avatar_url", u == null ? "" : DealApi.picUrl(req, str(u, "avatar")));
            data.addProperty("user_name", u == null ? "" : displayName(u));
            data.addProperty("lvju_price", u == null ? "0" : count(num(u, "coin")));
            data.addProperty("score", u == null ? "0" : count(num(u, "score")));
            data.addProperty("price", u == null ? "0.00" : DealApi.money(num(u, "price")));
            data.addProperty("hot_tel", setting(st, "hot_tel"));
            data.addProperty("house_asset", u == null ? "" : str(u, "house_asset"));
            return StubServer.ok(data);
        });

        // ME_INFO: the profile page.
        s.route("api-cgi-user/my", req -> {
            JsonObject u = st.user(req.userId());
            if (u == null) {
                return StubServer.fail(-1, "用户不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("avatar_url", DealApi.picUrl(req, str(u, "avatar")));
            data.addProperty("user_name", str(u, "name"));
            data.addProperty("nick_name", str(u, "nickname"));
            data.addProperty("sex", str(u, "sex"));
            data.addProperty("identity", str(u, "idcard"));
            data.addProperty("address", str(u, "address"));
            return StubServer.ok(data);
        });

        // MODIFY_USER: User[id] and one or more of the User[...] fields below.
        s.route("api-cgi-user/update", req -> {
            JsonObject u = st.user(req.param("User[id]"));
            if (u == null) {
                return StubServer.fail(-1, "用户不存在");
            }
            String avatar = req.param("User[avatar_url]");
            String sex = req.param("User[sex]");
            String name = req.param("User[username]");
            String nickname = req.param("User[nickname]");
            String identity = req.param("User[identity]");
            String address = req.param("User[address]");
            if (avatar == null && sex == null && name == null && nickname == null && identity == null && address == null) {
                return StubServer.fail(-1, "参数错误");
            }
            if (avatar != null && avatar.trim().isEmpty()) {
                return StubServer.fail(-2, "头像不能为空");
            }
            if (sex != null && !sex.equals("1") && !sex.equals("2")) {
                return StubServer.fail(-2, "性别不正确");
            }
            if (name != null && (name.trim().length() < 2 || name.trim().length() > 8)) {
                return StubServer.fail(-2, "请输入2-8位姓名");
            }
            if (nickname != null && (nickname.trim().length() < 4 || nickname.trim().length() > 16)) {
                return StubServer.fail(-2, "请输入4-16位昵称");
            }
            if (identity != null && !identity.trim().matches("\\d{15}|\\d{17}[\\dXx]")) {
                return StubServer.fail(-2, "身份证号格式不正确");
            }
            if (address != null && address.trim().isEmpty()) {
                return StubServer.fail(-2, "地址不能为空");
            }
            if (avatar != null) {
                String a = avatar.trim();
                // kept relative to the server, like the seeded pictures
                u.addProperty("avatar", a.startsWith(req.baseUrl()) ? a.substring(req.baseUrl().length()) : a);
            }
            if (sex != null) {
                u.addProperty("sex", sex);
            }
            if (name != null) {
                u.addProperty("name", name.trim());
            }
            if (nickname != null) {
                u.addProperty("nickname", nickname.trim());
            }
            if (identity != null) {
                u.addProperty("idcard", identity.trim().toUpperCase());
            }
            if (address != null) {
                u.addProperty("address", address.trim());
            }
            return StubServer.ok("修改成功", null);
        });

        // ------------------------------------------------------------------ 旅居币 listings

        // SELL_LVJUBI_HISTORY: the user's own listings, newest first.
        s.route("api-cgi-lvjuprice/list", req -> {
            List<JsonObject> mine = st.all(GOODS, "lvju_user_id", req.userId() == null ? "" : req.userId());
            mine.removeIf(g -> !"1".equals(str(g, "type")));
            mine.sort((a, b) -> Long.compare(id(b), id(a)));
            JsonArray list = new JsonArray();
            for (JsonObject g : mine) {
                JsonObject row = new JsonObject();
                row.addProperty("shop_id", str(g, "goods_id"));
                row.addProperty("lvju_price_num", str(g, "num"));
                row.addProperty("price", DealApi.money(num(g, "price")));
                row.addProperty("lvju_price_status", str(g, "status"));
                JsonObject buyer = st.user(str(g, "buyer_id"));
                row.addProperty("get_username", buyer == null ? "" : displayName(buyer));
                row.addProperty("get_time", str(g, "sold_time"));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("shop_list", list);
            return StubServer.ok(data);
        });

        // PUBLISH_LVJUBI: lvju_price_num coins for price yuan; the coins leave the seller's balance.
        s.route("api-cgi-lvjuprice/add", req -> {
            JsonObject u = st.user(req.userId());
            if (u == null) {
                return StubServer.fail(-1, "请先登录");
            }
            JsonObject bad = checkListing(req, num(u, "coin"));
            if (bad != null) {
                return bad;
            }
            int n = Integer.parseInt(req.param("lvju_price_num").trim());
            JsonObject g = new JsonObject();
            g.addProperty("goods_id", st.nextId());
            g.addProperty("type", "1");
            g.addProperty("cate_id", coinCategory(st));
            g.addProperty("goods_name", n + "旅居币");
            g.addProperty("pic_url", "");
            g.addProperty("price", Double.parseDouble(req.param("price").trim()));
            g.addProperty("stock", 1);
            g.addProperty("sales", 0);
            g.addProperty("status", "1");
            g.addProperty("lvju_user_id", str(u, "user_id"));
            g.addProperty("people_name", displayName(u));
            g.addProperty("num", String.valueOf(n));
            g.addProperty("create_time", now());
            st.table(GOODS).add(g);
            u.addProperty("coin", num(u, "coin") - n);
            return StubServer.ok("发布成功", null);
        });

        // DEL_LVJUBI: take an unsold listing of one's own down; its coins come back.
        s.route("api-cgi-lvjuprice/del", req -> {
            JsonObject g = ownListing(st, req);
            if (g == null) {
                return StubServer.fail(-1, "挂单不存在");
            }
            if (!"1".equals(str(g, "status"))) {
                return StubServer.fail(-2, "已成交的挂单不能下架");
            }
            JsonObject u = st.user(req.userId());
            u.addProperty("coin", num(u, "coin") + num(g, "num"));
            st.remove(GOODS, "goods_id", str(g, "goods_id"));
            return StubServer.ok("下架成功", null);
        });

        // MODIFY_LVJUBI: new amount and price of an unsold listing of one's own.
        s.route("api-cgi-lvjuprice/upshop", req -> {
            JsonObject g = ownListing(st, req);
            if (g == null) {
                return StubServer.fail(-1, "挂单不存在");
            }
            if (!"1".equals(str(g, "status"))) {
                return StubServer.fail(-2, "已成交的挂单不能修改");
            }
            JsonObject u = st.user(req.userId());
            JsonObject bad = checkListing(req, num(u, "coin") + num(g, "num"));
            if (bad != null) {
                return bad;
            }
            int n = Integer.parseInt(req.param("lvju_price_num").trim());
            u.addProperty("coin", num(u, "coin") + num(g, "num") - n);
            g.addProperty("num", String.valueOf(n));
            g.addProperty("goods_name", n + "旅居币");
            g.addProperty("price", Double.parseDouble(req.param("price").trim()));
            return StubServer.ok("修改成功", null);
        });

        // SELL_HISTORY ("购买明细"): the listings the user has bought, newest first.
        s.route("api-cgi-lvjuprice/getlist", req -> {
            List<JsonObject> bought = st.all(GOODS, "buyer_id", req.userId() == null ? "" : req.userId());
            bought.removeIf(g -> !"1".equals(str(g, "type")) || !"2".equals(str(g, "status")));
            bought.sort((a, b) -> str(b, "sold_time").compareTo(str(a, "sold_time")));
            JsonArray list = new JsonArray();
            for (JsonObject g : bought) {
                JsonObject row = new JsonObject();
                row.addProperty("order_num", str(g, "num"));
                row.addProperty("goods_amount", DealApi.money(num(g, "price")));
                row.addProperty("gettime", str(g, "sold_time"));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("orderlist", list);
            return StubServer.ok(list.size() == 0 ? "暂无购买记录" : "成功", data);
        });

        // ------------------------------------------------------------------ about us (plain HTML)

        s.route("h5-cgi-view/show", req -> {
            JsonObject p = st.find(PAGES, "view", req.param("view", ""));
            String title = p == null ? "页面不存在" : str(p, "title");
            String body = p == null ? "<p>页面不存在</p>" : str(p, "body").replace("{hot_tel}", setting(st, "hot_tel"));
            return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                    + "<title>" + title + "</title></head>\n<body>\n<h2>" + title + "</h2>\n" + body + "\n</body></html>\n";
        });
    }

    /** The amount must be a whole number from 1 up to what the user has, the price a positive number of yuan. */
    static JsonObject checkListing(Req req, double available) {
        String num = req.param("lvju_price_num", "").trim();
        String price = req.param("price", "").trim();
        if (!num.matches("\\d{1,9}") || Integer.parseInt(num) <= 0) {
            return StubServer.fail(-2, "请输入正确的数量");
        }
        if (!price.matches("\\d{1,9}(\\.\\d{1,2})?") || Double.parseDouble(price) <= 0) {
            return StubServer.fail(-3, "请输入正确的价格");
        }
        if (Integer.parseInt(num) > available) {
            return StubServer.fail(-4, "旅居币余额不足");
        }
        return null;
    }

    static JsonObject ownListing(Store st, Req req) {
        JsonObject g = st.find(GOODS, "goods_id", req.param("shop_id", ""));
        if (g == null || !"1".equals(str(g, "type")) || !str(g, "lvju_user_id").equals(req.userId())) {
            return null;
        }
        return g;
    }

    static String coinCategory(Store st) {
        JsonObject c = st.find("deal_categories", "type", "1");
        return c == null ? "" : str(c, "cate_id");
    }

    static boolean codeMatches(Store st, String mobile, String code) {
        JsonObject c = st.find(CODES, "mobile", mobile);
        return c != null && str(c, "code").equals(code);
    }

    static JsonObject account(JsonObject u) {
        JsonObject data = new JsonObject();
        data.addProperty("user_id", str(u, "user_id"));
        data.addProperty("user_name", str(u, "user_name"));
        data.addProperty("tel", str(u, "user_name"));
        return data;
    }

    /** Real name, else nickname, else the mobile. */
    static String displayName(JsonObject u) {
        if (!str(u, "name").isEmpty()) {
            return str(u, "name");
        }
        if (!str(u, "nickname").isEmpty()) {
            return str(u, "nickname");
        }
        return str(u, "user_name");
    }

    static String setting(Store st, String key) {
        JsonObject r = st.find(SETTINGS, "key", key);
        return r == null ? "" : str(r, "value");
    }

    static boolean isMobile(String s) {
        return s.matches("1\\d{10}");
    }

    static String count(double n) {
        return String.valueOf((long) n);
    }

    static long id(JsonObject g) {
        return Long.parseLong(str(g, "goods_id"));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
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
}
