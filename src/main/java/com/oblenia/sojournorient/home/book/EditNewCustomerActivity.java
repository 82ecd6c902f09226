/*
 * Edits or deletes one check-in person, who arrives as a serialized bean under the "user" extra.
 * onCreate fills the three inputs from the bean. It turns the title bar's commit button into a
 * delete button and makes confirm check that no input is empty before posting the edit. On a
 * success code, either request copies the current input text into the bean and hands it back under
 * "user". An edit returns RESULT_OK and a delete returns
 * SelectCustomerActivity.DELETE_RESULT_CODE, so the caller can tell them apart.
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
import com.oblenia.sojournorient.home.me.entity.MyPeopleListEntity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.PreferenceUtils;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;

public class EditNewCustomerActivity extends BaseActivity implements View.OnClickListener {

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
     * The person being edited; both requests read its id, so the caller must pass a bean.
     */
    MyPeopleListEntity.DataBean userInfoBean;


    /**
     * The context is cast to Activity, so it must be one; the result reaches that activity's
     * onActivityResult with requestCode.
     */
    public static void jumpToEditNewCustomerActivity(Context context, MyPeopleListEntity.DataBean bean, int requestCode) {
        Intent in = new Intent(context, EditNewCustomerActivity.class);
        in.putExtra("user", bean);
        ((Activity) context).startActivityForResult(in, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_customer);
        ButterKnife.bind(this);

        Title.setText("编辑入住人");
        // The commit button is reused as the delete action, and a background resource of 0 clears
        // its background.
        BtnCommit.setVisibility(View.VISIBLE);
        BtnCommit.setText("删除");
        BtnCommit.setBackgroundResource(0);

        BtnCommit.setOnClickListener(this);
        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read back as Serializable under the same key the launcher used.
        userInfoBean = (MyPeopleListEntity.DataBean) getIntent().getSerializableExtra("user");
        if (userInfoBean != null) {
            etRealName.setText(userInfoBean.getPeople_name());
            etIcCard.setText(userInfoBean.getIdentity());
            etPhoneNum.setText(userInfoBean.getMobile());
        }

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order name, phone, ID number; only the first empty field is
                // reported, and the request is sent only when all three have text.
                if (TextUtil.isEmpty(etRealName.getText().toString())) {
                    ToastUtil.shortShow("名字不能为空");
                } else if (TextUtil.isEmpty(etPhoneNum.getText().toString())) {
                    ToastUtil.shortShow("手机号不能为空");
                } else if (TextUtil.isEmpty(etIcCard.getText().toString())) {
                    ToastUtil.shortShow("身份证号不能为空");
                } else {
                    doModifyWork();
                }
            }
        });

    }

    private void doModifyWork() {

        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", UserInfo.getUserId());
        // Bracketed keys group the person's fields under CheckPeople; the second user ID comes
        // from preferences and falls back to "0" when none is stored.
        map.put("CheckPeople[id]", userInfoBean.getId());
        map.put("CheckPeople[user_id]", PreferenceUtils.getPrefString(OrientApplication.getContext(), UserInfo.USER_ID, "0"));
        map.put("CheckPeople[people_name]", etRealName.getText().toString());
        map.put("CheckPeople[identity]", etIcCard.getText().toString());
        map.put("CheckPeople[mobile]", etPhoneNum.getText().toString());
        OkHttpClientManager.postAsyn(SysNetCfg.EDIT_PEOPLE_LIST, new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.shortShow("修改入住人失败");
            }

            @Override
            public void onResponse(AddPeopleEntity response) {
                // A code of 0 means success; any other code shows the server's message and keeps
                // the screen open.
                if (response.code == 0) {
                    ToastUtil.shortShow("修改入住人成功");
                    // The bean takes the edited text so the caller gets the new values without
                    // reloading.
                    userInfoBean.setPeople_name(etRealName.getText().toString());
                    userInfoBean.setMobile(etPhoneNum.getText().toString());
                    userInfoBean.setIdentity(etIcCard.getText().toString());
                    Intent intent = new Intent();
                    intent.putExtra("user", userInfoBean);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.shortShow(response.msg);
                }
            }
        }, map);
    }

    @Override
    public void onClick(View v) {
        // Only the commit button is registered with this listener, so it is the only case.
        switch (v.getId()) {
            case R.id.BtnCommit:
                doDeleteWork();
                break;
        }
    }

    private void doDeleteWork() {
        HashMap<String, String> map = new HashMap<>();
        // Delete sends only the person's id as a GET query.
        map.put("id", userInfoBean.getId());
        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.DELETE_PEOPLE_LIST, map), new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.shortShow("删除入住人失败");
            }

            @Override
            public void onResponse(AddPeopleEntity response) {
                if (response.code == 0) {
                    ToastUtil.shortShow("删除入住人成功");
                    userInfoBean.setPeople_name(etRealName.getText().toString());
                    userInfoBean.setMobile(etPhoneNum.getText().toString());
                    userInfoBean.setIdentity(etIcCard.getText().toString());
                    Intent intent = new Intent();
                    intent.putExtra("user", userInfoBean);
                    // This separate result code lets the caller remove the person instead of
                    // updating it.
                    setResult(SelectCustomerActivity.DELETE_RESULT_CODE, intent);
                    finish();
                } else {
                    ToastUtil.shortShow(response.msg);
                }
            }
        });
    }
}
