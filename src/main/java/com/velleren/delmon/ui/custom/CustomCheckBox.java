/*
 * Check box that sets its label typeface from the JVM default language once, at construction:
 * stcbold for English and dinar for any other language. It runs after the superclass has applied
 * XML attributes, so it replaces any font from the layout.
 */
package com.velleren.delmon.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.res.ResourcesCompat;

import com.velleren.delmon.R;

import java.util.Locale;

public class CustomCheckBox extends AppCompatCheckBox {
    public CustomCheckBox(Context context) {
        super(context);
        initFont();
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    private void initFont() {
        final Typeface typeface;
        String defLanguage = Locale.getDefault().getLanguage();
        String enLanguage = new Locale("en").getLanguage();
        // Language alone is compared, so en_US matches "en" while a default such as fr falls to
        // dinar; the choice is fixed for the life of the view.
        if (defLanguage.equals(enLanguage)) {
            typeface = ResourcesCompat.getFont(getContext(), R.font.stcbold);

        } else {
            typeface = ResourcesCompat.getFont(getContext(), R.font.dinar);
        }
        setTypeface(typeface);
    }

}
