/*
 * Resets a password by phone number with a code. Tapping tv_get_verity_code checks the phone
 * field, starts a 60-second countdown on that button, and posts the mobile number to
 * SysNetCfg.GET_VERYCODE. Tapping tv_confirm checks phone, code and password, then posts all three
 * to SysNetCfg.MODIFY_PWD. The inner TimeCount shares tvGetVerityCode with onClick: while it runs,
 * the button is unclickable and shows the seconds left, and when it ends the label and
 * clickability come back. A successful change shows a toast and closes the screen.
 */
package com.oblenia.sojournorient.home.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.entity.AddPeopleEntity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;

/**
 * 忘记密码页面
 */
public class FindPwdActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.line_one)
    View lineOne;
    @Bind(R.id.et_verity_code)
    EditText etVerityCode;
    @Bind(R.id.tv_get_verity_code)
    TextView tvGetVerityCode;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.et_phone_num)
    EditText etPhoneNum;
    /**
     * Created once in onCreate and reused, so each code request restarts the same timer object.
     */
    private TimeCount time;
    public static void jumpToFindPwdActivity(Context context){
        Intent intent=new Intent(context,FindPwdActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        Title.setText("修改密码");
        // 60000 ms in total with a 1000 ms interval gives one onTick per second for about a minute
        // before onFinish.
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象
        BtnCancel.setOnClickListener(this);
        tvGetVerityCode.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // The fields are checked in order phone, code, password, and only the first empty
                // one is reported; nothing is sent until all three are filled.
                if (TextUtil.isEmpty(etPhoneNum.getText().toString())) {
                    ToastUtil.shortShow("手机号不能为空");
                } else if (TextUtil.isEmpty(etVerityCode.getText().toString())) {
                    ToastUtil.shortShow("验证码不能为空");
                } else if (TextUtil.isEmpty(etPassword.getText().toString())) {
                    ToastUtil.shortShow("密码不能为空");
                } else {
                    doModifyPwdWork();

                }
                break;
            case R.id.tv_get_verity_code:
                if (TextUtil.isEmpty(etPhoneNum.getText().toString())){
                    ToastUtil.shortShow("手机号不能为空");
                }else {
                    // The countdown starts before the request and is not cancelled on error, so
                    // even a failed request keeps the button locked for the full minute.
                    time.start();
                    getVeryCodeData();
                }
                break;
            case R.id.BtnCancel:
                finish();
                break;


        }
    }
    private void getVeryCodeData() {
        HashMap<String, String> map = new HashMap<String, String>();
        // Only the mobile number is sent for a code. A reply with code 0 shows nothing, and any
        // other code shows the server's msg.
        map.put("mobile",  etPhoneNum.getText().toString());
        OkHttpClientManager.postAsyn(SysNetCfg.GET_VERYCODE, new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.shortShow("获取验证码失败");
            }
            @Override
            public void onResponse(AddPeopleEntity response) {
                if (response.code!=0) {
                    ToastUtil.shortShow(response.msg);
                }
            }
        }, map);
    }
    private void doModifyPwdWork() {
        HashMap<String, String> map = new HashMap<String, String>();
        // The request uses form keys in the User[...] style for mobile, new password and code,
        // taken from the inputs at the moment of the tap.
        map.put("User[mobile]", etPhoneNum.getText().toString());
        map.put("User[password]",etPassword.getText().toString());
        map.put("User[code]", etVerityCode.getText().toString());
        OkHttpClientManager.postAsyn(SysNetCfg.MODIFY_PWD, new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.shortShow("修改失败");
            }

            @Override
            public void onResponse(AddPeopleEntity response) {
                // Success needs code 0 and non-null data. Code 0 with null data leaves the screen
                // open and shows no toast.
                if (response.code==0) {
                    if(response!=null&&response.getData()!=null){
                        ToastUtil.shortShow("修改成功");
                        finish();
                    }
                } else {
                    ToastUtil.shortShow(response.msg);
                }
            }
        }, map);
    }

    /**
     * An inner class, so it can reach tvGetVerityCode directly. It drives the lock and label of
     * the code button.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tvGetVerityCode.setText("获取验证码");
            tvGetVerityCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Set on every tick, not once, so the button stays disabled for the whole countdown.
            tvGetVerityCode.setClickable(false);
            // Integer division drops the fraction; for example, 42500 ms left shows 42秒后可重发.
            tvGetVerityCode.setText(millisUntilFinished / 1000 + "秒后可重发");
        }
    }

}
