/*
 * Lists the rooms in a booking, one item_room row each, showing the description, the stay range,
 * the number of nights and the price. The list comes from the two-argument constructor or from
 * setData. getView inflates a row only when none is recycled, keeps its four text views in a
 * ViewHolder tag, and formats the entry's fields into them on each bind.
 */
package com.oblenia.sojournorient.home.me.adapter;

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

public class OrderDetailRoomListAdapter extends BaseAdapter {
	/**
	 * Holds the holder of the row bound last, replaced on every getView call.
	 */
	OrderDetailRoomListAdapter.ViewHolder holder;

	public class ViewHolder {
		public TextView mTvRoomInfo;
		public TextView mTvDate;
		public TextView mTvDateSum;
		public TextView mTvPrice;
	}

	private List<SetOrderEntity.DataBean.RoomsBean> mItems = null;
	private Context mHostActivity = null;
	private LayoutInflater inflater;

	public OrderDetailRoomListAdapter(Activity context) {
		this.mHostActivity = context;
		this.inflater = LayoutInflater.from(mHostActivity);
	}

	public OrderDetailRoomListAdapter(Context context, List<SetOrderEntity.DataBean.RoomsBean> _items) {
		this.mHostActivity = context;
		this.inflater = LayoutInflater.from(mHostActivity);
		this.mItems = _items;
	}

	public void setData(List<SetOrderEntity.DataBean.RoomsBean> _items) {
		// Does not notify, so the caller must call notifyDataSetChanged afterwards.
		this.mItems = _items;
	}

	public SetOrderEntity.DataBean.RoomsBean GetListEntity(int idx) {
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
		// The id is just the position, so it changes whenever the list is replaced or reordered.
		return position;
	}

	@Override
	public View getView(final int position, View _oldView, ViewGroup parent) {
		int _idx = position;
		SetOrderEntity.DataBean.RoomsBean _item = mItems.get(_idx);
		View view = _oldView;
		if (view == null) {
			view = inflater.inflate(R.layout.item_room, parent, false);
			holder = new OrderDetailRoomListAdapter.ViewHolder();
			holder.mTvRoomInfo = (TextView) view.findViewById(R.id.tv_room_des);
			holder.mTvDate = (TextView) view.findViewById(R.id.tv_date);
			holder.mTvDateSum = (TextView) view.findViewById(R.id.tv_date_sum);
			holder.mTvPrice = (TextView) view.findViewById(R.id.tv_price);

			view.setTag(holder);
		} else {

			if (view.getTag() != null) {
				holder = (OrderDetailRoomListAdapter.ViewHolder) view.getTag();
			}
		}
		if (_item != null) {
			holder.mTvRoomInfo.setText(_item.getInfo());
			// The start and end days are joined with "-" as given, without any date formatting.
			holder.mTvDate.setText(_item.getStart_day() + "-" + _item.getEnd_day());
			// A day value of 2 gives "共2晚".
			holder.mTvDateSum.setText("共" + _item.getDay() + "晚");
			// The house price is shown with "¥" directly in front, so 299 gives "¥299".
			holder.mTvPrice.setText("¥"+_item.getHouse_price());
		}
		return view;
	}

}
