/*
 * Binds a list of room facilities, each row showing a facility name and an image fetched through
 * Glide. The entry list is held by reference, given to the constructor or to setData, and getCount
 * reports 0 while it is null, so nothing is drawn. getView inflates a row layout only when no
 * recycled view is offered, stores its two views in a ViewHolder set as the view tag, and on reuse
 * reads them back from that tag before binding.
 */
package com.oblenia.sojournorient.home.book.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.home.book.entity.RoomDetailEntity;

import java.util.List;

public class RoomFacilitiesAdapter extends BaseAdapter {

    /** 数据列表 */
    private List<RoomDetailEntity.DataBean.FacilitiesBean> mItems = null;
    private Activity mHostActivity = null;
    private LayoutInflater inflater;
    /**
     * Shared by every getView call; after each call it refers to the holder of the row just bound.
     */
    ViewHolder holder;

    public RoomFacilitiesAdapter(Activity context) {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
    }

    public RoomFacilitiesAdapter(Activity context, List<RoomDetailEntity.DataBean.FacilitiesBean> _items) {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
        mItems = _items;
    }

    /**
     * @method description:设置列表数据
     **/
    public void setData(List<RoomDetailEntity.DataBean.FacilitiesBean> _items) {
        // Only swaps the reference; rows redraw only once notifyDataSetChanged is called on this
        // adapter.
        mItems = _items;
    }

    /**
     * @method description:获取指定位置的列表数据实体
     **/
    public RoomDetailEntity.DataBean.FacilitiesBean GetListEntity(int idx) {
        // No null or range check, so a null list or an index outside 0 to size minus one throws.
        return mItems.get(idx);
    }

    /**
     * @method description:获取列表数据个数
     **/
    public int getCount() {
        return (mItems == null) ? 0 : mItems.size();
    }

    /**
     * @method description:获取指定位置的列表数据实体
     **/
    public Object getItem(int idx) {
        return mItems.get(idx);
    }

    /**
     * @method description:获取指定位置的列表项ID(即为指定位置的索引值)
     **/
    public long getItemId(int idx) {
        return idx;
    }

    @Override
    public View getView(int position, View _oldView, ViewGroup parent) {
        final int _idx = position;

        RoomDetailEntity.DataBean.FacilitiesBean _item = mItems.get(_idx);

        View view = _oldView;
        // A null view means no row is available for recycling, so one is inflated and its views
        // are looked up once.
        if (view == null) {
            view = inflater.inflate(R.layout.item_room_facilities, parent, false);
            holder = new ViewHolder();
            holder.mTvText = (TextView) view.findViewById(R.id.tv_facilities);
            holder.mIvImage = (ImageView) view.findViewById(R.id.iv_facilities);
            view.setTag(holder);
        } else {
            if (view.getTag() != null) {
                holder = (ViewHolder) view.getTag();
            }
        }

        // A null entry skips binding, so a reused row keeps the text and image of its earlier
        // position.
        if (_item != null) {
            holder.mTvText.setText(_item.getName());
            // The load is tied to the host activity's lifecycle, crops to fill the view, and shows
            // the default drawable while loading.
            Glide.with(mHostActivity)
                    .load(_item.getImg_url())
                    .centerCrop()
                    .placeholder(R.drawable.room_faulty_default)
                    .crossFade()
                    .into(holder.mIvImage);
        }

        return view;
    }

    public class ViewHolder {
        public TextView mTvText;
        private ImageView mIvImage;
    }

}
