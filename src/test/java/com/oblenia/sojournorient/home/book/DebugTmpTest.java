package com.oblenia.sojournorient.home.book;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugTmpTest {
    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    @Test
    public void dbg() {
        System.out.println("IDX " + BookFixtures.get("api-cgi-index/index?user_id=0"));
        System.out.println("AREA " + BookFixtures.get("api-cgi-product/areahouse?type=1&user_id=0"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.settle();
        System.out.println("FRAG " + home.getFragmentManager().findFragmentById(R.id.fragment_container));
        System.out.println("URL " + SysNetCfg.INDEX);
    }
}
