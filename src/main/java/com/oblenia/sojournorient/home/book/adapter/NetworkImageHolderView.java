/*
 * Shows one home-banner page for a BannerEntity: createView builds the ImageView, and UpdateUI
 * loads the entry's pic_url into it with Glide.
 */
package com.oblenia.sojournorient.home.book.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.home.book.entity.IndexEntity;
import com.oblenia.sojournorient.widget.banner.holder.Holder;

/**
 * One page of the home banner: the banner's picture.
 */
public class NetworkImageHolderView implements Holder<IndexEntity.DataEntity.BannerEntity> {
    private ImageView imageView;
    private Context mContext;

    @Override
    public View createView(Context context) {
        // Kept for UpdateUI, which ignores its own context argument, so createView must run before
        // UpdateUI on this instance.
        mContext = context;
        View view = View.inflate(mContext, R.layout.item_banner_img, null);
        imageView = (ImageView) view.findViewById(R.id.introduce_img);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, IndexEntity.DataEntity.BannerEntity data) {
        imageView.setImageResource(R.drawable.ic_default_adimage);
        // data must be non-null. Only pic_url is read here; the link, type and other fields are
        // not used by this page.
        Glide.with(mContext).load(data.getPic_url())
                .placeholder(R.drawable.ic_default_adimage)
                .crossFade()
                .into(imageView);
    }
}
