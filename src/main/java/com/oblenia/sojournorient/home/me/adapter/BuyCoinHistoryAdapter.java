/*
 * Binds a list of coin purchase records to rows that show each record's order count, amount and
 * time. The list comes from the two-argument constructor or from setData, and getCount treats a
 * missing list as empty. getView inflates item_buy_lvju_history only when it gets no recycled
 * view, keeps the three text views in a ViewHolder stored as the view's tag, and refills them on
 * every bind.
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
import com.oblenia.sojournorient.home.me.entity.BuyCoinHistoryEntity;

import java.util.List;

public class BuyCoinHistoryAdapter extends BaseAdapter {
	/**
	 * Holds the holder of whichever row getView bound most recently. It is overwritten on each
	 * call, so it carries no state from one row to the next.
	 */
	BuyCoinHistoryAdapter.ViewHolder holder;

	public class ViewHolder {
		public TextView mTvCount;
		public TextView mTvPrice;
		public TextView mTvTime;
	}

	private List<BuyCoinHistoryEntity.DataBean.OrderlistBean> mItems = null;
	private Context mHostActivity = null;
	private LayoutInflater inflater;

	public BuyCoinHistoryAdapter(Activity context) {
		this.mHostActivity = context;
		this.inflater = LayoutInflater.from(mHostActivity);
	}

	public BuyCoinHistoryAdapter(Context context, List<BuyCoinHistoryEntity.DataBean.OrderlistBean> _items) {
		this.mHostActivity = context;
		this.inflater = LayoutInflater.from(mHostActivity);
		this.mItems = _items;
	}

	/**
	 * Swaps the list reference and calls notifyDataSetChanged, so the attached list view asks
	 * again for the count and the rows.
	 */
	public void setData(List<BuyCoinHistoryEntity.DataBean.OrderlistBean> _items) {
		this.mItems = _items;
		this.notifyDataSetChanged();
	}

	public BuyCoinHistoryEntity.DataBean.OrderlistBean GetListEntity(int idx) {
		// Unlike getCount, this has no null guard: with no list it throws, and the index must be
		// below getCount.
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
		return position;
	}

	@Override
	public View getView(final int position, View _oldView, ViewGroup parent) {
		int _idx = position;
		final BuyCoinHistoryEntity.DataBean.OrderlistBean _item = mItems.get(_idx);

		View view = _oldView;
		if (view == null) {
			view = inflater.inflate(R.layout.item_buy_lvju_history, parent, false);
			holder = new BuyCoinHistoryAdapter.ViewHolder();
			holder.mTvCount = (TextView) view.findViewById(R.id.tv_sell_count);
			holder.mTvPrice = (TextView) view.findViewById(R.id.tv_sell_price);
			holder.mTvTime = (TextView) view.findViewById(R.id.tv_sell_time);

			view.setTag(holder);
		} else {

			// A recycled row reuses the holder saved in its tag, which skips the findViewById
			// lookups.
			if (view.getTag() != null) {
				holder = (BuyCoinHistoryAdapter.ViewHolder) view.getTag();
			}
		}
		// A null entry leaves a recycled row showing the text of the record it held before.
		if (_item != null) {
			holder.mTvCount.setText(_item.getOrder_num());
			holder.mTvPrice.setText(_item.getGoods_amount());
			holder.mTvTime.setText(_item.getGettime());
		}
		return view;
	}

}
