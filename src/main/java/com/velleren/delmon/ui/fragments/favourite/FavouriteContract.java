/*
 * Contract between the favourites screen and its presenter: the view asks to load or remove
 * favourites for one section, and the presenter answers through the four view callbacks.
 */
package com.velleren.delmon.ui.fragments.favourite;

import com.velleren.delmon.network.models.SubCategory;

import java.util.ArrayList;

public interface FavouriteContract {

    interface FavouritePresenter {
        void getFav(String sectionId);
        void removeFromFav(String subCategoryId, String sectionId);
    }

    interface FavouriteView {

        void onGetFavSuccess(ArrayList<SubCategory> favResponses);

        void onGetFavFailed(String message);

        void onRemoveSuccess(String message);

        void onRemoveFailed(String message);

    }
}
