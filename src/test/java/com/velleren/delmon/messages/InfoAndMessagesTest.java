/*
 * Drives the info screens, notifications, message tabs and complaint threads through MainActivity
 * against the stub shop server, opening each screen from the side drawer and reading what the
 * fragment in the container shows. Each test launches a fresh activity and waits through
 * Wait.until for the server's reply to be bound. It then flattens the visible texts of a list or
 * layout for its assertions. Tests that need a logged-in client first register one on the server
 * and write its id and phone into SharedPrefsHelper before launching.
 */
package com.velleren.delmon.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.responses.Complain_response;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.stubs.ShopServer;
import com.velleren.delmon.testing.Wait;
import com.velleren.delmon.ui.activity.main.MainActivity;
import com.velleren.delmon.ui.fragments.complaints.ComplaintsFragment;
import com.velleren.delmon.ui.fragments.messages.Complains_Detaills;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** News, about, contact us, privacy, notifications, messages and complaints. */
@RunWith(RobolectricTestRunner.class)
public class InfoAndMessagesTest {

    /**
     * Run-unique prefix for registered phones: a leading 4 and the clock's last six digits. For
     * example, 1700000123456 ms gives "4123456", and tag "1" then makes the phone "41234561". The
     * remainder drops leading zeros, so the length can vary.
     */
    private static final String RUN = "4" + System.currentTimeMillis() % 1000000;

    private Context context;

    @BeforeClass
    public static void server() {
        // One server serves the whole class, so the two logged-in tests use different tags to keep
        // their clients apart.
        ShopServer.ensureStarted();
    }

    @Before
    public void english() {
        // Reset before every test because prefs and drawer titles are resolved through it.
        context = RuntimeEnvironment.getApplication();
        // The language is stored before any activity is built, so drawer titles and expected texts
        // are English.
        SharedPrefsHelper.getInstance().putLanguage(context, "en");
    }

    @Test
    public void newsShowsTheNewsOfTheChickenSection() {
        // Default theme: the two chicken-section items are expected and the feed item must be
        // absent.
        MainActivity activity = launch();
        openDrawerRow(activity, R.string.news);

        RecyclerView news = view(activity, R.id.news_recycler);
        // Items are counted only after the adapter holds some, because count reports zero until
        // the reply is bound.
        Wait.until(() -> count(news) > 0);
        List<String> shown = texts(news);
        assertEquals(2, count(news));
        assertTrue(shown.toString(), shown.contains("New branch opened"));
        assertTrue(shown.toString(), shown.contains("Orders before 10 am arrive the same day."));
        assertFalse(shown.toString(), shown.contains("Feed season"));
    }

    @Test
    public void newsOfTheFeedThemeAreTheFeedSectionsNews() {
        // The theme is stored before the activity is built so it starts in that theme.
        SharedPrefsHelper.getInstance().setAppTheme(context, "green");
        // Built directly instead of through launch(), which waits for the new_recycler list; here
        // only some fragment in the container is awaited.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> shown(activity) != null);
        openDrawerRow(activity, R.string.news);

        RecyclerView news = view(activity, R.id.news_recycler);
        Wait.until(() -> count(news) > 0);
        assertEquals(1, count(news));
        assertTrue(texts(news).contains("Feed season"));
    }

    @Test
    public void aboutShowsTheServersText() {
        MainActivity activity = launch();
        openDrawerRow(activity, R.string.aboutcompany);

        // The test takes main_layout turning visible as the sign that the reply has been shown
        // before about_txt is read.
        Wait.until(() -> view(activity, R.id.main_layout).getVisibility() == View.VISIBLE);
        assertEquals("We raise poultry and make feed, and deliver both to your door.", text(activity, R.id.about_txt));
    }

    @Test
    public void contactShowsTheServersDetailsAndDialsItsNumbers() {
        MainActivity activity = launch();
        openDrawerRow(activity, R.string.callus);

        // Waiting on the address means the other contact fields are read after the same reply has
        // arrived.
        Wait.until(() -> text(activity, R.id.address_txt).equals("Building 1, Road 1, Manama"));
        assertEquals("17000000", text(activity, R.id.phone_txt));
        assertEquals("36000000", text(activity, R.id.phone_txt1));
        assertEquals("info@shop.example", text(activity, R.id.mail_txt));
        assertEquals("http://shop.example", text(activity, R.id.web_txt));

        // tap idles the looper, so the started intent is already recorded. The second number is
        // the one that must be dialled.
        tap(view(activity, R.id.phone_txt1));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:36000000", dial.getDataString());
    }

    @Test
    public void privacyShowsTheServersText() {
        MainActivity activity = launch();
        openDrawerRow(activity, R.string.privacy_policy);

        Wait.until(() -> text(activity, R.id.txt).length() > 0);
        assertEquals("We keep your phone, name, e-mail and addresses only to take and deliver your orders.",
                text(activity, R.id.txt));
    }

    @Test
    public void notificationsListTheClientsStatuses() throws Exception {
        String clientId = logIn("1");
        // blockingFirst returns only once the complaint is stored, so the lookup below finds it at
        // index 0.
        APIServiceHelper.getInstance().addComplaints(clientId, "Late", "My order came late.", "1", "en").blockingFirst();
        // The server's reply to that complaint should produce the single notification row.
        ShopServer.addReply(complaints(clientId).get(0).getComplaint_id(), "Sorry.");
        MainActivity activity = launch();
        openDrawerRow(activity, R.string.notifications);

        RecyclerView list = view(activity, R.id.recycler_notifications);
        Wait.until(() -> count(list) > 0);
        assertEquals(1, count(list));
        assertTrue(texts(list).contains("Reply to your complaint"));
        assertEquals(View.GONE, view(activity, R.id.txtview_empty_notification).getVisibility());
    }

    @Test
    public void aComplaintSentShowsInTheComplaintsTabAndItsThreadTakesAReply() throws Exception {
        String clientId = logIn("2");
        MainActivity activity = launch();

        openDrawerRow(activity, R.string.complaints);
        // tap has idled the looper, so the fragment swap from the drawer row is already done.
        assertTrue(shown(activity) instanceof ComplaintsFragment);
        ((EditText) view(activity, R.id.edit_title)).setText("Late delivery");
        ((EditText) view(activity, R.id.edit_content)).setText("My order came two hours late.");
        tap(view(activity, R.id.btn_send));
        // Sending replaces the complaint form; only then must the server hold exactly one
        // complaint for this new client.
        Wait.until(() -> !(shown(activity) instanceof ComplaintsFragment));
        assertEquals(1, complaints(clientId).size());

        openDrawerRow(activity, R.string.messages);
        ViewPager pager = view(activity, R.id.pager);
        // The adapter is set only after the messages reply arrives, and three pages are expected.
        Wait.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        TabLayout tabs = view(activity, R.id.tabDots);
        // Tabs are found by title, not position, so their order does not matter here.
        for (int i = 0; i < tabs.getTabCount(); i++)
            if (tabs.getTabAt(i).getText().toString().equals("Complaints")) tap(tabs.getTabAt(i).view);
        // Asks the adapter for the fragment at the current item so that page's own recycler_cart
        // is searched.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        assertEquals("Complaints", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        RecyclerView list = page.getView().findViewById(R.id.recycler_cart);
        Wait.until(() -> count(list) == 1);
        assertTrue(texts(list).contains("Late delivery"));

        // RecyclerView creates child views only in a layout pass; without it getChildAt(0) would
        // be null.
        layout(list);
        tap(list.getChildAt(0));
        Wait.until(() -> shown(activity) instanceof Complains_Detaills);
        LinearLayout thread = view(activity, R.id.container);
        // The thread starts with a single message, the complaint's own content.
        assertEquals(1, thread.getChildCount());
        assertTrue(texts(thread).contains("My order came two hours late."));
        ((EditText) view(activity, R.id.comment)).setText("Any news?");
        tap(view(activity, R.id.send));

        // The reply shows as a second child once the server answers, and the server copy must hold
        // it as message index 1.
        Wait.until(() -> thread.getChildCount() == 2);
        assertTrue(texts(thread).contains("Any news?"));
        List<Complain_response.Messages_model> messages = complaints(clientId).get(0).getMessages();
        assertEquals(2, messages.size());
        assertEquals("Any news?", messages.get(1).getContent());

        // a reply sent right before going back is answered after the thread has gone
        ((EditText) view(activity, R.id.comment)).setText("Thanks.");
        // performClick without idling leaves the send request in flight while back is pressed, so
        // its answer arrives after the thread fragment has left.
        view(activity, R.id.send).performClick();
        activity.onBackPressed();
        Wait.until(() -> !(shown(activity) instanceof Complains_Detaills));
        // The send still reaches the server as the third message.
        assertEquals(3, complaints(clientId).get(0).getMessages().size());
    }

    @Test
    public void aMessageTabListsTheMessagesOfItsType() {
        MainActivity activity = launch();
        openDrawerRow(activity, R.string.messages);

        ViewPager pager = view(activity, R.id.pager);
        Wait.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        TabLayout tabs = view(activity, R.id.tabDots);
        for (int i = 0; i < tabs.getTabCount(); i++)
            if (tabs.getTabAt(i).getText().toString().equals("Offers")) tap(tabs.getTabAt(i).view);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        RecyclerView list = page.getView().findViewById(R.id.recycler_cart);
        Wait.until(() -> count(list) > 0);
        assertEquals(1, count(list));
        assertTrue(texts(list).contains("Whole chicken at a lower price this week."));
    }

    // ---------------------------------------------------------------- helpers

    /** A new client, kept as the login screen keeps it; the phone is new on each run. */
    private String logIn(String tag) throws Exception {
        // With RUN "4123456" and tag "2", the phone is "41234562".
        String phone = RUN + tag;
        // Registers synchronously through execute() and takes the client id from the reply's first
        // product; an unsuccessful call gives a null body and the test throws.
        String clientId = APIServiceHelper.getInstance()
                .registerUser("", "secret", "User " + phone, phone, "en", "", "android").execute().body().getProduct().get(0).getClient_id();
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance();
        // launch() finds these three prefs, so this must run before launch().
        prefs.setLoginUserId(context, clientId);
        prefs.setLoginUserPhone(context, phone);
        prefs.setLoggedIn(context, true);
        return clientId;
    }

    private static List<Complain_response.Complain> complaints(String clientId) throws Exception {
        // Synchronous read of the server's complaint list for this client, used to check what the
        // app actually sent.
        return APIServiceHelper.getInstance().get_complains(clientId, "1", "en").execute().body().getProduct();
    }

    /** Starts the app and lets the poultry home load. */
    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The poultry home's list gaining an adapter marks the first screen as loaded, and
        // Wait.until also lets requests in flight land.
        Wait.until(() -> activity.findViewById(R.id.new_recycler) != null
                && ((RecyclerView) activity.findViewById(R.id.new_recycler)).getAdapter() != null);
        return activity;
    }

    /** Opens the drawer and taps the row with this title. */
    private void openDrawerRow(MainActivity activity, int title) {
        tap(activity.findViewById(R.id.toolbar));
        RecyclerView menu = activity.findViewById(R.id.recycler_sidemenu);
        // A fixed 800x6000 layout makes the menu bind its rows as children so their titles can be
        // read; rows below that height would not be found.
        menu.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 800, 6000);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            // Compared with the resource string in the current language, which english() set.
            if (((TextView) item.findViewById(R.id.txtview_item_title)).getText().toString().equals(context.getString(title))) {
                tap(item);
                return;
            }
        }
        // A missing row fails the test instead of silently doing nothing.
        throw new AssertionError("no drawer row " + context.getString(title));
    }

    /**
     * A tap, then the main looper runs: the bound clicks ignore taps until it re-enables them
     * (for all views at once), so none may stay pending at the next tap or test.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The view with this id on the screen shown in the container. */
    private static <T extends View> T view(MainActivity activity, int id) {
        // Searches only the container's fragment, so toolbar or drawer ids are not found here;
        // with no fragment shown, this throws.
        return shown(activity).getView().findViewById(id);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    private static int count(RecyclerView list) {
        // Zero while no adapter is set, so Wait conditions can poll before the list is bound.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void layout(View root) {
        // A fixed 1080x4000 size gives every child room, so RecyclerView binds its rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /** Texts of the shown text views under the given view, after a layout pass. */
    private static List<String> texts(View root) {
        layout(root);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Invisible and gone subtrees are skipped whole, so hidden rows add no text.
        if (view.getVisibility() != View.VISIBLE) return;
        // EditText extends TextView and is excluded to keep typed input out; buttons are TextViews
        // too, so their labels are kept.
        if (view instanceof TextView && !(view instanceof EditText)) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
