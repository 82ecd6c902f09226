/*
 * Shows a web page, passed by URL, inside a screen with its own cancel button.
 * jumpToAboutUsSecondActivity stores the URL under the "url" extra, and onCreate reads it back
 * from there. onCreate then binds the views, hides the ll_title layout, sets the title and makes
 * cancel finish the screen, and loads the page with JavaScript enabled. Link taps never navigate,
 * and a tap on SysNetCfg.ABOUT closes the screen. onDestroy tears the WebView down.
 */
package com.oblenia.sojournorient.home.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.SysNetCfg;

/**
 * 关于我们页面
 */
public class AboutUsSecondActivity extends BaseActivity {

    @Bind(R.id.wb_content)
    WebView wbContent;
    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    RelativeLayout rlTitle;
    String url = "";
    public static void jumpToAboutUsSecondActivity(Context context,String url){
        Intent intent=new Intent(context,AboutUsSecondActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        // ll_title has no @Bind field, so it is looked up by hand and hidden. This leaves only the
        // bound Title and buttons as the screen's header.
        rlTitle= (RelativeLayout) findViewById(R.id.ll_title);
        rlTitle.setVisibility(View.GONE);
        Title.setText("关于旅居东方");
        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        wbContent.loadUrl(url);
        wbContent.getSettings().setJavaScriptEnabled(true);
        wbContent.getSettings().setUseWideViewPort(false);
        wbContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
            // Returning true for every URL keeps the WebView on the first page it loaded. The only
            // effect a tapped link can have is finishing the activity, and only when it equals
            // SysNetCfg.ABOUT exactly.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.equals(SysNetCfg.ABOUT)){
                    finish();
                }
                return true;
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any load, drops child views and destroys the WebView so it releases its page.
        // After destroy() the view must not be used again.
        wbContent.stopLoading();
        wbContent.removeAllViews();
        wbContent.destroy();
        wbContent.setVisibility(View.GONE);

    }


}
