/*
 * Pairs the search request, which takes a product name and a section id string, with the callbacks
 * that deliver the matching items or a failure.
 */
package com.velleren.delmon.ui.fragments.search;

import com.velleren.delmon.network.models.SubCategory;

import java.util.ArrayList;

public interface SearchContract {

    interface SearchPresenter{
        void search(String productName, String sectionId);
    }

    interface SearchView{

        void onGetResultSuccess(ArrayList<SubCategory> list);
        void onGetResultFailed();
    }
}
