/*
 * Shows the stored profile of the logged-in user and offers editing and account deletion. initUI
 * reads each field from SharedPrefsHelper, adjusts arrow rotation and text gravity for the stored
 * language, and derives a section id from the theme that later picks the confirm dialog layout.
 * The save button hands an UpdateProfileActivity to the host listener. The delete button opens a
 * confirm dialog whose yes button sends a Retrofit delete request; on success the request clears
 * preferences and asks the host to log out.
 */
package com.velleren.delmon.ui.fragments.my_profile;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.Check;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.ConnectionDetection;
import com.velleren.delmon.network.service.RetrofitConfiguration;
import com.velleren.delmon.ui.activity.update_profile.UpdateProfileActivity;
import com.velleren.delmon.ui.custom.ButtonWithFont;
import com.velleren.delmon.ui.fragments.base.BaseFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfileFragment extends BaseFragment {

    @BindView(R.id.user)
    ImageView user;
    @BindView(R.id.name_edit)
    TextView nameEdit;
    @BindView(R.id.password_edit)
    TextView passwordEdit;
    @BindView(R.id.email_edit)
    TextView emailEdit;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.phone_edit)
    TextView phoneEdit;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.save_btn)
    ButtonWithFont saveBtn;
    @BindView(R.id.delete_btn)
    ButtonWithFont deleteBtn;
    /**
     * Set in initUI to "2" for the green theme and "1" otherwise; the delete dialog uses it to
     * choose its layout.
     */
    String section_id;
    ConnectionDetection connectionDetection;

    @OnClick(R.id.img_back)
    public void onBackClicked() {
        if (mListener != null) {
            mListener.popBackStack();
        }
    }

    /**
     * Runs on each resume, so the toolbar title and background are reset every time this screen
     * returns to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.setToolbarTitle(getString(R.string.my_profile));
            mListener.removeBackground();
        }
    }

    @Override
    protected void initUI() {
        connectionDetection = new ConnectionDetection(getActivity());
        // The two arrows rotate for opposite languages: imgBack turns for "en" and back turns for
        // "ar".
        if (SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("en")) {
            imgBack.setRotation(180);
        }
        if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
            section_id = "2";
        } else {
            section_id = "1";
        }
        // For Arabic, right gravity aligns the four text fields; other languages keep the gravity
        // set in the layout.
        if (SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("ar")) {
            passwordEdit.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            phoneEdit.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            nameEdit.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            emailEdit.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            back.setRotation(180);
        }
        // A null or empty stored image leaves the layout's default picture, and a failed load
        // shows R.drawable.user.
        if (SharedPrefsHelper.getInstance().getLoginUserImage(getActivity()) != null && SharedPrefsHelper.getInstance().getLoginUserImage(getActivity()).length() > 0) {
            Glide.with(getActivity()).load(SharedPrefsHelper.getInstance().getLoginUserImage(getActivity())).error(R.drawable.user).into(user);

        }
        // The fields show whatever is stored locally; nothing is fetched from the server here.
        phoneEdit.setText(SharedPrefsHelper.getInstance().getLoginUserPhone(getActivity()));
        passwordEdit.setText(SharedPrefsHelper.getInstance().getUserPassword(getActivity()));
        nameEdit.setText(SharedPrefsHelper.getInstance().getLoginUserName(getActivity()));
        emailEdit.setText(SharedPrefsHelper.getInstance().getLoginUserEmail(getActivity()));

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // replaceFragment receives this object with the edit_profile title, and the side
                // menu is then closed; without a listener the tap does nothing.
                UpdateProfileActivity updateProfileActivity = new UpdateProfileActivity();
                if (mListener != null) {
                    mListener.replaceFragment(updateProfileActivity, getString(R.string.edit_profile));
                    mListener.closeSideMenu();
                }
            }
        });
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built only while the activity exists and is not finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    final Dialog dialog = new Dialog(getContext());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    // new_dialog is used for section 1 and new_dialog2 otherwise; both must
                    // contain views with the ids no, yes and text, which are looked up after show.
                    if (section_id.equals("1")) {

                        dialog.setContentView(R.layout.new_dialog);
                    } else {
                        dialog.setContentView(R.layout.new_dialog2);
                    }
                    // A transparent window background lets the layout's own shape form the visible
                    // edge of the dialog.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(true);
                    dialog.show();
                    final Button no = dialog.findViewById(R.id.no);
                    final Button yes = dialog.findViewById(R.id.yes);
                    final TextView text = dialog.findViewById(R.id.text);
                    TextView text1 = dialog.findViewById(R.id.text1);
                    text.setText(getContext().getResources().getString(R.string.delete_account_));
                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog closes before the request starts, so the user sees
                            // nothing until the host reacts to logout or a failure toast appears.
                            dialog.dismiss();
                            deleteAccount();
                        }
                    });

                }
            }
        });


    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_my_account;
    }

    /**
     * Builds a fresh APIService from RetrofitConfiguration and sends the language, then the user
     * id; the call is asynchronous and Retrofit runs its callbacks on the main thread.
     */
    private void deleteAccount() {
        APIService iMyApi = RetrofitConfiguration.getClient(getActivity()).create(APIService.class);
        Call<Check> call = iMyApi.deleteAccount(SharedPrefsHelper.getInstance().getLanguage(getActivity()), SharedPrefsHelper.getInstance().getLoginUserId(getActivity())
        );
        call.enqueue(new Callback<Check>() {
            @Override
            public void onResponse(Call<Check> call, Response<Check> response) {
                // The progress bar is hidden on any response, whatever the body holds.
                progressBar.setVisibility(View.GONE);
                Check loginResponse = response.body();
                if (loginResponse != null) {
                    if (loginResponse.getSuccess() == 1) {
                        // Local data is cleared only on success == 1; any other reply or a null body
                        // leaves the user logged in with no message, a network failure with one.
                        SharedPrefsHelper.getInstance().clearSharedPreferences(getContext());
                        if (mListener != null) {
                            mListener.onUserLogout();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<Check> call, Throwable t) {
                // A null context means the fragment is detached, so the toast is skipped.
                if (getContext() != null)
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.errortry), Toast.LENGTH_SHORT).show();

            }
        });
    }

}
