/*
 * Reports the selected navigation item's index together with the ViewHolder that showed it.
 */
package com.velleren.delmon.ui.adapter.listeners;

import androidx.recyclerview.widget.RecyclerView;

public interface NavigationAdapterListener {
    void onNaigationItemSelected(int index, RecyclerView.ViewHolder viewHolder);
}
