package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Stand-in for the fragmentation library (not served here): a fragment that loads a root child,
 * starts others in its own container (hiding itself, on the back stack) and takes back presses.
 */
public class SupportFragment extends Fragment {
    protected SupportActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (SupportActivity) context;
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        String tag = toFragment.getClass().getName();
        Fragmentation.commit(getChildFragmentManager().beginTransaction()
                .add(containerId, toFragment, tag).addToBackStack(tag));
    }

    public void start(SupportFragment toFragment) {
        String tag = toFragment.getClass().getName();
        Fragmentation.commit(getFragmentManager().beginTransaction()
                .hide(this).add(getId(), toFragment, tag).addToBackStack(tag));
    }

    public void popChild() {
        getChildFragmentManager().popBackStack();
    }

    /** Returns true when this fragment has handled the back press. */
    public boolean onBackPressedSupport() {
        return false;
    }
}
