package com.oblenia.sojournorient.widget.pullfresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 包住一个ListView/GridView：列表在顶部时下拉、在底部时上拉，拉过头部的高度松手就回调
 * OnHeaderRefreshListener/OnFooterRefreshListener，刷新期间保持展开，
 * 直到调用onHeaderRefreshComplete()/onFooterRefreshComplete()。
 */
public class PullToRefreshView extends FrameLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    private static final int NONE = 0;
    private static final int HEADER = 1;
    private static final int FOOTER = 2;

    private final TextView headerView;
    private final TextView footerView;
    private final int headerHeight;
    private final int touchSlop;
    private OnHeaderRefreshListener headerRefreshListener;
    private OnFooterRefreshListener footerRefreshListener;
    private float downY;
    private int pullMode = NONE;
    private boolean refreshing;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = prompt("下拉刷新");
        footerView = prompt("上拉加载更多");
        addView(headerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        addView(footerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerRefreshListener = listener;
    }

    public void onHeaderRefreshComplete() {
        reset();
    }

    public void onFooterRefreshComplete() {
        reset();
    }

    private void reset() {
        refreshing = false;
        pullMode = NONE;
        headerView.setText("下拉刷新");
        footerView.setText("上拉加载更多");
        scrollTo(0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        headerView.layout(0, -headerHeight, width, 0);
        footerView.layout(0, height, width, height + headerHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullMode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && isAtTop()) {
                    pullMode = HEADER;
                } else if (dy < -touchSlop && isAtBottom()) {
                    pullMode = FOOTER;
                }
                return pullMode != NONE;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        int offset = (int) Math.abs(event.getY() - downY) / 2;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pullMode == NONE) {
                    onInterceptTouchEvent(event);
                }
                if (pullMode == HEADER) {
                    scrollTo(0, -Math.max(0, (int) (event.getY() - downY) / 2));
                    headerView.setText(offset >= headerHeight ? "松开刷新" : "下拉刷新");
                } else if (pullMode == FOOTER) {
                    scrollTo(0, Math.max(0, (int) (downY - event.getY()) / 2));
                    footerView.setText(offset >= headerHeight ? "松开加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullMode == HEADER && event.getY() > downY && offset >= headerHeight) {
                    refreshing = true;
                    scrollTo(0, -headerHeight);
                    headerView.setText("正在刷新...");
                    if (headerRefreshListener != null) {
                        headerRefreshListener.onHeaderRefresh(this);
                    }
                } else if (pullMode == FOOTER && event.getY() < downY && offset >= headerHeight) {
                    refreshing = true;
                    scrollTo(0, headerHeight);
                    footerView.setText("正在加载...");
                    if (footerRefreshListener != null) {
                        footerRefreshListener.onFooterRefresh(this);
                    }
                } else {
                    reset();
                }
                return true;
        }
        return true;
    }

    private AdapterView<?> findAdapterView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AdapterView) {
                return (AdapterView<?>) child;
            }
        }
        return null;
    }

    private boolean isAtTop() {
        AdapterView<?> list = findAdapterView();
        if (list == null || list.getCount() == 0 || list.getChildCount() == 0) {
            return true;
        }
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    private boolean isAtBottom() {
        AdapterView<?> list = findAdapterView();
        if (list == null || list.getCount() == 0 || list.getChildCount() == 0) {
            return true;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        return list.getLastVisiblePosition() == list.getCount() - 1
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    private TextView prompt(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#888F98"));
        return tv;
    }
}
