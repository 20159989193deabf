/*
 * Shows the message thread of one complaint and lets the user append a reply. newInstance stores
 * the Complain under "id", and initUI reads it back. initUI inflates each message into the
 * container (my_message for type "1", sofra_message for type "0"), then scrolls to the bottom.
 * Send passes non-empty text to add_comment, which posts a Complain carrying the complaint id,
 * user id, section and language. On success it appends the text as a new my_message bubble. The
 * section id follows the stored theme: "green" gives "2", otherwise "1".
 */
package com.velleren.delmon.ui.fragments.messages;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.responses.Complain_response;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.RetrofitConfiguration;
import com.velleren.delmon.ui.custom.ButtonWithFont;
import com.velleren.delmon.ui.custom.EditTextWithFont;
import com.velleren.delmon.ui.fragments.base.BaseFragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Complains_Detaills extends BaseFragment {
    /**
     * Read from the arguments in initUI; both the message list and add_comment's complaint id come
     * from it.
     */
    Complain_response.Complain complain;
    ArrayList<Complain_response.Messages_model> messages;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.comment)
    EditTextWithFont comment;
    @BindView(R.id.m)
    RelativeLayout m;
    @BindView(R.id.send)
    ButtonWithFont send;
    @BindView(R.id.ss)
    RelativeLayout ss;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    String section_id;
    public static Complains_Detaills newInstance(Complain_response.Complain complain) {
        Complains_Detaills fragment = new Complains_Detaills();
        Bundle args = new Bundle();
        // Stored as a Serializable under "id", the same key initUI reads.
        args.putSerializable("id",complain);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initUI() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
if (getArguments()!=null){
    complain= (Complain_response.Complain) getArguments().getSerializable("id");
}
        messages=new ArrayList<>();
        // The empty list created above is replaced at once by the complaint's own message list.
        messages=complain.getMessages();


        if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
            send.setBackgroundResource(R.drawable.button_shape2);



        }
        if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
            section_id="2";
        } else {
            section_id="1";

        }

// Messages whose type is neither "1" nor "0" are skipped; for example types "1", "0", "2" produce
// two bubbles.
if (messages.size()>0){
    for (int i=0;i<messages.size();i++){
        if (messages.get(i).getType().equals("1")){
            // Inflating with a null parent ignores the root's layout_ attributes from XML, so the
            // container's default layout params apply.
            RelativeLayout layout= (RelativeLayout) inflater.inflate(R.layout.my_message, null, false);
            TextView all_msgs_text=layout.findViewById(R.id.text);
            all_msgs_text.setText(messages.get(i).getContent());
            container.addView(layout);

        }else if (messages.get(i).getType().equals("0")){

            RelativeLayout layout= (RelativeLayout) inflater.inflate(R.layout.sofra_message, null, false);
            TextView all_msgs_text=layout.findViewById(R.id.text);
            all_msgs_text.setText(messages.get(i).getContent());
            container.addView(layout);

        }


    }
}
// Posting defers the scroll until after layout, so the scroll uses the height including the
// bubbles just added.
scrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollview.fullScroll(View.FOCUS_DOWN);
                    }
                });

        // The listener only scrolls; returning false lets the keyboard's default action run as
        // well.
        comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


                scrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollview.fullScroll(View.FOCUS_DOWN);
                    }
                });

                return false;
            }
        });

send.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        // Length of at least 1 already rules out ""; text of only spaces still passes.
        if (comment.getText().toString().length()>=1&&!comment.getText().toString().equals("")){
            add_comment(comment.getText().toString());
            // Clearing comes after add_comment returns, and add_comment reads this.comment
            // synchronously while building the request, so the typed text is sent.
            comment.setText("");
        }

    }
});



    }


    /**
     * txt is used only for the bubble added on success; the request body takes its content from
     * the edit text.
     */
    private void add_comment(final String txt) {
        Retrofit retrofit = RetrofitConfiguration.getClient(getContext());
        APIService service = retrofit.create(APIService.class);
        // This local shadows the comment field, so this.comment below is needed to reach the edit
        // text.
        Complain_response.Complain comment=new Complain_response.Complain();
comment.setMessage_type_id("1");
comment.setClient_id(SharedPrefsHelper.getInstance().getLoginUserId(getContext()));
comment.setContent(this.comment.getText().toString());
comment.setComplaint_id(complain.getComplaint_id());
comment.setSection_id(section_id);
        comment.setLang(SharedPrefsHelper.getInstance().getLanguage(getContext()));

        service.add_message(comment).enqueue(new Callback<Complain_response>() {
            @Override
            public void onResponse(Call<Complain_response> call, Response<Complain_response> response) {
                // The screen may be gone by now; a null body, for example on an HTTP error, shows
                // the error.
                if (getContext() == null) return;
                if (response.body() == null)
                    Toast.makeText(getActivity(), getContext().getResources().getString(R.string.errortry),  Toast.LENGTH_LONG).show();
                else if (response.body().getSuccess()==1){

                    Toast.makeText(getActivity(), getContext().getResources().getString(R.string.msgsent),  Toast.LENGTH_LONG).show();

                    // On success the bubble is added directly without reloading the thread, and
                    // the messages list is not updated.
                    RelativeLayout layout= (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.my_message, null, false);
                    TextView all_msgs_text=layout.findViewById(R.id.text);
                    all_msgs_text.setText(txt);
                    container.addView(layout);

                    scrollview.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollview.fullScroll(View.FOCUS_DOWN);
                        }
                    });

                }else {
                    // A non-success reply shows the server's own message.
                    Toast.makeText(getActivity(), response.body().getMessage(),  Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<Complain_response> call, Throwable t) {
                if (getContext() == null) return;
                // A transport failure shows the generic error, and no bubble is added.
                Toast.makeText(getActivity(), getContext().getResources().getString(R.string.errortry),  Toast.LENGTH_LONG).show();

            }
        });
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_complains__detaills;
    }
}
