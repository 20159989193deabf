/*
 * Lists the signed-in user's complaints for the current section in a RecyclerView, or shows an
 * empty-state image and message. initUI takes the section id from the stored theme ("green" gives
 * "2", anything else "1") and calls get_complains. get_complains checks connectivity first, then
 * enqueues the request with user id, section id and language. A success flag of 1 with a non-empty
 * list hides the empty state and installs a Complains_adapter; every other result shows it. The
 * progress bar is shown only while a request is in flight and is hidden in both callbacks.
 */
package com.velleren.delmon.ui.fragments.messages;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.responses.About_response;
import com.velleren.delmon.network.responses.Complain_response;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.ConnectionDetection;
import com.velleren.delmon.network.service.RetrofitConfiguration;
import com.velleren.delmon.ui.adapter.Complains_adapter;
import com.velleren.delmon.ui.custom.BoldTextView;
import com.velleren.delmon.ui.fragments.base.BaseFragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Complains extends BaseFragment {

     ConnectionDetection connectionDetection;
    @BindView(R.id.recycler_cart)
    RecyclerView recyclerCart;

    @BindView(R.id.message)
    BoldTextView message;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    ArrayList<About_response.Sofra> notifications;
    /**
     * Either "1" or "2", set from the theme in initUI and sent with the request.
     */
    String section_id;
String message_type_id;

    public Complains() {
        // Required empty public constructor
    }

    /**
     * The bundle it sets is empty; the screen takes its section from the stored theme instead.
     */
    public static Complains newInstance(String message_type_id,String section_id) {
        Complains fragment = new Complains();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initUI() {
        connectionDetection = new ConnectionDetection(getContext());


        // The green theme swaps in a different empty-state picture; other themes keep the one from
        // the layout.
        if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
            image.setImageResource(R.drawable.ic_empty_messages);

        }


        // For example, theme "green" gives "2", and "" (the chicken choice) gives "1".
        if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
            section_id="2";
        } else {
            section_id="1";

        }
        notifications=new ArrayList<>();
        // connectionDetection must be set before this call, because get_complains reads it
        // first.
        get_complains();

    }


    public void get_complains(){
        // When offline, no request is made and the progress bar is never shown; only the toast and
        // the empty state appear.
        if (connectionDetection.isConnected()){
            progressBar.setVisibility(View.VISIBLE);
            Retrofit retrofit = RetrofitConfiguration.getClient(getContext());
            APIService service = retrofit.create(APIService.class);
            // Arguments go in the order user id, section id, language.
            service.get_complains(SharedPrefsHelper.getInstance().getLoginUserId(getContext()),section_id,SharedPrefsHelper.getInstance().getLanguage(getContext())).enqueue(new Callback<Complain_response>() {
                @Override
                public void onResponse(@NonNull Call<Complain_response> call, @NonNull Response<Complain_response> response) {

                    Complain_response jsonResponse = response.body();
                    // The bar is hidden before the body is inspected, so it also clears when the
                    // body is null, for example on an HTTP error.
                    progressBar.setVisibility(View.INVISIBLE);

                    if (jsonResponse != null) {
                        Log.d("complainssss",jsonResponse.getSuccess()+"   "+jsonResponse.getMessage()+"   "+jsonResponse.getProduct());

                        if (jsonResponse.getSuccess()==1){

                            // Any of these cases leaves the empty state showing: an empty or null
                            // list, success not equal to 1, or a null body.
                            if (jsonResponse.getProduct() != null && jsonResponse.getProduct().size()>0){
                                message.setVisibility(View.INVISIBLE);
                                image.setVisibility(View.INVISIBLE);
                                // A new adapter and layout manager are installed on every
                                // successful load, and the response list is handed straight to the
                                // adapter.
                                Complains_adapter adapter=new Complains_adapter(getContext(),jsonResponse.getProduct());
                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                                recyclerCart.setLayoutManager(mLayoutManager);
                                recyclerCart.setAdapter(adapter);
                            }else {
                                message.setVisibility(View.VISIBLE);
                                image.setVisibility(View.VISIBLE);

                            }

                        }else {
                            message.setVisibility(View.VISIBLE);
                            image.setVisibility(View.VISIBLE);

                        }

                    } else {
                        message.setVisibility(View.VISIBLE);
                        image.setVisibility(View.VISIBLE);

                    }
                }

                @Override
                public void onFailure(@NonNull Call<Complain_response> call, @NonNull Throwable t) {

                    // getContext() is null once the fragment has detached; the toast is skipped then.
                    if (getContext() != null)
                        Toast.makeText(getContext(),getContext().getResources().getString(R.string.errortry),Toast.LENGTH_SHORT).show();

                    message.setVisibility(View.VISIBLE);
                    image.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);

                }
            });


        }else {
            // The network-error toast goes with the empty state; the progress bar keeps whatever
            // state it had.
            Toast.makeText(getContext(),getContext().getResources().getString(R.string.network_error),Toast.LENGTH_SHORT).show();
            message.setVisibility(View.VISIBLE);
            image.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Supplies the layout resource for this screen.
     */
    @Override
    protected int getResourceId() {
        return R.layout.fragment_complains;
    }
}
