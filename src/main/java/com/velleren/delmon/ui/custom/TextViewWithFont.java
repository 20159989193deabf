/*
 * A text view that picks its typeface once, at construction, from the default locale's language.
 * Each of the three constructors runs the same font setup after the superclass has finished.
 */
package com.velleren.delmon.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.velleren.delmon.R;

import java.util.Locale;

public class TextViewWithFont extends AppCompatTextView {

    public TextViewWithFont(Context context) {
        super(context);
        initFont();
    }

    public TextViewWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public TextViewWithFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont();
    }

    /**
     * English gets stcbold and every other language dinar, like the other *WithFont views.
     */
    private void initFont() {
        final Typeface typeface;
        // This reads the process-wide default locale, not the view context's configuration; for
        // "en_US" it returns "en".
        String defLanguage = Locale.getDefault().getLanguage();
        String enLanguage = new Locale("en").getLanguage();
        if (defLanguage.equals(enLanguage)) {
            typeface = ResourcesCompat.getFont(getContext(), R.font.stcbold);
        } else {
            typeface = ResourcesCompat.getFont(getContext(), R.font.dinar);
        }
        // Set only here; a later locale change does not update views that already exist.
        setTypeface(typeface);
    }
}
