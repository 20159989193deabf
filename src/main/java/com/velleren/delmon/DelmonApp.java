/*
 * Sets up the application process: Firebase starts in onCreate, and the base context and
 * configuration changes both go through Util.setLocale using the language stored by
 * SharedPrefsHelper.
 */
package com.velleren.delmon;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;

import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.utils.Util;
import com.google.firebase.FirebaseApp;

import java.util.Locale;

public class DelmonApp extends Application {
    private Locale locale = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase is initialized once per process here, before any activity runs, so later
        // Firebase calls find a default app already set up.
        FirebaseApp.initializeApp(this);
    }


    @Override
    protected void attachBaseContext(Context base) {
        // The language is read from preferences before super.attachBaseContext runs, and the
        // context Util.setLocale returns becomes the base context. If nothing has been saved,
        // getLanguage returns "ar".
        super.attachBaseContext(Util.setLocale(base,SharedPrefsHelper.getInstance().getLanguage(base)));
        MultiDex.install(this);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A system configuration change can bring in a different locale, so the stored language is
        // passed to Util.setLocale again. The context it returns is not kept.
        Util.setLocale(this,SharedPrefsHelper.getInstance().getLanguage(this));
    }



}
