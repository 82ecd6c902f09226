/*
 * Runs the account settings screen: `onCreate` binds the views, shows the current cache size, and
 * routes taps into one `onClick` switch keyed by view id. From there the cancel button finishes
 * the screen, the clear-cache and quit rows open confirmation dialogs, the password row opens
 * FindPwdActivity, and the update row asks PgyUpdateManager for a newer build. The notification
 * switch starts or stops JPush directly. Both dialogs are built on first use and kept in fields.
 * The `size` field is shared by `onCreate` and the clear-cache confirm, so tvCacheSum shows the
 * last computed total, or empty text when it could not be read.
 */
package com.oblenia.sojournorient.home.me;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.oblenia.sojournorient.OrientApplication;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.home.login.LoginActivity;
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.oblenia.sojournorient.utils.DataCleanManager;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.oblenia.sojournorient.widget.common.GeneralDialog;
import com.oblenia.sojournorient.widget.common.SwitchView;

public class MeSettingActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.BtnCancel)
    TextView BtnCancel;
    @Bind(R.id.Title)
    TextView Title;
    @Bind(R.id.BtnCommit)
    TextView BtnCommit;
    @Bind(R.id.iv_arrow)
    ImageView ivArrow;
    @Bind(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @Bind(R.id.sw_notify)
    SwitchView swNotify;
    @Bind(R.id.rl_tuisong_notifiction)
    RelativeLayout rlTuisongNotifiction;
    @Bind(R.id.iv_arrow_3)
    ImageView ivArrow3;
    @Bind(R.id.rl_app_update)
    RelativeLayout rlAppUpdate;
    @Bind(R.id.iv_arrow_4)
    ImageView ivArrow4;
    @Bind(R.id.rl_modify_pwd)
    RelativeLayout rlModifyPwd;
    @Bind(R.id.tv_quit)
    TextView tvQuit;
    @Bind(R.id.tv_cache_sum)
    TextView tvCacheSum;

    /**
     * Starts the screen with no extras; nothing in this class reads its Intent.
     */
    public static void jumpToMeSettingActivity(Context context) {
        Intent intent = new Intent(context, MeSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding has to follow `setContentView`, because the views are looked up in the content
        // just set; every field access below depends on it.
        ButterKnife.bind(this);
        Title.setText("设置");

        // `getTotalCacheSize` may throw. On any exception the size falls back to empty text, so
        // the label is blank instead of showing a guessed value.
        try {
            size = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
            size = "";
        }
        tvCacheSum.setText(size);

        // The five clickable views share this activity as their listener. `onClick` tells them
        // apart by id, so adding a clickable row needs both a registration here and a case there.
        BtnCancel.setOnClickListener(this);
        rlClearCache.setOnClickListener(this);
        rlModifyPwd.setOnClickListener(this);
        tvQuit.setOnClickListener(this);
        rlAppUpdate.setOnClickListener(this);

        // Set before the listener is attached, so this starting state cannot reach the push calls
        // below. It shows whether push is running now, so a switch turned off stays off.
        swNotify.setOpened(!JPushInterface.isPushStopped(getApplicationContext()));
        // The handlers only react to later user toggles; each pushes the new state to the switch
        // and then calls JPush with the application context.
        swNotify.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                swNotify.toggleSwitch(true);
                // Turning on calls `JPushInterface.init`. Turning off calls `stopPush`, which is
                // what `isPushStopped` reflects when the next `onCreate` seeds the switch.
                JPushInterface.init(getApplicationContext());
            }

            @Override
            public void toggleToOff(View view) {
                swNotify.toggleSwitch(false);
                JPushInterface.stopPush(getApplicationContext());
            }

        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the update listener registered by `checkUpdate`, which refers to this activity. It
        // runs on every destroy, whether or not the update row was tapped.
        PgyUpdateManager.unregister();
    }

    @Override
    public void onClick(View v) {
        // Ids without a case fall through to `default` and do nothing, so only the five registered
        // views have an effect.
        switch (v.getId()) {
            case R.id.BtnCancel:
                finish();
                break;
            case R.id.rl_clear_cache:
                showClearCacheDialog();//清除缓存
                break;
            case R.id.rl_app_update:
                checkUpdate();
                break;
            case R.id.rl_modify_pwd:
                FindPwdActivity.jumpToFindPwdActivity(this);//修改密码
                break;
            case R.id.tv_quit:
                showExitDialog();

                break;
            default:
                break;
        }
    }

    /**
     * Every tap registers a new listener. When an update exists, the raw result is parsed into an
     * AppBean and shown in a dialog whose title carries the version name and whose message is the
     * release note. Confirming starts a download from the bean's URL; cancelling or having no
     * update does nothing.
     */
    private void checkUpdate() {
        PgyUpdateManager.register(this, new UpdateManagerListener() {

            @Override
            public void onUpdateAvailable(final String result) {

                final AppBean appBean = getAppBeanFromString(result);
                new AlertDialog.Builder(MeSettingActivity.this)
                        .setTitle("本次更新V" + appBean.getVersionName())
                        .setMessage(appBean.getReleaseNote())
                        .setNegativeButton(
                                "取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                    }
                                })
                        .setPositiveButton(
                                "确定",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        startDownloadTask(MeSettingActivity.this,
                                                appBean.getDownloadURL());
                                    }

                                }).show();

            }

            @Override
            public void onNoUpdateAvailable() {
            }
        });
    }

    /**
     * Last cache size text, written by `onCreate` and by the clear-cache confirm; it is empty when
     * reading the size failed.
     */
    String size = "";
    /**
     * Created lazily by `showClearCacheDialog` and reused on later taps, so its message and
     * handlers are fixed at the first build.
     */
    GeneralDialog generalDialog;
    /**
     * Created lazily by `showExitDialog` and reused the same way as `generalDialog`.
     */
    GeneralDialog exitDialog;

    // 对话框
    private void showClearCacheDialog() {
        // The null check builds the dialog only once per activity instance; each later tap just
        // shows the existing one.
        if (null == generalDialog) {
            generalDialog = new GeneralDialog(this).builder()
                    .setMsg("清除缓存的图片信息")
                    .setCancelableOnTouchOutside(false)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clears first and then measures again, so the label shows what
                            // remains after clearing rather than the old total. The same
                            // empty-text fallback as in `onCreate` applies if measuring throws.
                            DataCleanManager.clearAllCache(MeSettingActivity.this);
                            try {
                                size = DataCleanManager.getTotalCacheSize(MeSettingActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                                size = "";
                            }
                            tvCacheSum.setText(size);
                            ToastUtil.shortShow("清除完成");
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }

        generalDialog.show();

    }

    private void showExitDialog() {
        if (null == exitDialog) {
            exitDialog = new GeneralDialog(this).builder()
                    .setMsg("确定要退出账号么？")
                    .setCancelableOnTouchOutside(false)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Confirmation runs three steps in order: `UserInfo.logOut`, then
                            // `OrientApplication.exit`, then starting the login screen with this
                            // activity as the context. Cancelling leaves the session untouched.
                            UserInfo.logOut();
                            OrientApplication.getInstance().exit();
                            LoginActivity.jumpToLoginActivity(MeSettingActivity.this);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }

        exitDialog.show();

    }
}
