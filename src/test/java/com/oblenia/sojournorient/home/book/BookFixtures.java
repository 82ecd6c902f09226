package com.oblenia.sojournorient.home.book;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oblenia.sojournorient.widget.calender.CalendarPickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.robolectric.shadows.ShadowDialog;

import static com.oblenia.sojournorient.TestSupport.get;
import static com.oblenia.sojournorient.TestSupport.store;

/**
 * Booking records of a test's own (the store lives as long as the JVM, so tests that book or pay use their own
 * user, house and rooms), orders made through the server stand-in, dates, calendar days, and the dialog's text.
 */
public final class BookFixtures {

    private BookFixtures() {
    }

    /** "yyyy-MM-dd" of today plus offset days. */
    public static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date(offset));
    }

    public static Date date(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.getTime();
    }

    /** A user with that many 旅居币; returns the user id. */
    public static String newUser(int coin) {
        String id = store().nextId();
        JsonObject u = new JsonObject();
        u.addProperty("user_id", id);
        u.addProperty("user_name", "139" + String.format("%08d", Integer.parseInt(id)));
        u.addProperty("password", "123456");
        u.addProperty("nickname", "旅居者" + id);
        u.addProperty("name", "旅居者" + id);
        u.addProperty("coin", coin);
        store().table("users").add(u);
        return id;
    }

    public static int coin(String userId) {
        return store().user(userId).get("coin").getAsInt();
    }

    /** An occupant of the user; returns its id. */
    public static String newPerson(String userId, String name, String identity, String mobile) {
        String id = store().nextId();
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("user_id", userId);
        p.addProperty("people_name", name);
        p.addProperty("identity", identity);
        p.addProperty("mobile", mobile);
        p.addProperty("created_at", day(0));
        p.addProperty("updated_at", day(0));
        p.addProperty("is_default", "0");
        p.addProperty("status", "1");
        store().table("book_people").add(p);
        return id;
    }

    /** A house of a test's own, outside the seeded areas (so the destination list stays as seeded); returns its village id. */
    public static String newHouse(String name) {
        String id = store().nextId();
        JsonObject h = new JsonObject();
        h.addProperty("village_id", id);
        h.addProperty("area_id", "9");
        h.addProperty("name", name);
        h.addProperty("desc", name + "的介绍");
        h.addProperty("house_tel", "0871-6000" + id);
        h.addProperty("map", "25.040000,102.710000");
        JsonArray banner = new JsonArray();
        banner.add("uploads?name=dali.png");
        banner.add("uploads?name=erhai.png");
        h.add("banner_image", banner);
        store().table("book_houses").add(h);
        return id;
    }

    /** A room of the house at that price per night, open from today for half a year; returns its id. */
    public static String newRoom(String villageId, String name, int price) {
        String id = store().nextId();
        JsonObject r = new JsonObject();
        r.addProperty("room_id", id);
        r.addProperty("village_id", villageId);
        r.addProperty("name", name);
        r.addProperty("info", name + "，两室一厅");
        r.addProperty("house_type", "2");
        r.addProperty("house_unit", "两室一厅");
        r.addProperty("house_floor", "3");
        r.addProperty("room_num", id);
        r.addProperty("house_num", "1号楼");
        r.addProperty("house_position", "南");
        r.addProperty("price", price);
        r.addProperty("unit", "晚");
        r.addProperty("is_sale", "1");
        r.addProperty("steward_tel", "1380000" + id);
        JsonArray banner = new JsonArray();
        banner.add("uploads?name=dali.png");
        banner.add("uploads?name=erhai.png");
        banner.add("uploads?name=photo.png");
        r.add("banner", banner);
        JsonArray facilities = new JsonArray();
        JsonObject wifi = new JsonObject();
        wifi.addProperty("name", "无线网络");
        wifi.addProperty("img_url", "uploads?name=photo.png");
        facilities.add(wifi);
        r.add("facilities", facilities);
        r.addProperty("open_from", day(0));
        r.addProperty("open_to", day(180));
        r.add("closed", new JsonArray());
        store().table("book_rooms").add(r);
        return id;
    }

    public static JsonObject order(String orderId) {
        return store().find("room_orders", "order_id", orderId);
    }

    /** Creates an order through the server as the app does; returns the reply. */
    public static JsonObject createOrder(String userId, String roomId, int startOffset, int endOffset) {
        return get("api-cgi-order/create?user_id=" + userId + "&Order%5B1%5D%5Broom_id%5D=" + roomId
                + "&Order%5B1%5D%5Bstart_day%5D=" + day(startOffset) + "&Order%5B1%5D%5Bend_day%5D=" + day(endOffset));
    }

    /** Creates a room group order (rooms[i] for the nights days[i][0] to days[i][1]) through the server; returns the order id. */
    public static String createGroupOrder(String userId, String[] rooms, int[][] days) {
        StringBuilder q = new StringBuilder("api-cgi-order/create?user_id=" + userId);
        for (int i = 0; i < rooms.length; i++) {
            String k = "&Order%5B" + (i + 1) + "%5D%5B";
            q.append(k).append("room_id%5D=").append(rooms[i]).append(k).append("start_day%5D=").append(day(days[i][0]))
                    .append(k).append("end_day%5D=").append(day(days[i][1]));
        }
        return get(q.toString()).getAsJsonObject("data").get("order_id").getAsString();
    }

    /** Taps the days first and last in the calendar, as a user picks a range. */
    public static void pickDates(CalendarPickerView calendar, int firstOffset, int lastOffset) {
        tapDay(calendar, date(firstOffset));
        if (lastOffset != firstOffset) {
            tapDay(calendar, date(lastOffset));
        }
    }

    private static void tapDay(CalendarPickerView calendar, Date day) {
        ListAdapter months = calendar.getAdapter();
        for (int i = 0; i < months.getCount(); i++) {
            View cell = find(months.getView(i, null, calendar), day);
            if (cell != null) {
                cell.performClick();
                return;
            }
        }
        throw new AssertionError("no day " + day + " in the calendar");
    }

    private static View find(View v, Date day) {
        if (day.equals(v.getTag())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of every TextView in the dialog shown last, one a line. */
    public static String dialogText() {
        StringBuilder sb = new StringBuilder();
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
