/*
 * Links the complaint screen to its presenter: one send action and two result callbacks that each
 * carry a message.
 */
package com.velleren.delmon.ui.fragments.complaints;

public interface ComplaintsContract {

    interface ComplaintsView {
        void onAddedSuccessfully(String message);
        void onAddedFailed(String message);
    }

    interface ComplaintsPresenter {

        void addComplaint (String full_name,String message);
    }
}
