/*
 * Lists destination areas, each row showing the area name above a grid of that area's houses
 * supplied by a nested GridViewAdapter. Every row builds its own grid adapter once, when inflated,
 * and hands it the callback held here; later binds just refill that adapter with the current
 * area's list. setData swaps the list and notifies the view, so the page redraws at once.
 */
package com.oblenia.sojournorient.home.book.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.home.book.callback.IGetNameCallback;
import com.oblenia.sojournorient.home.book.entity.AreaHouseEntity;
import com.oblenia.sojournorient.widget.common.XGridView;

import java.util.ArrayList;
import java.util.List;

public class SelectDestationAdapter extends BaseAdapter {

    public static int REQUEST_CODE = 888;
    /** 数据列表 */
    private List<AreaHouseEntity.DataBean> mItems = null;
    private Activity mHostActivity = null;
    private LayoutInflater inflater;
    ViewHolder holder;
   /**
    * Read only when a row is inflated, so set it before the list first draws; rows created earlier
    * keep the callback they were given.
    */
   private IGetNameCallback callback;


    public IGetNameCallback getCallback() {
        return callback;
    }

    public void setCallback(IGetNameCallback callback) {
        this.callback = callback;
    }

    public SelectDestationAdapter(Activity context, List<AreaHouseEntity.DataBean> _items) {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
        mItems = _items;
    }

    /**
     * @method description:设置列表数据并刷新
     **/
    public void setData(ArrayList<AreaHouseEntity.DataBean> _items) {
        mItems = _items;
        // Both notices follow the swap, so the list view rebuilds its rows from the new list.
        notifyDataSetInvalidated();
        notifyDataSetChanged();
    }

    /**
     * @method description:获取指定位置的列表数据实体
     **/
    public AreaHouseEntity.DataBean GetReceivedListEntity(int idx) {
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

        // Throws if the list is null even though getCount returns 0 then, so it relies on the list
        // view asking only for positions below getCount.
        AreaHouseEntity.DataBean _item = mItems.get(_idx);

        View view = _oldView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_choose_destation_head, parent, false);
            holder = new ViewHolder();
            holder.headView = (TextView) view.findViewById(R.id.tv_head_name);
            holder.gvCommunity = (XGridView) view.findViewById(R.id.gv_community);
            // One grid adapter per inflated row; it is reused along with the row, not rebuilt for
            // each area.
            holder.adapter = new GridViewAdapter(mHostActivity);
            holder.adapter.setCallback(callback);
            holder.gvCommunity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                }
            });
            holder.gvCommunity.setAdapter(holder.adapter);
            view.setTag(holder);
        } else {
            if (view.getTag() != null) {
                holder = (ViewHolder) view.getTag();
            }
        }
        if (_item != null) {
                holder.headView.setText(_item.getArea_name());
                // Refills the row's grid with this area's houses and redraws it, since a recycled
                // row may still show another area's grid.
                holder.adapter.setData(_item.getList());
                holder.adapter.notifyDataSetChanged();
       }
        return view;
    }

    public class ViewHolder {
        public TextView headView;
        public GridViewAdapter adapter;
        public XGridView gvCommunity;
    }
}
