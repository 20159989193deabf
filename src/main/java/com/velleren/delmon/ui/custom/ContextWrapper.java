package com.velleren.delmon.ui.custom;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Wraps a base context so that its resources use the given locale.
 */
public class ContextWrapper extends android.content.ContextWrapper {

    public ContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, Locale newLocale) {
        // Copying the configuration leaves the base context's own configuration unchanged.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(newLocale);
        // Only resources looked up through the returned context use the new locale.
        return new ContextWrapper(context.createConfigurationContext(config));
    }
}
