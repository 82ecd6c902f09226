/*
 * Feeds a list view with area entries, showing each entry's name in one text view of the
 * item_search row. Rows are recycled: getView inflates a row only when none is passed in, and
 * otherwise reuses the ViewHolder kept in the row's tag.
 */
package com.oblenia.sojournorient.home.book.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.home.book.entity.AreaHouseSecondEntity;

import java.util.List;

public class AreaHouseSecondAdapter extends BaseAdapter {
    private List<AreaHouseSecondEntity.DataBean.ListBean> mItems = null;
    private Activity mHostActivity = null;
    ViewHolder holder;
    private LayoutInflater inflater;

    public AreaHouseSecondAdapter(Activity context) {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
    }

    public AreaHouseSecondAdapter(Activity context,
                            List<AreaHouseSecondEntity.DataBean.ListBean> _items) {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
        mItems = _items;
    }

    /**
     * Only swaps the list reference; the caller must call notifyDataSetChanged for the view to
     * redraw.
     */
    public void setData(List<AreaHouseSecondEntity.DataBean.ListBean> _items) {
        mItems = _items;
    }
    public AreaHouseSecondEntity.DataBean.ListBean GetListEntity(int idx) {
        return mItems.get(idx);
    }

    @Override
    public int getCount() {
        // A null list, as left by the one-argument constructor, counts as zero rows, so the view
        // asks for no items.
        return mItems == null ? 0 : mItems.size();
    }

    public Object getItem(int position) {
        return mItems.get(position);
    }

    public long getItemId(int position) {
        // The position itself serves as the id, so ids do not follow an entry when the list
        // changes.
        return position;
    }

    public View getView(int position, View _oldView, ViewGroup parent) {
        final int _idx = position;
        final AreaHouseSecondEntity.DataBean.ListBean _item = mItems.get(_idx);
        View view = _oldView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_search, parent, false);
            // The holder is a field that is overwritten on every call, so it refers to the row
            // being bound in this call.
            holder = new ViewHolder();
            holder.mTvText = (TextView) view.findViewById(R.id.tv_head_name);
            view.setTag(holder);
        } else {
            if (view.getTag() != null) {
                holder = (ViewHolder) view.getTag();
            }
        }
        if (_item != null) {
            holder.mTvText.setText(_item.getName());

        }
        return view;
    }

    public class ViewHolder {
        public TextView mTvText;
    }


}
