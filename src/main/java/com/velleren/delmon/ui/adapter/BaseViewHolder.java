/*
 * Common holder type that BaseRecyclerAdapter subclasses return from getViewHolder; it adds
 * nothing to RecyclerView.ViewHolder.
 */
package com.velleren.delmon.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
