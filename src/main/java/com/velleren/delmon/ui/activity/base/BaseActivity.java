/*
 * Builds each activity's window in the language and theme saved in preferences, then inflates the
 * subclass layout and binds its views. attachBaseContext wraps the base context with the saved
 * locale before anything else runs. onCreate then sets the default locale and resource
 * configuration again, picks a theme, calls super, sets the layout direction, inflates
 * getLayoutResourceId, binds with ButterKnife and finally calls initUI. The theme and window
 * feature calls come before super.onCreate and setContentView so they take effect on the window
 * being built.
 */
package com.velleren.delmon.ui.activity.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.ui.custom.ContextWrapper;
import com.velleren.delmon.utils.Util;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set by ButterKnife.bind in onCreate and used in onDestroy to clear the bound view fields.
     */
    private Unbinder unbinder;

    protected abstract int getLayoutResourceId();

    /**
     * Runs last in onCreate, after binding, so subclasses can use their bound view fields here.
     */
    protected abstract void initUI();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Util.setLocale(this , SharedPrefsHelper.getInstance().getLanguage(this));
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        String lang = SharedPrefsHelper.getInstance().getLanguage(this);

        // Arabic gets the Egypt region; any other code is used as a bare language, matching
        // attachBaseContext.
        if(lang.equals("ar")){
            fixupLocale(this,new Locale("ar","EG"));

        }else {
            fixupLocale(this,new Locale(lang));
        }
        String theme = SharedPrefsHelper.getInstance().getAppTheme(this);
        // Only "green" picks AppTheme2; null, empty or any other value falls back to AppTheme.
        if (theme != null && theme.length() > 0) {
            if (theme.equals("green")) {
                setTheme(R.style.AppTheme2);
                Log.d("themeeeee", SharedPrefsHelper.getInstance().getAppTheme(this));

            } else {
                setTheme(R.style.AppTheme);

            }
        } else {
            setTheme(R.style.AppTheme);

        }
        super.onCreate(savedInstanceState);
        boolean isRtl = Util.isRTL(this);
        // Direction is set explicitly from Util.isRTL so layouts mirror for right-to-left
        // languages.
        getWindow().getDecorView().setLayoutDirection(isRtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        int layoutId = getLayoutResourceId();
        setContentView(layoutId);
        // Must follow setContentView, since binding looks its views up in the inflated content.
        unbinder = ButterKnife.bind(this);
        initUI();
    }
    /**
     * Changes the process-wide default Locale and updates the resources on a copy of the current
     * configuration, so string lookups through these resources use the new locale.
     */
    public static void fixupLocale(Context context, Locale locale){
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        Locale oldLocale = getLocale(config);
        Locale.setDefault(locale);
        Configuration newConfig = new Configuration(config);
        newConfig.setLocale(locale);
        res.updateConfiguration(newConfig, res.getDisplayMetrics());
    }

    private static Locale getLocale(Configuration cfg) {
        // API 24 and later keep a locale list, where the first entry is the primary locale; older
        // versions expose only the single locale field.
        return (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                ? cfg.getLocales().get(0)
                : cfg.locale;
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        String lang = SharedPrefsHelper.getInstance().getLanguage(newBase);

        Locale locale = null;
        if(lang.equals("ar")){
            locale = new Locale("ar","EG");

        }else {
            locale = new Locale(lang);
        }
        // Runs before onCreate, so every resource this activity loads already resolves in the
        // saved language.
        Context context = ContextWrapper.wrap(newBase,locale );
        super.attachBaseContext(context);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Does nothing unless the toolbar has a view with id title. The action bar's own title is
     * blanked so only that custom TextView shows the text.
     */
    protected void setToolbarTitle(String title, Toolbar toolbar) {
        if (toolbar != null && toolbar.findViewById(R.id.title) != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("");
            ((TextView) toolbar.findViewById(R.id.title)).setText(title);
        }
    }

}
