/*
 * Tests the launch flow and the home screen. afterSplash() runs the splash activity past its
 * one-second timer and returns the activity it started. The tests check the route the splash
 * screen takes on first and later launches, tab switching, key handling, and the app-wide activity
 * list. The last test checks that an update answer arriving after home is destroyed shows no
 * dialog.
 */
package com.oblenia.sojournorient.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.KeyEvent;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.oblenia.sojournorient.OrientApplication;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.book.BookFragment;
import com.oblenia.sojournorient.home.exchange.ExchangeFragment;
import com.oblenia.sojournorient.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    static {
        // Starts the local test server before any test touches the app.
        TestSupport.startServer();
    }

    /**
     * Moves the main looper forward one second, checks that the splash activity finished itself,
     * and returns the intent it started.
     */
    private static Intent afterSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * With no "open" preference set, the splash screen goes to the guide, and btn_start goes to
     * home and finishes the guide.
     */
    @Test
    public void firstLaunchShowsGuideThenHome() {
        Intent next = afterSplash();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        guide.findViewById(R.id.btn_start).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterLaunchGoesStraightHome() {
        // Setting the "open" flag makes the splash screen skip the guide.
        PreferenceUtils.setPrefBoolean(RuntimeEnvironment.getApplication(), "open", true);
        assertEquals(HomeActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchFragments() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.settle();
        // The first tab shows BookFragment; selecting tab index 2 shows ExchangeFragment.
        assertTrue(current(home) instanceof BookFragment);
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(2);
        TestSupport.settle();
        assertTrue(current(home) instanceof ExchangeFragment);
    }

    @Test
    public void homePassesKeysOtherThanBackOn() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.settle();
        // Keys other than back return false so the system handles them; back is consumed.
        assertFalse(home.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void destroyedActivityLeavesTheAppList() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.settle();
        // Home adds itself to the application's activity list while alive and removes itself on
        // destroy.
        assertTrue(OrientApplication.getInstance().activityArrayList.contains(home.get()));
        home.destroy();
        assertFalse(OrientApplication.getInstance().activityArrayList.contains(home.get()));
    }

    @Test
    public void updateAnswerAfterHomeIsGoneShowsNothing() {
        // The update reply is held until home has been paused, stopped and destroyed, so no alert
        // dialog may appear after that.
        TestSupport.newerBuildAnsweredAfter(() -> Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private static Fragment current(Activity home) {
        // Runs pending commits first, so the lookup sees the fragment from the last tab switch.
        home.getFragmentManager().executePendingTransactions();
        return home.getFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
