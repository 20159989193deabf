/*
 * Text view whose constructors each apply a bold typeface after the superclass has read its XML
 * attributes, so the font set in code replaces any font set in the layout.
 */
package com.velleren.delmon.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.velleren.delmon.R;

import java.util.Locale;

public class BoldTextView extends AppCompatTextView {


    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initFont();
    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initFont();
    }

    public BoldTextView(Context context) {
        super(context);
        initFont();
    }

    private void initFont() {
        final Typeface typeface;
        String defLanguage = Locale.getDefault().getLanguage();
        String enLanguage = new Locale("en").getLanguage();
        // Both the English branch and the other-language branch load stcbold, so every default
        // locale ends with the same font; changing one branch changes the font for that group of
        // languages only.
        if (defLanguage.equals(enLanguage)) {
            typeface = ResourcesCompat.getFont(getContext(), R.font.stcbold);

        } else {
            typeface = ResourcesCompat.getFont(getContext(), R.font.stcbold);
        }
        setTypeface(typeface);

    }
}
