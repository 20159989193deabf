/*
 * Shows a tabbed pager of message categories fetched from the server. initUI picks a section id
 * from the saved app theme ("green" gives "2", otherwise "1"), checks connectivity, and requests
 * the message types for that section and the saved language. On a non-empty reply the list is
 * stored in types, setupViewPager builds one child fragment per type, and the tab strip is wired
 * to the pager with its last tab selected. No network, or a failed request, only shows a toast and
 * leaves the pager empty.
 */
package com.velleren.delmon.ui.fragments.messages;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.responses.About_response;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.ConnectionDetection;
import com.velleren.delmon.network.service.RetrofitConfiguration;
import com.velleren.delmon.ui.adapter.TabAdapter;
import com.velleren.delmon.ui.fragments.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Messages extends BaseFragment {

    public static Messages newInstance(String param1, String param2) {
        Messages fragment = new Messages();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tabDots)
    TabLayout tabDots;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Child fragment manager given to the tab adapter, so the tab fragments are managed by this
     * fragment rather than by the activity.
     */
    FragmentManager fragmentmanfer2;
    String section_id;

    @OnClick(R.id.img_back)
    public void onBackClicked() {
        if (mListener != null)
            mListener.popBackStack();
    }

    /**
     * Message types from the last non-empty reply. setupViewPager reads this field, so it must be
     * set before that call.
     */
    ArrayList<About_response.Sofra> types;
    ConnectionDetection connectionDetection;

    @Override
    protected int getResourceId() {
        return R.layout.fragment_messages;
    }

    @Override
    protected void initUI() {

        // In English the back arrow is turned 180 degrees; other languages keep the drawable as it
        // is.
        if(SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("en")) {
            imgBack.setRotation(180);
        }
        connectionDetection = new ConnectionDetection(getContext());
        fragmentmanfer2 = getChildFragmentManager();
        if(SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
            section_id = "2";

        } else {
            section_id = "1";
        }
        // Theme "green" recolours the tab text (black normal, green selected) and the indicator;
        // other themes keep the layout's colours.
        if(SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
            tabDots.setTabTextColors(getContext().getResources().getColor(R.color.black), getContext().getResources().getColor(R.color.green));
            tabDots.setSelectedTabIndicatorColor(getContext().getResources().getColor(R.color.green));
        }
        if(connectionDetection.isConnected()) {
            progressBar.setVisibility(View.VISIBLE);
            RetrofitConfiguration.getClient(getContext()).create(APIService.class).get_messages_type(SharedPrefsHelper.getInstance().getLanguage(getContext()),section_id).enqueue(new Callback<About_response>() {
                @Override
                public void onResponse(Call<About_response> call, Response<About_response> response) {
                    // The spinner is hidden on every response, including an empty or unsuccessful
                    // one.
                    progressBar.setVisibility(View.INVISIBLE);
                    // A null body or an empty product list leaves the pager without an adapter and
                    // nothing further happens.
                    if (response.body() != null && response.body().getProduct().size() > 0) {
                        types = response.body().getProduct();
                        setupViewPager(pager, response.body().getProduct().size());
                        tabDots.setupWithViewPager(pager);
                        // The strip's direction is set opposite to the language: Arabic gets
                        // left-to-right, every other language right-to-left.
                        if (SharedPrefsHelper.getInstance().getLanguage(getContext()).equals("ar")) {
                            tabDots.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                        } else {
                            tabDots.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                        }
                        // The adapter holds the types in reverse, so the last tab is types.get(0).
                        // With 3 types, tab index 2 is selected and shows the first type returned.
                        tabDots.getTabAt(response.body().getProduct().size() - 1).select();
                        tabDots.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                tab.select();
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {
                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {
                            }

                        });


                    }
                }

                @Override
                public void onFailure(Call<About_response> call, Throwable t) {
                    progressBar.setVisibility(View.INVISIBLE);
                    // The fragment may already be detached when the request fails, so the toast is
                    // skipped when there is no context.
                    if (getContext() != null)
                        Toast.makeText(getContext(),getContext().getResources().getString(R.string.errortry),Toast.LENGTH_SHORT).show();

                }
            });

        }else{
            Toast.makeText(getContext(),getContext().getResources().getString(R.string.network_error),Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Builds the tab adapter from types, which must hold at least size entries. Each page gets a
     * Bundle with the type's "id" and "name" and is titled with the type's title.
     */
    private void setupViewPager(ViewPager pager, int size) {
        TabAdapter adapter = new TabAdapter(fragmentmanfer2);
        // Tabs are added in reverse order; type "1" gets the complaints screen
        for (int i = size-1; i > -1; i--) {
            // Only type id "1" opens Complains; every other id opens a Message_tab with the same
            // arguments.
            if(types.get(i).getMessage_type_id().equals("1")) {
                Complains message_tab = new Complains();
                Bundle bundle=new Bundle();
                bundle.putString("id",types.get(i).getMessage_type_id());
                bundle.putString("name",types.get(i).getTitle());
                message_tab.setArguments(bundle);
                adapter.addFrag(message_tab, types.get(i).getTitle());
            } else {

                Message_tab message_tab = new Message_tab();
                Bundle bundle=new Bundle();
                bundle.putString("id",types.get(i).getMessage_type_id());
                bundle.putString("name",types.get(i).getTitle());
                message_tab.setArguments(bundle);
                adapter.addFrag(message_tab, types.get(i).getTitle());


            }

        }

        // The adapter is set here so the caller can attach the tab strip to a pager that already
        // has its pages.
        pager.setAdapter(adapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The toolbar title and background are reset on each resume, but only while a listener is
        // attached.
        if (mListener != null) {
            mListener.setToolbarTitle(getString(R.string.messages));
            mListener.removeBackground();
        }

    }
}
