package com.velleren.delmon.ui.fragments.navigation;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.Check;
import com.velleren.delmon.network.responses.SettingsResponse;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.RetrofitConfiguration;
import com.velleren.delmon.ui.activity.enter_phone.EnterPhoneActivity;
import com.velleren.delmon.ui.activity.listeners.NavigationListener;
import com.velleren.delmon.ui.activity.login.LoginActivity;
import com.velleren.delmon.ui.activity.main.MainActivity;
import com.velleren.delmon.ui.adapter.SideMenuRecyclerAdapter;
import com.velleren.delmon.ui.adapter.listeners.NavigationAdapterListener;
import com.velleren.delmon.ui.custom.BoldTextView;
import com.velleren.delmon.ui.custom.TextViewWithFont;
import com.velleren.delmon.ui.fragments.about.AboutFragment;
import com.velleren.delmon.ui.fragments.address_list.AddressListFragment;
import com.velleren.delmon.ui.fragments.base.BaseFragment;
import com.velleren.delmon.ui.fragments.call_us.CallUsFragment;
import com.velleren.delmon.ui.fragments.complaints.ComplaintsFragment;
import com.velleren.delmon.ui.fragments.cart.CartFragment;
import com.velleren.delmon.ui.fragments.favourite.FavouriteFragment;
import com.velleren.delmon.ui.fragments.home.HomeFragment;
import com.velleren.delmon.ui.fragments.messages.Messages;
import com.velleren.delmon.ui.fragments.my_orders.MyOrdersFragment;
import com.velleren.delmon.ui.fragments.news.NewsFragment;
import com.velleren.delmon.ui.fragments.notification.NotificationFragment;
import com.velleren.delmon.ui.fragments.offers.OffersFragment;
import com.velleren.delmon.ui.fragments.search.SearchFragment;
import com.velleren.delmon.ui.fragments.suggesstions.PrivacyPolicy;
import com.velleren.delmon.utils.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NavigationFragment extends BaseFragment implements NavigationListener, NavigationAdapterListener, NavigationContract.NavigationView {

    // Side menu positions when no user is logged in
    private final static int OUT_LOGIN_POS = 3;
    /**
     * Logged-out rows use indices 2 to 11, and rows 0 and 1 share HOME_POS and SECTIONS_POS with
     * the logged-in list; the values are compared directly with the tapped adapter position, so
     * they have to follow the row order the adapter shows.
     */
    private final static int OUT_REG_POS = 4;
    private final static int OUT_OFFERS_POS = 2;
    private final static int OUT_MESSAGES = 8;
    private final static int OUT_SEARCH = 5;
    private final static int OUT_PRIVACY = 9;
    private final static int OUT_NEWS = 10;
    private final static int OUT_CALLUS = 7;
    private final static int OUT_ABOUT = 6;

    private final static int OUT_LANG = 11;

    // Side menu positions when a user is logged in
    public final static int HOME_POS = 0;
    /**
     * Logged-in rows run from 0 to 16 with no gaps. The same index means different screens in the
     * two lists (3 is My Orders here but Login when logged out), so the click handler picks the
     * list by login state before matching.
     */
    public final static int SECTIONS_POS = 1;
    public final static int OFFERS_POS = 2;
    public final static int LOGIN_MY_ORDER_POS = 3;
    public final static int LOGIN_MY_FAV_POS = 4;
    public final static int LOGIN_MY_CART = 5;
    public final static int LOGIN_MY_Address = 6;
    public final static int LOGIN_NOTIFICATION = 7;
    public final static int LOGIN_MESSAGES = 8;
    public final static int LOGIN_SEARCH = 9;
    public final static int LOGIN_ABOUT = 10;
    public final static int LOGIN_NEWS = 11;
    public final static int LOGIN_CALL_US = 12;
    public final static int LOGIN_PRIVACY = 14;
    public final static int LOGIN_COMPLAINTS = 13;
    public final static int LOGIN_LANG = 15;
    public final static int LOGIN_LOGOUT_POS = 16;

    /**
     * Set to "2" for the green theme and "1" otherwise in initUI; the logout and language dialogs
     * use dialoge_alert for "1" and dialoge_alert2 for any other value.
     */
    String section_id;


    @BindView(R.id.recycler_sidemenu)
    RecyclerView sidemenuRecycler;

    @BindView(R.id.txtview_copyname)
    BoldTextView txtviewCopyname;

    @BindView(R.id.txtview_version)
    TextViewWithFont txtviewVersion;

    @BindView(R.id.txtview_update)
    TextViewWithFont txtviewUpdate;


    private NavigationPresenter presenter;
    private SideMenuRecyclerAdapter adapter;

    /**
     * Login flag handed to the adapter and refreshed in onResume; the click handler ignores it and
     * recomputes its own.
     */
    private boolean isLogin;

    private int flag;

    /**
     * Installed versionName, read in initUI and compared numerically with the server's Android
     * version in getSettings; it stays null if the package lookup fails.
     */
    String version;


    public NavigationFragment() {
    }

    RecyclerView recyclerView;

    public static NavigationFragment newInstance() {
        return new NavigationFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_navigation;
    }

    @Override
    protected void initUI() {
        // section "2" uses the green theme dialogs, "1" the default ones
        if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
            section_id = "2";
        } else {
            section_id = "1";
        }
        presenter = new NavigationPresenter(this, getContext());

        // A user counts as logged in when the stored client id is non-null and not blank; this has
        // to come before initRecycler, because the adapter receives the flag when it is
        // constructed.
        isLogin = presenter.getClientId() != null && !presenter.getClientId().trim().isEmpty();
        initRecycler();
        // Shows "V " followed by the version name, e.g. "V 1.4"; on NameNotFoundException the
        // label keeps its layout text and version stays null.
        try {
            PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            version = pInfo.versionName;
            txtviewVersion.setText("V " + version);


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // Runs after version is set, because the settings callback compares the server's version
        // with it.
        getSettings();
    }


    /**
     * The adapter starts with an empty list and gets this fragment as its click listener, so taps
     * arrive in onNaigationItemSelected.
     */
    private void initRecycler() {
        adapter = new SideMenuRecyclerAdapter(getContext(), new ArrayList<>(), isLogin, this);
        sidemenuRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        sidemenuRecycler.setAdapter(adapter);
    }

    /**
     * Dispatches a tapped row by position. Rows 0 and 1 behave the same in both modes, and every
     * other index is read from the logged-in or logged-out list chosen at tap time. Most branches
     * mark the more UI as selected, replace the content fragment with a titled fragment and close
     * the menu.
     */
    @Override
    public void onNaigationItemSelected(int pos, RecyclerView.ViewHolder holder) {
        // This local flag shadows the field and is read from storage on every tap, so a login
        // change that onResume has not yet seen still selects the right list.
        boolean isLogin = (presenter.getClientId() != null && !presenter.getClientId().trim().isEmpty());
        // Row 0 starts a new MainActivity instead of swapping a fragment, and only when a listener
        // is attached.
        if (pos == HOME_POS && mListener != null) {
            Intent intent=new Intent(getContext(), MainActivity.class);
            startActivity(intent);
        }
        // Row 1 marks home as selected and swaps in a new HomeFragment in place.
        if (pos == SECTIONS_POS && mListener != null) {
            HomeFragment homeFragment = HomeFragment.newInstance();
            if (mListener != null) {
                mListener.setHomeSelected();
                mListener.replaceFragment(homeFragment, getString(R.string.poltry));

                mListener.closeSideMenu();

            }
        }

        if (isLogin) {

            // Cart and favourites switch the bottom navigation tab through onTabSelected instead
            // of replacing the content themselves.
            if (pos == LOGIN_MY_CART) {
                CartFragment cartFragment = CartFragment.newInstance();
                if (mListener != null) {
                    mListener.setUIMoreSelected();
                    mListener.onTabSelected(R.id.navigation_cart);
                    mListener.closeSideMenu();

                }
            } else if (pos == LOGIN_MY_FAV_POS) {
                FavouriteFragment favouriteFragment = FavouriteFragment.newInstance();
                if (mListener != null) {
                    mListener.setUIMoreSelected();
                    mListener.onTabSelected(R.id.navigation_fav);
                    mListener.closeSideMenu();

                }


            } else if (pos == OFFERS_POS) {
                // In both modes, offers replaces the fragment with an empty title before marking
                // the more UI, the reverse of the order the other rows use.
                OffersFragment off = new OffersFragment();
                if (mListener != null) {
                    mListener.replaceFragment(off, "");
                    mListener.setUIMoreSelected();
                    mListener.closeSideMenu();


                }
            } else if (pos == LOGIN_ABOUT) {
                AboutFragment aboutFragment = AboutFragment.newInstance();
                if (mListener != null) {
                    mListener.setUIMoreSelected();
                    mListener.replaceFragment(aboutFragment, getString(R.string.cart));
                    mListener.closeSideMenu();

                }
            } else if (pos == LOGIN_MY_Address) {
                AddressListFragment addressListFragment = new AddressListFragment();
                Bundle bundle = new Bundle();
                // Puts the int 1 under the key "flag" in the fragment's arguments; arguments have
                // to be set before the fragment is added.
                bundle.putInt("flag", 1);
                addressListFragment.setArguments(bundle);
                if (mListener != null) {
                    mListener.setUIMoreSelected();
                    mListener.replaceFragment(addressListFragment, getString(R.string.my_addresses));
                    mListener.closeSideMenu();

                }
            } else if (pos == LOGIN_NOTIFICATION) {
                NotificationFragment notificationFragment = new NotificationFragment();
                if (mListener != null) {
                    mListener.setUIMoreSelected();
                    mListener.replaceFragment(notificationFragment, getString(R.string.cart));
                    mListener.closeSideMenu();

                }
            } else if (pos == LOGIN_MESSAGES) {
                Messages messagesFragment = new Messages();
                if (mListener != null) {
                    mListener.setUIMoreSelected();
                    mListener.replaceFragment(messagesFragment, getString(R.string.complaints));
                    mListener.closeSideMenu();

                }
            } else if (pos == LOGIN_COMPLAINTS) {
                ComplaintsFragment complaintsFragment = new ComplaintsFragment();
                if (mListener != null) {
                    mListener.setUIMoreSelected();
                    mListener.replaceFragment(complaintsFragment, getString(R.string.complaints));
                    mListener.closeSideMenu();

                }
            } else if (pos == LOGIN_NEWS) {
                NewsFragment newsFragment = new NewsFragment();
                if (mListener != null) {
                    mListener.setUIMoreSelected();
                    mListener.replaceFragment(newsFragment, getString(R.string.cart));
                    mListener.closeSideMenu();

                }
            } else if (pos == LOGIN_CALL_US) {
                CallUsFragment callUsFragment = new CallUsFragment();
                if (mListener != null) {
                    mListener.setUIMoreSelected();
                    mListener.replaceFragment(callUsFragment, getString(R.string.cart));
                    mListener.closeSideMenu();

                }
            } else if (pos == LOGIN_SEARCH) {
                SearchFragment searchFragment = new SearchFragment();
                if (mListener != null) {
                    mListener.setUIMoreSelected();
                    mListener.replaceFragment(searchFragment, getString(R.string.cart));
                    mListener.closeSideMenu();

                }
            } else if (pos == LOGIN_MY_ORDER_POS) {
                MyOrdersFragment myOrdersFragment = new MyOrdersFragment();
                if (mListener != null) {
                    mListener.setUIMoreSelected();
                    mListener.replaceFragment(myOrdersFragment, getString(R.string.cart));
                    mListener.closeSideMenu();

                }
            } else if (pos == LOGIN_PRIVACY) {
                PrivacyPolicy privacyPolicy = new PrivacyPolicy();
                if (mListener != null) {
                    mListener.setUIMoreSelected();
                    mListener.replaceFragment(privacyPolicy, getString(R.string.cart));
                    mListener.closeSideMenu();

                }
            } else if (pos == LOGIN_LOGOUT_POS) {
                // Logout asks for confirmation first; only the yes button calls logout, and the
                // stored data is cleared later, in the logout callback.
                final Dialog dialog = new Dialog(getContext());


                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                if (section_id.equals("1")) {
                    dialog.setContentView(R.layout.dialoge_alert);
                } else {
                    dialog.setContentView(R.layout.dialoge_alert2);
                }

                // A transparent window background leaves only the layout's own drawing visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // This later call overrides the setCancelable(false) above, so a back press can
                // dismiss the dialog.
                dialog.setCancelable(true);

                dialog.show();


                // The views are looked up after setContentView; both layouts need the no, yes and
                // text ids, or these lookups return null and the calls below throw.
                Button no = dialog.findViewById(R.id.no);
                Button yes = dialog.findViewById(R.id.yes);
                TextView text = dialog.findViewById(R.id.text);
                text.setText(getContext().getResources().getString(R.string.want_logout));

                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed before the asynchronous logout request starts,
                        // so it never waits on the network.
                        dialog.dismiss();

                        logout();

                    }
                });
            } else if (pos == LOGIN_LANG) {
                changeAppLanguage();
            }

        } else {

            if (pos == OUT_LOGIN_POS) {
                // The LoginActivity and EnterPhoneActivity instances are passed to
                // replaceFragment, so the listener handles them as fragments.
                LoginActivity loginActivity = new LoginActivity();
                if (mListener != null) {
                    mListener.setUIMoreSelected();
                    mListener.replaceFragment(loginActivity, getString(R.string.login));

                    mListener.closeSideMenu();

                }
            } else if (pos == OUT_REG_POS) {
                EnterPhoneActivity enterPhoneActivity = new EnterPhoneActivity();
                if (mListener != null) {
                    mListener.setUIMoreSelected();
                    mListener.replaceFragment(enterPhoneActivity, getString(R.string.enter_phone));

                    mListener.closeSideMenu();

                }
            } else if (pos == OFFERS_POS) {
                OffersFragment off = new OffersFragment();
                if (mListener != null) {
                    mListener.replaceFragment(off, "");
                    mListener.setUIMoreSelected();
                    mListener.closeSideMenu();


                }
            } else if (pos == OUT_ABOUT) {
                AboutFragment aboutFragment = AboutFragment.newInstance();
                if (mListener != null) {
                    mListener.setUIMoreSelected();
                    mListener.replaceFragment(aboutFragment, getString(R.string.cart));
                    mListener.closeSideMenu();

                }
            } else if (pos == OUT_CALLUS) {
                CallUsFragment callUsFragment = new CallUsFragment();
                if (mListener != null) {
                    mListener.setUIMoreSelected();
                    mListener.replaceFragment(callUsFragment, getString(R.string.cart));
                    mListener.closeSideMenu();

                }
            } else if (pos == OUT_SEARCH) {
                SearchFragment searchFragment = new SearchFragment();
                if (mListener != null) {
                    mListener.setUIMoreSelected();
                    mListener.replaceFragment(searchFragment, getString(R.string.cart));
                    mListener.closeSideMenu();

                }
            } else if (pos == OUT_MESSAGES) {
                Messages messagesFragment = new Messages();
                if (mListener != null) {
                    mListener.setUIMoreSelected();
                    mListener.replaceFragment(messagesFragment, getString(R.string.cart));
                    mListener.closeSideMenu();

                }
            } else if (pos == OUT_NEWS) {
                NewsFragment newsFragment = new NewsFragment();
                if (mListener != null) {
                    mListener.setUIMoreSelected();
                    mListener.replaceFragment(newsFragment, getString(R.string.cart));
                    mListener.closeSideMenu();

                }
            } else if (pos == OUT_PRIVACY) {
                PrivacyPolicy privacyPolicy = new PrivacyPolicy();
                if (mListener != null) {
                    mListener.setUIMoreSelected();
                    mListener.replaceFragment(privacyPolicy, getString(R.string.cart));
                    mListener.closeSideMenu();

                }
            } else if (pos == OUT_LANG) {
                // The language row has the same behaviour in both modes and opens the picker
                // dialog.
                changeAppLanguage();
            }
        }
        // Closes the menu after every tap, including the logout and language rows and positions
        // that no branch matches.
        if (mListener != null) {
            mListener.closeSideMenu();
        }
    }

    @Override
    public void onNavigationItemSelected(int pos) {

    }

    /**
     * Reuses the yes/no alert layout as a two-choice picker. The yes button is relabelled
     * "English" and selects "en", and the no button gets the Arabic label and selects "ar". Either
     * choice dismisses the dialog before switching.
     */
    private void changeAppLanguage() {
        final Dialog dialog = new Dialog(getContext());


        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        if(section_id.equals("1")){
            dialog.setContentView(R.layout.dialoge_alert);
        }else {
            dialog.setContentView(R.layout.dialoge_alert2);
        }

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(true);

        dialog.show();


        Button no = dialog.findViewById(R.id.no);
        Button yes = dialog.findViewById(R.id.yes);
        TextView text = dialog.findViewById(R.id.text);
        text.setText(getContext().getResources().getString(R.string.choose_language));
        yes.setText("English");
        no.setText("عربي");
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                changeLanguage("ar");


            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                changeLanguage("en");


            }
        });
    }

    /**
     * Applies the locale, stores the language so later getLanguage reads return it, then finishes
     * the host activity and starts MainActivity so the screens are rebuilt under the new locale.
     */
    private void changeLanguage(String language) {
        Util.setLocale(getContext(), language);
        SharedPrefsHelper.getInstance().putLanguage(getContext(), language);


        Intent intent = new Intent(getActivity(), MainActivity.class);
        getActivity().finish();
        startActivity(intent);
    }

    /**
     * Re-reads the stored user id each time the fragment resumes, so the adapter reflects a login
     * or logout made on another screen; it uses the same non-blank rule as initUI.
     */
    @Override
    public void onResume() {
        super.onResume();
        String ClientID = SharedPrefsHelper.getInstance().getLoginUserId(getContext());

        boolean isLogin = ClientID != null && !ClientID.trim().isEmpty();
        this.isLogin = isLogin;
        adapter.changeLoginStatus(isLogin);
    }

    private String getClientId() {
        return SharedPrefsHelper.getInstance().getLoginUserId(getContext());
    }

    /**
     * Fetches the app settings asynchronously and uses only the first product entry. It does
     * nothing unless the body is non-null, success equals 1 and the product list is non-empty;
     * failures are ignored, so the footer keeps its layout defaults.
     */
    void getSettings() {


        APIService service = RetrofitConfiguration.getClient(getContext()).create(APIService.class);

        service.getSettings().enqueue(new Callback<SettingsResponse>() {
            @Override
            public void onResponse(Call<SettingsResponse> call, Response<SettingsResponse> response) {
                final SettingsResponse resp = response.body();

                if (resp != null && resp.getSuccess() == 1 && resp.getProduct() != null && resp.getProduct().size() > 0) {

                    if (resp.getProduct().get(0).getCopyright_name() != null && resp.getProduct().get(0).getCopyright_name().length() > 0) {
                        txtviewCopyname.setText(resp.getProduct().get(0).getCopyright_name());


                        if (resp.getProduct().get(0).getCopyright_link() != null) {
                            txtviewCopyname.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent browserIntent =
                                            new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse(resp.getProduct().get(0).getCopyright_link()));
                                    // resolveActivity returns null when no installed app can open
                                    // the URL, and skipping startActivity then avoids an
                                    // ActivityNotFoundException.
                                    if (browserIntent.resolveActivity(getContext().getPackageManager()) != null) {
                                        startActivity(browserIntent);
                                    }

                                }
                            });
                        }
                    }

                    if (resp.getProduct().get(0).getAndroid_version() != null && !resp.getProduct().get(0).getAndroid_version().equals("") && resp.getProduct().get(0).getAndroid_version().length() > 0) {
                        try {
                            // Versions are compared as doubles: a server value of "1.5" against an
                            // installed "1.4" gives 1.5 > 1.4 and shows the notice, while an equal
                            // or lower value hides the view. A value like "1.4.2" fails to parse
                            // and a null installed version throws; in both cases the empty catch
                            // leaves the label untouched.
                            if (Double.parseDouble(resp.getProduct().get(0).getAndroid_version()) > Double.parseDouble(version)) {
                                // Any stored language other than "en" gets the Arabic notice.
                                if (SharedPrefsHelper.getInstance().getLanguage(getContext()).equals("en")){
                                    txtviewUpdate.setText("(Update Available)");
                                }else {
                                    txtviewUpdate.setText("(يوجد تحديث جديد)");
                                }
                            } else {
                                txtviewUpdate.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SettingsResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Sends the stored language and user id to the logout endpoint. Only a non-null body with
     * success 1 clears all shared preferences and notifies the listener. Any other response, or a
     * network failure, leaves the user logged in with no message.
     */
    private void logout() {

        APIService service = RetrofitConfiguration.getClient(getActivity()).create(APIService.class);
        service.logout(SharedPrefsHelper.getInstance().getLanguage(getActivity()), SharedPrefsHelper.getInstance().getLoginUserId(getActivity())).enqueue(new Callback<Check>() {
            @Override
            public void onResponse(Call<Check> call, Response<Check> response) {
                Check resp = response.body();

                if (resp != null) {
                    if (resp.getSuccess() == 1) {
                        SharedPrefsHelper.getInstance().clearSharedPreferences(getContext());
                        if (mListener != null) {
                            mListener.onUserLogout();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Check> call, Throwable t) {

            }
        });
    }
}
