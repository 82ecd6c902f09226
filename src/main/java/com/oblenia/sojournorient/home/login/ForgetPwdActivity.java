/*
 * Resets a forgotten password by phone: the user enters a mobile number, requests an SMS code,
 * then sends number, code and new password to the server. onClick routes taps from the back row
 * and two text buttons. A code request starts a 60-second TimeCount that locks the request button.
 * Both network calls run asynchronously through OkHttpClientManager, and their callbacks report by
 * toast, so the screen finishes only after a successful change.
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
import com.oblenia.sojournorient.home.book.entity.AddPeopleEntity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_modify_pwd)
    TextView tvModifyPwd;
    @Bind(R.id.et_mobile)
    EditText etMobile;
    @Bind(R.id.tv_get_verity_code)
    TextView tvGetVerityCode;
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

    /**
     * Created once in onCreate and reused for every code request, so the button's countdown state
     * lives here for the activity's lifetime.
     */
    private TimeCount time;

    public static void jumpToForgetPwdActivity(Context context) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        // Must follow setContentView so the ids exist, and precede the listener calls below, which
        // use the bound fields.
        ButterKnife.bind(this);
        // 60000 ms total with a tick every 1000 ms, giving about sixty label updates before
        // onFinish unlocks the button.
        time = new TimeCount(60000, 1000);
        tvModifyPwd.setOnClickListener(this);
        tvGetVerityCode.setOnClickListener(this);
        llBack.setOnClickListener(this);
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            tvGetVerityCode.setText("获取验证码");
            tvGetVerityCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Each tick keeps the view unclickable; the seconds shown use integer division, e.g.
            // 45500 ms left gives 45.
            tvGetVerityCode.setClickable(false);
            tvGetVerityCode.setText(millisUntilFinished / 1000 + "秒后可重发");

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_get_verity_code:
                if(TextUtil.isEmpty(etMobile.getText().toString())) {
                    ToastUtil.shortShow("手机号不能为空");
                    return;
                }
                // The countdown starts before the request is sent, so the button stays locked for
                // the full minute even if the request fails.
                time.start();
                getVeryCodeData();
                break;
            case R.id.tv_modify_pwd:
                // Checks mobile, then code, then password, stopping at the first empty field so a
                // tap shows at most one toast.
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

                doModifyPwdWork();
                break;
        }
    }

    /**
     * Posts the mobile number to the verification-code endpoint. A reply with code 0 is silent,
     * any other code shows the server's msg, and a transport failure shows a fixed failure toast.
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

    private void doModifyPwdWork() {
        HashMap<String, String> params = new HashMap<>();
        params.put("User[mobile]", etMobile.getText().toString());
        params.put("User[password]", etPwd.getText().toString());
        params.put("User[code]", etVerityCode.getText().toString());
        OkHttpClientManager.postAsyn(SysNetCfg.MODIFY_PWD, new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.shortShow("修改失败");
            }

            @Override
            public void onResponse(AddPeopleEntity response) {
                // The change counts as successful only with code 0 and a non-null data payload;
                // the screen then closes. A nonzero code shows the server's msg.
                if(response.code == 0) {
                    if(response != null && response.getData() != null) {
                        ToastUtil.shortShow("修改成功");
                        finish();
                    }
                } else {
                    ToastUtil.shortShow(response.msg);
                }
            }
        }, params);
    }
}
