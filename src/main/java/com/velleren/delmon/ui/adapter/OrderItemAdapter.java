/*
 * Binds a list of cart entries to order rows in a RecyclerView, choosing between two row layouts
 * by the from flag given at construction. onCreateViewHolder reads the flag to inflate the red
 * layout when it is 1 and the green layout for any other value, and onBindViewHolder reads it
 * again to hide the lin section on non-1 lists. Each bind copies the entry's text fields into the
 * holder and loads its image through Glide. The list is stored, not copied, so getItemCount
 * follows the caller's list.
 */
package com.velleren.delmon.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velleren.delmon.R;
import com.velleren.delmon.network.models.CartModel;

import java.util.ArrayList;

public class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.CartViewHolder> {

    Context context;
    ArrayList<CartModel> products;
    /**
     * A value of 1 selects the red layout and keeps lin as the layout defines it; any other value
     * selects green and hides lin. It is set once in the constructor, so every holder this adapter
     * creates uses the same layout.
     */
    int from;
    public OrderItemAdapter(Context context, ArrayList<CartModel> products,
                            int from) {
        this.context = context;
        this.products = products;
        this.from = from;
    }
    @Override
    public CartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (from == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.cart_order_item_red, parent, false);
            return new CartViewHolder(view);
        }
        else {
            View view = LayoutInflater.from(context).inflate(R.layout.cart_order_item_green, parent, false);
            return new CartViewHolder(view);

        }

    }
    @Override
    public void onBindViewHolder(CartViewHolder holder, final int position) {
        CartModel model = products.get(position);

        // A field that is null or empty clears its text, so a recycled holder does not keep the
        // text from an earlier row.
        if (model.getSub_category_name() != null && model.getSub_category_name().length() > 0) {
            holder.txtProductName.setText(model.getSub_category_name());
        } else {
            holder.txtProductName.setText("");
        }
        if (model.getPrice() != null && model.getPrice().length() > 0) {
            // The text is the raw price string, a space, then the R.string.bhd resource text, so a
            // price of "2.500" shows as "2.500" followed by that text; the size price on txtUnit
            // is built the same way.
            holder.txtPrice.setText(model.getPrice() + " " + context.getResources().getString(R.string.bhd));

        } else {
            holder.txtPrice.setText("");
        }
        if (model.getQuantity() != null && model.getQuantity().length() > 0) {
            holder.txtQuantity.setText(model.getQuantity());

        } else {
            holder.txtQuantity.setText("");
        }
        if (model.getSize_name() != null && model.getSize_name().length() > 0) {
            holder.txtWeight.setText(model.getSize_name());

        } else {
            holder.txtWeight.setText("");
        }
        if (model.getSize_price() != null && model.getSize_price().length() > 0) {
            holder.txtUnit.setText(model.getSize_price() + " " + context.getResources().getString(R.string.bhd));

        } else {
            holder.txtUnit.setText("");
        }
        if (model.getSub_category_image() != null && model.getSub_category_image().length() > 0) {

            // A failed load of the URL falls back to the logo drawable, and a null or empty URL
            // loads the logo directly, so a recycled ImageView never keeps the previous row's
            // picture.
            Glide.with(context).load(model.getSub_category_image())
                    .error(R.drawable.logo)
                    .into(holder.productImg);

        } else {
            Glide.with(context).load(R.drawable.logo).into(holder.productImg);

        }

        // Only GONE is ever set here; because from never changes for this adapter, no holder ever
        // needs lin made visible again.
        if (from != 1 )
        {
            holder.lin.setVisibility(View.GONE);

        }



    }
    @Override
    public int getItemCount() {
        return products.size();
    }
    public class CartViewHolder extends RecyclerView.ViewHolder {

        TextView txtPrice, txtUnit, txtWeight, txtQuantity, quantity, txtProductName;
        ImageView productImg;
        LinearLayout lin;

        /**
         * Each child view is looked up once per inflated row so that binds do not search the tree
         * again; the ids must exist in both the red and green layouts, as either one can be
         * inflated here.
         */
        public CartViewHolder(View view) {
            super(view);
            txtPrice = view.findViewById(R.id.txt_price);
            txtQuantity = view.findViewById(R.id.txt_quantity);
            txtWeight = view.findViewById(R.id.txt_weight);
            txtProductName = view.findViewById(R.id.txt_product_name);
            txtUnit = view.findViewById(R.id.txt_unit);
            productImg = view.findViewById(R.id.product_img);
            quantity = view.findViewById(R.id.quantity);
            lin = view.findViewById(R.id.lin);

        }
    }
}
