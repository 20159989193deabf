/*
 * Resolves the launcher activity through the package manager and reflection instead of naming a
 * class, then creates it through its full lifecycle. Because the server replies on other threads,
 * the main looper's clock is advanced in 100 ms steps while real time also passes. The decor view
 * is then laid out and drawn at the configured screen size, and a depth-first walk gathers text,
 * pruning any subtree whose root is not visible.
 */
package com.velleren.delmon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velleren.delmon.stubs.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (not part of the test run): starts the stand-in server, launches the
 * manifest's launcher activity in Robolectric, lets it load, writes a PNG of the screen and prints
 * its path and the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ShopServer.ensureStarted();
        Context context = RuntimeEnvironment.getApplication();
        // Reads the manifest's main launcher entry; if the package has none this returns null and
        // the next line throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        // Let the network replies arrive and the screen settle.
        for (int i = 0; i < 40; i++) {
            // idleMainLooper runs tasks due within the next 100 ms of looper time, while the sleep
            // gives background threads 100 ms of real time; 40 rounds give about four seconds of
            // each.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }

        View root = activity.getWindow().getDecorView();
        // With the qualifiers w360dp-h780dp-xxhdpi the density is 3, so the screen comes to about
        // 1080x2340 pixels.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        // ARGB_8888 uses four bytes per pixel, about 10 MB at 1080x2340.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode is what makes this draw real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("java.io.tmpdir"), "delmon-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("Screen: " + png.getAbsolutePath());
        System.out.println("Texts shown: " + texts);
    }

    private static void collect(View view, List<String> out) {
        // Returning here skips a hidden view's whole subtree, even children that are themselves
        // VISIBLE.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are dropped; an EditText is a TextView, so text in input fields is listed as
        // well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
