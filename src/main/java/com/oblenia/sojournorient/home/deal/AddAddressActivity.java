/*
 * Collects a consignee's name, phone, province, city and street detail and posts them to the
 * add-address endpoint. onCreate binds the views and routes the province row, the city row and the
 * confirm button to onClick. Either row opens a location dialog, whose confirm callback stores the
 * chosen names and positions. Confirm checks the fields in order before AddAddressWork builds and
 * sends the request. On a zero response code the screen sets a result for the caller that started
 * it and finishes.
 */
package com.oblenia.sojournorient.home.deal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.entity.AddPeopleEntity;
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.oblenia.sojournorient.widget.common.SwitchView;
import com.oblenia.sojournorient.widget.location.LocationSelectDialog;

import java.util.HashMap;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.line_one)
    View lineOne;
    @Bind(R.id.et_real_name)
    EditText etRealName;
    @Bind(R.id.et_phone_num)
    EditText etPhoneNum;
    @Bind(R.id.tv_province)
    TextView tvProvince;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.et_address_detail)
    EditText etAddressDetail;
    @Bind(R.id.sw_default_address)
    SwitchView swDefaultAddress;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.rl_province)
    RelativeLayout rlProvince;
    @Bind(R.id.rl_city)
    RelativeLayout rlCity;

    // 选中的项
    private int mCurrentProvincePosition = 0;   // 当前省的position
    /**
     * Kept across dialog openings so the picker reopens at the last confirmed province and city.
     */
    private int mCurrentCityPosition = 0;       // 当前市的position

    /**
     * These stay empty until the location dialog confirms a selection other than 0/0, and are
     * emptied again when 0/0 is confirmed. Validation checks these fields, not the labels.
     */
    String mProvinceName = "";
    String mCityName = "";

    /**
     * Sent as is_default. It starts at "0" and the switch listener keeps it at "1" or "0".
     */
    String isDefault = "0";

    /**
     * The context must be an Activity because of the cast. On success the caller receives
     * ADD_RESULT_CODE through onActivityResult.
     */
    public static void jumpToAddAddressActivity(Context context, int requestCode) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);

        Title.setText("新增收货人");

        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvConfirm.setOnClickListener(this);
        rlProvince.setOnClickListener(this);
        rlCity.setOnClickListener(this);

        // The listener moves the switch itself with toggleSwitch and records the new state in
        // isDefault.
        swDefaultAddress.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                swDefaultAddress.toggleSwitch(true);
                isDefault = "1";
            }
            @Override
            public void toggleToOff(View view) {
                swDefaultAddress.toggleSwitch(false);
                isDefault = "0";
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_province:
            case R.id.rl_city:
                showLocationDialog();
                break;
            case R.id.tv_confirm:
                // Checks run in screen order and only the first empty field is reported. Province
                // and city are checked through the stored names, not the label text.
                if (TextUtil.isEmpty(etRealName.getText().toString())) {
                    ToastUtil.shortShow("姓名不能为空");
                } else if (TextUtil.isEmpty(etPhoneNum.getText().toString())) {
                    ToastUtil.shortShow("手机不能为空");
                } else if (TextUtil.isEmpty(mProvinceName)) {
                    ToastUtil.shortShow("请选择省份");
                } else if (TextUtil.isEmpty(mCityName)) {
                    ToastUtil.shortShow("请选择城市");
                } else if (TextUtil.isEmpty(etAddressDetail.getText().toString())) {
                    ToastUtil.shortShow("详细地址不能为空");
                } else {
                    AddAddressWork();
                }
                break;
        }
    }

    /**
     * Builds the form map from the checked inputs. Province, city and detail are joined into the
     * single address value.
     */
    private void AddAddressWork() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id",UserInfo.getUserId());
        map.put("name",etRealName.getText().toString());
        map.put("address",getAddressDetail());
        map.put("tel",etPhoneNum.getText().toString());
        map.put("is_default",isDefault);

        OkHttpClientManager.postAsyn(SysNetCfg.ADD_ADDRESS, new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {
                ToastUtil.shortShow("添加收货地址失败");
            }

            @Override
            public void onResponse(AddPeopleEntity response) {
                // Only code 0 counts as success. Any other code shows the server message and keeps
                // the screen open, so the user can try again.
                if (response.code == 0) {
                    ToastUtil.shortShow("添加收货地址成功");
                    setResult(SelectReceiveAddressActivity.ADD_RESULT_CODE);
                    finish();
                } else {
                    ToastUtil.shortShow(response.msg);
                }
            }
        }, map);
    }

    /**
     * Joins the parts with single spaces, so province "P", city "C" and detail "12 Road" give "P C
     * 12 Road". It runs only after the checks, so neither name is empty.
     */
    private String getAddressDetail() {
        StringBuffer sb = new StringBuffer();
        sb.append(mProvinceName).append(" ").append(mCityName).append(" ").append(etAddressDetail.getText().toString());
        return sb.toString();
    }

    private void showLocationDialog() {
        LocationSelectDialog locationSelectDialog = new LocationSelectDialog();
        // Preselects the positions confirmed last time, or 0/0 on the first open.
        locationSelectDialog.setCurrentItem(mCurrentProvincePosition, mCurrentCityPosition);
        locationSelectDialog.setConfirmClickListener(new LocationSelectDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(int provincePosition, String province, int cityPosition, String city) {
                // The positions are stored before the 0/0 check, so even a cleared choice makes
                // the picker reopen at the top.
                mCurrentProvincePosition = provincePosition;
                mCurrentCityPosition = cityPosition;

                // Both positions at 0 count as no selection, so the labels and names are blanked.
                if (provincePosition == 0 && cityPosition == 0) {
                    mProvinceName = "";
                    mCityName = "";
                    tvProvince.setText("");
                    tvCity.setText("");
                } else {
                    mProvinceName = province;
                    mCityName = city;
                    // When province and city are the same non-empty name, both labels show that
                    // name.
                    if (!TextUtil.isEmpty(province) && province.equals(city)) {
                        tvProvince.setText(city);
                        tvCity.setText(city);
                    } else {
                        tvProvince.setText(province);
                        tvCity.setText(city);
                    }
                }
            }
        });
        // Both rows open this same dialog, so province and city are always chosen together.
        locationSelectDialog.show(getSupportFragmentManager(), "location");
    }

}
