/*
 * Supplies the two tabs of an orders screen, pairing each page index with a fragment and a title
 * string. getCount fixes the pager at two pages, so index 0 is current orders and index 1, the
 * only other index requested, is previous orders.
 */
package com.velleren.delmon.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velleren.delmon.R;
import com.velleren.delmon.ui.fragments.my_orders.CurrentOrdersFragment;
import com.velleren.delmon.ui.fragments.my_orders.PreviousOrdersFragment;

public class OrdersFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    public OrdersFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int i) {
        // Any index other than 0 yields PreviousOrdersFragment, and each call creates a new
        // fragment instance.
        if (i == 0) {
            return new CurrentOrdersFragment();
        } else {
            return new PreviousOrdersFragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return context.getString(R.string.current_orders);
        } else {
            return context.getString(R.string.previous_orders);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
