/*
 * Cart row callbacks; the IDs and the new quantity all arrive as strings.
 */
package com.velleren.delmon.ui.adapter.listeners;

public interface CartListener {

    void onCartItemClicked(String ID,String sectionID);

    void onQuantityChanged(String ID,String quantity);



}
