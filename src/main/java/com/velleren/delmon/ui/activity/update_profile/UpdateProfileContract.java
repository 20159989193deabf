package com.velleren.delmon.ui.activity.update_profile;

/**
 * Contract between the edit-profile screen and its presenter.
 */
public interface UpdateProfileContract {

    /**
     * Calls from the presenter back to the edit-profile screen.
     */
    interface UpdateProfileView {
        void onRegisterSuccess();

        void onRegisterFailure(String message);

        void displayError(String error);
    }

    interface UpdateProfilePresenter {
        /**
         * Save with no new image.
         */
        void onSaveClicked(String name, String email, String phone, String password);

        /**
         * imageUrl is the path of the new image file.
         */
        void onSaveClicked(String name, String email, String phone, String password, String imageUrl);
    }
}
