/*
 * Lets the user change their nickname. The launcher passes the current nickname as an Intent
 * extra, and onCreate puts it in the EditText and wires the cancel and confirm taps. A confirm
 * that passes the empty and length checks posts the user id and new nickname to MODIFY_USER. The
 * activity finishes only on a reply with code 0, and any other outcome leaves it open with a
 * message.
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

public class ModifyNickNameActivity extends BaseActivity {

    /**
     * These fields are injected by ButterKnife.bind in onCreate and stay null before that call.
     */
    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.line_one)
    View lineOne;
    @Bind(R.id.et_nickname)
    EditText etNickname;
    @Bind(R.id.ll_name)
    LinearLayout llName;
    @Bind(R.id.tv_confrim)
    TextView tvConfrim;

    public static void jumpToModifyNickNameActivity(Context context, String nickname) {
        Intent mIntent = new Intent(context, ModifyNickNameActivity.class);
        // The "nickname" key has to match the getStringExtra call in onCreate that fills the
        // field.
        mIntent.putExtra("nickname",nickname);
        context.startActivity(mIntent);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nickname);
        // setContentView must run before bind so the annotated ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        Title.setText("编辑昵称");

        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String nickname = getIntent().getStringExtra("nickname");
        etNickname.setText(nickname);

        tvConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty case is tested first so it shows its own message rather than the range
                // one. The range check works on length(): "abc" (3) is rejected, "abcd" (4) is
                // accepted, and a 17-char nickname is rejected.
                if (TextUtil.isEmpty(etNickname.getText().toString())){
                    ToastUtil.shortShow("昵称不能为空");
                }else if (etNickname.getText().toString().length() < 4 ||
                        etNickname.getText().toString().length() > 16){
                    ToastUtil.shortShow("请输入4-16位昵称");
                } else{
                    doModifyWork();
                }
            }
        });
    }

    private void doModifyWork(){
        Map<String, String> params = new HashMap<>();
        // Only the user id from UserInfo and the nickname are sent; the name field is not part of
        // this request.
        params.put("User[id]", UserInfo.getUserId());
        params.put("User[nickname]", etNickname.getText().toString());

        OkHttpClientManager.postAsyn(SysNetCfg.MODIFY_USER,
                new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
                    @Override
                    public void onError(Request request,
                                        Exception e) {
                        ToastUtil.shortShow("修改失败");
                    }

                    @Override
                    public void onResponse(AddPeopleEntity response) {
                        // A reply with code 0 closes the screen after a success toast. Other codes
                        // show the server's msg and leave the input in place so it can be edited
                        // and sent again.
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
