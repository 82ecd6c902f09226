/*
 * Lists category names for the all-categories menu, one row per CategoryBean, built from
 * item_category_all_menu views that are reused through a tag-stored holder. Items arrive via the
 * two-argument constructor or setData. The stored section index can be read back, and setting it
 * redraws the list while setData does not.
 */
package com.oblenia.sojournorient.home.deal.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.home.deal.entity.DealEntity;

import java.util.List;

public class CategoryMenuAllAdapter extends BaseAdapter {

	/**
	 * Starts null; getCount then reports zero rows, while getItem, GetListEntity and getView index
	 * the list without a null check.
	 */
	private List<DealEntity.DataBean.CategoryBean> mItems = null;
	private Context mHostActivity = null;
	private LayoutInflater inflater;

	/**
	 * One holder field serves every row and is reassigned at each getView call.
	 */
	ViewHolder holder;
	private int section = 0;

	public CategoryMenuAllAdapter(Activity context) {
		super();
		mHostActivity = context;
		inflater = LayoutInflater.from(mHostActivity);
	}

	public CategoryMenuAllAdapter(Context context, List<DealEntity.DataBean.CategoryBean> _items) {
		super();
		mHostActivity = context;
		inflater = LayoutInflater.from(mHostActivity);
		mItems = _items;
	}

	public int getSection() {
		return section;
	}

	public void setSection(int section) {
		this.section = section;
		this.notifyDataSetChanged();
	}

	public void setData(List<DealEntity.DataBean.CategoryBean> _items) {
		// Does not notify the list view, so the caller must trigger a redraw, such as via
		// setSection, before the new items show.
		mItems = _items;
	}

	public DealEntity.DataBean.CategoryBean GetListEntity(int idx) {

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
	public View getView(int position, View _oldView, ViewGroup parent) {
		final int _idx = position;
		DealEntity.DataBean.CategoryBean _item = mItems.get(_idx);
		View view = _oldView;

		if (view == null) {
			view = inflater.inflate(R.layout.item_category_all_menu, parent,
					false);
			holder = new ViewHolder();
			holder.mTvText = (TextView) view.findViewById(R.id.tv_category_name);
			view.setTag(holder);
		} else {
			if (view.getTag() != null) {
				holder = (ViewHolder) view.getTag();
			}
		}
		// A null entry skips binding, so a reused view keeps whatever name it showed before.
		if (_item != null) {
			holder.mTvText.setText(_item.getCate_name());
		}
		return view;
	}

	public class ViewHolder {
		public TextView mTvText;
	}
}
