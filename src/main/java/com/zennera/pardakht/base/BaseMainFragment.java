/*
 * Serves as the base for root fragments hosted by MainActivity. On attach it requires the host to
 * implement OnBackToFirstListener and throws otherwise. It also keeps the drawer opener and drawer
 * locker when the host implements them. Back presses pop the child stack while it holds more than
 * one entry. Otherwise they finish the activity for HolderFirstFragment, or ask the host to return
 * to the first fragment.
 */
package com.zennera.pardakht.base;

import android.content.Context;
import android.util.Log;

import com.alirezaafkar.toolbar.RtlToolbar;
import com.zennera.pardakht.ui.fragment.first.HolderFirstFragment;

public abstract class BaseMainFragment extends BaseFragment {
    protected OnBackToFirstListener _mBackToFirstListener;
    protected OnFragmentOpenDrawerListener mOpenDrawerListener;
    protected DrawerLocker drawerLocker;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host without this listener fails immediately at attach rather than later on a back
        // press.
        if (!(context instanceof OnBackToFirstListener))
            throw new RuntimeException(context.toString() + " must implement OnBackToFirstListener");

        this._mBackToFirstListener = (OnBackToFirstListener) context;

        // Both drawer listeners are optional and stay null when the host lacks them, so subclasses
        // must null-check them before use.
        if (context instanceof OnFragmentOpenDrawerListener) {
            this.mOpenDrawerListener = (OnFragmentOpenDrawerListener) context;
        }
        if (context instanceof DrawerLocker) {
            this.drawerLocker = (DrawerLocker) context;
        }
    }


    protected void initToolbarNav(RtlToolbar toolbar, boolean isHome) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops a detached fragment from holding on to its host activity.
        _mBackToFirstListener = null;
    }

    @Override
    public boolean onBackPressedSupport() {
        Log.e("YIYIYIYIY","YIYIYIY");
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            popChild();
        }
        else if(this instanceof HolderFirstFragment){
          _mActivity.finish();
        }else{
            _mBackToFirstListener.onBackToFirstFragment();
        }
        // Always returning true marks the back press as handled, so the activity's own back
        // handling does not also run.
        return true;
    }

    public interface OnBackToFirstListener {
        void onBackToFirstFragment();
    }

    public interface OnFragmentOpenDrawerListener {
        void onOpenDrawer();
    }

    public interface DrawerLocker {
        void setDrawerEnabled(boolean enabled);
    }
}
