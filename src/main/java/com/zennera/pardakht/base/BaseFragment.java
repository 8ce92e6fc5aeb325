package com.zennera.pardakht.base;

import android.content.Context;

import me.yokeyword.fragmentation.SupportFragment;
import retrofit2.Retrofit;

/**
 * Base of the app's fragments: the server's Retrofit, and the start of a new screen.
 */
public class BaseFragment extends SupportFragment {
    protected Retrofit retrofit;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Taken in onAttach, so retrofit is null until the fragment is attached.
        retrofit = BaseActivity.retrofit(context);
    }

    public void goToNewFragment(SupportFragment fragment) {
        start(fragment);
    }
}
