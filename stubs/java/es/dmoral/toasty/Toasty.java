// Stand-in for the Toasty library's es.dmoral.toasty.Toasty: not served here; error and success
// make a plain android.widget.Toast with the given text and duration (without Toasty's coloured
// frame and icon). The caller shows it.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public final class Toasty {

    private Toasty() {
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, int message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
