/*
 * Hosts the "my orders" screen: a tab strip over a pager whose pages come from
 * OrdersFragmentPagerAdapter. initUI mirrors the back arrow for English and recolours the tabs for
 * the non-green theme. Each onResume sets the toolbar and rebuilds the pager adapter.
 */
package com.velleren.delmon.ui.fragments.my_orders;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.ui.adapter.OrdersFragmentPagerAdapter;
import com.velleren.delmon.ui.fragments.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;

public class MyOrdersFragment extends BaseFragment {


    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    private OrdersFragmentPagerAdapter adapter;
        @BindView(R.id.img_back)
        ImageView imgBack;
    /**
     * Derived from the theme, but used here only to choose the tab colours.
     */
    String section_id;
    @OnClick(R.id.img_back)
    public void onBackClicked() {
        if (mListener != null)
            mListener.popBackStack();
    }
    @Override
    protected int getResourceId() {
        return R.layout.fragment_my_orders;
    }

    @Override
    protected void initUI() {

        if(SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("en")) {
            imgBack.setRotation(180);
        }
        if(SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
            section_id = "2";

        } else {
            section_id = "1";
        }
        // Section "1" (any theme but green) uses colorPrimaryDark for both normal and selected tab
        // text, a white strip and a matching indicator.
        if(section_id.equals("1")) {
            tabLayout.setTabTextColors(getResources().getColor(R.color.colorPrimaryDark),getResources().getColor(R.color.colorPrimaryDark));
            tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.setToolbarTitle(getString(R.string.myorders));
            mListener.removeBackground();
        }
        // The pager is rebuilt on every resume, not just the first, with a fresh adapter on the
        // child fragment manager.
        initViewPager();
    }

    private void initViewPager() {
        adapter = new OrdersFragmentPagerAdapter(getChildFragmentManager(), getContext());
        viewPager.setAdapter(adapter);
        // This must follow setAdapter so the tab strip takes its tabs from the new adapter's
        // pages.
        tabLayout.setupWithViewPager(viewPager);
    }

}
