/*
 * Builds and fills the view for one banner page.
 */
package com.oblenia.sojournorient.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * 一页广告的视图：先调用createView，再调用UpdateUI填数据
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
