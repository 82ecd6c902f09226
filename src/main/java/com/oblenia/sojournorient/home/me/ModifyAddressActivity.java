/*
 * Lets the user edit their address. The caller passes the current address as the "address" extra,
 * `onCreate` prefills the input from it, and the confirm text posts the edited value with the user
 * id to `SysNetCfg.MODIFY_USER`. The screen closes on cancel or on a response whose code is 0. Any
 * other code shows the server's `msg`, and a request error shows a failure toast; both leave the
 * screen open for another try.
 */
package com.oblenia.sojournorient.home.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.squareup.okhttp.Request;

import java.util.HashMap;

public class ModifyAddressActivity extends BaseActivity {


    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.line_one)
    View lineOne;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.ll_name)
    LinearLayout llName;
    @Bind(R.id.tv_confrim)
    TextView tvConfrim;

    /**
     * The key "address" must match the one `onCreate` reads; a null address is stored as-is and
     * leaves the input unfilled.
     */
    public static void jumpToModifyAddressActivity(Context context, String address) {
        Intent intent = new Intent(context, ModifyAddressActivity.class);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_address);
        ButterKnife.bind(this);
        Title.setText("编辑地址");
        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String address = getIntent().getStringExtra("address");
        // Fills the input only for a non-empty extra, so null or empty leaves the layout's default
        // text.
        if (!TextUtil.isEmpty(address)) {
            etAddress.setText(address);
        }

        tvConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field is rejected locally and no request is sent; `TextUtil.isEmpty`
                // decides what counts as empty.
                if (TextUtil.isEmpty(etAddress.getText().toString()))
                    ToastUtil.shortShow("地址不能为空");
                else doModifyWork();

            }
        });
    }


    private void doModifyWork() {

        // The request carries exactly two form fields in `User[...]` form: the stored user id and
        // the address text as typed.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("User[id]", UserInfo.getUserId());
        map.put("User[address]", etAddress.getText().toString());

        OkHttpClientManager.postAsyn(SysNetCfg.MODIFY_USER, new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.shortShow("修改失败");
            }

            @Override
            public void onResponse(AddPeopleEntity response) {
                // Code 0 is the only success path and the only one that finishes the screen. For
                // example, code 1 shows `response.msg` and keeps the input.
                if (response.code == 0) {
                    ToastUtil.shortShow("修改成功");
                    finish();
                } else {
                    ToastUtil.shortShow(response.msg);
                }

            }
        }, map);
    }


}
