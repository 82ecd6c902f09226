/*
 * Supplies a category menu list whose rows each show one entry's name. Items come from the
 * two-argument constructor or from setData. getView inflates a one-text row once and caches it in
 * a ViewHolder tag for recycled rows. A section index is kept alongside the items, and changing it
 * through setSection redraws the list.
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
import com.oblenia.sojournorient.home.deal.entity.SessionSelectEntity;

import java.util.List;

public class SessionMenuAdapter extends BaseAdapter {

    private List<SessionSelectEntity> mItems = null;
    private Context mHostActivity = null;
    private LayoutInflater inflater;
    ViewHolder holder;
    /**
     * Starts at 0 and is changed only through setSection.
     */
    private int section = 0;

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
        notifyDataSetChanged();
    }

    public SessionMenuAdapter(Activity context) {
        super();
        this.mHostActivity = context;
        inflater = LayoutInflater.from(this.mHostActivity);
    }

    public SessionMenuAdapter(Context context, List<SessionSelectEntity> _items) {
        super();
        this.mHostActivity = context;
        inflater = LayoutInflater.from(this.mHostActivity);
        mItems = _items;
    }

    /**
     * Swaps the list without notifying the view. Rows refresh only when something else calls
     * notifyDataSetChanged, such as setSection.
     */
    public void setData(List<SessionSelectEntity> _items) {
        mItems = _items;
    }

    public SessionSelectEntity GetListEntity(int idx) {
        return mItems.get(idx);
    }

    @Override
    public int getCount() {
        // Returns 0 while no list is set, e.g. right after the Activity-only constructor, so
        // getView is not asked for rows then.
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
        SessionSelectEntity _item = mItems.get(_idx);
        if (_oldView == null) {
            // attachToRoot is false because the ListView adds the row itself; the parent only
            // supplies layout params.
            _oldView = inflater.inflate(R.layout.item_category_menu, parent,
                    false);
            holder = new ViewHolder();
            holder.mTvText = (TextView) _oldView.findViewById(R.id.tv_category_name);
            _oldView.setTag(holder);
        } else if (_oldView.getTag() != null) {
            holder = (ViewHolder) _oldView.getTag();
        }
        if (_item != null) {
            holder.mTvText.setText(_item.name);

        }

        return _oldView;
    }

    public class ViewHolder {
        public TextView mTvText;

    }
}
