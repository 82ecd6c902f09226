/*
 * Shows the signed-in user's profile and lets each row change one part of it. On every resume,
 * getMeInfoData fetches the profile for UserInfo's user id. setDataForView then fills the views
 * and keeps the response in meInfoEntity, which onClick reads to hand current values to the name,
 * nickname, address and identity edit screens. Head image and gender change in place: an action
 * sheet leads either to a photo pick and upload or to a gender code, then to a MODIFY_USER post
 * whose success calls getMeInfoData again.
 */
package com.oblenia.sojournorient.home.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.oblenia.sojournorient.OrientApplication;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.entity.AddPeopleEntity;
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.oblenia.sojournorient.home.me.entity.MeInfoEntity;
import com.oblenia.sojournorient.home.me.entity.UploadEntity;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.TextUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.oblenia.sojournorient.widget.common.ActionSheetDialog;
import com.oblenia.sojournorient.widget.common.CircleImageView;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class MeInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;


    @Bind(R.id.iv_head)
    CircleImageView ivHead;
    @Bind(R.id.iv_arrow)
    ImageView ivArrow;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_arrow_2)
    ImageView ivArrow2;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.iv_arrow_3)
    ImageView ivArrow3;
    @Bind(R.id.tv_gender)
    TextView tvGender;
    @Bind(R.id.iv_arrow_4)
    ImageView ivArrow4;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.iv_arrow_5)
    ImageView ivArrow5;
    @Bind(R.id.tv_ic_card)
    TextView tvIcCard;
    @Bind(R.id.iv_arrow_6)
    ImageView ivArrow6;

    @Bind(R.id.rl_head_img)
    RelativeLayout rlHeadImg;
    @Bind(R.id.rl_name)
    RelativeLayout rlName;
    @Bind(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @Bind(R.id.rl_gender)
    RelativeLayout rlGender;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.rl_ic_card)
    RelativeLayout rlIcCard;


    /**
     * Last profile loaded; it stays null until the first successful fetch and is replaced on each
     * refresh.
     */
    MeInfoEntity meInfoEntity;

    /**
     * Each picker call builds a fresh dialog and overwrites its field, so the field only points to
     * the most recent one.
     */
    ActionSheetDialog sheetShowHeadDialog;
    ActionSheetDialog sheetShowGenderDialog;


    /**
     * Request codes passed to GalleryFinal to tell an album pick from a camera shot; the shared
     * result callback receives the code but does not branch on it.
     */
    int REQUEST_CODE_GALLERY = 888;
    int REQUEST_CODE_CAMERA = 999;
    FunctionConfig functionConfig = new FunctionConfig.Builder()
            .setEnableCamera(true)// 打开相机
            .setEnableEdit(true)// 开启编辑功能
            .setEnableCrop(true)// 开启裁剪功能
            .setEnableRotate(true)// 开启旋转功能
            .setCropSquare(true)// 裁剪正方形
            .setEnablePreview(true)// 是否开启预览功能
            .build();

    /**
     * Static entry point that needs only a Context; no extras are sent, because the screen loads
     * its own data from UserInfo.
     */
    public static void jumpToMeInfoActivity(Context context) {
        Intent intent = new Intent(context, MeInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_info);
        // Binding must come first, or Title and the row layouts used below would still be null.
        ButterKnife.bind(this);
        Title.setText("我的资料");
        // Only the six rows and BtnCancel are routed to onClick; any other view id falls through
        // its switch without effect.
        rlHeadImg.setOnClickListener(this);
        rlName.setOnClickListener(this);
        rlNickname.setOnClickListener(this);
        rlGender.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        rlIcCard.setOnClickListener(this);
        BtnCancel.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than onCreate makes values changed on a Modify screen appear
        // when the user comes back here.
        getMeInfoData();
    }

    /**
     * Sends the user id as a query parameter on the ME_INFO GET url. A failed request does
     * nothing, and a null response or one without data is ignored, so the screen keeps whatever it
     * last showed.
     */
    private void getMeInfoData() {

        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", UserInfo.getUserId());

        OkHttpClientManager.getAsyn(SysNetCfg.getParamersUrlForGet(SysNetCfg.ME_INFO, map), new OkHttpClientManager.ResultCallback<MeInfoEntity>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(MeInfoEntity response) {
                if (response != null && response.getData() != null) {
                    setDataForView(response);
                }
            }
        });
    }

    private void setDataForView(MeInfoEntity response) {
        // Saved before the views are filled, so the row clicks pass on the same values the user
        // sees.
        meInfoEntity = response;
        Glide.with(this)
                .load(response.getData().getAvatar_url())
                .centerCrop()
                .placeholder(R.drawable.details_default)
                .crossFade()
                .into(ivHead);

        tvName.setText(response.getData().getUser_name());
        tvAddress.setText(response.getData().getAddress());

        // Only the code "1" shows the first label; any other value, such as the "2" sent by the
        // gender picker, shows the second.
        tvGender.setText(response.getData().getSex().equals("1")?"男":"女");
        tvIcCard.setText(response.getData().getIdentity());
        tvNickName.setText(response.getData().getNick_name());

    }

    /**
     * The name, nickname, address and identity rows pass the value from the last loaded
     * meInfoEntity to their edit screen, and do nothing until a profile has loaded. Head image and
     * gender open pickers here instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address:
                if (meInfoEntity == null) {
                    break;
                }
                ModifyAddressActivity.jumpToModifyAddressActivity(this, meInfoEntity.getData().getAddress());
                break;
            case R.id.BtnCancel:
                finish();
                break;
            case R.id.rl_head_img:
                // These two rows skip the meInfoEntity check because they send only the user id
                // and a new value, not the loaded profile.
                ShowHeadPickDialog();
                break;
            case R.id.rl_name:
                if (meInfoEntity == null) {
                    break;
                }
                ModifyNameActivity.jumpToModifyNameActivity(this, meInfoEntity.getData().getUser_name());
                break;
            case R.id.rl_nickname:
                if (meInfoEntity == null) {
                    break;
                }
                ModifyNickNameActivity.jumpToModifyNickNameActivity(this, meInfoEntity.getData().getNick_name());
                break;
            case R.id.rl_gender:
                ShowGenderPickDialog();
                break;
            case R.id.rl_ic_card:
                if (meInfoEntity == null) {
                    break;
                }
                ModifyICCardActivity.jumpToModifyICCardActivity(this, meInfoEntity.getData().getIdentity());
                break;
        }

    }

    private void ShowHeadPickDialog() {
        // Both items give GalleryFinal the application's shared functionConfig and the same result
        // callback; the two items differ only in source and request code.
        sheetShowHeadDialog = new ActionSheetDialog(this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("相册", ActionSheetDialog.SheetItemColor.BLACK,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY,
                                        OrientApplication.getInstance().functionConfig,
                                        mOnHanlderResultCallback);
                            }
                        })
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.BLACK,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                GalleryFinal.openCamera(REQUEST_CODE_CAMERA,
                                        OrientApplication.getInstance().functionConfig,
                                        mOnHanlderResultCallback);
                            }
                        });
        sheetShowHeadDialog.show();
    }

    /**
     * Runs after an album or camera pick. Only the first photo in the list is used: its path is
     * uploaded to UPLOAD_IMAGE together with the name "filename", and the returned URL then goes
     * to doPostHeadImageUrl. The profile therefore changes only after the upload answers. A null
     * list or a pick failure ends here with nothing shown to the user.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                File file=new File(resultList.get(0).getPhotoPath());
                try {
                    OkHttpClientManager.postAsyn(SysNetCfg.UPLOAD_IMAGE,
                            new OkHttpClientManager.ResultCallback<UploadEntity>() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    ToastUtil.shortShow("上传图片失败");
                                }

                                @Override
                                public void onResponse(UploadEntity response) {
                                    // Both a zero code and a non-empty image_url are needed;
                                    // otherwise the upload result is dropped without any message.
                                    if(response.code==0&&!TextUtil.isEmpty(response.getData().getImage_url())){
                                        doPostHeadImageUrl(response.getData().getImage_url());

                                    }
                                }
                            },file,"filename" );
                } catch (IOException e) {
                    // An IOException while preparing the upload is only logged, so the user sees
                    // no toast in that case.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    /**
     * Stores the uploaded image's URL as the user's avatar through a form post keyed User[id] and
     * User[avatar_url]. On code 0 it reloads the profile, so Glide loads the new head image. Any
     * other code shows the server's msg, and a network error shows a fixed failure toast.
     */
    private void doPostHeadImageUrl(String image_url) {
        HashMap<String,String> map=new HashMap<>();
        map.put("User[id]",UserInfo.getUserId());
        map.put("User[avatar_url]",image_url);
        OkHttpClientManager.postAsyn(SysNetCfg.MODIFY_USER, new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.shortShow("修改失败");
            }

            @Override
            public void onResponse(AddPeopleEntity response) {
                if(response.code==0){
                    ToastUtil.shortShow("修改成功");
                    getMeInfoData();
                }else{
                    ToastUtil.shortShow(response.msg);
                }

            }
        },map);
    }

    private void ShowGenderPickDialog() {
        // Builds a two-item sheet whose items map to the codes "1" and "2" that doModifyGenderWork
        // sends; the label order matches the mapping in setDataForView.
        sheetShowGenderDialog = new ActionSheetDialog(this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("男", ActionSheetDialog.SheetItemColor.BLACK,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                doModifyGenderWork("1");
                            }
                        })
                .addSheetItem("女", ActionSheetDialog.SheetItemColor.BLACK,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                doModifyGenderWork("2");
                            }
                        });
        sheetShowGenderDialog.show();
    }

    /**
     * Follows the same post-and-refresh pattern as doPostHeadImageUrl but sets User[sex]; the
     * gender label only changes after the reload that follows a code 0 answer.
     */
    private void doModifyGenderWork(String gender) {
        HashMap<String,String> map=new HashMap<>();
        map.put("User[id]",UserInfo.getUserId());
        map.put("User[sex]",gender);
        OkHttpClientManager.postAsyn(SysNetCfg.MODIFY_USER, new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.shortShow("修改失败");
            }

            @Override
            public void onResponse(AddPeopleEntity response) {
                if(response.code==0){
                    ToastUtil.shortShow("修改成功");
                    getMeInfoData();
                }else{
                    ToastUtil.shortShow(response.msg);
                }

            }
        },map);

    }
}
