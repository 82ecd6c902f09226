/*
 * Shows a "booking done" prompt after a successful payment. onCreate binds the views, sets the
 * title, and wires two click actions: the cancel button closes the screen, and the booking-info
 * view opens the booked-room list.
 */
package com.oblenia.sojournorient.home.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.home.me.OrderRoomListActivity;

/**
 * 完成预约页面
 */
public class OrderSuccessActivity extends BaseActivity {

    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.line_one)
    View lineOne;
    @Bind(R.id.tv_look_book_info)
    TextView tvLookBookInfo;
    @Bind(R.id.tv_look_community_info)
    TextView tvLookCommunityInfo;
    @Bind(R.id.tv_look_community_theme)
    TextView tvLookCommunityTheme;

    /**
     * 跳转到本页面
     *
     * @param context
     */
    public static void jumpToOrderSuccessActivity(Context context) {
        // No extras are passed, since the screen shows only fixed text.
        Intent intent = new Intent(context, OrderSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);
        ButterKnife.bind(this);
        // The title must be set after ButterKnife.bind, because Title is null before binding.
        Title.setText("提示");
        //取消
        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes only this screen. The payment page has already finished itself, so
                // back navigation skips it.
                finish();
            }
        });

        //查看预约列表
        tvLookBookInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished here, so pressing back from the list returns to it.
                OrderRoomListActivity.jumpToOrderRoomListActivity(OrderSuccessActivity.this);
            }
        });
    }
}
