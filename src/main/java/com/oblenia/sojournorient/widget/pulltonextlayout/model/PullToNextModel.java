/*
 * Base class for a page: subclasses give a layout id and bind their views. The optional hooks
 * default to doing nothing, so a subclass overrides only the ones it needs.
 */
package com.oblenia.sojournorient.widget.pulltonextlayout.model;

import android.content.Context;
import android.view.View;

import com.oblenia.sojournorient.widget.pulltonextlayout.PullToNextView;

/**
 * PullToNextLayout的一页。页面第一次显示时依次调用onCreate、onBindView；
 * 每次显示调用setUserVisibleHint(true)、onResumeView，离开时onPauseView、setUserVisibleHint(false)；
 * 换适配器时onUnBindView。
 */
public abstract class PullToNextModel {

    /**
     * Set only by onCreate; null before that call.
     */
    protected Context mContext;

    public void onCreate(Context context) {
        mContext = context;
    }

    public abstract int getLayoutViewId();

    /**
     * The only hook a subclass must implement. It receives the page position, the page's view and
     * the hosting page container.
     */
    public abstract void onBindView(int position, View v, PullToNextView pullToNextView);

    public void onResumeView(int position, View view, PullToNextView pullToNextView) {
    }

    public void onPauseView(int position, View view, PullToNextView pullToNextView) {
    }

    public void onUnBindView(int position, View view, PullToNextView pullToNextView) {
    }

    public void setUserVisibleHint(boolean userVisibleHint) {
    }
}
