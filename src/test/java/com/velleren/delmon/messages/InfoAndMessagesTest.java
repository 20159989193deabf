package com.velleren.delmon.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.stubs.ShopServer;
import com.velleren.delmon.testing.Wait;
import com.velleren.delmon.ui.activity.main.MainActivity;
import com.velleren.delmon.ui.fragments.complaints.ComplaintsFragment;
import com.velleren.delmon.ui.fragments.messages.Complains_Detaills;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** Jobs 10 to 16: news, about, contact us, privacy, notifications, messages and complaints. */
@RunWith(RobolectricTestRunner.class)
public class InfoAndMessagesTest {

    // drawer rows without and with a logged-in client
    private static final int OUT_ABOUT = 6, OUT_CALLUS = 7, OUT_PRIVACY = 9, OUT_NEWS = 10;
    private static final int LOGIN_NOTIFICATION = 7, LOGIN_MESSAGES = 8, LOGIN_COMPLAINTS = 13;

    private static int phones;

    @BeforeClass
    public static void server() {
        ShopServer.ensureStarted();
    }

    @Test
    public void newsShowsTheNewsOfTheChickenSection() {
        MainActivity activity = start();
        tapDrawerRow(activity, OUT_NEWS);

        RecyclerView news = view(activity, R.id.news_recycler);
        Wait.until(() -> count(news) > 0);
        List<String> shown = texts(news);
        assertEquals(2, count(news));
        assertTrue(shown.toString(), shown.contains("New branch opened"));
        assertTrue(shown.toString(), shown.contains("Orders before 10 am arrive the same day."));
        assertFalse(shown.toString(), shown.contains("Feed season"));
    }

    @Test
    public void aboutShowsTheServersText() {
        MainActivity activity = start();
        tapDrawerRow(activity, OUT_ABOUT);

        Wait.until(() -> view(activity, R.id.main_layout).getVisibility() == View.VISIBLE);
        assertEquals("We raise poultry and make feed, and deliver both to your door.", text(activity, R.id.about_txt));
    }

    @Test
    public void contactShowsTheServersDetailsAndTheirLinksOpen() {
        MainActivity activity = start();
        tapDrawerRow(activity, OUT_CALLUS);

        Wait.until(() -> text(activity, R.id.address_txt).equals("Building 1, Road 1, Manama"));
        assertEquals("17000000", text(activity, R.id.phone_txt));
        assertEquals("36000000", text(activity, R.id.phone_txt1));
        assertEquals("info@shop.example", text(activity, R.id.mail_txt));
        assertEquals("http://shop.example", text(activity, R.id.web_txt));

        view(activity, R.id.phone_txt1).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:36000000", dial.getDataString());
    }

    @Test
    public void privacyShowsTheServersText() {
        MainActivity activity = start();
        tapDrawerRow(activity, OUT_PRIVACY);

        Wait.until(() -> text(activity, R.id.txt).length() > 0);
        assertEquals("We keep your phone, name, e-mail and addresses only to take and deliver your orders.",
                text(activity, R.id.txt));
    }

    @Test
    public void notificationsListTheClientsStatuses() {
        String clientId = newClient();
        call("add-complaint", "client_id", clientId, "title", "Late", "content", "My order came late.", "section_id", "1", "lang", "en");
        ShopServer.addReply(complaints(clientId).get(0).getAsJsonObject().get("complaint_id").getAsString(), "Sorry.");
        MainActivity activity = start(clientId);
        tapDrawerRow(activity, LOGIN_NOTIFICATION);

        RecyclerView list = view(activity, R.id.recycler_notifications);
        Wait.until(() -> count(list) > 0);
        assertEquals(1, count(list));
        assertTrue(texts(list).contains("Reply to your complaint"));
        assertEquals(View.GONE, view(activity, R.id.txtview_empty_notification).getVisibility());
    }

    @Test
    public void aComplaintSentShowsInTheComplaintsTabAndItsThreadTakesAReply() {
        String clientId = newClient();
        MainActivity activity = start(clientId);

        tapDrawerRow(activity, LOGIN_COMPLAINTS);
        assertTrue(shown(activity) instanceof ComplaintsFragment);
        ((EditText) view(activity, R.id.edit_title)).setText("Late delivery");
        ((EditText) view(activity, R.id.edit_content)).setText("My order came two hours late.");
        view(activity, R.id.btn_send).performClick();
        Wait.until(() -> complaints(clientId).size() == 1 && !(shown(activity) instanceof ComplaintsFragment));

        tapDrawerRow(activity, LOGIN_MESSAGES);
        ViewPager pager = view(activity, R.id.pager);
        Wait.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        TabLayout tabs = view(activity, R.id.tabDots);
        for (int i = 0; i < tabs.getTabCount(); i++)
            if (tabs.getTabAt(i).getText().toString().equals("Complaints")) tabs.getTabAt(i).view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Complaints", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        RecyclerView complaints = pageView(pager).findViewById(R.id.recycler_cart);
        Wait.until(() -> count(complaints) == 1);
        assertTrue(texts(complaints).contains("Late delivery"));

        complaints.findViewHolderForAdapterPosition(0).itemView.performClick();
        Wait.until(() -> shown(activity) instanceof Complains_Detaills);
        LinearLayout thread = view(activity, R.id.container);
        assertEquals(1, thread.getChildCount());
        assertTrue(texts(thread).contains("My order came two hours late."));
        ((EditText) view(activity, R.id.comment)).setText("Any news?");
        view(activity, R.id.send).performClick();

        try { Wait.until(() -> thread.getChildCount() == 2); } catch (AssertionError e) {
            System.err.println("DEBUG toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " toasts=" + org.robolectric.shadows.ShadowToast.shownToastCount() + " shown=" + shown(activity) + " children=" + thread.getChildCount() + " attached=" + thread.isAttachedToWindow() + " server=" + complaints(clientId));
            throw e; }
        assertTrue(texts(thread).contains("Any news?"));
        JsonArray messages = complaints(clientId).get(0).getAsJsonObject().getAsJsonArray("messages");
        assertEquals(2, messages.size());
        assertEquals("Any news?", messages.get(1).getAsJsonObject().get("content").getAsString());
    }

    // ---- helpers

    private static MainActivity start() {
        return start("");
    }

    private static MainActivity start(String clientId) {
        SharedPrefsHelper.getInstance().putLanguage(RuntimeEnvironment.getApplication(), "en");
        SharedPrefsHelper.getInstance().setLoginUserId(RuntimeEnvironment.getApplication(), clientId);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the drawer's row at this position. */
    private static void tapDrawerRow(MainActivity activity, int position) {
        RecyclerView menu = activity.findViewById(R.id.recycler_sidemenu);
        menu.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 800, 6000);
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The view of the pager's current page. */
    private static View pageView(ViewPager pager) {
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return page.getView();
    }

    /** The view with this id on the screen shown in the container. */
    private static <T extends View> T view(MainActivity activity, int id) {
        return shown(activity).getView().findViewById(id);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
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

    // ---- the shop's server, as the test's own setup

    /** Registers a new client on the server and returns its id. */
    private static String newClient() {
        String phone = "3399" + String.format("%04d", ++phones) + (System.nanoTime() % 1000);
        JsonObject reply = call("add-client", "client_phone", phone, "client_password", "secret1", "client_name", "Test client", "lang", "en");
        return reply.getAsJsonArray("product").get(0).getAsJsonObject().get("client_id").getAsString();
    }

    private static JsonArray complaints(String clientId) {
        return call("get-complaints", "client_id", clientId, "section_id", "1", "lang", "en").getAsJsonArray("product");
    }

    private static JsonObject call(String api, String... kv) {
        StringBuilder url = new StringBuilder("http://127.0.0.1/system/api/" + api + ".php");
        try {
            for (int i = 0; i < kv.length; i += 2)
                url.append(i == 0 ? "?" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            try (InputStream in = new URL(url.toString()).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
                return new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
