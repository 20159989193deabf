/*
 * Search result callbacks: mark a favourite by ID, or add a SubCategory to the cart with its
 * section ID.
 */
package com.velleren.delmon.ui.adapter.listeners;

import com.velleren.delmon.network.models.SubCategory;

public interface SearchListener {

    void onFavItemClicked(String ID);

    void onAddToCartClicked(SubCategory subCategory, String sectionID);

}
