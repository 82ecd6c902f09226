/*
 * Binds a list of deal categories to rows. Each row shows the category title and a strip of up to
 * three goods, each with an image, a name and a price. getView inflates a new row or reuses a
 * recycled one through a ViewHolder kept in the view's tag. On reuse it hides the goods strip,
 * then shows as many goods slots as the category's goods list fills, capped at three. Tapping the
 * header opens one of two session screens depending on the title, and tapping a goods slot opens
 * that item's detail screen. setmList swaps the backing list and makes the list view rebind its
 * rows.
 */
package com.oblenia.sojournorient.home.deal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.home.deal.GoodsDetailActivity;
import com.oblenia.sojournorient.home.deal.SessionActivity;
import com.oblenia.sojournorient.home.deal.SessionForCoinActivity;
import com.oblenia.sojournorient.home.deal.entity.DealEntity;

import java.util.ArrayList;
import java.util.List;

public class DealFragmentListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The constructor and setmList replace this reference outright, so the adapter reads the
     * caller's own list. Edits made to that list elsewhere appear only after a rebind. The list
     * must not be null, because getCount calls size() on it.
     */
    private List<DealEntity.DataBean.ListBean> mDataset = new ArrayList<>();

    /**
     * Compared against each row's title in the header click handler. Only an exact match goes to
     * the coin session screen; every other title goes to the ordinary session screen.
     */
    String coinTitle = "旅居币";

    public DealFragmentListAdapter(Context context, List<DealEntity.DataBean.ListBean> mList) {
        this.mContext = context;
        this.mDataset = mList;
        // The inflater is fetched once here and reused for every new row that getView creates.
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Swaps in the new list and asks the attached list view to call getCount and getView again, so
     * visible rows redraw with the new data.
     */
    public void setmList(List<DealEntity.DataBean.ListBean> mList) {
        this.mDataset = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataset.size();
    }

    @Override
    public DealEntity.DataBean.ListBean getItem(int position) {
        return mDataset.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes. The row at
        // position 0 gets id 0 whichever category it holds.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder comes either from a fresh inflate, whose views are then cached in the tag, or
        // from the recycled view's tag. After that step it always points at this row's views.
        DealFragmentListAdapter.ViewHolder holder = null;
        if (convertView == null) {
            holder = new DealFragmentListAdapter.ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_item_frgment_deal, null);
            holder.llPics = (LinearLayout) convertView.findViewById(R.id.ll_pics);
            holder.llGoodOne = (LinearLayout) convertView.findViewById(R.id.ll_good_one);
            holder.llGoodTwo = (LinearLayout) convertView.findViewById(R.id.ll_good_two);
            holder.llGoodThree = (LinearLayout) convertView.findViewById(R.id.ll_good_three);
            holder.tvSessionName = (TextView) convertView.findViewById(R.id.tv_session_name);
            holder.tvGoSessionName = (TextView) convertView.findViewById(R.id.tv_go_session);
            holder.mIvGoodOne = (ImageView) convertView.findViewById(R.id.iv_good_one);
            holder.mIvGoodTwo = (ImageView) convertView.findViewById(R.id.iv_good_two);
            holder.mIvGoodThree = (ImageView) convertView.findViewById(R.id.iv_good_three);
            holder.tvGoodOneName = (TextView) convertView.findViewById(R.id.tv_good_one_name);
            holder.tvGoodTwoName = (TextView) convertView.findViewById(R.id.tv_good_two_name);
            holder.tvGoodThreeName = (TextView) convertView.findViewById(R.id.tv_good_three_name);
            holder.tvGoodOnePrice = (TextView) convertView.findViewById(R.id.tv_good_one_price);
            holder.tvGoodTwoPrice = (TextView) convertView.findViewById(R.id.tv_good_two_price);
            holder.tvGoodThreePrice = (TextView) convertView.findViewById(R.id.tv_good_three_price);
            holder.rlGoSession = (RelativeLayout) convertView.findViewById(R.id.rl_go_session);
            convertView.setTag(holder);
        } else {
            holder = (DealFragmentListAdapter.ViewHolder) convertView.getTag();

            // A recycled row may still show the goods of the category it showed before. Hiding the
            // strip and all three slots here matters for an empty goods list, because the
            // zero-size branch below hides only the outer strip.
            holder.llPics.setVisibility(View.GONE);
            holder.llGoodOne.setVisibility(View.GONE);
            holder.llGoodTwo.setVisibility(View.GONE);
            holder.llGoodThree.setVisibility(View.GONE);
        }

        // If the bean is null, the row is returned as inflated or as reset above, with no title
        // and no listeners replaced.
        final DealEntity.DataBean.ListBean bean = mDataset.get(position);
        if (bean != null) {
            // The listener is set again on every bind so it captures this row's bean. Without
            // this, a recycled row would open the category it showed before.
            holder.rlGoSession.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getTitle must not be null here, since equals is called on it. cate_id is
                    // turned into a string by concatenating it with an empty string.
                    if(bean.getTitle().equals(coinTitle)) {
                        SessionForCoinActivity.jumpToSessionForCoinActivity(mContext, bean.getCate_id() + "", bean.getTitle());
                    }else {
                        SessionActivity.jumpToSessionActivity(mContext, bean.getCate_id() + "", bean.getTitle());
                    }
                }
            });

            holder.tvSessionName.setText(bean.getTitle());

            // The branch is chosen by goods count. For example, 2 goods shows slots one and two
            // and hides slot three. 5 goods falls into the last branch, which shows only the first
            // three; goods four and five are never displayed.
            if (bean.getGoods_list().size() == 0) {
                holder.llPics.setVisibility(View.GONE);
            } else if (bean.getGoods_list().size() == 1) {

                holder.llPics.setVisibility(View.VISIBLE);
                holder.llGoodOne.setVisibility(View.VISIBLE);
                holder.llGoodTwo.setVisibility(View.GONE);
                holder.llGoodThree.setVisibility(View.GONE);

                // Glide shows the default square drawable until the picture loads, then crops it
                // to fill the slot's ImageView.
                Glide.with(mContext)
                        .load(bean.getGoods_list().get(0).getPic_url())
                        .centerCrop()
                        .placeholder(R.drawable.ic_default_squre)
                        .crossFade()
                        .into(holder.mIvGoodOne);

                holder.tvGoodOneName.setText(bean.getGoods_list().get(0).getGoods_name());
                // The price is shown exactly as getPrice returns it, with a yuan sign in front. A
                // price of 12.5 reads "¥12.5".
                holder.tvGoodOnePrice.setText("¥" + bean.getGoods_list().get(0).getPrice());
                // Only visible slots get a fresh listener. Hidden slots keep whatever listener
                // they had, but a GONE view cannot be tapped.
                holder.llGoodOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsDetailActivity.jumpToGoodsDetailActivity(mContext, bean.getGoods_list().get(0).getGoods_id());
                    }
                });

            } else if (bean.getGoods_list().size() == 2) {

                holder.llPics.setVisibility(View.VISIBLE);
                holder.llGoodOne.setVisibility(View.VISIBLE);
                holder.llGoodTwo.setVisibility(View.VISIBLE);
                holder.llGoodThree.setVisibility(View.GONE);

                Glide.with(mContext)
                        .load(bean.getGoods_list().get(0).getPic_url())
                        .centerCrop()
                        .placeholder(R.drawable.ic_default_squre)
                        .crossFade()
                        .into(holder.mIvGoodOne);

                Glide.with(mContext)
                        .load(bean.getGoods_list().get(1).getPic_url())
                        .centerCrop()
                        .placeholder(R.drawable.ic_default_squre)
                        .crossFade()
                        .into(holder.mIvGoodTwo);

                holder.tvGoodOneName.setText(bean.getGoods_list().get(0).getGoods_name());
                holder.tvGoodOnePrice.setText("¥" + bean.getGoods_list().get(0).getPrice());
                holder.tvGoodTwoName.setText(bean.getGoods_list().get(1).getGoods_name());
                holder.tvGoodTwoPrice.setText("¥" + bean.getGoods_list().get(1).getPrice());

                holder.llGoodOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsDetailActivity.jumpToGoodsDetailActivity(mContext, bean.getGoods_list().get(0).getGoods_id());
                    }
                });

                holder.llGoodTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsDetailActivity.jumpToGoodsDetailActivity(mContext, bean.getGoods_list().get(1).getGoods_id());
                    }
                });

            } else if (bean.getGoods_list().size() >= 3) {

                // This branch lights up all three slots and binds goods 0, 1 and 2. Any items
                // beyond index 2 are ignored.
                holder.llPics.setVisibility(View.VISIBLE);
                holder.llGoodOne.setVisibility(View.VISIBLE);
                holder.llGoodTwo.setVisibility(View.VISIBLE);
                holder.llGoodThree.setVisibility(View.VISIBLE);

                Glide.with(mContext)
                        .load(bean.getGoods_list().get(0).getPic_url())
                        .centerCrop()
                        .placeholder(R.drawable.ic_default_squre)
                        .crossFade()
                        .into(holder.mIvGoodOne);

                Glide.with(mContext)
                        .load(bean.getGoods_list().get(1).getPic_url())
                        .centerCrop()
                        .placeholder(R.drawable.ic_default_squre)
                        .crossFade()
                        .into(holder.mIvGoodTwo);

                Glide.with(mContext)
                        .load(bean.getGoods_list().get(2).getPic_url())
                        .centerCrop()
                        .placeholder(R.drawable.ic_default_squre)
                        .crossFade()
                        .into(holder.mIvGoodThree);

                holder.tvGoodOneName.setText(bean.getGoods_list().get(0).getGoods_name());
                holder.tvGoodOnePrice.setText("¥" + bean.getGoods_list().get(0).getPrice());
                holder.tvGoodTwoName.setText(bean.getGoods_list().get(1).getGoods_name());
                holder.tvGoodTwoPrice.setText("¥" + bean.getGoods_list().get(1).getPrice());
                holder.tvGoodThreeName.setText(bean.getGoods_list().get(2).getGoods_name());
                holder.tvGoodThreePrice.setText("¥" + bean.getGoods_list().get(2).getPrice());

                holder.llGoodOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsDetailActivity.jumpToGoodsDetailActivity(mContext, bean.getGoods_list().get(0).getGoods_id());
                    }
                });

                holder.llGoodTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsDetailActivity.jumpToGoodsDetailActivity(mContext, bean.getGoods_list().get(1).getGoods_id());
                    }
                });

                holder.llGoodThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsDetailActivity.jumpToGoodsDetailActivity(mContext, bean.getGoods_list().get(2).getGoods_id());
                    }
                });
            }

        }
        return convertView;
    }

    /**
     * Holds the row's views so findViewById runs only once per inflated row. getView stores it in
     * the row's tag and reads it back on reuse.
     */
    public static class ViewHolder {
        public RelativeLayout rlGoSession;
        public LinearLayout llPics;
        public LinearLayout llGoodOne;
        public LinearLayout llGoodTwo;
        public LinearLayout llGoodThree;
        public TextView tvSessionName;
        public TextView tvGoSessionName;
        public ImageView mIvGoodOne;
        public ImageView mIvGoodTwo;
        public ImageView mIvGoodThree;
        public TextView tvGoodOneName;
        public TextView tvGoodTwoName;
        public TextView tvGoodThreeName;
        public TextView tvGoodOnePrice;
        public TextView tvGoodTwoPrice;
        public TextView tvGoodThreePrice;
    }
}
