package com.velleren.delmon.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import com.velleren.delmon.local.SharedPrefsHelper;

import java.util.Locale;

/**
 * Locale helpers over the language that SharedPrefsHelper stores.
 */
public class Util {

    /**
     * The stored language; it is what the app sends as lang.
     */
    public static String getLocale(Context context) {
        return SharedPrefsHelper.getInstance().getLanguage(context);
    }

    /**
     * Makes language the default locale and the locale of context's resources, and returns a
     * context configured with it.
     */
    public static Context setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        // The process-wide default changes too, so later locale-dependent formatting follows the
        // chosen language.
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        // Updates the resources of the passed context in place as well as building the returned
        // context from the same configuration.
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context.createConfigurationContext(config);
    }

    /**
     * Reads the direction from context's current configuration, so it reflects setLocale only once
     * that configuration is in force.
     */
    public static boolean isRTL(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
