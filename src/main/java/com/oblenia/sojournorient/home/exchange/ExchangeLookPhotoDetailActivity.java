/*
 * Shows a list of image URLs as a swipeable full-screen pager with a page counter and an optional
 * delete button. A caller starts it through one of the two static launchers, which put the list,
 * start index and delete flag into the intent. onCreate reads them back, builds the pager adapter
 * and wires the back and delete buttons. The photos list is shared by reference between the
 * activity and PhotoViewAdapter, so a delete removes the item once and then asks the pager to
 * rebuild its pages. mIndex tracks the visible page and is moved by the page-change listener.
 */
package com.oblenia.sojournorient.home.exchange;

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

import cn.finalteam.galleryfinal.widget.zoonview.PhotoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.utils.EventBusUtils;

import java.util.ArrayList;

public class ExchangeLookPhotoDetailActivity extends Activity{
    @Bind(R.id.tv_nav_back)
    TextView tvNavBack;
    @Bind(R.id.tv_page)
    TextView tvPage;
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.rlHeader)
    RelativeLayout rlHeader;
    @Bind(R.id.vp_scene_photo_view)
    ViewPager vpScenePhotoView;
    @Bind(R.id.fl_phone_scene2_container)
    RelativeLayout flPhoneScene2Container;
    @Bind(R.id.scene_photo_root)
    LinearLayout scenePhotoRoot;
    @Bind(R.id.ll_delete)
    LinearLayout llDelete;
    ArrayList<String> photos;
    int mIndex;
    boolean isShowDelete = true;

    /**
     * Starts the viewer for a result. No delete flag is put in the intent, so onCreate's default
     * of true leaves the delete button visible.
     */
    public static void jumpToLookPhotoDetailActivity(Activity context, ArrayList<String> datas, int index, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("data", datas);
        intent.putExtra("index", index);
        intent.setClass(context, ExchangeLookPhotoDetailActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the viewer without expecting a result, and lets the caller hide the delete button by
     * passing false.
     */
    public static void jumpToLookPhotoDetailActivity(Activity context, ArrayList<String> datas, int index, boolean flagShowDelete) {
        Intent intent = new Intent();
        intent.putExtra("data", datas);
        intent.putExtra("index", index);
        intent.putExtra("isShowDelete", flagShowDelete);
        intent.setClass(context, ExchangeLookPhotoDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_photo_detail);
        ButterKnife.bind(this);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        photos = getIntent().getStringArrayListExtra("data");
        // Missing extras fall back to index 0 and a visible delete button.
        mIndex = getIntent().getIntExtra("index", 0);
        isShowDelete = getIntent().getBooleanExtra("isShowDelete", true);
        // Without a data list the adapter is never created, the counter keeps its layout text and
        // the delete button gets no listener.
        if (photos != null) {
            // The counter is one-based: index 2 in a list of 5 shows "3/5".
            tvPage.setText((mIndex + 1) + "/" + photos.size());
            SetDataForView();
            if (!isShowDelete) {
                llDelete.setVisibility(View.GONE);
            }
            llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the shown photo and posts its old position so the launching list can
                    // drop the same entry. Because the adapter already holds this list,
                    // setAdapterData just reassigns the same reference before the refresh.
                    photos.remove(mIndex);
                    EventBusUtils.post(new SelectPicFragment.ListChangedEvent(mIndex));
                    adapterPhotoViewer.setAdapterData(photos);
                    adapterPhotoViewer.notifyDataSetChanged();
                    // Deleting the last remaining photo closes the screen.
                    if (photos.size() == 0) {
                        finish();
                    }
                }
            });
        }
    }



    /**
     * 数据填充
     */
    private PhotoViewAdapter adapterPhotoViewer;

    private void SetDataForView() {
        adapterPhotoViewer = new PhotoViewAdapter(this);
        adapterPhotoViewer.setAdapterData(photos);
        vpScenePhotoView.setAdapter(adapterPhotoViewer);
        // The listener is added before setCurrentItem, so a start index other than 0 also passes
        // through onPageSelected and updates mIndex and the counter.
        vpScenePhotoView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mIndex = position;
                tvPage.setText((position + 1) + "/" + photos.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        vpScenePhotoView.setCurrentItem(mIndex);

    }

    class PhotoViewAdapter extends PagerAdapter {
        ArrayList<String> data = new ArrayList<>();

        public PhotoViewAdapter(Context context) {
            this.context = context;
        }
        public void setAdapterData(ArrayList<String> dataList) {
            this.data = dataList;
        }

        /**
         * Returns null for an empty list. An out-of-range position on a non-empty list still
         * throws from ArrayList.get.
         */
        public Object getDataItem(int position) {
            return data.size() == 0 ? null : data.get(position);
        }

        Context context;

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * POSITION_NONE marks every page as gone on notifyDataSetChanged. After a delete the pager
         * therefore destroys and re-instantiates its pages, and each one shows the URL now at its
         * position.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Inflated with no parent and added to the container below. The same view is returned
            // as the page key, which is why isViewFromObject compares by identity and destroyItem
            // removes it directly.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_photo_view_pager, null);
            PhotoView photoView = (PhotoView) itemView.findViewById(R.id.pv_scene_photo_viewer);
            final ProgressBar loadingBar = (ProgressBar) itemView.findViewById(R.id.rpb_scene_photo_loading);
            photoView.setId(position);

            String url = data.get(position);

            // The progress bar is shown when loading starts and hidden when the image arrives,
            // fails or is cleared, so it never stays up after the request ends.
            Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .crossFade()
                    .into(new GlideDrawableImageViewTarget(photoView) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                            loadingBar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            loadingBar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            loadingBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            super.onLoadCleared(placeholder);
                            loadingBar.setVisibility(View.INVISIBLE);
                        }
                    });
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


}
