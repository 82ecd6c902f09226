/*
 * Registers a new account by phone: the user requests an SMS code, then submits number, code and
 * password. The retry button starts a 60-second TimeCount that locks it while getVeryCodeData
 * posts the number. The login button checks the three fields, and doRegisterWork then posts them.
 * A successful reply stores the user's session through UserInfo, opens HomeActivity and finishes
 * this screen, so registering also signs the user in.
 */
package com.oblenia.sojournorient.home.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.HomeActivity;
import com.oblenia.sojournorient.home.book.entity.AddPeopleEntity;
import com.oblenia.sojournorient.home.login.entity.UserEntity;
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.et_mobile)
    EditText etMobile;
    @Bind(R.id.ll_phonenum)
    LinearLayout llPhonenum;
    @Bind(R.id.et_verity_code)
    EditText etVerityCode;
    @Bind(R.id.ll_veritycode)
    LinearLayout llVeritycode;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.ll_pwd)
    LinearLayout llPwd;
    @Bind(R.id.tv_retry)
    TextView tvRetry;
    /**
     * One timer instance, created in onCreate and restarted for each code request; its callbacks
     * change only tvRetry.
     */
    private TimeCount time;

    /**
     * Starts the registration screen with no extras.
     */
    public static void jumpToRegisterActivity(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must follow setContentView and precede the listener setup, which uses the bound fields.
        ButterKnife.bind(this);
        // 60000 ms with 1000 ms ticks: the retry label counts down about once per second and
        // unlocks after a minute.
        time = new TimeCount(60000, 1000);
        tvLogin.setOnClickListener(this);
        tvRetry.setOnClickListener(this);
        llBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // tv_login submits the registration; it does not open LoginActivity.
            case R.id.tv_login:
                // Checks mobile, then code, then password, stopping at the first empty field.
                if(TextUtil.isEmpty(etMobile.getText().toString())) {
                    ToastUtil.shortShow("手机号不能为空");
                    return;
                }
                if(TextUtil.isEmpty(etVerityCode.getText().toString())) {
                    ToastUtil.shortShow("验证码不能为空");
                    return;
                }
                if(TextUtil.isEmpty(etPwd.getText().toString())) {
                    ToastUtil.shortShow("密码不能为空");
                    return;
                }
                doRegisterWork();
                break;
            case R.id.tv_retry:
                // Requesting a code needs only the mobile number. The countdown starts before the
                // request is sent, so the button stays locked for the full minute even when the
                // request fails.
                if(TextUtil.isEmpty(etMobile.getText().toString())) {
                    ToastUtil.shortShow("手机号不能为空");
                    return;
                }
                //启动倒计时
                time.start();
                //获取短信验证码
                getVeryCodeData();
                break;
        }
    }

    private void doRegisterWork() {
        HashMap<String, String> params = new HashMap<>();
        // The same three inputs as the password reset, sent under SignupForm[...] keys.
        params.put("SignupForm[mobile]", etMobile.getText().toString());
        params.put("SignupForm[password]", etPwd.getText().toString());
        params.put("SignupForm[code]", etVerityCode.getText().toString());
        OkHttpClientManager.postAsyn(SysNetCfg.REGISTER, new OkHttpClientManager.ResultCallback<UserEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.shortShow("注册失败");
            }

            @Override
            public void onResponse(UserEntity response) {
                // Success needs code 0 and non-null data. The user's id, name and phone are then
                // saved before HomeActivity starts, and finish() removes this screen. A nonzero
                // code shows the server's msg.
                if(response.code == 0) {
                    if(response != null && response.getData() != null) {
                        UserInfo.saveLogin(true);
                        UserInfo.saveUserId(response.getData().getUser_id());
                        UserInfo.saveUserName(response.getData().getUser_name());
                        UserInfo.saveTEL(response.getData().getTel());
                        RegisterActivity.this.startActivity(new Intent(RegisterActivity.this,HomeActivity.class));
                        finish();
                    }
                } else {
                    ToastUtil.shortShow(response.msg);
                }
            }
        }, params);
    }

    /**
     * The same request as in ForgetPwdActivity: it posts the mobile number, is silent on code 0,
     * shows msg on any other code and shows a fixed toast on transport failure.
     */
    private void getVeryCodeData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", etMobile.getText().toString());
        OkHttpClientManager.postAsyn(SysNetCfg.GET_VERYCODE, new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {

            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.shortShow("获取验证码失败");
            }

            @Override
            public void onResponse(AddPeopleEntity response) {
                if(response.code != 0) {
                    ToastUtil.shortShow(response.msg);
                }
            }
        }, params);
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the prompt label and re-enables taps once the minute is over.
            tvRetry.setText("获取验证码");
            tvRetry.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Each tick keeps the view unclickable; integer division truncates, e.g. 30999 ms left
            // displays 30.
            tvRetry.setClickable(false);
            tvRetry.setText(millisUntilFinished / 1000 + "秒后可重发");
        }
    }
}
