/*
 * Robolectric tests of the cart screen and of checkout by takeaway with cash or card payment, run
 * against the stub shop server. Before each test a new client is created over HTTP and its login
 * is stored in SharedPrefsHelper. Each test fills the cart through the api, opens the cart through
 * the bottom bar the theme shows, and waits for screens with Wait.until. Some tests change shared
 * stub settings (offered items, sections accepting orders, client type); two restore theirs in
 * finally, because the server runs once for all tests. Results are checked both on screen and in
 * the stub's carts and orders.
 */
package com.velleren.delmon.ui.fragments.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.stubs.ShopServer;
import com.velleren.delmon.testing.Wait;
import com.velleren.delmon.ui.activity.Payment;
import com.velleren.delmon.ui.activity.main.MainActivity;
import com.velleren.delmon.ui.fragments.Add_order;
import com.velleren.delmon.ui.fragments.execute_order.ExecuteOrderFragment;
import com.velleren.delmon.ui.fragments.my_orders.MyOrdersFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** The cart and checkout (takeaway, cash and card payment). */
@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest {

    /**
     * Counts clients made by this class across its tests, so phone numbers differ even when the
     * nanoTime remainders match.
     */
    private static int clients;
    private String clientId;

    @BeforeClass
    public static void server() {
        ShopServer.ensureStarted();
    }

    /** A fresh client, logged in and in English, as a login leaves it stored. */
    @Before
    public void loggedIn() {
        // The "3700" prefix differs from the "3900" used by the address tests, so clients from the
        // two classes do not share a number. For example, a remainder of 12 in the first test
        // gives "3700121".
        String phone = "3700" + System.nanoTime() % 10000 + (++clients);
        JsonObject reply = api("add-client", "client_phone", phone, "client_password", "secret", "client_name", "Sara", "lang", "en");
        clientId = reply.getAsJsonArray("product").get(0).getAsJsonObject().get("client_id").getAsString();
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefsHelper.getInstance().setLoginUserId(context, clientId);
        // The name is stored as well, unlike in the address tests.
        SharedPrefsHelper.getInstance().setLoginUserName(context, "Sara");
        SharedPrefsHelper.getInstance().setLoginUserPhone(context, phone);
        SharedPrefsHelper.getInstance().setLoggedIn(context, true);
        SharedPrefsHelper.getInstance().putLanguage(context, "en");
    }

    @Test
    public void cartListsItsItemsAndTakesQuantityDeleteAndEmpty() {
        addToCart("1", "1", 2);
        addToCart("4", "7", 1);
        MainActivity activity = openCart();
        Wait.until(() -> rows(activity) == 2);
        assertEquals("Whole chicken", rowText(activity, 0, R.id.txt_spec_name));
        assertEquals("Chicken wings", rowText(activity, 1, R.id.txt_spec_name));
        // The total covers both lines, two whole chickens and one order of wings, as the app shows
        // it.
        assertEquals("4.070 BHD", shownText(activity, R.id.txt_total_price));

        // The plus button raises the quantity from 2 to 3 on screen and on the server. The
        // server's section "1" cart is checked by line name, because the order of lines is not
        // assumed.
        row(activity, 0).findViewById(R.id.plus).performClick();
        Wait.until(() -> rows(activity) == 2 && rowText(activity, 0, R.id.edit_quantity).equals("3"));
        assertEquals("3", line(cart("1"), "Whole chicken").get("quantity").getAsString());

        row(activity, 1).findViewById(R.id.delete_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Wait.until(() -> rows(activity) == 1);
        assertEquals(1, cart("1").size());

        // Delete-all also asks for confirmation. Afterwards the red empty layout replaces the full
        // one.
        cartView(activity).findViewById(R.id.delete_all_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Wait.until(() -> cartView(activity).findViewById(R.id.empty_red_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cartView(activity).findViewById(R.id.full_layout).getVisibility());
        assertEquals(0, cart("1").size());
    }

    @Test
    public void feedSectionShowsAndEmptiesOnlyTheFeedCart() {
        // The green theme makes the cart show only the feed section, "2", and makes openCart use
        // the second bottom bar. The chicken line in section "1" therefore does not appear.
        SharedPrefsHelper.getInstance().setAppTheme(RuntimeEnvironment.getApplication(), "green");
        addToCart("1", "1", 1);
        addFeedToCart("5", "8", 2);
        MainActivity activity = openCart();
        Wait.until(() -> rows(activity) == 1);
        assertEquals("Layer feed", rowText(activity, 0, R.id.txt_spec_name));

        row(activity, 0).findViewById(R.id.delete_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Deleting the only feed line switches to the green empty layout, not the red one.
        Wait.until(() -> cartView(activity).findViewById(R.id.empty_green_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, cart("2").size());

        // Delete-all from the feed view must empty section "2" only; the chicken line in section
        // "1" must remain.
        addFeedToCart("9", "12", 1);
        cartView(activity).findViewById(R.id.delete_all_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Wait.until(() -> cart("2").size() == 0);
        assertEquals(1, cart("1").size());
    }

    @Test
    public void cartoonPackingBeyondTheClientsPacksStopsCheckout() {
        // Client type "2" with 2 packs. The app loads the type after startup, so openCart waits
        // until the type is stored in the preferences before tapping.
        ShopServer.setClientType(clientId, "2", 2);
        addToCart("2", "4", 2);
        MainActivity activity = openCart(() -> SharedPrefsHelper.getInstance().getClientType(RuntimeEnvironment.getApplication()).equals("2"));
        // The radioLin choice is shown only for this client type, so its visibility also proves
        // the type has been applied.
        Wait.until(() -> rows(activity) == 1 && cartView(activity).findViewById(R.id.radioLin).getVisibility() == View.VISIBLE);

        // With radioYes chosen and the quantity raised to 3, the cart needs more packs than the 2
        // the client has, so confirming must stop with a dialog.
        cartView(activity).findViewById(R.id.radioYes).performClick();
        row(activity, 0).findViewById(R.id.plus).performClick();
        Wait.until(() -> rowText(activity, 0, R.id.edit_quantity).equals("3"));
        cartView(activity).findViewById(R.id.btn_confirm).performClick();

        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text) != null);
        assertEquals("You have 2 packs left; the cart needs 3.", dialogText(ShadowDialog.getLatestDialog()));
        assertTrue(current(activity) instanceof CartFragment);
    }

    @Test
    public void itemNoLongerOfferedStopsCheckoutInTheCart() {
        addToCart("4", "7", 1);
        MainActivity activity = openCart();
        Wait.until(() -> rows(activity) == 1);
        // The item is withdrawn after the cart has loaded, so the check happens on confirm.
        // finally restores it, so the shared server setting cannot leak into later tests even if
        // the wait fails.
        ShopServer.setOffered("4", false);
        try {
            cartView(activity).findViewById(R.id.btn_confirm).performClick();
            Wait.until(() -> ShadowToast.getLatestToast() != null);
        } finally {
            ShopServer.setOffered("4", true);
        }
        assertEquals("Chicken wings is no longer offered; remove it from your cart.", ShadowToast.getTextOfLatestToast());
        assertTrue(current(activity) instanceof CartFragment);
    }

    @Test
    public void feedCartGoesOnWhileTheChickenSectionTakesNoOrders() {
        SharedPrefsHelper.getInstance().setAppTheme(RuntimeEnvironment.getApplication(), "green");
        addFeedToCart("5", "8", 1);
        MainActivity activity = openCart();
        Wait.until(() -> rows(activity) == 1);
        // Only section "1" stops taking orders. The feed cart is in section "2", so reaching
        // Add_order is the assertion.
        ShopServer.setAcceptingOrders("1", false);
        try {
            cartView(activity).findViewById(R.id.btn_confirm).performClick();
            Wait.until(() -> current(activity) instanceof Add_order);
        } finally {
            ShopServer.setAcceptingOrders("1", true);
        }
    }

    @Test
    public void takeawayCashOrderEmptiesTheCartIntoMyOrders() {
        addToCart("3", "6", 2);
        MainActivity activity = openCart();
        Wait.until(() -> rows(activity) == 1);
        View confirm = checkoutTakeaway(activity);
        // Takeaway has no delivery charge, so the charge row is hidden and the total is the cart's
        // total.
        assertEquals(View.GONE, current(activity).getView().findViewById(R.id.txtview_charge).getVisibility());
        assertEquals("7.480 BHD", shownText(activity, R.id.txt_total_price));

        confirm.performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text1) != null);
        Dialog cash = ShadowDialog.getLatestDialog();
        cash.findViewById(R.id.yes).performClick();
        // The next dialog is told apart from the cash dialog by identity, because both are the
        // latest dialog in turn.
        Wait.until(() -> ShadowDialog.getLatestDialog() != cash);
        Dialog received = ShadowDialog.getLatestDialog();
        assertTrue(dialogText(received), dialogText(received).startsWith("Your order number"));
        // Pressing no on the received dialog starts a MainActivity. Building that intent must land
        // on MyOrdersFragment.
        received.findViewById(R.id.no).performClick();

        MainActivity orders = Robolectric.buildActivity(MainActivity.class, started(activity)).setup().get();
        Wait.until(() -> current(orders) instanceof MyOrdersFragment);
        Wait.until(() -> count(orders, R.id.orders_recycler) == 1);
        // Placing the order empties the section "1" cart, and the stored net price matches the
        // total shown.
        assertEquals(0, cart("1").size());
        JsonObject order = ShopServer.orders(clientId).get(0).getAsJsonObject();
        assertEquals("Cash", order.get("payment").getAsString());
        assertEquals("7.480", order.get("net_price").getAsString());
    }

    @Test
    public void cardOrderLandsOnThePaymentScreenThatSaysUnpaid() {
        addToCart("1", "2", 1);
        MainActivity activity = openCart();
        Wait.until(() -> rows(activity) == 1);
        View confirm = checkoutTakeaway(activity);
        RecyclerView ways = current(activity).getView().findViewById(R.id.recycler_payment);
        // Payment row 1 is the method that this test expects to produce the card order asserted
        // below.
        holder(ways, 1).findViewById(R.id.radio_payment_method).performClick();

        confirm.performClick();
        // peek does not consume the intent, so the started call below still finds it.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = started(activity);
        assertEquals(Payment.class.getName(), pay.getComponent().getClassName());
        // The Payment screen is built from the very intent the confirm button sent. By the time
        // its dialog shows, the stub already holds the order as unpaid.
        Payment payment = Robolectric.buildActivity(Payment.class, pay).setup().get();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.close) != null);
        assertEquals(payment.getString(R.string.unsuccess), dialogText(ShadowDialog.getLatestDialog()));
        JsonObject order = ShopServer.orders(clientId).get(0).getAsJsonObject();
        assertEquals("0", order.get("is_paid").getAsString());
        assertEquals("Debit card (unpaid)", order.get("payment").getAsString());

        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        // Closing the dialog must start MainActivity with type "order".
        Intent back = started(payment);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("order", back.getStringExtra("type"));
    }

    @Test
    public void deletingALineEmptiedElsewhereSaysItIsGone() {
        addToCart("3", "6", 1);
        MainActivity activity = openCart();
        Wait.until(() -> rows(activity) == 1);
        // The cart is emptied on the server behind the screen, so the shown row is stale when its
        // delete is confirmed.
        api("empty-cart", "client_id", clientId, "section_id", "1");

        row(activity, 0).findViewById(R.id.delete_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Wait.until(() -> "This item is no longer in your cart.".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---------------------------------------------------------------- helpers

    /** Launches the app and taps the cart tab of the bottom bar the theme shows. */
    private MainActivity openCart() {
        // The condition is always true, so the cart is opened as soon as the activity is set up.
        return openCart(() -> true);
    }

    /** The same, once the started app meets the given condition. */
    private MainActivity openCart(BooleanSupplier started) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait happens before the theme is read and the tab is tapped, so any state the app
        // loads at startup that the test depends on is in place.
        Wait.until(started);
        boolean green = "green".equals(SharedPrefsHelper.getInstance().getAppTheme(activity));
        // The green theme uses its own bottom bar. In either bar, the first item view of its first
        // child is tapped as the cart tab, which the wait below confirms.
        ViewGroup bar = activity.findViewById(green ? R.id.bottom_navigation2 : R.id.bottom_navigation);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(0).performClick();
        Wait.until(() -> current(activity) instanceof CartFragment);
        return activity;
    }

    /** From the cart: confirm, take away, then the confirm-order screen's button once it is filled. */
    private static View checkoutTakeaway(MainActivity activity) {
        // The button is returned without being clicked, so callers can choose a payment method
        // first. The three payment rows and a non-empty total show that the screen has loaded.
        cartView(activity).findViewById(R.id.btn_confirm).performClick();
        Wait.until(() -> current(activity) instanceof Add_order
                && current(activity).getView().findViewById(R.id.takeaway).getVisibility() == View.VISIBLE);
        current(activity).getView().findViewById(R.id.takeaway).performClick();
        Wait.until(() -> current(activity) instanceof ExecuteOrderFragment && count(activity, R.id.recycler_payment) == 3
                && !shownText(activity, R.id.txt_total_price).isEmpty());
        return current(activity).getView().findViewById(R.id.btn_execute_order);
    }

    private static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static View cartView(MainActivity activity) {
        return current(activity).getView();
    }

    private static Intent started(Activity activity) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // would not return it. The assertion fails the test when no activity was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private static int count(MainActivity activity, int id) {
        Fragment fragment = current(activity);
        // view stays null while there is no fragment or it has no view yet. Every not-ready case
        // returns -1, so it cannot match a real count.
        View view = fragment == null || fragment.getView() == null ? null : activity.findViewById(id);
        if (!(view instanceof RecyclerView) || ((RecyclerView) view).getAdapter() == null)
            return -1;
        return ((RecyclerView) view).getAdapter().getItemCount();
    }

    private static int rows(MainActivity activity) {
        // Returns -1 off the cart screen, or when the full layout is hidden (an empty cart shows
        // an empty layout instead).
        if (!(current(activity) instanceof CartFragment) || cartView(activity).findViewById(R.id.full_layout).getVisibility() != View.VISIBLE)
            return -1;
        RecyclerView list = cartView(activity).findViewById(R.id.recycler_cart);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row's view once a frame has laid it out. */
    private static View holder(RecyclerView list, int position) {
        Wait.until(() -> {
            // Each poll advances the main looper by 20 ms, so the RecyclerView gets the layout
            // pass that creates the row's holder.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(MainActivity activity, int position) {
        return holder(cartView(activity).findViewById(R.id.recycler_cart), position);
    }

    private static String rowText(MainActivity activity, int position, int id) {
        return ((TextView) row(activity, position).findViewById(id)).getText().toString();
    }

    private static String shownText(MainActivity activity, int id) {
        return ((TextView) current(activity).getView().findViewById(id)).getText().toString();
    }

    private static String dialogText(Dialog dialog) {
        // Only dialogs whose message sits in the R.id.text view can be read this way.
        return ((TextView) dialog.findViewById(R.id.text)).getText().toString();
    }

    private void addToCart(String product, String size, int quantity) {
        api("add-to-cart", "client_id", clientId, "sub_category_id", product, "size_id", size, "quantity", String.valueOf(quantity), "lang", "en");
    }

    private void addFeedToCart(String product, String size, int quantity) {
        // Feed items go through their own endpoint and land in section "2", as the cart("2")
        // checks show.
        api("add-feeds-to-cart", "client_id", clientId, "sub_category_id", product, "size_id", size, "quantity", String.valueOf(quantity), "lang", "en");
    }

    private JsonArray cart(String section) {
        // Reads the cart straight from the stub, not over HTTP.
        return ShopServer.cart(clientId, section);
    }

    private static JsonObject line(JsonArray cart, String name) {
        // Returns the first line with that sub_category_name. If none matches, the test fails with
        // the whole cart in the message.
        for (int i = 0; i < cart.size(); i++)
            if (cart.get(i).getAsJsonObject().get("sub_category_name").getAsString().equals(name))
                return cart.get(i).getAsJsonObject();
        throw new AssertionError(name + " not in " + cart);
    }

    /**
     * This request builder works exactly like the one in the address tests: names and values
     * alternate in kv, values are URL-encoded, the request is a POST with an empty body, and any
     * failure, including an HTTP error status, becomes an AssertionError.
     */
    private static JsonObject api(String name, String... kv) {
        try {
            StringBuilder query = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2)
                query.append(i == 0 ? "?" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/system/api/" + name + ".php" + query).openConnection();
            c.setRequestMethod("POST");
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
                // The "\\A" delimiter reads the whole response as one token, which is then parsed
                // as a JSON object.
                return new JsonParser().parse(s.next()).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
