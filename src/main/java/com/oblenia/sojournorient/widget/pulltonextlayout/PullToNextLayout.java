package com.oblenia.sojournorient.widget.pulltonextlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.oblenia.sojournorient.widget.pulltonextlayout.adapter.PullToNextModelAdapter;
import com.oblenia.sojournorient.widget.pulltonextlayout.model.PullToNextModel;

/**
 * 一次显示一页：在一页底部继续上拉翻到下一页，在顶部继续下拉回到上一页
 */
public class PullToNextLayout extends FrameLayout {

    private PullToNextModelAdapter adapter;
    private final SparseArray<PullToNextView> pages = new SparseArray<>();
    private int currentItem = -1;
    private OnItemSelectListener onItemSelectListener;

    public PullToNextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PullToNextModelAdapter adapter) {
        if (this.adapter != null) {
            if (currentItem >= 0) {
                pause(currentItem);
            }
            for (int i = 0; i < pages.size(); i++) {
                PullToNextView page = pages.valueAt(i);
                this.adapter.getItem(pages.keyAt(i)).onUnBindView(pages.keyAt(i), page.getContentView(), page);
            }
        }
        removeAllViews();
        pages.clear();
        currentItem = -1;
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        onItemSelectListener = listener;
    }

    public void setCurrentItem(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount() || position == currentItem) {
            return;
        }
        if (currentItem >= 0) {
            pause(currentItem);
        }
        currentItem = position;
        PullToNextModel model = adapter.getItem(position);
        PullToNextView page = pages.get(position);
        if (page == null) {
            page = new PullToNextView(getContext(), this, position);
            model.onCreate(adapter.getContext());
            View content = LayoutInflater.from(getContext()).inflate(model.getLayoutViewId(), page, false);
            page.setContentView(content);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages.put(position, page);
            model.onBindView(position, content, page);
        }
        page.setVisibility(VISIBLE);
        model.setUserVisibleHint(true);
        model.onResumeView(position, page.getContentView(), page);
        if (onItemSelectListener != null) {
            onItemSelectListener.onSelectItem(position, page);
        }
    }

    int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void pause(int position) {
        PullToNextView page = pages.get(position);
        PullToNextModel model = adapter.getItem(position);
        model.onPauseView(position, page.getContentView(), page);
        model.setUserVisibleHint(false);
        page.setVisibility(GONE);
    }
}
