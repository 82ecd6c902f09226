/*
 * Binds goods comments to list rows. getView inflates a row only when no view is offered for reuse
 * and stores its five child views in a ViewHolder tag. It then fills name, satisfaction tag, time
 * and text, and loads the avatar with Glide. The list is public and kept by reference, so removals
 * made on it appear only after notifyDataSetChanged.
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
import com.oblenia.sojournorient.home.deal.entity.GoodsDetailEntity;

import java.util.List;

/**
 * 商品详情的评论列表：头像、昵称、满意度、时间和内容。
 */
public class TourCommentAdapter extends BaseAdapter {

    /**
     * The detail screen removes a deleted comment from this list, then notifies.
     */
    public List<GoodsDetailEntity.DataBean.CommentsBean> mDataset;
    private LayoutInflater mInflater;
    private Context mContext;

    public TourCommentAdapter(Context context, List<GoodsDetailEntity.DataBean.CommentsBean> list) {
        mContext = context;
        // Not copied: this is the same list object the detail screen edits.
        mDataset = list;
        mInflater = LayoutInflater.from(mContext);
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
        // The position serves as the id, so after a removal the later rows take new ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when no view is offered for reuse; later calls get the holder
        // back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_goods_comment, null);
            holder.ivHead = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvTag = (TextView) convertView.findViewById(R.id.tv_tag);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsDetailEntity.DataBean.CommentsBean bean = mDataset.get(position);
        // A null comment leaves the row unbound, so it keeps a reused view's old content.
        if (bean != null) {
            holder.tvName.setText(bean.getNick_name());
            holder.tvTag.setText(bean.getTag());
            holder.tvTime.setText(bean.getCreate_time());
            holder.tvContent.setText(bean.getContent());
            // Uses the square default image as the placeholder, unlike the goods pictures. A
            // reused row's pending avatar load is replaced by this one.
            Glide.with(mContext).load(bean.getAvatar_url())
                    .centerCrop()
                    .placeholder(R.drawable.ic_default_squre)
                    .crossFade()
                    .into(holder.ivHead);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvTag;//满意度
        TextView tvTime;
        TextView tvContent;
    }
}
