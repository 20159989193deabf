/*
 * Text view that picks its typeface once, at construction, from the language of the JVM default
 * locale. An English default gets stcbold and any other language gets bein_black. Each constructor
 * runs the superclass setup first and only then calls initFont, so the typeface set in code
 * replaces one applied from XML attributes or a style.
 */
package com.velleren.delmon.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.velleren.delmon.R;

import java.util.Locale;

public class BoldArabic extends AppCompatTextView {
    private Context context;

    public BoldArabic(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initFont();
    }

    public BoldArabic(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initFont();
    }

    public BoldArabic(Context context) {
        super(context);
        this.context = context;
        initFont();
    }

    private void initFont() {
        final Typeface typeface;
        // Only the language part is compared, so a default of en_US or en_GB still gives "en" and
        // takes the English branch, while a default such as ar takes the other branch. The default
        // is read only here, so a view that already exists keeps its font after a language change.
        String defLanguage = Locale.getDefault().getLanguage();
        String enLanguage = new Locale("en").getLanguage();
        if (defLanguage.equals(enLanguage)) {
            typeface = ResourcesCompat.getFont(getContext(), R.font.stcbold);

        } else {
            typeface = ResourcesCompat.getFont(getContext(), R.font.bein_black);
        }
        setTypeface(typeface);

    }


    /**
     * Reads the first locale from the resource configuration: through getLocales() on API 24 (N)
     * and up, and through the deprecated locale field below that, so it follows the Context's
     * resources rather than Locale.getDefault().
     */
    private Locale getCurrentLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            return context.getResources().getConfiguration().locale;
        }
    }
}
