package com.velleren.delmon.ui.adapter.listeners;

import com.velleren.delmon.network.models.SubCategory;

public interface SubFeedsListener {
    /**
     * Every shop field, including shopActive, is passed as a String next to the tapped product.
     */
    void onSubFeedClicked(String shopActive, String shopPhone, String shopAddress, String shopName, String shopId, SubCategory product);

}
