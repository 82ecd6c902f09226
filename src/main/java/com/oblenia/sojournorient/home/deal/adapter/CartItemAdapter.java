/*
 * Feeds a list view with shopping-cart rows of two kinds: an entry whose type is "1" becomes a
 * category header showing its type name, and any other entry becomes a product row with image,
 * name, price, quantity editor and delete area. getView picks the kind through getItemViewType,
 * then inflates or reuses the matching layout with a holder kept in the view tag. Quantity changes
 * go to the registered CartProductItemChangedListener with the row position. A delete tap sends an
 * asynchronous GET and, on success, posts a change event carrying the goods id through
 * EventBusUtils.
 */
package com.oblenia.sojournorient.home.deal.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.entity.AddPeopleEntity;
import com.oblenia.sojournorient.home.deal.ShoppingCarActivity;
import com.oblenia.sojournorient.home.deal.entity.CartProductEntity;
import com.oblenia.sojournorient.home.deal.view.CartProductItemChangedListener;
import com.oblenia.sojournorient.home.deal.view.NumChangedListener;
import com.oblenia.sojournorient.home.deal.view.NumEditText;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.EventBusUtils;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartItemAdapter extends BaseAdapter {
	/**
	 * Held by reference: the constructor and setcProducts store the caller's list as is, and
	 * getCount calls size() on it, so it must not be null.
	 */
	private List<CartProductEntity.DataBean.ShopListBean> cProducts = new ArrayList<>();
	public void setcProducts(List<CartProductEntity.DataBean.ShopListBean> cProducts) {
		this.cProducts = cProducts;
		// Only this setter redraws; the constructor just stores the list.
		notifyDataSetChanged();
	}

	private Context context;
	private CartProductItemChangedListener itemChangedListener;
	private Dialog dialog = null;
	private Button btn_ok = null;
	private Button btn_cancel = null;
	private TextView tv_price = null;
	private TextView tv_count = null;
	private NumEditText net_numedit = null;
	int count = 1;
	private final int ONE = 1;
	private final int ZERO = 0;

	public CartItemAdapter(Context context,
						   List<CartProductEntity.DataBean.ShopListBean> cProducts) {
		super();
		this.context = context;
		this.cProducts = cProducts;
	}

	public void setCartProductItemChangedListener(
			CartProductItemChangedListener itemChangedListener) {
		this.itemChangedListener = itemChangedListener;
	}

	@Override
	public int getItemViewType(int position) {
		// "1" gives view type 0 (category header), anything else such as "2" gives 1 (product
		// row); getType() must be non-null or equals throws.
		return cProducts.get(position).getType().equals("1") ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		// Two types make the list view recycle header and product views separately, so a
		// convertView always carries the holder class the casts in getView expect.
		return 2;
	}

	@Override
	public int getCount() {
		return cProducts.size();
	}

	@Override
	public Object getItem(int position) {
		return cProducts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		ViewHolderCategory holderCategory = null;
		final int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case 0:
				// Header row: only the name is bound, and the title bar in the layout is hidden
				// right after inflation.
				convertView = View.inflate(context, R.layout.headview_shopcar_activity, null);
				holderCategory = new ViewHolderCategory();
				holderCategory.tvName = (TextView) convertView.findViewById(R.id.tv_category_name);
				holderCategory.rlTitle = (RelativeLayout) convertView.findViewById(R.id.rl_title);
				holderCategory.rlTitle.setVisibility(View.GONE);
				convertView.setTag(holderCategory);
				break;
			case 1:
				convertView = View.inflate(context, R.layout.view_cartlist_item,
						null);
				holder = new ViewHolder();
				holder.tvName = (TextView) convertView
						.findViewById(R.id.tv_cart_name);
				holder.tvPrice = (TextView) convertView
						.findViewById(R.id.tv_product_price);
				holder.ivProduct = (ImageView) convertView
						.findViewById(R.id.iv_cart_pic);
				holder.ivProduct = (ImageView) convertView
						.findViewById(R.id.iv_cart_pic);
				holder.count = (NumEditText) convertView
						.findViewById(R.id.net_cart_count);
				holder.llDelete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
				convertView.setTag(holder);
				break;
			}
		} else {
			// A recycled view already keeps its holder in the tag, so findViewById is not
			// repeated.
			switch (type) {
			case 0:
				holderCategory = (ViewHolderCategory) convertView.getTag();
				break;
			case 1:
				holder = (ViewHolder) convertView.getTag();
				break;
			}
		}
		final CartProductEntity.DataBean.ShopListBean bean = cProducts.get(position);
		switch (type) {
		case 0:
			holderCategory.tvName.setText(bean.getType_name());
			break;
		case 1:
			//进入到此时类型为商品类型
			if (bean != null) {
				Glide.with(context).load(bean.getPic_url()).centerCrop().placeholder(R.drawable.ic_default_adimage).crossFade().into(holder.ivProduct);
				holder.tvName.setText(bean.getGoods_name());
				// The price string is shown as returned with a yuan prefix, e.g. "88.00" becomes
				// "¥88.00".
				holder.tvPrice.setText("¥" + bean.getPrice());
				// Set on every bind because the editor may come from another row; the anonymous
				// class captures this call's position, so the callback reports the row now shown.
				holder.count.setNumChangedListener(new NumChangedListener() {
					@Override
					public void numchanged(int num, int statue) {
						if (itemChangedListener != null) {
							itemChangedListener.itemNumChanged(position,
									num, statue);
						}
					}
				});
				// num arrives as a string; Integer.parseInt throws NumberFormatException when it
				// is empty or not a whole number.
				holder.count.setNum(Integer.parseInt(bean.getNum()));
				holder.count.setNumEditClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showDialog(position);
					}
				});
				holder.llDelete.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
                        // Deletion is keyed by the goods id captured at this bind, not by
                        // position.
                        doDeleteWork(bean.getGoods_id());
					}
				});
			}
			break;
		}
		return convertView;
	}

	/**
	 * Sends the goods_id as a GET parameter. Only a successful response posts the change event
	 * with that id, and an error leaves the list as it was and shows a failure toast.
	 */
	private void doDeleteWork(final String goods_id) {
		HashMap<String, String> map = new HashMap<>();
		map.put("goods_id", goods_id);
		OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.DELETE_CART_LIST, map), new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
			@Override
			public void onError(Request request, Exception e) {
				ToastUtil.shortShow("删除失败");
			}

			@Override
			public void onResponse(AddPeopleEntity response) {
				// The parsed body is not inspected, so any response delivered as success posts the
				// event; the local list is left as is.
				EventBusUtils.post(new ShoppingCarActivity.CarListChangedOneEvent(goods_id));
			}
		});
	}

	private void showDialog(final int positon) {
	}

	static class ViewHolderCategory {
		private RelativeLayout rlTitle;
		private TextView tvName;
	}

	static class ViewHolder {
		// 购物车image带label
		private ImageView ivProduct;
		// 产品名称
		private TextView tvName;
		// 产品价钱
		private TextView tvPrice;
		// 产品数量
		private NumEditText count;
		private LinearLayout llDelete;
	}
}
