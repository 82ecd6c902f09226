/*
 * Screen where the user writes a comment on a post whose id arrives as an intent extra. As text
 * changes, a counter shows the typed length against a fixed maximum. Commit rejects empty input,
 * otherwise shows a spinner and posts the user id, post id and text asynchronously; the spinner is
 * dismissed in both callbacks, and the screen closes only when the reply has code 0. Cancel simply
 * closes the screen.
 */
package com.oblenia.sojournorient.home.exchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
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

/**
 * 交流区评论
 */
public class CommentForDetailActivity extends BaseActivity implements View.OnClickListener {


    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.red_buddle)
    TextView redBuddle;
    @Bind(R.id.line_one)
    View lineOne;
    @Bind(R.id.et_content)
    EditText etContent;

    @Bind(R.id.tv_content_limit)
    TextView tvContentLimit;


    /**
     * Used only as the denominator of the counter text, e.g. 12 typed characters display as
     * "12/1000".
     */
    private static final int MAX_EDIT_LENGTH = 1000;


    /**
     * Read from the "postId" extra in onCreate and sent as posts_id; it is null if the activity
     * was started without that extra.
     */
    String postId;

    /**
     * A new spinner is created on each commit tap, and the two request callbacks dismiss the one
     * most recently created.
     */
    KProgressHUD hud;

    /**
     * The extra key "postId" must match the key read back in onCreate.
     */
    public static void jumpToCommentForDetailActivity(Context context, String postId) {
        Intent intent = new Intent(context, CommentForDetailActivity.class);
        intent.putExtra("postId", postId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_for_detail);
        // Binding must follow setContentView so the layout's views exist to be found.
        ButterKnife.bind(this);
        postId = getIntent().getStringExtra("postId");

        Title.setText("评论");

        BtnCancel.setOnClickListener(this);
        // A resource id of 0 removes any background, leaving the commit button as green text only.
        BtnCommit.setBackgroundResource(0);
        BtnCommit.setText("发表");
        BtnCommit.setVisibility(View.VISIBLE);
        BtnCommit.setTextColor(getResources().getColor(R.color.text_color_70c858));
        BtnCommit.setOnClickListener(this);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the field's current length rather than s; after deleting down to 3
                // characters it shows "3/1000".
                tvContentLimit.setText(String.format("%d/%d", etContent.getText().length(), MAX_EDIT_LENGTH));
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BtnCancel:
                this.finish();
                break;

            case R.id.BtnCommit:
                // Empty text only shows a prompt toast, and no request is sent.
                if (TextUtil.isEmpty(etContent.getText().toString())) {
                    ToastUtil.shortShow("说点什么吧");
                } else {
                    // The spinner is shown before the request starts, so it is already visible
                    // while the reply is awaited.
                    hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("发布中...").setCancellable(true);
                    hud.show();
                    doCommentWork();
                }
                break;

        }
    }


    private void doCommentWork() {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("user_id", UserInfo.getUserId());
        params.put("posts_id", postId);
        params.put("content", etContent.getText().toString());


        // The reply is parsed as AddPeopleEntity, and only its code and msg fields are read here.
        OkHttpClientManager.postAsyn(SysNetCfg.POST_COMMENT, new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.shortShow("发表失败");
                hud.dismiss();
            }

            @Override
            public void onResponse(AddPeopleEntity response) {
                hud.dismiss();
                // Code 0 means success: the screen closes. Any other code shows the returned
                // message and keeps the screen open with its text, so the user can tap commit
                // again.
                if (response.code == 0) {
                    ToastUtil.shortShow("发表成功");
                    CommentForDetailActivity.this.finish();
                } else {
                    ToastUtil.shortShow(response.msg);
                }

            }

        }, params);
    }
}
