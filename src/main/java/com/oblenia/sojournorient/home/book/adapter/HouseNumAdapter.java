/*
 * Shows a list of strings in which the row whose position equals the selected section gets a
 * drawable background, while all other rows get an empty one. setSection changes the selection and
 * redraws, and getView reuses each row's view holder from its tag.
 */
package com.oblenia.sojournorient.home.book.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblenia.sojournorient.R;

import java.util.List;

public class HouseNumAdapter extends BaseAdapter {
	ViewHolder holder;
	/**
	 * Position of the highlighted row; it defaults to 0, so the first row is marked until
	 * setSection is called.
	 */
	private int section = 0;
	private List<String> mItems = null;
	private Context mHostActivity = null;
	private LayoutInflater inflater;

	public int getSection() {
		return section;
	}

	public void setSection(int section) {
		this.section = section;
		// Notifying here makes every visible row rebind, which moves the background to the new
		// position.
		notifyDataSetChanged();
	}

	public HouseNumAdapter(Activity context) {
		mHostActivity = context;
		inflater = LayoutInflater.from(mHostActivity);
	}

	public HouseNumAdapter(Context context, List<String> _items) {
		mHostActivity = context;
		inflater = LayoutInflater.from(mHostActivity);
		this.mItems = _items;
	}

	/**
	 * Keeps the caller's list without notifying, so a refresh must be triggered separately.
	 */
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
		final String _item = mItems.get(_idx);
		View view = _oldView;

		if (view == null) {
			view = inflater.inflate(R.layout.item_house_num, parent, false);
			holder = new ViewHolder();
			holder.mTvText = (TextView) view.findViewById(R.id.tv_head_name);
			view.setTag(holder);
		} else {
			if (view.getTag() != null) {
				holder = (ViewHolder) view.getTag();
			}
		}

		// A null entry skips binding, leaving the recycled row's earlier text and background in
		// place.
		if (_item != null) {
			holder.mTvText.setText(_item);
			if (section == position) {
				holder.mTvText
						.setBackgroundResource(R.drawable.list_unselected);
			} else {
				// An empty BitmapDrawable clears the background left behind when a previously
				// selected row's view is recycled.
				holder.mTvText.setBackground(new BitmapDrawable());
			}
		}
		return view;
	}

	public class ViewHolder {
		public TextView mTvText;
	}
}
