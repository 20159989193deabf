/*
 * Builds the side navigation menu from two fixed lists of localized titles: 17 entries for a
 * logged-in user and 12 for a guest. isLogin picks the list, and changeLoginStatus can switch it
 * later. Each bind sets the title and picks an icon by comparing the position with index
 * constants, so the constants must stay in the same order as the lists. A tap records the
 * position, redraws every row and reports the position to NavigationAdapterListener.
 */
package com.velleren.delmon.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.ui.adapter.listeners.NavigationAdapterListener;

import java.util.Arrays;
import java.util.List;

public class SideMenuRecyclerAdapter extends BaseRecyclerAdapter {

    private Context context;
    private List<String> menuList;
    private List<String> loginMenuList;
    private List<String> logoutMenuList;
    private NavigationAdapterListener listener;
    private boolean isLogin;
    /**
     * The first three indexes are shared by both lists. The LOGIN_ constants index loginMenuList,
     * and LOGIN_LOGOUT_POS = 16 is its last entry.
     */
    public static final int HOME_POS = 0;
    public static final int SECTIONS_POS = 1;
    public static final int OFFERS_POS = 2;
    public static final int LOGIN_MY_ORDER_POS = 3;
    public static final int LOGIN_MY_FAV_POS = 4;

    public static final int LOGIN_MY_CART = 5;
    public static final int LOGIN_MY_Address = 6;
    public static final int LOGIN_NOTIFICATION = 7;
    public static final int LOGIN_MESSAGES = 8;
    public static final int LOGIN_SEARCH = 9;
    public static final int LOGIN_ABOUT = 10;
    public static final int LOGIN_NEWS = 11;
    public static final int LOGIN_CALL_US = 12;
    public static final int LOGIN_COMPLAINTS = 13;
    public static final int LOGIN_PRIVACY = 14;
    public static final int LOGIN_LANG = 15;
    public static final int LOGIN_LOGOUT_POS = 16;


    /**
     * These index logoutMenuList: 0 home, 1 sections, 2 offers, 3 login, 4 sign up, 5 search, 6
     * about, 7 call us, 8 messages, 9 privacy, 10 news, 11 language.
     */
    private static final int OUT_OFFERS_POS = 2;
    private static final int OUT_LOGIN_POS = 3;
    private static final int OUT_REG_POS = 4;
    private static final int OUT_SEARCH = 5;
    private static final int OUT_ABOUT = 6;
    private static final int OUT_CALLUS = 7;
    private static final int OUT_MESSAGES = 8;
    private static final int OUT_PRIVACY = 9;
    private static final int OUT_NEWS = 10;
    private static final int OUT_LANG = 11;


    /**
     * Set on each tap and written to the log, but no drawing decision here reads it.
     */
    private int selectedPosition;

    /**
     * The itemList given to the base class is replaced by setItemList at the end of the
     * constructor with the list chosen by isLogin.
     */
    public SideMenuRecyclerAdapter(Context context, List itemList, boolean isLogin, NavigationAdapterListener listener) {
        super(context, itemList);
        this.listener = listener;
        this.context = context;
        this.isLogin = isLogin;
        // Entry order here defines the meaning of the LOGIN_ constants; inserting a title shifts
        // every later index.
        loginMenuList = Arrays.asList(context.getString(R.string.home), context.getString(R.string.sections), context.getString(R.string.offerss), context.getString(R.string.myorders), context.getString(R.string.myfav),
                context.getString(R.string.cart), context.getString(R.string.my_addresses), context.getString(R.string.notifications), context.getString(R.string.messages),
                context.getString(R.string.searching), context.getString(R.string.aboutcompany), context.getString(R.string.news), context.getString(R.string.callus),
                context.getString(R.string.complaints), context.getString(R.string.privacy_policy), context.getString(R.string.change_lang), context.getString(R.string.logout));
        // Order here must match the OUT_ constants, for example call us at 7 and news at 10.
        logoutMenuList = Arrays.asList(context.getString(R.string.home), context.getString(R.string.sections), context.getString(R.string.offerss),
                context.getString(R.string.login), context.getString(R.string.signup), context.getString(R.string.searching),
                context.getString(R.string.aboutcompany), context.getString(R.string.callus), context.getString(R.string.messages), context.getString(R.string.privacy_policy), context.getString(R.string.news), context.getString(R.string.change_lang));

        if (isLogin) {
            menuList = loginMenuList;
        } else {
            menuList = logoutMenuList;
        }
        setItemList(menuList);
    }

    @Override
    protected BaseViewHolder getViewHolder(View rootView) {
        return new NavigationViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NavigationViewHolder holder1 = (NavigationViewHolder) holder;
        // The theme is read from SharedPrefsHelper on every bind. The green colour is only ever
        // set here and never reset to another colour.
        if (SharedPrefsHelper.getInstance().getAppTheme(context).equals("green")) {
            holder1.titleTxtView.setTextColor(context.getResources().getColor(R.color.green));
        }
        // The lambda captures the bound position. notifyDataSetChanged rebinds every row before
        // the listener is called.
        holder1.rootView.setOnClickListener(view -> {

            selectedPosition = position;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onNaigationItemSelected(position, holder);
            }
        });
        // In any theme other than "green", the search and cart rows are collapsed: a GONE view
        // with 0x0 layout params takes no space. In the green theme this method does not change
        // visibility.
        if (!SharedPrefsHelper.getInstance().getAppTheme(context).equals("green")) {
            Log.d("item", " " + (position == 1) + "  " + position + "  " + 1 + "  " + selectedPosition);

            // Example, logged out: position 5 is search, so it is collapsed. Logged in, positions
            // 5 (cart) and 9 (search) are collapsed.
            if ((isLogin && position == LOGIN_SEARCH) || (isLogin && position == LOGIN_MY_CART) || (!isLogin && position == OUT_SEARCH)) {
                holder1.itemView.setVisibility(View.GONE);
                // Visibility alone would still leave the row's space, so the layout params are
                // replaced too, and restored for visible rows.
                holder1.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));

            } else {
                holder1.itemView.setVisibility(View.VISIBLE);
                holder1.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

        }
        if (isLogin) {

            String title = loginMenuList.get(position);
            holder1.titleTxtView.setText(title);
            // Positions without a matching branch keep the home icon: 0 (home), 2 (offers) and 14
            // (privacy).
            int img = R.drawable.home;
            if (position == SECTIONS_POS) {
                img = R.drawable.sections;
            } else if (position == LOGIN_MY_ORDER_POS)  {
                img = R.drawable.orders;
            } else if (position == LOGIN_MY_FAV_POS)  {
                img = R.drawable.fav;
            } else if (position == LOGIN_MY_CART)  {
                img = R.drawable.cart;
            } else if (position == LOGIN_COMPLAINTS)  {
                img = R.drawable.complaints;
            } else if (position == LOGIN_MESSAGES)  {
                img = R.drawable.messages;
            } else if (position == LOGIN_MY_Address)  {
                img = R.drawable.address;
            } else if (position == LOGIN_SEARCH)  {
                img = R.drawable.map;
            } else if (position == LOGIN_ABOUT)  {
                img = R.drawable.about;
            } else if (position == LOGIN_NEWS)  {
                img = R.drawable.news;
            } else if (position == LOGIN_CALL_US)  {
                img = R.drawable.call;
            } else if (position == LOGIN_LANG)  {
                img = R.drawable.language;
            } else if (position == LOGIN_NOTIFICATION)  {
                img = R.drawable.notification;
            } else if (position == LOGIN_LOGOUT_POS)  {
                img = R.drawable.logout;
            }
            holder1.imgview.setImageDrawable(context.getResources().getDrawable(img));
        } else {
            // The size check skips setting a title for a position past the guest list.
            if (logoutMenuList.size() > position) {

                String title = logoutMenuList.get(position);
                holder1.titleTxtView.setText(title);

                // Offers (2) and privacy (9) have no branch, so they keep the home icon.
                int img = R.drawable.home;
                if (position == HOME_POS) {
                    img = R.drawable.home;
                } else if (position == SECTIONS_POS)  {
                    img = R.drawable.sections;
                } else if (position == OUT_LOGIN_POS)  {
                    img = R.drawable.login;
                } else if (position == OUT_REG_POS)  {
                    img = R.drawable.register;
                } else if (position == OUT_SEARCH)  {
                    img = R.drawable.map;
                } else if (position == OUT_ABOUT)  {
                    img = R.drawable.about;
                } else if (position == OUT_CALLUS)  {
                    img = R.drawable.call;
                } else if (position == OUT_MESSAGES)  {
                    img = R.drawable.messages;
                } else if (position == OUT_NEWS)  {
                    img = R.drawable.news;
                } else if (position == OUT_LANG)  {
                    img = R.drawable.language;
                }

                holder1.imgview.setImageDrawable(context.getResources().getDrawable(img));

            }


        }

    }

    /**
     * Points menuList at the list for the current isLogin and passes it to the base class with
     * setItemList.
     */
    private void setMenuList() {
        if (isLogin) {
            menuList = loginMenuList;
        } else {
            menuList = logoutMenuList;
        }
        setItemList(menuList);
    }

    /**
     * Updates the flag before setMenuList, because both the list choice and the later binds read
     * isLogin.
     */
    public void changeLoginStatus(boolean isLogin) {
        this.isLogin = isLogin;
        setMenuList();
    }

    @Override
    protected int getCellId() {
        // Supplies the cell_nav_item layout to the base class; its ids must match
        // NavigationViewHolder.
        return R.layout.cell_nav_item;
    }

    public class NavigationViewHolder extends BaseViewHolder {

        TextView titleTxtView;
        ImageView imgview;
        View rootView;

        public NavigationViewHolder(View view) {
            super(view);

            titleTxtView = view.findViewById(R.id.txtview_item_title);
            rootView = view.findViewById(R.id.layout_root);
            imgview = view.findViewById(R.id.imgview_item);
        }
    }
}
