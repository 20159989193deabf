/*
 * Shows the stored profile (name, email, password, phone and image) in an edit form and passes the
 * edited values to UpdateProfilePresenter. The presenter answers through onRegisterSuccess,
 * onRegisterFailure or displayError. A new image is chosen from the camera or the gallery through
 * a bottom sheet, and onActivityResult writes it to profile.jpg in the cache directory, keeping
 * its path in imageUrl. On save, whether imageUrl is empty decides which presenter overload is
 * called. The presenter is created in initUI, so a save depends on initUI having run.
 */
package com.velleren.delmon.ui.activity.update_profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.ui.custom.EditTextWithFont;
import com.velleren.delmon.ui.fragments.base.BaseFragment;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Edit-profile form filled from the stored profile; a new image can be taken with the camera or
 * picked from the gallery and goes with the save.
 */
public class UpdateProfileActivity extends BaseFragment implements UpdateProfileContract.UpdateProfileView {

    /**
     * These request codes are shared by the permission request and the activity results.
     * onActivityResult treats any code other than CAMERA_REQUEST as a gallery pick.
     */
    private static final int CAMERA_REQUEST = 1;
    private static final int GALLERY_REQUEST = 2;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.user)
    ImageView user;
    @BindView(R.id.name_edit)
    EditTextWithFont nameEdit;
    @BindView(R.id.email_edit)
    EditTextWithFont emailEdit;
    @BindView(R.id.password_edit)
    EditTextWithFont passwordEdit;
    @BindView(R.id.phone_edit)
    EditTextWithFont phoneEdit;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    UpdateProfilePresenter presenter;
    /**
     * Path of the new image file; empty while none is chosen.
     */
    String imageUrl = "";

    @Override
    protected int getResourceId() {
        // The "green" theme uses a second layout. Both layouts must contain every bound id,
        // because the binding requires each one.
        if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
            return R.layout.activity_update_profile2;
        }
        return R.layout.activity_update_profile;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the title each time the screen returns to the front. This is skipped when no
        // listener is attached.
        if (mListener != null) {
            mListener.setToolbarTitle(getString(R.string.edit_profile));
            mListener.removeBackground();
        }
    }

    @Override
    protected void initUI() {
        if (SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("en")) {
            imgBack.setRotation(180);
        }
        presenter = new UpdateProfilePresenter(this, getActivity());
        // Glide is called only when a stored image address exists, and a failed load shows the
        // default user drawable. When no address is stored, the image view is left unchanged.
        if (SharedPrefsHelper.getInstance().getLoginUserImage(getActivity()).length() > 0) {
            Glide.with(getActivity()).load(SharedPrefsHelper.getInstance().getLoginUserImage(getActivity())).error(R.drawable.user).into(user);
        }
        // The fields start from the stored values, so saving without any edits sends those same
        // values back.
        nameEdit.setText(SharedPrefsHelper.getInstance().getLoginUserName(getActivity()));
        emailEdit.setText(SharedPrefsHelper.getInstance().getLoginUserEmail(getActivity()));
        passwordEdit.setText(SharedPrefsHelper.getInstance().getUserPassword(getActivity()));
        phoneEdit.setText(SharedPrefsHelper.getInstance().getLoginUserPhone(getActivity()));
    }

    @OnClick(R.id.img_back)
    public void onBackClicked() {
        if (mListener != null) {
            mListener.popBackStack();
        }
    }

    @OnClick(R.id.user)
    public void onImageClicked(View view) {
        // A new sheet is built on each tap, and each choice closes the sheet before starting its
        // request.
        final BottomSheetDialog sheet = new BottomSheetDialog(getContext(), R.style.BottomSheetDialog);
        sheet.setContentView(R.layout.camera_sheet);
        sheet.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheet.dismiss();
                // The camera needs the permission granted first; the next tap then opens it.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
                } else {
                    // Without an output extra, the camera returns only a small bitmap in the
                    // "data" extra, which onActivityResult reads.
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
                }
            }
        });
        sheet.findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheet.dismiss();
                // Picks from the shared image store; the result carries a content URI in
                // getData().
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY_REQUEST);
            }
        });
        sheet.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves imageUrl and the shown image as they were.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The image is copied to a file of the app's own, which the presenter then sends.
        File file = new File(getContext().getCacheDir(), "profile.jpg");
        try {
            // The same file name is reused for every pick, so only the latest image is kept.
            FileOutputStream out = new FileOutputStream(file);
            if (requestCode == CAMERA_REQUEST) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
            } else {
                InputStream in = getContext().getContentResolver().openInputStream(data.getData());
                // Copies the data in 8192-byte chunks until read stops returning data.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                in.close();
            }
            out.close();
            // imageUrl changes only after the writing has finished. On an IOException it keeps its
            // earlier value.
            imageUrl = file.getPath();
            // The preview is decoded from the saved file, so it shows exactly what will be sent.
            user.setImageBitmap(BitmapFactory.decodeFile(imageUrl));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.save_btn)
    public void onSaveClicked(View view) {
        // No checks run on the device; the trimmed values go straight to the presenter.
        String name = nameEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        progressBar.setVisibility(View.VISIBLE);
        // An empty path means no new image was chosen, so the four-argument overload is used.
        if (imageUrl.isEmpty()) {
            presenter.onSaveClicked(name, email, phone, password);
        } else {
            presenter.onSaveClicked(name, email, phone, password, imageUrl);
        }
    }

    @Override
    public void onRegisterSuccess() {
        // The presenter may answer after the screen is gone, so views are touched only while the
        // activity is still live. On success the host goes back to the previous screen.
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressBar.setVisibility(View.GONE);
            Toasty.success(getActivity(), getString(R.string.accountupdated), Toast.LENGTH_SHORT).show();
            if (mListener != null) {
                mListener.popBackStack();
            }
        }
    }

    @Override
    public void onRegisterFailure(String message) {
        // Failures share the error path, which also hides the progress bar.
        displayError(message);
    }

    @Override
    public void displayError(String error) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressBar.setVisibility(View.GONE);
            Toasty.error(getActivity(), error, Toast.LENGTH_SHORT).show();
        }
    }
}
