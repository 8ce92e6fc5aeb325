/*
 * Container fragment for the home tab: it inflates fragment_first and puts HomeFragment at the
 * root of fl_first_container, so later screens stack in its child fragment manager, which
 * Harness.top() reads.
 */
package com.zennera.pardakht.ui.fragment.first;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennera.pardakht.R;
import com.zennera.pardakht.base.BaseMainFragment;
import com.zennera.pardakht.ui.fragment.first.child.HomeFragment;

/**
 * Holds the home screen and the screens started from it in its own container.
 */
public class HolderFirstFragment extends BaseMainFragment {

    public static HolderFirstFragment newInstance() {
        Bundle args = new Bundle();
        HolderFirstFragment fragment = new HolderFirstFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first, container, false);
        // Skipped on recreation, when the child fragment manager restores its own stack; loading
        // again would add a second home screen.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_first_container, HomeFragment.newInstance());
        }
        return view;
    }
}
