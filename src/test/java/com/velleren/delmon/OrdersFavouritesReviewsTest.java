/*
 * Covers My orders, favourites and reviews on MainActivity under Robolectric, with ShopServer as
 * back end. Orders are placed through APIServiceHelper, cart then confirm, and moved along with
 * ShopServer.setOrderStage before launch, so the app only reads them; favourites and reviews are
 * made from the UI and from the API. logIn stores a session in preferences so launch() opens as
 * that client. Every tap goes through tap(View), which idles the main looper, and list() and row()
 * lay the window out at 1080 by 4000 so RecyclerView holders exist before tests read them.
 */
package com.velleren.delmon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.Comment;
import com.velleren.delmon.network.models.User;
import com.velleren.delmon.network.requests.AddAddressRequest;
import com.velleren.delmon.network.requests.CartRequest;
import com.velleren.delmon.network.requests.ConfirmOrderRequest;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.stubs.ShopServer;
import com.velleren.delmon.testing.Wait;
import com.velleren.delmon.ui.activity.main.MainActivity;
import com.velleren.delmon.ui.fragments.add_rate.AddRateFragment;
import com.velleren.delmon.ui.fragments.favourite.FavouriteFragment;
import com.velleren.delmon.ui.fragments.feed.FeedFragment;
import com.velleren.delmon.ui.fragments.my_orders.CurrentOrdersFragment;
import com.velleren.delmon.ui.fragments.my_orders.MyOrdersFragment;
import com.velleren.delmon.ui.fragments.my_orders.PreviousOrdersFragment;
import com.velleren.delmon.ui.fragments.order_follow.OrderFollowFragment;
import com.velleren.delmon.ui.fragments.product_details.ProductDetailsFragment;
import com.velleren.delmon.ui.fragments.reviews.ReviewsFragment;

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

/** My orders, favourites and reviews. */
@RunWith(RobolectricTestRunner.class)
public class OrdersFavouritesReviewsTest {

    /**
     * Background colour the order-follow screen is expected to give a reached step, as read by
     * colour().
     */
    private static final int DARK_RED = 0xFFD32F2F;
    /**
     * Background colour expected for a step not reached yet.
     */
    private static final int LIGHT_RED = 0xFFFFCDD2;
    /**
     * Between 0 and 999999 after "3", with no padding: a remainder of 42 gives "342", and
     * logIn("01") then uses phone "34201".
     */
    private static final String RUN = "3" + System.currentTimeMillis() % 1000000;

    /**
     * The Robolectric application, used for preferences, strings, permissions and the
     * DownloadManager.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        // Runs once before the class's tests so ShopServer is up before any order is placed.
        ShopServer.ensureStarted();
    }

    @Before
    public void english() {
        // English, so the product names and toasts match those the tests look for.
        SharedPrefsHelper.getInstance().putLanguage(context, "en");
    }

    // ---------------------------------------------------------------- my orders

    @Test
    public void orderPlacedShowsUnderCurrentOrdersWithItemsAndStage() throws Exception {
        // One order of product 1, quantity 2; stage 2 is set on the server before the app reads
        // it.
        String orderId = placeChickenOrder(logIn("01"), "1", "2");
        ShopServer.setOrderStage(orderId, 2);
        MainActivity activity = launch();

        openMyOrders(activity);
        // The current orders tab lists exactly this one order.
        RecyclerView orders = list(tab(activity, CurrentOrdersFragment.class), R.id.orders_recycler, 1);
        View card = row(orders, 0);
        // The card shows the order number as the order_num text, " : ", then the id.
        assertTrue(texts(card).contains(context.getString(R.string.order_num) + " : " + orderId));
        assertEquals(View.VISIBLE, card.findViewById(R.id.img_pdf).getVisibility());

        // Tapping the card opens its items list, whose line shows the product name and the
        // quantity 2.
        tap(card);
        RecyclerView items = list(card, R.id.items_recycler, 1);
        List<String> line = texts(row(items, 0));
        assertTrue(line.toString(), line.contains("Whole chicken") && line.contains("2"));

        // At stage 2 the first two steps are expected dark and the third light.
        tap(card.findViewById(R.id.img_follow));
        Wait.until(() -> shown(activity) instanceof OrderFollowFragment);
        View follow = shown(activity).getView();
        assertEquals(DARK_RED, colour(follow, R.id.txtview_preparing));
        assertEquals(DARK_RED, colour(follow, R.id.txtview_onway));
        assertEquals(LIGHT_RED, colour(follow, R.id.txtview_delivered));
    }

    @Test
    public void deliveredOrderMovesToPreviousOrdersWithoutFollow() throws Exception {
        String orderId = placeChickenOrder(logIn("02"), "3", "1");
        // At stage 3 the order is expected under previous orders, with no follow button.
        ShopServer.setOrderStage(orderId, 3);
        MainActivity activity = launch();

        openMyOrders(activity);
        View previous = tab(activity, PreviousOrdersFragment.class);
        View card = row(list(previous, R.id.orders_recycler, 1), 0);
        assertEquals(View.GONE, card.findViewById(R.id.img_follow).getVisibility());
        View current = tab(activity, CurrentOrdersFragment.class);
        // The current tab, left with no orders, shows its empty layout.
        Wait.until(() -> current.findViewById(R.id.empty_red_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, current.findViewById(R.id.full_layout).getVisibility());
    }

    @Test
    public void pdfLinkGoesToTheDownloadManagerOnceStorageIsAllowed() throws Exception {
        String orderId = placeChickenOrder(logIn("03"), "1", "1");
        MainActivity activity = launch();
        openMyOrders(activity);
        View pdf = row(list(tab(activity, CurrentOrdersFragment.class), R.id.orders_recycler, 1), 0).findViewById(R.id.img_pdf);
        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        // Without the storage permission the tap queues no download.
        tap(pdf);
        assertEquals(0, shadowOf(downloads).getRequestCount());

        // Once WRITE_EXTERNAL_STORAGE is granted, the same tap queues one request for this order's
        // invoice.
        shadowOf((Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(pdf);
        assertEquals("http://shop.example/system/invoice.php?order_id=" + orderId,
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void feedSectionListsOnlyFeedOrders() throws Exception {
        String clientId = logIn("08");
        // One chicken order and one feed order for the same client.
        placeChickenOrder(clientId, "1", "1");
        String feedOrder = placeFeedOrder(clientId, "5", "3");
        // In the feed section only the feed order is expected, so the current tab holds one card.
        MainActivity activity = chooseFeed(launch());

        openMyOrders(activity);
        View card = row(list(tab(activity, CurrentOrdersFragment.class), R.id.orders_recycler, 1), 0);
        assertTrue(texts(card).contains(context.getString(R.string.order_num) + " : " + feedOrder));
        tap(card);
        View line = row(list(card, R.id.items_recycler, 1), 0);
        assertTrue(texts(line).contains("Layer feed"));
        // The feed item line hides its lin view.
        assertEquals(View.GONE, line.findViewById(R.id.lin).getVisibility());
    }

    @Test
    public void recycledOrderCardShowsItsOwnDiscountChargeAndItems() throws Exception {
        String clientId = logIn("09");
        APIServiceHelper api = APIServiceHelper.getInstance();
        // Adds an address for this client and reads its id back, as the order below needs one.
        api.addAddress(new AddAddressRequest(clientId, "26.2", "50.6", RUN + "09", "5", "50", "500", "", "", "1", "1")).blockingFirst();
        String address = api.getAddressList("1", clientId, "en").blockingFirst().getAddresses().get(0).getId();
        api.addChickenToCart(new CartRequest("1", "1", "", clientId, "20", "en", "")).execute();
        // This order uses the address and differs from placeChickenOrder's order in its second
        // argument; a second order follows, so the tab lists two.
        api.confirmOrder(new ConfirmOrderRequest("cash", "1", clientId, address, "", "en", "android", "0", "1", "0")).blockingFirst();
        placeChickenOrder(clientId, "1", "1");
        MainActivity activity = launch();

        openMyOrders(activity);
        RecyclerView orders = list(tab(activity, CurrentOrdersFragment.class), R.id.orders_recycler, 2);
        RecyclerView.ViewHolder holder = orders.findViewHolderForAdapterPosition(0);
        // Opens the items of the card at position 0 before its holder is reused.
        tap(holder.itemView);
        // the take-away order's card, its items open, is recycled for the delivery order
        orders.getAdapter().bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.txtview_discount).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.lin_charge).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.items_recycler).getVisibility());
    }

    // ---------------------------------------------------------------- favourites

    @Test
    public void favouriteAddedFromProductIsListedAndRemoved() throws Exception {
        String clientId = logIn("04");
        MainActivity activity = launch();
        // Whole chicken is found among the home's latest products.
        openProduct(activity, "Whole chicken");
        tap(activity.findViewById(R.id.product_fav));
        Wait.until(() -> "Added to your favourites.".equals(ShadowToast.getTextOfLatestToast()));

        // The bottom navigation's favourites entry opens the list, with one row for Whole chicken.
        tap(activity.findViewById(R.id.navigation_fav));
        Wait.until(() -> shown(activity) instanceof FavouriteFragment);
        View screen = shown(activity).getView();
        View fav = row(list(screen, R.id.fav_recycler, 1), 0);
        assertTrue(texts(fav).contains("Whole chicken"));

        // The heart asks with the deletefromfav text; yes empties the list on screen and on the
        // server.
        tap(fav.findViewById(R.id.product_fav));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.deletefromfav), ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        tap(dialog.findViewById(R.id.yes));
        Wait.until(() -> screen.findViewById(R.id.empty_red_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.full_layout).getVisibility());
        assertEquals(0, APIServiceHelper.getInstance().getFav(clientId, "en", "1").blockingFirst().getProduct().size());
    }

    @Test
    public void favouriteRowOpensItsProductAndNoKeepsIt() throws Exception {
        String clientId = logIn("05");
        // Product 3 is favoured in section "1" through the API before launch.
        APIServiceHelper.getInstance().addToFav(clientId, "3", "1").execute();
        MainActivity activity = launch();
        tap(activity.findViewById(R.id.navigation_fav));
        Wait.until(() -> shown(activity) instanceof FavouriteFragment);
        View fav = row(list(shown(activity).getView(), R.id.fav_recycler, 1), 0);

        tap(fav.findViewById(R.id.product_fav));
        // Answering no keeps the favourite on the server.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.no));
        assertEquals(1, APIServiceHelper.getInstance().getFav(clientId, "en", "1").blockingFirst().getProduct().size());

        // Tapping the row opens the product, whose title reads Chicken breast.
        tap(fav);
        Wait.until(() -> shown(activity) instanceof ProductDetailsFragment);
        Wait.until(() -> "Chicken breast".equals(((TextView) activity.findViewById(R.id.title)).getText().toString()));
    }

    // ---------------------------------------------------------------- reviews

    @Test
    public void reviewAddedEditedAndDeletedAndTheAverageFollows() throws Exception {
        // Another client's review makes sure product 1 has at least one comment, so n is never 0
        // in the division below.
        String other = signUp("16");
        APIServiceHelper.getInstance().addComment(new Comment(other, "1", "Fine", "2")).blockingFirst();
        List<Comment> before = comments("1");
        int n = before.size();
        double sum = 0;
        // Average before: e.g. rates 2 and 4 give n = 2, sum = 6, average 3.0; after adding 4, (6
        // + 4) / 3 is about 3.33.
        for (Comment c : before) sum += Double.parseDouble(c.getRate());
        logIn("06");
        MainActivity activity = launch();
        openProduct(activity, "Whole chicken");
        waitForAverage(activity, sum / n, n);

        // Adds a 4-star review, so the count becomes n + 1.
        tap(activity.findViewById(R.id.img_add_comment));
        rate(activity, 4, "Very fresh");
        waitForAverage(activity, (sum + 4) / (n + 1), n + 1);

        // On the reviews screen only the client's own review shows its edit controls.
        tap(activity.findViewById(R.id.txt_more));
        View mine = review(activity, n + 1, "Very fresh");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.editt).getVisibility());
        assertEquals(View.GONE, review(activity, n + 1, "Fine").findViewById(R.id.editt).getVisibility());
        // Editing opens the form filled with the old text and 4 stars; rating it 5 replaces the
        // review in place, count still n + 1.
        tap(mine.findViewById(R.id.edit));
        Wait.until(() -> shown(activity) instanceof AddRateFragment);
        assertEquals("Very fresh", ((EditText) activity.findViewById(R.id.add_comment)).getText().toString());
        assertEquals(4f, ((RatingBar) activity.findViewById(R.id.rating)).getRating(), 0f);
        rate(activity, 5, "Even better");
        review(activity, n + 1, "Even better");

        activity.onBackPressed();
        // Back on details the average uses 5 instead of 4: with the numbers above, (6 + 5) / 3 is
        // about 3.67.
        waitForAverage(activity, (sum + 5) / (n + 1), n + 1);
        tap(activity.findViewById(R.id.txt_more));
        // Deleting the review leaves n rows without its text.
        tap(review(activity, n + 1, "Even better").findViewById(R.id.delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        RecyclerView left = reviews(activity, n);
        assertFalse(texts(left).contains("Even better"));

        activity.onBackPressed();
        // Back on details the average and count return to their values before the test's review.
        waitForAverage(activity, sum / n, n);
    }

    @Test
    public void deletingEveryReviewEmptiesTheReviewsScreen() throws Exception {
        String clientId = logIn("10");
        for (String text : new String[]{"Crisp", "Tender"})
            APIServiceHelper.getInstance().addComment(new Comment(clientId, "4", text, "5")).blockingFirst();
        MainActivity activity = launch();
        openProduct(activity, "Chicken wings");
        Wait.until(() -> activity.findViewById(R.id.txt_more).getVisibility() == View.VISIBLE);
        tap(activity.findViewById(R.id.txt_more));
        // Deletes row 0 while the list holds 2, then 1; reviews() waits for each count before the
        // next delete.
        for (int n = 2; n > 0; n--) {
            tap(row(reviews(activity, n), 0).findViewById(R.id.delete));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        }
        // Waits until the reviews screen lists no rows.
        reviews(activity, 0);
    }

    @Test
    public void reviewNeedsStarsAndText() throws Exception {
        logIn("07");
        int n = comments("1").size();
        MainActivity activity = launch();
        openProduct(activity, "Whole chicken");
        tap(activity.findViewById(R.id.img_add_comment));
        Wait.until(() -> shown(activity) instanceof AddRateFragment);

        ((EditText) activity.findViewById(R.id.add_comment)).setText("No stars");
        // With text but no stars the rate button shows the add_rating toast.
        tap(activity.findViewById(R.id.rate));
        assertEquals(context.getString(R.string.add_rating), ShadowToast.getTextOfLatestToast());

        ((RatingBar) activity.findViewById(R.id.rating)).setRating(3);
        ((EditText) activity.findViewById(R.id.add_comment)).setText("   ");
        // Three stars with blank text shows the add_comment toast instead, so whitespace is not
        // accepted as text.
        tap(activity.findViewById(R.id.rate));
        assertEquals(context.getString(R.string.add_comment), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof AddRateFragment);
        // Neither attempt left the form or reached the server.
        assertEquals(n, comments("1").size());
    }

    // ---------------------------------------------------------------- helpers

    /** A new client; the phone is new on each run, as the server may outlive one run. */
    private String signUp(String tag) throws Exception {
        String phone = RUN + tag;
        // Registers synchronously; the first entry of the body's product list is the new user.
        User user = APIServiceHelper.getInstance()
                .registerUser("", "secret", "User " + phone, phone, "en", "", "android").execute().body().getProduct().get(0);
        return user.getClient_id();
    }

    /** Signs up, then keeps the session as the login screen does. */
    private String logIn(String tag) throws Exception {
        String clientId = signUp(tag);
        // Same phone signUp used, so the stored phone and name match the server's.
        String phone = RUN + tag;
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance();
        prefs.setLoginUserId(context, clientId);
        prefs.setLoginUserName(context, "User " + phone);
        prefs.setLoginUserPhone(context, phone);
        // Set last, after the id, name and phone.
        prefs.setLoggedIn(context, true);
        return clientId;
    }

    /** A cash, take-away chicken order of the first size of a product, as checkout sends it. */
    private String placeChickenOrder(String clientId, String productId, String quantity) throws Exception {
        // Reads the product's details and takes the id of its first size price.
        String sizeId = APIServiceHelper.getInstance().getDetails(productId, clientId, "en").blockingFirst()
                .getProduct().get(0).getSize_prices().get(0).getSub_category_size_price_id();
        APIServiceHelper.getInstance().addChickenToCart(new CartRequest(productId, sizeId, "", clientId, quantity, "en", "")).execute();
        // Confirms what is in the chicken cart and returns the new order's id from the response.
        return APIServiceHelper.getInstance().confirmOrder(new ConfirmOrderRequest("cash", "2", clientId, "", "", "en", "android", "0", "1", "0"))
                .blockingFirst().getProduct().get(0).getOrder_id();
    }

    /** The same for a feed product. */
    private String placeFeedOrder(String clientId, String productId, String quantity) throws Exception {
        String sizeId = APIServiceHelper.getInstance().getDetails(productId, clientId, "en").blockingFirst()
                .getProduct().get(0).getSize_prices().get(0).getSub_category_size_price_id();
        // The feed cart and confirmFeedOrder replace the chicken calls.
        APIServiceHelper.getInstance().addFeedToCart(new CartRequest(productId, sizeId, "", clientId, quantity, "en", "")).execute();
        return APIServiceHelper.getInstance().confirmFeedOrder(new ConfirmOrderRequest("cash", "2", clientId, "", "", "en", "android", "0", "1", "0"))
                .blockingFirst().getProduct().get(0).getOrder_id();
    }

    private MainActivity launch() {
        // setup() runs create, start and resume; the wait lasts until the home's latest products
        // list has an adapter, the point tests start from.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> activity.findViewById(R.id.new_recycler) != null
                && ((RecyclerView) activity.findViewById(R.id.new_recycler)).getAdapter() != null);
        return activity;
    }

    private void openDrawerRow(MainActivity activity, int title) {
        // Tapping the toolbar comes first, then the drawer menu's laid-out rows are searched by
        // title.
        tap(activity.findViewById(R.id.toolbar));
        RecyclerView menu = activity.findViewById(R.id.recycler_sidemenu);
        layout(activity.getWindow().getDecorView());
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            if (((TextView) item.findViewById(R.id.txtview_item_title)).getText().toString().equals(context.getString(title))) {
                tap(item);
                return;
            }
        }
        // Fails the test with the title it could not find.
        throw new AssertionError("no drawer row " + context.getString(title));
    }

    private void openMyOrders(MainActivity activity) {
        openDrawerRow(activity, R.string.myorders);
        // Waits until the container holds MyOrdersFragment, whose tabs tab() reads.
        Wait.until(() -> shown(activity) instanceof MyOrdersFragment);
    }

    /** Sections row, then feed: the app restarts in the green theme on the feed root. */
    private MainActivity chooseFeed(MainActivity activity) {
        openDrawerRow(activity, R.string.sections);
        // The sections screen has loaded once the feed image exists.
        Wait.until(() -> activity.findViewById(R.id.feed_img) != null);
        tap(activity.findViewById(R.id.feed_img));
        // The tap asks for a new MainActivity; it is built from the recorded intent and used from
        // here on.
        MainActivity feed = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Wait.until(() -> shown(feed) instanceof FeedFragment);
        return feed;
    }

    private void openProduct(MainActivity activity, String name) {
        // Searches only the home rows that the layout pass bound, matching by text.
        RecyclerView latest = activity.findViewById(R.id.new_recycler);
        layout(activity.getWindow().getDecorView());
        for (int i = 0; i < latest.getChildCount(); i++) {
            if (texts(latest.getChildAt(i)).contains(name)) {
                tap(latest.getChildAt(i));
                // A visible main_rel is taken as the details having loaded.
                Wait.until(() -> shown(activity) instanceof ProductDetailsFragment
                        && activity.findViewById(R.id.main_rel).getVisibility() == View.VISIBLE);
                return;
            }
        }
        throw new AssertionError("no product " + name + " on the home");
    }

    private void rate(MainActivity activity, int stars, String text) {
        Wait.until(() -> shown(activity) instanceof AddRateFragment);
        ((RatingBar) activity.findViewById(R.id.rating)).setRating(stars);
        ((EditText) activity.findViewById(R.id.add_comment)).setText(text);
        tap(activity.findViewById(R.id.rate));
        // Leaving AddRateFragment is taken as the review having been sent.
        Wait.until(() -> !(shown(activity) instanceof AddRateFragment));
    }

    private void waitForAverage(MainActivity activity, double average, int count) {
        // The count text must start with the number and a space, and the rating must lie within
        // 0.05 of the expected average, which fits averages such as 3.33 on the bar.
        Wait.until(() -> shown(activity) instanceof ProductDetailsFragment
                && ((TextView) activity.findViewById(R.id.rates_count)).getText().toString().startsWith(count + " ")
                && Math.abs(((RatingBar) activity.findViewById(R.id.rating)).getRating() - average) < 0.05);
    }

    private static List<Comment> comments(String productId) {
        // The product's comments as the server lists them, read with blockingFirst.
        return APIServiceHelper.getInstance().getComments(productId).blockingFirst().getProduct();
    }

    /** The row of the reviews screen showing this text, once the screen lists count reviews. */
    private View review(MainActivity activity, int count, String text) {
        RecyclerView list = reviews(activity, count);
        // Only positions below count are searched, as the list holds exactly that many rows.
        for (int i = 0; i < count; i++)
            if (texts(row(list, i)).contains(text)) return row(list, i);
        throw new AssertionError("no review " + text);
    }

    private RecyclerView reviews(MainActivity activity, int count) {
        // Waits for the reviews screen, then for its list to hold count rows.
        Wait.until(() -> shown(activity) instanceof ReviewsFragment);
        return list(shown(activity).getView(), R.id.recycler_reviews, count);
    }

    /**
     * A tap, then the main looper runs: the bound clicks ignore taps until it re-enables them
     * (for all views at once), so none may stay pending at the next tap or test.
     */
    private static void tap(View view) {
        // The click runs first, then every task queued on the main looper.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity activity) {
        // The fragment now in the container, or null before one is added.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The view of a My orders tab. */
    private static View tab(MainActivity activity, Class<? extends Fragment> kind) {
        // Waits until MyOrdersFragment holds both tabs, then picks the tab of the given class.
        Wait.until(() -> shown(activity).getChildFragmentManager().getFragments().size() == 2);
        for (Fragment f : shown(activity).getChildFragmentManager().getFragments())
            if (kind.isInstance(f)) return f.getView();
        throw new AssertionError(kind.getSimpleName());
    }

    /** The list with this id under root, once it shows the given number of rows. */
    private static RecyclerView list(View root, int id, int count) {
        RecyclerView list = root.findViewById(id);
        // Waits for an exact row count, not a minimum, so a list with extra rows keeps the wait
        // going.
        Wait.until(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // Layout after the wait binds the holders that row() reads.
        layout(root.getRootView());
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // A position with no bound holder makes findViewHolderForAdapterPosition return null and
        // the next access fails.
        layout(list.getRootView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int colour(View root, int id) {
        // Reads the colour the step's GradientDrawable background was given.
        return ((GradientDrawable) root.findViewById(id).getBackground()).getColor().getDefaultColor();
    }

    private static void layout(View root) {
        // Exact specs give a 1080 by 4000 pixel window, tall enough for lists to bind several rows
        // at once.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /** Texts of the shown text views under the given view. */
    private static List<String> texts(View root) {
        // No layout pass here; callers lay out through list() or row() first.
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Hidden subtrees are skipped, and EditText is left out although it is a TextView, so
        // typed input never counts as shown text.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && !(view instanceof EditText)) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
