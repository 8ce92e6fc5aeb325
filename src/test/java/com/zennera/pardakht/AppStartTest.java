package com.zennera.pardakht;

import android.content.Intent;

import com.zennera.pardakht.ui.activity.register.RegisterActivity;
import com.zennera.pardakht.ui.fragment.first.HolderFirstFragment;
import com.zennera.pardakht.ui.fragment.first.child.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends Harness {

    @Test
    public void launcherThenHomeInsideItsHolder() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppCompat);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, launch).setup().get();
        assertTrue(launch.getComponent().getClassName().equals(RegisterActivity.class.getName()));
        assertNotNull(register.findViewById(R.id.etPhoneNumber));
        assertNotNull(register.findViewById(R.id.tvNext));

        home();
        assertNotNull(main.get().findFragment(HolderFirstFragment.class));
        assertTrue(top() instanceof HomeFragment);
        assertTrue(top().isVisible());
    }
}
