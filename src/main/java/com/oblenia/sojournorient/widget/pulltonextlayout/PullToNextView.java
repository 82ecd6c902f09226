/*
 * Adds pull-to-turn paging to one page: two prompt labels sit just outside the view's top and
 * bottom edges, and the whole view scrolls to reveal one of them. onInterceptTouchEvent records
 * where the finger went down and takes over the gesture once the drag passes the touch slop toward
 * a side the content can no longer scroll. onTouchEvent then scrolls by half the finger travel and
 * updates the prompt text. On release it snaps back and asks the owning layout to show the
 * neighbouring position if the pull reached the prompt height.
 */
package com.oblenia.sojournorient.widget.pulltonextlayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * PullToNextLayout里的一页：内容已滚到顶还下拉、滚到底还上拉时拉出提示，拉过提示的高度松手就翻页
 */
public class PullToNextView extends FrameLayout {

    /**
     * The layout that holds this page; it supplies the page count and switches pages on release.
     */
    private final PullToNextLayout owner;
    private final int position;
    private final TextView topPrompt;
    private final TextView bottomPrompt;
    /**
     * The prompt band height and the pull distance needed to turn a page: 60dp, so 120px at
     * density 2.
     */
    private final int promptHeight;
    private final int touchSlop;
    private View contentView;
    private PromptEntity promptEntity = new PromptEntity();
    /**
     * Finger Y at ACTION_DOWN, shared by both touch methods; pull offsets are measured from it.
     */
    private float downY;
    /**
     * The pull direction: 0 while undecided, -1 when pulling down toward the previous page, 1 when
     * pulling up toward the next.
     */
    private int pullDirection;

    PullToNextView(Context context, PullToNextLayout owner, int position) {
        super(context);
        this.owner = owner;
        this.position = position;
        // Example: at density 2.0 this gives 120px, and because the offset is half the finger
        // travel, the finger must move 240px.
        promptHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        topPrompt = prompt();
        bottomPrompt = prompt();
        addView(topPrompt, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, promptHeight));
        addView(bottomPrompt, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, promptHeight));
    }

    public void setPromptEntity(PromptEntity promptEntity) {
        this.promptEntity = promptEntity;
    }

    void setContentView(View content) {
        contentView = content;
        addView(content);
    }

    View getContentView() {
        return contentView;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Puts the top prompt in the band just above the view (y from -promptHeight to 0), so it
        // shows only when scrollY is negative.
        topPrompt.layout(0, -promptHeight, right - left, 0);
        // Puts the bottom prompt just below the view's height, so a positive scrollY reveals it.
        bottomPrompt.layout(0, bottom - top, right - left, bottom - top + promptHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A downward drag counts only when no visible part of the content can scroll up
                // any further; otherwise the content keeps the gesture.
                if (dy > touchSlop && !canScroll(contentView, -1)) {
                    pullDirection = -1;
                } else if (dy < -touchSlop && !canScroll(contentView, 1)) {
                    pullDirection = 1;
                }
                // Returning true once a direction is set takes the rest of the gesture away from
                // the content.
                return pullDirection != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Half the finger travel gives the pull resistance. For example, 300px of travel gives an
        // offset of 150, which reaches a 120px prompt height.
        int offset = (int) (event.getY() - downY) / 2;
        boolean released = Math.abs(offset) >= promptHeight;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pullDirection == 0) {
                    // When the gesture reaches this view without interception, it runs the same
                    // slop-and-scroll test here to pick a direction.
                    onInterceptTouchEvent(event);
                }
                if (pullDirection == -1) {
                    // A negative scrollY reveals the top prompt. Math.max keeps the view from
                    // scrolling the other way if the finger goes back above its start.
                    scrollTo(0, -Math.max(0, offset));
                    // On the first page the text stays on the first-page message whatever the
                    // distance. Elsewhere it switches to the release text once the offset reaches
                    // the prompt height.
                    topPrompt.setText(position == 0 ? promptEntity.getTheFirstPtn()
                            : released ? promptEntity.getReleaseToPreviousPtn() : promptEntity.getPullDownToPreviousPtn());
                } else if (pullDirection == 1) {
                    scrollTo(0, Math.max(0, -offset));
                    // On the last page, owner.getCount() - 1, the no-more text is shown instead of
                    // the page-turn texts.
                    bottomPrompt.setText(position == owner.getCount() - 1 ? promptEntity.getNoMoreDatePtn()
                            : released ? promptEntity.getReleaseToNextPtn() : promptEntity.getPullUpToNextPtn());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps back before any page change, so the prompt is hidden whether or not the
                // page turns.
                scrollTo(0, 0);
                // The threshold is checked against the signed offset, so pulling back toward the
                // start cancels the turn. Position bounds are left to setCurrentItem.
                if (pullDirection == -1 && offset >= promptHeight) {
                    owner.setCurrentItem(position - 1);
                } else if (pullDirection == 1 && -offset >= promptHeight) {
                    owner.setCurrentItem(position + 1);
                }
                // Resets the direction so the next gesture must decide again.
                pullDirection = 0;
                return true;
        }
        return true;
    }

    /**
     * Reports whether this view, or any visible descendant at any depth, can still scroll
     * vertically in the given direction (-1 up, 1 down).
     */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private TextView prompt() {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#888F98"));
        return tv;
    }
}
