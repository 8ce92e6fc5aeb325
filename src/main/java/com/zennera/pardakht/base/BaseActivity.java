/*
 * Gives every activity one Retrofit client for the server, built lazily from the api_url string,
 * and wraps each activity's base context with Calligraphy so the views it inflates get the app's
 * fonts.
 */
package com.zennera.pardakht.base;

import android.content.Context;
import android.os.Bundle;

import com.zennera.pardakht.R;

import me.yokeyword.fragmentation.SupportActivity;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base of the app's activities: the server's Retrofit, shared by the whole app, and Calligraphy's
 * fonts in the activity's views.
 */
public class BaseActivity extends SupportActivity {
    /**
     * Built by the first call to retrofit(Context) and then reused for the rest of the process;
     * fragments reach the same instance through that method.
     */
    private static Retrofit sharedRetrofit;
    protected Retrofit retrofit;

    static Retrofit retrofit(Context context) {
        if (sharedRetrofit == null) {
            sharedRetrofit = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.api_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return sharedRetrofit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        retrofit = retrofit(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
