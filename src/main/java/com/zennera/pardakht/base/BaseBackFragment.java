package com.zennera.pardakht.base;

import android.view.View;

import com.alirezaafkar.toolbar.RtlToolbar;
import com.zennera.pardakht.R;

/**
 * Base of the screens above the home screen: the toolbar's back arrow goes one screen back.
 */
public class BaseBackFragment extends BaseFragment {

    /**
     * A tap goes through the activity's own back handling, so it acts exactly like the device's
     * back key.
     */
    protected void initToolbarNav(RtlToolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }
        });
    }
}
