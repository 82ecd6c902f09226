/*
 * Edits or deletes one saved delivery address passed in through the launching intent, and reports
 * the outcome to the caller through the activity result. The address arrives as one string that is
 * split on spaces into province, city and detail, and it is rebuilt in the same three-part form
 * when saving, so the two directions must stay in step. Province and city come from a location
 * dialog whose chosen positions are kept, so the next dialog opens at them. Confirm checks five
 * inputs in order and then posts the edit; the title-bar button posts a delete. Each success
 * updates the passed entity and returns it with RESULT_OK or DELETE_RESULT_CODE.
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
import com.oblenia.sojournorient.home.deal.entity.ReceivePeopleAddressEntity;
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.oblenia.sojournorient.widget.common.SwitchView;
import com.oblenia.sojournorient.widget.location.LocationSelectDialog;
import com.squareup.okhttp.Request;

import java.util.HashMap;

/**
 * @类描述：编辑收货地址界面
 */


public class EditAddressActivity extends BaseActivity implements View.OnClickListener {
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
    @Bind(R.id.sw_default_address)
    SwitchView swDefaultAddress;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.et_address_detail)
    EditText etAddressDetail;
    @Bind(R.id.rl_province)
    RelativeLayout rlProvince;
    @Bind(R.id.rl_city)
    RelativeLayout rlCity;

    /**
     * The address being edited. Modify and delete both send its id, and on success it is updated
     * and returned to the caller.
     */
    ReceivePeopleAddressEntity.DataBean.AddressBean userInfoBean;

    /**
     * Sent as is_default: "1" after the switch turns on and "0" after it turns off. It starts at
     * "0", and only the switch callbacks change it.
     */
    String isDefault = "0";

    /**
     * 当前选中的省份位置
     */
    private int mCurrentProvincePosition = 0;
    /**
     * 当前选中的城市位置
     */
    private int mCurrentCityPosition = 0;

    String mProvinceName = "";
    String mCityName = "";

    /**
     * The context is cast to Activity to start for a result, so the caller must be an Activity;
     * the result returns the entity under the same "user" key.
     */
    public static void jumpToEditAddressActivity(Context mContext, ReceivePeopleAddressEntity.DataBean.AddressBean userInfoBean,
                                                 int requestCode) {
        Intent intent = new Intent(mContext, EditAddressActivity.class);
        intent.putExtra("user", userInfoBean);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);
        Title.setText("编辑收货地址");
        // The title bar's right button becomes the delete action, with its background removed so
        // only the text shows.
        BtnCommit.setVisibility(View.VISIBLE);
        BtnCommit.setText("删除");
        BtnCommit.setBackgroundResource(0);
        BtnCommit.setOnClickListener(this);

        tvConfirm.setOnClickListener(this);
        rlCity.setOnClickListener(this);
        rlProvince.setOnClickListener(this);

        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The callbacks set the switch's state themselves, and isDefault is kept in step with that
        // state.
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

        userInfoBean = (ReceivePeopleAddressEntity.DataBean.AddressBean) getIntent().getSerializableExtra("user");

        if (userInfoBean != null) {
            etRealName.setText(userInfoBean.getName());
            etPhoneNum.setText(userInfoBean.getTel());
            String address = userInfoBean.getAddress();

            if (!TextUtil.isEmpty(address)) {
                // Addresses are stored as three space-separated parts, e.g. "ProvA CityB Street9"
                // fills province, city and detail. Any other number of parts, such as a detail
                // that itself contains a space, leaves all three fields empty.
                String[] addressInfos = address.split(" ");

                if (addressInfos != null && addressInfos.length == 3) {
                    tvProvince.setText(addressInfos[0]);
                    tvCity.setText(addressInfos[1]);
                    etAddressDetail.setText(addressInfos[2]);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both rows open the same dialog, which picks province and city together.
            case R.id.rl_province:
            case R.id.rl_city:
                showLocationDialog();
                break;

            // Checks run in order and stop at the first empty field, each with its own toast; the
            // edit is sent only when all five fields are filled.
            case R.id.tv_confirm:
                if (TextUtil.isEmpty(etRealName.getText().toString())) {
                    ToastUtil.shortShow("名字不能为空");
                } else if (TextUtil.isEmpty(etPhoneNum.getText().toString())) {
                    ToastUtil.shortShow("手机号不能为空");
                } else if (TextUtil.isEmpty(tvProvince.getText().toString())) {
                    ToastUtil.shortShow("请选择省份");
                } else if (TextUtil.isEmpty(tvCity.getText().toString())) {
                    ToastUtil.shortShow("请选择城市");
                } else if (TextUtil.isEmpty(etAddressDetail.getText().toString())) {
                    ToastUtil.shortShow("详细地址不能为空");
                } else {
                    doModifyWork();
                }
                break;
            case R.id.BtnCommit:
                // The delete request is sent at once, with no confirmation step.
                doDeleteWork();
                break;
        }
    }

    /**
     * 显示省，市选择弹出框
     */
    private void showLocationDialog() {
        LocationSelectDialog locationSelectDialog = new LocationSelectDialog();
        // The dialog reopens at the last confirmed positions, which are 0 and 0 before any choice.
        locationSelectDialog.setCurrentItem(mCurrentProvincePosition, mCurrentCityPosition);
        locationSelectDialog.setConfirmClickListener(new LocationSelectDialog.OnConfirmClickListener() {
                                                         @Override
                                                         public void onConfirm(int provincePosition, String province, int cityPosition, String city) {
                                                             mCurrentProvincePosition = provincePosition;
                                                             mCurrentCityPosition = cityPosition;

                                                             // Positions 0 and 0 clear both labels, so confirm
                                                             // rejects the form until a place is chosen again.
                                                             if (provincePosition == 0 && cityPosition == 0) {
                                                                 tvProvince.setText("");
                                                                 tvCity.setText("");
                                                             } else {
                                                                 mProvinceName = province;
                                                                 mCityName = city;

                                                                 // Equal names put the same text in both labels, so
                                                                 // the saved address repeats it, e.g. "CityX CityX
                                                                 // Street9".
                                                                 if (!TextUtil.isEmpty(province) && (province.equals(city))) {//省名与市名相同
                                                                     tvProvince.setText(city);
                                                                     tvCity.setText(city);
                                                                 } else {
                                                                     tvProvince.setText(province);
                                                                     tvCity.setText(city);
                                                                 }
                                                             }
                                                         }
                                                     }
        );

        // The dialog is a fragment, shown through the support fragment manager under the tag
        // "location".
        locationSelectDialog.show(getSupportFragmentManager(), "location");
    }

    /**
     * 修改用户收货地址信息
     */
    private void doModifyWork() {

        HashMap<String, String> params = new HashMap<>();
        // userInfoBean must have been passed in the intent, because its id, sent as aid, selects
        // which address the server changes.
        params.put("user_id", UserInfo.getUserId());
        params.put("aid", userInfoBean.getId());
        params.put("name", etRealName.getText().toString());
        // Rebuilt in the same space-separated form that onCreate splits, e.g. province ProvA, city
        // CityB and detail Street9 become "ProvA CityB Street9".
        params.put("address", tvProvince.getText().toString() + " " + tvCity.getText().toString() + " " + etAddressDetail.getText().toString());
        params.put("tel", etPhoneNum.getText().toString());
        params.put("is_default", isDefault);

        // Posted as form parameters. The callback gets the response already parsed into
        // AddPeopleEntity, where code 0 means success and msg holds the server's error text.
        OkHttpClientManager.postAsyn(SysNetCfg.EDIT_PEOPLE_ADDRESS,
                new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.shortShow("修改收货地址失败");
                    }

                    @Override
                    public void onResponse(AddPeopleEntity response) {
                        if (response.code == 0) {
                            ToastUtil.shortShow("修改收货地址成功");
                            // The passed entity is updated from the screen, so the caller receives
                            // the new values along with the result.
                            userInfoBean.setName(etRealName.getText().toString());
                            userInfoBean.setTel(etPhoneNum.getText().toString());
                            userInfoBean.setAddress(tvProvince.getText().toString() + " " +
                                    tvCity.getText().toString() + " " + etAddressDetail.getText().toString());

                            Intent intent = new Intent();
                            intent.putExtra("user", userInfoBean);
                            // RESULT_OK marks an edit; delete returns a different result code so
                            // the caller can tell the two apart.
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtil.shortShow(response.msg);
                        }
                    }
                }, params);
    }

    /**
     * 删除某个收货地址
     */
    private void doDeleteWork() {

        HashMap<String, String> params = new HashMap<>();
        // Only the address id and the user id are sent to delete.
        params.put("aid", userInfoBean.getId());
        params.put("user_id", UserInfo.getUserId());
        OkHttpClientManager.postAsyn(SysNetCfg.DELETE_PEOPLE_ADDRESS,
                new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.shortShow("删除收货地址失败");
                    }

                    @Override
                    public void onResponse(AddPeopleEntity response) {
                        if (response.code == 0) {
                            ToastUtil.shortShow("删除收货地址成功");
                            // The entity is filled from the form before it is returned, the same
                            // way as after an edit.
                            userInfoBean.setName(etRealName.getText().toString());
                            userInfoBean.setTel(etPhoneNum.getText().toString());
                            userInfoBean.setAddress(tvProvince.getText().toString() + " " +
                                    tvCity.getText().toString() + " " + etAddressDetail.getText().toString());

                            Intent intent = new Intent();
                            intent.putExtra("user", userInfoBean);
                            // The custom result code lets the caller tell a deletion apart from an
                            // edit's RESULT_OK.
                            setResult(SelectReceiveAddressActivity.DELETE_RESULT_CODE, intent);
                            finish();
                        } else {
                            ToastUtil.shortShow(response.msg);
                        }
                    }
                }, params);
    }


}
