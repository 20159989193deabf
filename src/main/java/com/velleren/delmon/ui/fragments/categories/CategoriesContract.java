/*
 * Defines the contract between the categories presenter and its views: the presenter loads parent
 * categories or the sub-categories of one parent id, and the view receives either the data or a
 * failure message.
 */
package com.velleren.delmon.ui.fragments.categories;

import com.velleren.delmon.network.models.SubCategory;
import com.velleren.delmon.network.responses.ParentCategoryResponse;

import java.util.ArrayList;

public interface CategoriesContract {
    interface CategoriesPresenter {
        void loadCategories();

        void loadSubCategories(String id);
    }

    interface CategoriesView {
        void onCategoriesSuccess(ParentCategoryResponse response);

        void onCategoriesFailed(String message);

        void onGetSubCatSuccess(ArrayList<SubCategory> product);

        void onGetSubCatFailed(String message);

    }
}
