/*
 * Builds a counter row in code from three equal-sized TextViews (minus, number and plus) and keeps
 * the count in num. Each button first updates num and the text through setNum, then tells the
 * listener the new value, so the callback always sees the changed count.
 */
package com.oblenia.sojournorient.home.deal.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减：“+”报告(新数量, 1)，“-”报告(新数量, 2)，最少为1；点数字回调NumEditClickListener。
 */
public class NumEditText extends LinearLayout {

    private int num;
    private NumChangedListener numChangedListener;
    private final TextView tvNum;

    public NumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView tvSub = button("-");
        tvNum = button("0");
        TextView tvAdd = button("+");
        tvNum.setBackgroundColor(Color.WHITE);
        addView(tvSub);
        addView(tvNum);
        addView(tvAdd);
        tvSub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 1 a minus tap does nothing and fires no callback, so tapping never takes the
                // count below 1. setNum itself does not enforce this and accepts 0 or less.
                if (num > 1) {
                    setNum(num - 1);
                    if (numChangedListener != null) {
                        numChangedListener.numchanged(num, 2);
                    }
                }
            }
        });
        tvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper bound: each tap adds one, so any maximum must be enforced by
                // the listener calling setNum back.
                setNum(num + 1);
                if (numChangedListener != null) {
                    numChangedListener.numchanged(num, 1);
                }
            }
        });
    }

    public void setNum(int num) {
        this.num = num;
        tvNum.setText(String.valueOf(num));
    }

    public void setNumChangedListener(NumChangedListener listener) {
        numChangedListener = listener;
    }

    public void setNumEditClickListener(OnClickListener listener) {
        tvNum.setOnClickListener(listener);
    }

    private TextView button(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // This converts 28dp to pixels, e.g. 84 px at density 3.0. The 1 px margins stay in raw
        // pixels.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.setMargins(1, 0, 1, 0);
        tv.setLayoutParams(lp);
        return tv;
    }
}
