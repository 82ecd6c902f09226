/*
 * Same cell adapter as for activity entries, but over club entries, and it inflates the same
 * item_exchange_activity layout. Cells are squares a third of the screen wide with a Glide-loaded
 * image and a name, and a null list reads as empty. setData replaces the list without a refresh,
 * setSection stores an int and refreshes, and the context must be an Activity for the width
 * lookup.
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

public class ExchangeClubAdapter extends BaseAdapter
{
    /**
     * Null until set through the list constructor or setData; getCount treats null as zero rows.
     */
    private List<ExchangeEntity.DataBean.ClubBean> mItems = null;
    private Context mHostActivity = null;
    private LayoutInflater inflater;
    /**
     * Kept only for getSection; nothing in getView depends on it.
     */
    private int section = 0;
    ViewHolder holder;

    public ExchangeClubAdapter(Activity context)
    {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
    }

    public ExchangeClubAdapter(Context context, List<ExchangeEntity.DataBean.ClubBean> _items)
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

    public void setData(List<ExchangeEntity.DataBean.ClubBean> _items)
    {
        mItems = _items;
    }

    /**
     * Direct lookup; a null list or a bad index throws.
     */
    public ExchangeEntity.DataBean.ClubBean GetListEntity(int _idx)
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
        ExchangeEntity.DataBean.ClubBean _item = mItems.get(position);
        if (_oldView == null)
        {
            _oldView = inflater.inflate(R.layout.item_exchange_activity, parent, false);
            holder = new ViewHolder();
            holder.mIvBg = (ImageView) _oldView.findViewById(R.id.iv_pic);
            holder.mTvName = (TextView) _oldView.findViewById(R.id.tv_name);
            holder.llContent = (RelativeLayout) _oldView.findViewById(R.id.ll_content);
            // Width and height are both screen width / 3, so 720 px gives a 240 by 240 px cell,
            // applied only when the cell is first inflated.
            RelativeLayout.LayoutParams linearParams =  new RelativeLayout.LayoutParams(DensityUtil.getWidthScreen((Activity) mHostActivity)/3,DensityUtil.getWidthScreen((Activity) mHostActivity)/3);
            holder.llContent.setLayoutParams(linearParams);
            _oldView.setTag(holder);
        }
        else if (_oldView.getTag() != null)
        {
            holder = (ViewHolder) _oldView.getTag();
        }
        // Binding is skipped for a null entry, leaving any earlier content of a reused cell.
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
