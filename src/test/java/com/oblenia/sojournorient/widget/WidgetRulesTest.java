/*
 * Robolectric tests of custom widgets built in code and fed synthetic input: taps on calendar
 * cells found by date tag, touch drags, clicks and a dialog confirm. Listeners append to the
 * shared calls list, and each test asserts the whole sequence, so both order and count matter. day
 * and tap let the calendar test pick cells by date; drag turns a list of y positions into one
 * touch gesture.
 */
package com.oblenia.sojournorient.widget;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.home.deal.view.NumChangedListener;
import com.oblenia.sojournorient.home.deal.view.NumEditText;
import com.oblenia.sojournorient.widget.calender.CalendarPickerView;
import com.oblenia.sojournorient.widget.common.SwitchView;
import com.oblenia.sojournorient.widget.location.LocationSelectDialog;
import com.oblenia.sojournorient.widget.pullfresh.PullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the screens rely on, one test per widget.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and an empty
     * calls list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    @Test
    public void calendarSelectsARangeAndRefusesBlockedDates() {
        // The first of the month two months ahead, so every tested day lies between today and a
        // year on.
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, 2);
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        // The picker is set up before any tap: init, then RANGE mode, then the blocked 7th, built
        // with day so it equals the cell tags.
        CalendarPickerView calendar = new CalendarPickerView(activity, null);
        calendar.init(new Date(), nextYear.getTime())
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .withCannotSelectDates(Collections.singletonList(day(month, 7)));

        tap(calendar, day(month, 3));
        tap(calendar, day(month, 5));
        // Tapping 3 then 5 selects every day from 3 to 5 inclusive.
        assertEquals(Arrays.asList(day(month, 3), day(month, 4), day(month, 5)), calendar.getSelectedDates());

        tap(calendar, day(month, 7)); // blocked: nothing changes
        assertEquals(3, calendar.getSelectedDates().size());

        tap(calendar, day(month, 6));
        tap(calendar, day(month, 9)); // the range would hold the blocked 7th: starts again at the 9th
        assertEquals(Collections.singletonList(day(month, 9)), calendar.getSelectedDates());
    }

    @Test
    public void pullToRefreshCallsHeaderAndFooterListeners() {
        // The refresh view wraps a three-item list so the gestures have something to act on.
        PullToRefreshView fresh = new PullToRefreshView(activity, null);
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
        fresh.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                calls.add("header");
            }
        });
        fresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                calls.add("footer");
            }
        });
        activity.setContentView(fresh);
        // Idling the main looper runs layout and posted work, so the header and footer are
        // measured before the drags.
        shadowOf(Looper.getMainLooper()).idle();

        // Dragging down from y 50 to 400 pulls the header.
        drag(fresh, 50, 60, 250, 400);
        // Ends the header refresh before the second gesture, which pulls up from 400 to 50 for the
        // footer.
        fresh.onHeaderRefreshComplete();
        drag(fresh, 400, 390, 250, 50);
        assertEquals(Arrays.asList("header", "footer"), calls);
    }

    @Test
    public void switchOnlyAsksItsListener() {
        final SwitchView sw = new SwitchView(activity, null);
        sw.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                calls.add("on");
            }

            @Override
            public void toggleToOff(View view) {
                calls.add("off");
            }
        });
        // A click only reports the wanted state to the listener and leaves the switch as it was.
        sw.performClick();
        sw.performClick(); // the listener did not switch it on, so it asks for "on" again
        // Setting the state directly turns the switch on, so the next click asks for "off".
        sw.toggleSwitch(true);
        sw.performClick();
        assertEquals(Arrays.asList("on", "on", "off"), calls);
    }

    @Test
    public void numEditTextReportsAddAsOneAndSubtractAsTwo() {
        NumEditText net = new NumEditText(activity, null);
        net.setNum(2);
        net.setNumChangedListener(new NumChangedListener() {
            @Override
            public void numchanged(int num, int statue) {
                calls.add(num + "/" + statue);
            }
        });
        // Child 2 adds and child 0 subtracts: from 2, adding gives "3/1", then two subtractions
        // give "2/2" and "1/2".
        net.getChildAt(2).performClick();
        net.getChildAt(0).performClick();
        net.getChildAt(0).performClick();
        assertEquals(Arrays.asList("3/1", "2/2", "1/2"), calls);
    }

    @Test
    public void locationDialogConfirmsTheChosenProvinceAndCity() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LocationSelectDialog dialog = new LocationSelectDialog();
        // Preset before show: province index 3 and city index 2, which the confirm reports as 广东
        // and 深圳.
        dialog.setCurrentItem(3, 2);
        dialog.setConfirmClickListener(new LocationSelectDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(int provincePosition, String province, int cityPosition, String city) {
                calls.add(provincePosition + province + cityPosition + city);
            }
        });
        dialog.show(host.getSupportFragmentManager(), "location");
        // Idling lets the fragment transaction commit, so getDialog returns the shown dialog.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getDialog().findViewById(R.id.widget_location_confirm).performClick();
        assertEquals(Collections.singletonList("3广东2深圳"), calls);
    }

    private static Date day(Calendar month, int dayOfMonth) {
        // Cloning leaves month untouched, and zeroing the time gives a midnight Date that can
        // equal the tags the calendar cells are found by.
        Calendar c = (Calendar) month.clone();
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** Taps the cell of the date in the month list of the calendar, as the user would. */
    private static void tap(CalendarPickerView calendar, Date date) {
        // Builds each month's view from the adapter in turn and looks for a cell tagged with the
        // date; the first match is clicked.
        for (int i = 0; i < calendar.getAdapter().getCount(); i++) {
            View cell = calendar.getAdapter().getView(i, null, calendar).findViewWithTag(date);
            if (cell != null) {
                cell.performClick();
                return;
            }
        }
        // Reached when no month holds the date, such as a day outside the init range.
        throw new AssertionError("no cell for " + date);
    }

    private static void drag(View view, float... ys) {
        // All events share one down time and are 10 ms apart, all at x 100. The first is
        // ACTION_DOWN, the last ACTION_UP and any between are ACTION_MOVE; for 50, 60, 250, 400
        // that is down at 50, moves to 60 and 250, and up at 400.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent ev = MotionEvent.obtain(down, down + i * 10, action, 100, ys[i], 0);
            view.dispatchTouchEvent(ev);
            // Events from obtain are pooled, so each is recycled once it has been dispatched.
            ev.recycle();
        }
    }
}
