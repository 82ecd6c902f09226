/*
 * Hosts the main screen: a four-tab bottom bar that swaps fragments in one container, a check for
 * new app versions, and a receiver for push-message broadcasts. onCreate builds the bar, shows the
 * booking fragment first, and registers the receiver and the update listener; onDestroy releases
 * both. onResume can jump straight to the deal tab when the launching intent carries an "index"
 * extra of 1. The static isForeground flag is true between onResume and onPause. Back must be
 * pressed twice within two seconds to close the screen.
 */
package com.oblenia.sojournorient.home;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.base.BaseActivity;
import com.oblenia.sojournorient.home.book.BookFragment;
import com.oblenia.sojournorient.home.deal.DealFragment;
import com.oblenia.sojournorient.home.exchange.ExchangeFragment;
import com.oblenia.sojournorient.home.manager.ManagerFragment;
import com.oblenia.sojournorient.home.me.MeFragment;
import com.oblenia.sojournorient.utils.ExampleUtil;
import com.oblenia.sojournorient.utils.ToastUtil;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity {
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    private BookFragment mBookFragment;
    private ManagerFragment managerFragment;
    private ExchangeFragment exchangeFragment;
    private MeFragment meFragment;
    /**
     * Initialized as a field, so the manager is fetched while the activity object is being
     * constructed, before onCreate runs.
     */
    private FragmentManager fragmentManager = getFragmentManager();
    private DealFragment dealFragment;
    private AHBottomNavigation bottomNavigation;
    /**
     * Tab index requested through the intent's "index" extra; -1 means no request.
     */
    private int currentItem = -1;
    Intent intent;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Paired with unregisterReceiver in onDestroy, which runs only if this registration set
        // mMessageReceiver.
        registerMessageReceiver();
        // Each tab selection below creates a new fragment of its type, so the instances made here
        // are replaced when their tab is chosen. mBookFragment is the one placed in the container
        // at the end of onCreate.
        mBookFragment = new BookFragment();
        meFragment = new MeFragment();
        dealFragment = new DealFragment();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        // Always show the titles
        bottomNavigation.setForceTitlesDisplay(true);
        //Disable the translation inside the CoordinatorLayout
        bottomNavigation.setBehaviorTranslationEnabled(false);
        // Change colors
        bottomNavigation.setDefaultBackgroundColor(getResources().getColor(R.color.tab_bg));

        // Create items
        AHBottomNavigationItem item1 = new AHBottomNavigationItem(R.string.bookroom, R.drawable.tab_dingfang_normal, R.color.text_color_black);

        AHBottomNavigationItem item3 = new AHBottomNavigationItem(R.string.deal, R.drawable.tab_jiaoyi_normal, R.color.text_color_black);

        AHBottomNavigationItem item4 = new AHBottomNavigationItem(R.string.communication, R.drawable.tab_jiaoliu_normal, R.color.text_color_black);

        AHBottomNavigationItem item5 = new AHBottomNavigationItem(R.string.me, R.drawable.tab_wo_normal, R.color.text_color_black);

        // Add items
        bottomNavigationItems.add(item1);
        bottomNavigationItems.add(item3);
        bottomNavigationItems.add(item4);
        bottomNavigationItems.add(item5);

        // The order items were added in fixes the tab positions: 0 booking, 1 deal, 2
        // communication, 3 me. The switch in onTabSelected relies on these positions.
        bottomNavigation.addItems(bottomNavigationItems);


        bottomNavigation.setAccentColor(Color.parseColor("#70C858"));
        bottomNavigation.setInactiveColor(Color.parseColor("#797E82"));
        // Set listeners
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // wasSelected is ignored, so tapping the active tab again still builds a new
                // fragment and replaces the current one, losing its state.
                switch (position) {

                    case 0:
                        mBookFragment = new BookFragment();
                        fragmentManager.beginTransaction().setCustomAnimations(R.animator.fade_in, R.animator.fade_out)
                                .replace(R.id.fragment_container, mBookFragment).commit();
                        break;
                    case 1:
                        dealFragment = new DealFragment();
                        fragmentManager.beginTransaction().setCustomAnimations(R.animator.fade_in, R.animator.fade_out).replace(R.id.fragment_container, dealFragment).commit();

                        break;
                    case 2:
                        exchangeFragment = new ExchangeFragment();
                        fragmentManager.beginTransaction().setCustomAnimations(R.animator.fade_in, R.animator.fade_out).replace(R.id.fragment_container, exchangeFragment).commit();
                        break;
                    case 3:
                        meFragment = new MeFragment();
                        fragmentManager.beginTransaction().setCustomAnimations(R.animator.fade_in, R.animator.fade_out).replace(R.id.fragment_container, meFragment).commit();
                        break;
                }
                // Returning true accepts the selection, so the bar marks the tapped tab as
                // current.
                return true;
            }
        });
        // The first screen is the booking fragment, added without the fade animation that tab
        // switches use.
        fragmentManager.beginTransaction().replace(R.id.fragment_container, mBookFragment).commit();
        checkUpdate();
    }

    private void checkUpdate() {
        // Registration is undone in onDestroy through PgyUpdateManager.unregister.
        PgyUpdateManager.register(this, new UpdateManagerListener() {
            @Override
            public void onUpdateAvailable(final String result) {

                // 将新版本信息封装到AppBean中
                final AppBean appBean = getAppBeanFromString(result);
                // Cancel only dismisses the dialog. Confirm starts a download from the URL in the
                // update info.
                new AlertDialog.Builder(HomeActivity.this)
                        .setTitle("本次更新V" + appBean.getVersionName())
                        .setMessage(appBean.getReleaseNote())
                        .setNegativeButton(
                                "取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setPositiveButton(
                        "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startDownloadTask(
                                        HomeActivity.this,
                                        appBean.getDownloadURL());
                            }
                        }).show();


            }

            @Override
            public void onNoUpdateAvailable() {
            }

        });

    }

    //极光
    public static boolean isForeground = false;

    /**
     * Only broadcasts with exactly this action string reach MessageReceiver, because it is the
     * only action added to the filter.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    private MessageReceiver mMessageReceiver;

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // The highest priority lets this receiver see an ordered broadcast of this action before
        // receivers with lower priority.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        public MessageReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append("message : " + messge + "\n");
                // The message line is always added and reads "message : null" when that extra is
                // missing. The extras line is added only when ExampleUtil.isEmpty reports the
                // extras text as non-empty.
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append("extras : " + extras + "\n");
                }
            }
        }
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        if (getIntent() != null) {
            // Read again on every resume. After a jump, setIntent(null) below clears the intent,
            // so the null check stops a later return to this screen from jumping again.
            currentItem = getIntent().getIntExtra("index", -1);
            if (currentItem != -1) {
                if (bottomNavigation != null) {
                    // Only index 1 (the deal tab) triggers a tab jump; any other value is read but ignored.
                    switch (currentItem) {
                        case 1:
                            try {
                                // Selecting position 1 from code also runs the tab listener, which
                                // puts a new deal fragment in the container.
                                bottomNavigation.setCurrentItem(currentItem);
                                currentItem = -1;
                                setIntent(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }

                }
            }

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the update listener and the push receiver are released here. The receiver is
        // skipped if it was never registered.
        PgyUpdateManager.unregister();
        if (mMessageReceiver != null) {
            unregisterReceiver(mMessageReceiver);
        }
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    private long exitTime = 0;

    /**
     * Back is handled here; every other key falls through to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with exitTime 0, a press at 10000 ms gives a gap of 10000, which is over
            // 2000, so a toast shows and exitTime becomes 10000. A second press at 11500 gives a
            // gap of 1500, so the activity finishes.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.shortShow("再按一次返回键退出应用");
                exitTime = System.currentTimeMillis();
            } else {
                // onPause is called directly, which sets isForeground to false right away, before
                // finish starts closing the activity.
                onPause();
                finish();

            }
            // Back is consumed in both branches, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
