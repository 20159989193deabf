/*
 * Text input field that applies its typeface after the TextInputEditText constructor has read XML
 * attributes, so the code-chosen font wins over a layout font. The choice is made once, from the
 * JVM default language: stcbold for English, dinar otherwise.
 */
package com.velleren.delmon.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.velleren.delmon.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Locale;

public class TextInputEditTextWithFont extends TextInputEditText {

    public TextInputEditTextWithFont(Context context) {
        super(context);
        initFont();
    }

    public TextInputEditTextWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public TextInputEditTextWithFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }


    private void initFont() {
        final Typeface typeface;
        String defLanguage = Locale.getDefault().getLanguage();
        String enLanguage = new Locale("en").getLanguage();
        // Only the language code is compared: en_US yields "en" and picks stcbold, while ar yields
        // "ar" and picks dinar. The result stays fixed even if the default locale changes later.
        if (defLanguage.equals(enLanguage)) {
            typeface = ResourcesCompat.getFont(getContext(), R.font.stcbold);

        } else {
            typeface = ResourcesCompat.getFont(getContext(), R.font.dinar);
        }
        setTypeface(typeface);

    }

}
