/*
 * Binds the house-type filter options from a room search result, showing each option's name in a
 * single text view. The list is kept by reference from the constructor or setData, and getCount
 * gives 0 while none is set. Rows are inflated only when no recycled view is passed in, with the
 * text view cached in a ViewHolder stored as the view tag and read back on reuse.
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
import com.oblenia.sojournorient.home.book.entity.RoomSearchResultEntity;

import java.util.List;

public class SearchHouseStyleAdapter extends BaseAdapter {

    /** 数据列表 */
    private List<RoomSearchResultEntity.DataBean.SelectBean.SelectHouseTypeBean> mItems = null;
    /**
     * Typed as Context so the two-argument constructor can take any context, not only an activity.
     */
    private Context mHostActivity = null;
    private LayoutInflater inflater;
    ViewHolder holder;

    public SearchHouseStyleAdapter(Activity context) {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
    }

    public SearchHouseStyleAdapter(Context context, List<RoomSearchResultEntity.DataBean.SelectBean.SelectHouseTypeBean> _items) {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
        mItems = _items;
    }

    /**
     * @method description:设置列表数据
     **/
    public void setData(List<RoomSearchResultEntity.DataBean.SelectBean.SelectHouseTypeBean> _items) {
        // Replaces the list without notifying; call notifyDataSetChanged afterwards to redraw.
        mItems = _items;
    }

    /**
     * @method description:获取指定位置的列表数据实体
     **/
    public RoomSearchResultEntity.DataBean.SelectBean.SelectHouseTypeBean GetListEntity(int idx) {
        return mItems.get(idx);
    }

    /**
     * @method description:获取列表数据个数
     **/
    public int getCount() {
        return (mItems == null) ? 0 : mItems.size();
    }

    /**
     * @method description:获取指定位置的列表数据实体
     **/
    public Object getItem(int idx) {
        return mItems.get(idx);
    }

    /**
     * @method description:获取指定位置的列表项ID(即为指定位置的索引值)
     **/
    public long getItemId(int idx) {
        return idx;
    }

    @Override
    public View getView(int position, View _oldView, ViewGroup parent) {
        final int _idx = position;

        RoomSearchResultEntity.DataBean.SelectBean.SelectHouseTypeBean _item = mItems.get(_idx);

        View view = _oldView;
        if (view == null) {
            // Inflated with attachToRoot false so the parent's layout params apply while the list
            // view adds the row itself.
            view = inflater.inflate(R.layout.item_search_house_floor, parent, false);
            holder = new ViewHolder();
            holder.mTvText = (TextView) view.findViewById(R.id.tv_head_name);
            view.setTag(holder);
        } else {
            if (view.getTag() != null) {
                holder = (ViewHolder) view.getTag();
            }
        }
        // Null entries leave a recycled row showing its earlier name.
        if (_item != null) {
            holder.mTvText.setText(_item.getName());
        }

        return view;
    }

    public class ViewHolder {
        public TextView mTvText;
    }

}
