/*
 * Lists the user's messages of one message type for the current section, or shows an empty-state
 * picture and text. newInstance stores the type under "id"; initUI reads it back and picks the
 * section from the stored theme ("green" gives "2", else "1"). For type "2" initUI changes the
 * empty text, then calls get_messages. get_messages checks connectivity and requests by user id,
 * type, section and language. A success flag of 1 with a non-empty list installs a
 * Messages_Adapter, and any other result shows the empty state.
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
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.ConnectionDetection;
import com.velleren.delmon.network.service.RetrofitConfiguration;
import com.velleren.delmon.ui.adapter.Messages_Adapter;
import com.velleren.delmon.ui.custom.TextViewWithFont;
import com.velleren.delmon.ui.fragments.base.BaseFragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Message_tab extends BaseFragment {

    ConnectionDetection connectionDetection;
    @BindView(R.id.recycler_cart)
    RecyclerView recyclerCart;

    @BindView(R.id.message)
    TextViewWithFont message;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    ArrayList<About_response.Sofra> notifications;
/**
 * Comes from the "id" argument; it is null when the fragment has no arguments and is sent
 * unchanged.
 */
String message_type_id;
    /**
     * Either "1" or "2", set from the theme and sent with the request.
     */
    String section_id;

    public Message_tab() {
        // Required empty public constructor
    }

    public static Message_tab newInstance(String message_type_id) {
        Message_tab fragment = new Message_tab();
        Bundle args = new Bundle();
        args.putString("id",message_type_id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initUI() {
        connectionDetection = new ConnectionDetection(getContext());

        // Without arguments, message_type_id stays null and goes into the request as null.
        if (getArguments()!=null){
            message_type_id=getArguments().getString("id");
            Log.d("message_type_id","" +  message_type_id);

        }

        if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
            image.setImageResource(R.drawable.ic_empty_messages);

        }



        if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
            section_id="2";
        } else {
            section_id="1";

        }

        // Only type "2" replaces the empty-state text; the null check keeps a missing type on the
        // layout's text.
        if (message_type_id!=null&&message_type_id.equals("2")){
           message.setText(getResources().getString(R.string.nooffers));
        }

        notifications=new ArrayList<>();
        get_messages();

    }


    public void get_messages(){
        // When offline, only the toast and empty state appear and no request is made.
        if (connectionDetection.isConnected()){
            progressBar.setVisibility(View.VISIBLE);

            Retrofit retrofit = RetrofitConfiguration.getClient(getContext());
        APIService service = retrofit.create(APIService.class);
            service.get_messages_by_type(SharedPrefsHelper.getInstance().getLoginUserId(getContext()),message_type_id,section_id,SharedPrefsHelper.getInstance().getLanguage(getContext())).enqueue(new Callback<About_response>() {
                @Override
                public void onResponse(@NonNull Call<About_response> call, @NonNull Response<About_response> response) {

                    About_response jsonResponse = response.body();
                    // Hidden before the body is checked, so it also clears when the body is null.
                    progressBar.setVisibility(View.INVISIBLE);

                    if (jsonResponse != null) {

                        if (jsonResponse.getSuccess()==1){

                            // For example, success 1 with three items installs the adapter, while
                            // zero items shows the empty state.
                            if (jsonResponse.getProduct().size()>0){
                                message.setVisibility(View.INVISIBLE);
                                image.setVisibility(View.INVISIBLE);
                                Messages_Adapter adapter=new Messages_Adapter(getContext(),jsonResponse.getProduct());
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
                public void onFailure(@NonNull Call<About_response> call, @NonNull Throwable t) {

                    // A failed call shows the retry toast, the empty state, and hides the bar.
                    Toast.makeText(getContext(),getContext().getResources().getString(R.string.errortry),Toast.LENGTH_SHORT).show();

                    message.setVisibility(View.VISIBLE);
                    image.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);

                }
            });


        }else {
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
        return R.layout.fragment_message_tab;
    }
}
