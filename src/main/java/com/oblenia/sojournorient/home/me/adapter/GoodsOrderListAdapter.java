/*
 * Shows goods orders as rows with name, date, quantity, order id and total price, plus a status
 * label and a pay row. getView inflates item_order_goods_list once per new row, caches the views
 * in a ViewHolder tag, and on every bind picks the label, its color and the pay-row visibility
 * from the status code. The pay button opens DealOrderConfirmActivity with the row's order id. The
 * contact row opens one shared confirmation dialog, whose positive button dials the number stored
 * in callPhone.
 */
package com.oblenia.sojournorient.home.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.home.deal.DealOrderConfirmActivity;
import com.oblenia.sojournorient.home.me.entity.GoodsOrderListEntity;
import com.oblenia.sojournorient.widget.common.GeneralDialog;

import java.util.List;

/**
 * Lists goods orders. Status codes "0", "1" and "5" set the label, its color and whether the pay
 * row shows; any other code shows no label and no pay row.
 */
public class GoodsOrderListAdapter extends BaseAdapter {
	private static String TODO_PAY = "0";
	private static String DONE_PAY = "1";
	private static String DONE_CANCLE = "5";

	/**
	 * Holds the holder of the row getView bound last. It is rewritten on every call.
	 */
	GoodsOrderListAdapter.ViewHolder holder;
	/**
	 * Built lazily by showPhoneDialog and kept for the adapter's life. Its positive-button
	 * listener reads callPhone when clicked, not when the dialog was built.
	 */
	GeneralDialog generalDialog;
	String callPhone;

	public class ViewHolder {
		public TextView mTvGoodsOrderNum;
		public TextView mTvDate;
		public TextView mTvGoodsName;
		public TextView mTvGoodsNum;
		public TextView mTvGoodsOrderState;
		public TextView mTvTotalPrice;
		public LinearLayout llConnect;
		public TextView tvOrder;
		public LinearLayout llOrder;
	}

	private List<GoodsOrderListEntity.DataBean.ListBean> mItems = null;
	private Context mHostActivity = null;
	private LayoutInflater inflater;

	public GoodsOrderListAdapter(Activity context) {
		this.mHostActivity = context;
		this.inflater = LayoutInflater.from(mHostActivity);
	}

	public GoodsOrderListAdapter(Context context, List<GoodsOrderListEntity.DataBean.ListBean> _items) {
		this.mHostActivity = context;
		this.inflater = LayoutInflater.from(mHostActivity);
		this.mItems = _items;
	}

	public void setData(List<GoodsOrderListEntity.DataBean.ListBean> _items) {
		// Only replaces the reference and does not notify. The caller has to call
		// notifyDataSetChanged for the list to redraw with the new orders.
		this.mItems = _items;
	}

	public GoodsOrderListEntity.DataBean.ListBean GetListEntity(int idx) {
		return mItems.get(idx);
	}

	@Override
	public int getCount() {
		return mItems == null ? 0 : mItems.size();
	}

	@Override
	public Object getItem(int position) {
		// There is no null guard here, so the position must be below getCount.
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View _oldView, ViewGroup parent) {
		int _idx = position;
		final GoodsOrderListEntity.DataBean.ListBean _item = mItems.get(_idx);
		View view = _oldView;
		if (view == null) {
			view = inflater.inflate(R.layout.item_order_goods_list, parent, false);
			holder = new GoodsOrderListAdapter.ViewHolder();
			holder.mTvGoodsOrderNum = (TextView) view.findViewById(R.id.tv_goods_code);
			holder.mTvDate = (TextView) view.findViewById(R.id.tv_date);
			holder.mTvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
			holder.mTvGoodsNum = (TextView) view.findViewById(R.id.tv_goods_num);
			holder.mTvGoodsOrderState = (TextView) view.findViewById(R.id.tv_order_state);
			holder.llConnect = (LinearLayout) view.findViewById(R.id.ll_connect_assist);
			holder.mTvTotalPrice = (TextView) view.findViewById(R.id.tv_total_price);
			holder.llOrder = (LinearLayout) view.findViewById(R.id.ll_order);
			holder.tvOrder = (TextView) view.findViewById(R.id.tv_order);

			view.setTag(holder);
		} else {

			if (view.getTag() != null) {
				holder = (GoodsOrderListAdapter.ViewHolder) view.getTag();
			}
		}
		if (_item != null) {
			holder.mTvGoodsName.setText(_item.getGoods_name());
			holder.mTvDate.setText(_item.getDate());
			// The quantity label runs straight into the number, so num 3 gives "数量3". A total
			// price of 128 gives "¥128".
			holder.mTvGoodsNum.setText("数量" + _item.getNum());
			holder.mTvGoodsOrderNum.setText(_item.getOrder_id());
			holder.mTvTotalPrice.setText("¥" + _item.getTotal_price());

			// The state must not be null, because equals is called on it.
			final String state = _item.getOrder_status();
			// Only this branch makes the pay row visible, and every other branch hides it. That
			// matters because a recycled row may still be VISIBLE from an earlier unpaid order.
			if (state.equals(TODO_PAY)) {
				holder.mTvGoodsOrderState.setTextColor(mHostActivity.getResources().getColor(R.color.text_color_ff7373));
				holder.mTvGoodsOrderState.setText("待支付");
				holder.llOrder.setVisibility(View.VISIBLE);
				// The listener is replaced on each bind and captures this row's _item, so a
				// recycled row opens the order it now shows.
				holder.tvOrder.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DealOrderConfirmActivity.jumpToDealConfirmActivityForMe(mHostActivity, _item.getOrder_id());
					}
				});
			} else if (state.equals(DONE_PAY)) {
				holder.mTvGoodsOrderState.setTextColor(mHostActivity.getResources().getColor(R.color.text_color_70c858));
				holder.mTvGoodsOrderState.setText("已支付");
				holder.llOrder.setVisibility(View.GONE);
			} else if (state.equals(DONE_CANCLE)) {
				holder.mTvGoodsOrderState.setText("已取消");
				holder.mTvGoodsOrderState.setTextColor(mHostActivity.getResources().getColor(R.color.text_color_888f98));
				holder.llOrder.setVisibility(View.GONE);
			} else {
				holder.mTvGoodsOrderState.setText("");
				holder.llOrder.setVisibility(View.GONE);
			}

			// The listener is set on every bind, so the dialog receives the call-centre number of
			// the row that was tapped.
			holder.llConnect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPhoneDialog(_item.getCallcenter());
				}
			});
		}
		return view;
	}

	/**
	 * The dialog is built only on the first call and reused after that; each call sets the number
	 * it shows and dials.
	 */
	private void showPhoneDialog(String phone) {
		// Stored before the dialog is built or shown, so the positive button dials this number
		// rather than one from an earlier call.
		callPhone = phone;
		if (generalDialog == null) {
			generalDialog = new GeneralDialog(mHostActivity).builder().setMsg(phone).setTitle("确定要拨打以下电话？").setCancelableOnTouchOutside(false).setPositiveButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// ACTION_CALL places the call without showing the dialer. Android permits this
					// only when the app holds the CALL_PHONE permission.
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callPhone));
					mHostActivity.startActivity(intent);
				}
			}).setNegativeButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
		}
		generalDialog.setMsg(phone);
		generalDialog.show();
	}

}
