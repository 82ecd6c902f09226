/*
 * Lets the user review one goods item: the screen shows the item picture, offers three
 * satisfaction labels and a text box, and posts the chosen label and text to the comment endpoint.
 * onCreate reads goodsId and picUrl from the launching intent and, only when goodsId is non-empty,
 * wires the click listeners, the character counter and the picture load. onClick keeps the
 * selected label in the shared tag field, and doCommentWork reads tag and the text box when the
 * commit button is pressed. jumpToGoodsCommentActivity puts both extras under the keys onCreate
 * reads.
 */
package com.oblenia.sojournorient.home.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.entity.AddPeopleEntity;
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;

public class GoodsCommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used here only to build the counter text next to the box; nothing in this class stops input
     * past it.
     */
    private static final int MAX_EDIT_LENGTH = 200;

    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.tv_satisfaction)
    TextView tvSatisfaction;
    @Bind(R.id.tv_unsatisfaction)
    TextView tvUnsatisfaction;
    @Bind(R.id.tv_littie_mode)
    TextView tvLittieMode;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_content_limit)
    TextView tvContentLimit;

    /**
     * Starts empty, but onCreate replaces it with the goodsId extra, which is null when the extra
     * is absent.
     */
    String goodsId = "";
    String picUrl = "";
    /**
     * Text of the last tapped satisfaction label; stays empty until one is tapped, and
     * doCommentWork refuses to send while it is empty.
     */
    String tag = "";



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_comment);
        ButterKnife.bind(this);
        goodsId = getIntent().getStringExtra("goodsId");
        // With no goodsId, none of the listeners, the counter or the picture are set up, so the
        // buttons do nothing and the screen shows only its layout.
        if (!TextUtil.isEmpty(goodsId)) {
            picUrl = getIntent().getStringExtra("picUrl");
            Title.setText("评价");
            BtnCancel.setOnClickListener(this);

            BtnCommit.setVisibility(View.VISIBLE);
            // Resource 0 clears the background, so the commit button shows as plain coloured text.
            BtnCommit.setBackgroundResource(0);
            BtnCommit.setText("发表评论");
            BtnCommit.setTextColor(getResources().getColor(R.color.text_color_70c858));
            BtnCommit.setOnClickListener(this);

            tvSatisfaction.setOnClickListener(this);
            tvUnsatisfaction.setOnClickListener(this);
            tvLittieMode.setOnClickListener(this);

            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Recounts the whole text after each edit rather than adding up changes, e.g.
                    // typing a 12th character shows "12/200".
                    tvContentLimit.setText(String.format("%d/%d", etContent.getText().length(), MAX_EDIT_LENGTH));
                }
            });

            // The placeholder drawable shows until the image at picUrl loads; the image is then
            // center-cropped into ivPic with a cross-fade.
            Glide.with(this)
                    .load(picUrl)
                    .centerCrop()
                    .placeholder(R.drawable.ic_default_adimage)
                    .crossFade()
                    .into(ivPic);

        }
    }

    @Override
    public void onClick(View view) {
        // The three labels act as one choice: the tapped one turns to the highlight colour and the
        // other two to grey, and its displayed text becomes tag, so the server receives the label
        // text itself.
        switch (view.getId()) {
            case R.id.tv_satisfaction:

                tag = tvSatisfaction.getText().toString();
                tvSatisfaction.setTextColor(getResources().getColor(R.color.text_color_ff7373));
                tvUnsatisfaction.setTextColor(getResources().getColor(R.color.text_color_888f98));
                tvLittieMode.setTextColor(getResources().getColor(R.color.text_color_888f98));
                break;
            case R.id.tv_unsatisfaction:

                tag = tvUnsatisfaction.getText().toString();
                tvSatisfaction.setTextColor(getResources().getColor(R.color.text_color_888f98));
                tvUnsatisfaction.setTextColor(getResources().getColor(R.color.text_color_ff7373));
                tvLittieMode.setTextColor(getResources().getColor(R.color.text_color_888f98));
                break;
            case R.id.tv_littie_mode:

                tag = tvLittieMode.getText().toString();
                tvSatisfaction.setTextColor(getResources().getColor(R.color.text_color_888f98));
                tvUnsatisfaction.setTextColor(getResources().getColor(R.color.text_color_888f98));
                tvLittieMode.setTextColor(getResources().getColor(R.color.text_color_ff7373));
                break;
            case R.id.BtnCancel:
                finish();
                break;
            case R.id.BtnCommit:
                doCommentWork();
                break;
        }
    }

    private void doCommentWork() {

        // The checks run in order, so with both missing only the satisfaction prompt appears.
        if(TextUtil.isEmpty(tag)){
            ToastUtil.shortShow("请选择满意度");
            return;
        }

        if (TextUtil.isEmpty(etContent.getText().toString())){
            ToastUtil.shortShow("请输入评论内容");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        params.put("tag", tag);
        params.put("content", etContent.getText().toString());
        // user_id comes from the stored login info at send time, not from the intent.
        params.put("user_id", UserInfo.getUserId());

        // Only a code 0 reply shows the success toast and closes the screen. Otherwise the
        // screen stays open with the input kept.
        OkHttpClientManager.postAsyn(SysNetCfg.GOODS_COMMENT, new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(AddPeopleEntity response) {
                if (response.code == 0) {
                    ToastUtil.shortShow("评论成功");
                    finish();
                } else {
                    ToastUtil.shortShow(response.msg);
                }
            }
        }, params);
    }

    /**
     * Both extras are put even when null; onCreate skips all setup when goodsId is null or empty.
     */
    public static void jumpToGoodsCommentActivity(Context context, String goodsId, String picUrl) {
        Intent intent = new Intent(context, GoodsCommentActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("picUrl", picUrl);
        context.startActivity(intent);
    }
}
