/*
 * Regular-weight text view: once built, it takes stcregular when the JVM default language is
 * English and dinar otherwise. The font is applied after the superclass constructor, so it
 * overrides a font from XML attributes. It is the only view here that uses stcregular rather than
 * stcbold for English.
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

public class NormalTextView extends AppCompatTextView {

    private Context context;

    public NormalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initFont();
    }

    public NormalTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initFont();

    }

    public NormalTextView(Context context) {
        super(context);
        this.context = context;
        initFont();

    }

    private void initFont() {
        final Typeface typeface;
        String defLanguage = Locale.getDefault().getLanguage();
        String enLanguage = new Locale("en").getLanguage();
        // The test compares language codes only, so en_US and en_GB both count as English; a
        // default of ar or fr picks dinar. The locale is sampled once at construction.
        if (defLanguage.equals(enLanguage)) {
            typeface = ResourcesCompat.getFont(getContext(), R.font.stcregular);
        } else {
            typeface = ResourcesCompat.getFont(getContext(), R.font.dinar);
        }
        setTypeface(typeface);

    }


    /**
     * Returns the primary locale of the Context's resources: on API 24 (N) and above the first
     * entry of getLocales(), below that the deprecated locale field. This can differ from
     * Locale.getDefault(), which initFont reads instead.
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
