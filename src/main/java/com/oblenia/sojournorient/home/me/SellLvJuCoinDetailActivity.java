/*
 * Shows the user's coin balance and links to selling coins and to the purchase-detail list. The
 * balance first shows the count passed in the "coin" extra. onResume then fetches the personal
 * info and overwrites it with the server value. Because that fetch repeats on every resume,
 * returning from the sell screen refreshes the balance. Back, sell and purchase-detail clicks all
 * go through one onClick.
 */
package com.oblenia.sojournorient.home.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.oblenia.sojournorient.home.me.entity.PersonInfoEntity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.TextUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;

/**
 * 出售旅居币详情页面
 */
public class SellLvJuCoinDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.red_buddle)
    TextView redBuddle;
    @Bind(R.id.tv_sell_coin_sum)
    TextView tvSellCoinSum;
    @Bind(R.id.tv_sell)
    TextView tvSell;
    @Bind(R.id.ll_lvjudi_des)
    LinearLayout llLvjudiDes;
    /**
     * Holds the latest personal-info response once setDataForView has run; it is null until then.
     */
    PersonInfoEntity personInfoEntity;
    String coinNum = "";

    /**
     * Passes the caller's balance text under the "coin" key, which onCreate reads back.
     */
    public static void jumpToSellLvJuCoinDetailActivity(Context context, String lvjubiNum) {
        Intent intent = new Intent(context, SellLvJuCoinDetailActivity.class);
        intent.putExtra("coin", lvjubiNum);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_lvju_coin_detail);
        ButterKnife.bind(this);
        Title.setText("旅居币");
        BtnCancel.setOnClickListener(this);
        tvSell.setOnClickListener(this);
        // Null if the screen was started without the extra; the label then shows nothing until the
        // fetch completes.
        coinNum = getIntent().getStringExtra("coin");
        tvSellCoinSum.setText(coinNum);
        BtnCommit.setVisibility(View.VISIBLE);
        BtnCommit.setBackgroundResource(0);
        // The title-bar commit button is turned into a text link labelled for purchase details.
        BtnCommit.setText("购买明细");
        BtnCommit.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPersonInfoData();
    }

    private void getPersonInfoData() {
        HashMap<String, String> params = new HashMap<>();
        // The request is scoped to the signed-in user's id.
        params.put("user_id", UserInfo.getUserId());
        String urlForGet = SysNetCfg.getParamersUrlForGet(SysNetCfg.PERSON_INFO, params);
        OkHttpClientManager.getAsyn(urlForGet,
                new OkHttpClientManager.ResultCallback<PersonInfoEntity>() {
                    // Errors are ignored, and the balance stays at its last shown value.
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(PersonInfoEntity response) {
                        if (null != response && response.getData() != null) {
                            setDataForView(response);
                        }
                    }
                });
    }

    private void setDataForView(PersonInfoEntity response) {
        this.personInfoEntity = response;
        if (tvSellCoinSum != null) {
            // The value is turned into text by string concatenation. The label falls back to "0"
            // only if TextUtil.isEmpty judges that text empty.
            if (!TextUtil.isEmpty("" + response.getData().getLvju_price())) {
                tvSellCoinSum.setText("" + response.getData().getLvju_price());
            } else {
                tvSellCoinSum.setText("0");
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.BtnCancel:
                finish();
                break;
            case R.id.tv_sell:
                // Opens the sell form; any change it makes shows here through the onResume reload.
                SellLvJuCoinActivity.jumpToSellLvJuCoinActivity(SellLvJuCoinDetailActivity.this);
                break;
            case R.id.BtnCommit:
                BuyCoinListDetailActivity.jumpToBuyCoinListDetailActivity(SellLvJuCoinDetailActivity.this);
                break;
            default:

                break;
        }
    }
}
