/*
 * Logs a user in with mobile number and password, and links to the forgot-password and register
 * screens. onClick checks that both fields are non-empty, then doLoginWork posts them
 * asynchronously. On a successful reply, the user's id, name and phone are stored through
 * UserInfo, HomeActivity starts and this screen finishes. Known server error codes map to fixed
 * toasts.
 */
package com.oblenia.sojournorient.home.login;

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
import com.oblenia.sojournorient.home.HomeActivity;
import com.oblenia.sojournorient.home.login.entity.UserEntity;
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.et_mobile)
    EditText etMobile;
    @Bind(R.id.ll_phonenum)
    LinearLayout llPhonenum;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.ll_pwd)
    LinearLayout llPwd;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.tv_forgot_pwd)
    TextView tvForgotPwd;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    /**
     * Starts the login screen with no extras; all input comes from its own fields.
     */
    public static void jumpToLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView so the layout's ids can be found, and precede the listener
        // setup that uses the bound fields.
        ButterKnife.bind(this);
        tvLogin.setOnClickListener(this);
        tvForgotPwd.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        llBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_login:
                // Checks mobile first, then password, stopping at the first empty one so only one
                // toast appears.
                if (TextUtil.isEmpty(etMobile.getText().toString())) {
                    ToastUtil.shortShow("手机号不能为空");
                    return;
                }
                if (TextUtil.isEmpty(etPwd.getText().toString())) {
                    ToastUtil.shortShow("密码不能为空");
                    return;
                }

                // The mobile number is sent as the username value.
                doLoginWork(etMobile.getText().toString(), etPwd.getText().toString());
                break;
            // Opens the other screen on top of this one without finishing it, so Back returns
            // here.
            case R.id.tv_forgot_pwd:
                ForgetPwdActivity.jumpToForgetPwdActivity(this);
                break;
            case R.id.tv_register:
                RegisterActivity.jumpToRegisterActivity(this);
                break;
        }
    }

    private void doLoginWork(String username, String password) {
        HashMap<String, String> params = new HashMap<>();
        // Keys use LoginForm[...] names, unlike the SignupForm and User forms used by the other
        // screens in this package.
        params.put("LoginForm[username]", username);
        params.put("LoginForm[password]", password);
        OkHttpClientManager.postAsyn(SysNetCfg.LOGIN, new OkHttpClientManager.ResultCallback<UserEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.shortShow("登录失败");
            }

            @Override
            public void onResponse(UserEntity response) {
                // -1 and -2 get fixed messages; any other nonzero code shows nothing, whereas the
                // other screens toast the server's msg.
                if (response.code == -1) {
                    ToastUtil.shortShow("参数错误");
                }else if(response.code == -2 ) {
                    ToastUtil.shortShow("用户名或密码错误");
                } else if (response.code == 0) {
                    // Login state and user details are saved before HomeActivity is started, and
                    // finish() then removes this screen from the back stack.
                    if (response != null && response.getData() != null) {
                        UserInfo.saveLogin(true);
                        UserInfo.saveUserId(response.getData().getUser_id());
                        UserInfo.saveUserName(response.getData().getUser_name());
                        UserInfo.saveTEL(response.getData().getTel());
                        LoginActivity.this.startActivity(new Intent(LoginActivity.this,HomeActivity.class));
                        finish();
                    }
                }
            }
        }, params);
    }
}
