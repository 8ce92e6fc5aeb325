/*
 * Acts as the single host activity: it loads HolderFirstFragment as the root fragment in
 * R.id.content and owns a navigation drawer on the end side. Fragments derived from
 * BaseMainFragment reach it through the three listener interfaces to open or lock that drawer.
 * Back presses are handled in this order: close the drawer, then pop the fragment stack, then
 * require a second press within two seconds to exit. While resumed, it listens on the default
 * EventBus for EventNav and toggles the drawer on each event.
 */
package com.zennera.pardakht;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennera.pardakht.base.BaseActivity;
import com.zennera.pardakht.base.BaseMainFragment;
import com.zennera.pardakht.event.EventNav;
import com.zennera.pardakht.ui.fragment.first.HolderFirstFragment;
import com.zennera.pardakht.util.SharedPreferenceHelper;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements  BaseMainFragment.OnBackToFirstListener,
        BaseMainFragment.OnFragmentOpenDrawerListener, BaseMainFragment.DrawerLocker {
    /**
     * Index of the root fragment in mFragments; it is also passed to loadMultipleRootFragment as
     * the index to show.
     */
    public static final int FIRST = 0;

    @Bind(R.id.drawer_layout)
    DrawerLayout drawer;
    @Bind(R.id.nav_view)
    NavigationView navigationView;
    ActionBarDrawerToggle toggle;

    /**
     * Only the FIRST slot is filled in this class; the other three stay null.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];

    /**
     * Time window in milliseconds in which a second back press on the root closes the activity.
     */
    private static final long WAIT_TIME = 2000L;
    /**
     * Time of the last back press that showed the exit toast; at 0, the first press always falls
     * outside the window.
     */
    private long TOUCH_TIME = 0;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come after setContentView, because drawer and navigationView are looked up
        // in that layout.
        ButterKnife.bind(this);
        // setDrawerEnabled later uses this toggle to show or hide the drawer indicator.
        toggle = new ActionBarDrawerToggle(this, drawer, R.string.drawer_open, R.string.drawer_close);

        // On a fresh start the root fragment is created and loaded. After recreation the fragment
        // manager has already restored it, so it is only looked up, which avoids adding a
        // duplicate.
        if (savedInstanceState == null) {
            mFragments[FIRST] = HolderFirstFragment.newInstance();
            loadMultipleRootFragment(R.id.content,FIRST,mFragments[FIRST]);
        } else {
            mFragments[FIRST] = findFragment(HolderFirstFragment.class);

        }

    }

    @Override
     public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case R.id.action_profile:
                SharedPreferenceHelper.getSharedPreferenceString(getApplicationContext(), "token", "");
                SharedPreferenceHelper.getSharedPreferenceString(getApplicationContext(), "token_type", "");


                // The profile item is consumed here, so super is not called for it.
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackToFirstFragment() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onOpenDrawer() {
        // The check makes repeated calls harmless when the drawer is already open.
        if (!drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.openDrawer(GravityCompat.END);
        }
    }

    @Override
    public void setDrawerEnabled(boolean enabled) {
        // LOCK_MODE_LOCKED_CLOSED keeps the drawer shut and blocks swipe-opening; passing true
        // restores normal swipe behaviour.
        int lockMode = enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED;

        drawer.setDrawerLockMode(lockMode);
        toggle.setDrawerIndicatorEnabled(enabled);
    }

    @Override
    public void onBackPressedSupport() {
        if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        }else{
            Fragment fr= getTopFragment();
            if(fr instanceof BaseMainFragment){
                navigationView.setCheckedItem(R.id.nav_view);
            }
            // More than one back-stack entry means something sits above the root, so the top is
            // popped. With one entry left, the double-press rule applies instead.
            if ( getSupportFragmentManager().getBackStackEntryCount() > 1) {
                pop();
            } else {
                // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500
                // ms (difference 1500 < 2000) finishes the activity. A press at 12500 ms instead
                // shows the toast again and stores the new time.
                if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
                    finish();
                } else {
                    TOUCH_TIME = System.currentTimeMillis();
                    Toast.makeText(this, "\u0628\u0631\u0627\u06cc \u062e\u0631\u0648\u062c \u062f\u0648\u0628\u0627\u0631\u0647 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }
    @Subscribe
    public void onEvent(EventNav event) {
        // Every EventNav toggles the right-side drawer, whatever its path; the path is only
        // logged.
        Log.e("EE",event.getPath());
        if(drawer.isDrawerOpen(Gravity.RIGHT))
        drawer.closeDrawer(Gravity.RIGHT);
        else
            drawer.openDrawer(Gravity.RIGHT);

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Registering only between onResume and onPause means events posted while the activity
            // is paused are not delivered here. EventBus throws if the same subscriber is
            // registered twice, and that exception is printed and ignored.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
