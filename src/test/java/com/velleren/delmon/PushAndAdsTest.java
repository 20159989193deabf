/*
 * Robolectric tests that drive the app's messaging service and main activity against the shop
 * server. One test delivers an order-typed message with a visible body, reads the single posted
 * notification back from the shadow notification manager, and replays its tap intent into a new
 * activity, which must show the current-orders screen in the container. Another sends the same
 * data with no notification part and still expects one notification. The last test waits for the
 * ads flag, opens a side-menu entry to reach login, and checks the banner's one child is laid out
 * 320dp wide.
 */
package com.velleren.delmon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.velleren.delmon.messaging_firebase.MyFirebaseMessagingService;
import com.velleren.delmon.stubs.ShopServer;
import com.velleren.delmon.testing.Wait;
import com.velleren.delmon.ui.activity.main.MainActivity;
import com.velleren.delmon.ui.fragments.my_orders.CurrentOrdersFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** A push message opens the orders; the ads flag shows the banner on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class PushAndAdsTest {

    @BeforeClass
    public static void server() {
        // Runs once before every test in the class, so each service and activity built here finds
        // the server up.
        ShopServer.ensureStarted();
    }

    @Test
    public void messageShowsNotificationThatOpensOrders() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("type", "order"),
                new RemoteMessage.Notification("Delmon", "Your order is on the way")));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected, so a message that posted twice, or not at all,
        // fails here.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Your order is on the way", shadowOf(notification).getContentText().toString());

        // The saved intent is the one wrapped in the notification's PendingIntent, so the activity
        // is started exactly as a tap on the notification would start it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        Wait.until(() -> true);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The message is the fragment's own string, or "null" when the container is empty, so a
        // failure names what was shown instead.
        assertTrue(String.valueOf(shown), shown instanceof CurrentOrdersFragment);
    }

    @Test
    public void aDataOnlyMessageShowsItsNotificationToo() {
        // A null notification part makes this a data-only message; the service must build the
        // notification from the data map alone.
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(Collections.singletonMap("type", "order"), null));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void loginScreenShowsBannerWhenAdsAreOn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the ads flag stored in shared preferences reads 1; the banner checks below
        // expect ads to be on.
        Wait.until(() -> com.velleren.delmon.local.SharedPrefsHelper.getInstance().getGoogleAds(activity) == 1);

        RecyclerView menu = activity.findViewById(R.id.recycler_sidemenu);
        // A RecyclerView only creates view holders for rows it has laid out, so the menu gets an
        // 800x3000 px pass; without it the holder at position 3 would be null and the click would
        // throw.
        menu.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 800, 3000);
        // The entry at position 3 is the one expected to lead to login, which the next wait
        // confirms through the login button appearing.
        menu.findViewHolderForAdapterPosition(3).itemView.performClick();
        Wait.until(() -> activity.findViewById(R.id.btn_login) != null);

        View banner = activity.findViewById(R.id.ad_rel);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, ((android.view.ViewGroup) banner).getChildCount());
        // The whole window is laid out so the banner's child gets a real width; before any layout
        // pass getWidth returns 0.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        float density = activity.getResources().getDisplayMetrics().density;
        // 320dp converted to pixels: at density 1.0 this is 320, at density 3.0 it is 960, which
        // still fits the 1080 px layout width.
        assertEquals(Math.round(320 * density), ((android.view.ViewGroup) banner).getChildAt(0).getWidth());
    }
}
