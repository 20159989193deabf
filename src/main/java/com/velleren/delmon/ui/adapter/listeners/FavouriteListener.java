package com.velleren.delmon.ui.adapter.listeners;

import com.velleren.delmon.network.models.SubCategory;

public interface FavouriteListener {

    void onFavItemClicked(String ID);

    /**
     * cartQuantity is passed as a String, so any arithmetic needs it parsed first.
     */
    void onAddToCartClicked(SubCategory subCategory, String cartQuantity);


}
