/*
 * Lets the user choose SMS or WhatsApp to receive a code for the phone given in the arguments,
 * then sends that request to the chosen address. When the send succeeds, the choice buttons are
 * replaced by six one-digit boxes. The check joins the six boxes and posts the phone and the code.
 * A positive answer builds either RestorePasswordActivity or SignUpActivity with the phone as its
 * argument and asks the host to show it in place of this screen. sendUrl links the first send to
 * any later resend, and every network reply is ignored once the activity is gone.
 */
package com.velleren.delmon.ui.activity.verification;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.requests.Check_otp;
import com.velleren.delmon.network.requests.Send_otp;
import com.velleren.delmon.network.responses.Check_otp_response;
import com.velleren.delmon.network.responses.Send_otp_response;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.ui.activity.restore_password.RestorePasswordActivity;
import com.velleren.delmon.ui.activity.sign_up.SignUpActivity;
import com.velleren.delmon.ui.custom.ButtonWithFont;
import com.velleren.delmon.ui.custom.TextViewWithFont;
import com.velleren.delmon.ui.fragments.base.BaseFragment;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a one-time code to the phone by SMS or WhatsApp and checks the six digits typed; a right
 * code goes on to the sign-up form, or with flag 1 to the new-password form.
 */
public class VerificationActivity extends BaseFragment {

    // The code service's addresses; "via" names the way the code is sent.
    private static final String SEND_SMS_URL = "https://otp.example/otp/send-otp?via=sms";
    private static final String SEND_WHATSAPP_URL = "https://otp.example/otp/send-otp?via=whatsapp";
    private static final String CHECK_URL = "https://otp.example/otp/check-otp";

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.digit1)
    EditText digit1;
    @BindView(R.id.rel1)
    RelativeLayout rel1;
    @BindView(R.id.digit2)
    EditText digit2;
    @BindView(R.id.rel2)
    RelativeLayout rel2;
    @BindView(R.id.digit3)
    EditText digit3;
    @BindView(R.id.rel3)
    RelativeLayout rel3;
    @BindView(R.id.digit4)
    EditText digit4;
    @BindView(R.id.rel4)
    RelativeLayout rel4;
    @BindView(R.id.digit5)
    EditText digit5;
    @BindView(R.id.rel5)
    RelativeLayout rel5;
    @BindView(R.id.digit6)
    EditText digit6;
    @BindView(R.id.rel6)
    RelativeLayout rel6;
    @BindView(R.id.digits)
    RelativeLayout digits;
    @BindView(R.id.txt3)
    TextView txt3;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.resend_txt)
    TextView resendTxt;
    @BindView(R.id.relative)
    RelativeLayout relativeLayout;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.background)
    ImageView background;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.whatsapp)
    TextViewWithFont whatsapp;
    @BindView(R.id.btn_whatsapp)
    ButtonWithFont btnWhatsapp;
    @BindView(R.id.sms)
    ButtonWithFont sms;
    @BindView(R.id.verification_Contact_btn)
    Button whatsAppContact;

    /**
     * Set in initUI. sendCode and checkCode both use it, so they depend on initUI having run.
     */
    APIService apiHelper;
    /**
     * Taken from the "phone" argument. It is sent in both requests and passed on to the next
     * screen.
     */
    String phone;
    /**
     * 1 when the password is being reset; otherwise a new account is being made.
     */
    int flag;
    /**
     * The address the last code went through, used again by resend.
     */
    String sendUrl;

    @Override
    protected int getResourceId() {
        return R.layout.activity_verification;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.setToolbarTitle(getString(R.string.phone_verifivation));
            mListener.removeBackground();
            mListener.setUIMoreSelected();
        }
    }

    @Override
    protected void initUI() {
        // The back arrow is turned 180 degrees only when the stored language is "en".
        if (SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("en")) {
            imgBack.setRotation(180);
        }
        apiHelper = APIServiceHelper.getInstance();
        if (getArguments() != null) {
            phone = getArguments().getString("phone");
            // Bundle.getInt returns 0 when "flag" is absent, which leads to the sign-up path.
            flag = getArguments().getInt("flag");
        }

        sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode(SEND_SMS_URL);
            }
        });
        btnWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode(SEND_WHATSAPP_URL);
            }
        });
        // Resend repeats whichever channel sendCode used last.
        resendTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode(sendUrl);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCode();
            }
        });

        // Each box takes one digit and hands the focus on to the next.
        moveOnTyping(digit1, digit2);
        moveOnTyping(digit2, digit3);
        moveOnTyping(digit3, digit4);
        moveOnTyping(digit4, digit5);
        moveOnTyping(digit5, digit6);
    }

    /**
     * Watches one box and moves the focus to the next box as soon as it holds exactly one
     * character. Deleting a character does not move the focus back. The sixth box has no watcher,
     * so the focus stays there once it is reached.
     */
    private void moveOnTyping(final EditText from, final EditText to) {
        from.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length must be exactly 1, so pasting several characters at once does not
                // move the focus.
                if (s.length() == 1) {
                    to.requestFocus();
                }
            }
        });
    }

    @OnClick(R.id.img_back)
    public void onBackClicked() {
        if (mListener != null) {
            mListener.popBackStack();
        }
    }

    private void sendCode(String url) {
        // Stored before the call, so resend repeats this channel even if the send fails.
        sendUrl = url;
        progressBar.setVisibility(View.VISIBLE);
        apiHelper.sendOTP(url, new Send_otp(phone)).enqueue(new Callback<Send_otp_response>() {
            @Override
            public void onResponse(Call<Send_otp_response> call, Response<Send_otp_response> response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                Send_otp_response resp = response.body();
                // Boolean.TRUE.equals treats a null field as a failure instead of throwing while
                // unboxing.
                if (resp != null && Boolean.TRUE.equals(resp.getSuccessSend())) {
                    // The ways of sending give way to the code boxes.
                    whatsapp.setVisibility(View.GONE);
                    sms.setVisibility(View.GONE);
                    btnWhatsapp.setVisibility(View.GONE);
                    // The confirmation text names the phone the code was sent to.
                    txt2.setText(getString(R.string.we_have_send_a_message_to_your_number) + " " + phone);
                    txt2.setVisibility(View.VISIBLE);
                    digits.setVisibility(View.VISIBLE);
                    relativeLayout.setVisibility(View.VISIBLE);
                    btn.setVisibility(View.VISIBLE);
                    // After the boxes appear, the focus starts at the first one.
                    digit1.requestFocus();
                } else {
                    Toasty.error(getActivity(), resp != null && resp.getMessageSend() != null ? resp.getMessageSend()
                            : getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Send_otp_response> call, Throwable t) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressBar.setVisibility(View.GONE);
                    Toasty.error(getActivity(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void checkCode() {
        // The six boxes are joined in order, so an empty box makes the code shorter. For example,
        // five filled boxes give five characters and fail the length check below. This check stops
        // only codes that are too short.
        String code = digit1.getText().toString().trim() + digit2.getText().toString().trim()
                + digit3.getText().toString().trim() + digit4.getText().toString().trim()
                + digit5.getText().toString().trim() + digit6.getText().toString().trim();
        if (code.length() < 6) {
            Toasty.error(getActivity(), getString(R.string.alert_code), Toast.LENGTH_SHORT).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Posts the phone and the joined code to the check address.
        apiHelper.checkOTP(CHECK_URL, new Check_otp(phone, code)).enqueue(new Callback<Check_otp_response>() {
            @Override
            public void onResponse(Call<Check_otp_response> call, Response<Check_otp_response> response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                Check_otp_response resp = response.body();
                if (resp != null && Boolean.TRUE.equals(resp.getSuccessCheck())) {
                    onCodeChecked();
                } else {
                    // A missing message falls back to the invalid text, not to the generic one
                    // used when a send fails.
                    Toasty.error(getActivity(), resp != null && resp.getMessageCheck() != null ? resp.getMessageCheck()
                            : getString(R.string.invalid), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Check_otp_response> call, Throwable t) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressBar.setVisibility(View.GONE);
                    Toasty.error(getActivity(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * A flag of 1 leads to the new-password form, and any other value leads to sign-up. Either way
     * the verified phone goes in under the "phone" key, which SignUpActivity reads in its initUI.
     */
    private void onCodeChecked() {
        BaseFragment fragment;
        if (flag == 1) {
            fragment = new RestorePasswordActivity();
        } else {
            fragment = new SignUpActivity();
        }
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        fragment.setArguments(bundle);
        if (mListener != null) {
            // The title passed along matches whichever screen was chosen.
            mListener.replaceFragment(fragment, getString(flag == 1 ? R.string.update_password : R.string.signup));
        }
    }
}
