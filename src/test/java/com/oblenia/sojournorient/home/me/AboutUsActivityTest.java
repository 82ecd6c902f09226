/*
 * Follows the about pages from the Me tab: MeFragment is hosted in a plain Activity, its about row
 * starts AboutUsActivity, whose WebView loads SysNetCfg.ABOUT, and the pages themselves are
 * fetched over HTTP from the server to check their text and links. Robolectric's WebView does not
 * render pages or follow links, so each screen's WebViewClient is called directly with URLs to
 * check which screen opens or closes.
 */
package com.oblenia.sojournorient.home.me;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import com.oblenia.sojournorient.constant.SysNetCfg;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    /**
     * Reads a whole response body as UTF-8 text; openStream throws for a page that cannot be
     * fetched, which fails the test.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    @Test
    public void aboutUsFromTheMeTab() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // commitNow adds the fragment at once, so its views exist before settle and the click.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new MeFragment()).commitNow();
        TestSupport.settle();
        host.findViewById(R.id.rl_about_app).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the captured intent, so the screen gets whatever MeFragment put in it.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.Title)).getText().toString());
        WebView web = about.findViewById(R.id.wb_content);
        assertEquals(SysNetCfg.ABOUT, shadowOf(web).getLastLoadedUrl());
        String page = fetch(SysNetCfg.ABOUT);
        assertTrue(page.contains("关于旅居东方"));
        // The page links to the contact page with a relative href, and the absolute URL below is
        // the form the test sends to the WebViewClient.
        assertTrue(page.contains("href=\"show?view=me_contact\""));

        // a link on the page opens the sub-page screen
        String contact = SysNetCfg.ROOT_URL + "h5-cgi-view/show?view=me_contact";
        // A true result means the client handled the URL itself, here by starting
        // AboutUsSecondActivity rather than loading the page in place.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, contact));
        Intent sub = shadowOf(about).getNextStartedActivity();
        assertEquals(AboutUsSecondActivity.class.getName(), sub.getComponent().getClassName());
        assertTrue(fetch(contact).contains("客服热线：400-820-8820"));

        AboutUsSecondActivity second = Robolectric.buildActivity(AboutUsSecondActivity.class, sub).setup().get();
        WebView secondWeb = second.findViewById(R.id.wb_content);
        assertEquals(contact, shadowOf(secondWeb).getLastLoadedUrl());
        // its link back to the about page closes it
        shadowOf(secondWeb).getWebViewClient().shouldOverrideUrlLoading(secondWeb, contact.replace("me_contact", "me_agreement"));
        assertFalse(second.isFinishing());
        shadowOf(secondWeb).getWebViewClient().shouldOverrideUrlLoading(secondWeb, SysNetCfg.ABOUT);
        assertTrue(second.isFinishing());
    }
}
