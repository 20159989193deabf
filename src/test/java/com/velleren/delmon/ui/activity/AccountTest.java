/*
 * Covers log-in and log-out, sign-up, code checks, password reset, profile edits with a picked
 * image, account deletion, language switching and the drawer footer, all through MainActivity
 * against the stub shop server. Clients are usually created on the server beforehand by a raw form
 * post. The test then taps views found anywhere in the activity and drawer rows found by adapter
 * position. Steps that restart the app are followed by next(), which builds a fresh MainActivity
 * from the intent the old one started, and later checks run on that one. ShopServer is read back
 * to confirm what the app sent.
 */
package com.velleren.delmon.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velleren.delmon.R;
import com.velleren.delmon.stubs.ShopServer;
import com.velleren.delmon.testing.Wait;
import com.velleren.delmon.ui.activity.enter_phone.EnterPhoneActivity;
import com.velleren.delmon.ui.activity.login.LoginActivity;
import com.velleren.delmon.ui.activity.main.MainActivity;
import com.velleren.delmon.ui.activity.restore_password.RestorePasswordActivity;
import com.velleren.delmon.ui.activity.sign_up.SignUpActivity;
import com.velleren.delmon.ui.activity.update_profile.UpdateProfileActivity;
import com.velleren.delmon.ui.activity.verification.VerificationActivity;
import com.velleren.delmon.ui.fragments.my_profile.MyProfileFragment;
import com.velleren.delmon.ui.fragments.poultry.PoultryFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import javax.imageio.ImageIO;

/** Log in and out, sign up, forgotten password, profile, language, drawer footer. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    // drawer rows (NavigationFragment)
    private static final int OUT_LOGIN = 3;
    private static final int OUT_SIGN_UP = 4;
    /**
     * 11 is the last of the 12 rows counted in the logged-out drawer.
     */
    private static final int OUT_LANG = 11;
    /**
     * 16 is the last of the 17 rows in the logged-in drawer, so this position exists only after a
     * log-in.
     */
    private static final int LOGIN_LOGOUT = 16;

    @BeforeClass
    public static void server() {
        // All tests share one server, and each uses its own phone from 39100001 to 39100010 so
        // records do not collide.
        ShopServer.ensureStarted();
    }

    // ---------------------------------------------------------------- tests

    @Test
    public void logInShowsTheProfileAndLogOutReturnsToTheLoggedOutApp() throws IOException {
        // The client exists on the server before the app starts, so only the log-in screens are
        // exercised.
        addClient("39100001", "Sara", "pass1");
        // logIn returns the MainActivity rebuilt from the restart intent, not the one started
        // here.
        MainActivity app = logIn(start(), "39100001", "pass1");

        assertEquals("Sara", ((TextView) app.findViewById(R.id.username_txt)).getText().toString());
        assertEquals("39100001", ((TextView) app.findViewById(R.id.userphone_txt)).getText().toString());
        assertEquals(17, drawerRows(app));
        app.findViewById(R.id.navigation_profile).performClick();
        idle();
        assertTrue(shown(app) instanceof MyProfileFragment);

        tapDrawerRow(app, LOGIN_LOGOUT);
        // The confirm dialog's yes button triggers the restart that next() waits for.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        MainActivity after = next(app);

        // The logged-in activity finishes; the rebuilt one shows the 12 logged-out rows and hides
        // the name.
        assertTrue(app.isFinishing());
        assertEquals(12, drawerRows(after));
        assertEquals(View.GONE, after.findViewById(R.id.username_txt).getVisibility());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndAnEmptyOneIsNotSent() throws IOException {
        addClient("39100002", "Omar", "pass2");
        MainActivity app = start();
        tapDrawerRow(app, OUT_LOGIN);

        type(app, R.id.edit_phone, "39100002");
        // With no password typed, the tap sets a field error and sends nothing, so no toast exists
        // yet.
        tap(app, R.id.btn_login);
        assertNotNull(((EditText) app.findViewById(R.id.edit_password)).getError());
        assertNull(ShadowToast.getLatestToast());

        type(app, R.id.edit_password, "wrong");
        tap(app, R.id.btn_login);
        // The toast text comes from the server's refusal, and the login screen stays shown.
        Wait.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("رقم الهاتف أو كلمة المرور غير صحيحة.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(app) instanceof LoginActivity);
    }

    @Test
    public void signUpWithTheIssuedCodeMakesTheClientAndLogsIn() {
        MainActivity app = start();
        tapDrawerRow(app, OUT_SIGN_UP);
        verifyPhone(app, "39100003", R.id.sms);
        // The code is read from the stub server as issued for this phone.
        type(app, R.id.digits, ShopServer.lastCodeFor("39100003"));
        tap(app, R.id.btn);
        Wait.until(() -> shown(app) instanceof SignUpActivity);

        type(app, R.id.name_edit, "Huda");
        type(app, R.id.email_edit, "huda@mail.example");
        type(app, R.id.password_edit, "pass3");
        tap(app, R.id.btn_register);
        // Registering restarts the app logged in as the new client.
        MainActivity after = next(app);

        JsonObject client = ShopServer.client("39100003");
        assertEquals("Huda", client.get("client_name").getAsString());
        assertEquals("pass3", client.get("client_password").getAsString());
        assertEquals("Huda", ((TextView) after.findViewById(R.id.username_txt)).getText().toString());
    }

    @Test
    public void aWrongCodeIsRefused() {
        MainActivity app = start();
        tapDrawerRow(app, OUT_SIGN_UP);
        verifyPhone(app, "39100004", R.id.btn_whatsapp);
        // Picks a six-digit code certain to differ from the issued one: "111111" only when the
        // issued code is "000000".
        String wrong = "000000".equals(ShopServer.lastCodeFor("39100004")) ? "111111" : "000000";

        type(app, R.id.digits, wrong);
        tap(app, R.id.btn);
        Wait.until(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Wrong code.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(app) instanceof VerificationActivity);
    }

    @Test
    public void aResetPasswordLogsIn() throws IOException {
        addClient("39100005", "Ali", "old5");
        MainActivity app = start();
        tapDrawerRow(app, OUT_LOGIN);
        // The forget link leads to the phone screen that verifyPhone asserts on.
        tap(app, R.id.txtview_forget);
        verifyPhone(app, "39100005", R.id.btn_whatsapp);
        type(app, R.id.digits, ShopServer.lastCodeFor("39100005"));
        tap(app, R.id.btn);
        Wait.until(() -> shown(app) instanceof RestorePasswordActivity);

        type(app, R.id.password_edit, "new5");
        tap(app, R.id.btn_confirm);
        Wait.until(() -> shown(app) instanceof LoginActivity);

        // logIn skips the drawer row here because the login screen is already shown.
        assertEquals("Ali", ((TextView) logIn(app, "39100005", "new5").findViewById(R.id.username_txt)).getText().toString());
    }

    @Test
    public void editingTheProfileSavesItAndShowsIt() throws IOException {
        addClient("39100006", "Mona", "pass6");
        MainActivity app = logIn(start(), "39100006", "pass6");
        app.findViewById(R.id.navigation_profile).performClick();
        idle();
        // The same save_btn id opens the edit screen from the profile and saves from the edit
        // screen.
        tap(app, R.id.save_btn);
        assertTrue(shown(app) instanceof UpdateProfileActivity);
        assertEquals("Mona", ((EditText) app.findViewById(R.id.name_edit)).getText().toString());

        type(app, R.id.name_edit, "Mona K");
        type(app, R.id.email_edit, "mona@mail.example");
        tap(app, R.id.save_btn);
        Wait.until(() -> shown(app) instanceof MyProfileFragment);

        // The profile shows the name in a view that also has the id name_edit.
        assertEquals("Mona K", ((TextView) app.findViewById(R.id.name_edit)).getText().toString());
        assertEquals("Mona K", ShopServer.client("39100006").get("client_name").getAsString());
        assertEquals("mona@mail.example", ShopServer.client("39100006").get("client_email").getAsString());
    }

    @Test
    public void aNewImageFromTheGalleryGoesWithTheSave() throws IOException {
        saveWithPicked("39100008", png());

        // A decodable PNG is uploaded and the server stores a path under uploads.
        assertTrue(ShopServer.client("39100008").get("client_image").getAsString().contains("/uploads/"));
    }

    @Test
    public void aPickedFileThatDoesNotDecodeGoesAsItIs() throws IOException {
        // With invalid data disallowed, Robolectric's BitmapFactory returns null for these bytes,
        // so the app gets a file that does not decode.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        saveWithPicked("39100009", "no image".getBytes(StandardCharsets.UTF_8));

        assertTrue(ShopServer.client("39100009").get("client_image").getAsString().contains("/uploads/"));
    }

    @Test
    public void leavingThePhoneScreenBeforeTheReplyDoesNotCrash() {
        MainActivity app = start();
        tapDrawerRow(app, OUT_SIGN_UP);
        type(app, R.id.phone_edit, "39100010");
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver go to this list instead of being thrown.
        RxJavaPlugins.setErrorHandler(crashes::add);
        // io work runs at once on the calling thread, so only the main-thread delivery of the
        // reply is left queued.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline()); // the reply waits for the looper
        try {
            app.findViewById(R.id.signup_btn).performClick();
            // Back is pressed before idle(), so the queued reply is delivered after the phone
            // screen has left.
            app.onBackPressed();
            idle();
        } finally {
            // Reset in finally so the handler and the scheduler override never carry into later
            // tests.
            RxJavaPlugins.reset();
        }

        // An empty list means no error escaped to RxJava's global handler.
        assertEquals("[]", crashes.toString());
        assertTrue(shown(app) instanceof PoultryFragment);
    }

    @Test
    public void deletingTheAccountLogsOut() throws IOException {
        addClient("39100007", "Zaid", "pass7");
        MainActivity app = logIn(start(), "39100007", "pass7");
        app.findViewById(R.id.navigation_profile).performClick();
        idle();

        tap(app, R.id.delete_btn);
        // Confirming deletes the account and restarts the app.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        MainActivity after = next(app);

        // The server record is gone and the new activity is logged out.
        assertNull(ShopServer.client("39100007"));
        assertEquals(12, drawerRows(after));
    }

    @Test
    public void switchingToArabicRestartsInArabic() {
        MainActivity app = start();
        // lin_en picks English and restarts the app.
        app.findViewById(R.id.lin_en).performClick();
        MainActivity english = next(app);
        assertEquals("Log in", rowText(english, OUT_LOGIN));
        assertEquals(View.LAYOUT_DIRECTION_LTR, english.getWindow().getDecorView().getLayoutDirection());

        tapDrawerRow(english, OUT_LANG);
        // In this dialog, the no button is the one that leads to the Arabic restart.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        MainActivity arabic = next(english);

        assertEquals("تسجيل الدخول", rowText(arabic, OUT_LOGIN));
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void theDrawerFooterShowsTheCopyrightAndAnUpdateWhenTheServersVersionIsNewer() {
        // The installed versionName is set to "0.9" before start so the server's version is the
        // newer one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.velleren.delmon").versionName = "0.9";
        MainActivity app = start();
        TextView update = app.findViewById(R.id.txtview_update);
        Wait.until(() -> update.getText().length() > 0);

        assertEquals("shop.example", ((TextView) app.findViewById(R.id.txtview_copyname)).getText().toString());
        assertEquals("(يوجد تحديث جديد)", update.getText().toString());
        assertEquals(View.VISIBLE, update.getVisibility());
    }

    // ---------------------------------------------------------------- steps

    private static MainActivity start() {
        // Builds and runs the activity without waiting for any load; callers wait where they need
        // to.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The MainActivity that the given one started, run. */
    private static MainActivity next(MainActivity app) {
        // peek does not consume the intent, so the loop can poll; get then removes it, so a later
        // next() sees only a newer intent.
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The intent is replayed into MainActivity whatever class it names.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static MainActivity logIn(MainActivity app, String phone, String password) {
        // Opens the login row only when the login screen is not already shown, as after a password
        // reset.
        if (!(shown(app) instanceof LoginActivity)) {
            tapDrawerRow(app, OUT_LOGIN);
        }
        type(app, R.id.edit_phone, phone);
        type(app, R.id.edit_password, password);
        tap(app, R.id.btn_login);
        // A successful log-in restarts the app; a failed one makes Wait.until in next() throw
        // after its 40 s limit.
        return next(app);
    }

    /** Edits the profile of a new client, the new image picked from the gallery being these bytes. */
    private static void saveWithPicked(String phone, byte[] content) throws IOException {
        addClient(phone, "Nour", "pass8");
        MainActivity app = logIn(start(), phone, "pass8");
        app.findViewById(R.id.navigation_profile).performClick();
        idle();
        tap(app, R.id.save_btn);
        // Tapping the user image opens the dialog whose gallery button is clicked below.
        tap(app, R.id.user);
        Uri picked = Uri.parse("content://media/external/images/media/8");
        // Registers the bytes under this uri so the app's content resolver reads them when it
        // opens the picked image.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(content));

        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        // The gallery button must have started ACTION_PICK for a result, which is answered with
        // RESULT_OK and the uri.
        Intent pick = shadowOf(app).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(app).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        tap(app, R.id.save_btn);
        Wait.until(() -> shown(app) instanceof MyProfileFragment);
    }

    /** From the phone screen (sign-up or flag 1) to the code boxes, the code sent the given way. */
    private static void verifyPhone(MainActivity app, String phone, int way) {
        assertTrue(shown(app) instanceof EnterPhoneActivity);
        type(app, R.id.phone_edit, phone);
        tap(app, R.id.signup_btn);
        Wait.until(() -> shown(app) instanceof VerificationActivity);
        // way is the button choosing how the code is sent; the digit boxes become visible
        // afterwards.
        tap(app, way);
        Wait.until(() -> app.findViewById(R.id.digits).getVisibility() == View.VISIBLE);
    }

    private static Fragment shown(MainActivity app) {
        return app.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void tap(MainActivity app, int id) {
        // Searches the whole activity, drawer and toolbar included, then idles so the click's
        // posted work runs.
        app.findViewById(id).performClick();
        idle();
    }

    /** Types into the field, or one digit a box into the code boxes. */
    private static void type(MainActivity app, int id, String text) {
        // Fills six boxes one character each, so "123456" puts "1" in digit1 through "6" in
        // digit6; shorter text makes substring throw.
        if (id == R.id.digits) {
            int[] boxes = {R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4, R.id.digit5, R.id.digit6};
            for (int i = 0; i < boxes.length; i++) {
                ((EditText) app.findViewById(boxes[i])).setText(text.substring(i, i + 1));
            }
        } else {
            ((EditText) app.findViewById(id)).setText(text);
        }
    }

    private static RecyclerView drawer(MainActivity app) {
        RecyclerView menu = app.findViewById(R.id.recycler_sidemenu);
        // 8000 px tall so all 17 logged-in rows are laid out, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        menu.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 800, 8000);
        return menu;
    }

    private static int drawerRows(MainActivity app) {
        return drawer(app).getAdapter().getItemCount();
    }

    private static String rowText(MainActivity app, int position) {
        // Rows are found by position, not title, so these helpers depend on the drawer's row
        // order.
        View row = drawer(app).findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.txtview_item_title)).getText().toString();
    }

    private static void tapDrawerRow(MainActivity app, int position) {
        drawer(app).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] png() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8x8 RGB image encoded by the JVM's ImageIO gives small, valid PNG bytes.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** A client made on the server beforehand (add-client, as a sign-up sends it). */
    private static void addClient(String phone, String name, String password) throws IOException {
        String form = "client_phone=" + phone + "&client_name=" + URLEncoder.encode(name, "UTF-8")
                + "&client_password=" + password + "&client_email=" + phone + "%40mail.example&lang=en";
        HttpURLConnection c = (HttpURLConnection) new URL("http://shop.example/system/api/add-client.php").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // A 200 answer and a stored record are both required before the test goes on.
        assertEquals(200, c.getResponseCode());
        assertNotNull(ShopServer.client(phone));
    }
}
