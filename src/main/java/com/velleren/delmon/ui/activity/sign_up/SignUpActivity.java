/*
 * Collects a name, email and password for the phone number passed in under the "phone" argument,
 * checks them on the device, and sends them to the register call along with the locale, the stored
 * user token and the platform string "android". On a successful reply, the first client returned
 * is written field by field into SharedPrefsHelper and the logged-in flag is set. MainActivity is
 * then started in a cleared task, so nothing of the sign-up path stays on the back stack. On any
 * failure the form stays open and shows either the server's message or a generic one.
 */
package com.velleren.delmon.ui.activity.sign_up;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.User;
import com.velleren.delmon.network.responses.LoginResponse;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.ui.activity.main.MainActivity;
import com.velleren.delmon.ui.custom.EditTextWithFont;
import com.velleren.delmon.ui.custom.TextViewWithFont;
import com.velleren.delmon.ui.fragments.base.BaseFragment;
import com.velleren.delmon.utils.Util;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up form for the phone that was just verified; the new client is stored as a login is and
 * the app restarts logged in.
 */
public class SignUpActivity extends BaseFragment {

    /**
     * These views are filled in by SignUpActivity_ViewBinding and set back to null by its unbind,
     * so they are only usable while the view exists.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.phone_txt)
    TextViewWithFont phoneTxt;
    @BindView(R.id.name_edit)
    EditTextWithFont nameEdit;
    @BindView(R.id.email_edit)
    EditTextWithFont emailEdit;
    @BindView(R.id.password_edit)
    EditTextWithFont passwordEdit;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Holds the "phone" argument. It stays null when no arguments were given, and it is sent as it
     * is in the register call.
     */
    String phone;

    @Override
    protected int getResourceId() {
        return R.layout.activity_sign_up;
    }

    /**
     * Sets the host's toolbar title and look each time the screen comes back to the front. This is
     * skipped when no listener is attached.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.setToolbarTitle(getString(R.string.signup));
            mListener.removeBackground();
            mListener.setUIMoreSelected();
        }
    }

    @Override
    protected void initUI() {
        // The back arrow is turned 180 degrees only when the stored language is "en". For any
        // other language it keeps the direction it was drawn with.
        if (SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("en")) {
            imgBack.setRotation(180);
        }
        if (getArguments() != null) {
            phone = getArguments().getString("phone");
        }
        // A null phone leaves the text empty, because TextView.setText treats null as empty text.
        phoneTxt.setText(phone);
    }

    @OnClick(R.id.img_back)
    public void onBackClicked() {
        if (mListener != null) {
            mListener.popBackStack();
        }
    }

    /**
     * The checks run in the order name, email, password, and only the first one that fails is
     * shown. For example, an empty name with a bad email shows only the name error. The values are
     * trimmed, so a password made only of spaces counts as empty, and an empty email fails the
     * address pattern.
     */
    @OnClick(R.id.btn_register)
    public void onRegisterClicked(View view) {
        String name = nameEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toasty.error(getActivity(), getString(R.string.validation_error_empty_user_name), Toast.LENGTH_SHORT).show();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toasty.error(getActivity(), getString(R.string.invalid_email), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toasty.error(getActivity(), getString(R.string.validation_error_empty_password), Toast.LENGTH_SHORT).show();
        } else {
            // The progress bar is shown here and hidden again by whichever callback of register
            // runs.
            progressBar.setVisibility(View.VISIBLE);
            register(name, email, password);
        }
    }

    /**
     * Sends the registration asynchronously. On Android, Retrofit runs the callbacks on the main
     * thread, which is why they change views directly.
     */
    private void register(String name, String email, String password) {
        APIServiceHelper.getInstance().registerUser(email, password, name, phone, Util.getLocale(getActivity()),
                SharedPrefsHelper.getInstance().getUserToken(getActivity()), "android").enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // The reply can arrive after the user has left the screen. Returning early avoids
                // touching views or calling getString on a fragment that is no longer attached.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                LoginResponse resp = response.body();
                // Success needs a body, success equal to 1, and a product list that is present and
                // not empty. An HTTP error status gives a null body, so it falls through to the
                // else branch.
                if (resp != null && resp.getSuccess() == 1 && resp.getProduct() != null && resp.getProduct().size() > 0) {
                    // Only the first client in the returned list is used.
                    User client = resp.getProduct().get(0);
                    SharedPrefsHelper.getInstance().setLoginUserId(getActivity(), client.getClient_id());
                    SharedPrefsHelper.getInstance().setLoginUserName(getActivity(), client.getClient_name());
                    SharedPrefsHelper.getInstance().setLoginUserEmail(getActivity(), client.getClient_email());
                    SharedPrefsHelper.getInstance().setPassword(getActivity(), client.getClient_password());
                    SharedPrefsHelper.getInstance().setLoginUserPhone(getActivity(), client.getClient_phone());
                    SharedPrefsHelper.getInstance().setLoginUserImage(getActivity(), client.getClient_image());
                    // The logged-in flag is written last, after every profile field has been
                    // stored.
                    SharedPrefsHelper.getInstance().setLoggedIn(getActivity(), true);

                    Toasty.success(getActivity(), getString(R.string.accountcreated), Toast.LENGTH_SHORT).show();
                    // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                    // pressing back from MainActivity does not return to this form. finish() also
                    // ends the current activity.
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    // Shows the server's message when there is one, and otherwise the generic
                    // something_wrong text.
                    Toasty.error(getActivity(), resp != null && resp.getMessage() != null ? resp.getMessage()
                            : getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Network and conversion errors arrive here. Nothing is shown if the screen is
                // already gone.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressBar.setVisibility(View.GONE);
                    Toasty.error(getActivity(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
