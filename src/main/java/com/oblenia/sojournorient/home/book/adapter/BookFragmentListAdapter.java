/*
 * Binds a list of ShopListEntity items to the rows of the booking tab. getView inflates a row only
 * when no view is offered for reuse and caches its three child views in a ViewHolder stored as the
 * view's tag. It then fills title and info and loads the picture with Glide. setmList swaps the
 * backing list and redraws.
 */
package com.oblenia.sojournorient.home.book.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.home.book.entity.IndexEntity;

import java.util.List;

/**
 * Recommended items of the booking tab: picture, title and a short line of information.
 */
public class BookFragmentListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Shared with the caller, not copied, so changes to that list show only after
     * notifyDataSetChanged or setmList.
     */
    private List<IndexEntity.DataEntity.ShopListEntity> mDataset;

    /**
     * The list is kept by reference and must be non-null.
     */
    public BookFragmentListAdapter(Context context, List<IndexEntity.DataEntity.ShopListEntity> mList) {
        this.mContext = context;
        this.mDataset = mList;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setmList(List<IndexEntity.DataEntity.ShopListEntity> mList) {
        this.mDataset = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataset.size();
    }

    @Override
    public IndexEntity.DataEntity.ShopListEntity getItem(int position) {
        return mDataset.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse; otherwise its tag holds the
        // ViewHolder built here earlier.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_item_frgment_book, parent, false);
            holder.ivPic = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvInfo = (TextView) convertView.findViewById(R.id.tv_info);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IndexEntity.DataEntity.ShopListEntity bean = mDataset.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvInfo.setText(bean.getInfo());
        // Glide loads into the holder's ImageView, which for a reused row replaces the earlier
        // row's pending request. The placeholder shows until the picture arrives, and centerCrop
        // fills the view.
        Glide.with(mContext)
                .load(bean.getPic_url())
                .centerCrop()
                .placeholder(R.drawable.ic_default_adimage)
                .crossFade()
                .into(holder.ivPic);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivPic;
        TextView tvTitle;
        TextView tvInfo;
    }
}
