/*
 * Supplies the banner pages for the deal screen. createView inflates the banner image layout and
 * keeps its ImageView and the context. UpdateUI then loads the banner's picture URL into that
 * stored view with Glide, so createView must run before UpdateUI.
 */
package com.oblenia.sojournorient.home.deal.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.home.deal.entity.DealEntity;
import com.oblenia.sojournorient.widget.banner.holder.Holder;

public class NetworkImageHolderViewForDeal implements Holder<DealEntity.DataBean.BannerBean> {
    private ImageView imageView;
    private Context mContext;

    @Override
    public View createView(Context context) {
        mContext = context;
        View view = View.inflate(mContext, R.layout.item_banner_img, null);
        imageView = (ImageView) view.findViewById(R.id.introduce_img);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, DealEntity.DataBean.BannerBean data) {
        // Shows the default ad picture at once, the same drawable Glide keeps as a placeholder
        // until the URL loads.
        imageView.setImageResource(R.drawable.ic_default_adimage);
        Glide.with(mContext).load(data.getPic_url())
                .placeholder(R.drawable.ic_default_adimage)
                .crossFade()
                .into(imageView);
    }
}
