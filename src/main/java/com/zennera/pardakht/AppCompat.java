/*
 * Sets up the application process once at startup: it stores a static reference to itself,
 * installs global Fragmentation settings and a default Calligraphy font, and wraps the base
 * context so that font is applied. It also reports whether an active, connected network is
 * available.
 */
package com.zennera.pardakht;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.multidex.MultiDex;

import me.yokeyword.fragmentation.Fragmentation;
import me.yokeyword.fragmentation.helper.ExceptionHandler;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AppCompat extends Application {

    private static AppCompat mInstance;


    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // get() and getInstance() both return this field, so both return null if called before
        // onCreate has run.
        _instance = (AppCompat) getApplicationContext();
        MultiDex.install(this);
        // Global Fragmentation settings are installed before any activity is created; NONE turns
        // off the on-screen fragment stack viewer.
        Fragmentation.builder().stackViewMode(Fragmentation.NONE).debug(true)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {

                    }
                }).install();
        // Views with no fontPath attribute get this asset font, and R.attr.fontPath lets a view
        // name its own; this only takes effect in contexts wrapped in attachBaseContext.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/IRANSansMobile_num.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );


    }

    public static AppCompat get() {
        return _instance;
    }

    /**
     * isConnected is false while a network is still connecting, so that state counts as no
     * network; the call needs the ACCESS_NETWORK_STATE permission.
     */
    public boolean checkIfHasNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if we are connected
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    private static AppCompat _instance;

    public static AppCompat getInstance() {
        return _instance;
    }







    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped before any layout is inflated so that Calligraphy can swap
        // fonts on every view this process creates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }



}
