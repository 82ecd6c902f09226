/*
 * Shows one text row per style entry, using each entry's name, and reuses row views through a
 * holder kept in each view's tag.
 */
package com.oblenia.sojournorient.home.book.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.home.book.entity.HouseStyleEntity;

import java.util.List;

public class HouseStyleAdapter extends BaseAdapter {
	/**
	 * A single holder field is overwritten on every getView call, so it only points at the row
	 * currently being bound.
	 */
	ViewHolder holder;
	/**
	 * Stays null until setData or the two-argument constructor supplies a list; until then no rows
	 * are shown.
	 */
	private List<HouseStyleEntity.DataBean> mItems = null;
	private Activity mHostActivity = null;
	private LayoutInflater inflater;

	public HouseStyleAdapter(Activity context) {

		mHostActivity = context;
		inflater = LayoutInflater.from(mHostActivity);
	}

	public HouseStyleAdapter(Activity context, List<HouseStyleEntity.DataBean> _items) {

		mHostActivity = context;
		inflater = LayoutInflater.from(mHostActivity);
		this.mItems = _items;
	}

	/**
	 * Replaces the reference without notifying the list, so the host must call
	 * notifyDataSetChanged to redraw.
	 */
	public void setData(List<HouseStyleEntity.DataBean> _items) {
		mItems = _items;
	}

	public HouseStyleEntity.DataBean GetListEntity(int idx) {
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
		final int _idx = position;
		final HouseStyleEntity.DataBean _item = mItems.get(_idx);
		View view = _oldView;

		// The row is inflated against the parent with attachToRoot false, so the parent supplies
		// its layout params while the list itself attaches the view.
		if (view == null) {
			view = inflater.inflate(R.layout.item_search, parent, false);
			holder = new ViewHolder();
			holder.mTvText = (TextView) view.findViewById(R.id.tv_head_name);
			view.setTag(holder);
		} else {
			if (view.getTag() != null) {
				holder = (ViewHolder) view.getTag();
			}
		}

		// A null entry is skipped, keeping whatever name the recycled row showed before.
		if (_item != null) {
			holder.mTvText.setText(_item.getName());
		}
		return view;
	}

	public class ViewHolder {
		public TextView mTvText;
	}
}
