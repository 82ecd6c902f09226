/*
 * Binds a list of receiver address entries to rows that show each entry's name, address and phone
 * number. The list comes from the two-argument constructor or from setData, which also makes the
 * attached view redraw. With no list, getCount reports zero and no rows are requested. getView
 * inflates a row only for a new view, caches its four text views in a ViewHolder stored as the
 * view's tag, and reuses that holder for recycled rows.
 */
package com.oblenia.sojournorient.home.deal.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.home.deal.entity.ReceivePeopleAddressEntity;

import java.util.List;

public class ReceivePeopleListAdapter extends BaseAdapter {
    /**
     * Stays null after the Activity-only constructor until setData runs. getCount guards against
     * that, but GetListEntity and getItem index it directly, so they need a list to have been set.
     */
    private List<ReceivePeopleAddressEntity.DataBean.AddressBean> mItems = null;
    private Context mHostActivity = null;
    private LayoutInflater inflater;
    /**
     * Shared across getView calls: each call leaves here the holder of the row it just bound.
     */
    ViewHolder holder;

    public ReceivePeopleListAdapter(Activity context) {
        super();
        this.mHostActivity = context;
        inflater = LayoutInflater.from(this.mHostActivity);
    }

    public ReceivePeopleListAdapter(Context context, List<ReceivePeopleAddressEntity.DataBean.AddressBean> _items) {
        super();
        this.mHostActivity = context;
        inflater = LayoutInflater.from(this.mHostActivity);
        mItems = _items;
    }

    public void setData(List<ReceivePeopleAddressEntity.DataBean.AddressBean> _items) {
        mItems = _items;
        notifyDataSetChanged();
    }

    public ReceivePeopleAddressEntity.DataBean.AddressBean GetListEntity(int idx) {
        return mItems.get(idx);
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View _oldView, ViewGroup parent) {
        int _idx = position;
        ReceivePeopleAddressEntity.DataBean.AddressBean _item = mItems.get(_idx);
        if (_oldView == null) {
            // The parent only supplies layout params; attachToRoot is false because the list adds
            // the returned row itself.
            _oldView = inflater.inflate(R.layout.item_receive_customer, parent,
                    false);
            holder = new ViewHolder();
            holder.mTvName = (TextView) _oldView.findViewById(R.id.tv_person_name);
            holder.mTvAddress = (TextView) _oldView.findViewById(R.id.tv_person_address);
            holder.mTvMobile = (TextView) _oldView.findViewById(R.id.tv_person_cellphone_number);
            holder.mTvArrow = (TextView) _oldView.findViewById(R.id.tv_arrow);
            _oldView.setTag(holder);
        } else if (_oldView.getTag() != null) {
            holder = (ViewHolder) _oldView.getTag();
        }
        if (_item != null) {
            // The arrow is hidden on every bound row, recycled ones included.
            holder.mTvArrow.setVisibility(View.GONE);
            holder.mTvName.setText(_item.getName());
            holder.mTvAddress.setText(_item.getAddress());
            holder.mTvMobile.setText(_item.getTel());

        }
        return _oldView;
    }

    public class ViewHolder {
        public TextView mTvName;
        public TextView mTvAddress;
        public TextView mTvMobile;
        public TextView mTvArrow;
    }
}
