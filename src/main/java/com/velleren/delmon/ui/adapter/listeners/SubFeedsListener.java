package com.velleren.delmon.ui.adapter.listeners;

import com.velleren.delmon.network.models.SubCategory;

public interface SubFeedsListener {
    /**
     * Every field, including parentCategoryId, is passed as a String next to the tapped product.
     */
    void onSubFeedClicked(String parentCategoryId, String subCategoryId, String numberOfSubCategories, String subCategoryImg, String subCategoryName, SubCategory product);

}
