package com.velleren.delmon.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velleren.delmon.R;
import com.velleren.delmon.network.models.SubCategory;

import java.util.ArrayList;

/**
 * The home's offers strip: the products of MainAdapter in the item_most_popular card.
 */
public class HomeOfferAdapter extends MainAdapter {

    /**
     * The two strings are taken as the home passes them; nothing here reads them.
     */
    public HomeOfferAdapter(Context context, ArrayList<SubCategory> products, String title, String type) {
        // The title and type are accepted but never passed to MainAdapter, so changing them has no
        // effect on this strip.
        super(products, context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the card layout differs from MainAdapter. It must still hold product_img,
        // product_name and price, because MyViewHolder looks these ids up.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_most_popular, parent, false);
        return new MyViewHolder(view);
    }
}
