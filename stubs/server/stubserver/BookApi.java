/*
 * Part of the back-end stand-in (see StubServer): room booking (订房) — home page, destinations, house types, search,
 * room detail, room orders (create, confirm, pay, list, detail, cancel) and the user's occupants (入住人).
 * Seed: stubs/server/data/book.json.
 *
 * Dates are "yyyy-MM-dd". A stay runs from start_day to end_day, both nights included (the app picks a range of
 * nights: one picked day is one night), so nights = days between them + 1. Seeded dates may be given as a number
 * of days from today ("+3"); they are turned into dates when the server starts.
 *
 * Tables (records are JSON objects; ids are strings, seeded ones below 1000 as Store.nextId() starts above;
 * amounts are numbers of 旅居币):
 *   room_orders     {"order_id", "user_id", "village_id", "cell_name" (house name), "order_date" ("yyyy-MM-dd HH:mm"),
 *                    "order_sta" ("1" unpaid, "2" paid, "3" cancelled), "type" ("1" one room, "2" a room group 拼房),
 *                    "rooms" (array of {"room_id", "info", "start_day", "end_day", "day" (nights, number),
 *                    "house_price" (price of this room for its nights, number)}),
 *                    "order_total_price" (number, the sum of the rooms' house_price), "pay_type" ("1" 旅居币, set when
 *                    paid), "people_ids" (array of book_people ids, set when paid), "pay_time" (set when paid)}
 *                   unpaid and paid orders hold their rooms' nights; cancelled ones free them.
 *   book_people     {"id", "user_id", "people_name", "identity", "mobile", "created_at", "updated_at",
 *                    "is_default" ("0"/"1"), "status" ("1")}  — a user's saved occupants
 *   book_areas      {"area_id", "area_name"}  — regions grouping the houses
 *   book_houses     {"village_id", "area_id", "name", "desc", "house_tel", "map" ("lat,lng"), "banner_image" (array of
 *                    picture paths below the server)}  — a house (旅居地/社区); the app's area_id/house_area_id is its village_id
 *   book_house_types {"house_type", "name"}
 *   book_rooms      {"room_id", "village_id", "name", "info", "house_type", "house_unit", "house_floor" ("3"),
 *                    "room_num", "house_num" (building, "1号楼"), "house_position" (朝向, "南"), "price" (number per night),
 *                    "unit" ("晚"), "is_sale" ("1"/"0"), "steward_tel", "banner" (array of paths), "facilities" (array of
 *                    {"name", "img_url"}), "open_from", "open_to" (the nights it can be booked), "closed" (array of
 *                    {"start_date", "end_date"} nights not for sale)}
 *   book_banners    {"pic_url", "href_url", "type" ("news" or "activity"), "title", "area_id", "tel", "start_day", "end_day"}
 *   book_index      {"type" ("room", "area", "activity", "new"), "title", "info", "pic_url", "room_id", "area_id",
 *                    "start_day", "end_day", "href_url", "tel"}  — the home list, served in pages of PAGE_SIZE (no
 *                    "page" is the first page, page=1 the next, ...)
 *   book_pages      {"name", "title", "body"}  — the web pages banners and list items link to ("book-page?name=x")
 * PAY debits the "coin" of the shared "users" record.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BookApi {

    /**
     * Number of home-list items per page: page 0 serves items 0–3, page 1 items 4–7.
     */
    static final int PAGE_SIZE = 4;
    /**
     * order_sta values; stateText maps "1" and "2" to text and treats any other value as
     * cancelled.
     */
    static final String UNPAID = "1";
    static final String PAID = "2";
    static final String CANCELLED = "3";
    /** First option of the number, floor and orientation filters: no filter. */
    static final String ALL_NUM = "全部";
    /**
     * The floor strip's first choice is "不限" rather than "全部", so search checks each filter
     * against its own constant.
     */
    static final String ALL_FLOOR = "不限";
    static final String ALL_POSITION = "全部";
    /**
     * The escaped backslash leaves a backslash followed by n in the string, not a line break; the
     * app receives the text exactly as written.
     */
    static final String PAY_NOTE = "1. 支付使用旅居币，从账户余额中扣除。\\n2. 支付后房间为您保留，入住时请携带入住人身份证。\\n3. 如需退订请联系房间管家。";

    /**
     * Only keys in this list are rewritten by resolveDates, at any nesting depth.
     */
    private static final String[] DATE_FIELDS = {"start_day", "end_day", "open_from", "open_to", "start_date", "end_date",
            "order_date", "created_at", "updated_at", "pay_time"};
    /**
     * Group 1 is a signed day count, which Integer.parseInt accepts with either sign; group 2 is
     * whatever follows, such as a time, and is kept unchanged.
     */
    private static final Pattern OFFSET = Pattern.compile("^([+-]\\d+)(.*)$");

    public static void register(StubServer s) {
        final Store st = s.store;
        // Dates must be resolved before any route runs, because isFree and the order code parse
        // these fields strictly and a leftover "+3" would raise ParseException. Only these five
        // tables are scanned.
        for (String t : new String[]{"book_banners", "book_index", "book_rooms", "book_people", "room_orders"}) {
            for (JsonElement e : st.table(t)) {
                resolveDates(e.getAsJsonObject());
            }
        }

        s.route("api-cgi-index/index", req -> index(st, req));
        s.route("api-cgi-product/areahouse", req -> areaHouse(st, req));
        // The house-type table is returned as it stands, without a copy.
        s.route("api-cgi-product/housetype", req -> StubServer.ok(st.table("book_house_types")));
        s.route("api-cgi-product/list", req -> search(st, req));
        s.route("api-cgi-product/detail", req -> roomDetail(st, req));
        s.route("api-cgi-order/create", req -> createOrder(st, req));
        s.route("api-cgi-order/setorder", req -> orderReply(st, req));
        s.route("api-cgi-order/detail", req -> orderReply(st, req));
        s.route("api-cgi-order/orderlist", req -> orderList(st, req));
        s.route("api-cgi-order/cancel", req -> cancelOrder(st, req));
        s.route("api-cgi-order/pay", req -> pay(st, req));
        // A missing user id gives an empty list (see people).
        s.route("api-cgi-user/mypeoplelist", req -> StubServer.ok(people(st, req.userId())));
        // Adding and editing share one handler; the flag picks between creating a record and
        // updating an owned one.
        s.route("api-cgi-user/addpeople", req -> savePeople(st, req, false));
        s.route("api-cgi-user/updatepeople", req -> savePeople(st, req, true));
        s.route("api-cgi-user/delpeople", req -> deletePeople(st, req));
        s.route("book-page", req -> page(st, req));
    }

    // ---------------------------------------------------------------- home, destinations

    static JsonObject index(Store st, Req req) {
        // Without a "page" parameter the first page is served.
        int page = req.intParam("page", 0);
        JsonArray all = st.table("book_index");
        JsonArray shopList = new JsonArray();
        // The i >= 0 test makes a negative page return an empty list: page -1 starts at -4, so the
        // loop never runs. A page past the end is also empty.
        for (int i = page * PAGE_SIZE; i >= 0 && i < all.size() && i < (page + 1) * PAGE_SIZE; i++) {
            // Each item is copied before absolute rewrites its URLs, so the stored record keeps
            // its relative path and the base URL is not prepended again on the next request.
            JsonObject item = all.get(i).getAsJsonObject().deepCopy();
            absolute(item, "pic_url", req);
            absolute(item, "href_url", req);
            shopList.add(item);
        }
        JsonArray banner = new JsonArray();
        for (JsonElement e : st.table("book_banners")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            absolute(b, "pic_url", req);
            absolute(b, "href_url", req);
            banner.add(b);
        }
        JsonObject data = new JsonObject();
        data.add("banner", banner);
        data.add("shop_list", shopList);
        return StubServer.ok(data);
    }

    static JsonObject areaHouse(Store st, Req req) {
        String keyword = req.param("keyword");
        // With a keyword the reply is an object holding a flat "list". Without one it is an array
        // of areas, each with its own houses, so the two replies have different shapes.
        if (keyword != null) {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.table("book_houses")) {
                JsonObject house = e.getAsJsonObject();
                JsonObject area = st.find("book_areas", "area_id", str(house, "area_id"));
                // Matching is a plain substring test on the house name or its area's name, so an
                // empty keyword matches every house. A house whose area_id has no area can match
                // only by its own name.
                if (str(house, "name").contains(keyword) || (area != null && str(area, "area_name").contains(keyword))) {
                    list.add(houseItem(house));
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return StubServer.ok(data);
        }
        JsonArray areas = new JsonArray();
        for (JsonElement e : st.table("book_areas")) {
            JsonObject area = e.getAsJsonObject();
            JsonArray list = new JsonArray();
            // Houses follow the order of the book_areas table; a house whose area_id names no area
            // appears under none.
            for (JsonObject house : st.all("book_houses", "area_id", str(area, "area_id"))) {
                list.add(houseItem(house));
            }
            JsonObject a = new JsonObject();
            a.addProperty("area_name", str(area, "area_name"));
            a.add("list", list);
            areas.add(a);
        }
        return StubServer.ok(areas);
    }

    private static JsonObject houseItem(JsonObject house) {
        JsonObject o = new JsonObject();
        o.addProperty("name", str(house, "name"));
        o.addProperty("village_id", str(house, "village_id"));
        return o;
    }

    /** A plain page for the banner and list items that link to one ("book-page?name=x"). */
    static Object page(Store st, Req req) {
        // A missing name looks up "" and, unless a page has that name, gets the not-found page.
        JsonObject p = st.find("book_pages", "name", req.param("name", ""));
        if (p == null) {
            return "<html><body><p>页面不存在</p></body></html>";
        }
        // Title and body are placed into the HTML as stored, with no escaping.
        return "<html><head><meta charset=\"utf-8\"><title>" + str(p, "title") + "</title></head><body><h3>"
                + str(p, "title") + "</h3><p>" + str(p, "body") + "</p></body></html>";
    }

    // ---------------------------------------------------------------- search

    static JsonObject search(Store st, Req req) throws ParseException {
        // house_area_id carries the house's village_id, not an area_id.
        JsonObject house = st.find("book_houses", "village_id", req.param("house_area_id", ""));
        if (house == null) {
            return StubServer.fail(1, "旅居地不存在");
        }
        Date start = parse(req.param("start_day"));
        Date end = parse(req.param("end_day"));
        // A one-night stay has start_day equal to end_day, so only end before start is refused. A
        // missing or unparsable date is also refused, because parse returns null for empty input
        // and throws for malformed input.
        if (start == null || end == null || end.before(start)) {
            return StubServer.fail(1, "请选择旅居时间");
        }
        String houseType = req.param("house_type", "");
        String floor = req.param("house_floor", "");
        String num = req.param("house_num", "");
        String position = req.param("house_position", "");
        String price = req.param("price", "");

        List<JsonObject> rooms = st.all("book_rooms", "village_id", str(house, "village_id"));
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject room : rooms) {
            // An empty filter, or the strip's "any" choice, lets every room pass; house_type's
            // "any" entry sends "". Rooms not for sale are always dropped here.
            if (!"1".equals(str(room, "is_sale"))
                    || (!houseType.isEmpty() && !houseType.equals(str(room, "house_type")))
                    || (!floor.isEmpty() && !ALL_FLOOR.equals(floor) && !floor.equals(str(room, "house_floor")))
                    || (!num.isEmpty() && !ALL_NUM.equals(num) && !num.equals(str(room, "house_num")))
                    || (!position.isEmpty() && !ALL_POSITION.equals(position) && !position.equals(str(room, "house_position")))) {
                continue;
            }
            matching.add(room);
        }

        JsonArray roomList = new JsonArray();
        List<JsonObject> whole = new ArrayList<>();
        for (JsonObject room : matching) {
            // Rooms free for the whole stay, checked night by night against closed ranges and live
            // orders.
            if (isFree(st, room, start, end)) {
                whole.add(room);
            }
        }
        if ("asc".equals(price) || "desc".equals(price)) {
            // The comparator reads price as an int, so sorting needs whole-number prices.
            // List.sort is stable and the descending order is made by reversing, so rooms with
            // equal prices come out in reverse seed order when sorting descending.
            whole.sort((a, b) -> Integer.compare(a.get("price").getAsInt(), b.get("price").getAsInt()));
            if ("desc".equals(price)) {
                Collections.reverse(whole);
            }
        }
        for (JsonObject room : whole) {
            roomList.add(roomListBean(st, room, start, end));
        }

        JsonArray groups = new JsonArray();
        // Room groups are only built when no single room covers the stay, so room_list and
        // room_list_matching are never both filled.
        if (whole.isEmpty()) {
            for (List<Piece> chain : chains(st, matching, start, end)) {
                JsonArray g = new JsonArray();
                for (Piece piece : chain) {
                    g.add(roomListBean(st, piece.room, piece.start, piece.end));
                }
                groups.add(g);
            }
        }

        JsonObject houseInfo = new JsonObject();
        houseInfo.addProperty("house_name", str(house, "name"));
        houseInfo.addProperty("desc", str(house, "desc"));
        houseInfo.addProperty("house_tel", str(house, "house_tel"));
        houseInfo.addProperty("map", str(house, "map"));
        JsonArray banner = new JsonArray();
        for (JsonElement e : house.getAsJsonArray("banner_image")) {
            // Banner paths are always prefixed, unlike absolute, which leaves values starting with
            // "http" alone.
            banner.add(req.baseUrl() + e.getAsString());
        }
        houseInfo.add("banner_image", banner);

        JsonObject data = new JsonObject();
        // "1" means single rooms were found, "2" means only room groups were, and "3" means
        // nothing fits.
        data.addProperty("flag", roomList.size() > 0 ? "1" : groups.size() > 0 ? "2" : "3");
        data.add("house_info", houseInfo);
        // Filter choices come from every room of the house, including those filtered out or not
        // for sale, so the strips stay the same whatever the user has picked.
        data.add("select", selectOptions(st, rooms));
        data.add("room_list", roomList);
        data.add("room_list_matching", groups);
        return StubServer.ok(data);
    }

    /** The filter choices of a house, from its rooms; the first choice of each strip means "any". */
    private static JsonObject selectOptions(Store st, List<JsonObject> rooms) {
        Set<String> types = new LinkedHashSet<>();
        List<String> floors = new ArrayList<>();
        Set<String> nums = new LinkedHashSet<>();
        Set<String> positions = new LinkedHashSet<>();
        for (JsonObject room : rooms) {
            types.add(str(room, "house_type"));
            if (!floors.contains(str(room, "house_floor"))) {
                floors.add(str(room, "house_floor"));
            }
            nums.add(str(room, "house_num"));
            positions.add(str(room, "house_position"));
        }
        // Every house_floor must be an integer string, or Integer.parseInt throws and the whole
        // search fails. Numeric order puts "10" after "9", where string order would put it first.
        floors.sort((a, b) -> Integer.compare(Integer.parseInt(a), Integer.parseInt(b)));
        JsonArray typeArray = new JsonArray();
        // The "any" type sends house_type "", which search treats as no filter.
        JsonObject any = new JsonObject();
        any.addProperty("name", "户型不限");
        any.addProperty("house_type", "");
        typeArray.add(any);
        // Types are listed in the order of book_house_types, and only those that some room of the
        // house uses.
        for (JsonElement e : st.table("book_house_types")) {
            if (types.contains(str(e.getAsJsonObject(), "house_type"))) {
                typeArray.add(e.getAsJsonObject().deepCopy());
            }
        }
        JsonObject select = new JsonObject();
        select.add("select_house_type", typeArray);
        select.add("select_house_floor", strings(ALL_FLOOR, floors));
        select.add("select_house_num", strings(ALL_NUM, nums));
        select.add("select_house_position", strings(ALL_POSITION, positions));
        return select;
    }

    /**
     * Builds one filter strip: the "any" entry first, then the values in iteration order.
     */
    private static JsonArray strings(String first, Iterable<String> values) {
        JsonArray a = new JsonArray();
        a.add(first);
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    /**
     * Describes a room for one stretch of nights. price is the nightly price times the nights, so
     * 200 a night over 3 nights gives "600".
     */
    private static JsonObject roomListBean(Store st, JsonObject room, Date start, Date end) {
        int nights = nights(start, end);
        JsonObject o = new JsonObject();
        o.addProperty("room_id", str(room, "room_id"));
        o.addProperty("start_day", format(start));
        o.addProperty("end_day", format(end));
        o.addProperty("house_type", typeName(st, room));
        o.addProperty("house_unit", str(room, "house_unit"));
        o.addProperty("house_floor", str(room, "house_floor"));
        // The displayed room number joins the building and the room, e.g. "1号楼" followed by the
        // room_num.
        o.addProperty("room_num", str(room, "house_num") + str(room, "room_num"));
        o.addProperty("price", String.valueOf(room.get("price").getAsInt() * nights));
        // substring(5) cuts "yyyy-MM-dd" down to "MM-dd"; the label reads start 至 end, then 共 and
        // the night count with 晚.
        o.addProperty("day", format(start).substring(5) + "至" + format(end).substring(5) + " 共" + nights + "晚");
        return o;
    }

    private static String typeName(Store st, JsonObject room) {
        JsonObject type = st.find("book_house_types", "house_type", str(room, "house_type"));
        // A room whose type is not in the table gets an empty type name instead of a failure.
        return type == null ? "" : str(type, "name");
    }

    /**
     * One room's share of a room group: the room and the first and last night it covers, both
     * included.
     */
    static class Piece {
        final JsonObject room;
        final Date start;
        final Date end;

        Piece(JsonObject room, Date start, Date end) {
            this.room = room;
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Room groups (拼房) for a stay no single room covers: two rooms one after the other, or, when no two do,
     * three; each room holds its own consecutive part of the nights.
     */
    static List<List<Piece>> chains(Store st, List<JsonObject> rooms, Date start, Date end) {
        List<List<Piece>> found = new ArrayList<>();
        // With n nights, split point k gives the first room nights 0..k-1 and the second nights
        // k..n-1. For 3 nights, k=1 gives 1+2 nights and k=2 gives 2+1. A one-night stay can't be
        // split, so the result is empty.
        int n = nights(start, end);
        for (int k = 1; k < n; k++) {
            for (JsonObject a : rooms) {
                for (JsonObject b : rooms) {
                    // a != b compares object identity, which works because the entries of rooms
                    // are the stored records themselves. A group never uses the same room twice in
                    // a row.
                    if (a != b && isFree(st, a, start, addDays(start, k - 1)) && isFree(st, b, addDays(start, k), end)) {
                        found.add(List.of(new Piece(a, start, addDays(start, k - 1)), new Piece(b, addDays(start, k), end)));
                    }
                }
            }
        }
        // Three-room groups are only looked for when no two-room group exists, so the reply never
        // mixes the two sizes. Two cut points k1 < k2 split the stay into three non-empty parts,
        // so at least three nights are needed.
        if (found.isEmpty()) {
            for (int k1 = 1; k1 < n; k1++) {
                for (int k2 = k1 + 1; k2 < n; k2++) {
                    for (JsonObject a : rooms) {
                        for (JsonObject b : rooms) {
                            for (JsonObject c : rooms) {
                                // The three rooms must all differ, including the first and the
                                // last.
                                if (a != b && b != c && a != c
                                        && isFree(st, a, start, addDays(start, k1 - 1))
                                        && isFree(st, b, addDays(start, k1), addDays(start, k2 - 1))
                                        && isFree(st, c, addDays(start, k2), end)) {
                                    found.add(List.of(new Piece(a, start, addDays(start, k1 - 1)),
                                            new Piece(b, addDays(start, k1), addDays(start, k2 - 1)),
                                            new Piece(c, addDays(start, k2), end)));
                                }
                            }
                        }
                    }
                }
            }
        }
        // At most five groups are returned, the first ones found, which means the smallest first
        // split comes first. subList returns a view of found.
        return found.size() > 5 ? found.subList(0, 5) : found;
    }

    // ---------------------------------------------------------------- room detail

    static JsonObject roomDetail(Store st, Req req) throws ParseException {
        JsonObject room = st.find("book_rooms", "room_id", req.param("room_id", ""));
        if (room == null) {
            return StubServer.fail(1, "房间不存在");
        }
        JsonObject house = st.find("book_houses", "village_id", str(room, "village_id"));
        Date start = parse(req.param("start_day"));
        Date end = parse(req.param("end_day"));
        // With missing or reversed dates the detail falls back to a single night today instead of
        // failing, so the page still shows price and held dates.
        if (start == null || end == null || end.before(start)) {
            start = today();
            end = start;
        }
        JsonObject data = new JsonObject();
        data.addProperty("title", house == null ? "" : str(house, "name"));
        data.addProperty("name", str(room, "name"));
        data.addProperty("info", str(room, "info") + "，" + str(room, "house_num") + str(room, "room_num") + "，"
                + str(room, "house_floor") + "层，朝" + str(room, "house_position"));
        data.addProperty("start_time", format(start));
        data.addProperty("end_time", format(end));
        data.addProperty("day", String.valueOf(nights(start, end)));
        data.addProperty("price", String.valueOf(room.get("price").getAsInt()));
        data.addProperty("unit", str(room, "unit"));
        // is_sale is "1" only if the room is marked for sale and the chosen nights are free.
        data.addProperty("is_sale", "1".equals(str(room, "is_sale")) && isFree(st, room, start, end) ? "1" : "0");
        data.addProperty("steward_tel", str(room, "steward_tel"));
        JsonArray banner = new JsonArray();
        for (JsonElement e : room.getAsJsonArray("banner")) {
            banner.add(req.baseUrl() + e.getAsString());
        }
        data.add("banner", banner);
        JsonArray facilities = new JsonArray();
        for (JsonElement e : room.getAsJsonArray("facilities")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            absolute(f, "img_url", req);
            facilities.add(f);
        }
        data.add("facilities", facilities);
        JsonArray noDate = new JsonArray();
        // no_date lists closed ranges and the nights held by unpaid or paid orders, so the app can
        // grey them out. Ranges are not merged and may overlap.
        for (Date[] range : heldRanges(st, room)) {
            JsonObject r = new JsonObject();
            r.addProperty("start_date", format(range[0]));
            r.addProperty("end_date", format(range[1]));
            noDate.add(r);
        }
        data.add("no_date", noDate);
        return StubServer.ok(data);
    }

    // ---------------------------------------------------------------- orders

    static JsonObject createOrder(Store st, Req req) throws ParseException {
        String userId = req.userId();
        if (st.user(userId) == null) {
            return StubServer.fail(1, "请先登录");
        }
        List<JsonObject> pieces = new ArrayList<>();
        // Pieces arrive as Order[1], Order[2], … and reading stops at the first missing index, so
        // a gap such as 1 and 3 without 2 drops every piece after the gap.
        for (int i = 1; req.param("Order[" + i + "][room_id]") != null; i++) {
            JsonObject room = st.find("book_rooms", "room_id", req.param("Order[" + i + "][room_id]"));
            if (room == null) {
                return StubServer.fail(1, "房间不存在");
            }
            Date start = parse(req.param("Order[" + i + "][start_day]"));
            Date end = parse(req.param("Order[" + i + "][end_day]"));
            // Besides the checks search makes, a stay may not start before today.
            if (start == null || end == null || end.before(start) || start.before(today())) {
                return StubServer.fail(1, "入住日期不正确");
            }
            // isFree only sees stored orders; two pieces of this same request are checked against
            // each other in the loop below.
            if (!"1".equals(str(room, "is_sale")) || !isFree(st, room, start, end)) {
                return StubServer.fail(2, str(room, "name") + "在所选日期已被预订");
            }
            for (JsonObject other : pieces) {
                // Pieces for the same room may not share a night, since both ends are inclusive;
                // pieces for different rooms may.
                if (str(other, "room_id").equals(str(room, "room_id"))
                        && overlaps(start, end, parse(str(other, "start_day")), parse(str(other, "end_day")))) {
                    return StubServer.fail(1, "同一房间的日期重复");
                }
            }
            int nights = nights(start, end);
            JsonObject piece = new JsonObject();
            piece.addProperty("room_id", str(room, "room_id"));
            piece.addProperty("info", str(room, "name") + " " + str(room, "house_num") + str(room, "room_num"));
            piece.addProperty("start_day", format(start));
            piece.addProperty("end_day", format(end));
            piece.addProperty("day", nights);
            piece.addProperty("house_price", room.get("price").getAsInt() * nights);
            pieces.add(piece);
        }
        // Nothing is stored until every piece has passed, so a request that fails on any piece
        // leaves no partial order behind.
        if (pieces.isEmpty()) {
            return StubServer.fail(1, "请选择房间");
        }
        // village_id and cell_name come from the first piece's room.
        String villageId = str(st.find("book_rooms", "room_id", str(pieces.get(0), "room_id")), "village_id");
        JsonObject house = st.find("book_houses", "village_id", villageId);
        JsonArray rooms = new JsonArray();
        int total = 0;
        for (JsonObject piece : pieces) {
            rooms.add(piece);
            total += piece.get("house_price").getAsInt();
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_id", st.nextId());
        order.addProperty("user_id", userId);
        order.addProperty("village_id", villageId);
        order.addProperty("cell_name", house == null ? "" : str(house, "name"));
        // The creation time goes into order_date in local time. orderList sorts on this string,
        // which works because the field order of "yyyy-MM-dd HH:mm" matches time order.
        order.addProperty("order_date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        order.addProperty("order_sta", UNPAID);
        // Any order with more than one piece counts as a room group (type "2").
        order.addProperty("type", pieces.size() > 1 ? "2" : "1");
        order.add("rooms", rooms);
        order.addProperty("order_total_price", total);
        st.table("room_orders").add(order);
        JsonObject data = new JsonObject();
        data.addProperty("order_id", str(order, "order_id"));
        // The new order starts unpaid and already holds its nights, because heldRanges counts
        // unpaid orders.
        return StubServer.ok("下单成功", data);
    }

    /** SET_ORDER (order confirmation) and ORDER_DETAIL (the user's order page) answer the same shape, for one's own order. */
    static JsonObject orderReply(Store st, Req req) {
        JsonObject order = st.find("room_orders", "order_id", req.param("order_id", ""));
        // An order that belongs to someone else answers exactly like a missing one.
        if (order == null || !str(order, "user_id").equals(req.userId())) {
            return StubServer.fail(1, "订单不存在");
        }
        JsonObject user = st.user(str(order, "user_id"));
        JsonObject data = new JsonObject();
        data.addProperty("order_id", str(order, "order_id"));
        data.addProperty("cell_name", str(order, "cell_name"));
        // The user's current balance, or "0" when the user has no coin field, shown after "余额".
        data.addProperty("lvju_price", "余额" + (user == null || user.get("coin") == null ? "0" : coin(user).toPlainString()));
        data.addProperty("order_total_price", str(order, "order_total_price"));
        data.addProperty("pay_note", PAY_NOTE);
        data.addProperty("order_date", str(order, "order_date"));
        data.addProperty("order_state", stateText(str(order, "order_sta")));
        data.addProperty("order_sta", str(order, "order_sta"));
        JsonArray rooms = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("rooms")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("info", str(r, "info"));
            o.addProperty("start_day", str(r, "start_day"));
            o.addProperty("end_day", str(r, "end_day"));
            // str turns the stored numbers into strings, so day and house_price go out as text.
            o.addProperty("day", str(r, "day"));
            o.addProperty("house_price", str(r, "house_price"));
            rooms.add(o);
        }
        data.add("rooms", rooms);
        JsonArray userInfo = new JsonArray();
        // Occupants only exist after payment. An occupant deleted since then is skipped rather
        // than failing the reply.
        if (order.has("people_ids")) {
            for (JsonElement id : order.getAsJsonArray("people_ids")) {
                JsonObject p = st.find("book_people", "id", id.getAsString());
                if (p != null) {
                    userInfo.add(p.deepCopy());
                }
            }
        }
        data.add("user_info", userInfo);
        return StubServer.ok(data);
    }

    static JsonObject orderList(Store st, Req req) {
        // Orders are chosen by the user_id request parameter, not by req.userId(), and a missing
        // parameter looks up "".
        List<JsonObject> mine = st.all("room_orders", "user_id", req.param("user_id", ""));
        mine.sort((a, b) -> str(b, "order_date").compareTo(str(a, "order_date")));
        JsonArray list = new JsonArray();
        for (JsonObject order : mine) {
            JsonArray rooms = order.getAsJsonArray("rooms");
            // Every stored order has at least one room piece, because createOrder refuses an empty
            // order, so the first and last pieces exist.
            JsonObject first = rooms.get(0).getAsJsonObject();
            JsonObject last = rooms.get(rooms.size() - 1).getAsJsonObject();
            int nights = 0;
            StringBuilder typeInfo = new StringBuilder();
            for (JsonElement e : rooms) {
                nights += e.getAsJsonObject().get("day").getAsInt();
                typeInfo.append(typeInfo.length() == 0 ? "" : "、").append(str(e.getAsJsonObject(), "info"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("order_id", str(order, "order_id"));
            o.addProperty("order_date", str(order, "order_date"));
            o.addProperty("cell_name", str(order, "cell_name"));
            o.addProperty("info", str(first, "info"));
            o.addProperty("type", str(order, "type"));
            // This text is built for every order, so a single-room order reads "1间拼房：" followed by
            // its room.
            o.addProperty("type_info", rooms.size() + "间拼房：" + typeInfo);
            o.addProperty("start_day", str(first, "start_day"));
            // The stay runs from the first piece's start to the last piece's end, which assumes
            // the pieces were sent in date order; the night count is the sum of every piece's
            // nights.
            o.addProperty("end_day", str(last, "end_day"));
            o.addProperty("day", String.valueOf(nights));
            o.addProperty("price", str(order, "order_total_price"));
            o.addProperty("order_state", stateText(str(order, "order_sta")));
            o.addProperty("order_sta", str(order, "order_sta"));
            list.add(o);
        }
        return StubServer.ok(list);
    }

    /** Only one's own unpaid order can be cancelled; it frees the rooms' nights. */
    static JsonObject cancelOrder(Store st, Req req) {
        JsonObject order = st.find("room_orders", "order_id", req.param("order_id", ""));
        if (order == null || !str(order, "user_id").equals(req.userId())) {
            return StubServer.fail(1, "订单不存在");
        }
        if (!UNPAID.equals(str(order, "order_sta"))) {
            return StubServer.fail(2, "只能取消待支付的订单");
        }
        // Only the status changes. heldRanges skips cancelled orders, which is what frees the
        // nights.
        order.addProperty("order_sta", CANCELLED);
        return StubServer.ok("订单已取消", null);
    }

    /** Settles an unpaid order of the user with 旅居币, for the occupants given. */
    static JsonObject pay(Store st, Req req) {
        JsonObject order = st.find("room_orders", "order_id", req.param("order_id", ""));
        JsonObject user = st.user(req.userId());
        // A missing user, a missing order and someone else's order all give the same error.
        if (order == null || user == null || !str(order, "user_id").equals(req.userId())) {
            return StubServer.fail(1, "订单不存在");
        }
        if (!UNPAID.equals(str(order, "order_sta"))) {
            // Anything not unpaid is reported as paid or cancelled, using the same rule as
            // stateText.
            return StubServer.fail(2, PAID.equals(str(order, "order_sta")) ? "订单已支付" : "订单已取消");
        }
        if (!"1".equals(req.param("pay_type"))) {
            return StubServer.fail(3, "请选择支付方式");
        }
        JsonArray peopleIds = new JsonArray();
        // people_ids is a comma-separated list. Blank entries such as a trailing comma are
        // skipped, and repeated ids are kept as often as they are given.
        for (String id : req.param("people_ids", "").split(",")) {
            JsonObject p = st.find("book_people", "id", id.trim());
            if (id.trim().isEmpty()) {
                continue;
            }
            if (p == null || !str(p, "user_id").equals(req.userId())) {
                return StubServer.fail(4, "入住人不存在");
            }
            peopleIds.add(id.trim());
        }
        // At least one occupant is required.
        if (peopleIds.size() == 0) {
            return StubServer.fail(4, "请添加入住人");
        }
        // BigDecimal keeps the balance comparison exact when coin holds a decimal. With balance
        // 500 and total 600 the payment fails with code 5 and nothing changes.
        BigDecimal total = order.get("order_total_price").getAsBigDecimal();
        BigDecimal balance = user.get("coin") == null ? BigDecimal.ZERO : coin(user);
        if (balance.compareTo(total) < 0) {
            return StubServer.fail(5, "旅居币余额不足");
        }
        // Every check comes before the first write, so a failed payment leaves the balance and the
        // order untouched. The new balance is stored as a number.
        user.addProperty("coin", balance.subtract(total));
        order.addProperty("order_sta", PAID);
        order.addProperty("pay_type", "1");
        order.add("people_ids", peopleIds);
        order.addProperty("pay_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        return StubServer.ok("支付成功", null);
    }

    /**
     * Reading through getAsString accepts coin whether it is stored as a JSON number or a string.
     * The caller must first make sure the field exists.
     */
    private static BigDecimal coin(JsonObject user) {
        return new BigDecimal(user.get("coin").getAsString());
    }

    static String stateText(String sta) {
        return UNPAID.equals(sta) ? "待支付" : PAID.equals(sta) ? "已支付" : "已取消";
    }

    // ---------------------------------------------------------------- occupants

    static JsonArray people(Store st, String userId) {
        JsonArray list = new JsonArray();
        // Copies are returned, so the caller can't change the stored records.
        for (JsonObject p : st.all("book_people", "user_id", userId == null ? "" : userId)) {
            list.add(p.deepCopy());
        }
        return list;
    }

    static JsonObject savePeople(Store st, Req req, boolean edit) {
        String userId = req.userId();
        if (st.user(userId) == null) {
            return StubServer.fail(1, "请先登录");
        }
        String name = req.param("CheckPeople[people_name]", "").trim();
        String identity = req.param("CheckPeople[identity]", "").trim();
        String mobile = req.param("CheckPeople[mobile]", "").trim();
        if (name.isEmpty() || identity.isEmpty() || mobile.isEmpty()) {
            return StubServer.fail(2, "请填写姓名、身份证和手机");
        }
        // An identity number is 17 digits followed by a digit or X in either case; a mobile is 11
        // digits starting with 1. Both are checked after trimming.
        if (!identity.matches("\\d{17}[\\dXx]")) {
            return StubServer.fail(3, "身份证号格式不正确");
        }
        if (!mobile.matches("1\\d{10}")) {
            return StubServer.fail(3, "手机号格式不正确");
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject p;
        if (edit) {
            // Editing only changes a record the caller owns. id, created_at, is_default and status
            // stay as they were; only name, identity, mobile and updated_at are rewritten below.
            p = st.find("book_people", "id", req.param("CheckPeople[id]", ""));
            if (p == null || !str(p, "user_id").equals(userId)) {
                return StubServer.fail(1, "入住人不存在");
            }
        } else {
            p = new JsonObject();
            p.addProperty("id", st.nextId());
            p.addProperty("user_id", userId);
            p.addProperty("created_at", now);
            p.addProperty("is_default", "0");
            p.addProperty("status", "1");
            // The new record is stored before its fields are filled in; the fields below are set
            // on that same object, so it ends up complete.
            st.table("book_people").add(p);
        }
        p.addProperty("people_name", name);
        p.addProperty("identity", identity);
        p.addProperty("mobile", mobile);
        p.addProperty("updated_at", now);
        return StubServer.ok(edit ? "修改成功" : "添加成功", null);
    }

    static JsonObject deletePeople(Store st, Req req) {
        JsonObject p = st.find("book_people", "id", req.param("id", ""));
        if (p == null || !str(p, "user_id").equals(req.userId())) {
            return StubServer.fail(1, "入住人不存在");
        }
        // Paid orders keep the deleted id in people_ids; orderReply skips ids it can no longer
        // find.
        st.remove("book_people", "id", str(p, "id"));
        return StubServer.ok("删除成功", null);
    }

    // ---------------------------------------------------------------- nights held

    /** Nights of the room not for sale: its closed ranges and the nights unpaid or paid orders hold. */
    static List<Date[]> heldRanges(Store st, JsonObject room) {
        List<Date[]> ranges = new ArrayList<>();
        try {
            // Every room record needs a "closed" array, even an empty one, or getAsJsonArray
            // returns null and the loop throws.
            for (JsonElement e : room.getAsJsonArray("closed")) {
                JsonObject c = e.getAsJsonObject();
                ranges.add(new Date[]{parse(str(c, "start_date")), parse(str(c, "end_date"))});
            }
            for (JsonElement e : st.table("room_orders")) {
                JsonObject order = e.getAsJsonObject();
                if (CANCELLED.equals(str(order, "order_sta"))) {
                    continue;
                }
                for (JsonElement r : order.getAsJsonArray("rooms")) {
                    JsonObject piece = r.getAsJsonObject();
                    if (str(piece, "room_id").equals(str(room, "room_id"))) {
                        ranges.add(new Date[]{parse(str(piece, "start_day")), parse(str(piece, "end_day"))});
                    }
                }
            }
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        return ranges;
    }

    static boolean isFree(Store st, JsonObject room, Date start, Date end) {
        try {
            // The stay must lie inside the room's open window, with both ends inclusive.
            if (start.before(parse(str(room, "open_from"))) || end.after(parse(str(room, "open_to")))) {
                return false;
            }
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        for (Date[] range : heldRanges(st, room)) {
            if (overlaps(start, end, range[0], range[1])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Ranges are inclusive nights, so they overlap when they share a night. Held nights 3–5
     * against a request for 5–6 overlap on night 5, while a request for 6–7 does not.
     */
    static boolean overlaps(Date s1, Date e1, Date s2, Date e2) {
        return !e1.before(s2) && !e2.before(s1);
    }

    // ---------------------------------------------------------------- helpers

    static int nights(Date start, Date end) {
        // Rounding absorbs 23- or 25-hour days at daylight-saving changes; the +1 counts both
        // ends, so equal dates give 1 night and a two-day gap gives 3.
        return (int) Math.round((end.getTime() - start.getTime()) / 86400000.0) + 1;
    }

    static Date today() {
        // Local midnight today, so a stay starting today is not earlier than today() in
        // createOrder.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    static Date addDays(Date d, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // Adding calendar days keeps the time of day across daylight-saving changes, which
        // counting milliseconds would not.
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    static String format(Date d) {
        // A new formatter per call, because SimpleDateFormat is not thread-safe and must not be
        // shared across threads.
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    static Date parse(String s) throws ParseException {
        if (s == null || s.isEmpty()) {
            // Null or empty input gives null, which callers treat as "no date". Malformed input
            // throws.
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        // Strict parsing rejects impossible dates such as month 13 instead of rolling them over.
        // parse(String) ignores text after the date, so "yyyy-MM-dd HH:mm" values parse as their
        // day.
        f.setLenient(false);
        return f.parse(s);
    }

    /** Turns seeded "+N" / "-N" (days from today, maybe followed by a time) into dates, in every record below o. */
    static void resolveDates(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            // Recurses into nested objects and into objects inside arrays; arrays of plain values
            // are not touched.
            if (v.isJsonObject()) {
                resolveDates(v.getAsJsonObject());
            } else if (v.isJsonArray()) {
                for (JsonElement item : v.getAsJsonArray()) {
                    if (item.isJsonObject()) {
                        resolveDates(item.getAsJsonObject());
                    }
                }
            } else if (v.isJsonPrimitive() && List.of(DATE_FIELDS).contains(e.getKey())) {
                // Values without a leading sign are left alone. "+3 14:00" becomes the date three
                // days from today followed by " 14:00", and "-2" becomes the date two days ago.
                Matcher m = OFFSET.matcher(v.getAsString());
                if (m.matches()) {
                    e.setValue(new JsonPrimitive(format(addDays(today(), Integer.parseInt(m.group(1)))) + m.group(2)));
                }
            }
        }
    }

    private static void absolute(JsonObject o, String key, Req req) {
        String v = str(o, key);
        // Empty values and values that already start with "http" are left as they are; any other
        // value is taken as a path below the server.
        if (!v.isEmpty() && !v.startsWith("http")) {
            o.addProperty(key, req.baseUrl() + v);
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        // A missing key, a JSON null or a null object all give "", and numbers come back as their
        // string form, so comparisons with equals never see null.
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
