/*
 * Lets the user edit their ID-card number using the same flow as the address screen. The caller
 * passes the current value as the "iccard" extra, `onCreate` puts it in the input, and the confirm
 * text posts it as `User[identity]` with the user id to `SysNetCfg.MODIFY_USER`. A response code
 * of 0 closes the screen. Other codes show the server's `msg` and request errors show a failure
 * toast, both keeping the screen open.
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

public class ModifyICCardActivity extends BaseActivity {


    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.line_one)
    View lineOne;
    @Bind(R.id.et_ic_card)
    EditText etIcCard;
    @Bind(R.id.ll_name)
    LinearLayout llName;
    @Bind(R.id.tv_confrim)
    TextView tvConfrim;

    /**
     * The key "iccard" must match the one `onCreate` reads.
     */
    public static void jumpToModifyICCardActivity(Context context, String iccard) {
        Intent intent = new Intent(context, ModifyICCardActivity.class);
        intent.putExtra("iccard", iccard);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_ic_card);
        ButterKnife.bind(this);
        Title.setText("编辑身份证");
        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String iccard = getIntent().getStringExtra("iccard");
        // Sets the text without an emptiness check; a missing extra gives null, which TextView
        // displays as empty text.
        etIcCard.setText(iccard);

        tvConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field is rejected locally and no request is sent; `TextUtil.isEmpty`
                // decides what counts as empty.
                if (TextUtil.isEmpty(etIcCard.getText().toString()))
                    ToastUtil.shortShow("身份证不能为空");
                else doModifyWork();

            }
        });
    }


    private void doModifyWork() {

        // Only the user id and the identity text as typed are sent, with no format check on the
        // number.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("User[id]", UserInfo.getUserId());
        map.put("User[identity]", etIcCard.getText().toString());

        OkHttpClientManager.postAsyn(SysNetCfg.MODIFY_USER, new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.shortShow("修改失败");
            }

            @Override
            public void onResponse(AddPeopleEntity response) {
                // Code 0 is the only success path and the only one that finishes the screen; any
                // other code shows the server's message and keeps the input.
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
