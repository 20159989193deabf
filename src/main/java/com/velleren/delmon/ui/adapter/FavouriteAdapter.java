/*
 * Shows favourite SubCategory items as image-and-name rows, using one of two layouts chosen by
 * from. Each row reports two actions to FavouriteListener. Tapping the favourite icon passes the
 * sub-category id. Tapping anywhere else on the row passes the whole item, with a "1" or "2" tag
 * that mirrors from.
 */
package com.velleren.delmon.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velleren.delmon.R;
import com.velleren.delmon.network.models.SubCategory;
import com.velleren.delmon.ui.adapter.listeners.FavouriteListener;

import java.util.ArrayList;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.CartViewHolder> {
    ArrayList<SubCategory> products;
    Context context;
    FavouriteListener listener;
    /**
     * A value of 1 selects cell_fav_item and the "1" tag; any other value selects
     * cell_fav_feed_item and "2".
     */
    int from;

    public FavouriteAdapter(Context context, ArrayList<SubCategory> products, FavouriteListener listener,int from) {
        this.context = context;
        this.products = products;
        this.listener =listener;
        this.from =from;
    }

    @NonNull
    @Override
    public CartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {if(from==1) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_fav_item, parent, false);
        return new CartViewHolder(view);
    }else{
        View view = LayoutInflater.from(context).inflate(R.layout.cell_fav_feed_item, parent, false);
        return new CartViewHolder(view);

    }
    }

    @Override
    public void onBindViewHolder(@NonNull CartViewHolder holder, int position) {
        SubCategory product = products.get(position);

        // A missing or empty image URL shows the logo drawable, and a failed load also falls back
        // to it.
        if( product.getSub_category_image()!=null && product.getSub_category_image().length()>0) {
            Glide.with(context)
                    .load(product.getSub_category_image())
                    .error(R.drawable.logo)
                    .into(holder.productImg);
        }
        else{
            Glide.with(context)
                    .load(R.drawable.logo)
                    .into(holder.productImg);
        }

        // The name is set only when it is non-null and non-empty.
        if(product.getSub_category_name()!=null && product.getSub_category_name().length()>0)
            holder.productName.setText(product.getSub_category_name());

        holder.productFav.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Favourite taps are skipped when no listener was given.
                        if(listener!=null) {
                            listener.onFavItemClicked(product.getSub_category_id());
                        }
                    }
                }
        );


        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The row click carries the layout variant as "1" or "2" so the listener
                        // can tell which layout the tap came from.
                        if(from==1)
                        listener.onAddToCartClicked(product,"1");
                        else
                            listener.onAddToCartClicked(product,"2");

                    }
                }
        );



    }

    @Override
    public int getItemCount() {
        // Every item becomes a row here; no trailing entry is held back.
        return products.size();
    }

    /**
     * Holder type shared by both favourite layouts, each of which is looked up for product_img,
     * add_to_cart_img, product_name and product_fav.
     */
    public class CartViewHolder extends RecyclerView.ViewHolder {
        TextView productName;
        ImageView addToCartImg;
        ImageView productFav;
        ImageView productImg;

        public CartViewHolder(@NonNull View itemView) {
            super(itemView);

            productImg=itemView.findViewById(R.id.product_img);
            addToCartImg=itemView.findViewById(R.id.add_to_cart_img);
            productName=itemView.findViewById(R.id.product_name);
            productFav=itemView.findViewById(R.id.product_fav);

        }
    }



}
