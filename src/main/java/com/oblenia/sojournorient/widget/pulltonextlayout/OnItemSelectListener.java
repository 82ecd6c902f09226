/*
 * Callback interface that reports a selected list or grid item's position and view.
 */
package com.oblenia.sojournorient.widget.pulltonextlayout;

import android.view.View;

/**
 * 处理ListView/GridView的Item的点击监听
 *
 */
public interface OnItemSelectListener {
    void onSelectItem(int pos, View v);
}
