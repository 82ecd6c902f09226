/*
 * Fills a grid with destination entries and reports taps back to the host. Each cell shows an
 * entry's name in an item_choose_destation_content layout. A tap on that text passes the entry to
 * the IGetNameCallback given through setCallback, so the callback must be set before cells can be
 * tapped. Cells are recycled through a ViewHolder stored in each cell's tag.
 */
package com.oblenia.sojournorient.home.book.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.home.book.callback.IGetNameCallback;
import com.oblenia.sojournorient.home.book.entity.AreaHouseEntity;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private List<AreaHouseEntity.DataBean.ListBean> mItems = null;
    private Activity mHostActivity = null;
    ViewHolder holder;
    private LayoutInflater inflater;
    private IGetNameCallback callback;
    public IGetNameCallback getCallback() {
        return callback;
    }

    public void setCallback(IGetNameCallback callback) {
        this.callback = callback;
    }

    public GridViewAdapter(Activity context) {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
    }

    public GridViewAdapter(Activity context,
                           List<AreaHouseEntity.DataBean.ListBean> _items) {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
        mItems = _items;
    }

    public void setData(List<AreaHouseEntity.DataBean.ListBean> _items) {
        // Replaces the list without notifying; call notifyDataSetChanged afterwards to refresh the
        // grid.
        mItems = _items;
    }
    public AreaHouseEntity.DataBean.ListBean GetListEntity(int idx) {
        return mItems.get(idx);
    }

    @Override
    public int getCount() {
        // Zero cells when no list has been set.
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
        final AreaHouseEntity.DataBean.ListBean _item = mItems.get(_idx);
        View view = _oldView;
        if (view == null) {
            // The cell is inflated against the parent but not attached, so its layout params come
            // from the parent while the grid itself adds the cell.
            view = inflater.inflate(R.layout.item_choose_destation_content, parent, false);
            holder = new ViewHolder();
            holder.mTvText = (TextView) view.findViewById(R.id.tv_content);
            view.setTag(holder);
        } else {
            if (view.getTag() != null) {
                holder = (ViewHolder) view.getTag();
            }
        }
        if (_item != null) {
            holder.mTvText.setText(_item.getName());
            // A new listener is attached on every bind, so a recycled cell reports the entry it
            // now shows, not the one it showed before.
            holder.mTvText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.getDestationName(_item);
                }
            });

        }
        return view;
    }

    public class ViewHolder {
        public TextView mTvText;
    }


}
