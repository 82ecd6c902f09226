/*
 * Binds goods to grid cells. getView inflates a cell only when no view is offered for reuse and
 * keeps its four child views in a ViewHolder set as the view's tag. It then writes name, price and
 * sales and loads the picture with Glide. The list uses a wildcard type, so any GoodsListBean
 * subtype, such as search results, can back the grid; setmList swaps the list and redraws.
 */
package com.oblenia.sojournorient.home.deal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.home.deal.entity.SessionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品宫格（专场、搜索结果）：图片、名称、价格和已售数量。
 */
public class SessionGridViewAdapter extends BaseAdapter {

    /**
     * The constructor overwrites this empty list with its argument. That list is kept by reference
     * and must be non-null for getCount.
     */
    private List<? extends SessionEntity.DataBean.GoodsListBean> mDataset = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;

    public SessionGridViewAdapter(Context context, List<? extends SessionEntity.DataBean.GoodsListBean> list) {
        mContext = context;
        mDataset = list;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the whole list rather than appending to it, then tells the grid to redraw from the
     * new list.
     */
    public void setmList(List<? extends SessionEntity.DataBean.GoodsListBean> mList) {
        mDataset = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataset.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataset.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_session_gridview, null);
            holder.mIvProduct = (ImageView) convertView.findViewById(R.id.iv_product);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_sale_name);
            holder.tvProductPrice = (TextView) convertView.findViewById(R.id.tv_product_price);
            holder.tvSellCount = (TextView) convertView.findViewById(R.id.tv_sell_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SessionEntity.DataBean.GoodsListBean data = mDataset.get(position);
        // A null entry skips binding, so the cell keeps whatever a reused view last showed.
        if (data != null) {
            holder.tvName.setText(data.getGoods_name());
            // Price and sales are concatenated as given: price "99.00" shows "¥99.00", and sales
            // "12" shows "已售12".
            holder.tvProductPrice.setText("¥" + data.getPrice());
            holder.tvSellCount.setText("已售" + data.getSales());
            Glide.with(mContext).load(data.getPic_url())
                    .centerCrop()
                    .placeholder(R.drawable.ic_default_adimage)
                    .crossFade()
                    .into(holder.mIvProduct);
        }
        return convertView;
    }

    public static class ViewHolder {
        public ImageView mIvProduct;
        public TextView tvName;
        public TextView tvProductPrice;//商品价格
        public TextView tvSellCount;//已售数量
    }
}
