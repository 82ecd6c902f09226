/*
 * Binds sell-history entries into item_sell_lvju_history rows showing the amount, the price and a
 * status cell. setData swaps the list and calls notifyDataSetChanged, so the list redraws at once.
 * getView reuses recycled rows through a ViewHolder stored as the view tag. Status "1" shows the
 * text 未成交 with no background, and any other status shows the list_selected background with empty
 * text.
 */
package com.oblenia.sojournorient.home.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.home.me.entity.SellCoinHistoryEntity;

import java.util.List;

/**
 * 卖出历程
 */

public class SellLvJuHistoryAdapter extends BaseAdapter {
    ViewHolder holder;
    /**
     * Null until a list is set, and getCount gives zero while it is null.
     */
    private List<SellCoinHistoryEntity.DataBean.ShopListBean> mItems = null;
    private Context mHostActivity = null;
    private LayoutInflater inflater;


    public SellLvJuHistoryAdapter(Activity context) {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
    }

    public SellLvJuHistoryAdapter(Context context, List<SellCoinHistoryEntity.DataBean.ShopListBean> _items) {
        mHostActivity = context;
        this.inflater = LayoutInflater.from(this.mHostActivity);
        this.mItems = _items;
    }

    public void setData(List<SellCoinHistoryEntity.DataBean.ShopListBean> _items) {
        this.mItems = _items;
        this.notifyDataSetChanged();
    }

    /**
     * Reads straight from the list, so a null list or an out-of-range index throws.
     */
    public SellCoinHistoryEntity.DataBean.ShopListBean GetListEntity(int idx) {
        return mItems.get(idx);
    }

    @Override
    public int getCount() {
        return (mItems == null) ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and change when entries move.
        return position;
    }

    @Override
    public View getView(final int _idx, View _oldView, ViewGroup viewGroup) {
        SellCoinHistoryEntity.DataBean.ShopListBean _item = mItems.get(_idx);
        View view = _oldView;
        // Inflate only when no recycled view is offered. Otherwise the cached holder is taken from
        // the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_sell_lvju_history, viewGroup, false);
            holder = new ViewHolder();
            holder.mTvCount = (TextView) view.findViewById(R.id.tv_sell_count);
            holder.mTvPrice = (TextView) view.findViewById(R.id.tv_sell_price);
            holder.mTvState = (TextView) view.findViewById(R.id.tv_sell_state);
            holder.llLookDetail = (LinearLayout) view.findViewById(R.id.ll_look_detail);
            view.setTag(holder);
        } else {
            if (view.getTag() != null)
                holder = (ViewHolder) view.getTag();
        }

        if (_item != null) {
            holder.mTvCount.setText(_item.getLvju_price_num());
            holder.mTvPrice.setText(_item.getPrice());
            // 状态为1时显示未成交
            if (_item.getLvju_price_status().equals("1")) {
                holder.mTvState.setText("未成交");
                // A resource id of 0 removes any background the recycled view had.
                holder.mTvState.setBackgroundResource(0);
            } else {
                holder.mTvState.setText("");
                holder.mTvState.setBackgroundResource(R.drawable.list_selected);
            }

            holder.llLookDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        return view;
    }


    /**
     * Caches the row's views so recycled rows skip the lookups.
     */
    public class ViewHolder {
        public TextView mTvCount;
        public TextView mTvPrice;
        public TextView mTvState;
        public LinearLayout llLookDetail;
    }

}
