/*
 * Tests the phone-number step of RegisterActivity against canned server replies. A valid number is
 * posted to /register with the device id and platform code; the returned id and the number are
 * saved to the default preferences, and MainActivity is started. A ten-digit number only shows a
 * toast, and a server error shows its message and starts nothing.
 */
package com.zennera.pardakht;

import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.EditText;

import com.zennera.pardakht.ui.activity.register.RegisterActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends Harness {
    private RegisterActivity register;

    @Before
    public void openRegister() {
        // A fresh activity before each test, so no typed number or started activity carries over.
        register = Robolectric.setupActivity(RegisterActivity.class);
    }

    private void next(String number) {
        ((EditText) register.findViewById(R.id.etPhoneNumber)).setText(number);
        register.findViewById(R.id.tvNext).performClick();
    }

    @Test
    public void goodNumberIsRegisteredSavedAndOpensHome() throws Exception {
        reply("/register", 200, "{\"data\":{\"id\":7,\"customerNumber\":\"09121234567\"}}");
        // Set before Next is tapped, because the request body is expected to carry this value as
        // deviceId.
        Settings.Secure.putString(register.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a8c1d5e6b7a90");
        next("09121234567");
        // The register call finishes asynchronously, so the test waits for the started activity
        // instead of checking at once.
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        JSONObject body = request("/register");
        assertEquals("09121234567", body.getString("customerNumber"));
        assertEquals("3f2a8c1d5e6b7a90", body.getString("deviceId"));
        assertEquals(5, body.getInt("platformCode"));
        // 7 is the id from the canned reply's data, saved as user_id.
        assertEquals(7, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("user_id", 0));
        assertEquals("09121234567", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("mobile_number", ""));
    }

    @Test
    public void otherLengthShowsTheToastAndSendsNothing() {
        // Ten digits, one short of the eleven required.
        next("0912123456");
        ShadowLooper.idleMainLooper();
        assertEquals("شماره موبایل وارد شده اشتباه است", ShadowToast.getTextOfLatestToast());
        // Zero requests shows the length is checked before anything is sent.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void errorReplyShowsItsMessageAndEnablesNext() throws Exception {
        reply("/register", 400, "{\"message\":\"number refused\"}");
        // Eleven digits, so this number reaches the server, and the message of the 400 reply is
        // what the toast must show.
        next("08121234567");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("number refused", ShadowToast.getTextOfLatestToast());
        assertTrue(register.findViewById(R.id.tvNext).isEnabled());
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
