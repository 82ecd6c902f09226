/*
 * Shows a web page in a WebView with a title. When an area id and phone number are supplied, it
 * also shows a bottom bar offering to book nearby housing or to call that number. Two static
 * launchers put the url, title and optional area, phone and date extras into an intent, and
 * onCreate reads them, loads the page and sets the bar's visibility. The booking row opens
 * CommunityDetailActivity with the area and dates, and the call row opens a confirmation dialog
 * that is built once and reused.
 */
package com.oblenia.sojournorient.home.book;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.oblenia.sojournorient.widget.common.GeneralDialog;

/**
 * @desc web banner详情
 */
public class BannerDetailActivity extends BaseActivity {
    @Bind(R.id.wb_content)
    WebView wbContent;
    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.tv_connect_assist)
    TextView tvConnectAssist;
    @Bind(R.id.rl_connect_assist)
    RelativeLayout rlConnectAssist;
    @Bind(R.id.tv_book_nearby)
    TextView tvBookNearby;
    @Bind(R.id.rl_book_nearby)
    RelativeLayout rlBookNearby;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;

    GeneralDialog generalDialog;

    String tel;
    String areaId;
    String startDay;
    String endDay;

    /**
     * Replaced in onCreate by the "title" extra, which is null when that extra is absent.
     */
    String title = "";

    /**
     * Short form with no area or phone, so the bottom bar will be hidden.
     */
    public static void jumpToBannerDetailActivity(Context context, String URL, String Title) {
        Intent intent = new Intent(context, BannerDetailActivity.class);
        intent.putExtra("url", URL);
        intent.putExtra("title", Title);
        context.startActivity(intent);
    }

    /**
     * Full form: AreaId and Tel decide whether the bottom bar shows, and the two dates are passed
     * on to the booking screen.
     */
    public static void jumpToBannerDetailActivity(Context context, String URL, String AreaId, String Tel,
                                                  String StartDay, String EndDay, String Title) {
        Intent intent = new Intent(context, BannerDetailActivity.class);
        intent.putExtra("url", URL);
        intent.putExtra("areaId", AreaId);
        intent.putExtra("tel", Tel);
        intent.putExtra("startDay", StartDay);
        intent.putExtra("endDay", EndDay);
        intent.putExtra("title", Title);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_detail);
        ButterKnife.bind(this);
        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // JavaScript is turned on, and the page is laid out to its wide viewport and zoomed out to
        // fit the screen width.
        wbContent.getSettings().setJavaScriptEnabled(true);
        wbContent.getSettings().setUseWideViewPort(true);
        wbContent.getSettings().setLoadWithOverviewMode(true);
        // Returning true after loadUrl keeps link clicks inside this WebView instead of handing
        // them to another app.
        wbContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });//重写点击动作,用webview载入
        String url = getIntent().getStringExtra("url");
        wbContent.loadUrl(url);
        title = getIntent().getStringExtra("title");
        areaId = getIntent().getStringExtra("areaId");
        tel = getIntent().getStringExtra("tel");
        startDay = getIntent().getStringExtra("startDay");
        endDay = getIntent().getStringExtra("endDay");
        // The bar shows only when both areaId and tel are non-empty; for example, areaId "12" with
        // an empty tel hides it.
        if (TextUtil.isEmpty(areaId) || TextUtil.isEmpty(tel)) {
            llBottom.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
        }
        Title.setText(title);
        rlBookNearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An area id of "0" shows a toast saying listings are being updated instead of
                // opening the community screen; otherwise empty strings fill the two unused
                // parameters.
                if (areaId.equals("0"))
                    ToastUtil.shortShow("房源正在更新中……");
                else
                    CommunityDetailActivity.jumpToCommunityDetailActivity(BannerDetailActivity.this, "", areaId,
                            startDay, endDay, "");
            }
        });
        rlConnectAssist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhoneDialog();
            }
        });
    }

    private void showPhoneDialog() {
        // The dialog is built on the first tap only and reused on later taps, so its message keeps
        // the tel value from that first build.
        if (generalDialog == null) {
            generalDialog = new GeneralDialog(this).builder().setMsg(tel).setTitle("确定要拨打以下电话？")
                    .setCancelableOnTouchOutside(false).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_CALL places the call directly rather than opening the dialer,
                            // which Android allows only with the call-phone permission.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
        }
        generalDialog.show();
    }
}
