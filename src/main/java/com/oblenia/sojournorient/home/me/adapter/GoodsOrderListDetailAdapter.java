/*
 * Lists the goods in one order with picture, name, quantity, price and evaluation text. Each item
 * gets an add-comment row that is shown only when the whole order's pay status is "1". The item
 * list and the order entity both come from the three-argument constructor. getView inflates
 * car_order_detail_item once per new row, keeps its views in a ViewHolder tag, and loads the
 * picture through Glide. It also wires the add-comment row to open GoodsCommentActivity with the
 * item's goods id and picture url.
 */
package com.oblenia.sojournorient.home.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.home.me.GoodsCommentActivity;
import com.oblenia.sojournorient.home.me.entity.GoodsOrderListDetailEntity;

import java.util.List;

public class GoodsOrderListDetailAdapter extends BaseAdapter {
	private static String TODO_PAY = "0";
	private static String DONE_PAY = "1";
	private static String DONE_CANCLE = "5";

	/**
	 * Holds the holder of the row bound last. It is replaced on each getView call.
	 */
	GoodsOrderListDetailAdapter.ViewHolder holder;

	public class ViewHolder {
		public ImageView mIvProducr;
		public TextView mTvGoodsName;
		public TextView mTvGoodsNum;
		public TextView mTvGoodsPrice;
		public LinearLayout mLlAddComment;
		public TextView mTvPrecent;
	}

	private List<GoodsOrderListDetailEntity.DataBean.ShopListBean> mItems = null;
	private Context mHostActivity = null;
	private LayoutInflater inflater;
	/**
	 * The full order response. getView reads the pay status from its data on every row, so it must
	 * be set before any row is bound, and only the three-argument constructor sets it.
	 */
	GoodsOrderListDetailEntity goodsOrderListDetailEntity;

	public GoodsOrderListDetailAdapter(Activity context) {
		this.mHostActivity = context;
		this.inflater = LayoutInflater.from(mHostActivity);
	}

	public GoodsOrderListDetailAdapter(Context context, List<GoodsOrderListDetailEntity.DataBean.ShopListBean> _items, GoodsOrderListDetailEntity goodsOrderListDetailEntity) {
		this.mHostActivity = context;
		this.goodsOrderListDetailEntity = goodsOrderListDetailEntity;
		this.inflater = LayoutInflater.from(mHostActivity);
		this.mItems = _items;
	}

	public void setData(List<GoodsOrderListDetailEntity.DataBean.ShopListBean> _items) {
		// Does not notify the list view. The caller must call notifyDataSetChanged for the new
		// items to appear.
		this.mItems = _items;
	}

	public GoodsOrderListDetailEntity.DataBean.ShopListBean GetListEntity(int idx) {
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
		final GoodsOrderListDetailEntity.DataBean.ShopListBean _item = mItems.get(_idx);
		View view = _oldView;
		if (view == null) {
			view = inflater.inflate(R.layout.car_order_detail_item, parent, false);
			holder = new GoodsOrderListDetailAdapter.ViewHolder();
			holder.mIvProducr = (ImageView) view.findViewById(R.id.iv_cart_pic);
			holder.mTvGoodsNum = (TextView) view.findViewById(R.id.tv_product_num);
			holder.mTvGoodsName = (TextView) view.findViewById(R.id.tv_cart_name);
			holder.mTvGoodsPrice = (TextView) view.findViewById(R.id.tv_product_price);
			holder.mLlAddComment = (LinearLayout) view.findViewById(R.id.ll_addcomment);
			holder.mTvPrecent = (TextView) view.findViewById(R.id.tv_good_precent);
			view.setTag(holder);
		} else {

			if (view.getTag() != null) {
				holder = (GoodsOrderListDetailAdapter.ViewHolder) view.getTag();
			}
		}
		if (_item != null) {
			// Shows the placeholder while the picture loads and center-crops the result. A new
			// Glide request into the same ImageView replaces the earlier one, so a recycled row
			// does not end up with the previous item's picture.
			Glide.with(mHostActivity).load(_item.getPic_url()).centerCrop().placeholder(R.drawable.ic_default_adimage).crossFade().into(holder.mIvProducr);
			holder.mTvGoodsName.setText(_item.getGoods_name());
			holder.mTvGoodsNum.setText("数量" + _item.getNum());
			holder.mTvGoodsPrice.setText(_item.getPrice());
			holder.mTvPrecent.setText(_item.getEvaluate());
			// The pay status belongs to the order, not the item, so either every row shows the
			// add-comment row or none does. The else branch hides it again on recycled rows. The
			// status must not be null.
			if (goodsOrderListDetailEntity.getData().getPay_status().equals(DONE_PAY)) {
				holder.mLlAddComment.setVisibility(View.VISIBLE);
			} else {
				holder.mLlAddComment.setVisibility(View.GONE);
			}

			// The listener is attached even when the row is hidden. It can only be tapped while
			// the order's pay status keeps the row visible.
			holder.mLlAddComment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GoodsCommentActivity.jumpToGoodsCommentActivity(mHostActivity, _item.getGoods_id(), _item.getPic_url());
				}
			});
		}
		return view;
	}

}
