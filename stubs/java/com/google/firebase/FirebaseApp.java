// Stand-in for Firebase's com.google.firebase.FirebaseApp: Firebase is not served here; this only
// keeps the application context so that the messaging stand-in can keep its token in preferences.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static FirebaseApp initializeApp(Context context) {
        // Replaces any earlier app; Firebase returns the existing default instead.
        instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    /** The context given to initializeApp, or null when the app was never initialised. */
    public static Context applicationContext() {
        return instance == null ? null : instance.context;
    }
}
