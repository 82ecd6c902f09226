/*
 * Shows MeFragment inside a plain Activity and checks three cases: the summary a logged-in user
 * sees with its navigation, the guest view, and the hotline call. show() must run first, because
 * it sets the host that text() and started() read from. Tests that never log in see the guest
 * state; the logged-in test uses user "1", which already exists in the server's data.
 */
package com.oblenia.sojournorient.home.me;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.home.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    private Activity host;

    /**
     * commitNow attaches the fragment at once, so its views are in the host before settle waits
     * for the profile request.
     */
    private MeFragment show() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        MeFragment f = new MeFragment();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        TestSupport.settle();
        return f;
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private String started() {
        // Removes and returns the next started intent's class name; if no activity was started
        // this fails with an exception and not with an assertion message.
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedInUserSeesTheirSummary() {
        // User "1" is not created through MeFixtures; its name, balances and house address come
        // from the server's existing data.
        TestSupport.login("1");
        show();
        assertEquals("张晓东", text(R.id.tv_name));
        assertEquals("500", text(R.id.tv_zichan_sum));
        assertEquals("120", text(R.id.tv_score_sum));
        assertEquals("86.50", text(R.id.tv_yu_e_sum));
        assertEquals("三亚湾·海景公寓 A-1203", text(R.id.tv_own_house_address));
        assertEquals("客服热线：400-820-8820", text(R.id.tv_hotline));

        host.findViewById(R.id.ll_coin).performClick();
        Intent coin = shadowOf(host).getNextStartedActivity();
        assertEquals(SellLvJuCoinDetailActivity.class.getName(), coin.getComponent().getClassName());
        // The coin extra carries the same balance string that tv_zichan_sum shows.
        assertEquals("500", coin.getStringExtra("coin"));
        host.findViewById(R.id.rl_me_info).performClick();
        assertEquals(MeInfoActivity.class.getName(), started());
        host.findViewById(R.id.iv_setting).performClick();
        assertEquals(MeSettingActivity.class.getName(), started());
    }

    @Test
    public void visitorIsAGuestAndIsSentToLogin() {
        // With no login, clicks that need a user open LoginActivity in place of the target screen.
        show();
        assertEquals("游客", text(R.id.tv_name));
        assertEquals("尚未合作", text(R.id.tv_own_house_address));
        host.findViewById(R.id.rl_me_info).performClick();
        assertEquals(LoginActivity.class.getName(), started());
        host.findViewById(R.id.ll_coin).performClick();
        assertEquals(LoginActivity.class.getName(), started());
    }

    @Test
    public void callTheHotline() {
        show();
        host.findViewById(R.id.rl_customer_hotline).performClick();
        // The call intent is started only after the confirmation dialog is confirmed.
        TestSupport.clickInLatestDialog("确定");
        Intent call = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-820-8820", call.getDataString());
    }
}
