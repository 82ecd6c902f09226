/*
 * Shows one banner page whose data is an image URL: createView builds the ImageView once, and
 * UpdateUI loads the URL into it with Glide.
 */
package com.oblenia.sojournorient.home.book.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.widget.banner.holder.Holder;

/**
 * One page of a photo banner whose pages are plain image URLs (room, house, post).
 */
public class NetImageHolderViewForRoomDetail implements Holder<String> {
    private ImageView imageView;
    private Context mContext;

    @Override
    public View createView(Context context) {
        // UpdateUI uses this stored context and imageView rather than its own argument, so
        // createView must run first on the same instance.
        mContext = context;
        View view = View.inflate(mContext, R.layout.item_banner_img, null);
        imageView = (ImageView) view.findViewById(R.id.introduce_img);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Resetting to the placeholder first keeps a reused page from showing its previous photo
        // while the new one loads.
        imageView.setImageResource(R.drawable.ic_default_adimage);
        Glide.with(mContext).load(data)
                .placeholder(R.drawable.ic_default_adimage)
                .crossFade()
                .into(imageView);
    }
}
