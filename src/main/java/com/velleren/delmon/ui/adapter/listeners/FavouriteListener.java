package com.velleren.delmon.ui.adapter.listeners;

import com.velleren.delmon.network.models.SubCategory;

public interface FavouriteListener {

    void onFavItemClicked(String ID);

    /**
     * sectionID is passed as a String ("1" chicken, "2" feed).
     */
    void onAddToCartClicked(SubCategory subCategory, String sectionID);


}
