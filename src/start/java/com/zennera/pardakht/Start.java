/*
 * Runs the app once and prints its screens instead of asserting: run() starts a PaymentServer,
 * opens the launcher activity and, given a phone property, types it and taps Next. start() builds
 * and prints an activity, print(View) walks the visible tree depth-first, and waitForReplies mixes
 * sleeps with main-looper idling so network replies get handled.
 */
package com.zennera.pardakht;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.PaymentServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server's stand-in and the app under Robolectric, as Android starts it, and prints
 * the screen. Given -Dphone=..., types it on the launcher screen, taps Next and prints the next
 * screen. Run: mvn -q test -Dtest=Start [-Dphone=09121234567]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        // Serves files from stubs/server on port 18080; the finally below stops it even if
        // launching or clicking throws.
        PaymentServer server = new PaymentServer(18080, new File("stubs/server"));
        server.start();
        try {
            String packageName = RuntimeEnvironment.getApplication().getPackageName();
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
            Activity activity = start(launch);
            String phone = System.getProperty("phone");
            if (phone == null) return;
            System.out.println("> types " + phone + " and taps Next");
            ((EditText) first(activity.getWindow().getDecorView(), EditText.class)).setText(phone);
            activity.findViewById(R.id.tvNext).performClick();
            // Polls up to 250 rounds of at least 20 ms, about five seconds, until a toast or a
            // started activity appears; peek leaves the intent for the next line.
            for (int i = 0; i < 250 && ShadowToast.getLatestToast() == null && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                waitForReplies(1);
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            // A started activity is built and printed; otherwise the same screen is printed again,
            // now with any toast.
            if (next != null) {
                start(next);
            } else {
                print(activity);
            }
        } finally {
            server.stop();
        }
    }

    private static Activity start(Intent intent) throws Exception {
        // Resolves the activity class by name from the intent's component; asSubclass throws
        // ClassCastException for a class that is not an activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Fifty rounds of 20 ms give the app about a second for network replies before printing.
        waitForReplies(50);
        print(activity);
        return activity;
    }

    private static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("--- dialog");
            print(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void waitForReplies(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            // The sleep lets background network threads post their results; idling then runs
            // everything queued on the main looper.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty fields print their hint in parentheses; with no hint set this prints (null).
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            System.out.println(view.getClass().getSimpleName() + ": " + shown);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Depth-first in child order, returning the first match or null; run() casts the result
     * directly, so a screen without an EditText throws NullPointerException.
     */
    private static View first(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
