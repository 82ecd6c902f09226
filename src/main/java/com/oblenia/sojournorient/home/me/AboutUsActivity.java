/*
 * Shows a web page in a WebView under a title bar, and the cancel button finishes the activity.
 * jumpToAboutUsActivity starts the activity, onCreate wires the views and loads the page, and
 * onDestroy tears the WebView down.
 */
package com.oblenia.sojournorient.home.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.SysNetCfg;

/**
 * 关于我们页面：显示 SysNetCfg.ABOUT，页面里的链接在 AboutUsSecondActivity 中打开
 */
public class AboutUsActivity extends BaseActivity {

    TextView BtnCancel;
    TextView Title;
    WebView wbContent;

    public static void jumpToAboutUsActivity(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        BtnCancel = (TextView) findViewById(R.id.BtnCancel);
        Title = (TextView) findViewById(R.id.Title);
        wbContent = (WebView) findViewById(R.id.wb_content);
        Title.setText("关于我们");
        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        wbContent.getSettings().setJavaScriptEnabled(true);
        wbContent.getSettings().setUseWideViewPort(false);
        wbContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AboutUsSecondActivity.jumpToAboutUsSecondActivity(AboutUsActivity.this, url);
                return true;
            }
        });
        wbContent.loadUrl(SysNetCfg.ABOUT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loading is stopped and child views are detached before destroy, because the WebView must
        // not be used after destroy.
        wbContent.stopLoading();
        wbContent.removeAllViews();
        wbContent.destroy();
    }
}
