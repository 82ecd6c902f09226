/*
 * Lists people in item_customer rows with their name, ID number and mobile number, hiding the
 * layout's arrow view on every bound row. The list comes from the two-argument constructor or from
 * setData, which also triggers a redraw. getView inflates a row only when no recycled view is
 * passed in, keeps the four views in a ViewHolder tag, and fills them from the entry at that
 * position.
 */
package com.oblenia.sojournorient.home.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.home.book.entity.SetOrderEntity;

import java.util.List;

public class MyPeopleListAdapter extends BaseAdapter {
    /**
     * Holds the holder of whichever row getView bound last.
     */
    ViewHolder holder;

    public class ViewHolder {
        public TextView mTvName;
        public TextView mTvIcCard;
        public TextView mTvMobile;
        public TextView mTvArrow;
    }

    private List<SetOrderEntity.DataBean.UserInfoBean> mItems = null;
    private Context mHostActivity = null;
    private LayoutInflater inflater;

    public MyPeopleListAdapter(Activity context) {
        this.mHostActivity = context;
        this.inflater = LayoutInflater.from(mHostActivity);
    }

    public MyPeopleListAdapter(Context context, List<SetOrderEntity.DataBean.UserInfoBean> _items) {
        this.mHostActivity = context;
        this.inflater = LayoutInflater.from(mHostActivity);
        this.mItems = _items;
    }

    public void setData(List<SetOrderEntity.DataBean.UserInfoBean> _items) {
        // Replaces the list and calls notifyDataSetChanged, so the list view re-reads the count
        // and rows.
        this.mItems = _items;
        this.notifyDataSetChanged();
    }

    public SetOrderEntity.DataBean.UserInfoBean GetListEntity(int idx) {
        return mItems.get(idx);
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not guard against a null list. The position must be below
        // getCount.
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View _oldView, ViewGroup parent) {
        int _idx = position;
        SetOrderEntity.DataBean.UserInfoBean _item = mItems.get(_idx);
        View view = _oldView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_customer, parent, false);
            holder = new MyPeopleListAdapter.ViewHolder();
            holder.mTvName = (TextView) view.findViewById(R.id.tv_person_name);
            holder.mTvIcCard = (TextView) view.findViewById(R.id.tv_person_idcard_number);
            holder.mTvMobile = (TextView) view.findViewById(R.id.tv_person_cellphone_number);
            holder.mTvArrow = (TextView) view.findViewById(R.id.tv_arrow);

            view.setTag(holder);
        } else {

            if (view.getTag() != null) {
                holder = (MyPeopleListAdapter.ViewHolder) view.getTag();
            }
        }
        // A null entry leaves a recycled row showing the person it held before.
        if (_item != null) {
            // Hidden on every bind, so both fresh and recycled rows have no arrow regardless of
            // the layout's default.
            holder.mTvArrow.setVisibility(View.GONE);
            holder.mTvName.setText(_item.getPeople_name());
            holder.mTvIcCard.setText(_item.getIdentity());
            holder.mTvMobile.setText(_item.getMobile());
        }
        return view;
    }

}
