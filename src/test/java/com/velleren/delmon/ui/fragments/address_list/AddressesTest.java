/*
 * Robolectric tests that drive MainActivity through the address list, the map, the address details
 * form and the delivery leg of checkout, against the stub shop server that ShopServer starts.
 * Before each test a new client is created through the HTTP api and its login is stored in
 * SharedPrefsHelper, so every activity built afterwards starts logged in. Screens load data
 * asynchronously, so each step waits with until, which idles the main looper on every poll.
 * Assertions check both what the screen shows and what the server stored, read back through
 * addresses() or ShopServer.orders.
 */
package com.velleren.delmon.ui.fragments.address_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.Address;
import com.velleren.delmon.stubs.ShopServer;
import com.velleren.delmon.testing.Wait;
import com.velleren.delmon.ui.activity.main.MainActivity;
import com.velleren.delmon.ui.fragments.Add_order;
import com.velleren.delmon.ui.fragments.cart.CartFragment;
import com.velleren.delmon.ui.fragments.execute_order.ExecuteOrderFragment;
import com.velleren.delmon.ui.fragments.navigation.NavigationFragment;
import com.velleren.delmon.ui.fragments.address_details.AddressDetailsFragment;
import com.velleren.delmon.ui.fragments.select_address.MapFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Addresses and the delivery leg of checkout. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    /**
     * Counts clients made by this class across its tests and feeds the phone number, so two
     * numbers differ even when the nanoTime remainders match.
     */
    private static int clients;
    private String clientId;
    private String phone;

    @BeforeClass
    public static void server() {
        // The api calls in loggedIn need the server running, so it is started once before any
        // test.
        ShopServer.ensureStarted();
    }

    /** A fresh client, logged in and in English, as a login leaves it stored. */
    @Before
    public void loggedIn() throws Exception {
        // The phone number is a string concatenation. For example, a nanoTime remainder of 4321 in
        // the third test gives "390043213".
        phone = "3900" + System.nanoTime() % 10000 + (++clients);
        JsonObject reply = api("add-client", "client_phone", phone, "client_password", "secret", "client_name", "Sara", "lang", "en");
        // The new id is the client_id of the first element of the reply's "product" array. A reply
        // without it throws here and fails the test.
        clientId = reply.getAsJsonArray("product").get(0).getAsJsonObject().get("client_id").getAsString();
        Context context = RuntimeEnvironment.getApplication();
        // These values are written before any MainActivity is built, so the app reads a logged-in
        // English client at startup.
        SharedPrefsHelper.getInstance().setLoginUserId(context, clientId);
        SharedPrefsHelper.getInstance().setLoginUserPhone(context, phone);
        SharedPrefsHelper.getInstance().setLoggedIn(context, true);
        SharedPrefsHelper.getInstance().putLanguage(context, "en");
    }

    @Test
    public void addThroughMapAndDetailsThenEditRegionThenDelete() {
        MainActivity activity = openMyAddresses();
        until(() -> visible(activity, R.id.txtview_no_addresses));
        // With no addresses, the next button on this screen is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_next).getVisibility());

        // add: pick a point north-east of the map's centre, then fill in the form
        activity.findViewById(R.id.btn_add_new).performClick();
        View map = mapView(activity);
        // The point is three quarters across and one quarter down, for example (300, 200) on a
        // 400×800 view. That is right of and above the centre, so the saved lat and "lang" values
        // must exceed the centre's values.
        touchAndClick(map, map.getWidth() * 3 / 4f, map.getHeight() / 4f);
        activity.findViewById(R.id.btn_next).performClick();
        Spinner regions = detailsForm(activity);
        assertEquals(phone, text(activity, R.id.edittext_phone_num));
        // The spinner lists a placeholder row first, then the regions. Here position 2 shows as
        // Muharraq and position 3 as Riffa, which matches region_id "3" checked below.
        regions.setSelection(2);
        type(activity, R.id.edittext_area, "12");
        type(activity, R.id.edittext_compound, "345");
        type(activity, R.id.edittext_way, "67");
        activity.findViewById(R.id.btn_confirm_address).performClick();
        until(() -> rowCount(activity) == 1);
        // A row's text joins the region name and the area, compound and way fields with " - ".
        assertEquals("Muharraq - 12 - 345 - 67", rowText(activity, 0));
        JsonObject saved = addresses().get(0).getAsJsonObject();
        assertTrue(saved.toString(), Double.parseDouble(saved.get("lat").getAsString()) > 26.0667);
        assertTrue(saved.toString(), Double.parseDouble(saved.get("lang").getAsString()) > 50.5577);

        // edit: the form opens on the address's own region; change it to Riffa
        row(activity, 0).findViewById(R.id.imgview_update).performClick();
        // The map's view is not needed here; this call only waits until the map screen is shown
        // and ready.
        mapView(activity);
        activity.findViewById(R.id.btn_next).performClick();
        Spinner editRegions = detailsForm(activity);
        // The form selects the saved region once its data arrives, so the test waits for that
        // before reading or changing the fields.
        until(() -> editRegions.getSelectedItemPosition() == 2);
        assertEquals("12", text(activity, R.id.edittext_area));
        editRegions.setSelection(3);
        activity.findViewById(R.id.btn_confirm_address).performClick();
        // Both the count and the text are checked, because the list redraws its single row after
        // the edit and may still show Muharraq for a moment.
        until(() -> rowCount(activity) == 1 && rowText(activity, 0).startsWith("Riffa"));
        assertEquals("3", addresses().get(0).getAsJsonObject().get("region_id").getAsString());

        // delete, after saying yes
        row(activity, 0).findViewById(R.id.imgview_delete).performClick();
        // The delete runs only after yes is pressed in the confirmation dialog, so the list must
        // empty only after this click.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        until(() -> visible(activity, R.id.txtview_no_addresses));
        assertEquals(0, addresses().size());
    }

    @Test
    public void placeholderRowIsNoRegion() {
        MainActivity activity = openMyAddresses();
        until(() -> visible(activity, R.id.txtview_no_addresses));
        activity.findViewById(R.id.btn_add_new).performClick();
        mapView(activity);
        activity.findViewById(R.id.btn_next).performClick();
        // The spinner is left on its placeholder row, position 0, which the form must reject as no
        // region.
        detailsForm(activity);
        type(activity, R.id.edittext_area, "12");
        type(activity, R.id.edittext_compound, "345");
        type(activity, R.id.edittext_way, "67");

        activity.findViewById(R.id.btn_confirm_address).performClick();
        // The form answers with a toast and not a navigation, so the test waits for the toast
        // before checking that nothing was saved.
        until(() -> ShadowToast.getLatestToast() != null);

        assertEquals(activity.getString(R.string.choose_region), ShadowToast.getTextOfLatestToast());
        assertTrue(current(activity) instanceof AddressDetailsFragment);
        assertEquals(0, addresses().size());
    }

    @Test
    public void deliveryOrderUsesTheChosenAddress() {
        // Two addresses, in regions 1 and 3. The second has building 8, block 80 and road 800,
        // which gives the row "Riffa - 8 - 80 - 800" asserted below.
        addAddress("1", "5");
        addAddress("3", "8");
        // A cart line is needed, or checkout cannot be reached from the cart screen.
        api("add-to-cart", "client_id", clientId, "sub_category_id", "3", "size_id", "6", "quantity", "2", "lang", "en");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = activity.findViewById(R.id.bottom_navigation);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(0).performClick();
        until(() -> current(activity) instanceof CartFragment && visible(activity, R.id.full_layout));
        activity.findViewById(R.id.btn_confirm).performClick();
        until(() -> current(activity) instanceof Add_order && visible(activity, R.id.delivery));
        activity.findViewById(R.id.delivery).performClick();
        // In the delivery flow the list shows the next button when addresses exist, unlike the
        // empty list in the first test.
        until(() -> rowCount(activity) == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_next).getVisibility());

        // nothing chosen yet
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals(activity.getString(R.string.select_address_first), ShadowToast.getTextOfLatestToast());
        assertTrue(current(activity) instanceof AddressListFragment);

        // Row 1 is the Riffa address. Its checkbox container selects it, and the address shown on
        // the next screen proves the choice.
        row(activity, 1).findViewById(R.id.layout_checkbox_container).performClick();
        activity.findViewById(R.id.btn_next).performClick();
        // The charge, the total and the payment methods fill in separately, so all of them are
        // awaited before anything is read.
        until(() -> current(activity) instanceof ExecuteOrderFragment
                && ((TextView) activity.findViewById(R.id.txtview_chargevalue)).getText().length() > 0
                && ((TextView) activity.findViewById(R.id.txt_total_price)).getText().length() > 0
                && ((RecyclerView) activity.findViewById(R.id.recycler_payment)).getAdapter() != null
                && ((RecyclerView) activity.findViewById(R.id.recycler_payment)).getAdapter().getItemCount() > 0);
        assertEquals("Riffa - 8 - 80 - 800", ((TextView) activity.findViewById(R.id.txt_address)).getText().toString());
        assertEquals("2.000 BHD", ((TextView) activity.findViewById(R.id.txtview_chargevalue)).getText().toString());

        activity.findViewById(R.id.btn_execute_order).performClick();
        // The cash confirmation dialog is told apart from other dialogs by its text1 view.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text1) != null);
        Dialog cash = ShadowDialog.getLatestDialog();
        cash.findViewById(R.id.yes).performClick();
        // The order reaches the stub asynchronously after yes is pressed, so the test polls the
        // stub's recorded orders.
        until(() -> ShopServer.orders(clientId).size() == 1);
        JsonObject order = ShopServer.orders(clientId).get(0).getAsJsonObject();
        assertEquals("Riffa", order.getAsJsonObject("address_details").get("region_name").getAsString());
        // The server stores the same charge the screen showed, without the currency suffix.
        assertEquals("2.000", order.get("charge_cost").getAsString());
    }

    /** An address handed on in a parcel (arguments saved with the screen) keeps its region and charge. */
    @Test
    public void parcelledAddressKeepsItsRegion() {
        Address address = new Gson().fromJson("{\"client_address_id\":\"4\",\"region_id\":\"2\",\"region_name\":\"Muharraq\",\"charge\":\"1.500\"}", Address.class);
        Parcel parcel = Parcel.obtain();
        address.writeToParcel(parcel, 0);
        // Rewinds the parcel to its start; without this, createFromParcel would read from the end
        // of what was written.
        parcel.setDataPosition(0);
        Address back = Address.CREATOR.createFromParcel(parcel);
        assertEquals("2", back.getRegion_id());
        assertEquals("Muharraq", back.getRegion_name());
        assertEquals("1.500", back.getCharge());
    }

    // ---------------------------------------------------------------- helpers

    /** An address of this client in the given region, its building, block and road made from n. */
    private void addAddress(String region, String n) {
        // Every address gets the same fixed lat, "lang" and section. The numbers come from n, for
        // example n = "5" gives building 5, block 50 and road 500.
        api("add-client-address", "client_id", clientId, "region_id", region, "client_phone", phone, "lat", "26.2", "lang", "50.6",
                "building", n, "block", n + "0", "road", n + "00", "section_id", "1");
    }

    private MainActivity openMyAddresses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = activity.findViewById(R.id.recycler_sidemenu);
        // The menu fills asynchronously, and the LOGIN_MY_Address position must exist before the
        // test scrolls to it.
        until(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > NavigationFragment.LOGIN_MY_Address);
        activity.findViewById(R.id.toolbar).performClick();
        menu.scrollToPosition(NavigationFragment.LOGIN_MY_Address);
        // findViewHolderForAdapterPosition returns null until a row has been laid out, so the test
        // scrolls and then waits for a layout pass.
        until(() -> menu.findViewHolderForAdapterPosition(NavigationFragment.LOGIN_MY_Address) != null);
        menu.findViewHolderForAdapterPosition(NavigationFragment.LOGIN_MY_Address).itemView.performClick();
        until(() -> current(activity) instanceof AddressListFragment);
        return activity;
    }

    /** Waits for the condition while the main looper runs, its clock moving on so layouts and frames happen too. */
    private static void until(BooleanSupplier condition) {
        Wait.until(() -> {
            // Each poll advances the main looper by 50 ms, so posted and delayed tasks run and the
            // condition can become true.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    private static Fragment current(MainActivity activity) {
        // The fragment in the container is the screen being shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The map's view once the map screen is shown and its map is ready. */
    private static View mapView(MainActivity activity) {
        until(() -> current(activity) instanceof MapFragment);
        // The map is a child fragment of the map screen, found through that screen's own fragment
        // manager.
        Fragment map = current(activity).getChildFragmentManager().findFragmentById(R.id.map);
        // A width above zero means layout has run; the touch coordinates are fractions of this
        // size.
        until(() -> map.getView() != null && map.getView().getWidth() > 0);
        return map.getView();
    }

    private static void touchAndClick(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The position goes in as a single ACTION_DOWN event with no matching up event. The click
        // is fired separately, and a click carries no coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.performClick();
    }

    /** The region spinner once the details form has its regions (placeholder row first). */
    private static Spinner detailsForm(MainActivity activity) {
        until(() -> current(activity) instanceof AddressDetailsFragment);
        Spinner regions = activity.findViewById(R.id.spinner_region);
        // Four entries means the placeholder plus the loaded regions. Until they arrive, a
        // selection by position would not hold.
        until(() -> regions.getAdapter() != null && regions.getAdapter().getCount() == 4);
        return regions;
    }

    private static void type(MainActivity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static String text(MainActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static boolean visible(MainActivity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private static int rowCount(MainActivity activity) {
        // Returns -1 when the list screen or its list is not showing, so a wait for a count such
        // as 1 cannot pass on another screen, and 0 only means an empty adapter.
        if (!(current(activity) instanceof AddressListFragment) || !visible(activity, R.id.recycler_address_list))
            return -1;
        RecyclerView list = activity.findViewById(R.id.recycler_address_list);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_address_list);
        // Waits until the row has been laid out, because its view holder is null before that.
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(MainActivity activity, int position) {
        // The row's text is the label of its checkbox.
        return ((CheckBox) row(activity, position).findViewById(R.id.checkbox_address)).getText().toString();
    }

    private JsonArray addresses() {
        // Reads back the addresses the server stored for this client in section 1.
        return api("get-client-addresses", "client_id", clientId, "section_id", "1", "lang", "en").getAsJsonArray("product");
    }

    /**
     * kv holds name and value in turn, for example ("lang", "en") gives "?lang=en". Values are
     * URL-encoded in UTF-8 and names are sent as they are. An odd count throws inside the try
     * block.
     */
    private static JsonObject api(String name, String... kv) {
        try {
            StringBuilder query = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2)
                query.append(i == 0 ? "?" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            // The parameters travel in the URL of a POST request that has no body.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/system/api/" + name + ".php" + query).openConnection();
            c.setRequestMethod("POST");
            // The "\\A" delimiter makes next() return the whole response as one token. An empty
            // response throws NoSuchElementException.
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
                return new JsonParser().parse(s.next()).getAsJsonObject();
            }
        } catch (Exception e) {
            // Any failure becomes an AssertionError, including an HTTP error status that makes
            // getInputStream throw. The test then fails with the cause attached.
            throw new AssertionError(e);
        }
    }
}
