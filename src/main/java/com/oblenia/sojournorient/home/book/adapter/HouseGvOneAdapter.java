/*
 * Fills a grid with room search results, each cell showing five values from one room entry: house
 * type, unit, floor, room number and price. getView inflates item_gv_result_one only when no
 * recycled cell is given, looks up the five text views once and keeps them in a ViewHolder on the
 * cell's tag. A section index, starting at -1 so that no position matches, is kept alongside, and
 * setSection makes the grid rebind after changing it.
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

public class HouseGvOneAdapter extends BaseAdapter {
    private List<RoomSearchResultEntity.DataBean.RoomListBean> mItems = null;
    private Context mHostActivity = null;
    ViewHolder holder;
    private LayoutInflater inflater;
    private int section = -1;
    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
        notifyDataSetChanged();
    }

    public HouseGvOneAdapter(Activity context) {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
    }

    public HouseGvOneAdapter(Context context,
                                  List<RoomSearchResultEntity.DataBean.RoomListBean> _items) {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
        mItems = _items;
    }

    /**
     * Swaps in a new result list without notifying; the host must call notifyDataSetChanged.
     */
    public void setData(List<RoomSearchResultEntity.DataBean.RoomListBean> _items) {
        mItems = _items;
    }
    public RoomSearchResultEntity.DataBean.RoomListBean GetListEntity(int idx) {
        return mItems.get(idx);
    }

    @Override
    public int getCount() {
        // A missing list counts as zero cells.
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
        // The list is indexed directly, so the position must lie between 0 and getCount() minus
        // one, and the grid asks only for counted positions.
        final RoomSearchResultEntity.DataBean.RoomListBean _item = mItems.get(_idx);
        View view = _oldView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_gv_result_one, parent, false);
            holder = new ViewHolder();
            holder.mTvRoomSize = (TextView) view.findViewById(R.id.tv_room_size);
            holder.mTvRoomUnit = (TextView) view.findViewById(R.id.tv_room_unit);
            holder.mTvRoomFloor= (TextView) view.findViewById(R.id.tv_room_floor);
            holder.mTvRoomNum= (TextView) view.findViewById(R.id.tv_room_num);
            holder.mTvRoomPrice= (TextView) view.findViewById(R.id.tv_room_price);
            view.setTag(holder);
        } else {
            if (view.getTag() != null) {
                holder = (ViewHolder) view.getTag();
            }
        }
        if (_item != null) {
           // All five values are set on each bind, so a recycled cell shows only the current room.
           holder.mTvRoomSize.setText(_item.getHouse_type());
           holder.mTvRoomUnit.setText(_item.getHouse_unit());
           holder.mTvRoomFloor.setText(_item.getHouse_floor());
           holder.mTvRoomNum.setText(_item.getRoom_num());
           holder.mTvRoomPrice.setText(_item.getPrice());
        }
        return view;
    }

    public class ViewHolder {
        public TextView mTvRoomSize,mTvRoomUnit,mTvRoomFloor,mTvRoomNum,mTvRoomPrice;

    }


}
