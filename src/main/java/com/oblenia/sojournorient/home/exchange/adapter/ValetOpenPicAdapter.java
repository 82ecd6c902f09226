/*
 * Feeds a grid of picked image paths, where an entry equal to SelectPicFragment.DEFAULT is drawn
 * as an add cell and every other entry is loaded with Glide. The adapter reads the caller's list
 * directly rather than a copy, so the caller owns that list and the grid shows whatever it holds
 * when views are rebuilt. Tapping the add cell calls back into the fragment given by
 * setSelectPicFragment, and tapping an image opens ExchangeLookPhotoDetailActivity with the images
 * alone.
 */
package com.oblenia.sojournorient.home.exchange.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.home.exchange.ExchangeLookPhotoDetailActivity;
import com.oblenia.sojournorient.home.exchange.SelectPicFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖选图的格子：每张已选图片一格，最后是“添加”格（SelectPicFragment.DEFAULT）。
 * 点“添加”弹出选图菜单；点图片打开可删除的大图预览。
 */
public class ValetOpenPicAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mItems;
    private LayoutInflater inflater;
    private SelectPicFragment selectPicFragment;

    /**
     * The context must be an Activity, because the image click handler casts it to Activity to
     * start the preview.
     */
    public ValetOpenPicAdapter(Context context, List<String> items) {
        mContext = context;
        mItems = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Must be set before the add cell is tapped, since that cell's click handler calls
     * showDownMenu on this field.
     */
    public void setSelectPicFragment(SelectPicFragment selectPicFragment) {
        this.selectPicFragment = selectPicFragment;
    }

    @Override
    public int getCount() {
        return mItems.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse their holder, and both branches below reset the add label's
        // visibility and the click listener, so no state from an earlier position carries over to
        // this one.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_pic, parent, false);
            holder = new ViewHolder();
            holder.ivPic = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.tvAdd = (TextView) convertView.findViewById(R.id.tv_add_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String path = mItems.get(position);
        if (SelectPicFragment.DEFAULT.equals(path)) {
            holder.ivPic.setImageResource(R.drawable.ic_add_pic);
            holder.tvAdd.setVisibility(View.VISIBLE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPicFragment.showDownMenu();
                }
            });
        } else {
            holder.tvAdd.setVisibility(View.GONE);
            Glide.with(mContext).load(path).centerCrop().placeholder(R.drawable.ic_default_adimage).crossFade().into(holder.ivPic);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 预览只给图片路径（不含“添加”格），序号与 picList 中的一致
                    ArrayList<String> photos = new ArrayList<>(mItems);
                    // remove(Object) drops only the first DEFAULT entry. The position passed on
                    // matches an index in photos only while the add cell comes after every image:
                    // for [a, b, DEFAULT], a tap at 1 previews b at index 1.
                    photos.remove(SelectPicFragment.DEFAULT);
                    ExchangeLookPhotoDetailActivity.jumpToLookPhotoDetailActivity((Activity) mContext, photos, position, true);
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView ivPic;
        TextView tvAdd;
    }
}
