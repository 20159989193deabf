/*
 * Button that sets its label typeface in code after the AppCompatButton constructor has applied
 * the XML attributes, so that typeface replaces any font given in the layout.
 */
package com.velleren.delmon.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;

import com.velleren.delmon.R;

import java.util.Locale;

public class ButtonWithFont extends AppCompatButton {

    public ButtonWithFont(Context context) {
        super(context);

        initFont();

    }

    public ButtonWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();

    }

    public ButtonWithFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initFont();
    }

    private void initFont() {
        final Typeface typeface;
        String defLanguage = Locale.getDefault().getLanguage();
        String enLanguage = new Locale("en").getLanguage();
        // Only the language is compared, so en_US counts as English; both branches resolve to
        // stcbold, so the outcome is the same for every default locale unless one branch is
        // changed.
        if (defLanguage.equals(enLanguage)) {
            typeface = ResourcesCompat.getFont(getContext(), R.font.stcbold);

        } else {
            typeface = ResourcesCompat.getFont(getContext(), R.font.stcbold);
        }
        setTypeface(typeface);
    }

}
