/*
 * Handles the profile edit screen's save action. It checks four text fields, optionally re-encodes
 * a chosen picture as JPEG, sends an update request through the API service, and on a good reply
 * stores the returned client data in shared preferences. Validation errors go to
 * view.displayError, and request outcomes go to onRegisterSuccess or onRegisterFailure. Both
 * updateProfile overloads send the language read at construction and the stored login user id.
 * They handle the reply the same way and differ only in whether a multipart image part is
 * attached.
 */
package com.velleren.delmon.ui.activity.update_profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.User;
import com.velleren.delmon.network.responses.LoginResponse;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.utils.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateProfilePresenter implements UpdateProfileContract.UpdateProfilePresenter {
    /**
     * Used for string resources, the locale lookup and every SharedPrefsHelper read and write.
     */
    private Context context;
    private APIService apiHelper;
    private String language;
    /**
     * Receives every validation error and request result from this presenter.
     */
    UpdateProfileContract.UpdateProfileView view;
    public UpdateProfilePresenter(UpdateProfileContract.UpdateProfileView view, Context context) {
        this.view = view;
        this.context = context;
        this.apiHelper = APIServiceHelper.getInstance();
        // Read once here, so a later locale change reaches requests only when a new presenter is
        // built.
        this.language = Util.getLocale(context);
    }

    @Override
    public void onSaveClicked(String name, String email, String phone, String password) {
        Log.i("onSaveClicked", "onSaveClicked:  ");
        if (validateProfileData(email,password,name,phone)){
            if (!password.isEmpty()){
                updateProfile(email,password,name,phone);
            }
        }

    }
    @Override
    public void onSaveClicked(String name, String email, String phone, String password, String imageUrl){
        if (validateProfileData(email,password,name,phone)){

            Uri uri = imageUrl.equals("") ? null: Uri.fromFile(new File(imageUrl));
            File imageFile = new File(uri.getPath());
            File compressedImage = compressImage(imageFile);

            // Use compressedImage for compressed file
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), compressedImage);
            // The form field is "image" and the file name comes from the original file, even when
            // the body is the compressed copy. For example, "/dir/p.png" is sent as "p.png" with
            // the bytes of "/dir/compressed_p.png".
            MultipartBody.Part image = MultipartBody.Part.createFormData("image", imageFile.getName(), requestFile);
            updateProfile(email,password,name,phone,image);

        }
    }

    /**
     * Decodes the file and writes it again as JPEG next to the original with a "compressed_"
     * prefix, for example "/dir/photo.png" to "/dir/compressed_photo.png". FileOutputStream
     * overwrites any earlier copy with that name. The original file is returned when decoding
     * gives no bitmap or an IOException occurs.
     */
    private File compressImage(File imageFile) {
        try {
            // Decode the image file into a Bitmap
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            if (bitmap == null) {
                return imageFile; // Not an image it can decode: the original file goes as it is
            }
            // JPEG quality on Bitmap.compress's 0 to 100 scale, where lower means smaller files
            // and more loss.
            int quality = 75;

            // Create a new file to store the compressed image
            File compressedImage = new File(imageFile.getParent(), "compressed_" + imageFile.getName());
            try (FileOutputStream out = new FileOutputStream(compressedImage)) {
                // Compress the Bitmap to JPEG format and write it to the output stream
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);

                // Flush; the stream is closed on leaving the block, an error included
                out.flush();
            }

            // The compressed copy stays on disk after the upload.
            return compressedImage;
        } catch (IOException e) {
            e.printStackTrace();
            return imageFile; // Return the original file in case of an error
        }
    }

    /**
     * Enqueues the request asynchronously, so this returns at once. On Android, Retrofit runs the
     * callbacks on the main thread, which makes the view calls below possible.
     */
    public void updateProfile(String email ,String password , String name, String phone){
        apiHelper.updateUser(email,password,name,phone,language, SharedPrefsHelper.getInstance().getLoginUserId(context)).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // body() is null for a non-2xx status or an empty body, and both lead to the
                // generic "something wrong" message.
                LoginResponse register = response.body();
                if (register != null){
                    // A missing product list or a success value other than 1 reports the server's
                    // own message.
                    if (register.getProduct() != null){
                        if (register.getSuccess() == 1){
                            if (register.getProduct().size() >0){
                                // The first product entry overwrites the stored login data,
                                // including the user id, so later requests use the id returned
                                // here.
                                SharedPrefsHelper.getInstance().setLoginUserId(context, register.getProduct().get(0).getClient_id());
                                SharedPrefsHelper.getInstance().setLoginUserName(context, register.getProduct().get(0).getClient_name());
                                SharedPrefsHelper.getInstance().setLoginUserEmail(context, register.getProduct().get(0).getClient_email());
                                SharedPrefsHelper.getInstance().setPassword(context, register.getProduct().get(0).getClient_password());
                                SharedPrefsHelper.getInstance().setLoginUserPhone(context, register.getProduct().get(0).getClient_phone());
                                SharedPrefsHelper.getInstance().setLoginUserImage(context, register.getProduct().get(0).getClient_image());
                                // Set only after all the profile fields are stored, just before
                                // the view is told of success.
                                SharedPrefsHelper.getInstance().setLoggedIn(context,true);

                                view.onRegisterSuccess();
                            }
                        }else {
                            view.onRegisterFailure(register.getMessage());
                        }
                    }else {
                        view.onRegisterFailure(register.getMessage());
                    }

                }else {
                    view.onRegisterFailure(context.getResources().getString(R.string.something_wrong));
                }

            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Covers network errors and reply conversion errors. The throwable is dropped and
                // only the generic string reaches the view.
                view.onRegisterFailure(context.getResources().getString(R.string.something_wrong));
            }
        });
    }
    /**
     * Same request as the text-only overload with the image part added. Reply handling is
     * identical, so a change to one callback needs the same change in the other.
     */
    public void updateProfile(String email ,String password , String name, String phone, MultipartBody.Part imageBody) {
        apiHelper.updateUser(email,password,name,phone,language, SharedPrefsHelper.getInstance().getLoginUserId(context),imageBody).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse register = response.body();
                if (register != null){
                    if (register.getProduct() != null){
                        if (register.getSuccess() == 1){
                            if (register.getProduct().size() >0){
                                SharedPrefsHelper.getInstance().setLoginUserId(context, register.getProduct().get(0).getClient_id());
                                SharedPrefsHelper.getInstance().setLoginUserName(context, register.getProduct().get(0).getClient_name());
                                SharedPrefsHelper.getInstance().setLoginUserEmail(context, register.getProduct().get(0).getClient_email());
                                SharedPrefsHelper.getInstance().setPassword(context, register.getProduct().get(0).getClient_password());
                                SharedPrefsHelper.getInstance().setLoginUserPhone(context, register.getProduct().get(0).getClient_phone());
                                SharedPrefsHelper.getInstance().setLoginUserImage(context, register.getProduct().get(0).getClient_image());
                                SharedPrefsHelper.getInstance().setLoggedIn(context,true);

                                view.onRegisterSuccess();
                            }
                        }else {
                            view.onRegisterFailure(register.getMessage());
                        }
                    }else {
                        view.onRegisterFailure(register.getMessage());
                    }

                }else {
                    view.onRegisterFailure(context.getResources().getString(R.string.something_wrong));
                }

            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                view.onRegisterFailure(context.getResources().getString(R.string.something_wrong));
            }
        });
    }
    /**
     * Checks run in a fixed order: name, password, email, phone, then email format. Only the first
     * failure is shown. For example, an empty name and an empty email show only the user name
     * error. TextUtils.isEmpty treats null as empty.
     */
    private boolean validateProfileData(String email,String password , String userName, String phone) {
        if (TextUtils.isEmpty(userName)) {
            view.displayError(context.getString(R.string.validation_error_empty_user_name));
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            view.displayError(context.getString(R.string.validation_error_empty_password));
            return false;
        }
        if (TextUtils.isEmpty(email)) {
            view.displayError(context.getString(R.string.validation_error_empty_email));
            return false;
        }
        if (TextUtils.isEmpty(phone)){
            view.displayError(context.getString(R.string.validation_error_empty_phone));
            return false;
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.displayError(context.getString(R.string.invalid_email));
            return false;
        }
        return true;
    }



}
