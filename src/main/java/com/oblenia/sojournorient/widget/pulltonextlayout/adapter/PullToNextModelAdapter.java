/*
 * Holds the context and the page models for a PullToNextLayout. It keeps the caller's list itself,
 * so later changes to that list show through getCount and getItem.
 */
package com.oblenia.sojournorient.widget.pulltonextlayout.adapter;

import android.content.Context;

import com.oblenia.sojournorient.widget.pulltonextlayout.model.PullToNextModel;

import java.util.List;

/**
 * PullToNextLayout的页面列表
 */
public class PullToNextModelAdapter {

    private Context mContext;
    private List<PullToNextModel> mList;

    public PullToNextModelAdapter(Context context, List<PullToNextModel> list) {
        mContext = context;
        mList = list;
    }

    public Context getContext() {
        return mContext;
    }

    public int getCount() {
        return mList.size();
    }

    /**
     * List.get throws IndexOutOfBoundsException for a position outside 0..getCount()-1.
     */
    public PullToNextModel getItem(int position) {
        return mList.get(position);
    }
}
