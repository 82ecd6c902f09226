/*
 * Lets the user enter a new guest's name, ID card number and phone number, then posts them to the
 * server. The screen is started for a result. onCreate inflates the layout, binds the views and
 * routes the confirm button to onClick, which checks the three fields and calls AddCustomerWork
 * only when none is empty. On response code 0 the activity sets
 * SelectCustomerActivity.ADD_RESULT_CODE as its result and closes, so the caller can react in
 * onActivityResult; any other code shows the server's message and keeps the form open.
 */
package com.oblenia.sojournorient.home.book;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblenia.sojournorient.OrientApplication;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.entity.AddPeopleEntity;
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.PreferenceUtils;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 新增入住人
 */
public class AddNewCustomerActivity extends BaseActivity implements View.OnClickListener {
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
    @Bind(R.id.et_ic_card)
    EditText etIcCard;
    @Bind(R.id.et_phone_num)
    EditText etPhoneNum;
    @Bind(R.id.line_two)
    View lineTwo;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Casts context to Activity, so callers must pass an Activity; requestCode comes back to that
     * activity's onActivityResult along with the result set on success.
     */
    public static void jumpToAddNewCustomerActivity(Context context, int requestCode) {
        Intent intent = new Intent(context, AddNewCustomerActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_customer);
        // Binding must come after setContentView, since the views are looked up in the inflated
        // layout and Title and the buttons are used right after.
        ButterKnife.bind(this);
        Title.setText("新增入住人");
        // The cancel button closes the screen without setting a result.
        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button is registered with this listener, so tv_confirm is the one case
        // handled.
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Fields are checked in the order name, ID card, phone. Only the first empty one
                // gets a toast, and the request goes out only when all three pass.
                if (TextUtil.isEmpty(etRealName.getText().toString())) {
                    ToastUtil.shortShow("姓名不能为空");
                } else if (TextUtil.isEmpty(etIcCard.getText().toString())) {
                    ToastUtil.shortShow("身份证不能为空");
                } else if (TextUtil.isEmpty(etPhoneNum.getText().toString())) {
                    ToastUtil.shortShow("手机不能为空");
                } else {
                    AddCustomerWork();
                }
                break;
        }
    }

    private void AddCustomerWork() {
        // The form is posted as key-value pairs, with the CheckPeople[...] keys grouping the guest
        // fields. The owner id in that group comes from stored preferences and defaults to "0"
        // when none is saved.
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("user_id", UserInfo.getUserId());
        stringStringMap.put("CheckPeople[user_id]", PreferenceUtils.getPrefString(OrientApplication.getContext(),
                UserInfo.USER_ID, "0"));
        stringStringMap.put("CheckPeople[people_name]", etRealName.getText().toString());
        stringStringMap.put("CheckPeople[identity]", etIcCard.getText().toString());
        stringStringMap.put("CheckPeople[mobile]", etPhoneNum.getText().toString());
        // The post runs asynchronously, and the outcome is reported through one of the two
        // callbacks below.
        OkHttpClientManager.postAsyn(SysNetCfg.ADD_PEOPLE_LIST,
                new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // When onError fires, only a toast shows, and the form keeps its input for
                        // another try.
                        ToastUtil.shortShow("添加入住人失败");
                    }

                    @Override
                    public void onResponse(AddPeopleEntity response) {
                        if (response.code == 0) {
                            ToastUtil.shortShow("添加入住人成功");
                            // setResult must come before finish so the caller receives the result.
                            setResult(SelectCustomerActivity.ADD_RESULT_CODE);
                            AddNewCustomerActivity.this.finish();
                        } else {
                            ToastUtil.shortShow(response.msg);
                        }
                    }
                }, stringStringMap);
    }
}
