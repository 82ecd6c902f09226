/*
 * Checks the room detail screen that opens from a room id and a first and last day, mostly on
 * rooms each test creates in its own house. It covers the shown price and night count, hiding the
 * booking button when an order holds a night of the stay, changing dates through the calendar
 * popup, and booking both logged in and logged out. It also checks calling the steward and opening
 * the photos in the full-screen viewer. open() stores the activity in a field that text() reads,
 * so each reopen replaces what later assertions see.
 */
package com.oblenia.sojournorient.home.book;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.login.LoginActivity;
import com.oblenia.sojournorient.widget.banner.ConvenientBanner;
import com.oblenia.sojournorient.widget.calender.CalendarPickerView;
import com.oblenia.sojournorient.widget.common.XGridView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A room's detail, changing its dates (booked nights refused), its photos full screen, calling the steward,
 * and booking it (login first).
 */
@RunWith(RobolectricTestRunner.class)
public class RoomDetailActivityTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    private RoomDetailActivity activity;

    /**
     * Uses the start_day and end_day extra names, the same ones the community screen puts on the
     * room intents it starts.
     */
    private RoomDetailActivity open(String roomId, int start, int end) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomDetailActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("start_day", BookFixtures.day(start));
        intent.putExtra("end_day", BookFixtures.day(end));
        activity = Robolectric.buildActivity(RoomDetailActivity.class, intent).setup().get();
        TestSupport.settle();
        return activity;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRoomForTheStay() {
        String room = BookFixtures.newRoom(BookFixtures.newHouse("详情测试社区"), "湖景两室", 100);
        open(room, 3, 5);
        assertEquals("详情测试社区", text(R.id.Title));
        assertEquals("湖景两室", text(R.id.special_name));
        assertEquals("100", text(R.id.tv_cost_per_night));
        assertEquals("/晚", text(R.id.per_night));
        // On opening, the date label keeps the whole day strings, and days 3 to 5 count as three
        // nights, both ends included.
        assertEquals(BookFixtures.day(3) + "-" + BookFixtures.day(5), text(R.id.tv_date));
        assertEquals("共3晚", text(R.id.tv_date_sum));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_room_book).getVisibility());
        assertEquals(1, ((XGridView) activity.findViewById(R.id.gv_room_detail)).getAdapter().getCount());

        // booked nights: no booking button
        BookFixtures.createOrder(BookFixtures.newUser(0), room, 4, 4);
        open(room, 3, 5);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_room_book).getVisibility());
    }

    @Test
    public void changesDatesAndBooksThem() {
        String user = BookFixtures.newUser(1000);
        TestSupport.login(user);
        String room = BookFixtures.newRoom(BookFixtures.newHouse("改期测试社区"), "山景两室", 100);
        BookFixtures.createOrder(BookFixtures.newUser(0), room, 10, 11);
        open(room, 3, 5);

        activity.findViewById(R.id.tv_date).performClick();
        CalendarPickerView calendar = (CalendarPickerView) TestSupport.latestPopup().getContentView().findViewById(R.id.calendar_view);
        // a booked night can't be picked
        BookFixtures.pickDates(calendar, 10, 10);
        // Picking a range on booked day 10 leaves the selection empty rather than selecting that
        // day.
        assertEquals(0, calendar.getSelectedDates().size());
        BookFixtures.pickDates(calendar, 6, 9);
        TestSupport.latestPopup().getContentView().findViewById(R.id.BtnCommit).performClick();
        // After a change, the label switches to day strings with their first five characters cut,
        // and days 6 to 9 count four nights.
        assertEquals(BookFixtures.day(6).substring(5) + "-" + BookFixtures.day(9).substring(5), text(R.id.tv_date));
        assertEquals("共4晚", text(R.id.tv_date_sum));

        activity.findViewById(R.id.tv_room_book).performClick();
        TestSupport.settle();
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // The detail screen finishes once it starts the confirmation.
        assertTrue(activity.isFinishing());
        JsonObject order = BookFixtures.order(confirm.getStringExtra("orderId"));
        JsonObject piece = order.getAsJsonArray("rooms").get(0).getAsJsonObject();
        assertEquals(BookFixtures.day(6), piece.get("start_day").getAsString());
        assertEquals(BookFixtures.day(9), piece.get("end_day").getAsString());
        assertEquals(4, piece.get("day").getAsInt());
        // The order's single room entry keeps the chosen days and 4 nights, 4 × 100 = 400, and
        // stays unpaid at status 1.
        assertEquals(400, order.get("order_total_price").getAsInt());
        assertEquals("1", order.get("order_sta").getAsString());
    }

    @Test
    public void bookingAsksForALoginFirst() {
        String room = BookFixtures.newRoom(BookFixtures.newHouse("登录测试社区"), "两室", 100);
        open(room, 3, 5);
        activity.findViewById(R.id.tv_room_book).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Logged out, booking goes to the login screen and stores no order for the room's village.
        assertEquals(0, TestSupport.store().all("room_orders", "village_id",
                TestSupport.store().find("book_rooms", "room_id", room).get("village_id").getAsString()).size());
    }

    @Test
    public void callsTheSteward() {
        // no room loaded yet: the steward row does nothing
        TestSupport.whileFailing("api-cgi-product/detail", () -> open("331", 70, 71));
        // With the detail request failing no room is loaded, so this tap must pass without a crash
        // before the working reopen.
        activity.findViewById(R.id.rl_room_manager).performClick();
        open("331", 70, 71);
        activity.findViewById(R.id.rl_room_manager).performClick();
        // The number comes from room 331's loaded data and is dialled only after the dialog is
        // confirmed.
        assertTrue(BookFixtures.dialogText().contains("13800003333"));
        TestSupport.clickInLatestDialog("确定");
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:13800003333"), call.getData());
    }

    @Test
    public void showsThePhotosFullScreen() {
        String room = BookFixtures.newRoom(BookFixtures.newHouse("相册测试社区"), "两室", 100);
        open(room, 3, 5);
        ViewPager banner = (ViewPager) ((ConvenientBanner) activity.findViewById(R.id.contentBanner)).getChildAt(0);
        ((View) banner.getAdapter().instantiateItem(banner, 1)).performClick();
        Intent look = shadowOf(activity).getNextStartedActivity();
        assertEquals(LookPhotoDetailActivity.class.getName(), look.getComponent().getClassName());
        ArrayList<String> photos = look.getStringArrayListExtra("data");
        assertEquals(3, photos.size());
        // The viewer gets all three photo addresses in its data extra, whichever photo was tapped.
        assertTrue(photos.get(1).endsWith("uploads?name=erhai.png"));

        Activity viewer = Robolectric.buildActivity(LookPhotoDetailActivity.class, look).setup().get();
        // The viewer opens on the tapped photo, counting from one, so the second of three shows
        // 2/3.
        assertEquals("2/3", ((TextView) viewer.findViewById(R.id.tv_page)).getText().toString());
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.vp_scene_photo_view);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // The page label follows the pager: item 2 shows 3/3.
        assertEquals("3/3", ((TextView) viewer.findViewById(R.id.tv_page)).getText().toString());
        viewer.findViewById(R.id.tv_nav_back).performClick();
        assertTrue(viewer.isFinishing());
    }
}
