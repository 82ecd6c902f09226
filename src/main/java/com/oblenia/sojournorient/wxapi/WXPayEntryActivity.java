/*
 * Receives WeChat payment results and shows them on a purchase-result screen. onCreate inflates
 * the layout, binds the views, then hands the launching intent to the WeChat API, which calls back
 * onReq or onResp; onNewIntent repeats that for intents delivered later. onResp maps the result
 * code to status text and, on success, posts an event for DealPayActivity.
 */
package com.oblenia.sojournorient.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblenia.sojournorient.OrientApplication;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.home.HomeActivity;
import com.oblenia.sojournorient.home.deal.DealPayActivity;
import com.oblenia.sojournorient.utils.EventBusUtils;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	private IWXAPI api;
	@Bind(R.id.BtnCancel)TextView BtnCancel;
	@Bind(R.id.Title)TextView Title;
	@Bind(R.id.BtnCommit)TextView BtnCommit;
	@Bind(R.id.red_buddle)TextView redBuddle;
	@Bind(R.id.line_one)View lineOne;
	@Bind(R.id.tv_go_on_buy)TextView tvGoOnBuy;
	@Bind(R.id.tv_look_community_info)TextView tvLookCommunityInfo;
	@Bind(R.id.tv_look_community_theme)TextView tvLookCommunityTheme;
	@Bind(R.id.tv_pay_statues)TextView tvPayStatues;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_shopping_success);
		// Binding must follow setContentView because the views are looked up in the inflated
		// layout.
		ButterKnife.bind(this);
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Passing this as the handler routes the decoded request or response to onReq or onResp.
        api.handleIntent(getIntent(), this);
        Title.setText("提示");
        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvGoOnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // exit runs before HomeActivity is started, with "index" 1 (the deal tab) as an extra.
                OrientApplication.getInstance().exit();
                Intent intent = new Intent(WXPayEntryActivity.this, HomeActivity.class);
                intent.putExtra("index", 1);
                startActivity(intent);
            }
        });
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the latest delivery before that delivery is
		// handled.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		int code = resp.errCode;
		// Code 0 is success, -1 failure and -2 a cancel, going by the texts shown; any other code
		// leaves the status text unchanged.
		switch (code) {
			case 0:
				// On success no toast is shown, only the status text, after
				// DealPayActivity.CloseEvent is posted through EventBusUtils.
				EventBusUtils.post(new DealPayActivity.CloseEvent());
				tvPayStatues.setText("支付成功");
				break;
			case -1:
				ToastUtil.shortShow("支付失败");
				tvPayStatues.setText("支付失败");
				break;
			case -2:
				ToastUtil.shortShow("取消支付");
				tvPayStatues.setText("取消支付");
				break;
		}
	}
}
