/*
 * Pairs a presenter that starts the offers load with a view that receives either the subcategory
 * list or a failure message.
 */
package com.velleren.delmon.ui.fragments.offers;

import com.velleren.delmon.network.models.SubCategory;

import java.util.ArrayList;

public interface OffersContract {

    interface OffersPresenter {
         void getOffers();
    }

    interface OffersView {

        void onGetSubCatSuccess( ArrayList<SubCategory> subCategories);

        void onGetSubCatFailed(String msg);
    }
}
