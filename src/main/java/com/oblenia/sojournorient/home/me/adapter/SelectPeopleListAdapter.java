/*
 * Shows a list of people, each row with name, identity number and mobile, plus a checked or
 * unchecked marker the user can toggle to pick several people. Selection lives in public
 * collections shared with callers: row positions in sections, picked entities in dataBeans and
 * pre-chosen ids in sectionIds, with dataBean holding the last pick. getView draws a row as
 * checked when its position or id is held, and copies an id match into sections and dataBeans.
 * Each click handler updates these collections and calls setSection, which only redraws so that
 * getView shows the new state. setData rebuilds the positions from the entities still selected.
 */
package com.oblenia.sojournorient.home.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.home.me.entity.MyPeopleListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单里面
 */

public class SelectPeopleListAdapter extends BaseAdapter {
    /**
     * The last item checked, set to null whenever any item is unchecked.
     */
    public MyPeopleListEntity.DataBean dataBean;
    /**
     * Selected entities. contains, remove and retainAll match them by equals, so DataBean equality
     * decides what counts as the same person.
     */
    public ArrayList<MyPeopleListEntity.DataBean> dataBeans = new ArrayList<>();
    /**
     * Returned by getSection. No method here assigns it, so it stays -1 unless a caller writes the
     * public field.
     */
    public int section = -1;
    /**
     * Positions of checked rows in the current list only. setData rebuilds it whenever the list is
     * replaced.
     */
    public ArrayList<Integer> sections = new ArrayList<>();
    /**
     * Ids to show as checked, filled by callers for preselection. Unchecking a row removes its id
     * so the next redraw does not check it again.
     */
    public ArrayList<String> sectionIds = new ArrayList<>();
    ViewHolder holder;
    private List<MyPeopleListEntity.DataBean> mItems = null;
    private Context mHostActivity = null;
    private LayoutInflater inflater;


    public SelectPeopleListAdapter(Activity context) {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
    }

    public SelectPeopleListAdapter(Context context, List<MyPeopleListEntity.DataBean> _items) {
        mHostActivity = context;
        this.inflater = LayoutInflater.from(this.mHostActivity);
        this.mItems = _items;
    }

    public int getSection() {
        return section;
    }

    /**
     * The argument is ignored. The call only asks the list to redraw, so every visible row
     * re-reads the selection.
     */
    public void setSection(int section) {
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the list and redraws it. Selected items no longer in the list are dropped, and the
     * selected positions are taken again from where the selected items now stand.
     */
    public void setData(List<MyPeopleListEntity.DataBean> _items) {
        this.mItems = _items;
        dataBeans.retainAll(_items);
        sections.clear();
        // Example: dataBeans holds A and C and the new list is C, B, A. retainAll keeps both, and
        // sections becomes 0 and 2. _items must not be null, because retainAll and size would
        // throw.
        for (int i = 0; i < _items.size(); i++) {
            if (dataBeans.contains(_items.get(i))) {
                sections.add(i);
            }
        }
        this.notifyDataSetChanged();
    }

    public MyPeopleListEntity.DataBean GetListEntity(int idx) {
        return mItems.get(idx);
    }

    @Override
    public int getCount() {
        return (mItems == null) ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View _oldView, ViewGroup viewGroup) {
        final MyPeopleListEntity.DataBean _item = mItems.get(position);
        View view = _oldView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_select_customer, viewGroup, false);
            holder = new ViewHolder();
            holder.mTvName = (TextView) view.findViewById(R.id.tv_person_name);
            holder.mTvIcCard = (TextView) view.findViewById(R.id.tv_person_idcard_number);
            holder.mTvMobile = (TextView) view.findViewById(R.id.tv_person_cellphone_number);
            holder.rlSelect = (RelativeLayout) view.findViewById(R.id.rl_select);
            holder.mTvCheced = (TextView) view.findViewById(R.id.tv_checked);
            holder.mTvUnCheck = (TextView) view.findViewById(R.id.tv_unchecked);
            view.setTag(holder);
        } else {
            if (view.getTag() != null)
                holder = (ViewHolder) view.getTag();
        }

        if (_item != null) {
            // holder of this row, used by the click listener below
            final ViewHolder rowHolder = holder;
            holder.mTvName.setText(_item.getPeople_name());
            holder.mTvIcCard.setText(_item.getIdentity());
            holder.mTvMobile.setText(_item.getMobile());

            // An id match is folded into sections and dataBeans on first draw. With sectionIds
            // holding 7 and item 7 at position 2, position 2 and that item are both added, so the
            // pick survives a later setData.
            if (sections.contains(position) || sectionIds.contains(_item.getId())) {
                holder.mTvUnCheck.setVisibility(View.GONE);
                holder.mTvCheced.setVisibility(View.VISIBLE);
                if (!sections.contains(position)) {
                    sections.add(position);
                    dataBean = _item;
                    if (!dataBeans.contains(dataBean)) {
                        dataBeans.add(dataBean);
                    }
                }
            } else {
                holder.mTvUnCheck.setVisibility(View.VISIBLE);
                holder.mTvCheced.setVisibility(View.GONE);
            }
            // The row toggles according to the marker currently shown, which is what getView last
            // drew from the selection.
            holder.rlSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rowHolder.mTvUnCheck.getVisibility() == View.VISIBLE) {
                        // The position is recorded before setSection, so the redraw it triggers
                        // already shows the row as checked.
                        sections.add(position);
                        setSection(position);
                        dataBean = _item;
                        dataBeans.add(dataBean);
                    } else {
                        if (sections.contains(position)) {
                            // Boxing selects remove(Object), so the position value is removed
                            // rather than the element at that index.
                            sections.remove(Integer.valueOf(position));
                        }
                        if (sectionIds.contains(_item.getId())) {
                            sectionIds.remove(_item.getId());
                        }
                        // Redraws only after this row has been cleared from positions and ids.
                        setSection(-1);
                        dataBean = null;
                        if (dataBeans.contains(_item)) {
                            dataBeans.remove(_item);
                        }
                    }

                }
            });

            // Tapping the unchecked marker selects the row, just as the row click does when the
            // row is unchecked.
            holder.mTvUnCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sections.add(position);
                    setSection(position);
                    dataBean = _item;
                    dataBeans.add(dataBean);
                }
            });

            // Tapping the checked marker clears the row from positions, ids and entities, as the
            // row click does when the row is checked.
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
     * Views found once per inflated row and kept as the view tag for reuse.
     */
    public class ViewHolder {
        public TextView mTvName;
        public TextView mTvIcCard;
        public TextView mTvMobile;
        public RelativeLayout rlSelect;
        public TextView mTvCheced;
        public TextView mTvUnCheck;
    }
}
