package com.velleren.delmon.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.network.service.RetrofitConfiguration;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** Runs the main looper until a condition holds: network replies arrive on background threads. */
public final class Wait {

    private Wait() {
    }

    public static void until(BooleanSupplier condition) {
        // Bound clicks are turned on again before every wait, so the next tap is never ignored.
        clicksEnabled();
        // The wait gives up after 40 s and fails the test.
        long end = System.currentTimeMillis() + 40000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                // Replies still in flight are let in only once the condition holds.
                settle();
                return;
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets the app's requests in flight land before the test goes on, so that no reply of one test
     * reaches the next one's screens.
     */
    private static void settle() {
        // Settling stops after 10 s even if calls are still running.
        long end = System.currentTimeMillis() + 10000;
        try {
            Field field = APIServiceHelper.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            Retrofit retrofit = (Retrofit) field.get(APIServiceHelper.getInstance());
            // Both the app's client and the configuration client are counted; the loop ends only
            // when neither has a call running.
            while (running(retrofit) + running(RetrofitConfiguration.getClient(null)) > 0
                    && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(30);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int running(Retrofit retrofit) {
        // Calls still queued in the dispatcher are not part of this count.
        return ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount();
    }

    /**
     * ButterKnife ignores bound clicks until a message that it posts to the main looper turns them
     * on again; Robolectric drops that message when a test ends right after a click, which would leave
     * every bound click of the later tests dead.
     */
    private static void clicksEnabled() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so it is set with no instance.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
