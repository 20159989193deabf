/*
 * Declares the two sides of the home screen's presenter and view: presenter calls start the home,
 * parent-category, subcategory and search loads, and the view gets paired success and failure
 * callbacks. Search has no pair of its own; PoultryPresenter reports it through the subcategory
 * pair.
 */
package com.velleren.delmon.ui.fragments.poultry;

import com.velleren.delmon.network.responses.HomeResponse;
import com.velleren.delmon.network.responses.ParentCategoryResponse;
import com.velleren.delmon.network.responses.SubCategoryResponse;

public interface PoultryContract {
    interface PoultryPresenter {
        void getParentCategories();
        void getSubCategories(String parentCategoryId);
        void search(String product_name,String section_id);
        void getHome();
    }

    interface PoultryView {
        void onGetParentCategoriesSuccess(ParentCategoryResponse parentCategoryResponse);
        void onGetSubCategoriesSuccess(SubCategoryResponse subCategoryResponse);
        void onGetSubCategoriesFailed();
        void onParentCategoriesFailed();
        void onGetHomeSuccess(HomeResponse homeResponse);
        void onGetHomeFailed();
    }
}
