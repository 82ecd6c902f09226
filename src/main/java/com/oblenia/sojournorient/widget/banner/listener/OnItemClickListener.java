/*
 * Receives the index of the clicked banner page within its data list.
 */
package com.oblenia.sojournorient.widget.banner.listener;

/**
 * 广告页点击，position为数据列表中的位置
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
