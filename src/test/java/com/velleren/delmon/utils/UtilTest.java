/*
 * Runs under Robolectric against Util's locale helpers. getLocale gives "ar" until
 * SharedPrefsHelper stores another language. setLocale returns a context whose layout direction
 * follows the language, and it also switches the JVM's default Locale.
 */
package com.velleren.delmon.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velleren.delmon.local.SharedPrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theStoredLanguageIsTheLocaleSentAndArabicUntilOneIsChosen() {
        assertEquals("ar", Util.getLocale(context));

        SharedPrefsHelper.getInstance().putLanguage(context, "en");

        assertEquals("en", Util.getLocale(context));
    }

    @Test
    public void arabicLaysOutRightToLeftAndEnglishLeftToRight() {
        Context arabic = Util.setLocale(context, "ar");

        assertTrue(Util.isRTL(arabic));
        // The default Locale is shared by the whole process, so it is read right after each
        // setLocale call, before the next call changes it again.
        assertEquals("ar", Locale.getDefault().getLanguage());

        Context english = Util.setLocale(context, "en");

        assertFalse(Util.isRTL(english));
        assertEquals("en", Locale.getDefault().getLanguage());
    }
}
