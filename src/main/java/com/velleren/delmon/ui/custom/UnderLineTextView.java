/*
 * Text view drawn with underlined text in a font chosen from the JVM default language: stcbold for
 * English and dinar for any other language. Each constructor runs super, then adds the underline
 * flag, then applies the font, so both take effect after XML attributes have been read.
 */
package com.velleren.delmon.ui.custom;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.velleren.delmon.R;

import java.util.Locale;

public class UnderLineTextView extends AppCompatTextView {
    private Context context;

    public UnderLineTextView(Context context) {
        super(context);
        this.context = context;
        // Underline is added to the paint flags already set, anti-aliasing among them.
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        initFont();
    }

    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Same order as the first constructor: the underline is added after super, and the font is
        // applied afterwards.
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        initFont();
    }

    public UnderLineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context= context;
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        initFont();

    }
    private void initFont() {
        final Typeface typeface;
        String defLanguage = Locale.getDefault().getLanguage();
        String enLanguage = new Locale("en").getLanguage();
        // Only the language code is compared, so a default of en_US takes this branch and ar or fr
        // takes the dinar branch; the choice is made once, per view.
        if (defLanguage.equals(enLanguage)) {
            typeface = ResourcesCompat.getFont(getContext(), R.font.stcbold);

        } else {
            typeface = ResourcesCompat.getFont(getContext(), R.font.dinar);
        }
        setTypeface(typeface);
    }
}
