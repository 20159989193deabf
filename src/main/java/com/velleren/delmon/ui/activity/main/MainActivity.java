/*
 * Hosts the app's main screen: a drawer, a toolbar, two bottom navigation bars and a fragment
 * container that every tab and deep link swaps screens into. The stored language and the stored
 * theme ("green" or any other value) decide which bar is visible, the drawer's colours, which cart
 * endpoint is queried and which fallback avatar is used. initUI wires the views, starts the
 * network calls (cart count, client type, popup ad, ad flag and push token) and then reacts to
 * Intent extras that pick a starting screen. Fragments call back through the listener interface to
 * switch screens, update the cart badge, move the tab selection or restart the activity. Every
 * container change goes through loadFragment, which names each back-stack entry after the
 * fragment's class; removeFragment and onBackPressed depend on that naming.
 */
package com.velleren.delmon.ui.activity.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.MainPage;
import com.velleren.delmon.network.models.User;
import com.velleren.delmon.network.responses.AdMobResponse;
import com.velleren.delmon.network.responses.CartResponse;
import com.velleren.delmon.network.responses.ClientTypeResponse;
import com.velleren.delmon.network.responses.DeleteResponse;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.network.service.RetrofitConfiguration;
import com.velleren.delmon.ui.activity.base.BaseActivity;
import com.velleren.delmon.ui.activity.listeners.MainActiviyListener;
import com.velleren.delmon.ui.activity.login.LoginActivity;
import com.velleren.delmon.ui.custom.TextViewWithFont;
import com.velleren.delmon.ui.fragments.cart.CartFragment;
import com.velleren.delmon.ui.fragments.favourite.FavouriteFragment;
import com.velleren.delmon.ui.fragments.feed.FeedFragment;
import com.velleren.delmon.ui.fragments.home.HomeFragment;
import com.velleren.delmon.ui.fragments.my_orders.CurrentOrdersFragment;
import com.velleren.delmon.ui.fragments.my_orders.MyOrdersFragment;
import com.velleren.delmon.ui.fragments.my_profile.MyProfileFragment;
import com.velleren.delmon.ui.fragments.navigation.NavigationFragment;
import com.velleren.delmon.ui.fragments.poultry.PoultryFragment;
import com.velleren.delmon.ui.fragments.product_details.ProductDetailsFragment;
import com.velleren.delmon.utils.Util;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for both bottom bars and as the callback target that hosted fragments use
 * to drive navigation, badges and the toolbar.
 */
public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, MainActiviyListener {

    @BindView(R.id.toolbar)
    androidx.appcompat.widget.Toolbar toolbar;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.drawer)
    LinearLayout drawer;
    @BindView(R.id.bar)
    RelativeLayout bar;
    @BindView(R.id.nav_view)
    FrameLayout navView;
    @BindView(R.id.cartoons_txt)
    TextView cartoonsTxt;
    @BindView(R.id.bottom_navigation2)
    BottomNavigationView bottomNavigationView2;
    @BindView(R.id.username_txt)
    TextView usernameTxt;
    @BindView(R.id.userphone_txt)
    TextViewWithFont userphoneTxt;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.user_img)
    ImageView userImg;
    @BindView(R.id.img_en)
    ImageView imgEn;
    @BindView(R.id.lin_en)
    LinearLayout linEn;
    @BindView(R.id.img_ar)
    ImageView imgAr;
    @BindView(R.id.lin_ar)
    LinearLayout linAr;
    @BindView(R.id.lin_lang)
    LinearLayout linLang;
    @BindView(R.id.background)
    ImageView backgroundImg;
    @BindView(R.id.edit_client)
    LinearLayout editClient;

    //number of notifications
    android.view.View badge;

    /**
     * Badge for the second bottom bar, which is shown in the green theme; badge is its counterpart
     * for the first bar, and both are filled in by initUI.
     */
    android.view.View badge2;

    public static final String HOME = "home";
    /**
     * Created by setUpNavigation and placed in the drawer's nav_view frame.
     */
    private NavigationFragment mNavigationFragment;
    /**
     * Set in initUI, so getClientType, getCart and getFeedCart must not run before initUI has
     * assigned it.
     */
    APIService apiHelper;
    /**
     * Set to "2" in the green theme and to "1" otherwise; loadClientData reads it to choose the
     * fallback avatar when an image fails to load.
     */
    String section_id;

    String type;
    /**
     * Set from the package's versionName in initUI and stored in preferences, where getCart reads
     * it back.
     */
    String version;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The language handling below runs after the base class's onCreate has returned.
        super.onCreate(savedInstanceState);
        // التحقق من الـ Intent في onCreate
        if (getIntent() != null && getIntent().hasExtra("navigateTo") && "ordersFragment".equals(getIntent().getStringExtra("navigateTo"))) {
            // A navigateTo extra equal to "ordersFragment" puts the current-orders screen into the
            // container.
            navigateToOrdersFragment();
        }
        // Any stored language other than "ar" falls to the English branch, so an unset or unknown
        // value is treated as English.
        if(SharedPrefsHelper.getInstance().getLanguage(this).equals("ar")){
            Locale locale = new Locale("ar");
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = locale;
            res.updateConfiguration(conf, dm);
            conf.setLayoutDirection(new Locale("ar"));

        }else {
            Locale locale = new Locale("en");
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = locale;
            res.updateConfiguration(conf, dm);
            conf.setLayoutDirection(new Locale("en"));

        }
    }

    /**
     * Replaces the container's content without adding a back-stack entry.
     */
    private void navigateToOrdersFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new CurrentOrdersFragment())
                .commit();
    }

    /**
     * Supplies the layout for the base class to inflate; the bound views below come from this
     * layout.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_main;
    }

    /**
     * Order matters here: apiHelper and section_id must be set before the cart and client-type
     * calls, and the badge views must be inflated before any cart response can reach setCartCount.
     */
    @Override
    protected void initUI() {

        // Highlights the active language: its tile gets the white square and the red icon, and the
        // other tile gets the red square and the plain icon.
        if (SharedPrefsHelper.getInstance().getLanguage(this).equals("en")) {
            linEn.setBackgroundResource(R.drawable.square_white);
            imgEn.setImageResource(R.drawable.red_english);
            linAr.setBackgroundResource(R.drawable.square_red);
            imgAr.setImageResource(R.drawable.arabic);

        }else {
            linAr.setBackgroundResource(R.drawable.square_white);
            imgAr.setImageResource(R.drawable.red_arabic);
            linEn.setBackgroundResource(R.drawable.square_red);
            imgEn.setImageResource(R.drawable.english);

        }
        // Acts only when the current language is Arabic, so tapping English while English is
        // active does nothing. The new language is applied, saved, and the activity is recreated
        // so that every view reloads its strings.
        linEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPrefsHelper.getInstance().getLanguage(MainActivity.this).equals("ar")) {
                    Util.setLocale(MainActivity.this,"en");
                    SharedPrefsHelper.getInstance().putLanguage(MainActivity.this,"en");

                    Intent i = new Intent(MainActivity.this, MainActivity.class);
                    // finish followed by startActivity replaces this instance with a fresh one
                    // rather than stacking a second MainActivity on top of it.
                    finish();
                    startActivity(i);
                }
            }
        });

        // Mirror of the English handler: acts only when the current language is English.
        linAr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPrefsHelper.getInstance().getLanguage(MainActivity.this).equals("en")) {
                    Util.setLocale(MainActivity.this,"ar");
                    SharedPrefsHelper.getInstance().putLanguage(MainActivity.this,"ar");

                    Intent i = new Intent(MainActivity.this, MainActivity.class);
                    finish();
                    startActivity(i);

                }
            }
        });

        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        apiHelper = APIServiceHelper.getInstance();
        // Passing null removes the bar's default tinting, so icons keep the colours from their
        // drawables.
        bottomNavigationView.setItemIconTintList(null);
        // The green theme reads the feed cart only. Every other theme reads the regular cart and
        // also the client type, which controls the cartons label.
        if (SharedPrefsHelper.getInstance().getAppTheme(this).equals("green")) {
            section_id = "2";
            getFeedCart();

        } else {
            section_id = "1";
            getCart();
            getClientType();
        }

        // Shows the popup ad unless the Intent carries a type extra.
        getDialog();
        setToolbarTitle(getString(R.string.delmon), toolbar);

        try {
            // If the package cannot be found, version stays null and nothing is stored.
            version = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            SharedPrefsHelper.getInstance().setVersion(this, version);
            SharedPrefsHelper.getInstance().setMobileVersion(version, MainActivity.this);
        } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
        }


        // Both bars share one handler, so a tap on either bar runs the same navigation logic.
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        bottomNavigationView2.setOnNavigationItemSelectedListener(this);
        // Selecting an item programmatically calls onNavigationItemSelected, which loads the
        // poultry screen as the root. Doing this on both bars is what puts the first fragment into
        // the container.
        bottomNavigationView.setSelectedItemId(R.id.navigation_home);
        bottomNavigationView2.setSelectedItemId(R.id.navigation_home);

        // The bar's first child is its menu view, and that view's first child is the first tab,
        // which holds the cart badge.
        BottomNavigationMenuView bottomNavigationMenuView =
                (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);

        BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(0);

        // With attachToRoot set to true, inflate returns the parent item view, not the badge
        // layout. badge therefore refers to the tab, and setCartCount finds the badge's text view
        // inside it by id.
        badge = LayoutInflater.from(this)
                .inflate(R.layout.notification_badge, itemView, true);

        BottomNavigationMenuView bottomNavigationMenuView2 =
                (BottomNavigationMenuView) bottomNavigationView2.getChildAt(0);

        BottomNavigationItemView itemView2 = (BottomNavigationItemView) bottomNavigationMenuView2.getChildAt(0);

        // Same inflation for the second bar, using its own badge layout.
        badge2 = LayoutInflater.from(this)
                .inflate(R.layout.notification_badge2, itemView2, true);

        // Fills the drawer with the navigation fragment.
        setUpNavigation();

        // Restyles the drawer header, toolbar and container and swaps which bar is visible. The
        // green-extra block below repeats these same steps.
        if (SharedPrefsHelper.getInstance().getAppTheme(this).equals("green")) {



            bar.setBackgroundResource(R.drawable.bottom_shape);
            bottomNavigationView.setVisibility(View.GONE);
            bottomNavigationView2.setVisibility(View.VISIBLE);
            toolbar.setBackgroundResource(R.drawable.green_gradient);
            usernameTxt.setTextColor(getResources().getColor(R.color.green));
            userphoneTxt.setTextColor(getResources().getColor(R.color.green));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.colorAccent2));
            userImg.setImageResource(R.drawable.user3);
            container.setBackgroundColor(Color.parseColor("#f0f7da"));

        }

        // A chick extra replaces the container with a new poultry screen.
        if (getIntent() != null && getIntent().getStringExtra("chick") != null && getIntent().getStringExtra("chick").equals("chick")) {

            replaceFragment(PoultryFragment.newInstance(), getResources().getString(R.string.poltry));


        }

        // A green extra switches the theme from here on. section_id and the cart request were
        // chosen above from the theme as it was stored at that earlier point.
        if (getIntent() != null && getIntent().getStringExtra("green") != null && getIntent().getStringExtra("green").equals("green")) {

            SharedPrefsHelper.getInstance().setAppTheme(this, "green");
            replaceFragment(FeedFragment.newInstance(), getResources().getString(R.string.poltry));

            bar.setBackgroundResource(R.drawable.bottom_shape);
            bottomNavigationView.setVisibility(View.GONE);
            bottomNavigationView2.setVisibility(View.VISIBLE);
            toolbar.setBackgroundResource(R.drawable.green_gradient);
            usernameTxt.setTextColor(getResources().getColor(R.color.green));
            userphoneTxt.setTextColor(getResources().getColor(R.color.green));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.colorAccent2));
            userImg.setImageResource(R.drawable.user3);
            container.setBackgroundColor(Color.parseColor("#f0f7da"));

        }

        // An order extra opens the orders screen and clears the tab highlight, because that screen
        // is not a bottom tab.
        if (getIntent() != null && getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("order")) {


            replaceFragment(new MyOrdersFragment(), "");
            unSelectBottomNavigation();

        }

        // Drawer name, phone and avatar are filled in only for a logged-in user.
        if (SharedPrefsHelper.getInstance().getLoggedIn(this)) {
            loadClientData();
        }


        Log.d("FragmentNavigation", "Intent type: " + getIntent().getStringExtra("type"));
        Log.d("client_id", SharedPrefsHelper.getInstance().getLoginUserId(this) + "");
        editClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Subscribes the device to the all_users topic; the result is ignored.
        FirebaseMessaging.getInstance().subscribeToTopic("all_users")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                    }
                });
        // Runs asynchronously. On failure it logs and stops, so no token is stored or sent.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("pppppppp", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // The token is always stored, but it is sent to the server only when a
                        // user is logged in at the moment the callback runs.
                        SharedPrefsHelper.getInstance().setUserToken(getApplicationContext(), task.getResult());
                        if (SharedPrefsHelper.getInstance().getLoggedIn(getApplicationContext())) {
                            send_token(task.getResult());
                        }

                    }
                });
        // Refreshes the stored ad flag for later use.
        checkAds();

    }

    /**
     * Hides the decorative background image behind the container.
     */
    @Override
    public void removeBackground() {
        backgroundImg.setVisibility(View.GONE);

    }

    /**
     * Makes the items in group 0 (the default menu group) non-checkable on both bars, so no tab
     * appears selected.
     */
    @Override
    public void unSelectBottomNavigation() {

        bottomNavigationView2.getMenu().setGroupCheckable(0,false,true);
        bottomNavigationView.getMenu().setGroupCheckable(0,false,true);

    }



    /**
     * Pops every back-stack entry at once, leaving the container on its root fragment.
     */
    @Override
    public void clearBackStack() {
        getSupportFragmentManager().popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * The count must be a decimal integer, because Integer.parseInt throws on any other text. Zero
     * or a negative value hides the badge, so "0" hides it and "3" shows "3". The theme decides
     * which bar's badge is updated.
     */
    @Override
    public void setCartCount(String count) {
        if (SharedPrefsHelper.getInstance().getAppTheme(this).equals("green")) {
            if (Integer.parseInt(count) <= 0) {
                TextView tv = badge2.findViewById(R.id.notifications_badge);
                tv.setVisibility(View.GONE);

            } else {
                TextView tv = badge2.findViewById(R.id.notifications_badge);
                tv.setVisibility(View.VISIBLE);
                tv.setText(count);
            }

        } else {
            if (Integer.parseInt(count) <= 0) {
                TextView tv = badge.findViewById(R.id.notifications_badge);
                tv.setVisibility(View.GONE);

            } else {
                TextView tv = badge.findViewById(R.id.notifications_badge);
                tv.setVisibility(View.VISIBLE);
                tv.setText(count);
            }

        }
    }

    /**
     * Re-reads the count from the server instead of adding one locally, so the badge matches the
     * server's cart.
     */
    @Override
    public void addCartCount() {
        if (SharedPrefsHelper.getInstance().getAppTheme(this).equals("green")){
            getFeedCart();
        }else {
            getCart();
        }
    }

    /**
     * Asynchronous. The cartons label appears only when the request succeeds with type "2" and a
     * non-null quantity. Any other success result, a failure result or a network error hides it. A
     * null body leaves the label unchanged.
     */
    @Override
    public void getClientType() {
        apiHelper.getClientType(SharedPrefsHelper.getInstance().getLoginUserId(this)).enqueue(new Callback<ClientTypeResponse>() {
            @Override
            public void onResponse(Call<ClientTypeResponse> call, Response<ClientTypeResponse> response) {
                ClientTypeResponse resp = response.body();
                if (resp != null) {
                    if (resp.getSuccess() == 1) {
                        Log.d("hhhhhhh",resp.getClient_type()+"  "+resp.getClient_quantity());
                        if (resp.getClient_type() != null && resp.getClient_type().equals("2") && resp.getClient_quantity() != null) {
                            SharedPrefsHelper.getInstance().setClientType(MainActivity.this, resp.getClient_type());
                            // The null checks allow a response to arrive after the bound label is
                            // gone.
                            if(cartoonsTxt!=null) {
                                cartoonsTxt.setVisibility(View.VISIBLE);
                            }

                            // The label text is built in the current language. Example: quantity 5
                            // in English gives "(You have 5 packs)".
                            if (SharedPrefsHelper.getInstance().getLanguage(MainActivity.this).equals("en")) {
                                if(cartoonsTxt!=null)
                                    cartoonsTxt.setText("(You have " + resp.getClient_quantity() + " packs)");
                            } else {
                                if(cartoonsTxt!=null)
                                    cartoonsTxt.setText(" (لديك " + resp.getClient_quantity() + " كرتونة) ");
                            }


                        } else {
                            if(cartoonsTxt!=null)
                                cartoonsTxt.setVisibility(View.GONE);

                        }
                    }else {
                        if(cartoonsTxt!=null)
                            cartoonsTxt.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ClientTypeResponse> call, Throwable t) {
                if(cartoonsTxt!=null)
                    cartoonsTxt.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Asynchronous pop: the top entry is removed when the fragment manager next runs its pending
     * work, not before this returns.
     */
    @Override
    public void popBackStack() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void goToLogin() {
        // Shown through replaceFragment, so it gets a back-stack entry like any other screen.
        replaceFragment(new LoginActivity(), getString(R.string.login));
    }

    @OnClick(R.id.toolbar)
    public void onMenuClicked(View v) {
        // Tapping the toolbar opens the drawer from the start edge, which is the right side in RTL
        // layouts.
        drawerLayout.openDrawer(GravityCompat.START);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                // The stack is cleared before each tab switch, so every tab starts without history
                // and Back from a tab root reaches the exit dialog.
                clearStack();
                replaceFragment(PoultryFragment.newInstance(), getString(R.string.poltry));
                break;

            case R.id.navigation_fav:
                // Favourites, cart and profile require login. A guest gets an error toast and the
                // method returns at once, so neither the container nor the highlight changes.
                if (SharedPrefsHelper.getInstance().getLoggedIn(this)) {
                    clearStack();
                    replaceFragment(FavouriteFragment.newInstance(), getString(R.string.home));
                } else {
                    Toasty.error(this, getResources().getString(R.string.login_first), Toast.LENGTH_SHORT).show();

                    return false;
                }
                break;

            case R.id.navigation_cart:
                if (SharedPrefsHelper.getInstance().getLoggedIn(this)) {
                    clearStack();
                    replaceFragment(CartFragment.newInstance(), getString(R.string.home));
                } else {
                    Toasty.error(this, getResources().getString(R.string.login_first), Toast.LENGTH_SHORT).show();

                    return false;
                }
                break;

            case R.id.navigation_profile:
                if (SharedPrefsHelper.getInstance().getLoggedIn(this)) {
                    clearStack();

                    replaceFragment(new MyProfileFragment(), getString(R.string.my_profile));
                } else {
                    Toasty.error(this, getResources().getString(R.string.login_first), Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;
            case R.id.navigation_more:
                // More does not swap fragments; it only opens the drawer.
                drawerLayout.openDrawer(GravityCompat.START);

                return false;

        }

        if (SharedPrefsHelper.getInstance().getAppTheme(this).equals("green")) {
            for (int i = 0; i < bottomNavigationView2.getMenu().size(); i++) {
                item.setChecked(bottomNavigationView2.getMenu().getItem(i).getItemId() == item.getItemId());
            }

        } else {

            for (int i = 0; i < bottomNavigationView.getMenu().size(); i++) {

                item.setChecked(bottomNavigationView.getMenu().getItem(i).getItemId() == item.getItemId());

            }
        }
        return false;
    }

    /**
     * Same inclusive pop of the whole stack as clearBackStack, used before each tab switch.
     */
    private void clearStack() {
        getSupportFragmentManager().popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);

    }

    private void setUpNavigation() {
        // The navigation fragment is not added to the back stack, so Back never removes it from
        // the drawer.
        mNavigationFragment = NavigationFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_view, mNavigationFragment).commit();
    }

    @Override
    public void replaceFragment(Fragment fragment, String title) {
        loadFragment(fragment);
    }

    @Override
    public void closeSideMenu() {
        // Closes every open drawer, not only the start drawer.
        drawerLayout.closeDrawers();

    }

    @Override
    public void setToolbarTitle(String title) {
        // Does nothing unless the toolbar contains a view with id title. The action bar's own
        // title is emptied so that only the custom text view shows.
        if (toolbar != null && toolbar.findViewById(R.id.title) != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("");
            ((TextView) toolbar.findViewById(R.id.title)).setText(title);
        }
    }

    @Override
    public void onTabSelected(int tabId) {
        // Selecting on both bars fires the shared handler for each of them, loading the matching
        // tab's screen.
        bottomNavigationView.setSelectedItemId(tabId);
        bottomNavigationView2.setSelectedItemId(tabId);
    }

    @Override
    public void removeFragment(Fragment fragment) {
        // Pops back to the entry named after the fragment's class, including that entry. This
        // matches the names loadFragment gives entries. If no entry has that name, nothing is
        // popped.
        getSupportFragmentManager().popBackStack(fragment.getClass().getName(),
                androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Home is selected before a fresh MainActivity is started in place of this one.
     */
    @Override
    public void onUserLogout() {
        // Home is selected before the restart, so the restart starts from the poultry screen.
        bottomNavigationView.setSelectedItemId(R.id.navigation_home);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void setUIMoreSelected() {
        if (SharedPrefsHelper.getInstance().getAppTheme(this).equals("green")) {

            for (int i = 0; i < bottomNavigationView2.getMenu().size(); i++) {
                MenuItem item = bottomNavigationView2.getMenu().getItem(i);
                item.setChecked(item.getItemId() == R.id.navigation_more);
            }
        } else {

            for (int i = 0; i < bottomNavigationView.getMenu().size(); i++) {
                MenuItem item = bottomNavigationView.getMenu().getItem(i);
                item.setChecked(item.getItemId() == R.id.navigation_more);
            }
        }
    }

    @Override
    public void setCartSelected() {
        // These three setters select by menu position, so they depend on the order of items in the
        // bar menus: index 0 is treated as cart, 1 as home and 2 as favourites.
        bottomNavigationView.getMenu().getItem(0).setChecked(true);
        bottomNavigationView2.getMenu().getItem(0).setChecked(true);
    }

    @Override
    public void setFavSelected() {
        bottomNavigationView.getMenu().getItem(2).setChecked(true);
        bottomNavigationView2.getMenu().getItem(2).setChecked(true);
    }

    @Override
    public void setHomeSelected() {
        bottomNavigationView.getMenu().getItem(1).setChecked(true);
        bottomNavigationView2.getMenu().getItem(1).setChecked(true);
    }

    private void loadFragment(Fragment fragment) {
        // Uses replace, not add, so the previous fragment's view is removed from the container.
        androidx.fragment.app.FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();

        // Example: loading a poultry screen leaves the stack as it is, while loading the cart
        // pushes an entry named after CartFragment's class, which Back will later pop.
        transaction.replace(R.id.container, fragment);

        // the poultry home screen is the root and is not added to the back stack
        if (fragment != null && fragment instanceof PoultryFragment)
            ;
        else
            transaction.addToBackStack(fragment.getClass().getName());

        // commit is asynchronous, so the new fragment is not yet in the container when this method
        // returns.
        transaction.commit();
    }


    private void loadClientData() {

        // Name and phone are shown only when both are non-empty. If either is empty, the two text
        // views keep whatever visibility the layout gave them.
        if (SharedPrefsHelper.getInstance().getLoginUserName(this) != null && SharedPrefsHelper.getInstance().getLoginUserName(this).length() > 0 && SharedPrefsHelper.getInstance().getLoginUserPhone(this).length() > 0) {
            usernameTxt.setVisibility(View.VISIBLE);
            userphoneTxt.setVisibility(View.VISIBLE);
            usernameTxt.setText(SharedPrefsHelper.getInstance().getLoginUserName(this));
            userphoneTxt.setText(SharedPrefsHelper.getInstance().getLoginUserPhone(this));
        }
        if (SharedPrefsHelper.getInstance().getLoginUserImage(this) != null && SharedPrefsHelper.getInstance().getLoginUserImage(this).length() > 0) {
            // The fallback avatar follows section_id: "1" uses user2, and every other value uses
            // user3, matching the green header image set in initUI.
            if (section_id.equals("1")) {
                Glide.with(this).load(SharedPrefsHelper.getInstance().getLoginUserImage(MainActivity.this)).error(R.drawable.user2).into(userImg);

            } else {
                Glide.with(this).load(SharedPrefsHelper.getInstance().getLoginUserImage(MainActivity.this)).error(R.drawable.user3).into(userImg);
            }
        }
    }

    @Override
    public void onBackPressed() {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer. Otherwise, one entry on the stack selects home on both
        // bars and pops that entry, no entries asks whether to close the app, and two or more
        // entries use the default pop.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
            if (fm.getBackStackEntryCount() == 1) {
                bottomNavigationView.setSelectedItemId(R.id.navigation_home);
                bottomNavigationView2.setSelectedItemId(R.id.navigation_home);
                fm.popBackStack();
            } else if (fm.getBackStackEntryCount() == 0) {

            // Only Yes finishes the activity; No dismisses the dialog and keeps the app open.
            new AlertDialog.Builder(MainActivity.this).setTitle(getString(R.string.want_close_app))
                    .setPositiveButton(getString(R.string.yes), (dialog, which) -> finish())
                    .setNegativeButton(getString(R.string.no), (dialog, which) -> {
                    }).show();
            } else {
                super.onBackPressed();
            }
        }

    }

    /**
     * Registers the push token for the logged-in client, with the platform set to "android". The
     * server's reply is read but not acted on, and failures are ignored.
     */
    private void send_token(String token) {
        // Uses a service built from RetrofitConfiguration instead of the apiHelper field.
        APIService apiService = RetrofitConfiguration.getClient(this).create(APIService.class);
        User user = new User();
        user.setType("android");
        user.setDevice_token(token);
        user.setClient_id(SharedPrefsHelper.getInstance().getLoginUserId(this));
        apiService.send_Token(user).enqueue(new Callback<DeleteResponse>() {
            @Override
            public void onResponse(Call<DeleteResponse> call, Response<DeleteResponse> response) {
                DeleteResponse resp = response.body();
                if (resp != null) {
                    resp.getSuccess();
                }

            }

            @Override
            public void onFailure(Call<DeleteResponse> call, Throwable t) {

            }
        });

    }



    /**
     * The request runs on the IO scheduler and its results arrive on the main thread, so onNext
     * may touch views. Errors are ignored and leave the badge as it was.
     */
    public void getCart() {

        apiHelper.getCart(SharedPrefsHelper.getInstance().getLoginUserId(this), SharedPrefsHelper.getInstance().getLanguage(this),"0",
                SharedPrefsHelper.getInstance().getVersion(this), "android").observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                subscribe(new Observer<CartResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CartResponse resp) {

                        if (resp != null) {
                            if (resp.getSuccess() == 1) {
                                if (resp.getProduct() != null && resp.getProduct().size() > 0) {
                                    // The badge shows the product count minus one. Example: 4
                                    // products give "3", and 1 product gives "0", which
                                    // setCartCount hides.
                                    setCartCount(String.valueOf(resp.getProduct().size() - 1));

                                } else {
                                    // These hide paths always use the first bar's badge, because
                                    // this method serves the non-green theme.
                                    TextView tv = badge.findViewById(R.id.notifications_badge);
                                    tv.setVisibility(View.GONE);
                                }

                            } else {
                                TextView tv = badge.findViewById(R.id.notifications_badge);
                                tv.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }

    /**
     * Feed-cart version of getCart for the green theme. It takes only the user id and language,
     * and it hides the second bar's badge.
     */
    public void getFeedCart() {

        apiHelper.getFeedCart(SharedPrefsHelper.getInstance().getLoginUserId(this), SharedPrefsHelper.getInstance().getLanguage(this)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                subscribe(new Observer<CartResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CartResponse resp) {

                        if (resp != null) {
                            if (resp.getSuccess() == 1) {
                                if (resp.getProduct() != null && resp.getProduct().size() > 0) {
                                    // Same minus-one rule as getCart: 2 products show "1".
                                    setCartCount(String.valueOf(resp.getProduct().size() - 1));

                                } else {
                                    TextView tv = badge2.findViewById(R.id.notifications_badge);
                                    tv.setVisibility(View.GONE);
                                }

                            } else {
                                TextView tv = badge2.findViewById(R.id.notifications_badge);
                                tv.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }

    void getDialog() {
        // The popup ad is skipped whenever a type extra is present, so deep links such as the
        // order screen open without it.
        if (getIntent().getStringExtra("type") == null) {

            APIService apiHelper = RetrofitConfiguration.getClient(this).create(APIService.class);
            apiHelper.getMainPage(SharedPrefsHelper.getInstance().getLanguage(this)).enqueue(new Callback<MainPage>() {
                @Override
                public void onResponse(Call<MainPage> call, Response<MainPage> response) {
                    MainPage resp = response.body();
                    // The dialog is built only for a successful response whose first product has a
                    // non-empty image; all other cases show nothing.
                    if (resp != null && resp.getSuccess() == 1 && resp.getProduct() != null && resp.getProduct().size() > 0 && resp.getProduct().get(0).getImage() != null && resp.getProduct().get(0).getImage().length() > 0) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        LayoutInflater inflater = getLayoutInflater();
                        final View view = inflater.inflate(R.layout.pop_adv, null);
                        builder.setView(view);
                        ImageView adImage = view.findViewById(R.id.image);
                        ImageView cancelButton = view.findViewById(R.id.cancel);
                        if (resp.getProduct().get(0).getImage() != null && !resp.getProduct().get(0).getImage().equals("")) {

                            Glide.with(getApplicationContext()).load(resp.getProduct().get(0).getImage()).into(adImage);
                            AlertDialog dialog = builder.create();
                            dialog.show();
                            // The background is set after show, making the dialog frame
                            // transparent so only the ad layout is visible.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            cancelButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                            adImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    // Closing comes first. Only products of type "2" then open a
                                    // details screen, passing the product id as a serializable
                                    // argument and pushing the transaction onto the back stack
                                    // under "fragstack".
                                    if (resp.getProduct().get(0).getType().equals("2")) {
                                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                        Fragment frag = ProductDetailsFragment.newInstance();
                                        Bundle args = new Bundle();
                                        args.putSerializable("product_id", resp.getProduct().get(0).getProductId());
                                        frag.setArguments(args);

                                        transaction.replace(R.id.container, frag, "frag").addToBackStack("fragstack");
                                        transaction.commit();

                                    }

                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailure(Call<MainPage> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Stores the server's ad flag whenever a body arrives; failures leave the stored value
     * unchanged.
     */
    private void checkAds() {
        RetrofitConfiguration.getClient(this).create(APIService.class).checkGoogleAds(SharedPrefsHelper.getInstance().getLanguage(this)).enqueue(new Callback<AdMobResponse>() {
            @Override
            public void onResponse(Call<AdMobResponse> call, Response<AdMobResponse> response) {
                AdMobResponse resp = response.body();
                if (resp != null) {
                    SharedPrefsHelper.getInstance().setGoogleAds(getApplicationContext(), resp.getGoogle_admob());

                }
            }

            @Override
            public void onFailure(Call<AdMobResponse> call, Throwable t) {

            }
        });
    }
    public boolean isHomeFragmentVisible(){
        // True only when the fragment currently in the container is a HomeFragment.
        return getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment;
    }

    public void showNoOffersDialog() {
        // Simple information dialog whose only button dismisses it.
        new AlertDialog.Builder(this)
                .setTitle(R.string.no_offer)
                .setMessage(R.string.no_offer2)
                .setPositiveButton(R.string.OK, (dialog, which) -> dialog.dismiss())
                .show();
    }


    @Override
    protected void onStop() {
        super.onStop();

    }


}
