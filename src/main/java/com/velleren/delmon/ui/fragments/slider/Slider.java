/*
 * Fetches slider images from the API in the stored language and shows them in a SliderView. initUI
 * sets up the activity, the connection check and the language before calling getslider, which
 * sends the request only when a connection is detected. The adapter is set only for a response
 * with success 1 and a non-empty slider list. Any other outcome leaves the slider unchanged, and a
 * network failure is only logged.
 */
package com.velleren.delmon.ui.fragments.slider;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.responses.SliderResponse;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.ConnectionDetection;
import com.velleren.delmon.network.service.RetrofitConfiguration;
import com.velleren.delmon.ui.adapter.MainSliderAdapter;
import com.velleren.delmon.ui.fragments.base.BaseFragment;
import com.smarteist.autoimageslider.SliderView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Slider extends BaseFragment {
    ConnectionDetection connectionDetection;
    AppCompatActivity activity;
    String lang;
    Context context;
    @Override
    protected int getResourceId() {
        return R.layout.fragment_slider;
    }

    @Override
    protected void initUI() {
        activity = (AppCompatActivity) getActivity();
        connectionDetection = new ConnectionDetection(activity);

        // Read before getslider because the request passes it to get_Slider.
        lang = SharedPrefsHelper.getInstance().getLanguage(activity);

        getslider();
    }

    @BindView(R.id.slider)
    SliderView slider;

    FragmentManager fragmentManager;
    public void getslider() {
        APIService apiService = RetrofitConfiguration.getClient(activity).create(APIService.class);

        // When offline, no request is made and nothing is shown to the user.
        if (connectionDetection.isConnected()){
            Call<SliderResponse> sliderResponseCall = apiService.get_Slider(lang);
            sliderResponseCall.enqueue(new Callback<SliderResponse>() {
                @Override
                public void onResponse(Call<SliderResponse> call, Response<SliderResponse> response) {
                    SliderResponse body = response.body();
                    // Retrofit gives a null body for unsuccessful HTTP responses, so those are
                    // ignored just like success values other than 1.
                    if (body != null && body.getSuccess() == 1) {
                        if (body.getSlider() != null && body.getSlider().size() > 0) {

                           MainSliderAdapter sliderAdapter = new MainSliderAdapter(activity, body.getSlider());
                            slider.setSliderAdapter(sliderAdapter);

                        }

                    }
                }

                @Override
                public void onFailure(Call<SliderResponse> call, Throwable t) {
                    Log.d("respooooonse", t.toString());
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.setToolbarTitle(getString(R.string.poltry));
            // Runs on every resume, so the toolbar shows this screen's title again after returning
            // from another fragment.
            mListener.removeBackground();
        }
    }


}
