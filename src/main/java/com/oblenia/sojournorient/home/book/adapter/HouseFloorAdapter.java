/*
 * Lists plain strings, one per row, in an item_search_house_floor layout, and keeps a section
 * index the host can read and change. getView reuses recycled rows through a ViewHolder in the
 * row's tag and sets the string as the row text.
 */
package com.oblenia.sojournorient.home.book.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblenia.sojournorient.R;

import java.util.List;

public class HouseFloorAdapter extends BaseAdapter {
    private List<String> mItems = null;
    private Context mHostActivity = null;
    ViewHolder holder;
    private LayoutInflater inflater;
    /**
     * Starts at -1, which matches no position.
     */
    private int section = -1;

    public int getSection() {
        return section;
    }

    /**
     * Storing a new section also calls notifyDataSetChanged, so the list rebinds its visible rows.
     */
    public void setSection(int section) {
        this.section = section;
        notifyDataSetChanged();
    }

    public HouseFloorAdapter(Activity context) {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
    }

    /**
     * Takes any Context, unlike the one-argument constructor, which requires an Activity.
     */
    public HouseFloorAdapter(Context context,
                                  List<String> _items) {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
        mItems = _items;
    }

    /**
     * Does not notify the list; call notifyDataSetChanged after it.
     */
    public void setData(List<String> _items) {
        mItems = _items;
    }
    public String GetListEntity(int idx) {
        return mItems.get(idx);
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public Object getItem(int position) {
        return mItems.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View _oldView, ViewGroup parent) {
        final int _idx = position;
        final String _item = mItems.get(_idx);
        View view = _oldView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_search_house_floor, parent, false);
            holder = new ViewHolder();
            holder.mTvText = (TextView) view.findViewById(R.id.tv_head_name);
            view.setTag(holder);
        } else {
            if (view.getTag() != null) {
                holder = (ViewHolder) view.getTag();
            }
        }
        // A null string leaves a recycled row showing the text of whatever item it held before.
        if (_item != null) {
            holder.mTvText.setText(_item);
        }
        return view;
    }

    public class ViewHolder {
        public TextView mTvText;
    }


}
