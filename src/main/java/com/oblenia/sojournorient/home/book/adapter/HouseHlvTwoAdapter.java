/*
 * Feeds a list where each row groups two or three search-result rooms. It picks one of two row
 * layouts by the group's size and fills one detail block per room. getItemViewType and
 * getViewTypeCount tell the list which layout a recycled row belongs to, so getView can reuse the
 * holder stored in that view's tag. Tapping a room block opens that room's detail screen. Tapping
 * the arrow posts all of the row's rooms as one order through doCreateOrder and, on a zero result
 * code, opens order confirmation with the returned order id.
 */
package com.oblenia.sojournorient.home.book.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.OrderConfirmActivity;
import com.oblenia.sojournorient.home.book.RoomDetailActivity;
import com.oblenia.sojournorient.home.book.entity.CreateOrderEntity;
import com.oblenia.sojournorient.home.book.entity.RoomSearchResultEntity;
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HouseHlvTwoAdapter extends BaseAdapter {
    /**
     * One outer entry per list row; each inner list holds the rooms shown together in that row. It
     * stays null until set, in which case getCount reports zero rows.
     */
    private List<List<RoomSearchResultEntity.DataBean.RoomListBean>> mItems = null;
    /**
     * Used both to build the inflater and as the starting context for the detail and
     * order-confirmation screens.
     */
    private Context mHostActivity = null;
    private LayoutInflater inflater;

    /**
     * View type ids must lie between 0 and getViewTypeCount() - 1, which is why the two layouts
     * use 0 and 1.
     */
    private final int TWO = 0;
    private final int THREE = 1;

    /**
     * Leaves mItems null, so the list shows no rows until setData is called.
     */
    public HouseHlvTwoAdapter(Activity context) {

        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * show up after a refresh.
     */
    public HouseHlvTwoAdapter(Context context, List<List<RoomSearchResultEntity.DataBean.RoomListBean>> _items) {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
        this.mItems = _items;
    }

    @Override
    public int getItemViewType(int position) {
        // A group of size 2 maps to TWO and size 3 maps to THREE. Every other size, such as 1 or
        // 4, falls back to TWO and is then hidden in getView because the two-room size check
        // fails.
        return mItems.get(position).size() == 2 ? TWO : mItems.get(position).size() == 3 ? THREE : TWO;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two layouts, so the list keeps separate recycle pools and only hands getView
        // a convertView of the same type.
        return 2;
    }


    /**
     * Replaces the reference without notifying observers, so the host must call
     * notifyDataSetChanged afterwards for the list to redraw.
     */
    public void setData(List<List<RoomSearchResultEntity.DataBean.RoomListBean>> _items) {
        mItems = _items;
    }

    /**
     * Returns the room group shown in one row; an index outside the outer list throws.
     */
    public List<RoomSearchResultEntity.DataBean.RoomListBean> GetListEntity(int idx) {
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
        // The position doubles as the id, so an id refers to a row's place, not to a particular
        // room group.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolderTwo holderTwo = null;
        ViewHolderThree holderThree = null;
        // The type is computed first because it decides both which layout to inflate and which
        // holder class the tag is cast to.
        int type = getItemViewType(position);
        // A fresh row inflates its layout, looks up every child once and stores those lookups as
        // the view's tag for later reuse.
        if (view == null) {
            switch (type) {
                case TWO:
                    holderTwo = new ViewHolderTwo();
                    view = inflater.inflate(R.layout.item_lv_result_two, null);
                    holderTwo.llRoomDetailOne = (LinearLayout) view.findViewById(R.id.ll_room_detail_one);
                    holderTwo.rlResultTwo = (RelativeLayout) view.findViewById(R.id.rl_result_two);
                    holderTwo.rlResultTwo.setVisibility(View.VISIBLE);
                    holderTwo.mTvRoomDayOne = (TextView) view.findViewById(R.id.tv_one_time);
                    holderTwo.mTvRoomSizeOne = (TextView) view.findViewById(R.id.tv_room_size);
                    holderTwo.mTvRoomUnitOne = (TextView) view.findViewById(R.id.tv_room_unit);
                    holderTwo.mTvRoomFloorOne = (TextView) view.findViewById(R.id.tv_room_floor);
                    holderTwo.mTvRoomNumOne = (TextView) view.findViewById(R.id.tv_room_num);
                    holderTwo.mTvRoomPriceOne = (TextView) view.findViewById(R.id.tv_room_price);
                    holderTwo.rlArrowJump = (RelativeLayout) view.findViewById(R.id.rl_arrow_jump);
                    holderTwo.llRoomDetailTwo = (LinearLayout) view.findViewById(R.id.ll_room_detail_two);
                    holderTwo.mTvRoomDayTwo = (TextView) view.findViewById(R.id.tv_two_time);
                    holderTwo.mTvRoomSizeTwo = (TextView) view.findViewById(R.id.tv_room_size_two);
                    holderTwo.mTvRoomUnitTwo = (TextView) view.findViewById(R.id.tv_room_unit_two);
                    holderTwo.mTvRoomFloorTwo = (TextView) view.findViewById(R.id.tv_room_floor_two);
                    holderTwo.mTvRoomNumTwo = (TextView) view.findViewById(R.id.tv_room_num_two);
                    holderTwo.mTvRoomPriceTwo = (TextView) view.findViewById(R.id.tv_room_price_two);
                    view.setTag(holderTwo);
                    break;
                case THREE:
                    holderThree = new ViewHolderThree();
                    view = inflater.inflate(R.layout.item_lv_result_three, null);
                    holderThree.llRoomDetailOne = (LinearLayout) view.findViewById(R.id.ll_room_detail_one);
                    holderThree.rlArrowJump = (RelativeLayout)view.findViewById(R.id.rl_arrow_jump);
                    holderThree.rlResultThree = (RelativeLayout) view.findViewById(R.id.rl_result_three);
                    holderThree.rlResultThree.setVisibility(View.VISIBLE);
                    holderThree.mTvRoomDayOne = (TextView) view.findViewById(R.id.tv_one_time);
                    holderThree.mTvRoomSizeOne = (TextView) view.findViewById(R.id.tv_room_size);
                    holderThree.mTvRoomUnitOne = (TextView) view.findViewById(R.id.tv_room_unit);
                    holderThree.mTvRoomFloorOne = (TextView) view.findViewById(R.id.tv_room_floor);
                    holderThree.mTvRoomNumOne = (TextView) view.findViewById(R.id.tv_room_num);
                    holderThree.mTvRoomPriceOne = (TextView) view.findViewById(R.id.tv_room_price);
                    holderThree.llRoomDetailTwo = (LinearLayout) view.findViewById(R.id.ll_room_detail_two);
                    holderThree.mTvRoomDayTwo = (TextView) view.findViewById(R.id.tv_two_time);
                    holderThree.mTvRoomSizeTwo = (TextView) view.findViewById(R.id.tv_room_size_two);
                    holderThree.mTvRoomUnitTwo = (TextView) view.findViewById(R.id.tv_room_unit_two);
                    holderThree.mTvRoomFloorTwo = (TextView) view.findViewById(R.id.tv_room_floor_two);
                    holderThree.mTvRoomNumTwo = (TextView) view.findViewById(R.id.tv_room_num_two);
                    holderThree.mTvRoomPriceTwo = (TextView) view.findViewById(R.id.tv_room_price_two);
                    holderThree.llRoomDetailThree = (LinearLayout) view.findViewById(R.id.ll_room_detail_three);
                    holderThree.mTvRoomDayThree = (TextView) view.findViewById(R.id.tv_three_time);
                    holderThree.mTvRoomSizeThree = (TextView) view.findViewById(R.id.tv_room_size_three);
                    holderThree.mTvRoomUnitThree = (TextView) view.findViewById(R.id.tv_room_unit_three);
                    holderThree.mTvRoomFloorThree = (TextView) view.findViewById(R.id.tv_room_floor_three);
                    holderThree.mTvRoomNumThree = (TextView) view.findViewById(R.id.tv_room_num_three);
                    holderThree.mTvRoomPriceThree = (TextView) view.findViewById(R.id.tv_room_price_three);
                    view.setTag(holderThree);
                    break;
            }
        } else {
            Log.d("baseAdapter", "Adapter_:" + (view == null));
            // The cast matches because the list only recycles a view of the same type into this
            // position.
            switch (type) {
                case TWO:
                    holderTwo = (ViewHolderTwo) view.getTag();
                    break;
                case THREE:
                    holderThree = (ViewHolderThree) view.getTag();
                    break;
            }
        }

        switch (type) {
            case TWO:
                // The group is re-read on every bind and all listeners below are replaced each
                // time, so a recycled row acts on its current rooms rather than the ones it showed
                // before.
                final List<RoomSearchResultEntity.DataBean.RoomListBean> beanTwo = mItems.get(position);
                // A type-TWO row whose group does not hold exactly two rooms, for example a single
                // room, hides the whole result container instead of showing stale data.
                if (beanTwo != null && beanTwo.size() == 2){
                    holderTwo.rlResultTwo.setVisibility(View.VISIBLE);
                    // Room ids and their stay dates go into three parallel lists in row order, so
                    // index i of each list describes the same room; doCreateOrder relies on that
                    // alignment.
                    final ArrayList<String> roomIds = new ArrayList<>();
                    final ArrayList<String> startDays = new ArrayList<>();
                    final ArrayList<String> endDays = new ArrayList<>();
                    for (int i = 0;i < beanTwo.size();i++){
                        roomIds.add(beanTwo.get(i).getRoom_id());
                        startDays.add(beanTwo.get(i).getStart_day());
                        endDays.add(beanTwo.get(i).getEnd_day());
                    }
                    // Index 0 fills the first block and index 1 the second, matching the "one" and
                    // "two" view ids of the layout.
                    holderTwo.mTvRoomDayOne.setText(beanTwo.get(0).getDay());
                    holderTwo.mTvRoomPriceOne.setText(beanTwo.get(0).getPrice());
                    holderTwo.mTvRoomFloorOne.setText(beanTwo.get(0).getHouse_floor());
                    holderTwo.mTvRoomNumOne.setText(beanTwo.get(0).getRoom_num());
                    holderTwo.mTvRoomSizeOne.setText(beanTwo.get(0).getHouse_type());
                    holderTwo.mTvRoomUnitOne.setText(beanTwo.get(0).getHouse_unit());


                    holderTwo.mTvRoomDayTwo.setText(beanTwo.get(1).getDay());
                    holderTwo.mTvRoomPriceTwo.setText(beanTwo.get(1).getPrice());
                    holderTwo.mTvRoomFloorTwo.setText(beanTwo.get(1).getHouse_floor());
                    holderTwo.mTvRoomNumTwo.setText(beanTwo.get(1).getRoom_num());
                    holderTwo.mTvRoomSizeTwo.setText(beanTwo.get(1).getHouse_type());
                    holderTwo.mTvRoomUnitTwo.setText(beanTwo.get(1).getHouse_unit());


                    // An empty listener still marks the container clickable, so taps that miss the
                    // inner blocks are consumed here rather than reaching the list's own row
                    // click.
                    holderTwo.rlResultTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    // Each block opens the detail screen for its own room, passing that room's
                    // start and end day.
                    holderTwo.llRoomDetailOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RoomDetailActivity.jumpToRoomDetailActivity(
                                    mHostActivity,
                                    beanTwo.get(0).getRoom_id(),
                                    true,
                                    beanTwo.get(0).getStart_day(),
                                    beanTwo.get(0).getEnd_day()
                            );
                        }
                    });
                    holderTwo.llRoomDetailTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RoomDetailActivity.jumpToRoomDetailActivity(
                                    mHostActivity,
                                    beanTwo.get(1).getRoom_id(),
                                    true,
                                    beanTwo.get(1).getStart_day(),
                                    beanTwo.get(1).getEnd_day()
                            );
                        }
                    });
                    // The arrow books every room in the group at once, using the three parallel
                    // lists captured during this bind.
                    holderTwo.rlArrowJump.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doCreateOrder(roomIds,startDays,endDays);
                        }
                    });
                }else {
                    holderTwo.rlResultTwo.setVisibility(View.GONE);
                }
                break;
            case THREE:
                // Mirrors the two-room branch, with a third block fed from index 2.
                final List<RoomSearchResultEntity.DataBean.RoomListBean> beanThree = mItems.get(position);
                if (beanThree != null && beanThree.size() == 3){
                    holderThree.rlResultThree.setVisibility(View.VISIBLE);
                    final ArrayList<String> roomIds = new ArrayList<>();
                    final ArrayList<String> startDays = new ArrayList<>();
                    final ArrayList<String> endDays = new ArrayList<>();
                    for (int i = 0;i < beanThree.size();i++){
                        roomIds.add(beanThree.get(i).getRoom_id());
                        startDays.add(beanThree.get(i).getStart_day());
                        endDays.add(beanThree.get(i).getEnd_day());
                    }
                    holderThree.mTvRoomDayOne.setText(beanThree.get(0).getDay());
                    holderThree.mTvRoomPriceOne.setText(beanThree.get(0).getPrice());
                    holderThree.mTvRoomFloorOne.setText(beanThree.get(0).getHouse_floor());
                    holderThree.mTvRoomNumOne.setText(beanThree.get(0).getRoom_num());
                    holderThree.mTvRoomSizeOne.setText(beanThree.get(0).getHouse_type());
                    holderThree.mTvRoomUnitOne.setText(beanThree.get(0).getHouse_unit());


                    holderThree.mTvRoomDayTwo.setText(beanThree.get(1).getDay());
                    holderThree.mTvRoomPriceTwo.setText(beanThree.get(1).getPrice());
                    holderThree.mTvRoomFloorTwo.setText(beanThree.get(1).getHouse_floor());
                    holderThree.mTvRoomNumTwo.setText(beanThree.get(1).getRoom_num());
                    holderThree.mTvRoomSizeTwo.setText(beanThree.get(1).getHouse_type());
                    holderThree.mTvRoomUnitTwo.setText(beanThree.get(1).getHouse_unit());


                    holderThree.mTvRoomDayThree.setText(beanThree.get(2).getDay());
                    holderThree.mTvRoomPriceThree.setText(beanThree.get(2).getPrice());
                    holderThree.mTvRoomFloorThree.setText(beanThree.get(2).getHouse_floor());
                    holderThree.mTvRoomNumThree.setText(beanThree.get(2).getRoom_num());
                    holderThree.mTvRoomSizeThree.setText(beanThree.get(2).getHouse_type());
                    holderThree.mTvRoomUnitThree.setText(beanThree.get(2).getHouse_unit());

                    // As in the two-room layout, the empty listener keeps taps on the container
                    // from falling through to the row.
                    holderThree.rlResultThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    holderThree.llRoomDetailOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RoomDetailActivity.jumpToRoomDetailActivity(
                                    mHostActivity,
                                    beanThree.get(0).getRoom_id(),
                                    true,
                                    beanThree.get(0).getStart_day(),
                                    beanThree.get(0).getEnd_day()
                            );
                        }
                    });
                    holderThree.llRoomDetailTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RoomDetailActivity.jumpToRoomDetailActivity(
                                    mHostActivity,
                                    beanThree.get(1).getRoom_id(),
                                    true,
                                    beanThree.get(1).getStart_day(),
                                    beanThree.get(1).getEnd_day()
                            );
                        }
                    });
                    // The third block opens the detail screen for the room at index 2.
                    holderThree.llRoomDetailThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RoomDetailActivity.jumpToRoomDetailActivity(
                                    mHostActivity,
                                    beanThree.get(2).getRoom_id(),
                                    true,
                                    beanThree.get(2).getStart_day(),
                                    beanThree.get(2).getEnd_day()
                            );
                        }
                    });

                    // Books all three rooms of the row in one request.
                    holderThree.rlArrowJump.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doCreateOrder(roomIds,startDays,endDays);
                        }
                    });
                }else {
                    holderThree.rlResultThree.setVisibility(View.GONE);
                }
                break;
        }
        return view;
    }

    /**
     * Builds a form map with the user id and one numbered group of keys per room, then posts it
     * asynchronously to the order-creation endpoint. Numbering starts at 1. For example, two rooms
     * give user_id, then Order[1][room_id], Order[1][start_day] and Order[1][end_day], then the
     * same three keys for Order[2], making seven entries in all.
     */
    private void doCreateOrder(ArrayList<String> roomIds, ArrayList<String> startDays, ArrayList<String> endDays) {
        HashMap<String,String> map = new HashMap<>();
        map.put("user_id", UserInfo.getUserId());
        // The loop bound comes from roomIds only, so startDays and endDays must be at least as
        // long or get throws.
        for (int i = 0;i < roomIds.size();i++){
            map.put("Order[" + (i+1) + "][room_id]",roomIds.get(i));
            map.put("Order[" + (i+1) + "][start_day]",startDays.get(i));
            map.put("Order[" + (i+1) + "][end_day]",endDays.get(i));
        }
        OkHttpClientManager.postAsyn(SysNetCfg.CREATE_ORDER,
                new OkHttpClientManager.ResultCallback<CreateOrderEntity>(){

                    @Override
                    public void onError(Request request, Exception e) {
                        // A failed request only shows a short toast; nothing is retried and no
                        // screen opens.
                        ToastUtil.shortShow("创建订单失败");
                    }

                    @Override
                    public void onResponse(CreateOrderEntity response) {
                        // A code of 0 counts as success and opens order confirmation with the new
                        // order id; any other code shows the server's message instead.
                        if (response.code == 0){
                            OrderConfirmActivity.jumpToOrderConfirmActivity(mHostActivity,response.getData().getOrder_id());
                        }else{
                            ToastUtil.shortShow(response.msg);
                        }
                    }
                }, map
        );
    }

    /**
     * Caches the child views of the two-room layout so a recycled row skips the findViewById
     * calls; the fields are filled once, when the layout is inflated.
     */
    public class ViewHolderTwo {
        public TextView mTvRoomIdOne;
        public TextView mTvRoomIdTwo;
        public TextView mTvRoomDayOne;
        public TextView mTvRoomSizeOne;
        public TextView mTvRoomUnitOne;
        public TextView mTvRoomFloorOne;
        public TextView mTvRoomNumOne;
        public TextView mTvRoomPriceOne;
        public TextView mTvRoomDayTwo;
        public TextView mTvRoomSizeTwo;
        public TextView mTvRoomUnitTwo;
        public TextView mTvRoomFloorTwo;
        public TextView mTvRoomNumTwo;
        public TextView mTvRoomPriceTwo;
        public LinearLayout llRoomDetailOne;
        public LinearLayout llRoomDetailTwo;
        public RelativeLayout rlArrowJump;
        public RelativeLayout rlResultTwo;
    }

    /**
     * Caches the child views of the three-room layout, which adds a third block of text views and
     * its detail container.
     */
    public class ViewHolderThree {
        public TextView mTvRoomDayOne;
        public TextView mTvRoomSizeOne;
        public TextView mTvRoomUnitOne;
        public TextView mTvRoomFloorOne;
        public TextView mTvRoomNumOne;
        public TextView mTvRoomPriceOne;
        public TextView mTvRoomDayTwo;
        public TextView mTvRoomSizeTwo;
        public TextView mTvRoomUnitTwo;
        public TextView mTvRoomFloorTwo;
        public TextView mTvRoomNumTwo;
        public TextView mTvRoomPriceTwo;
        public TextView mTvRoomDayThree;
        public TextView mTvRoomSizeThree;
        public TextView mTvRoomUnitThree;
        public TextView mTvRoomFloorThree;
        public TextView mTvRoomNumThree;
        public TextView mTvRoomPriceThree;
        public LinearLayout llRoomDetailOne;
        public LinearLayout llRoomDetailTwo;
        public LinearLayout llRoomDetailThree;
        public RelativeLayout rlArrowJump;
        public RelativeLayout rlResultThree;
    }
}
