/*
 * Fragment screen where the user types a phone number that the presenter checks with the server.
 * The int "flag" from the arguments picks the flow. With flag 0 (the default), an unregistered
 * number moves on to VerificationActivity and a registered one shows the server message as an
 * error. With flag 1 the outcomes swap: a registered number moves on with the flag passed along,
 * and an unregistered one is reported as an error. Navigation and the toolbar go through
 * mListener, the host, and every use checks it for null first.
 */
package com.velleren.delmon.ui.activity.enter_phone;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.service.ConnectionDetection;
import com.velleren.delmon.ui.activity.login.LoginActivity;
import com.velleren.delmon.ui.activity.verification.VerificationActivity;
import com.velleren.delmon.ui.custom.ButtonWithFont;
import com.velleren.delmon.ui.custom.EditTextWithFont;
import com.velleren.delmon.ui.custom.TextViewWithFont;
import com.velleren.delmon.ui.fragments.base.BaseFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import es.dmoral.toasty.Toasty;

public class EnterPhoneActivity extends BaseFragment implements EnterPhoneContract.EnterPhoneView {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.signup_btn)
    ButtonWithFont signupBtn;

    @BindView(R.id.phone_edit)
    EditTextWithFont phoneEdit;
    @BindView(R.id.login_txt)
    TextViewWithFont loginTxt;
    @BindView(R.id.txt_dont_have_account)
    TextViewWithFont txtDontHaveAccount;
    @BindView(R.id.txt_title)
    TextViewWithFont txtTitle;
    /**
     * Hands the back press to the host; nothing happens while no host listener is attached.
     */
    @OnClick(R.id.img_back)
    public void onBackClicked() {
        if (mListener != null) {
            mListener.popBackStack();
        }

    }


    /**
     * Created in initUI; its replies arrive through onCheckSuccess, onCheckFailure and
     * onClientExist.
     */
    EnterPhonePresenter presenter;
    String phone;
    String image;
    String client_id, password, token;
    /**
     * Stays 0 when no arguments are given; 1 hides the login prompt and reverses what the two
     * check outcomes do.
     */
    int flag;
    ConnectionDetection connectionDetection;


    @Override
    protected int getResourceId() {
        return R.layout.activity_enter_phone;
    }

    /**
     * Runs on every resume, so the host toolbar is restored when the user comes back to this
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.setToolbarTitle(getString(R.string.enter_phonee));
            mListener.removeBackground();
            mListener.setUIMoreSelected();

        }
    }

    @Override
    protected void initUI() {
        // The back arrow is turned 180 degrees only when the saved language is "en".
        if (SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("en")) {
            imgBack.setRotation(180);
        }
        connectionDetection = new ConnectionDetection(getActivity());
        presenter = new EnterPhonePresenter(this, getActivity());
        if (SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("ar")) {
            // Arabic input is right-aligned to match right-to-left reading.
            phoneEdit.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
        if(getArguments()!=null){
            flag = getArguments().getInt("flag");
        }

        // In flow 1, sign-up wording is replaced and the "already have an account" links are
        // hidden.
        if(flag==1){
            txtDontHaveAccount.setVisibility(View.GONE);
            loginTxt.setVisibility(View.GONE);
            txtTitle.setText(getResources().getString(R.string.enter_phone));
            signupBtn.setText(getResources().getString(R.string.continuee));
        }
        // The banner is added only when the saved ads setting is exactly 1. It is created in code
        // and placed in ad_rel, which is then shown.
        if (SharedPrefsHelper.getInstance().getGoogleAds(getContext()) == 1) {
            RelativeLayout ad_rel = rootView.findViewById(R.id.ad_rel);
            AdView mAdView = new AdView(getContext());
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            ad_rel.addView(mAdView);
            ad_rel.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    @OnClick(R.id.signup_btn)
    public void onSignUpClicked(View view) {
        // Hides the keyboard first so error toasts are not covered.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);

        // Only exactly 8 characters pass, counted on the trimmed text that gets sent.
        if (phoneEdit.getText().toString().trim().length() >  0&&phoneEdit.getText().toString().trim().length() ==  8) {
             // Example: "  12345678 " trims to 8 characters and passes; "1234567" gets the
             // empty-phone error. The spinner hides again here only when offline; otherwise a
             // presenter callback hides it.
             progressBar.setVisibility(View.VISIBLE);
            if (connectionDetection.isConnected()) {

                presenter.checkUser(phoneEdit.getText().toString().trim());


            } else {
                progressBar.setVisibility(View.GONE);
                Toasty.error(getActivity(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toasty.error(getActivity(), getResources().getString(R.string.validation_error_empty_phone), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Bound to the R.id.login view, not to loginTxt, and swaps this screen for the login fragment.
     */
    @OnClick(R.id.login)
    public void onLoginClicked(View view) {
        if (mListener != null) {
            LoginActivity fragment = new LoginActivity();
            mListener.replaceFragment(fragment, getString(R.string.login));
        }

    }

    /**
     * Called when the server reports the number as not registered.
     */
    @Override
    public void onCheckSuccess(String message) {
        // The reply may land after the screen has closed, as in its sibling callbacks.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        progressBar.setVisibility(View.GONE);
        // In flow 1 an unregistered number cannot continue, so the server message is shown as an
        // error.
        if(flag==1){
            Toasty.error(getActivity(),message, Toast.LENGTH_SHORT).show();

        }else {
            if (mListener != null) {
                VerificationActivity fragment = new VerificationActivity();
                Bundle bundle = new Bundle();
                // The number is read from the field again at reply time, not from the value that
                // was sent.
                bundle.putString("phone", phoneEdit.getText().toString().trim());
                fragment.setArguments(bundle);
                mListener.replaceFragment(fragment, getString(R.string.signup));
            }
        }

    }

    /**
     * Covers server rejections, null replies and request errors alike. It shows the message only
     * while the fragment still has a live activity.
     */
    @Override
    public void onCheckFailure(String message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressBar.setVisibility(View.GONE);

            Toasty.error(getActivity(), message, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Called when the server reports the number as already registered.
     */
    @Override
    public void onClientExist(String message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if(flag==1){
                progressBar.setVisibility(View.GONE);
                if (mListener != null) {
                    VerificationActivity fragment = new VerificationActivity();
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phoneEdit.getText().toString().trim());
                    // The flag goes along so the verification screen knows it is in flow 1.
                    bundle.putInt("flag", flag);
                    fragment.setArguments(bundle);
                    mListener.replaceFragment(fragment, getString(R.string.signup));
                }
            }else {

                progressBar.setVisibility(View.GONE);

                Toasty.error(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
