/*
 * Root fragments are tagged with their class names, and all but one are hidden in one back-stack
 * entry; findFragment looks them up by that tag, and a back press that no fragment takes pops, or
 * finishes the activity at one entry.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the fragmentation library (not served here): an activity that loads root
 * fragments and hands a back press to the deepest visible fragment first, then to its parents,
 * and only when none of them takes it to onBackPressedSupport().
 */
public class SupportActivity extends AppCompatActivity {

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(containerId, fragments[i], fragments[i].getClass().getName());
            if (i != showPosition) transaction.hide(fragments[i]);
        }
        Fragmentation.commit(transaction.addToBackStack(null));
    }

    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    public SupportFragment getTopFragment() {
        return topFragment(getSupportFragmentManager());
    }

    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onBackPressed() {
        List<SupportFragment> visible = new ArrayList<>();
        for (SupportFragment f = getTopFragment(); f != null; f = topFragment(f.getChildFragmentManager())) {
            visible.add(0, f);
        }
        for (SupportFragment f : visible) {
            if (f.onBackPressedSupport()) return;
        }
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            finish();
        }
    }

    private static SupportFragment topFragment(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        if (fragments == null) return null;
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden()) return (SupportFragment) f;
        }
        return null;
    }
}
