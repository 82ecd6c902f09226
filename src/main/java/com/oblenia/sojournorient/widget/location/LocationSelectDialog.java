package com.oblenia.sojournorient.widget.location;

import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.widget.wheel.OnWheelChangedListener;
import com.oblenia.sojournorient.widget.wheel.StrericWheelAdapterWithList;
import com.oblenia.sojournorient.widget.wheel.WheelView;

import java.util.Arrays;
import java.util.List;

/**
 * 省市选择：两个滚轮，省份变了城市回到第0项。数据在res/values/widget_location.xml，第0项“请选择”表示未选。
 */
public class LocationSelectDialog extends DialogFragment {

    public interface OnConfirmClickListener {
        void onConfirm(int provincePosition, String province, int cityPosition, String city);
    }

    private int provincePosition;
    private int cityPosition;
    private OnConfirmClickListener confirmClickListener;
    private WheelView wvProvince;
    private WheelView wvCity;
    private List<String> provinces;

    public void setCurrentItem(int provincePosition, int cityPosition) {
        this.provincePosition = provincePosition;
        this.cityPosition = cityPosition;
    }

    public void setConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmClickListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.widget_location_select_dialog, container, false);
        wvProvince = (WheelView) view.findViewById(R.id.widget_location_province);
        wvCity = (WheelView) view.findViewById(R.id.widget_location_city);

        provinces = Arrays.asList(getResources().getStringArray(R.array.widget_location_provinces));
        wvProvince.setAdapter(new StrericWheelAdapterWithList(provinces));
        wvProvince.setCurrentItem(provincePosition);
        wvCity.setAdapter(new StrericWheelAdapterWithList(cities(wvProvince.getCurrentItem())));
        wvCity.setCurrentItem(cityPosition);
        wvProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wvCity.setAdapter(new StrericWheelAdapterWithList(cities(newValue)));
                wvCity.setCurrentItem(0);
            }
        });

        view.findViewById(R.id.widget_location_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.widget_location_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = wvProvince.getCurrentItem();
                int c = wvCity.getCurrentItem();
                if (confirmClickListener != null) {
                    confirmClickListener.onConfirm(p, provinces.get(p), c, wvCity.getAdapter().getItem(c));
                }
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private List<String> cities(int province) {
        TypedArray array = getResources().obtainTypedArray(R.array.widget_location_cities);
        int id = array.getResourceId(province, 0);
        array.recycle();
        return Arrays.asList(getResources().getStringArray(id));
    }
}
