/*
 * Edit text that sets its typeface once, at construction, from the JVM default language, after the
 * superclass has read XML attributes, so it replaces a layout font. English gets stcbold and any
 * other language gets dinar.
 */
package com.velleren.delmon.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import com.velleren.delmon.R;

import java.util.Locale;

public class EditTextWithFont extends AppCompatEditText {


    public EditTextWithFont(Context context) {
        super(context);
        initFont();
    }

    public EditTextWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }


    public EditTextWithFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }


    private void initFont() {
        final Typeface typeface;
        String defLanguage = Locale.getDefault().getLanguage();
        String enLanguage = new Locale("en").getLanguage();
        // Only the language code is tested: a default of en_US resolves to "en" and gets stcbold,
        // while ar resolves to "ar" and gets dinar. Views built after a language change pick up
        // the new default, but existing ones do not.
        if (defLanguage.equals(enLanguage)) {
            typeface = ResourcesCompat.getFont(getContext(), R.font.stcbold);

        } else {
            typeface = ResourcesCompat.getFont(getContext(), R.font.dinar);
        }
        setTypeface(typeface);

    }


}
