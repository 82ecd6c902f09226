/*
 * Shows one room's details, lets the user change the stay dates and starts a booking. onCreate
 * reads the room id and the requested start and end days from the intent, then requests the room
 * details. The response fills the banner, texts, price and facilities grid, and replaces startDay
 * and endDay with the server's start and end times. Tapping any of the date views opens a calendar
 * popup, unless the screen was opened in pinfang mode; the range confirmed there overwrites
 * startDay and endDay again. The book button sends users who are not logged in to the login
 * screen. Otherwise it posts an order built from roomId, startDay and endDay, and opens the
 * confirmation screen on success.
 */
package com.oblenia.sojournorient.home.book;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.adapter.NetImageHolderViewForRoomDetail;
import com.oblenia.sojournorient.home.book.adapter.RoomFacilitiesAdapter;
import com.oblenia.sojournorient.home.book.entity.CreateOrderEntity;
import com.oblenia.sojournorient.home.book.entity.RoomDetailEntity;
import com.oblenia.sojournorient.home.login.LoginActivity;
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.DensityUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.oblenia.sojournorient.widget.banner.ConvenientBanner;
import com.oblenia.sojournorient.widget.banner.holder.CBViewHolderCreator;
import com.oblenia.sojournorient.widget.banner.listener.OnItemClickListener;
import com.oblenia.sojournorient.widget.calender.CalendarPickerView;
import com.oblenia.sojournorient.widget.common.GeneralDialog;
import com.oblenia.sojournorient.widget.common.XGridView;
import com.squareup.okhttp.Request;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RoomDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Compared with the response's is_sale value to decide whether the book button is shown.
     */
    private static String CAN_ORDER = "1"; //1:可以预定

    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.contentBanner)
    ConvenientBanner contentBanner;
    @Bind(R.id.special_name)
    TextView specialName;
    @Bind(R.id.tv_cost_per_night)
    TextView tvCostPerNight;
    @Bind(R.id.tv_coin)
    TextView tvCoin;
    @Bind(R.id.per_night)
    TextView perNight;
    @Bind(R.id.tv_room_des)
    TextView tvRoomDes;
    @Bind(R.id.tv_room_book)
    TextView tvRoomBook;
    @Bind(R.id.calender)
    TextView calender;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_date_sum)
    TextView tvDateSum;
    @Bind(R.id.rl_room_des)
    RelativeLayout rlRoomDes;
    @Bind(R.id.ll_room_detail)
    LinearLayout llRoomDetail;
    @Bind(R.id.gv_room_detail)
    XGridView gvRoomDetail;
    @Bind(R.id.tv_connect_room_manager)
    TextView tvConnectRoomManager;
    @Bind(R.id.rl_room_manager)
    RelativeLayout rlRoomManager;
    @Bind(R.id.book_preknow)
    TextView bookPreknow;

    /**
     * Set from the intent in onCreate and sent as room_id, both in the detail request and in the
     * order.
     */
    String roomId = "";

    String title = "";

    /**
     * Read from the intent. When true, the detail request sends many=1 and the date views no
     * longer open the calendar.
     */
    boolean isPinFang = false;

    /**
     * Replaced by the response's banner list. The banner click handler reads this field, so a tap
     * passes the current list to the photo viewer.
     */
    private ArrayList<String> networkImages = new ArrayList<>();

    /**
     * Days the calendar refuses to select. They are expanded from the response's no_date ranges
     * each time the popup is built.
     */
    ArrayList<Date> nodates = new ArrayList<>();

    /**
     * Null until the detail request returns. showPhoneDialog and showCalenderPop both check it
     * before reading from it.
     */
    RoomDetailEntity roomDetailEntity;

    /**
     * The stay dates sent with an order. They come first from the intent, then from the response's
     * start and end times, then from the calendar's confirmed choice, whichever arrived last.
     */
    private String startDay;
    private String endDay;

    GeneralDialog generalDialog;

    /**
     * 开始时间和结束时间
     */
    List<Date> dateList = new ArrayList<>();

    /**
     * A new popup is built on every call of showCalenderPop. The confirm and cancel handlers
     * dismiss the popup built last.
     */
    PopupWindow calenderPopupWindow;

    private TextView tvSelectDestationTitle;
    private TextView tvCancle;
    TextView tvTitle;
    TextView tvCommit;
    private CalendarPickerView calendar;

    //MM-dd时间格式化工具
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
    //yyyy-MM-dd时间格式化工具
    private SimpleDateFormat simpleDateFormatOnly = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Opens the screen without the pinfang extra, so onCreate falls back to false.
     */
    public static void jumpToRoomDetailActivity(Context context, String roomId, String startDay, String endDay) {
        Intent intent = new Intent(context, RoomDetailActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("start_day", startDay);
        intent.putExtra("end_day", endDay);
        context.startActivity(intent);
    }

    public static void jumpToRoomDetailActivity(Context context, String roomId, boolean pinfang, String startDay, String endDay) {
        Intent intent = new Intent(context, RoomDetailActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("pinfang", pinfang);
        intent.putExtra("start_day", startDay);
        intent.putExtra("end_day", endDay);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_detail);
        ButterKnife.bind(this);

        isPinFang = getIntent().getBooleanExtra("pinfang", false);
        BtnCancel.setOnClickListener(this);
        tvRoomBook.setOnClickListener(this);
        rlRoomManager.setOnClickListener(this);
        calender.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        tvDateSum.setOnClickListener(this);
        roomId = getIntent().getStringExtra("roomId");
        startDay = getIntent().getStringExtra("start_day");
        endDay = getIntent().getStringExtra("end_day");
        // These are the requested dates only. initOtherView may replace them with the server's
        // times once the response arrives.
        getDetailData(roomId, startDay, endDay);
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        contentBanner.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        contentBanner.stopTurning();
    }

    /**
     * The query carries the dates, room_id and many. many is "1" when isPinFang is set and "0"
     * otherwise.
     */
    private void getDetailData(String roomId, String startDay, String endDay) {
        HashMap<String, String> map = new HashMap<>();
        map.put("start_day", startDay);
        map.put("end_day", endDay);
        map.put("room_id", roomId);
        map.put("many", isPinFang ? "1" : "0");
        // Errors are ignored. On failure, roomDetailEntity stays null, so the phone dialog does
        // nothing and the calendar blocks no days.
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.HOUSE_DETAILS, map), new OkHttpClientManager.ResultCallback<RoomDetailEntity>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(RoomDetailEntity response) {
                // Both init methods read getData() without checking it, so this guard keeps a null
                // body from reaching them.
                if (response != null && response.getData() != null) {
                    initBannerView(response);
                    initOtherView(response);
                }
            }
        });
    }

    private void initOtherView(RoomDetailEntity response) {
        // Storing the response enables showPhoneDialog and the calendar's blocked days.
        roomDetailEntity = response;
        startDay = response.getData().getStart_time();
        endDay = response.getData().getEnd_time();
        Title.setText(response.getData().getTitle());
        specialName.setText(response.getData().getName());
        tvRoomDes.setText(response.getData().getInfo());
        // The label shows the server's full start and end strings joined by a dash. A calendar
        // confirm later rewrites it in MM-dd form.
        tvDate.setText(response.getData().getStart_time() + "-" + response.getData().getEnd_time());
        // The server's day count goes between 共 and 晚. For example, a day value of 3 gives 共3晚.
        tvDateSum.setText("共" + response.getData().getDay() + "晚");
        tvCostPerNight.setText(response.getData().getPrice());
        perNight.setText("/" + response.getData().getUnit());
        // Only the exact string "1" shows the book button; any other value hides it.
        if (response.getData().getIs_sale().equals(CAN_ORDER)) {
            tvRoomBook.setVisibility(View.VISIBLE);
        } else {
            tvRoomBook.setVisibility(View.GONE);
        }
        // When the facilities list is null or empty, no adapter is set and the grid keeps whatever
        // it had.
        if (response.getData().getFacilities() != null && response.getData().getFacilities().size() > 0) {
            RoomFacilitiesAdapter roomFacilitiesAdapter = new RoomFacilitiesAdapter(this, response.getData().getFacilities());
            gvRoomDetail.setAdapter(roomFacilitiesAdapter);
        }
    }

    /**
     * Without a banner list, the banner is left unconfigured and networkImages keeps its previous
     * list.
     */
    private void initBannerView(RoomDetailEntity response) {
        //网络图片
        if (response.getData().getBanner() != null) {
            networkImages = response.getData().getBanner();
            contentBanner.setPages(
                    new CBViewHolderCreator<NetImageHolderViewForRoomDetail>() {
                        @Override
                        public NetImageHolderViewForRoomDetail createHolder() {
                            return new NetImageHolderViewForRoomDetail();
                        }
                    }, networkImages)
                    //设置底部指示器和普通指示器
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                            //设置指示器的位置（左、中、右）
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The tapped position selects the starting photo. The last argument is
                            // passed as 0.
                            LookPhotoDetailActivity.jumpToLookPhotoDetailActivity(RoomDetailActivity.this, networkImages, position, 0);
                        }
                    });
        }

    }

    /**
     * Does nothing until roomDetailEntity is loaded. The dialog is built once, so the number shown is
     * the one present on first tap.
     */
    private void showPhoneDialog() {
        if (roomDetailEntity == null) {
            return;
        }
        if (generalDialog == null) {
            generalDialog = new GeneralDialog(this).builder().setMsg(roomDetailEntity.getData().getSteward_tel()).setTitle("确定要拨打以下电话？").
                    setCancelableOnTouchOutside(false).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //用intent启动拨打电话
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + roomDetailEntity.getData().getSteward_tel()));
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }
                    );
        }
        generalDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // All three date views share one handler. In pinfang mode they do nothing; otherwise
            // the popup is shown centred, with rlRoomDes as the anchor window.
            case R.id.tv_date:
            case R.id.calender:
            case R.id.tv_date_sum:
                if (!isPinFang) {
                    showCalenderPop(rlRoomDes);
                }
                break;
            case R.id.rl_room_manager:
                showPhoneDialog();
                break;
            case R.id.BtnCancel:
                finish();
                break;
            case R.id.tv_room_book:
                // Users who are not logged in only reach the login screen. Nothing here places the
                // order after they return, so they must tap book again.
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    doCreateOrder();
                }
                break;
        }
    }

    /**
     * 开始预定
     */
    private void doCreateOrder() {
        // The form holds a single order entry under index 1. The dates are whatever startDay and
        // endDay hold when the button is tapped.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", UserInfo.getUserId());
        map.put("Order[1][room_id]", roomId);
        map.put("Order[1][start_day]", startDay);
        map.put("Order[1][end_day]", endDay);
        OkHttpClientManager.postAsyn(SysNetCfg.CREATE_ORDER, new OkHttpClientManager.ResultCallback<CreateOrderEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.shortShow("创建订单失败");
            }

            @Override
            public void onResponse(CreateOrderEntity response) {
                // Code 0 opens the confirmation screen with the new order id and finishes this
                // screen. Any other code shows the server's message and stays here.
                if (response.code == 0) {
                    OrderConfirmActivity.jumpToOrderConfirmActivity(RoomDetailActivity.this,response.getData().getOrder_id());
                    finish();
                } else {
                    ToastUtil.shortShow(response.msg);
                }
            }
        }, map);
    }

    private void showCalenderPop(View viewAnchor) {

        // The popup's header views share the ids Title and BtnCommit with this screen, but they
        // are looked up inside the inflated view, so they refer to the popup's own copies.
        final View view = LayoutInflater.from(this).inflate(R.layout.pop_select_date, null);

        tvTitle = (TextView) view.findViewById(R.id.Title);
        tvCommit = (TextView) view.findViewById(R.id.BtnCommit);
        tvCommit.setVisibility(View.VISIBLE);
        tvCommit.setText(getString(R.string.confirm));
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dateList is filled by onDateSelected. Before any date is picked it is still the
                // empty list from the field initialiser, which gives the toast.
                if (dateList.size() == 0) {
                    ToastUtil.shortShow("请选择入住时间和退房时间");
                } else if (dateList.size() == 1) {
                    calenderPopupWindow.dismiss();
                    startDay = simpleDateFormatOnly.format(dateList.get(0));
                    endDay = simpleDateFormatOnly.format(dateList.get(0));
                    tvDate.setText(simpleDateFormat.format(dateList.get(0)));
                    tvDateSum.setText("共" + dateList.size() + "晚");
                } else if (dateList.size() > 1) {
                    calenderPopupWindow.dismiss();
                    startDay = simpleDateFormatOnly.format(dateList.get(0));
                    endDay = simpleDateFormatOnly.format(dateList.get(dateList.size() - 1));
                    tvDate.setText(simpleDateFormat.format(dateList.get(0)) + "-" + simpleDateFormat.format(dateList.get(dateList.size() - 1)));
                    tvDateSum.setText("共" + dateList.size() + "晚");
                }
            }
        });
        tvTitle.setText(getString(R.string.select_lvju_time));
        // The popup is 40 narrower and 200 shorter than the screen, in the units DensityUtil
        // returns.
        calenderPopupWindow = new PopupWindow(view, DensityUtil.getWidthScreen(this) - 40, (DensityUtil.getHeightScreen(this) - 200));
        if (roomDetailEntity != null && roomDetailEntity.getData() != null && roomDetailEntity.getData().getNo_date() != null && roomDetailEntity.getData().getNo_date().size() > 0) {
            try {
                for (int i = 0; i < roomDetailEntity.getData().getNo_date().size(); i++) {
                    RoomDetailEntity.DataBean.NoDateBean noDateBean = roomDetailEntity.getData().getNo_date().get(i);
                    // Each no_date range is parsed as yyyy-MM-dd, expanded to every day from its
                    // start to its end, and appended to nodates.
                    nodates.addAll(getDatesBetweenTwoDate(simpleDateFormatOnly.parse(noDateBean.getStart_date()), simpleDateFormatOnly.parse(noDateBean.getEnd_date())));
                }
            } catch (ParseException e) {
                System.out.println(e.getMessage());
            }
        }

        // Selection runs from the current moment to the same moment one year ahead.
        final Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);

        calendar = (CalendarPickerView) view.findViewById(R.id.calendar_view);
        calendar.init(new Date(), nextYear.getTime())
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .withCannotSelectDates(nodates);
        calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                // dateList takes the picker's selection whenever at least one date is selected, so
                // the confirm handler sees the latest range.
                if (calendar.getSelectedDates().size() >= 1) {
                    dateList = calendar.getSelectedDates();
                }
            }

            @Override
            public void onDateUnselected(Date date) {

            }
        });
        tvCancle = (TextView) view.findViewById(R.id.BtnCancel);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calenderPopupWindow.dismiss();
            }
        });
        // The popup is made focusable so it takes key and touch input. With outside touch on and a
        // background set, a tap outside the popup dismisses it.
        calenderPopupWindow.setContentView(view);
        calenderPopupWindow.setFocusable(true);
        calenderPopupWindow.setOutsideTouchable(true);
        calenderPopupWindow.update();
        // A fully transparent background, so only the inflated layout's own drawing shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        calenderPopupWindow.setBackgroundDrawable(dw);
        calenderPopupWindow.setAnimationStyle(R.style.AnimationPreview);
        calenderPopupWindow.showAtLocation(viewAnchor, Gravity.CENTER, 0, 0);
    }

    /**
     * 获取两个日期之间的所有日期
     *
     * @param beginDate 开始日期
     * @param endDate   结束日期
     */
    public static List<Date> getDatesBetweenTwoDate(Date beginDate, Date endDate) {
        // The begin date is always first and the end date always last, with every whole day
        // between them in order. For example, a begin on day 10 and an end on day 13, at the same
        // time of day, give days 10, 11, 12 and 13.
        List<Date> lDate = new ArrayList<Date>();
        lDate.add(beginDate);// 把开始时间加入集合
        Calendar cal = Calendar.getInstance();
        // 使用给定的 Date 设置此 Calendar 的时间
        cal.setTime(beginDate);
        boolean bContinue = true;
        while (bContinue) {
            // 根据日历的规则，为给定的日历字段添加或减去指定的时间量
            cal.add(Calendar.DAY_OF_MONTH, 1);
            // 测试此日期是否在指定日期之后
            if (endDate.after(cal.getTime())) {
                // Only steps strictly before endDate are added here. In the example above, the
                // step to day 13 is not before the end, so the loop breaks and day 13 is added
                // once, after the loop.
                lDate.add(cal.getTime());
            } else {
                break;
            }
        }
        lDate.add(endDate);// 把结束时间加入集合
        return lDate;
    }
}
