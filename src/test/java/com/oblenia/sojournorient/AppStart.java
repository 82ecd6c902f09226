/*
 * Uses Robolectric to run the app from its launcher activity through the splash screen and the
 * guide. show() builds each started activity, waits for its HTTP calls, saves a PNG of its decor
 * view and prints the visible text. start() moves from one screen to the next, first by letting
 * time pass and then, if nothing started, by tapping the start button.
 */
package com.oblenia.sojournorient;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app as a user starts it, with Robolectric as its host and the server stand-in on this machine.
 * It launches the manifest's launcher activity, lets the splash timer run, taps through the first-launch guide,
 * and leaves a screenshot of each screen it reaches in target/ with the screen's visible text printed.
 * Run it with the command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    static {
        // Starts the local test server before the test runs, so the app's first requests find it.
        TestSupport.startServer();
    }

    @Test
    public void start() throws Exception {
        // Resolves the launcher activity from the manifest instead of naming a class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = show(launch, 1);
        // Screens 2 and 3: time alone moves past the splash screen, and the guide needs a tap on
        // btn_start.
        for (int step = 2; step <= 3; step++) {
            // Advancing the main looper by one second lets the splash timer fire.
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                View button = screen.findViewById(R.id.btn_start);
                button.performClick();
                next = shadowOf(screen).getNextStartedActivity();
            }
            screen = show(next, step);
        }
    }

    private static Activity show(Intent intent, int step) throws ClassNotFoundException, IOException {
        // Loads the class named by the intent, so whatever activity was started gets built.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Waits for the screen's HTTP calls and their callbacks before drawing, so loaded data
        // appears in the screenshot.
        TestSupport.settle();
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the laid-out decor view, sized by the qualifiers in @Config.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = "target/screen-" + step + "-" + type.getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("== " + type.getSimpleName() + " (" + file + ")" + text);
        return activity;
    }

    private static void collectText(View view, StringBuilder text) {
        // Skips views that are not shown, along with their whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
