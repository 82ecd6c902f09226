/*
 * Reuses SessionGridViewAdapter for search results. Because this list is accepted there,
 * SearchEntity.DataBean must be a subtype of GoodsListBean.
 */
package com.oblenia.sojournorient.home.deal.adapter;

import android.content.Context;

import com.oblenia.sojournorient.home.deal.entity.SearchEntity;

import java.util.List;

/**
 * 搜索结果的宫格，与专场商品宫格相同。
 */
public class SearchGridViewAdapter extends SessionGridViewAdapter {

    public SearchGridViewAdapter(Context context, List<SearchEntity.DataBean> list) {
        super(context, list);
    }
}
