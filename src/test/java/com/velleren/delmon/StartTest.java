package com.velleren.delmon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velleren.delmon.stubs.ShopServer;
import com.velleren.delmon.testing.Wait;
import com.velleren.delmon.ui.activity.main.MainActivity;
import com.velleren.delmon.ui.fragments.poultry.PoultryFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 1: the app starts on the poultry home with the server's data; the home's search box. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        ShopServer.ensureStarted();
    }

    private MainActivity startOnHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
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
        ViewPager pager = (ViewPager) view;
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /** Texts of the shown text views under the given view, after a layout pass. */
    private static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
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

    private static void search(MainActivity activity, String name) {
        EditText searchEdit = activity.findViewById(R.id.search_edit);
        searchEdit.setText(name);
        searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void startsOnPoultryHomeWithServerCategoriesAndProducts() {
        MainActivity activity = startOnHome();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PoultryFragment);
        assertEquals(3, count(activity, R.id.categories_recycler));
        List<String> shown = texts(activity.findViewById(R.id.container));
        // Arabic is the language of a first start.
        assertTrue(shown.toString(), shown.contains("دجاج طازج"));
        assertTrue(shown.toString(), shown.contains("دجاج كامل"));
    }

    @Test
    public void homeSearchFindsProductByName() {
        MainActivity activity = startOnHome();

        search(activity, "Whole chicken");
        Wait.until(() -> count(activity, R.id.products_recycler) > 0);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.products_rel).getVisibility());
        assertEquals(1, count(activity, R.id.products_recycler));
        assertTrue(texts(activity.findViewById(R.id.products_recycler)).contains("Whole chicken"));
    }

    @Test
    public void homeSearchShowsNoResultsForUnknownName() {
        MainActivity activity = startOnHome();

        search(activity, "Zebra steak");
        Wait.until(() -> activity.findViewById(R.id.no_products_txt).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, activity.findViewById(R.id.products_recycler).getVisibility());
    }

    @Test
    public void pagerArrowMovesToTheNextCategoryEachTap() {
        MainActivity activity = startOnHome();
        ViewPager pager = activity.findViewById(R.id.type_pager);
        texts(activity.findViewById(R.id.container));

        pager.findViewWithTag(null);
        View arrow = ((ViewGroup) pager.getChildAt(0)).findViewById(R.id.back);
        arrow.performClick();
        assertEquals(1, pager.getCurrentItem());
        texts(activity.findViewById(R.id.container));
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (pager.getAdapter().isViewFromObject(page, page) && page.getLeft() == pager.getScrollX()) {
                page.findViewById(R.id.back).performClick();
            }
        }
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void toolbarTapOpensTheDrawer() {
        MainActivity activity = startOnHome();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

        activity.findViewById(R.id.toolbar).performClick();
        Wait.until(() -> drawer.isDrawerOpen(GravityCompat.START));
    }
}
