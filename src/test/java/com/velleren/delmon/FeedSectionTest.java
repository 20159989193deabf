/*
 * Drives MainActivity under Robolectric against ShopServer through the feed section: choosing feed
 * from the sections screen, browsing feed categories and sub-feeds, the feed cart, favourites and
 * reviews. Choosing feed finishes the activity and starts a new one, so chooseFeed follows that
 * restart and later steps use the activity it returns, not the old one. logIn registers through
 * APIServiceHelper but then signs in through the app's own login screen, which also restarts
 * MainActivity. Server state is read back with ShopServer.cart and getFav in section "2", the feed
 * section.
 */
package com.velleren.delmon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.Comment;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.stubs.ShopServer;
import com.velleren.delmon.testing.Wait;
import com.velleren.delmon.ui.activity.login.LoginActivity;
import com.velleren.delmon.ui.activity.main.MainActivity;
import com.velleren.delmon.ui.fragments.feed.FeedFragment;
import com.velleren.delmon.ui.fragments.feed_details.FeedDetailsFragment;
import com.velleren.delmon.ui.fragments.feed_sub_sub_category.SubSubFeedsFragment;
import com.velleren.delmon.ui.fragments.home.HomeFragment;
import com.velleren.delmon.ui.fragments.navigation.NavigationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Choosing the feed section, browsing feed, feed product details. */
@RunWith(RobolectricTestRunner.class)
public class FeedSectionTest {


    @BeforeClass
    public static void server() {
        // Runs once before the class's tests so ShopServer is started before any of them talks to
        // it.
        ShopServer.ensureStarted();
    }

    @Before
    public void english() {
        // English, so the category, product and toast texts match those the tests look for.
        SharedPrefsHelper.getInstance().putLanguage(RuntimeEnvironment.getApplication(), "en");
    }

    /** Lets ButterKnife's click debouncer re-enable itself before the looper is reset. */
    @After
    public void idle() {
        // Runs after each test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity launch(Intent intent) {
        // A null intent builds the default launch; a non-null one replays an intent the app asked
        // to start. The wait lasts until the container holds a fragment.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Wait.until(() -> shown(activity) != null);
        return activity;
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Follows the MainActivity restart that the last tap asked for. */
    private static MainActivity restarted(MainActivity activity) {
        // Robolectric records the started intent instead of running it; both assertions require
        // that the tap asked for a new activity and finished the current one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(activity.isFinishing());
        // The new activity is built from that same intent, so its extras reach it.
        return launch(next);
    }

    private static void drawerRow(MainActivity activity, int position) {
        RecyclerView rows = activity.findViewById(R.id.recycler_sidemenu);
        // Laying out the drawer binds a holder for the position; without it
        // findViewHolderForAdapterPosition returns null.
        layout(activity.findViewById(R.id.drawer_layout));
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        // A hidden row is not clicked: the test fails here instead.
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /** Texts of the shown text views under the given view, after a layout pass. */
    private static List<String> texts(View root) {
        // Lays out root itself, so callers may pass any subtree.
        layout(root);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && !(view instanceof EditText)) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static int count(MainActivity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Gives 0 while the list is missing or has no adapter, so the waits can poll early.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps the row of the list that shows the given name. */
    private static void tap(MainActivity activity, int listId, String name) {
        // Waits for rows, lays out the container so the list has children, then matches each
        // laid-out row by its texts.
        Wait.until(() -> count(activity, listId) > 0);
        RecyclerView list = activity.findViewById(listId);
        layout(activity.findViewById(R.id.container));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).performClick();
                Wait.until(() -> true);
                return;
            }
        }
        // The failure lists what the list shows.
        throw new AssertionError(name + " not in " + texts(list));
    }

    /** From the drawer's sections row to the feed root, restarted in the feed theme. */
    private static MainActivity chooseFeed(MainActivity activity) {
        // The row at SECTIONS_POS shows HomeFragment, whose feed image restarts the activity.
        drawerRow(activity, NavigationFragment.SECTIONS_POS);
        Wait.until(() -> shown(activity) instanceof HomeFragment);
        activity.findViewById(R.id.feed_img).performClick();
        MainActivity feed = restarted(activity);
        // On the new activity the wait lasts until FeedFragment shows its categories.
        Wait.until(() -> shown(feed) instanceof FeedFragment && count(feed, R.id.recycler_categories) > 0);
        return feed;
    }

    /** Feed root to the details of a product that sits under the given parent category. */
    private static MainActivity openFeedProduct(String parent, String product) {
        MainActivity feed = chooseFeed(launch(null));
        // Parent category first, then the product in its sub-category list.
        tap(feed, R.id.recycler_categories, parent);
        tap(feed, R.id.recycler_sub_categories, product);
        // The size spinner's adapter is part of the wait because sizes come with the details.
        Wait.until(() -> shown(feed) instanceof FeedDetailsFragment
                && ((Spinner) feed.findViewById(R.id.spinner_sizes)).getAdapter() != null);
        return feed;
    }

    /** A client registered on the server, logged in through the app's login screen. */
    private static String logIn() throws IOException {
        // For a non-negative nanoTime the phone has 8 digits and starts with 3: a remainder of
        // 1234567 gives 31234567.
        String phone = String.valueOf(30000000 + (int) (System.nanoTime() % 10000000));
        // The response is not read; the client id is looked up later from ShopServer by phone.
        APIServiceHelper.getInstance().registerUser("feed@shop.example", "secret", "Feed Buyer", phone, "en", "", "android")
                .execute();
        MainActivity guest = launch(null);
        // The drawer row at position 3 is expected to put LoginActivity in the container.
        drawerRow(guest, 3);
        Wait.until(() -> shown(guest) instanceof LoginActivity);
        ((EditText) guest.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) guest.findViewById(R.id.edit_password)).setText("secret");
        guest.findViewById(R.id.btn_login).performClick();
        // A successful login asks for a new MainActivity; once that intent exists, restarted
        // checks that the guest activity finished and builds the next one.
        Wait.until(() -> shadowOf(guest).peekNextStartedActivity() != null);
        restarted(guest);
        // The id the server gave this phone, read back from ShopServer.
        return ShopServer.client(phone).get("client_id").getAsString();
    }

    @Test
    public void choosingFeedShowsTheFeedCategoriesInGreen() {
        MainActivity feed = chooseFeed(launch(null));

        // After the restart the stored theme is green and the second bottom navigation replaces
        // the first.
        assertEquals("green", SharedPrefsHelper.getInstance().getAppTheme(feed));
        assertEquals(View.VISIBLE, feed.findViewById(R.id.bottom_navigation2).getVisibility());
        assertEquals(View.GONE, feed.findViewById(R.id.bottom_navigation).getVisibility());
        // The feed root lists two categories.
        assertEquals(2, count(feed, R.id.recycler_categories));
        List<String> shown = texts(feed.findViewById(R.id.recycler_categories));
        assertTrue(shown.toString(), shown.contains("Poultry feed") && shown.contains("Livestock feed"));
    }

    @Test
    public void chosenSizeAndQuantityGoIntoTheFeedCartOnTheServer() throws IOException {
        String clientId = logIn();
        MainActivity feed = openFeedProduct("Poultry feed", "Layer feed");

        ((Spinner) feed.findViewById(R.id.spinner_sizes)).setSelection(1);
        // The second size's price, 12.500, followed by the localised currency text.
        Wait.until(() -> texts(feed.findViewById(R.id.container)).contains("12.500 " + feed.getString(R.string.bhd)));
        // One add from the starting quantity of 1 gives 2.
        feed.findViewById(R.id.img_add).performClick();
        EditText quantity = feed.findViewById(R.id.edittext_quantity);
        Wait.until(() -> quantity.getText().toString().equals("2"));
        ((EditText) feed.findViewById(R.id.add_note_edit)).setText("Leave at the gate");
        feed.findViewById(R.id.add_to_cart).performClick();
        // Section "2" is the feed cart; the wait lasts until it holds the one line.
        Wait.until(() -> ShopServer.cart(clientId, "2").size() == 1);

        // The dialog's texts are read through its window's decor view.
        Wait.until(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(feed.getString(R.string.added_to_cart)));
        JsonArray cart = ShopServer.cart(clientId, "2");
        JsonObject line = cart.get(0).getAsJsonObject();
        // The line carries the product and size ids, the quantity and the note typed above.
        assertEquals("5", line.get("sub_category_id").getAsString());
        assertEquals("9", line.get("size_id").getAsString());
        assertEquals("2", line.get("quantity").getAsString());
        assertEquals("Leave at the gate", line.get("note").getAsString());
        // Nothing was added to the chicken cart, section "1".
        assertEquals(0, ShopServer.cart(clientId, "1").size());
    }

    @Test
    public void guestAddingFeedIsSentToLogin() {
        MainActivity feed = openFeedProduct("Livestock feed", "Sheep feed");

        // No logIn in this test, so the tap is made as a guest.
        feed.findViewById(R.id.add_to_cart).performClick();

        Wait.until(() -> shown(feed) instanceof LoginActivity);
    }

    @Test
    public void feedWithSubFeedsOpensThemThenTheChosenOnesDetails() {
        MainActivity feed = chooseFeed(launch(null));
        tap(feed, R.id.recycler_categories, "Poultry feed");
        tap(feed, R.id.recycler_sub_categories, "Broiler feed");
        // The sub-feed screen reuses the recycler_categories id, here with two rows.
        Wait.until(() -> shown(feed) instanceof SubSubFeedsFragment && count(feed, R.id.recycler_categories) == 2);

        tap(feed, R.id.recycler_categories, "Broiler finisher");
        Wait.until(() -> shown(feed) instanceof FeedDetailsFragment
                && ((Spinner) feed.findViewById(R.id.spinner_sizes)).getAdapter() != null);
        // The chosen sub-feed's details show its 6.800 price.
        assertTrue(texts(feed.findViewById(R.id.container)).contains("6.800 " + feed.getString(R.string.bhd)));
    }

    @Test
    public void favouriteToggleAddsAndRemovesTheFeedProduct() throws IOException {
        String clientId = logIn();
        MainActivity feed = openFeedProduct("Livestock feed", "Sheep feed");

        // The first tap adds the product to the feed favourites.
        feed.findViewById(R.id.product_fav).performClick();
        Wait.until(() -> "Added to your favourites.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, favourites(clientId));

        // The second tap asks first; yes removes it and a removal toast follows.
        feed.findViewById(R.id.product_fav).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yes).performClick();
        Wait.until(() -> "Removed from your favourites.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, favourites(clientId));
    }

    /** The client's favourites in the feed section, as the server lists them. */
    private static int favourites(String clientId) {
        // Counts the client's favourites in section "2" as the server lists them, read with
        // blockingFirst.
        return APIServiceHelper.getInstance().getFav(clientId, "en", "2").blockingFirst().getProduct().size();
    }

    @Test
    public void detailsShowTheFirstReviewAndTheAverageRate() throws IOException {
        String clientId = logIn();
        // Two comments on product id 7, rated 4 and 2, are posted before launch; the details then
        // show (4 + 2) / 2 = 3.0.
        APIServiceHelper.getInstance().addComment(new Comment(clientId, "7", "Good start", "4")).blockingFirst();
        APIServiceHelper.getInstance().addComment(new Comment(clientId, "7", "Dusty bag", "2")).blockingFirst();
        MainActivity feed = chooseFeed(launch(null));
        tap(feed, R.id.recycler_categories, "Poultry feed");
        tap(feed, R.id.recycler_sub_categories, "Broiler feed");
        tap(feed, R.id.recycler_categories, "Broiler starter");

        // One review row is shown, with the txt_more link visible.
        Wait.until(() -> count(feed, R.id.recycler_reviews) == 1);
        assertEquals(3.0f, ((RatingBar) feed.findViewById(R.id.rating)).getRating(), 0.01f);
        assertEquals(View.VISIBLE, feed.findViewById(R.id.txt_more).getVisibility());
    }

    @Test
    public void deletingTheOnlyReviewClearsItAndTheStars() throws IOException {
        String clientId = logIn();
        // One comment rated 4 on product id 9, posted before the Sheep feed details open.
        APIServiceHelper.getInstance().addComment(new Comment(clientId, "9", "Fine", "4")).blockingFirst();
        MainActivity feed = openFeedProduct("Livestock feed", "Sheep feed");
        Wait.until(() -> count(feed, R.id.recycler_reviews) == 1);
        // Layout so the review row exists before its delete button is clicked.
        layout(feed.findViewById(R.id.container));
        ((RecyclerView) feed.findViewById(R.id.recycler_reviews)).getChildAt(0).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();

        // With the only review deleted the list is empty and the rating drops to 0.
        Wait.until(() -> count(feed, R.id.recycler_reviews) == 0);
        assertEquals(0f, ((RatingBar) feed.findViewById(R.id.rating)).getRating(), 0.01f);
    }
}
