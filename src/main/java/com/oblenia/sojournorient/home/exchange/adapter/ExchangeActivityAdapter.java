/*
 * Adapts a list of activity entries for a grid, each cell showing the entry's name and an image
 * loaded by Glide, in a square a third of the screen wide. The list may be null, which counts as
 * empty. setData swaps the list without refreshing, so callers notify afterwards, while setSection
 * stores an int and refreshes. The host context must be an Activity, since getView casts it to
 * read the screen width.
 */
package com.oblenia.sojournorient.home.exchange.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.home.exchange.entity.ExchangeEntity;
import com.oblenia.sojournorient.utils.DensityUtil;

import java.util.List;

public class ExchangeActivityAdapter extends BaseAdapter
{
    private List<ExchangeEntity.DataBean.ActivityBean> mItems = null;
    private Context mHostActivity = null;
    private LayoutInflater inflater;
    /**
     * Stored and returned for callers; getView does not read it.
     */
    private int section = 0;
    /**
     * One holder field shared by every getView call and reassigned each time.
     */
    ViewHolder holder;

    public ExchangeActivityAdapter(Activity context)
    {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
    }

    public ExchangeActivityAdapter(Context context, List<ExchangeEntity.DataBean.ActivityBean> _items)
    {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
        mItems = _items;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
        notifyDataSetChanged();
    }

    public void setData(List<ExchangeEntity.DataBean.ActivityBean> _items)
    {
        mItems = _items;
    }

    /**
     * Throws if the list is null or the index is out of range.
     */
    public ExchangeEntity.DataBean.ActivityBean GetListEntity(int _idx)
    {
        return mItems.get(_idx) ;
    }

    public int getCount()
    {
        return ((mItems == null) ? 0 : mItems.size());
    }

    public Object getItem(int position)
    {
        return mItems.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View _oldView, final ViewGroup parent)
    {
        ExchangeEntity.DataBean.ActivityBean _item = mItems.get(position);
        if (_oldView == null)
        {
            _oldView = inflater.inflate(R.layout.item_exchange_activity, parent, false);
            holder = new ViewHolder();
            holder.mIvBg = (ImageView) _oldView.findViewById(R.id.iv_pic);
            holder.mTvName = (TextView) _oldView.findViewById(R.id.tv_name);
            holder.llContent = (RelativeLayout) _oldView.findViewById(R.id.ll_content);
            // A 1080 px wide screen gives a 360 by 360 px cell; the size is set when the view is
            // first inflated and kept on reuse.
            RelativeLayout.LayoutParams linearParams =  new RelativeLayout.LayoutParams(DensityUtil.getWidthScreen((Activity) mHostActivity)/3,DensityUtil.getWidthScreen((Activity) mHostActivity)/3);
            holder.llContent.setLayoutParams(linearParams);
            _oldView.setTag(holder);
        }
        else if (_oldView.getTag() != null)
        {
            holder = (ViewHolder) _oldView.getTag();
        }
        // A null entry skips binding, so a recycled cell keeps what it showed before.
        if (_item != null)
        {
            holder.mTvName.setText(_item.getName());
            //设置头像 网络加载图片
            Glide.with(mHostActivity).load(_item.getImg_url()).centerCrop().placeholder(R.drawable.ic_default_adimage).crossFade()
                    .into(holder.mIvBg);
        }

        return _oldView;
    }

    public class ViewHolder
    {
        public ImageView mIvBg;
        public TextView mTvName;
        public RelativeLayout llContent;
    }
}
