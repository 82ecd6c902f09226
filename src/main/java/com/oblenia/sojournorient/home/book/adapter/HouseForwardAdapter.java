/*
 * Shows a column of short labels and highlights the one at the section index. getView splits
 * labels longer than two characters over two lines in a smaller size. setSection moves the
 * highlight by storing the new index and asking the list to rebind. Rows are recycled through a
 * ViewHolder kept in each row's tag.
 */
package com.oblenia.sojournorient.home.book.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblenia.sojournorient.R;

import java.util.List;

public class HouseForwardAdapter extends BaseAdapter {
    private List<String> mItems = null;
    private Context mHostActivity = null;
    ViewHolder holder;
    private LayoutInflater inflater;
    /**
     * Defaults to 0, so the first row is highlighted until setSection is called.
     */
    private int section = 0;

    public HouseForwardAdapter(Activity context) {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
    }

    public HouseForwardAdapter(Context context,
                               List<String> _items) {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
        mItems = _items;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
        notifyDataSetChanged();
    }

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
            view = inflater.inflate(R.layout.item_house_forward, parent, false);
            holder = new ViewHolder();
            holder.mTvText = (TextView) view.findViewById(R.id.tv_head_name);
            view.setTag(holder);
        } else {
            if (view.getTag() != null) {
                holder = (ViewHolder) view.getTag();
            }
        }
        if (_item != null) {
            // For example, a four-character label ABCD is shown as AB on the first line and CD on
            // the second at 11sp; a label of two or fewer characters stays on one line at 13sp.
            if (_item.length()>2) {
                holder.mTvText.setText(_item.substring(0,2)+"\n"+_item.substring(2,_item.length()));
                // The size is in sp, so it follows the user's font scale.
                holder.mTvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            } else {
                holder.mTvText.setText(_item);
                holder.mTvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }
            // Every bound row sets its background, either the highlight drawable or an empty
            // BitmapDrawable, so a recycled row does not keep the highlight of the position it
            // showed before.
            if (section==position) {
                holder.mTvText.setBackgroundResource(R.drawable.list_unselected);
            } else {
                holder.mTvText.setBackground(new BitmapDrawable());
            }
        }
        return view;
    }

    public class ViewHolder {
        public TextView mTvText;
    }


}
