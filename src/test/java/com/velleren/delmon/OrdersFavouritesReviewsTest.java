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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.Comment;
import com.velleren.delmon.network.models.User;
import com.velleren.delmon.network.requests.CartRequest;
import com.velleren.delmon.network.requests.ConfirmOrderRequest;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.stubs.ShopServer;
import com.velleren.delmon.testing.Wait;
import com.velleren.delmon.ui.activity.main.MainActivity;
import com.velleren.delmon.ui.fragments.add_rate.AddRateFragment;
import com.velleren.delmon.ui.fragments.favourite.FavouriteFragment;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 26 (my orders), 28 (favourites) and 29 (reviews). */
@RunWith(RobolectricTestRunner.class)
public class OrdersFavouritesReviewsTest {

    private static final int DARK_RED = 0xFFD32F2F;
    private static final int LIGHT_RED = 0xFFFFCDD2;

    private final Context context = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void server() {
        ShopServer.ensureStarted();
    }

    @Before
    public void freshServer() {
        ShopServer.reset();
        SharedPrefsHelper.getInstance().putLanguage(context, "en");
    }

    // ---------------------------------------------------------------- job 26: my orders

    @Test
    public void orderPlacedShowsUnderCurrentOrdersWithItemsAndStage() throws Exception {
        String orderId = placeChickenOrder(logIn("36000001"), "1", "2");
        ShopServer.setOrderStage(orderId, 2);
        MainActivity activity = launch();

        openDrawerRow(activity, R.string.myorders);
        RecyclerView orders = list(tab(activity, CurrentOrdersFragment.class), R.id.orders_recycler, 1);
        View card = row(orders, 0);
        assertTrue(texts(card).contains(context.getString(R.string.order_num) + " : " + orderId));
        assertEquals(View.VISIBLE, card.findViewById(R.id.img_pdf).getVisibility());

        card.performClick();
        RecyclerView items = list(card, R.id.items_recycler, 1);
        List<String> line = texts(row(items, 0));
        assertTrue(line.toString(), line.contains("Whole chicken") && line.contains("2"));

        card.findViewById(R.id.img_follow).performClick();
        Wait.until(() -> shown(activity) instanceof OrderFollowFragment);
        View follow = shown(activity).getView();
        assertEquals(DARK_RED, colour(follow, R.id.txtview_preparing));
        assertEquals(DARK_RED, colour(follow, R.id.txtview_onway));
        assertEquals(LIGHT_RED, colour(follow, R.id.txtview_delivered));
    }

    @Test
    public void deliveredOrderMovesToPreviousOrdersWithoutFollow() throws Exception {
        String orderId = placeChickenOrder(logIn("36000002"), "3", "1");
        ShopServer.setOrderStage(orderId, 3);
        MainActivity activity = launch();

        openDrawerRow(activity, R.string.myorders);
        View previous = tab(activity, PreviousOrdersFragment.class);
        View card = row(list(previous, R.id.orders_recycler, 1), 0);
        assertEquals(View.GONE, card.findViewById(R.id.img_follow).getVisibility());
        View current = tab(activity, CurrentOrdersFragment.class);
        Wait.until(() -> current.findViewById(R.id.empty_red_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, current.findViewById(R.id.full_layout).getVisibility());
    }

    @Test
    public void pdfLinkGoesToTheDownloadManagerOnceStorageIsAllowed() throws Exception {
        String orderId = placeChickenOrder(logIn("36000003"), "1", "1");
        MainActivity activity = launch();
        openDrawerRow(activity, R.string.myorders);
        View pdf = row(list(tab(activity, CurrentOrdersFragment.class), R.id.orders_recycler, 1), 0).findViewById(R.id.img_pdf);
        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        pdf.performClick();
        assertEquals(0, shadowOf(downloads).getRequestCount());

        shadowOf((Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pdf.performClick();
        assertEquals("http://shop.example/system/invoice.php?order_id=" + orderId,
                shadowOf(downloads).getRequest(0).getUri().toString());
    }

    // ---------------------------------------------------------------- job 28: favourites

    @Test
    public void favouriteAddedFromProductIsListedAndRemoved() throws Exception {
        String clientId = logIn("36000004");
        MainActivity activity = launch();
        openProduct(activity, "Whole chicken");
        activity.findViewById(R.id.product_fav).performClick();
        Wait.until(() -> "Added to your favourites.".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.navigation_fav).performClick();
        Wait.until(() -> shown(activity) instanceof FavouriteFragment);
        View screen = shown(activity).getView();
        View fav = row(list(screen, R.id.fav_recycler, 1), 0);
        assertTrue(texts(fav).contains("Whole chicken"));

        fav.findViewById(R.id.product_fav).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.deletefromfav), ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        dialog.findViewById(R.id.yes).performClick();
        Wait.until(() -> screen.findViewById(R.id.empty_red_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.full_layout).getVisibility());
        assertEquals(0, APIServiceHelper.getInstance().getFav(clientId, "en", "1").blockingFirst().getProduct().size());
    }

    @Test
    public void favouriteRowOpensItsProductAndNoKeepsIt() throws Exception {
        String clientId = logIn("36000005");
        APIServiceHelper.getInstance().addToFav(clientId, "3", "1").execute();
        MainActivity activity = launch();
        activity.findViewById(R.id.navigation_fav).performClick();
        Wait.until(() -> shown(activity) instanceof FavouriteFragment);
        View fav = row(list(shown(activity).getView(), R.id.fav_recycler, 1), 0);

        fav.findViewById(R.id.product_fav).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertEquals(1, APIServiceHelper.getInstance().getFav(clientId, "en", "1").blockingFirst().getProduct().size());

        fav.performClick();
        Wait.until(() -> shown(activity) instanceof ProductDetailsFragment);
        Wait.until(() -> "Chicken breast".equals(((TextView) activity.findViewById(R.id.title)).getText().toString()));
    }

    // ---------------------------------------------------------------- job 29: reviews

    @Test
    public void reviewAddedEditedAndDeletedAndTheAverageFollows() throws Exception {
        String other = signUp("36000016");
        APIServiceHelper.getInstance().addComment(new Comment(other, "1", "Fine", "2")).blockingFirst();
        logIn("36000006");
        MainActivity activity = launch();
        openProduct(activity, "Whole chicken");
        waitForAverage(activity, 2f, 1);

        activity.findViewById(R.id.img_add_comment).performClick();
        rate(activity, 4, "Very fresh");
        waitForAverage(activity, 3f, 2);

        activity.findViewById(R.id.txt_more).performClick();
        RecyclerView reviews = reviews(activity, 2);
        assertEquals(View.VISIBLE, row(reviews, 0).findViewById(R.id.editt).getVisibility());
        assertEquals(View.GONE, row(reviews, 1).findViewById(R.id.editt).getVisibility());
        row(reviews, 0).findViewById(R.id.edit).performClick();
        Wait.until(() -> shown(activity) instanceof AddRateFragment);
        assertEquals("Very fresh", ((EditText) activity.findViewById(R.id.add_comment)).getText().toString());
        assertEquals(4f, ((RatingBar) activity.findViewById(R.id.rating)).getRating(), 0f);
        rate(activity, 5, "Even better");
        assertTrue(texts(row(reviews(activity, 2), 0)).contains("Even better"));

        activity.onBackPressed();
        waitForAverage(activity, 3.5f, 2);
        activity.findViewById(R.id.txt_more).performClick();
        row(reviews(activity, 2), 0).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        RecyclerView left = reviews(activity, 1);
        assertTrue(texts(row(left, 0)).contains("Fine"));

        activity.onBackPressed();
        waitForAverage(activity, 2f, 1);
    }

    @Test
    public void reviewNeedsStarsAndText() throws Exception {
        logIn("36000007");
        MainActivity activity = launch();
        openProduct(activity, "Whole chicken");
        activity.findViewById(R.id.img_add_comment).performClick();
        Wait.until(() -> shown(activity) instanceof AddRateFragment);

        ((EditText) activity.findViewById(R.id.add_comment)).setText("No stars");
        activity.findViewById(R.id.rate).performClick();
        assertEquals(context.getString(R.string.add_rating), ShadowToast.getTextOfLatestToast());

        ((RatingBar) activity.findViewById(R.id.rating)).setRating(3);
        ((EditText) activity.findViewById(R.id.add_comment)).setText("   ");
        activity.findViewById(R.id.rate).performClick();
        assertEquals(context.getString(R.string.add_comment), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof AddRateFragment);
        assertEquals(0, APIServiceHelper.getInstance().getComments("1").blockingFirst().getProduct().size());
    }

    // ---------------------------------------------------------------- helpers

    private String signUp(String phone) throws Exception {
        User user = APIServiceHelper.getInstance()
                .registerUser("", "secret", "User " + phone, phone, "en", "", "android").execute().body().getProduct().get(0);
        return user.getClient_id();
    }

    /** Signs up, then keeps the session as the login screen does. */
    private String logIn(String phone) throws Exception {
        String clientId = signUp(phone);
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance();
        prefs.setLoginUserId(context, clientId);
        prefs.setLoginUserName(context, "User " + phone);
        prefs.setLoginUserPhone(context, phone);
        prefs.setLoggedIn(context, true);
        return clientId;
    }

    /** A cash, take-away chicken order of the first size of a product, as checkout sends it. */
    private String placeChickenOrder(String clientId, String productId, String quantity) throws Exception {
        String sizeId = APIServiceHelper.getInstance().getDetails(productId, clientId, "en").blockingFirst()
                .getProduct().get(0).getSize_prices().get(0).getSub_category_size_price_id();
        APIServiceHelper.getInstance().addChickenToCart(new CartRequest(productId, sizeId, "", clientId, quantity, "en", "")).execute();
        return APIServiceHelper.getInstance().confirmOrder(new ConfirmOrderRequest("cash", "2", clientId, "", "", "en", "android", "0", "1", "0"))
                .blockingFirst().getProduct().get(0).getOrder_id();
    }

    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> activity.findViewById(R.id.new_recycler) != null
                && ((RecyclerView) activity.findViewById(R.id.new_recycler)).getAdapter() != null);
        return activity;
    }

    private void openDrawerRow(MainActivity activity, int title) {
        activity.findViewById(R.id.toolbar).performClick();
        RecyclerView menu = activity.findViewById(R.id.recycler_sidemenu);
        layout(activity.getWindow().getDecorView());
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            if (((TextView) item.findViewById(R.id.txtview_item_title)).getText().toString().equals(context.getString(title))) {
                item.performClick();
                Wait.until(() -> shown(activity) instanceof MyOrdersFragment);
                return;
            }
        }
        throw new AssertionError("no drawer row " + context.getString(title));
    }

    private void openProduct(MainActivity activity, String name) {
        RecyclerView latest = activity.findViewById(R.id.new_recycler);
        layout(activity.getWindow().getDecorView());
        for (int i = 0; i < latest.getChildCount(); i++) {
            if (texts(latest.getChildAt(i)).contains(name)) {
                latest.getChildAt(i).performClick();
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
        activity.findViewById(R.id.rate).performClick();
        Wait.until(() -> !(shown(activity) instanceof AddRateFragment));
    }

    private void waitForAverage(MainActivity activity, float average, int count) {
        Wait.until(() -> shown(activity) instanceof ProductDetailsFragment
                && ((TextView) activity.findViewById(R.id.rates_count)).getText().toString().startsWith(count + " ")
                && Math.abs(((RatingBar) activity.findViewById(R.id.rating)).getRating() - average) < 0.05f);
    }

    private RecyclerView reviews(MainActivity activity, int count) {
        Wait.until(() -> shown(activity) instanceof ReviewsFragment);
        return list(shown(activity).getView(), R.id.recycler_reviews, count);
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The view of a My orders tab. */
    private static View tab(MainActivity activity, Class<? extends Fragment> kind) {
        Wait.until(() -> shown(activity).getChildFragmentManager().getFragments().size() == 2);
        for (Fragment f : shown(activity).getChildFragmentManager().getFragments())
            if (kind.isInstance(f)) return f.getView();
        throw new AssertionError(kind.getSimpleName());
    }

    /** The list with this id under root, once it shows the given number of rows. */
    private static RecyclerView list(View root, int id, int count) {
        RecyclerView list = root.findViewById(id);
        Wait.until(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        layout(root.getRootView());
        return list;
    }

    private static View row(RecyclerView list, int position) {
        layout(list.getRootView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int colour(View root, int id) {
        return ((GradientDrawable) root.findViewById(id).getBackground()).getColor().getDefaultColor();
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /** Texts of the shown text views under the given view. */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && !(view instanceof EditText)) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
