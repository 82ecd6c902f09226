/*
 * Shows a list of image URLs from the launching intent as swipeable, zoomable pages with a
 * "current/total" counter, starting at a chosen index. jumpToLookPhotoDetailActivity stores the
 * list under "data" and the start index under "index". onCreate reads both back and binds the
 * views. Only when the list is present does it build the pager through SetDataForView. The inner
 * PhotoViewAdapter makes one page per URL and loads the image with Glide, and the load callbacks
 * show or hide that page's progress bar. A page-change listener keeps the counter matched to the
 * selected page, and the back text view finishes the activity.
 */
package com.oblenia.sojournorient.home.book;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class LookPhotoDetailActivity extends BaseActivity {

    @Bind(R.id.tv_nav_back)
    TextView tvNavBack;
    @Bind(R.id.vp_scene_photo_view)
    ViewPager vpScenePhotoView;

    private PhotoViewAdapter adapterPhotoViewer;


    // Opens the photo viewer at the given index and waits for a result
    public static void jumpToLookPhotoDetailActivity(Activity activity, ArrayList<String> urls, int index, int requestCode) {
        Intent intent = new Intent();
        // These keys must match the ones onCreate reads, or the viewer gets no list and starts at
        // index 0.
        intent.putExtra("data", urls);
        intent.putExtra("index", index);
        intent.setClass(activity, LookPhotoDetailActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Bind(R.id.scene_photo_root)
    LinearLayout scenePhotoRoot;
    @Bind(R.id.fl_phone_scene2_container)
    RelativeLayout flPhoneScene2Container;
    @Bind(R.id.rlHeader)
    RelativeLayout rlHeader;
    @Bind(R.id.tv_page)
    TextView tvPage;
    @Bind(R.id.ll_back)
    LinearLayout llBack;

    /**
     * Null when the intent carries no "data" list; in that case no adapter is ever set.
     */
    ArrayList<String> photos;
    int mIndex;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_photo_detail);
        // Binding has to follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        tvNavBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        photos = getIntent().getStringArrayListExtra("data");
        mIndex = getIntent().getIntExtra("index",0);
        if (photos!=null){
            // Positions are zero-based while the counter is one-based: a start index of 2 with
            // five URLs shows "3/5".
            tvPage.setText((mIndex+1)+"/"+photos.size());
            SetDataForView();
        }
    }

    private void SetDataForView() {
        adapterPhotoViewer = new PhotoViewAdapter(this);
        adapterPhotoViewer.setAdapterData(photos);
        vpScenePhotoView.setAdapter(adapterPhotoViewer);
        vpScenePhotoView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Uses the same numbering as onCreate: moving to position 0 of five photos shows
                // "1/5".
                tvPage.setText((position + 1) + "/" + photos.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Runs after setAdapter, so the pager already has pages to move to. The counter already
        // matches mIndex from onCreate.
        vpScenePhotoView.setCurrentItem(mIndex);
    }

    class PhotoViewAdapter extends PagerAdapter {
        Context context;
        /**
         * Starts as an empty list so that getCount returns 0 before setAdapterData runs.
         * setAdapterData swaps in the caller's list by reference.
         */
        ArrayList<String> data = new ArrayList<>();

        public PhotoViewAdapter(Context context) {
            this.context = context;
        }

        public void setAdapterData(ArrayList<String> data) {
            this.data = data;
        }

        /**
         * Returns null only when the list is empty; otherwise the position is passed straight to
         * get.
         */
        public Object getDataItem(int position) {
            return data.size() == 0 ? null : data.get(position);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is identified by its own root view, which is the object instantiateItem
            // returns.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and
            // rebuild all pages instead of keeping existing ones.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_photo_view_pager, null);
            PhotoView iv = (PhotoView) view.findViewById(R.id.pv_scene_photo_viewer);
            final ProgressBar pb = (ProgressBar) view.findViewById(R.id.rpb_scene_photo_loading);
            // After this call the photo view's id is its page position, so looking it up by
            // pv_scene_photo_viewer no longer finds it.
            iv.setId(position);

            String url = data.get(position);

            // The progress bar is shown in onLoadStarted and hidden on success, failure or clear,
            // so it disappears whichever way the load ends.
            Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.ic_default_adimage)
                    .crossFade()
                    .into(new GlideDrawableImageViewTarget(iv){
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                            pb.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            pb.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            pb.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            super.onLoadCleared(placeholder);
                            pb.setVisibility(View.INVISIBLE);
                        }
                    });
            // The page is inflated without a parent, so it must be added to the container here
            // before being returned as its key.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the root view returned by instantiateItem, so removing it takes the
            // whole page out of the pager.
            container.removeView((View) object);
        }
    }
}
