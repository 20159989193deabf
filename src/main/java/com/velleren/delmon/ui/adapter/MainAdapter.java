/*
 * Shows products (sub categories) as cards: the name, the first size price with the currency, and
 * an image loaded with Glide. Binding and clicks read the same shared product list by position. A
 * tap builds a details fragment from the product's section and replaces the activity's container
 * with it, so the adapter depends on its context being the hosting AppCompatActivity.
 */
package com.velleren.delmon.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velleren.delmon.R;
import com.velleren.delmon.network.models.SubCategory;
import com.velleren.delmon.ui.fragments.feed_details.FeedDetailsFragment;
import com.velleren.delmon.ui.fragments.product_details.ProductDetailsFragment;

import java.util.ArrayList;

/**
 * Grid of products (sub categories); a tap opens the product's details.
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MyViewHolder> {
    /**
     * Held by reference, not copied, so later changes to the caller's list show here once the
     * adapter is notified.
     */
    private ArrayList<SubCategory> products;
    private final Context mContext;

    public MainAdapter(ArrayList<SubCategory> products, Context context) {
        this.products = products;
        this.mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // An empty sub category name is set as it is; a null size price list is handled below.
        SubCategory product = products.get(position);
        holder.name.setText(product.getSub_category_name());
        // Only the first size price is shown, followed by the currency.
        if (product.getSize_prices() != null && product.getSize_prices().size() > 0) {
            // With size prices of 1.500 and 2.000, the card shows "1.500", a space, then the bhd
            // string.
            holder.price.setText(product.getSize_prices().get(0).getSub_category_size_price() + " " + mContext.getResources().getString(R.string.bhd));
        } else {
            holder.price.setText("");
        }
        // The logo shows while the image loads and stays in place if loading fails or the URL is
        // null.
        Glide.with(mContext).load(product.getSub_category_image()).error(R.drawable.logo).placeholder(R.drawable.logo).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Inner rather than static, so the click handler can reach products and mContext.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name, price;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.product_img);
            name = itemView.findViewById(R.id.product_name);
            price = itemView.findViewById(R.id.price);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This cast is why any context other than an AppCompatActivity fails here on a
                    // tap.
                    FragmentTransaction ft = ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction();
                    // The position is read when the tap happens, so it matches the list as it is
                    // then rather than at bind time.
                    SubCategory product = products.get(getAdapterPosition());
                    // A feed product (section "2", as offers may hold) opens the feed details.
                    Fragment fragment = "2".equals(product.getSection_id())
                            ? FeedDetailsFragment.newInstance() : ProductDetailsFragment.newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("product", product);
                    fragment.setArguments(bundle);
                    // Added to the back stack so that back returns to this list.
                    ft.replace(R.id.container, fragment, "frag").addToBackStack("fragstack");
                    ft.commit();
                }
            });
        }
    }
}
