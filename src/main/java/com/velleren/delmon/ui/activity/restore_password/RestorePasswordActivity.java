/*
 * Fragment that sets a new password for the phone passed in its arguments. initUI reads that
 * phone. The confirm tap checks that the trimmed password is not empty, then calls updatePassword
 * off the main thread. A success reply clears the back stack and opens login; any other reply or
 * an error shows a toast.
 */
package com.velleren.delmon.ui.activity.restore_password;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.Check;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.ui.custom.EditTextWithFont;
import com.velleren.delmon.ui.fragments.base.BaseFragment;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * New-password form for the phone that was just verified; on success the user goes on to log in.
 */
public class RestorePasswordActivity extends BaseFragment {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.password_edit)
    EditTextWithFont passwordEdit;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * phone comes from the "phone" argument. It stays null when no arguments were set, and is then
     * sent as is.
     */
    String phone;

    @Override
    protected int getResourceId() {
        return R.layout.activity_restore_password;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mListener can be null when the fragment is not attached, so each call to it is guarded.
        if (mListener != null) {
            mListener.setToolbarTitle(getString(R.string.update_password));
            mListener.removeBackground();
            mListener.setUIMoreSelected();
        }
    }

    @Override
    protected void initUI() {
        // With English selected, the back arrow is rotated 180 degrees to flip its direction.
        if (SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("en")) {
            imgBack.setRotation(180);
        }
        if (getArguments() != null) {
            phone = getArguments().getString("phone");
        }
    }

    @OnClick(R.id.img_back)
    public void onBackClicked() {
        if (mListener != null) {
            mListener.popBackStack();
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirmClicked(View view) {
        // Trimming makes a whitespace-only entry such as three spaces count as length 0. That
        // shows the empty-password error and sends no request.
        String password = passwordEdit.getText().toString().trim();
        if (password.length() == 0) {
            Toasty.error(getActivity(), getString(R.string.validation_error_empty_password), Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress bar stays visible until onNext or onError hides it.
        progressBar.setVisibility(View.VISIBLE);
        // subscribeOn(io) runs the request on a background thread wherever it sits in the chain.
        // observeOn(main) delivers the results on the UI thread, where the views may be touched.
        APIServiceHelper.getInstance().updatePassword(phone, password).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Check>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Check resp) {
                        // The reply can arrive after the screen has closed, and touching views
                        // then is skipped.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        // Only success equal to 1 counts; any other value shows the server's
                        // message as an error.
                        if (resp.getSuccess() == 1) {
                            Toasty.success(getActivity(), resp.getMessage(), Toast.LENGTH_SHORT).show();
                            if (mListener != null) {
                                // The back stack is cleared before opening login, so Back from
                                // login cannot lead back into the password reset steps.
                                mListener.clearBackStack();
                                mListener.goToLogin();
                            }
                        } else {
                            Toasty.error(getActivity(), resp.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The same activity check as in onNext guards the error path before it
                        // hides the progress bar and shows a generic error.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            progressBar.setVisibility(View.GONE);
                            Toasty.error(getActivity(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
