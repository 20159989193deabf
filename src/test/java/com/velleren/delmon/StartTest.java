/*
 * Robolectric tests of the main activity's home screen with server data. startOnHome blocks until
 * the category list, new-products list and type pager all hold items, and count reads item totals
 * from either a RecyclerView or a ViewPager. texts forces a 1080x4000 layout and collects visible
 * non-editable texts; settle and shownPage advance the looper while drawing so pager scrolls and
 * drawer slides finish before assertions. Language and login preferences are written before
 * startOnHome, so they are already stored when the activity is created.
 */
package com.velleren.delmon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.stubs.ShopServer;
import com.velleren.delmon.testing.Wait;
import com.velleren.delmon.ui.activity.main.MainActivity;
import com.velleren.delmon.ui.fragments.poultry.PoultryFragment;
import com.velleren.delmon.ui.fragments.product_details.ProductDetailsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The app starts on the poultry home with the server's data; the home's search box. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        ShopServer.ensureStarted();
    }

    private MainActivity startOnHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // All three must be non-empty at once; the pager's count comes through count's ViewPager
        // branch.
        Wait.until(() -> count(activity, R.id.categories_recycler) > 0 && count(activity, R.id.new_recycler) > 0
                && count(activity, R.id.type_pager) > 0);
        return activity;
    }

    private static int count(MainActivity activity, int id) {
        View view = activity.findViewById(id);
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        }
        // Any view that is not a RecyclerView is cast to ViewPager: a missing id gives null, which
        // the cast allows and the next line turns into 0, while any other view type throws
        // ClassCastException.
        ViewPager pager = (ViewPager) view;
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /** Texts of the shown text views under the given view, after a layout pass. */
    private static List<String> texts(View root) {
        // RecyclerView binds its rows during layout, so without this pass newly arrived items
        // would have no text views to collect.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        // EditTexts are left out so the search box's own input is not read as a result; empty
        // texts are kept.
        if (view instanceof TextView && !(view instanceof EditText)) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void english() {
        // Stored before the activity starts; without it a first start shows Arabic, as the first
        // test checks.
        SharedPrefsHelper.getInstance().putLanguage(RuntimeEnvironment.getApplication(), "en");
    }

    private static void search(MainActivity activity, String name) {
        EditText searchEdit = activity.findViewById(R.id.search_edit);
        searchEdit.setText(name);
        // Fires the field's editor-action handling with the search action, as the keyboard's
        // search key would, without a keyboard.
        searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void startsOnPoultryHomeWithServerCategoriesAndProducts() {
        MainActivity activity = startOnHome();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PoultryFragment);
        // The server's data is expected to give exactly three categories.
        assertEquals(3, count(activity, R.id.categories_recycler));
        List<String> shown = texts(activity.findViewById(R.id.container));
        // Arabic is the language of a first start.
        assertTrue(shown.toString(), shown.contains("دجاج طازج"));
        assertTrue(shown.toString(), shown.contains("دجاج كامل"));
    }

    @Test
    public void homeSearchFindsProductByName() {
        english();
        MainActivity activity = startOnHome();

        search(activity, "breast");
        // Once any result arrives, the assertions below require exactly one match for "breast".
        Wait.until(() -> count(activity, R.id.products_recycler) > 0);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.products_rel).getVisibility());
        assertEquals(1, count(activity, R.id.products_recycler));
        assertTrue(texts(activity.findViewById(R.id.products_recycler)).contains("Chicken breast"));
    }

    @Test
    public void homeSearchShowsNoResultsForUnknownName() {
        english();
        MainActivity activity = startOnHome();
        search(activity, "breast");
        // Filling the list first means the later wait for zero proves the list was emptied, rather
        // than passing on a list that was never filled.
        Wait.until(() -> count(activity, R.id.products_recycler) == 1);

        search(activity, "Zebra steak");
        Wait.until(() -> count(activity, R.id.products_recycler) == 0);

        // An empty list also leaves no text views inside it after layout.
        assertTrue(texts(activity.findViewById(R.id.products_recycler)).isEmpty());
    }

    @Test
    public void pagerArrowPagesThroughTheCategories() {
        english();
        MainActivity activity = startOnHome();
        ViewPager pager = activity.findViewById(R.id.type_pager);

        // Each tap on the shown page's view with id back moves the pager forward one page: from 0
        // to 1, then from 1 to 2.
        shownPage(pager).findViewById(R.id.back).performClick();
        assertEquals(1, pager.getCurrentItem());
        shownPage(pager).findViewById(R.id.back).performClick();
        assertEquals(2, pager.getCurrentItem());
        // the last page has no arrow in English
        assertEquals(View.GONE, shownPage(pager).findViewById(R.id.back).getVisibility());
    }

    /** Lets a second go by as the screen is redrawn: scrolls and slides move along while drawing. */
    private static void settle(View root) {
        // Called only for its layout pass; the collected texts are dropped.
        texts(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 4000, Bitmap.Config.ARGB_8888);
        // Ten rounds of 100 ms give one second; drawing is needed as well, because scrolls such as
        // the pager's advance only while the view is drawn.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            root.draw(new Canvas(bitmap));
        }
    }

    /** The page the pager shows. */
    private static View shownPage(ViewPager pager) {
        settle(pager.getRootView());
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the pager's scroll offset: with
            // 1080 px pages and no margin, page 2 sits at left 2160, matching scrollX 2160 once
            // the scroll ends.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        // No match means the scroll stopped between pages.
        throw new AssertionError("no page shown");
    }

    @Test
    public void toolbarTapOpensTheDrawer() {
        MainActivity activity = startOnHome();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

        activity.findViewById(R.id.toolbar).performClick();
        // The drawer slides open over time, so the animation is allowed to finish before its state
        // is checked.
        settle(drawer.getRootView());

        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void promoPopupShowsAndItsTapOpensTheProduct() {
        MainActivity activity = startOnHome();
        // The popup's presence is waited for separately, since the home lists being filled does
        // not make it appear.
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(popup.isShowing());

        popup.findViewById(R.id.image).performClick();
        // Runs the tasks the click posted, such as dismissing the dialog and switching the
        // fragment, before the checks.
        ShadowLooper.idleMainLooper();

        assertFalse(popup.isShowing());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProductDetailsFragment);
    }

    @Test
    public void tabThatNeedsLoginLeavesHomeChecked() {
        MainActivity activity = startOnHome();
        BottomNavigationView bar = activity.findViewById(R.id.bottom_navigation);

        // With no login stored, the cart tap must not change the selection: home stays checked and
        // the container keeps the poultry home.
        bar.findViewById(R.id.navigation_cart).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(R.id.navigation_home, bar.getSelectedItemId());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PoultryFragment);
    }

    @Test
    public void tappedTabIsChecked() {
        // Login state and user id "1" are stored before the activity is created, so the favourites
        // tab opens without a login step.
        SharedPrefsHelper.getInstance().setLoggedIn(RuntimeEnvironment.getApplication(), true);
        SharedPrefsHelper.getInstance().setLoginUserId(RuntimeEnvironment.getApplication(), "1");
        MainActivity activity = startOnHome();
        BottomNavigationView bar = activity.findViewById(R.id.bottom_navigation);

        bar.findViewById(R.id.navigation_fav).performClick();

        // No looper idle follows the click, so the selected item must change at once.
        assertEquals(R.id.navigation_fav, bar.getSelectedItemId());
        assertFalse(bar.getMenu().findItem(R.id.navigation_home).isChecked());
    }
}
