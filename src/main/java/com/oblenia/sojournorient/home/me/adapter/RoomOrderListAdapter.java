/*
 * Turns a list of room-order entities into rows of item_order_room_list for a ListView, filling in
 * order number, order date, community name, stay range with night count, state text and total
 * price. Data comes from the two-argument constructor or from setData; setData only replaces the
 * reference and does not call notifyDataSetChanged. getView reuses recycled rows through a
 * ViewHolder kept as the view tag. It then picks the detail text and the pin label from the item
 * type, and colours the state from the status code.
 */
package com.oblenia.sojournorient.home.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.home.me.entity.RoomOrderListEntity;

import java.util.List;

/**
 * 已订房源列表
 */

public class RoomOrderListAdapter extends BaseAdapter {
    /**
     * Holder of the row being bound. It is reassigned on every getView call, either newly built or
     * taken from the recycled view's tag.
     */
    ViewHolder holder;
    /**
     * Stays null until the two-argument constructor or setData supplies a list, and getCount
     * reports zero rows while it is null.
     */
    private List<RoomOrderListEntity.DataBean> mItems = null;
    private Context mHostActivity = null;
    private LayoutInflater inflater;
    /**
     * Status codes are matched against getOrder_sta. SHOW_PIN shares the value "2" with DONE_PAY
     * but is matched against getType instead.
     */
    private static String TODO_PAY = "1";// 待付款
    private static String DONE_PAY = "2";
    private static String DONE_CANCLE = "3";// 已取消
    private static String SHOW_PIN = "2";// 若该字段=2 ，则显示拼字

    /**
     * Leaves mItems null, so the list shows nothing until setData is called.
     */
    public RoomOrderListAdapter(Activity context) {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
    }

    public RoomOrderListAdapter(Context context, List<RoomOrderListEntity.DataBean> _items) {
        mHostActivity = context;
        this.inflater = LayoutInflater.from(this.mHostActivity);
        this.mItems = _items;
    }

    public void setData(List<RoomOrderListEntity.DataBean> _items) {
        this.mItems = _items;
    }

    /**
     * Reads straight from the list, so a null list or an index outside it throws.
     */
    public RoomOrderListEntity.DataBean GetListEntity(int idx) {
        return mItems.get(idx);
    }

    @Override
    public int getCount() {
        return (mItems == null) ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it belongs to the row slot, not to the order, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int _idx, View _oldView, ViewGroup viewGroup) {
        RoomOrderListEntity.DataBean _item = mItems.get(_idx);
        View view = _oldView;
        // Inflate only when no recycled view is offered. Otherwise the holder cached in the tag is
        // reused.
        if (view == null) {
            view = inflater.inflate(R.layout.item_order_room_list, viewGroup, false);
            holder = new ViewHolder();
            holder.mTvRoomOrderNum = (TextView) view.findViewById(R.id.tv_dingfan_code);
            holder.mTvRoomDate = (TextView) view.findViewById(R.id.tv_date);
            holder.mTvRoomCommunityName = (TextView) view.findViewById(R.id.tv_community_name);
            holder.mTvRoomDetailDes = (TextView) view.findViewById(R.id.room_detail);
            holder.mTvRoomDateDetail = (TextView) view.findViewById(R.id.room_date_detail);
            holder.mTvRoomOrderState = (TextView) view.findViewById(R.id.tv_order_state);
            holder.mImgStateBg = (ImageView) view.findViewById(R.id.iv_state_bg);
            holder.mTvTotalPrice = (TextView) view.findViewById(R.id.tv_total_price);
            holder.mTvPin = (TextView) view.findViewById(R.id.tv_pin);
            view.setTag(holder);
        } else {
            if (view.getTag() != null)
                holder = (ViewHolder) view.getTag();
        }

        if (_item != null) {
            holder.mTvRoomOrderNum.setText(_item.getOrder_id());
            holder.mTvRoomDate.setText(_item.getOrder_date());
            holder.mTvRoomCommunityName.setText(_item.getCell_name());
            // For start S, end E and day 3 this reads "S-E  共3晚", with two spaces before the night
            // count.
            holder.mTvRoomDateDetail.setText(_item.getStart_day() + "-" + _item.getEnd_day() + "  共" + _item.getDay() + "晚");
            holder.mTvRoomOrderState.setText(_item.getOrder_state());
            holder.mTvTotalPrice.setText(_item.getPrice());
            // 根据type判断显示哪个
            if (_item.getType().equals(SHOW_PIN)) {
                holder.mTvPin.setVisibility(View.VISIBLE);
                holder.mTvRoomDetailDes.setText(_item.getType_info());
            } else {
                holder.mTvRoomDetailDes.setText(_item.getInfo());
                holder.mTvPin.setVisibility(View.GONE);
            }

            // getOrder_sta holds the status code, while getOrder_state above is the displayed
            // text. Codes other than 1, 2 and 3 leave the background and text colour unchanged, so
            // the row keeps those of the item it last showed.
            String state = _item.getOrder_sta();
            if (state.equals(DONE_PAY)) {
                holder.mImgStateBg.setBackgroundResource(R.drawable.me_list_green);
                holder.mTvRoomOrderState.setTextColor(mHostActivity.getResources().getColor(R.color.text_color_70c858));
            } else if (state.equals(DONE_CANCLE)) {
                holder.mImgStateBg.setBackgroundResource(R.drawable.me_list_ash);
                holder.mTvRoomOrderState.setTextColor(mHostActivity.getResources().getColor(R.color.text_color_888f98));
            } else if (state.equals(TODO_PAY)) {
                holder.mImgStateBg.setBackgroundResource(R.drawable.me_list_rad);
                holder.mTvRoomOrderState.setTextColor(mHostActivity.getResources().getColor(R.color.text_color_ff7373));
            }
        }

        return view;
    }

    /**
     * Caches the views looked up once per inflated row, so recycled rows skip findViewById.
     */
    public class ViewHolder {
        public TextView mTvRoomOrderNum;
        public TextView mTvRoomDate;
        public TextView mTvRoomCommunityName;
        public TextView mTvRoomDetailDes;
        public TextView mTvRoomDateDetail;
        public TextView mTvRoomOrderState;
        public ImageView mImgStateBg;
        public TextView mTvTotalPrice;
        public TextView mTvPin;
    }
}
