/*
 * Lets the user change their name. The launcher passes the current name as an Intent extra, and
 * onCreate puts it in the EditText and wires the cancel and confirm taps. A confirm that passes
 * the checks posts the user id and the new name to MODIFY_USER. The screen closes only when the
 * server answers with code 0; otherwise it stays open and shows the failure text.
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
import java.util.Map;

public class ModifyNameActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these view fields, so they are null until that call runs.
     */
    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.line_one)
    View lineOne;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.ll_name)
    LinearLayout llName;
    @Bind(R.id.tv_confrim)
    TextView tvConfrim;

    public static void jumpToModifyNameActivity(Context context, String name) {
        Intent mIntent = new Intent(context, ModifyNameActivity.class);
        // The "name" key must match the getStringExtra lookup in onCreate, which fills the field
        // with this value.
        mIntent.putExtra("name",name);
        context.startActivity(mIntent);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
        // Binding has to come after setContentView, because the views are looked up in the layout
        // it inflates.
        ButterKnife.bind(this);
        Title.setText("编辑姓名");

        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String name = getIntent().getStringExtra("name");
        etName.setText(name);

        tvConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is checked first so it gets its own message. The length check then
                // counts UTF-16 chars, so "张三" (length 2) passes, while a single character or nine
                // characters fail.
                if (TextUtil.isEmpty(etName.getText().toString())){
                    ToastUtil.shortShow("姓名不能为空");
                }else if (etName.getText().toString().length() < 2 ||
                        etName.getText().toString().length() > 8){
                    ToastUtil.shortShow("请输入2-8位姓名");
                } else{
                    doModifyWork();
                }
            }
        });
    }

    private void doModifyWork(){
        Map<String, String> params = new HashMap<>();
        // The request carries only the user id from UserInfo and the new username under the
        // User[...] keys.
        params.put("User[id]", UserInfo.getUserId());
        params.put("User[username]", etName.getText().toString());

        OkHttpClientManager.postAsyn(SysNetCfg.MODIFY_USER,
                new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
                    @Override
                    public void onError(Request request,
                                        Exception e) {
                        ToastUtil.shortShow("修改失败");
                    }

                    @Override
                    public void onResponse(AddPeopleEntity response) {
                        // Code 0 counts as success and closes the screen. Any other code keeps the
                        // user here and shows the server's msg, while onError shows a fixed
                        // failure text instead.
                        if (response.code == 0) {
                            ToastUtil.shortShow("修改成功");
                            finish();
                        } else {
                            ToastUtil.shortShow(response.msg);
                        }
                    }
                }, params);
    }
}
