/*
 * Shows the privacy policy text fetched from the API in the stored language, with a progress bar
 * while the request runs and a back arrow that pops the host's back stack. initUI sets up the
 * arrow and reads the language, then starts get_terms. Its callback hides the progress bar on both
 * success and failure and fills txt from the response.
 */
package com.velleren.delmon.ui.fragments.suggesstions;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.responses.Terms_Respose;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.RetrofitConfiguration;
import com.velleren.delmon.ui.fragments.base.BaseFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivacyPolicy extends BaseFragment {

    @BindView(R.id.img_back)ImageView imgBack;
    @BindView(R.id.txt)TextView txt;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    View view;
    AppCompatActivity activity1;
    Context context;
    String lang;
    @Override
    protected int getResourceId() {
        return R.layout.fragment_policy;
    }

    @Override
    protected void initUI() {
        context = getContext();
        activity1 = (AppCompatActivity) getActivity();


        if ( SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("en")){
            // Only English rotates the arrow by 180 degrees; every other language keeps the
            // drawable's own direction.
            imgBack.setRotation(180);
        }
        // Must be set before get_terms, which sends it with the request.
        lang = SharedPrefsHelper.getInstance().getLanguage(activity1);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mListener!= null){
                    mListener.popBackStack();

                }
            }
        });

        get_terms();

    }


    private void get_terms(){
        // Shown before enqueue and hidden in both callbacks, so it goes away whether the call
        // succeeds or fails.
        progressBar.setVisibility(View.VISIBLE);
        APIService apiService = RetrofitConfiguration.getClient(activity1).create(APIService.class);

        Call<Terms_Respose> call = apiService.getPrivacy(lang);

        call.enqueue(new Callback<Terms_Respose>() {
            @Override
            public void onResponse(Call<Terms_Respose> call, Response<Terms_Respose> response) {
                progressBar.setVisibility(View.INVISIBLE);
                Terms_Respose body_respose = response.body();
                // A null body, which Retrofit gives for unsuccessful HTTP responses, is skipped
                // here too.
                if (body_respose != null && body_respose.getProduct() != null && body_respose.getProduct().size() > 0){

                    // Only the first entry is shown; an empty or null list leaves the text empty.
                    Terms_Respose.Terms_Model terms_model = body_respose.getProduct().get(0);

                    // The entry's name holds the policy text that is displayed.
                    txt.setText(terms_model.getName());

                }
            }
            @Override
            public void onFailure(Call<Terms_Respose> call, Throwable t) {
                progressBar.setVisibility(View.INVISIBLE);

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.setToolbarTitle(getString(R.string.privacy_policy));
            mListener.removeBackground();
        }
    }


}
