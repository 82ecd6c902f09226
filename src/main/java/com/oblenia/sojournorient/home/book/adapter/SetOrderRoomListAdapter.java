/*
 * Shows the rooms of an order being set up, one row per room with its description, stay dates,
 * night count and price. The room list is held by reference from a constructor or setData, and
 * getCount returns 0 while it is null. Rows are inflated once, their four text views cached in a
 * ViewHolder stored as the tag, and recycled rows read the holder back before binding.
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
import com.oblenia.sojournorient.home.book.entity.SetOrderEntity;

import java.util.List;

public class SetOrderRoomListAdapter extends BaseAdapter {

    /** 数据列表 */
    private List<SetOrderEntity.DataBean.RoomsBean> mItems = null;
    private Context mHostActivity = null;
    private LayoutInflater inflater;
    ViewHolder holder;

    public SetOrderRoomListAdapter(Activity context) {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
    }

    public SetOrderRoomListAdapter(Context context, List<SetOrderEntity.DataBean.RoomsBean> _items) {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
        mItems = _items;
    }

    /**
     * @method description:设置列表数据
     **/
    public void setData(List<SetOrderEntity.DataBean.RoomsBean> _items) {
        // Only replaces the reference; the list redraws after notifyDataSetChanged.
        mItems = _items;
    }

    /**
     * @method description:获取指定位置的列表数据实体
     **/
    public SetOrderEntity.DataBean.RoomsBean GetListEntity(int idx) {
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
        // The item id is just the position, so ids change whenever the list is reordered or
        // replaced.
        return idx;
    }

    @Override
    public View getView(int position, View _oldView, ViewGroup parent) {
        final int _idx = position;

        SetOrderEntity.DataBean.RoomsBean _item = mItems.get(_idx);

        View view = _oldView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_room, parent, false);
            holder = new ViewHolder();

            holder.mTvRoomInfo = (TextView) view.findViewById(R.id.tv_room_des);
            holder.mTvDate = (TextView) view.findViewById(R.id.tv_date);
            holder.mTvDateSum = (TextView) view.findViewById(R.id.tv_date_sum);
            holder.mTvPrice = (TextView) view.findViewById(R.id.tv_price);

            view.setTag(holder);
        } else {
            if (view.getTag() != null) {
                holder = (ViewHolder) view.getTag();
            }
        }

        if (_item != null) {
            holder.mTvRoomInfo.setText(_item.getInfo());
            // Joins the raw start and end day strings with a hyphen; no date parsing happens here.
            holder.mTvDate.setText(_item.getStart_day()+"-"+_item.getEnd_day());
            // Builds a nights label from the day string, e.g. day "3" gives 共3晚, three nights in
            // total; a null day appears as the text null.
            holder.mTvDateSum.setText("共"+_item.getDay()+"晚");
            // Price is shown exactly as the string the entity holds, with no formatting.
            holder.mTvPrice.setText(_item.getHouse_price());
        }

        return view;
    }

    public class ViewHolder {
        public TextView mTvRoomInfo;
        public TextView mTvDate;
        public TextView mTvDateSum;
        public TextView mTvPrice;
    }
}
