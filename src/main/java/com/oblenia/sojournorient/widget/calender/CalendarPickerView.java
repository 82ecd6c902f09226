/*
 * Builds the months covering the chosen range as ListView rows, each holding a title, a weekday
 * header and rows of day cells, all created in code. Every date is reduced to local-midnight
 * milliseconds by dayOf, so the range bounds, the blocked-day set, the selected list and the cell
 * click values all compare as equal longs. A cell click goes to onCellClicked, which updates
 * selectedDates, redraws through notifyDataSetChanged and notifies the listener. init must run
 * before anything else because it sets the range, clears the state and installs the adapter.
 */
package com.oblenia.sojournorient.widget.calender;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 按月排列的日期选择：可选范围为[minDate, maxDate)，不可选日期点了没有反应。
 * RANGE模式下第一次点选起始日，第二次点选结束日，选中两日之间（含两端）的每一天；
 * 范围中间有不可选日期、或结束日早于起始日时，重新从这一天开始选。
 */
public class CalendarPickerView extends ListView {

    /**
     * SINGLE always replaces the selection with the clicked day. RANGE allows one extension from a
     * single chosen start day.
     */
    public enum SelectionMode {
        SINGLE, RANGE
    }

    /**
     * onDateUnselected fires only when a selection is discarded. Extending a range reports just
     * onDateSelected for the clicked day.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(Date date);

        void onDateUnselected(Date date);
    }

    /**
     * The header starts on Sunday, which matches the row alignment in getView that moves back to
     * DAY_OF_WEEK 1.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_SELECTED = Color.parseColor("#70C858");
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_DISABLED = Color.parseColor("#CCCCCC");

    /**
     * Both bounds are local-midnight values. minDay is inclusive and maxDay exclusive.
     */
    private long minDay;
    private long maxDay;
    private SelectionMode mode = SelectionMode.SINGLE;
    /**
     * Holds midnight values from dayOf, so lookups only match keys built the same way.
     */
    private final Set<Long> cannotSelectDays = new HashSet<>();
    private final List<Date> selectedDates = new ArrayList<>();
    /**
     * Each entry is the first day of a month at midnight, in order from minDay's month onward.
     */
    private final List<Calendar> months = new ArrayList<>();
    private OnDateSelectedListener listener;
    private final MonthAdapter adapter = new MonthAdapter();

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
    }

    /**
     * Resets the blocked days and the selection as well as the range. Example: min 15 Jan and max
     * 10 Mar give the months Jan, Feb and Mar. A max of 1 Mar gives only Jan and Feb, since 1 Mar
     * is not before maxDay.
     */
    public FluentInitializer init(Date minDate, Date maxDate) {
        minDay = dayOf(minDate);
        maxDay = dayOf(maxDate);
        cannotSelectDays.clear();
        selectedDates.clear();
        months.clear();
        // The time-of-day is already midnight from minDay, so setting the day to 1 is enough to
        // start on the month boundary.
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(minDay);
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (month.getTimeInMillis() < maxDay) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        setAdapter(adapter);
        return new FluentInitializer();
    }

    /**
     * Returned by init so mode and blocked days can be chained. Each call refreshes the list right
     * away.
     */
    public class FluentInitializer {
        public FluentInitializer inMode(SelectionMode selectionMode) {
            mode = selectionMode;
            adapter.notifyDataSetChanged();
            return this;
        }

        /**
         * Adds to the set rather than replacing it. Only init clears earlier blocked days.
         */
        public FluentInitializer withCannotSelectDates(Collection<Date> dates) {
            for (Date date : dates) {
                cannotSelectDays.add(dayOf(date));
            }
            adapter.notifyDataSetChanged();
            return this;
        }
    }

    public List<Date> getSelectedDates() {
        // A copy, so callers cannot change the internal selection.
        return new ArrayList<>(selectedDates);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    private boolean isSelectable(long day) {
        return day >= minDay && day < maxDay && !cannotSelectDays.contains(day);
    }

    /**
     * Clicks outside the range or on blocked days are ignored. Otherwise the click either extends
     * a single start into a range or restarts the selection at this day.
     */
    private void onCellClicked(long day) {
        if (!isSelectable(day)) {
            return;
        }
        // Extension needs RANGE mode, exactly one day selected, a later click and no blocked day
        // in between. Clicking the same or an earlier day restarts the selection there.
        boolean extend = mode == SelectionMode.RANGE && selectedDates.size() == 1
                && day > selectedDates.get(0).getTime() && noBlockedDayBetween(selectedDates.get(0).getTime(), day);
        if (extend) {
            // Example: start 10th, click 13th gives the 10th, 11th, 12th and 13th, four dates,
            // both ends included. Stepping with Calendar keeps each value at local midnight.
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(selectedDates.get(0).getTime());
            selectedDates.clear();
            while (c.getTimeInMillis() <= day) {
                selectedDates.add(c.getTime());
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        } else {
            // Iterates over a copy because removing from selectedDates while looping over it
            // directly would throw ConcurrentModificationException.
            for (Date old : new ArrayList<>(selectedDates)) {
                selectedDates.remove(old);
                if (listener != null) {
                    listener.onDateUnselected(old);
                }
            }
            selectedDates.add(new Date(day));
        }
        adapter.notifyDataSetChanged();
        if (listener != null) {
            // Reports only the clicked day, even when the selection now covers a whole range.
            listener.onDateSelected(new Date(day));
        }
    }

    /**
     * Checks every day from from to to, both ends included, against the blocked set.
     */
    private boolean noBlockedDayBetween(long from, long to) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(from);
        while (c.getTimeInMillis() <= to) {
            if (cannotSelectDays.contains(c.getTimeInMillis())) {
                return false;
            }
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return true;
    }

    private boolean isSelected(long day) {
        for (Date d : selectedDates) {
            if (d.getTime() == day) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the default time zone, so the same Date can map to a different day on a device in
     * another zone.
     */
    private static long dayOf(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Width 0 with weight 1 makes seven cells share a row equally. The height is 40 dp.
     */
    private TextView cell(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int h = (int) (40 * getResources().getDisplayMetrics().density);
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, h, 1));
        return tv;
    }

    /**
     * One list row per month in months. The row's view is rebuilt from the current selection and
     * range on every call, which is how notifyDataSetChanged repaints clicks.
     */
    private class MonthAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout monthView = new LinearLayout(getContext());
            monthView.setOrientation(LinearLayout.VERTICAL);
            // Cloned because c is stepped forward day by day below, and the stored month must stay
            // on its first day.
            Calendar c = (Calendar) months.get(position).clone();
            TextView title = cell(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月");
            title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            title.setTextColor(COLOR_TEXT);
            monthView.addView(title);
            LinearLayout week = new LinearLayout(getContext());
            for (String w : WEEK_DAYS) {
                TextView tv = cell(w);
                tv.setTextColor(COLOR_DISABLED);
                week.addView(tv);
            }
            monthView.addView(week);

            int month = c.get(Calendar.MONTH);
            // Moves back to the Sunday on or before the 1st. If the 1st is a Wednesday,
            // DAY_OF_WEEK is 4, so c goes back 3 days.
            c.add(Calendar.DAY_OF_MONTH, 1 - c.get(Calendar.DAY_OF_WEEK));
            while (true) {
                LinearLayout row = new LinearLayout(getContext());
                for (int i = 0; i < 7; i++) {
                    // Days from the neighbouring months are blank cells with no tag or click
                    // handler.
                    TextView tv = cell(c.get(Calendar.MONTH) == month ? String.valueOf(c.get(Calendar.DAY_OF_MONTH)) : "");
                    if (c.get(Calendar.MONTH) == month) {
                        final long day = c.getTimeInMillis();
                        tv.setTag(new Date(day));
                        // Selected days are drawn highlighted even if they are now blocked or
                        // outside the range.
                        if (isSelected(day)) {
                            tv.setBackgroundColor(COLOR_SELECTED);
                            tv.setTextColor(Color.WHITE);
                        } else {
                            tv.setTextColor(isSelectable(day) ? COLOR_TEXT : COLOR_DISABLED);
                        }
                        tv.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onCellClicked(day);
                            }
                        });
                    }
                    row.addView(tv);
                    c.add(Calendar.DAY_OF_MONTH, 1);
                }
                monthView.addView(row);
                // Stops once the next row would start in another month. A month ending on Saturday
                // gets no empty trailing row, giving four to six day rows in all.
                if (c.get(Calendar.MONTH) != month) {
                    break;
                }
            }
            return monthView;
        }
    }
}
