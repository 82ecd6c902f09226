/*
 * Shows one goods-detail banner page: createView inflates the ImageView, and UpdateUI loads a URL
 * into it with Glide.
 */
package com.oblenia.sojournorient.home.deal.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.widget.banner.holder.Holder;

/**
 * 商品详情的轮播图，每页一张图片地址。
 */
public class NetImageHolderViewForGoodDetail implements Holder<String> {
    private ImageView imageView;
    private Context mContext;

    @Override
    public View createView(Context context) {
        // Stored for UpdateUI, which uses this context rather than its argument, so createView
        // must come first.
        mContext = context;
        // item_banner_img has the ImageView as its root.
        imageView = (ImageView) View.inflate(mContext, R.layout.item_banner_img, null);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Clears the previous photo so a reused page shows the placeholder while the new one
        // loads.
        imageView.setImageResource(R.drawable.ic_default_adimage);
        Glide.with(mContext).load(data)
                .placeholder(R.drawable.ic_default_adimage)
                .crossFade()
                .into(imageView);
    }
}
