/*
 * Screen for writing a text post with optional pictures and submitting it. onCreate binds the
 * views, finds the picture-picking fragment and keeps a character counter against a limit of 1000.
 * Tapping the commit button rejects empty text, shows a spinner, then either uploads each selected
 * picture first or posts at once. The upload callbacks collect image URLs into sbPics and call
 * doPostForum once every picture has returned one. The spinner in hud is shared by both steps and
 * is dismissed in the error callbacks and when the post request answers. A successful post sends a
 * refresh event to the list and closes the screen.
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
import com.oblenia.sojournorient.home.me.entity.UploadEntity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.EventBusUtils;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * 我说
 */
public class ExchangeCommentActivity extends BaseActivity implements View.OnClickListener{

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
     * Found in the layout during onCreate; its getSelectPicList supplies the file paths to upload.
     */
    public SelectPicFragment selectPicFragment;
    /**
     * In the code shown, this value is only used as the second number of the counter text.
     */
    private static final int MAX_EDIT_LENGTH = 1000;
    /**
     * Comma-separated image URLs sent as img_url; both commit branches clear it first, so URLs
     * from an earlier attempt are not resent.
     */
    StringBuffer sbPics = new StringBuffer();
    /**
     * Number of pictures whose upload has returned a URL; the post goes out when it reaches the
     * number of pictures.
     */
    int uploadedCount;
    /**
     * A new spinner is created on each commit; the upload and post callbacks dismiss it, so it
     * must be assigned before either request starts.
     */
    KProgressHUD hud;

    public static void jumpToExchangeCommentActivity(Context mContext) {
        Intent intent = new Intent(mContext, ExchangeCommentActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_comment);
        ButterKnife.bind(this);
        // The fragment comes from the inflated layout, so it can only be found after
        // setContentView.
        selectPicFragment = (SelectPicFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_select_pic);
        Title.setText("我说");
        BtnCancel.setOnClickListener(this);
        // Removing the background leaves the commit button as green text only.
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
                // The counter reads the field's full length after each edit, e.g. 12 typed
                // characters show "12/1000".
                tvContentLimit.setText(String.format("%d/%d",etContent.getText().length(),MAX_EDIT_LENGTH));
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
                // The check runs before the spinner is created, so an empty submission shows only
                // a toast.
                if (TextUtil.isEmpty(etContent.getText().toString())) { // 如果编辑框没内容
                    ToastUtil.shortShow("说点什么吧");
                    return;
                }
                // 显示正在提交信息
                hud = KProgressHUD.create(this)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel("发布中...")
                        .setCancellable(true);
                hud.show();
                //如果有图片，先上传图片，成功后再将整个贴发表
                if (selectPicFragment.getSelectPicList()!=null&&selectPicFragment.getSelectPicList().size()>0) {
                    doUploadWork();
                }else{//否则直接用发表接口发
                    // Clearing here keeps URLs from an earlier upload attempt out of a text-only
                    // post.
                    sbPics.setLength(0);
                    doPostForum();
                }
                break;
        }
    }

    /***
     * 上传图片
     */
    private void doUploadWork() {
        // Each picture is uploaded in its own asynchronous request; they may return in any order.
        sbPics.setLength(0);
        // The counter restarts at zero so that a retried submission is counted afresh.
        uploadedCount = 0;
        for(int i=0;i<selectPicFragment.getSelectPicList().size();i++){
            File file=new File(selectPicFragment.getSelectPicList().get(i));
            try {
                // Each file is sent as its own request, so several uploads can be in flight at
                // once.
                OkHttpClientManager.postAsyn(SysNetCfg.UPLOAD_IMAGE, new OkHttpClientManager.ResultCallback<UploadEntity>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.shortShow("上传图片失败");
                        hud.dismiss();
                    }

                    @Override
                    public void onResponse(UploadEntity response) {
                        // Only a zero code with a non-empty URL counts as a finished upload; any
                        // other answer stops the submission with a toast.
                        if(response.code==0&&!TextUtil.isEmpty(response.getData().getImage_url())){
                            // URLs are joined by commas in the order the uploads return.
                            if (sbPics.length() > 0) {
                                sbPics.append(",");
                            }
                            sbPics.append(response.getData().getImage_url());
                            // Example: with three pictures, the third successful response raises
                            // uploadedCount to 3 and starts the post; if one upload fails, the
                            // count stays below 3 and no post is sent.
                            if (++uploadedCount == selectPicFragment.getSelectPicList().size()) {//当所有图片都传完的时候再传整个贴
                                doPostForum();
                            }
                        }else{
                            ToastUtil.shortShow("上传图片失败");
                            hud.dismiss();
                        }

                    }
                },file,"filename");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /***
     * 发表贴
     */
    private void doPostForum() {
        final HashMap<String,String> map = new HashMap<>();
        map.put("user_id", UserInfo.getUserId());
        map.put("content", etContent.getText().toString());
        // When there are no pictures, img_url is left out of the request entirely.
        if(!TextUtil.isEmpty(sbPics.toString())){
            map.put("img_url",sbPics.toString());
        }
        OkHttpClientManager.postAsyn(SysNetCfg.POST_FORUM, new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.shortShow("发表失败");
                hud.dismiss();
            }
            @Override
            public void onResponse(AddPeopleEntity response) {
                // The spinner is dismissed before the code is checked, so it goes away whether or
                // not the server accepted the post.
                hud.dismiss();
                if(response.code==0) {
                    ToastUtil.shortShow("发表成功");
                    // ExchangeFragment handles this event by reloading its first page of posts.
                    EventBusUtils.post(new ExchangeFragment.RefreshListEvent());
                    finish();
                }else{
                    // On rejection the server's own message is shown and the screen stays open
                    // with the text intact.
                    ToastUtil.shortShow(response.msg);
                }
            }
        },map);
    }
}
