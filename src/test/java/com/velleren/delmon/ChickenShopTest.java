/*
 * Drives MainActivity under Robolectric against the ShopServer stub through the chicken side of
 * the shop: category tabs, product details with cart and favourites, the promo popup, search and
 * offers. Each test sets English in english(), may register a client through APIServiceHelper and
 * mark it logged in before launch(), then walks the screens with the helpers at the bottom. The
 * helpers force a fixed 1080 by 4000 layout pass before reading RecyclerView rows, and they poll
 * with Wait.until because screen contents arrive after server calls. Results are checked on screen
 * and on the server, through ShopServer.cart and APIServiceHelper.getFav.
 */
package com.velleren.delmon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.User;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.stubs.ShopServer;
import com.velleren.delmon.testing.Wait;
import com.velleren.delmon.ui.activity.login.LoginActivity;
import com.velleren.delmon.ui.activity.main.MainActivity;
import com.velleren.delmon.ui.adapter.TabAdapter;
import com.velleren.delmon.ui.fragments.categories.CategoriesFragment;
import com.velleren.delmon.ui.fragments.feed_details.FeedDetailsFragment;
import com.velleren.delmon.ui.fragments.offers.OffersFragment;
import com.velleren.delmon.ui.fragments.product_details.ProductDetailsFragment;
import com.velleren.delmon.ui.fragments.search.SearchFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Chicken categories, chicken product details, search and offers. */
@RunWith(RobolectricTestRunner.class)
public class ChickenShopTest {

    /** The server may be shared and is not reset: each run signs up new phones. */
    private static final String RUN = "3" + System.currentTimeMillis() % 1000000;

    /**
     * The Robolectric application; preferences written through it by english() and logIn must be
     * in place before launch() builds the activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs once before any test of the class, so each test has ShopServer started before it talks
     * to it.
     */
    @BeforeClass
    public static void server() {
        ShopServer.ensureStarted();
    }

    /**
     * Runs before each test, because the asserted texts such as "Frozen chicken" and "Added to
     * your favourites." are the English ones.
     */
    @Before
    public void english() {
        SharedPrefsHelper.getInstance().putLanguage(context, "en");
    }

    // ---------------------------------------------------------------- categories

    @Test
    public void categoryTabListsItsProducts() {
        MainActivity activity = launch();

        // Position 1 of the home categories opens the category whose tab and title read Frozen
        // chicken.
        RecyclerView grid = openCategory(activity, 1);

        TabLayout tabs = activity.findViewById(R.id.tabDots);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Frozen chicken", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertEquals("Frozen chicken", text(activity, R.id.title));
        // That tab's grid holds exactly one product.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(texts(grid).contains("Frozen whole chicken"));
    }

    // ---------------------------------------------------------------- product details

    @Test
    public void productDetailsAddTheChosenSizeAndQuantityToTheCart() throws Exception {
        // Logs in before launch so the add-to-cart tap goes to the server and not to login; the
        // tag "1" keeps this phone apart from the other tests' phones in the same run.
        String clientId = logIn("1");
        MainActivity activity = launch();
        openProduct(activity, openCategory(activity, 0), 0);

        Spinner sizes = activity.findViewById(R.id.spinner_sizes);
        // The second size is chosen; the wait below lasts until the price reads that size's 1.400
        // BHD.
        sizes.setSelection(1);
        layout(activity.getWindow().getDecorView());
        Wait.until(() -> "1.400 BHD".equals(text(activity, R.id.txtview_price)));
        // The quantity starts at 1, as the assert proves: 1, then 2, then 3, minus one is 2, plus
        // one is 3; tap idles the looper after each click so the next one is not swallowed.
        tap(activity, R.id.img_add);
        tap(activity, R.id.img_add);
        tap(activity, R.id.img_minus);
        tap(activity, R.id.img_add);
        assertEquals("3", text(activity, R.id.edittext_quantity));
        ((EditText) activity.findViewById(R.id.add_note_edit)).setText("Cut in eight");
        tap(activity, R.id.add_to_cart);

        // Section "1" is the chicken cart; the wait lasts until the server holds the one line this
        // tap sent.
        Wait.until(() -> ShopServer.cart(clientId, "1").size() == 1);
        JsonObject line = ShopServer.cart(clientId, "1").get(0).getAsJsonObject();
        assertEquals("Whole chicken", line.get("sub_category_name").getAsString());
        assertEquals("1100 g", line.get("size_name").getAsString());
        assertEquals("3", line.get("quantity").getAsString());
        assertEquals("Cut in eight", line.get("note").getAsString());
        // The confirmation appears once the server call returns; asking for its yes button tells
        // it apart from the promo popup, which has an image instead.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.yes) != null);
        assertEquals(context.getString(R.string.added_to_cart),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void guestAddingToCartIsSentToLogin() {
        // No logIn here, so the app treats the user as a guest.
        MainActivity activity = launch();
        openProduct(activity, openCategory(activity, 0), 0);

        tap(activity, R.id.add_to_cart);

        // LoginActivity is looked for in the container, the same place shown() reads fragments
        // from.
        Wait.until(() -> shown(activity) instanceof LoginActivity);
    }

    @Test
    public void favouriteOnDetailsIsAddedThenRemovedAfterConfirming() throws Exception {
        String clientId = logIn("2");
        MainActivity activity = launch();
        openProduct(activity, openCategory(activity, 2), 0);

        // The first tap adds the product to the client's favourites in section "1".
        tap(activity, R.id.product_fav);
        Wait.until(() -> "Added to your favourites.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, favourites(clientId, "1").size());
        // The second tap only asks; answering no must leave the favourite on the server.
        tap(activity, R.id.product_fav);
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertEquals(1, favourites(clientId, "1").size());
        tap(activity, R.id.product_fav);
        // The toast count is taken before yes, so the wait needs a new toast and not the earlier
        // "Added" one.
        int toasts = ShadowToast.shownToastCount();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Wait.until(() -> favourites(clientId, "1").size() == 0 && ShadowToast.shownToastCount() > toasts);
    }

    @Test
    public void promoPopupOpensItsProductById() {
        MainActivity activity = launch();
        // Launch shows the promo popup; its image view marks it as that dialog.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.image) != null);

        ShadowDialog.getLatestDialog().findViewById(R.id.image).performClick();

        Wait.until(() -> shown(activity) instanceof ProductDetailsFragment
                && activity.findViewById(R.id.main_rel).getVisibility() == View.VISIBLE);
        // The product opened from the popup is identified by its description and its 1.200 BHD
        // price.
        assertEquals("Fresh whole chicken, cleaned.", text(activity, R.id.txtview_product_details));
        assertEquals("1.200 BHD", text(activity, R.id.txtview_price));
    }

    // ---------------------------------------------------------------- search

    @Test
    public void searchFindsByNameAndTogglesAFavourite() throws Exception {
        String clientId = logIn("3");
        // Green theme before launch; after favouring, the rebound heart is expected to be the
        // green drawable hear_green.
        SharedPrefsHelper.getInstance().setAppTheme(context, "green");
        MainActivity activity = launch();
        openDrawerRow(activity, R.string.searching);
        Wait.until(() -> shown(activity) instanceof SearchFragment);

        EditText search = activity.findViewById(R.id.edit_search);
        search.setText("layer");
        // Setting the text alone starts nothing; the IME search action runs the search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Wait.until(() -> count(activity, R.id.fav_recycler) > 0);
        RecyclerView results = activity.findViewById(R.id.fav_recycler);
        assertEquals(1, results.getAdapter().getItemCount());
        View row = row(results, 0);
        assertTrue(texts(row).contains("Layer feed"));

        row.findViewById(R.id.product_fav).performClick();
        Wait.until(() -> "Added to your favourites.".equals(ShadowToast.getTextOfLatestToast()));
        // Layer feed is a feed product, so its favourite lands in section "2", not in the chicken
        // section "1".
        assertEquals(1, favourites(clientId, "2").size());
        // the row scrolled away and back gets another holder
        RecyclerView.ViewHolder again = results.getAdapter().createViewHolder(results, 0);
        results.getAdapter().bindViewHolder(again, 0);
        assertEquals(R.drawable.hear_green, shadowOf(((ImageView) again.itemView.findViewById(R.id.product_fav)).getDrawable()).getCreatedFromResId());
        // Tapping the same heart again opens a confirmation, and yes removes the favourite from
        // the server.
        row.findViewById(R.id.product_fav).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.yes) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Wait.until(() -> favourites(clientId, "2").size() == 0);
    }

    @Test
    public void searchWithoutMatchesSaysSo() {
        // No login is needed to see an empty result.
        SharedPrefsHelper.getInstance().setAppTheme(context, "green");
        MainActivity activity = launch();
        openDrawerRow(activity, R.string.searching);
        Wait.until(() -> shown(activity) instanceof SearchFragment);

        EditText search = activity.findViewById(R.id.edit_search);
        search.setText("zebra");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // "zebra" matches no product, so the empty text shows and the full list layout is gone.
        Wait.until(() -> context.getString(R.string.no_matches_found).equals(text(activity, R.id.txtview_empty)));
        assertEquals(View.GONE, activity.findViewById(R.id.full_layout).getVisibility());
    }

    // ---------------------------------------------------------------- offers

    @Test
    public void offersListTheServerOffers() {
        MainActivity activity = launch();
        openDrawerRow(activity, R.string.offerss);
        Wait.until(() -> shown(activity) instanceof OffersFragment);

        Wait.until(() -> count(activity, R.id.recycler_view) > 0);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // The server lists two offers, Whole chicken and Layer feed.
        assertEquals(2, grid.getAdapter().getItemCount());
        List<String> shown = texts(grid);
        assertTrue(shown.toString(), shown.contains("Whole chicken") && shown.contains("Layer feed"));

        // The rows' order is not assumed: the Layer feed row is found by its text, and tapping it
        // opens feed details rather than chicken details.
        int feed = texts(row(grid, 0)).contains("Layer feed") ? 0 : 1;
        row(grid, feed).performClick();
        Wait.until(() -> shown(activity) instanceof FeedDetailsFragment);
    }

    // ---------------------------------------------------------------- helpers

    private String logIn(String tag) throws Exception {
        // The phone is RUN plus the tag: if RUN is "342" and the tag "1", the phone is "3421", so
        // each test in a run signs up a different phone.
        String phone = RUN + tag;
        // registerUser runs synchronously through execute(); the first entry of the body's product
        // list is the new user. Only the id and the logged-in flag are stored, so the app starts
        // as that client without the login screen.
        User user = APIServiceHelper.getInstance()
                .registerUser("", "secret", "User " + phone, phone, "en", "", "android").execute().body().getProduct().get(0);
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance();
        prefs.setLoginUserId(context, user.getClient_id());
        prefs.setLoggedIn(context, true);
        return user.getClient_id();
    }

    /**
     * Collects the sub-category ids of the client's favourites in a section, read from the server
     * with blockingFirst; callers only check its size.
     */
    private static JsonArray favourites(String clientId, String section) {
        JsonArray out = new JsonArray();
        APIServiceHelper.getInstance().getFav(clientId, "en", section).blockingFirst().getProduct()
                .forEach(p -> out.add(p.getSub_category_id()));
        return out;
    }

    private MainActivity launch() {
        // setup() takes the activity through create, start and resume; the wait lasts until the
        // drawer menu has rows and the container holds a fragment, after which tests can navigate.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> count(activity, R.id.recycler_sidemenu) > 0 && shown(activity) != null);
        return activity;
    }

    /** Taps a category of the poultry home and gives the grid of the tab that opens. */
    private RecyclerView openCategory(MainActivity activity, int position) {
        // The categories list fills after its data arrives; a click before that would find no row.
        Wait.until(() -> count(activity, R.id.categories_recycler) > 0);
        row(activity.findViewById(R.id.categories_recycler), position).performClick();
        Wait.until(() -> shown(activity) instanceof CategoriesFragment && ((TabLayout) activity.findViewById(R.id.tabDots)).getTabCount() > 0);
        ViewPager pager = activity.findViewById(R.id.pager);
        // The layout pass lets the ViewPager build its pages; the current tab's page is taken from
        // the TabAdapter and its own grid is waited on until it has items.
        layout(activity.getWindow().getDecorView());
        Fragment page = ((TabAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        Wait.until(() -> page.getView() != null && count(page.getView(), R.id.recycler_view) > 0);
        return page.getView().findViewById(R.id.recycler_view);
    }

    private void openProduct(MainActivity activity, RecyclerView grid, int position) {
        row(grid, position).performClick();
        // A visible main_rel is taken as the details having loaded; the layout pass then gives the
        // spinner and buttons their sizes before tests use them.
        Wait.until(() -> shown(activity) instanceof ProductDetailsFragment
                && activity.findViewById(R.id.main_rel).getVisibility() == View.VISIBLE);
        layout(activity.getWindow().getDecorView());
    }

    private void openDrawerRow(MainActivity activity, int title) {
        RecyclerView menu = activity.findViewById(R.id.recycler_sidemenu);
        layout(activity.getWindow().getDecorView());
        // Only children the menu has laid out are searched, and a hidden row is skipped even when
        // its title matches.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            if (item.getVisibility() == View.VISIBLE
                    && ((TextView) item.findViewById(R.id.txtview_item_title)).getText().toString().equals(context.getString(title))) {
                item.performClick();
                return;
            }
        }
        // Fails the test with the title it could not find.
        throw new AssertionError("no drawer row " + context.getString(title));
    }

    /** Taps a view, then lets the tap's debounce pass as a user's next tap would. */
    private static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity activity) {
        // The fragment now in the container, or null before one is added.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int count(MainActivity activity, int id) {
        return count(activity.getWindow().getDecorView(), id);
    }

    private static int count(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // Gives 0 while the list is not in the tree or has no adapter, so polls can run before the
        // screen is built.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // The layout pass binds holders for the positions that fit; a position with no holder
        // makes findViewHolderForAdapterPosition return null and the next access fails.
        layout(list.getRootView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(View root) {
        // Exact specs give a 1080 by 4000 pixel window, tall enough for lists to bind several rows
        // at once.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    private static List<String> texts(View root) {
        // Lays out the whole window, then reads texts under root only.
        layout(root.getRootView());
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Hidden subtrees are skipped, and EditText is left out although it is a TextView, so
        // typed input never counts as shown text.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && !(view instanceof EditText)) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
