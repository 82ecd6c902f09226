/*
 * Shows a full-screen splash for one second. It then opens the guide screen on the very first
 * launch and the home screen on every later one, tracked by a stored boolean under the key "open".
 * The back key is swallowed, so the splash can't be dismissed early.
 */
package com.oblenia.sojournorient.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.utils.PreferenceUtils;

public class SplashActivity extends Activity {

    String OPEN="open";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //取消标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      // 取消状态栏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The window feature and the fullscreen flag are set before setContentView, because a
        // window feature must be requested before content is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_splash);
        // When this activity is not the root of its task, it closes at once instead of starting
        // the timer.
        if (!isTaskRoot()) {
            finish();

        } else {
            init();
        }
    }

    protected void init() {
        intent2Index(1000);
    }

    private void intent2Index(long delayTime) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(PreferenceUtils.getPrefBoolean(SplashActivity.this,OPEN,false)){
                    startActivity(new Intent(SplashActivity.this,HomeActivity.class));
                }else{
                    // The flag is written before the guide starts, so every later launch goes
                    // straight to the home screen.
                    PreferenceUtils.setPrefBoolean(SplashActivity.this,OPEN,true);
                    startActivity(new Intent(SplashActivity.this,GuideActivity.class));
                }
                finish();
            }
        }, delayTime);
    }

    @SuppressLint("MissingSuperCall")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /* 返回键无法退出启动页面 */
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
