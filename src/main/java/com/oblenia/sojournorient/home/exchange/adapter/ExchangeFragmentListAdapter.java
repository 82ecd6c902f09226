/*
 * Feeds a list view with square posts, one row per entry of the list the caller hands in. Each row
 * shows the poster's avatar, nickname and time, the view and reply counts, a pinned badge, and up
 * to three album thumbnails, with images loaded through Glide. Rows are recycled through a
 * ViewHolder kept in the row's tag, so getView first resets a reused row's visibility and then
 * binds the current item. setmList swaps in another list and asks the list view to redraw.
 */
package com.oblenia.sojournorient.home.exchange.adapter;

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
import com.oblenia.sojournorient.home.exchange.entity.ExchangeEntity;

import java.util.ArrayList;
import java.util.List;

public class ExchangeFragmentListAdapter extends BaseAdapter {
    /**
     * Holds the caller's list object itself, so it must be non-null whenever the list view queries
     * the adapter; getCount and getView use it without a check.
     */
    private List<ExchangeEntity.DataBean.SquareBean> mDataset = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;

    public ExchangeFragmentListAdapter(Context context, List<ExchangeEntity.DataBean.SquareBean> demos) {
        this.mContext = context;
        this.mDataset = demos;
        // The inflater is fetched once here and reused for every new row in getView.
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the backing list and notifies at once, so the list view re-queries getCount and
     * rebinds the visible rows.
     */
    public void setmList(List<ExchangeEntity.DataBean.SquareBean> mList) {
        this.mDataset = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataset.size();
    }

    @Override
    public ExchangeEntity.DataBean.SquareBean getItem(int position) {
        return mDataset.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id names a different post after the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row gets its child views looked up once and cached; a recycled row gets its holder
        // back from the tag instead of calling findViewById again.
        ExchangeFragmentListAdapter.ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ExchangeFragmentListAdapter.ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_item_frgment_exchange, null);
            viewHolder.mIvGoodOne = (ImageView) convertView.findViewById(R.id.iv_good_one);
            viewHolder.mIvGoodTwo = (ImageView) convertView.findViewById(R.id.iv_good_two);
            viewHolder.mIvGoodThree = (ImageView) convertView.findViewById(R.id.iv_good_three);
            viewHolder.mIvHead = (ImageView) convertView.findViewById(R.id.iv_head);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tvLookNum = (TextView) convertView.findViewById(R.id.tv_look_num);
            viewHolder.tvCommentNum = (TextView) convertView.findViewById(R.id.tv_comment_num);
            viewHolder.tvTop = (TextView) convertView.findViewById(R.id.tv_top);
            viewHolder.tvMood = (TextView) convertView.findViewById(R.id.tv_mood);
            viewHolder.llPic = (LinearLayout) convertView.findViewById(R.id.ll_pic);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ExchangeFragmentListAdapter.ViewHolder) convertView.getTag();
            // A recycled row still shows the previous post's badge and thumbnails, so they are
            // hidden here before binding. The thumbnails become INVISIBLE rather than GONE, which
            // keeps their slots in the row.
            viewHolder.llPic.setVisibility(View.GONE);
            viewHolder.tvTop.setVisibility(View.GONE);
            viewHolder.mIvGoodOne.setVisibility(View.INVISIBLE);
            viewHolder.mIvGoodTwo.setVisibility(View.INVISIBLE);
            viewHolder.mIvGoodThree.setVisibility(View.INVISIBLE);
        }

        ExchangeEntity.DataBean.SquareBean bean = mDataset.get(position);
        if (bean != null) {
            // Only the exact string "1" shows the pinned badge; any other value hides it.
            // getIs_top must not return null, because equals is called on it.
            if (bean.getIs_top().equals("1")) {
                viewHolder.tvTop.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvTop.setVisibility(View.GONE);
            }
            viewHolder.tvMood.setText(bean.getName());
            viewHolder.tvLookNum.setText(bean.getView());
            viewHolder.tvCommentNum.setText(bean.getReply_num());
            viewHolder.tvTime.setText(bean.getCreate_time());
            viewHolder.tvName.setText(bean.getNick_name());
            // The avatar is center-cropped, shows the default image while it loads, and then
            // cross-fades in.
            Glide.with(mContext).load(bean.getAvatar_url()).centerCrop().placeholder(R.drawable.ic_default_adimage) .crossFade().into(viewHolder.mIvHead);

            // The album size decides how many thumbnails show. For example, 0 hides the whole
            // strip, 2 shows slots one and two with the third INVISIBLE, and 5 shows only the
            // first three images. getAlbum must not return null.
            if (bean.getAlbum().size() == 0) {
                viewHolder.llPic.setVisibility(View.GONE);
            } else if (bean.getAlbum().size() == 1) {
                viewHolder.llPic.setVisibility(View.VISIBLE);
                viewHolder.mIvGoodOne.setVisibility(View.VISIBLE);
                // Unused slots are set INVISIBLE, not GONE, so they keep their space in the strip
                // and the shown images stay in their slots.
                viewHolder.mIvGoodTwo.setVisibility(View.INVISIBLE);
                viewHolder.mIvGoodThree.setVisibility(View.INVISIBLE);
                Glide.with(mContext).load(bean.getAlbum().get(0)).centerCrop().placeholder(R.drawable.ic_default_adimage) .crossFade().into(viewHolder.mIvGoodOne);
            } else if (bean.getAlbum().size() == 2) {
                viewHolder.llPic.setVisibility(View.VISIBLE);
                viewHolder.mIvGoodOne.setVisibility(View.VISIBLE);
                viewHolder.mIvGoodTwo.setVisibility(View.VISIBLE);
                viewHolder.mIvGoodThree.setVisibility(View.INVISIBLE);
                Glide.with(mContext).load(bean.getAlbum().get(0)).centerCrop().placeholder(R.drawable.ic_default_adimage) .crossFade().into(viewHolder.mIvGoodOne);
                Glide.with(mContext).load(bean.getAlbum().get(1)).centerCrop().placeholder(R.drawable.ic_default_adimage) .crossFade().into(viewHolder.mIvGoodTwo);
            } else if (bean.getAlbum().size() >= 3) {
                viewHolder.llPic.setVisibility(View.VISIBLE);
                viewHolder.mIvGoodOne.setVisibility(View.VISIBLE);
                viewHolder.mIvGoodTwo.setVisibility(View.VISIBLE);
                viewHolder.mIvGoodThree.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(bean.getAlbum().get(0)).centerCrop().placeholder(R.drawable.ic_default_adimage) .crossFade().into(viewHolder.mIvGoodOne);
                Glide.with(mContext).load(bean.getAlbum().get(1)).centerCrop().placeholder(R.drawable.ic_default_adimage) .crossFade().into(viewHolder.mIvGoodTwo);
                Glide.with(mContext).load(bean.getAlbum().get(2)).centerCrop().placeholder(R.drawable.ic_default_adimage) .crossFade().into(viewHolder.mIvGoodThree);
            }
        }


        return convertView;
    }

    /**
     * Static, so each holder carries no reference to the adapter. It only caches the row's child
     * views for reuse.
     */
    public static class ViewHolder {
        public ImageView mIvHead;
        public TextView tvTop;
        public TextView tvMood;
        public TextView tvName;
        public TextView tvTime;
        public TextView tvCommentNum;
        public TextView tvLookNum;
        public ImageView mIvGoodOne;
        public ImageView mIvGoodTwo;
        public ImageView mIvGoodThree;
        public LinearLayout llPic;
    }


}
