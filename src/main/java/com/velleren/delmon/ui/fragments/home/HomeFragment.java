/*
 * Shows a chicken section image and a feed section image, and switches the app between them.
 * initUI starts the sections request, and when the stored theme is "green" it swaps both images
 * for their green drawables. The response later sets each image's visibility from the display flag
 * of the first and second product. Tapping an image stores a theme ("" for chicken, "green" for
 * feed), starts MainActivity with a matching extra and finishes the current activity. Both click
 * handlers and onResume act only when mListener is non-null.
 */
package com.velleren.delmon.ui.fragments.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.responses.SectionsResponse;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.RetrofitConfiguration;
import com.velleren.delmon.ui.activity.main.MainActivity;
import com.velleren.delmon.ui.fragments.base.BaseFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.chicken_img)
    ImageView chickenImg;

    @BindView(R.id.feed_img)
    ImageView feedImg;

    @Override
    protected void initUI() {
        // The request is only enqueued here, so its callback runs later and the theme image swap
        // below still happens first.
        getSections();
        // Any theme other than "green", including the "" stored by onChickenClicked, keeps the
        // drawables set in the layout.
        if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
            chickenImg.setImageResource(R.drawable.dagag_green);
            feedImg.setImageResource(R.drawable.allaf_green);
        }
    }

    @OnClick(R.id.chicken_img)
    public void onChickenClicked(View v) {
        if (mListener != null) {
            // Storing "" rather than "green" makes later theme checks take the non-green branch,
            // for example section id "1" in the message screens.
            SharedPrefsHelper.getInstance().setAppTheme(getContext(), "");
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.putExtra("chick", "chick");
            startActivity(intent);
            // Finishing the host activity after starting the new MainActivity makes the restart
            // replace the current screen instead of sitting on top of it.
            getActivity().finish();
        }
    }

    @OnClick(R.id.feed_img)
    public void onFeedClicked(View v) {
        if (mListener != null) {
            SharedPrefsHelper.getInstance().setAppTheme(getContext(), "green");
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.putExtra("green", "green");
            startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * Takes no arguments and sets none; everything the screen needs comes from stored preferences.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.setToolbarTitle(getString(R.string.home));
            mListener.removeBackground();
        }
    }


    public void getSections() {
        Retrofit retrofit = RetrofitConfiguration.getClient(getActivity());
        APIService service = retrofit.create(APIService.class);

        // The stored language is the only request argument.
        service.getSections(SharedPrefsHelper.getInstance().getLanguage(getActivity())).enqueue(new Callback<SectionsResponse>() {
            @Override
            public void onResponse(@NonNull Call<SectionsResponse> call, @NonNull Response<SectionsResponse> response) {

                SectionsResponse jsonResponse = response.body();
                if (jsonResponse != null) {
                    // A null body, a success flag other than 1, or a null or empty product list
                    // leaves both images as they were.
                    if (jsonResponse.getSuccess() == 1) {
                        if (jsonResponse.getProduct() != null && jsonResponse.getProduct().size() > 0) {

                            // Position 0 drives the chicken image. Display is compared as the
                            // string "1", and a null entry or null flag hides the image; for
                            // example [{display "1"}, {display "0"}] shows chicken and hides feed.
                            if (jsonResponse.getProduct().get(0) != null && jsonResponse.getProduct().get(0).getDisplay() != null && jsonResponse.getProduct().get(0).getDisplay().equals("1")) {
                                chickenImg.setVisibility(View.VISIBLE);
                            } else {
                                chickenImg.setVisibility(View.GONE);

                            }
                            // A list with one product has no feed section, so its image is hidden.
                            if (jsonResponse.getProduct().size() > 1 && jsonResponse.getProduct().get(1) != null && jsonResponse.getProduct().get(1).getDisplay() != null && jsonResponse.getProduct().get(1).getDisplay().equals("1")) {
                                feedImg.setVisibility(View.VISIBLE);
                            } else {
                                feedImg.setVisibility(View.GONE);

                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SectionsResponse> call, @NonNull Throwable t) {
                // A failure is only logged, so both images keep their current visibility.
                Log.d("respooooonse", t.toString());

            }
        });
    }
}
