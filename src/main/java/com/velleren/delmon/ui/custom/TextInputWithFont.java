/*
 * TextInputLayout that sets its own typeface, used for the hint and the label views it manages,
 * from the JVM default language once it is built: stcbold for English and dinar otherwise,
 * replacing a font from the layout.
 */
package com.velleren.delmon.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.velleren.delmon.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

public class TextInputWithFont extends TextInputLayout {

    public TextInputWithFont(Context context) {
        super(context);
        initFont();
    }

    public TextInputWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public TextInputWithFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }


    private void initFont() {
        final Typeface typeface;
        String defLanguage = Locale.getDefault().getLanguage();
        String enLanguage = new Locale("en").getLanguage();
        // The match is on language alone, so en_US and en_GB both get stcbold, and any other
        // language, such as ar, gets dinar. The locale is read only in this constructor-time call.
        if (defLanguage.equals(enLanguage)) {
            typeface = ResourcesCompat.getFont(getContext(), R.font.stcbold);

        } else {
            typeface = ResourcesCompat.getFont(getContext(), R.font.dinar);
        }
        setTypeface(typeface);

    }

}
