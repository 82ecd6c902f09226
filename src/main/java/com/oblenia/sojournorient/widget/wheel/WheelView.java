/*
 * Draws a vertical picker in which the current item is centred between two rules and neighbouring
 * items are drawn above and below it. Dragging moves scrollOffset; each time it passes half an
 * item height, currentItem steps by one and the offset is shifted back by a full item height.
 * setCurrentItem clamps the index and notifies the changing listeners, while touch drags notify
 * the scrolling listeners at start and end. Releasing the finger drops any leftover offset, so the
 * wheel rests exactly on an item.
 */
package com.oblenia.sojournorient.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：当前项画在中间，上下拖动一项的高度就换一项
 */
public class WheelView extends View {

    private WheelAdapter adapter;
    /**
     * Index of the centred item, kept within 0..count-1 by setCurrentItem.
     */
    private int currentItem;
    private int visibleItems = 5;
    /**
     * Row height in pixels: 36dp, so 72px at density 2.
     */
    private final int itemHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private float lastY;
    /**
     * Drag distance not yet turned into item steps, in pixels. It stays within about half a row,
     * except at the first or last item.
     */
    private float scrollOffset;
    /**
     * True between the first move of a drag and its release, so each listener hears one start and
     * one finish per drag.
     */
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (36 * density);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#70C858"));
        linePaint.setStrokeWidth(density);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // An empty or missing adapter leaves the current item unchanged, and no listener is
        // called.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // Out-of-range indexes are clamped. For example, -3 becomes 0, and 99 with 10 items
        // becomes 9.
        index = Math.max(0, Math.min(adapter.getItemsCount() - 1, index));
        // Listeners run only when the index really changes.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height is a whole number of rows. For example, 5 rows × 72px = 360px,
        // which resolveSize may cut to fit the parent's limit.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        float centerY = getHeight() / 2f;
        // Draws one extra row on each side beyond the visible half. For example, 5 visible items
        // gives i from -3 to 3, so rows partly scrolled into view are still drawn.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            // Indexes past either end are passed on as is; rows where the adapter returns null are
            // skipped.
            String text = adapter.getItem(currentItem + i);
            if (text == null) {
                continue;
            }
            // Each row is offset by the live drag, so rows follow the finger between item steps.
            float y = centerY + i * itemHeight + scrollOffset;
            textPaint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            // Subtracting half of ascent plus descent centres the text vertically on y.
            canvas.drawText(text, getWidth() / 2f, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
        // The two rules mark the centre row's top and bottom edges.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops parents from taking over vertical drags after the finger goes down.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // Example with a 72px row: dragging down 40px makes the offset 40, which is over
                // 36, so the offset becomes -32 and the item above becomes current. At index 0 the
                // offset just keeps growing.
                while (scrollOffset > itemHeight / 2f && currentItem > 0) {
                    scrollOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                // This is the mirror case for upward drags, stopped at the last item.
                while (scrollOffset < -itemHeight / 2f && currentItem < adapter.getItemsCount() - 1) {
                    scrollOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Any partial offset is dropped on release, so the current item ends exactly in
                // the centre.
                scrollOffset = 0;
                invalidate();
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
        }
        return true;
    }
}
