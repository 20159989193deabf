/*
 * A login screen built as a fragment, even though the class is named as an activity. initUI sets
 * up a connectivity checker and a LoginPresenter, adjusts the layout for the current language, and
 * can add a banner ad. A click on login checks the trimmed fields and connectivity, then hands the
 * request to the presenter. The presenter answers asynchronously through onloginSuccess,
 * onLoginFailed or displayError. Navigation and toolbar changes go through mListener, and each
 * call is skipped while mListener is null.
 */
package com.velleren.delmon.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.service.ConnectionDetection;
import com.velleren.delmon.ui.activity.enter_phone.EnterPhoneActivity;
import com.velleren.delmon.ui.activity.main.MainActivity;
import com.velleren.delmon.ui.custom.EditTextWithFont;
import com.velleren.delmon.ui.fragments.base.BaseFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import es.dmoral.toasty.Toasty;

public class LoginActivity extends BaseFragment implements LoginContract.LoginView {

    @BindView(R.id.edit_phone)
    EditTextWithFont editPhone;
    @BindView(R.id.edit_password)
    EditTextWithFont editPassword;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Created in initUI with this fragment as its view, so the presenter's results come back to
     * the three callbacks at the bottom.
     */
    LoginPresenter presenter;

    /**
     * Built in initUI and checked on every login click, so an offline device never reaches the
     * presenter.
     */
    ConnectionDetection connectionDetection;

    @BindView(R.id.img_back)
    ImageView imgBack;

    @Override
    protected int getResourceId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initUI() {
        connectionDetection = new ConnectionDetection(getActivity());
        // In English the back arrow is turned half a circle; in every other language it stays as
        // drawn.
        if(SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("en"))
            imgBack.setRotation(180);

        presenter = new LoginPresenter(this, getActivity());

        // Arabic input is right-aligned and vertically centred; other languages keep the layout
        // gravity.
        if (SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("ar")) {
            editPhone.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            editPassword.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }

        // The banner is created only when the stored ads flag equals exactly 1. In that case an
        // AdView is added to the ad_rel container, the container is made visible and an ad is
        // requested; otherwise the container is left untouched.
        if (SharedPrefsHelper.getInstance().getGoogleAds(getContext()) ==1) {
            RelativeLayout ad_rel = rootView.findViewById(R.id.ad_rel);
            AdView adView = new AdView(getContext());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            ad_rel.addView(adView);
            ad_rel.setVisibility(View.VISIBLE);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    @OnClick(R.id.img_back)
    public void onBackClicked(){
        if (mListener != null) {
            mListener.popBackStack();
        }
    }

    @OnClick(R.id.txt_create_account)
    public void onCreateAccountClicked(View view) {
        // The same phone-entry screen serves sign-up and password reset. Sign-up opens it with no
        // arguments.
        EnterPhoneActivity createAccountFragment = new EnterPhoneActivity();
        if (mListener != null) {
            mListener.replaceFragment(createAccountFragment, getString(R.string.enter_phone));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, including a return from the back stack, so the title and
        // selection are restored after a child screen is popped.
        if (mListener != null) {
            mListener.setToolbarTitle(getString(R.string.login));
            mListener.removeBackground();
            mListener.setUIMoreSelected();
        }
    }

    @OnClick(R.id.txtview_forget)
    public void onForgetPasswordClicked(View view) {
        EnterPhoneActivity forgetFragment = new EnterPhoneActivity();

        Bundle bundle = new Bundle();
        // The "flag" argument set to 1 is what separates the forgot-password path from sign-up.
        bundle.putInt("flag",1);
        forgetFragment.setArguments(bundle);

        if (mListener != null) {
            mListener.replaceFragment(forgetFragment, getString(R.string.enter_phone));
        }
    }

    @OnClick(R.id.btn_login)
    public void onLoginClicked(View view) {

        String phone,password;
        // A phone made only of spaces trims to length 0, so it gets an empty error marker and no
        // request is made.
        if (editPhone.getText().toString().trim().length() > 0 && editPhone.getText().toString().trim().length() > 0) {
            editPhone.setError(null);
            phone = editPhone.getText().toString().trim();
            if (editPassword.getText().toString().trim().length() > 0 && editPassword.getText().toString().trim().length() > 0) {
                editPassword.setError(null);
                password = editPassword.getText().toString().trim();

                // When offline, the progress bar is hidden and a network error toast is shown; the
                // presenter is never called.
                if (connectionDetection.isConnected()){
                    presenter.Login(phone, password);
                }else {
                    progressBar.setVisibility(View.GONE);
                    Toasty.error(getActivity(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                }
            } else editPassword.setError("");
        } else editPhone.setError("");
    }

    @Override
    public void onloginSuccess() {
        if (getActivity() != null) {
            // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task, so Back
            // cannot return to login. The host activity is also finished.
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void onLoginFailed(String msg) {
        // The result arrives asynchronously, so the toast is skipped if the host activity is gone
        // or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toasty.error(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void displayError(String error) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toasty.error(getActivity(), error, Toast.LENGTH_SHORT).show();
        }
    }
}
