/*
 * Builds a page banner in code: a full-size ViewPager with a row of indicator dots laid over its
 * bottom edge. setPages installs an adapter that asks the holder creator for a new Holder per
 * page. setPageIndicator creates one dot per data item, and the pager's internal listener re-tints
 * the dots on each page change before forwarding events to the caller's listener. Auto-turning is
 * a Runnable that reposts itself on a main-thread Handler while the turning flag is set. Each
 * setter returns this, so configuration calls can be chained in any order.
 */
package com.oblenia.sojournorient.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.oblenia.sojournorient.widget.banner.holder.CBViewHolderCreator;
import com.oblenia.sojournorient.widget.banner.holder.Holder;
import com.oblenia.sojournorient.widget.banner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 翻页广告：ViewPager加底部圆点指示器，可自动翻页
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * Selects which horizontal RelativeLayout rule positions the dot row. The row always stays at
     * the bottom.
     */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Starts empty so a setPageIndicator call made before setPages builds no dots. setPages then
     * replaces this reference with the caller's list itself.
     */
    private List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator holderCreator;
    /**
     * Index 0 is the unselected image and index 1 the selected one, as used by updateIndicators.
     * It stays null until setPageIndicator is called.
     */
    private int[] indicatorIds;
    private ArrayList<ImageView> indicators = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     * Bound to the main looper, so turnTask changes the pager on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private long turningTime;
    /**
     * Cleared by stopTurning. turnTask checks it both before moving and before rescheduling.
     */
    private boolean turning;

    /**
     * Advances one page and wraps around. With 3 items, the page goes 0 then 1 then 2 then back to
     * 0. It reposts itself every turningTime while turning is set.
     */
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one item there is nothing to move to, and the modulo would divide by
            // zero on an empty list. The task still reschedules itself.
            if (turning && mDatas.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % mDatas.size());
            }
            if (turning) {
                handler.postDelayed(this, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER_VERTICAL);
        // 8 dp of padding in pixels, for example 16 px at density 2.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        indicatorLayout.setPadding(pad, pad, pad, pad);
        // The dot row starts at bottom center. setPageIndicatorAlign later changes only its
        // horizontal rule.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(indicatorLayout, lp);
        // Dots are re-tinted before the caller's listener runs, so the listener already sees the
        // new selection drawn.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * A new adapter is set every time. If indicator images were supplied earlier, the dots are
     * rebuilt to match the new item count, so setPages and setPageIndicator work in either order.
     */
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.mDatas = datas;
        viewPager.setAdapter(new BannerPagerAdapter());
        if (indicatorIds != null) {
            setPageIndicator(indicatorIds);
        }
        return this;
    }

    /**
     * @param ids 两张图：未选中、选中
     */
    public ConvenientBanner setPageIndicator(int[] ids) {
        indicatorIds = ids;
        indicatorLayout.removeAllViews();
        indicators.clear();
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        // The dot count follows mDatas at call time. Dot i stands for page i.
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            indicatorLayout.addView(dot, lp);
            indicators.add(dot);
        }
        updateIndicators(viewPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        // The cast holds because the constructor added indicatorLayout with
        // RelativeLayout.LayoutParams.
        LayoutParams lp = (LayoutParams) indicatorLayout.getLayoutParams();
        // addRule with 0 clears a rule, so these three calls leave only the chosen horizontal rule
        // set.
        lp.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        lp.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        lp.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        indicatorLayout.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
        return this;
    }

    /**
     * Stopping first removes any pending turnTask, so calling this twice does not make pages
     * advance twice per interval. The first turn happens one full interval after the call.
     */
    public ConvenientBanner startTurning(long autoTurningTime) {
        stopTurning();
        turningTime = autoTurningTime;
        turning = true;
        handler.postDelayed(turnTask, autoTurningTime);
        return this;
    }

    /**
     * Removing the callbacks drops a pending run. Clearing the flag stops a run already underway
     * from rescheduling.
     */
    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    /**
     * Without indicator images, the dots are left unchanged.
     */
    private void updateIndicators(int position) {
        if (indicatorIds == null) {
            return;
        }
        for (int i = 0; i < indicators.size(); i++) {
            // Only the dot whose index equals the page position gets the selected image.
            indicators.get(i).setImageResource(i == position ? indicatorIds[1] : indicatorIds[0]);
        }
    }

    /**
     * Shows exactly one page per data item and does not loop past the last page by itself.
     * Wrap-around comes only from turnTask.
     */
    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Each page gets a new holder and a new view, and no views are reused. createView runs
         * before UpdateUI, as Holder expects.
         */
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, mDatas.get(position));
            // The position is captured per page, so the click listener reports the item's index in
            // the data list.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view object returned by instantiateItem is the page key, which matches
            // isViewFromObject's identity check.
            container.removeView((View) object);
        }
    }
}
