/*
 * Part of the back-end stand-in (see StubServer): goods orders (built from the cart, or for a 旅居币 listing), their
 * payment, the user's receive addresses, the shopping-order pages of the me area and comments on bought goods.
 * Seed: stubs/server/data/shoporder.json.
 *
 * Tables (ids are strings, amounts are numbers in yuan):
 *   addresses    {"aid", "user_id", "name", "tel", "address" ("省 市 详细地址", single spaces), "is_default" ("1" / "0")}
 *                a user has at most one default; the first address a user adds becomes the default.
 *   goods_orders {"order_id", "user_id", "type" ("goods" from the cart | "lvju" a 旅居币 listing),
 *                 "items" [{"goods_id", "goods_name", "pic_url" (as in goods), "price" (unit price), "num"}] (goods),
 *                 "shop_id" (the listing's goods_id), "seller_id", "lvju_num" (coins bought) (lvju),
 *                 "total_price", "pay_status" ("0" 待支付, "1" 已支付, "5" 已取消), "create_time" ("yyyy-MM-dd HH:mm:ss"),
 *                 and, once DEAL_PAY has been asked: "pay_type" ("1" 存管, "2" 微信, "3" 支付宝), "aid",
 *                 "address" {"name", "tel", "address"} (copy of the receive address), "receipt_time" (收货时间 text),
 *                 "use_lvju" ("1" / ""), "lvju_deduct" (yuan paid with 旅居币), "pay_amount" (yuan paid otherwise),
 *                 "prepay_id" (the WeChat prepay handed out), "pay_time"}
 * Other tables used: "goods", "cart", "goods_comments" (DealApi); "users" (shared, MeApi): "coin" is the 旅居币 balance
 * (1 旅居币 counts as 1 yuan when it pays part of a goods order), "price" the 余额 in yuan, which is the 存管 account
 * that pay type 1 draws on (shown as "deposit" on the confirm screens).
 *
 * Settling (pay type 1 or 3, or 2 never: the stand-in's WeChat answers unpaid and nothing notifies this server):
 *   goods order: each goods' stock -= num and sales += num; the 旅居币 part leaves the buyer's coin; pay type 1
 *                takes pay_amount from the buyer's 余额;
 *   lvju order:  the buyer's coin += lvju_num, the listing's status becomes "2" (sold) with "buyer_id" and
 *                "sold_time" set (as MeApi reads them); pay type 1 takes the price from the buyer's 余额; the seller's
 *                余额 gets it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.DealApi.money;
import static stubserver.DealApi.now;
import static stubserver.DealApi.num;
import static stubserver.DealApi.picUrl;
import static stubserver.DealApi.str;

public class ShopOrderApi {
    static final String ADDRESSES = "addresses";
    static final String ORDERS = "goods_orders";
    /** The number the shopping-order list offers to call. */
    static final String CALLCENTER = "400-880-6688";
    static final String WX_APP_ID = "wx0a1b2c3d4e5f6a7b";
    static final String WX_PARTNER_ID = "1300000109";

    public static void register(StubServer s) {
        Store st = s.store;
        s.route("api-cgi-shoporder/confirm", req -> confirmFromCart(st, req));
        s.route("api-cgi-shoporder/waitorder", req -> confirmWaiting(st, req));
        s.route("api-cgi-shoporder/lvjuconfirm", req -> confirmLvju(st, req));
        s.route("api-cgi-pay/pay", req -> pay(st, req));
        s.route("api-cgi-shoporder/orderlist", req -> orderList(st, req));
        s.route("api-cgi-shoporder/detail", req -> orderDetail(st, req));
        s.route("api-cgi-comment/add", req -> comment(st, req));
        s.route("api-cgi-address/list", req -> addressList(st, req));
        s.route("api-cgi-address/add", req -> addAddress(st, req));
        s.route("api-cgi-address/edit", req -> editAddress(st, req));
        s.route("api-cgi-address/del", req -> deleteAddress(st, req));
    }

    // ---------------------------------------------------------------- order confirm

    /** DEL_SET_ORDER: a new unpaid order of the chosen cart lines; expired goods stay in the cart, the rest leave it. */
    static Object confirmFromCart(Store st, Req req) {
        String userId = req.param("user_id", "");
        JsonObject user = st.user(userId);
        if (user == null) {
            return StubServer.fail(-1, "请先登录");
        }
        List<JsonObject> lines = new ArrayList<>();
        for (String cartId : req.param("cart_ids", "").split(",")) {
            JsonObject line = st.find("cart", "cart_id", cartId.trim());
            if (line == null || !str(line, "user_id").equals(userId)) {
                continue;
            }
            JsonObject g = st.find("goods", "goods_id", str(line, "goods_id"));
            if (g == null || !"1".equals(str(g, "status"))) {
                continue;
            }
            if (num(line, "num") > num(g, "stock")) {
                return StubServer.fail(2, str(g, "goods_name") + "库存不足");
            }
            lines.add(line);
        }
        if (lines.isEmpty()) {
            return StubServer.fail(1, "没有可结算的商品");
        }
        JsonArray items = new JsonArray();
        double total = 0;
        for (JsonObject line : lines) {
            JsonObject g = st.find("goods", "goods_id", str(line, "goods_id"));
            JsonObject item = new JsonObject();
            item.addProperty("goods_id", str(g, "goods_id"));
            item.addProperty("goods_name", str(g, "goods_name"));
            item.addProperty("pic_url", str(g, "pic_url"));
            item.addProperty("price", num(g, "price"));
            item.addProperty("num", (int) num(line, "num"));
            items.add(item);
            total += num(g, "price") * num(line, "num");
            st.remove("cart", "cart_id", str(line, "cart_id"));
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_id", st.nextId());
        order.addProperty("user_id", userId);
        order.addProperty("type", "goods");
        order.add("items", items);
        order.addProperty("total_price", round(total));
        order.addProperty("pay_status", "0");
        order.addProperty("create_time", now());
        st.table(ORDERS).add(order);
        return StubServer.ok(confirmData(st, req, order, user));
    }

    /** DEL_SET_ORDER_FOR_ME: the confirm page of one of the user's unpaid goods orders. */
    static Object confirmWaiting(Store st, Req req) {
        JsonObject user = st.user(req.param("user_id", ""));
        JsonObject order = userOrder(st, req);
        if (user == null || order == null || !"goods".equals(str(order, "type"))) {
            return StubServer.fail(1, "订单不存在");
        }
        if (!"0".equals(str(order, "pay_status"))) {
            return StubServer.fail(2, "订单不是待支付状态");
        }
        return StubServer.ok(confirmData(st, req, order, user));
    }

    static JsonObject confirmData(Store st, Req req, JsonObject order, JsonObject user) {
        double total = num(order, "total_price");
        double coin = num(user, "coin");
        double deduct = Math.min(coin, total);
        JsonObject data = new JsonObject();
        data.addProperty("order_id", str(order, "order_id"));
        data.addProperty("total_price", total);
        data.addProperty("lvju_price", amount(coin));
        data.addProperty("order_lvju_price", money(deduct));
        data.addProperty("deposit", amount(num(user, "price")));
        data.addProperty("label_lvju_deposit", "可用旅居币<font color=\"#FF7373\">" + amount(coin)
                + "</font>个，本单最多抵扣<font color=\"#FF7373\">" + money(deduct) + "</font>元");
        JsonArray shopList = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject b = new JsonObject();
            b.addProperty("goods_id", str(item, "goods_id"));
            b.addProperty("goods_name", str(item, "goods_name"));
            b.addProperty("pic_url", picUrl(req, str(item, "pic_url")));
            b.addProperty("price", "¥" + money(num(item, "price")));
            b.addProperty("num", String.valueOf((int) num(item, "num")));
            shopList.add(b);
        }
        data.add("shop_list", shopList);
        JsonObject address = st.find(ADDRESSES, "aid", str(order, "aid"));
        if (address == null || !str(address, "user_id").equals(str(order, "user_id"))) {
            address = defaultAddress(st, str(order, "user_id"));
        }
        if (address != null) {
            JsonObject a = new JsonObject();
            a.addProperty("aid", str(address, "aid"));
            a.addProperty("name", str(address, "name"));
            a.addProperty("tel", str(address, "tel"));
            a.addProperty("address", str(address, "address"));
            data.add("address", a);
        }
        return data;
    }

    /** CONFIRM_LVJUBI: an unpaid order for a 旅居币 listing (the user's pending one for it, if any). */
    static Object confirmLvju(Store st, Req req) {
        String userId = req.param("user_id", "");
        JsonObject user = st.user(userId);
        if (user == null) {
            return StubServer.fail(-1, "请先登录");
        }
        JsonObject listing = st.find("goods", "goods_id", req.param("shop_id", ""));
        if (listing == null || !"1".equals(str(listing, "type"))) {
            return StubServer.fail(1, "该旅居币不存在");
        }
        if (!"1".equals(str(listing, "status"))) {
            return StubServer.fail(2, "该旅居币已售出");
        }
        if (str(listing, "lvju_user_id").equals(userId)) {
            return StubServer.fail(3, "无法购买自己的旅居币");
        }
        JsonObject order = null;
        for (JsonObject o : st.all(ORDERS, "user_id", userId)) {
            if ("lvju".equals(str(o, "type")) && "0".equals(str(o, "pay_status"))
                    && str(o, "shop_id").equals(str(listing, "goods_id"))) {
                order = o;
            }
        }
        if (order == null) {
            order = new JsonObject();
            order.addProperty("order_id", st.nextId());
            order.addProperty("user_id", userId);
            order.addProperty("type", "lvju");
            order.addProperty("shop_id", str(listing, "goods_id"));
            order.addProperty("seller_id", str(listing, "lvju_user_id"));
            order.addProperty("pay_status", "0");
            order.addProperty("create_time", now());
            st.table(ORDERS).add(order);
        }
        // The listing may have been re-priced since the order was made.
        order.addProperty("lvju_num", (int) num(listing, "num"));
        order.addProperty("total_price", num(listing, "price"));

        JsonObject seller = st.user(str(listing, "lvju_user_id"));
        JsonObject info = new JsonObject();
        info.addProperty("lvju_price_num", str(listing, "num"));
        info.addProperty("lvju_price", money(num(listing, "price")));
        info.addProperty("avatar_url", seller == null ? "" : picUrl(req, str(seller, "avatar")));
        info.addProperty("deposit", amount(num(user, "price")));
        info.addProperty("user_name", str(listing, "people_name").isEmpty() ? DealApi.displayName(seller) : str(listing, "people_name"));
        JsonObject data = new JsonObject();
        data.addProperty("order_id", str(order, "order_id"));
        data.add("shop_info", info);
        data.addProperty("total_price", money(num(order, "total_price")));
        data.addProperty("pay_total_price", money(num(order, "total_price")));
        return StubServer.ok(data);
    }

    // ---------------------------------------------------------------- pay

    /** DEAL_PAY: pay type 2 hands out WeChat prepay fields (the order stays unpaid); 1 and 3 settle here. */
    static Object pay(Store st, Req req) {
        JsonObject user = st.user(req.param("user_id", ""));
        JsonObject order = userOrder(st, req);
        if (user == null || order == null) {
            return StubServer.fail(1, "订单不存在");
        }
        if (!"0".equals(str(order, "pay_status"))) {
            return StubServer.fail(2, "1".equals(str(order, "pay_status")) ? "订单已支付" : "订单已取消");
        }
        String payType = req.param("pay_type", "");
        if (!payType.equals("1") && !payType.equals("2") && !payType.equals("3")) {
            return StubServer.fail(3, "请选择支付方式");
        }
        boolean goods = "goods".equals(str(order, "type"));
        double total = num(order, "total_price");
        double deduct = 0;
        JsonObject address = null;
        if (goods) {
            address = st.find(ADDRESSES, "aid", req.param("aid", "").split(",")[0].trim());
            if (address == null || !str(address, "user_id").equals(str(order, "user_id"))) {
                return StubServer.fail(4, "请添加收货地址");
            }
            if (req.param("receipt_time", "").isEmpty()) {
                return StubServer.fail(5, "请选择收货时间");
            }
            if ("1".equals(req.param("use_lvju"))) {
                deduct = Math.min(num(user, "coin"), total);
            }
        } else {
            JsonObject listing = st.find("goods", "goods_id", str(order, "shop_id"));
            if (listing == null || !"1".equals(str(listing, "status"))) {
                return StubServer.fail(6, "该旅居币已售出");
            }
        }
        double amount = round(total - deduct);
        if (goods) {
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject g = st.find("goods", "goods_id", str(item, "goods_id"));
                if (g == null || !"1".equals(str(g, "status"))) {
                    return StubServer.fail(7, str(item, "goods_name") + "已下架");
                }
                if (num(item, "num") > num(g, "stock")) {
                    return StubServer.fail(8, str(item, "goods_name") + "库存不足");
                }
            }
        }
        if (payType.equals("1") && num(user, "price") < amount) {
            return StubServer.fail(9, "存管账户余额不足");
        }

        order.addProperty("pay_type", payType);
        order.addProperty("use_lvju", deduct > 0 ? "1" : "");
        order.addProperty("lvju_deduct", deduct);
        order.addProperty("pay_amount", amount);
        if (goods) {
            order.addProperty("aid", str(address, "aid"));
            JsonObject copy = new JsonObject();
            copy.addProperty("name", str(address, "name"));
            copy.addProperty("tel", str(address, "tel"));
            copy.addProperty("address", str(address, "address"));
            order.add("address", copy);
            order.addProperty("receipt_time", req.param("receipt_time"));
        }

        if (payType.equals("2")) {
            // The prepay id is built locally from the digits of the current time and a fresh store
            // id, whereas in WeChat Pay it is issued by WeChat's own order API.
            String prepayId = "wx" + now().replaceAll("\\D", "") + st.nextId();
            order.addProperty("prepay_id", prepayId);
            JsonObject data = new JsonObject();
            data.addProperty("appid", WX_APP_ID);
            data.addProperty("partnerid", WX_PARTNER_ID);
            data.addProperty("prepayid", prepayId);
            data.addProperty("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("package", "Sign=WXPay");
            // The sign here is the upper-case hex String.hashCode of the prepay id joined with the
            // amount, unlike WeChat Pay, whose app-pay sign is an MD5 or HMAC-SHA256 digest over
            // the sorted request fields and the merchant key.
            data.addProperty("sign", Integer.toHexString((prepayId + amount).hashCode()).toUpperCase());
            return StubServer.ok(data);
        }

        if (payType.equals("1")) {
            user.addProperty("price", round(num(user, "price") - amount));
        }
        if (goods) {
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject g = st.find("goods", "goods_id", str(item, "goods_id"));
                g.addProperty("stock", num(g, "stock") - num(item, "num"));
                g.addProperty("sales", num(g, "sales") + num(item, "num"));
            }
            user.addProperty("coin", round(num(user, "coin") - deduct));
        } else {
            JsonObject listing = st.find("goods", "goods_id", str(order, "shop_id"));
            listing.addProperty("status", "2");
            listing.addProperty("buyer_id", str(order, "user_id"));
            listing.addProperty("sold_time", now());
            user.addProperty("coin", num(user, "coin") + num(order, "lvju_num"));
            JsonObject seller = st.user(str(order, "seller_id"));
            if (seller != null) {
                seller.addProperty("price", round(num(seller, "price") + total));
            }
        }
        order.addProperty("pay_status", "1");
        order.addProperty("pay_time", now());
        return StubServer.ok("支付成功", null);
    }

    // ---------------------------------------------------------------- shopping orders (me area)

    /** MY_GOODS_LIST: the user's goods orders, newest first. */
    static Object orderList(Store st, Req req) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : st.all(ORDERS, "user_id", req.param("user_id", ""))) {
            if ("goods".equals(str(o, "type"))) {
                orders.add(o);
            }
        }
        orders.sort(Comparator.comparing((JsonObject o) -> str(o, "create_time"))
                .thenComparingLong(o -> Long.parseLong(str(o, "order_id"))).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject o : orders) {
            JsonArray items = o.getAsJsonArray("items");
            int count = 0;
            for (JsonElement e : items) {
                count += (int) num(e.getAsJsonObject(), "num");
            }
            String name = items.size() == 0 ? "" : str(items.get(0).getAsJsonObject(), "goods_name");
            JsonObject row = new JsonObject();
            row.addProperty("order_id", str(o, "order_id"));
            row.addProperty("goods_name", items.size() > 1 ? name + " 等" + items.size() + "种商品" : name);
            row.addProperty("date", str(o, "create_time"));
            row.addProperty("num", String.valueOf(count));
            row.addProperty("total_price", money(num(o, "total_price")));
            row.addProperty("order_status", str(o, "pay_status"));
            row.addProperty("callcenter", CALLCENTER);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return StubServer.ok(data);
    }

    /** MY_GOODS_LIST_DETAIL: one goods order; an unpaid one shows the address it would go to now. */
    static Object orderDetail(Store st, Req req) {
        JsonObject order = userOrder(st, req);
        if (order == null || !"goods".equals(str(order, "type"))) {
            return StubServer.fail(1, "订单不存在");
        }
        String userId = str(order, "user_id");
        JsonObject address = "1".equals(str(order, "pay_status")) ? order.getAsJsonObject("address") : null;
        if (address == null) {
            address = st.find(ADDRESSES, "aid", str(order, "aid"));
        }
        if (address == null) {
            address = defaultAddress(st, userId);
        }
        JsonObject a = new JsonObject();
        a.addProperty("name", address == null ? "" : str(address, "name"));
        a.addProperty("tel", address == null ? "" : str(address, "tel"));
        a.addProperty("address", address == null ? "" : str(address, "address"));
        JsonArray shopList = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            String goodsId = str(item, "goods_id");
            boolean commented = false;
            for (JsonObject c : st.all("goods_comments", "goods_id", goodsId)) {
                commented |= str(c, "user_id").equals(userId);
            }
            JsonObject b = new JsonObject();
            b.addProperty("goods_id", goodsId);
            b.addProperty("goods_name", str(item, "goods_name"));
            b.addProperty("pic_url", picUrl(req, str(item, "pic_url")));
            b.addProperty("price", "¥" + money(num(item, "price")) + " × " + (int) num(item, "num"));
            b.addProperty("num", String.valueOf((int) num(item, "num")));
            b.addProperty("do_evaluate", commented ? "已评价" : "未评价");
            b.addProperty("evaluate", "好评率 " + DealApi.commentPoint(st, goodsId));
            shopList.add(b);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_price", money(num(order, "total_price")));
        data.addProperty("receipt_time", str(order, "receipt_time"));
        data.addProperty("pay_status", str(order, "pay_status"));
        data.add("address", a);
        data.add("shop_list", shopList);
        return StubServer.ok(data);
    }

    /** GOODS_COMMENT: a buyer comments on goods from one of their paid orders. */
    static Object comment(Store st, Req req) {
        String userId = req.param("user_id", "");
        String goodsId = req.param("goods_id", "");
        if (req.param("tag", "").isEmpty() || req.param("content", "").trim().isEmpty()) {
            return StubServer.fail(1, "请选择满意度并填写评论内容");
        }
        boolean bought = false;
        for (JsonObject o : st.all(ORDERS, "user_id", userId)) {
            if ("goods".equals(str(o, "type")) && "1".equals(str(o, "pay_status"))) {
                for (JsonElement e : o.getAsJsonArray("items")) {
                    bought |= str(e.getAsJsonObject(), "goods_id").equals(goodsId);
                }
            }
        }
        if (!bought) {
            return StubServer.fail(2, "购买后才能评价");
        }
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", st.nextId());
        c.addProperty("goods_id", goodsId);
        c.addProperty("user_id", userId);
        c.addProperty("tag", req.param("tag"));
        c.addProperty("content", req.param("content").trim());
        c.addProperty("create_time", now());
        st.table("goods_comments").add(c);
        return StubServer.ok("评论成功", null);
    }

    // ---------------------------------------------------------------- addresses

    /** MY_ADDRESS_LIST: the user's addresses, the default first. */
    static Object addressList(Store st, Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject a : userAddresses(st, req.param("user_id", ""))) {
            JsonObject b = new JsonObject();
            b.addProperty("id", str(a, "aid"));
            b.addProperty("name", str(a, "name"));
            b.addProperty("tel", str(a, "tel"));
            b.addProperty("address", str(a, "address"));
            b.addProperty("is_default", str(a, "is_default"));
            list.add(b);
        }
        JsonObject data = new JsonObject();
        data.add("address", list);
        return StubServer.ok(data);
    }

    /** ADD_ADDRESS */
    static Object addAddress(Store st, Req req) {
        String userId = req.param("user_id", "");
        if (st.user(userId) == null) {
            return StubServer.fail(-1, "请先登录");
        }
        String problem = checkAddress(req);
        if (problem != null) {
            return StubServer.fail(1, problem);
        }
        JsonObject a = new JsonObject();
        a.addProperty("aid", st.nextId());
        a.addProperty("user_id", userId);
        fillAddress(a, req);
        boolean first = st.all(ADDRESSES, "user_id", userId).isEmpty();
        st.table(ADDRESSES).add(a);
        setDefault(st, a, first || "1".equals(req.param("is_default")));
        JsonObject data = new JsonObject();
        data.addProperty("id", str(a, "aid"));
        return StubServer.ok("添加成功", data);
    }

    /** EDIT_PEOPLE_ADDRESS */
    static Object editAddress(Store st, Req req) {
        JsonObject a = userAddress(st, req);
        if (a == null) {
            return StubServer.fail(2, "地址不存在");
        }
        String problem = checkAddress(req);
        if (problem != null) {
            return StubServer.fail(1, problem);
        }
        fillAddress(a, req);
        setDefault(st, a, "1".equals(req.param("is_default")));
        return StubServer.ok("修改成功", null);
    }

    /** DELETE_PEOPLE_ADDRESS: when the default goes, the user's oldest remaining address becomes the default. */
    static Object deleteAddress(Store st, Req req) {
        JsonObject a = userAddress(st, req);
        if (a == null) {
            return StubServer.fail(2, "地址不存在");
        }
        st.remove(ADDRESSES, "aid", str(a, "aid"));
        if ("1".equals(str(a, "is_default"))) {
            List<JsonObject> rest = userAddresses(st, str(a, "user_id"));
            if (!rest.isEmpty()) {
                setDefault(st, rest.get(0), true);
            }
        }
        return StubServer.ok("删除成功", null);
    }

    static String checkAddress(Req req) {
        if (req.param("name", "").trim().isEmpty()) {
            return "姓名不能为空";
        }
        if (!req.param("tel", "").trim().matches("1\\d{10}")) {
            return "请输入正确的手机号";
        }
        String[] parts = req.param("address", "").trim().split(" ");
        if (parts.length < 3 || parts[0].isEmpty() || parts[1].isEmpty()) {
            return "请填写省份、城市和详细地址";
        }
        return null;
    }

    static void fillAddress(JsonObject a, Req req) {
        a.addProperty("name", req.param("name").trim());
        a.addProperty("tel", req.param("tel").trim());
        a.addProperty("address", req.param("address").trim());
    }

    /** Makes a the user's default (clearing the others), or only clears its own flag. */
    static void setDefault(Store st, JsonObject a, boolean isDefault) {
        if (isDefault) {
            for (JsonObject other : st.all(ADDRESSES, "user_id", str(a, "user_id"))) {
                other.addProperty("is_default", "0");
            }
        }
        a.addProperty("is_default", isDefault ? "1" : "0");
    }

    /** Default first, then oldest first. */
    static List<JsonObject> userAddresses(Store st, String userId) {
        List<JsonObject> list = st.all(ADDRESSES, "user_id", userId);
        list.sort(Comparator.comparing((JsonObject a) -> !"1".equals(str(a, "is_default")))
                .thenComparingLong(a -> Long.parseLong(str(a, "aid"))));
        return list;
    }

    /** The default address, else the oldest, else null. */
    static JsonObject defaultAddress(Store st, String userId) {
        List<JsonObject> list = userAddresses(st, userId);
        return list.isEmpty() ? null : list.get(0);
    }

    static JsonObject userAddress(Store st, Req req) {
        JsonObject a = st.find(ADDRESSES, "aid", req.param("aid", ""));
        return a != null && str(a, "user_id").equals(req.param("user_id", "")) ? a : null;
    }

    static JsonObject userOrder(Store st, Req req) {
        JsonObject o = st.find(ORDERS, "order_id", req.param("order_id", ""));
        return o != null && str(o, "user_id").equals(req.param("user_id", "")) ? o : null;
    }

    /** 30 → "30", 12.5 → "12.50", 0 → "0" (the confirm screens hide a row whose value is "0"). */
    static String amount(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : money(v);
    }

    static double round(double yuan) {
        return Math.round(yuan * 100) / 100.0;
    }
}
