package com.zennera.pardakht;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.zennera.pardakht.ui.fragment.first.HolderFirstFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a scripted server on the port of the api_url setting:
 * a path answers what reply() gave it, anything else 404.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
    /**
     * JUnit makes a new instance for each test, so every test gets its own server and replies.
     */
    protected final MockWebServer server = new MockWebServer();
    private final Map<String, MockResponse> replies = new HashMap<>();
    protected ActivityController<MainActivity> main;

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matched on the full path, query included; any path without a scripted reply gets
                // 404.
                MockResponse reply = replies.get(request.getPath());
                return reply != null ? reply : new MockResponse().setResponseCode(404);
            }
        });
        // The port is fixed by api_url, so shutdown in stop must run before the next test binds
        // it.
        server.start(18080);
    }

    @After
    public void stop() throws Exception {
        // The server shuts down even when tearing down the activity throws.
        try {
            // The home screen leaves the EventBus, which outlives a test, when it is paused.
            if (main != null) main.pause().stop().destroy();
        } finally {
            server.shutdown();
        }
    }

    protected void reply(String path, int code, String json) {
        reply(path, new MockResponse().setResponseCode(code).setBody(json));
    }

    protected void reply(String path, MockResponse response) {
        replies.put(path, response);
    }

    /** The server accepts the payments sent to path, with the reference ref. */
    protected void accept(String path, String ref) {
        // The app opens url with ?RefId= and the reference appended, which is what assertPaid
        // checks.
        reply(path, 200, "{\"success\":true,\"data\":{\"goodReferenceId\":\"" + ref + "\",\"url\":\"http://localhost:18080/pay\"}}");
    }

    /** The next request to path pays subService (for subscriber, or null) and the gateway opens with ref. */
    protected void assertPaid(String path, String mainService, String subService, String subscriber, String ref) throws Exception {
        JSONObject body = request(path);
        assertEquals(mainService, body.getString("mainService"));
        assertEquals(subService, body.getString("subService"));
        // The null default makes a missing subscriberNo compare equal to null.
        assertEquals(subscriber, body.optString("subscriberNo", null));
        assertEquals("AVA", body.getString("pgwCode"));
        assertEquals(5, body.getInt("platformCode"));
        // The browser opens only after the reply arrives, so wait for it.
        waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://localhost:18080/pay?RefId=" + ref, browser.getDataString());
    }

    /** The JSON body of the next request to path. */
    protected JSONObject request(String path) throws Exception {
        RecordedRequest request;
        do {
            // Skips requests to other paths, such as the version check on start, waiting up to 5
            // seconds for each.
            request = server.takeRequest(5, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().equals(path));
        // When nothing arrives in time, this fails and names the expected path instead of throwing
        // a NullPointerException.
        assertEquals(path, request == null ? null : request.getPath());
        return new JSONObject(request.getBody().readUtf8());
    }

    /** Idles the main looper until the condition holds, as the server's replies come in. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds of about 10 ms, roughly 5 seconds, before failing.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Lets the replies on their way arrive. */
    protected static void settle() throws InterruptedException {
        // About 300 ms, for checking that something does not happen, where waitFor cannot be used.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    protected MainActivity home() {
        // Kept in main so stop can tear it down after the test.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs what the start posted, such as the first fragment transactions.
        ShadowLooper.idleMainLooper();
        return main.get();
    }

    /** The screen on top of the home screen's container. */
    protected Fragment top() {
        List<Fragment> fragments = main.get().findFragment(HolderFirstFragment.class).getChildFragmentManager().getFragments();
        // The last added fragment that is still shown is the one on top.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }

    protected View view(int id) {
        return top().getView().findViewById(id);
    }

    /** Taps the view and lets the app react. */
    protected void tap(int id) {
        view(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Presses the device's back and lets the app react. */
    protected void back() {
        main.get().onBackPressed();
        ShadowLooper.idleMainLooper();
    }

    protected static int image(View imageView) {
        // The resource id the drawable was made from, so a test can check which icon is set.
        return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }

    protected Intent started() {
        // Takes the intent off the queue, so each call returns the next started activity, or null.
        return shadowOf(main.get()).getNextStartedActivity();
    }
}
