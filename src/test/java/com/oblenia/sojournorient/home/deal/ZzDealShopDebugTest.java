package com.oblenia.sojournorient.home.deal;

import android.os.Looper;
import android.widget.EditText;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.TestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.util.concurrent.TimeUnit;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZzDealShopDebugTest {
    static { TestSupport.startServer(); }
    @Test
    public void debug() {
        SearchDealSecondActivity a = Robolectric.buildActivity(SearchDealSecondActivity.class).setup().get();
        EditText et = (EditText) a.findViewById(R.id.et_search);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        System.out.println("DBG laid " + et.isLaidOut() + " w=" + et.getWidth() + " focusable=" + et.isFocusable() + " fitm=" + et.isFocusableInTouchMode() + " shown=" + et.isShown() + " enabled=" + et.isEnabled());
        System.out.println("DBG req " + et.requestFocus() + " focused=" + et.isFocused() + " cur=" + a.getCurrentFocus() + " decorFind=" + a.getWindow().getDecorView().findFocus() + " touch=" + et.isInTouchMode());
        System.out.println("DBG dfb " + a.getWindow().getDecorView().getDescendantFocusability() + " parentdfb " + ((android.view.ViewGroup) et.getParent()).getDescendantFocusability());
    }
}
