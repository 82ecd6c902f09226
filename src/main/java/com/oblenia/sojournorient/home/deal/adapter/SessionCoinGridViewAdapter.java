/*
 * Feeds a grid of goods cards, each showing a picture, a name, a yen price and a count. The
 * backing list is set at construction or replaced through setmList, which asks the grid to redraw.
 * getView inflates a card only when no recycled view is offered and keeps its views in a
 * ViewHolder tag. On every call it rebinds the text and picture for the current position.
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
import com.oblenia.sojournorient.home.deal.entity.SessionCoinEntity;

import java.util.ArrayList;
import java.util.List;

public class SessionCoinGridViewAdapter extends BaseAdapter {

    /**
     * Replaced by whatever the constructor or setmList is given. getCount calls size on it
     * directly, so callers must pass a non-null list.
     */
    private List<SessionCoinEntity.DataBean.GoodsListBean> mDataset = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;

    public SessionCoinGridViewAdapter(Context context, List<SessionCoinEntity.DataBean.GoodsListBean> list) {
        mContext = context;
        mDataset = list;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setmList(List<SessionCoinEntity.DataBean.GoodsListBean> mList) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_session_coin_gridview, null);
            holder.mIvHead = (ImageView) convertView.findViewById(R.id.iv_product);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_sale_name);
            holder.tvProductPrice = (TextView) convertView.findViewById(R.id.tv_product_price);
            holder.tvProductNum = (TextView) convertView.findViewById(R.id.tv_sell_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SessionCoinEntity.DataBean.GoodsListBean data = mDataset.get(position);
        if (data != null) {
            holder.tvName.setText(data.getPeople_name());
            // The price is shown with a yen prefix, e.g. a price of 12.5 displays as ¥12.5.
            holder.tvProductPrice.setText("¥" + data.getPrice());
            holder.tvProductNum.setText(data.getNum());
            // Glide loads the picture asynchronously into the possibly recycled image view. It
            // shows the default ad image until the load finishes, then cross-fades the picture in,
            // with centerCrop filling the view and trimming any overflow.
            Glide.with(mContext).load(data.getPic_url())
                    .centerCrop()
                    .placeholder(R.drawable.ic_default_adimage)
                    .crossFade()
                    .into(holder.mIvHead);
        }
        return convertView;
    }

    public static class ViewHolder {
        public ImageView mIvHead;
        public TextView tvName;
        public TextView tvProductPrice;//商品价格
        public TextView tvProductNum;//商品数量
    }
}
