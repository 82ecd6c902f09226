/*
 * Lists receiving addresses, each row with a checked or unchecked marker. Choices are tracked in
 * three public collections that callers read: row positions in sections, chosen beans in
 * dataBeans, and caller-supplied ids in sectionIds. A row draws as checked when its position is in
 * sections or its id is in sectionIds, and binding such a row records its position and bean.
 * Tapping an unchecked row clears all three collections and selects just that row; tapping a
 * checked row removes it. Every tap ends in setSection, which rebinds the rows so the markers
 * match the collections.
 */
package com.oblenia.sojournorient.home.deal.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.home.deal.entity.ReceivePeopleAddressEntity;

import java.util.ArrayList;
import java.util.List;

public class ReceivePeopleAddressListAdapter extends BaseAdapter {

    /**
     * Stays null if the Activity-only constructor is used and setData is never called. getCount
     * then returns 0, so getView is never asked for a row.
     */
    private List<ReceivePeopleAddressEntity.DataBean.AddressBean> mItems = null;
    private Context mHostActivity = null;
    private LayoutInflater inflater;
    /**
     * The bean most recently selected by a tap or found checked during binding. A deselect tap
     * sets it to null.
     */
    public ReceivePeopleAddressEntity.DataBean.AddressBean dataBean;

    //存储checkBox的选中状态
    public ArrayList<ReceivePeopleAddressEntity.DataBean.AddressBean> dataBeans = new ArrayList<>();
    public int section = -1;//记录条目选中的item
    public ArrayList<Integer> sections = new ArrayList<Integer>();
    /**
     * Ids that mark rows as checked when binding. They are matched against each item's getId with
     * equals, so a row can start checked without any tap.
     */
    public ArrayList<String> sectionIds = new ArrayList<String>();
    /**
     * Shared by all getView calls and overwritten on each bind, so it refers only to the row being
     * bound at that moment.
     */
    ViewHolder holder;

    public ReceivePeopleAddressListAdapter(Activity context) {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
    }

    public ReceivePeopleAddressListAdapter(Context context,
                                           List<ReceivePeopleAddressEntity.DataBean.AddressBean> _items) {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
        mItems = _items;
    }

    public int getSection() {
        return section;
    }

    /**
     * The click handlers pass the row position or -1. This call triggers the rebind that redraws
     * the markers from sections and sectionIds.
     */
    public void setSection(int section) {
        notifyDataSetChanged();
    }


    public void setData(List<ReceivePeopleAddressEntity.DataBean.AddressBean> _items) {
        mItems = _items;
        notifyDataSetChanged();
    }

    /**
     * Same lookup as getItem, but returns the typed bean so callers need no cast.
     */
    public ReceivePeopleAddressEntity.DataBean.AddressBean GetListEntity(int idx) {
        return mItems.get(idx);
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View _oldView, ViewGroup parent) {
        final int _idx = position;
        // The item is read before any view work, so mItems must be non-null whenever the count is
        // above zero.
        final ReceivePeopleAddressEntity.DataBean.AddressBean _item = mItems.get(_idx);
        View view = _oldView;
        if (view == null) {
            // Inflating against the parent without attaching keeps the layout parameters of the
            // row layout's root.
            view = inflater.inflate(R.layout.item_receive_people_address, parent, false);
            holder = new ViewHolder();
            holder.mTvName = (TextView) view.findViewById(R.id.tv_person_name);
            holder.mTvAddress = (TextView) view.findViewById(R.id.tv_person_address);
            holder.mTvMobile = (TextView) view.findViewById(R.id.tv_person_cellphone_number);
            holder.rlSelect = (RelativeLayout) view.findViewById(R.id.rl_select);
            holder.mTvCheced = (TextView) view.findViewById(R.id.tv_checked);
            holder.mTvUnCheck = (TextView) view.findViewById(R.id.tv_unchecked);
            //将viewholder存储在view中
            view.setTag(holder);
        } else {
            //取出保存的viewholder
            if (view.getTag() != null) {
                holder = (ViewHolder) view.getTag();
            }
        }
        //设置资源
        if (_item != null) {
            holder.mTvName.setText(_item.getName());
            holder.mTvAddress.setText(_item.getAddress());
            holder.mTvMobile.setText(_item.getTel());
            // For example, if sectionIds holds "7" and the row at position 2 has id "7", the row
            // draws checked. Position 2 is then added to sections and the bean to dataBeans, with
            // no tap needed.
            if (!sections.contains(position) && !sectionIds.contains(_item.getId())) {
                holder.mTvUnCheck.setVisibility(View.VISIBLE);
                holder.mTvCheced.setVisibility(View.GONE);
            } else {
                holder.mTvUnCheck.setVisibility(View.GONE);
                holder.mTvCheced.setVisibility(View.VISIBLE);
                if (!sections.contains(position)) {
                    sections.add(position);
                    dataBean = _item;
                    // The contains checks stop a row from being added twice when it scrolls back
                    // into view and rebinds.
                    if (!dataBeans.contains(dataBean)) {
                        dataBeans.add(dataBean);
                    }
                }
            }
            // the shared holder field points at the last bound row, so keep this row's own view
            final TextView rowUnCheck = holder.mTvUnCheck;
            holder.rlSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row's own unchecked marker decides which way the tap goes. If it is
                    // visible, the row becomes the only selection; otherwise the row is removed
                    // from every collection.
                    if (rowUnCheck.getVisibility() == View.VISIBLE) {
                        // Clearing before adding means that after this tap, sections and dataBeans
                        // each hold exactly this one row.
                        sections.clear();
                        dataBeans.clear();
                        sectionIds.clear();
                        sections.add(position);
                        setSection(position);
                        dataBean = _item;
                        dataBeans.add(dataBean);
                    } else {
                        if (sections.contains(position)) {
                            // Integer.valueOf makes this call remove(Object), which removes the
                            // value. The int overload would remove by index instead: with sections
                            // [5] and position 5, it would throw.
                            sections.remove(Integer.valueOf(position));
                        }
                        if (sectionIds.contains(_item.getId())) {
                            sectionIds.remove(_item.getId());
                        }
                        setSection(-1);
                        dataBean = null;
                        if (dataBeans.contains(_item)) {
                            dataBeans.remove(_item);
                        }
                    }
                }
            });
            // Does the same as selecting an unchecked row through the select area: clears every
            // collection, then records only this row.
            holder.mTvUnCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sections.clear();
                    dataBeans.clear();
                    sectionIds.clear();
                    sections.add(position);
                    setSection(position);
                    dataBean = _item;
                    dataBeans.add(dataBean);
                }
            });
            // Does the same as tapping a checked row's select area: removes this row's position,
            // id and bean, then rebinds.
            holder.mTvCheced.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sections.contains(position)) {
                        sections.remove(Integer.valueOf(position));
                    }
                    if (sectionIds.contains(_item.getId())) {
                        sectionIds.remove(_item.getId());
                    }
                    setSection(-1);
                    dataBean = null;
                    if (dataBeans.contains(_item)) {
                        dataBeans.remove(_item);
                    }
                }
            });
        }
        return view;
    }

    /**
     * Caches one row's views for the adapter's shared holder field and is stored in each row's
     * tag.
     */
    public class ViewHolder {
        public TextView mTvName;
        public TextView mTvAddress;
        public TextView mTvMobile;

        public TextView mTvCheced;
        public TextView mTvUnCheck;
        public RelativeLayout rlSelect;
    }

}
