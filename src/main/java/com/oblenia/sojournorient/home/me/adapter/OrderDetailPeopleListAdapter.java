/*
 * Lists the people attached to an order in item_customer rows with name, ID number and mobile
 * number, hiding the arrow view on each bound row. The list comes from the two-argument
 * constructor or setData. getView inflates once per new row, caches the four views in a ViewHolder
 * tag, and refills them from the entry at that position.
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
import com.oblenia.sojournorient.home.me.entity.OrderDetailEntity;

import java.util.List;

public class OrderDetailPeopleListAdapter extends BaseAdapter {
	/**
	 * Holds the holder of the row getView bound most recently.
	 */
	OrderDetailPeopleListAdapter.ViewHolder holder;

	public class ViewHolder {
		public TextView mTvName;
		public TextView mTvIcCard;
		public TextView mTvMobile;
		public TextView mTvArrow;
	}

	private List<OrderDetailEntity.DataBean.UserInfoBean> mItems = null;
	private Context mHostActivity = null;
	private LayoutInflater inflater;

	public OrderDetailPeopleListAdapter(Activity context) {
		this.mHostActivity = context;
		this.inflater = LayoutInflater.from(mHostActivity);
	}

	public OrderDetailPeopleListAdapter(Context context, List<OrderDetailEntity.DataBean.UserInfoBean> _items) {
		this.mHostActivity = context;
		this.inflater = LayoutInflater.from(mHostActivity);
		this.mItems = _items;
	}

	public void setData(List<OrderDetailEntity.DataBean.UserInfoBean> _items) {
		// Only swaps the reference. The caller must call notifyDataSetChanged for the list view to
		// show the new people.
		this.mItems = _items;
	}

	public OrderDetailEntity.DataBean.UserInfoBean GetListEntity(int idx) {
		return mItems.get(idx);
	}

	@Override
	public int getCount() {
		return mItems == null ? 0 : mItems.size();
	}

	@Override
	public Object getItem(int position) {
		// There is no null guard here, so the index must be below getCount.
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View _oldView, ViewGroup parent) {
		int _idx = position;
		OrderDetailEntity.DataBean.UserInfoBean _item = mItems.get(_idx);
		View view = _oldView;
		if (view == null) {
			view = inflater.inflate(R.layout.item_customer, parent, false);
			holder = new OrderDetailPeopleListAdapter.ViewHolder();
			holder.mTvName = (TextView) view.findViewById(R.id.tv_person_name);
			holder.mTvIcCard = (TextView) view.findViewById(R.id.tv_person_idcard_number);
			holder.mTvMobile = (TextView) view.findViewById(R.id.tv_person_cellphone_number);
			holder.mTvArrow = (TextView) view.findViewById(R.id.tv_arrow);

			view.setTag(holder);
		} else {

			if (view.getTag() != null) {
				holder = (OrderDetailPeopleListAdapter.ViewHolder) view.getTag();
			}
		}
		// A null entry skips the fill, so a recycled row keeps its previous text.
		if (_item != null) {
			// Set to GONE on each bind, so a recycled or freshly inflated row never shows the
			// arrow.
			holder.mTvArrow.setVisibility(View.GONE);
			holder.mTvName.setText(_item.getPeople_name());
			holder.mTvIcCard.setText(_item.getIdentity());
			holder.mTvMobile.setText(_item.getMobile());
		}
		return view;
	}

}
