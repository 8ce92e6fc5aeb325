/*
 * Checks the app's start: the launch intent names RegisterActivity with its phone field and Next
 * button, home() shows HomeFragment inside HolderFirstFragment, back at home needs two presses to
 * finish, and setDrawerEnabled locks and unlocks the end drawer.
 */
package com.zennera.pardakht;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.zennera.pardakht.ui.activity.register.RegisterActivity;
import com.zennera.pardakht.ui.fragment.first.HolderFirstFragment;
import com.zennera.pardakht.ui.fragment.first.child.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends Harness {

    @Test
    public void launcherThenHomeInsideItsHolder() {
        // Robolectric creates the application class named in the manifest, so this checks that
        // class is AppCompat.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppCompat);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Building from the launch intent runs the activity as Android would on launch, through
        // create, start and resume.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, launch).setup().get();
        assertTrue(launch.getComponent().getClassName().equals(RegisterActivity.class.getName()));
        assertNotNull(register.findViewById(R.id.etPhoneNumber));
        assertNotNull(register.findViewById(R.id.tvNext));

        home();
        // main is set by home(), so the holder is looked up among that activity's fragments.
        assertNotNull(main.get().findFragment(HolderFirstFragment.class));
        assertTrue(top() instanceof HomeFragment);
        assertTrue(top().isVisible());
    }

    @Test
    public void backAtHomeAsksForASecondPressAndTheDrawerLocks() {
        MainActivity activity = home();
        activity.onBackPressedSupport();
        // The first press only shows one toast and keeps the activity; the second press finishes
        // it.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        activity.onBackPressedSupport();
        assertTrue(activity.isFinishing());

        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        activity.setDrawerEnabled(false);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.END));
        activity.setDrawerEnabled(true);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.END));
    }
}
