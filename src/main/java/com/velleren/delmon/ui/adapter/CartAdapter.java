/*
 * Shows cart lines from a list of CartModel, picking one of two row layouts by the from value and
 * reporting deletions and quantity changes through CartListener. Binding copies each non-empty
 * string field into its view, loads the product image with Glide, and wires the delete, plus and
 * minus buttons. The from value also picks the "1" or "2" tag sent with deletions, and a flag of 1
 * hides the delete button and the rel1 block. The final list entry is never shown as a row.
 */
package com.velleren.delmon.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.CartModel;
import com.velleren.delmon.ui.adapter.listeners.CartListener;

import java.util.ArrayList;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {
    ArrayList<CartModel> products;
    Context context;
    CartListener listener;
    /**
     * A value of 1 selects cell_cart_item and the "1" tag; any other value selects
     * cell_cart_feed_item and "2".
     */
    int from;
    /**
     * When this is 1, bound rows hide the delete image and the rel1 block.
     */
    int flag;

    public CartAdapter(Context context, ArrayList<CartModel> products,int from,CartListener listener,int flag) {
        this.context = context;
        this.products = products;
        this.from =from;
        this.listener =listener;
        this.flag= flag;
    }

    @NonNull
    @Override
    public CartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       if(from==1) {
           View view = LayoutInflater.from(context).inflate(R.layout.cell_cart_item, parent, false);
           return new CartViewHolder(view);
       }else{
           View view = LayoutInflater.from(context).inflate(R.layout.cell_cart_feed_item, parent, false);
           return new CartViewHolder(view);

       }
    }

    @Override
    public void onBindViewHolder(@NonNull CartViewHolder holder, int position) {
        CartModel product = products.get(position);

        // A missing or empty image URL loads the logo drawable directly, and a URL that fails to
        // load also falls back to the logo.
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

        // Each text view is set only when its model string is non-null and non-empty.
        if( product.getParent_category_name()!=null && product.getParent_category_name().length()>0)
           holder.txtParentType.setText(product.getParent_category_name());

        if( product.getSub_category_name()!=null && product.getSub_category_name().length()>0)
            holder.specName.setText(product.getSub_category_name());

        // Prices are shown with the currency string R.string.bhd appended after a space.
        if( product.getSize_price()!=null && product.getSize_price().length()>0)
            holder.txtPrice.setText(product.getSize_price()+" "+context.getResources().getString(R.string.bhd));

        // The same quantity fills both the label and editQuantity, and editQuantity is the value
        // that plus and minus read back.
        if( product.getQuantity()!=null && product.getQuantity().length()>0) {
            holder.txtQuantity.setText(product.getQuantity());
            holder.editQuantity.setText(product.getQuantity());

    }

        if( product.getSize_name()!=null && product.getSize_name().length()>0)
            holder.txtWeight.setText(product.getSize_name());

        if( product.getPrice()!=null && product.getPrice().length()>0)
            holder.txtTotalWeight.setText(product.getPrice()+" "+context.getResources().getString(R.string.bhd));


        holder.deleteImg.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The second argument tells the listener which layout variant the delete
                        // came from.
                        if(from==1)
                        listener.onCartItemClicked(product.getCart_id(),"1");
                        else
                            listener.onCartItemClicked(product.getCart_id(),"2");

                    }
                }
        );

if(flag==1){
    holder.deleteImg.setVisibility(View.GONE);
    holder.rel1.setVisibility(View.GONE);

}

        // Centers the quantity text when the stored language is "ar".
        if(SharedPrefsHelper.getInstance().getLanguage(context).equals("ar"))
            holder.editQuantity.setGravity(Gravity.CENTER|Gravity.CENTER_VERTICAL);

        holder.plus.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                                if (listener != null) {

                                    // The new quantity is the shown value plus one, sent as a
                                    // string; the model itself is not changed here. For example, a
                                    // shown "3" sends "4".
                                    listener.onQuantityChanged(product.getCart_id(),""+(Integer.parseInt(holder.editQuantity.getText().toString().trim())+1));

                                }

                    }
                }
        );



        holder.minus.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                            // Fires only when the shown quantity is above 1, so minus never
                            // requests less than 1: a shown "3" sends "2", and a shown "1" does
                            // nothing.
                            if (Integer.parseInt(holder.editQuantity.getText().toString()) > 1) {

                                if (listener != null) {
                                    listener.onQuantityChanged(product.getCart_id(),""+(Integer.parseInt(holder.editQuantity.getText().toString().trim())-1));

                                }

                            }
                        }

                }
        );



    }

    @Override
    public int getItemCount() {


        // The last entry is the cart totals, not an item; an empty list has no rows.
        return Math.max(products.size()-1, 0);
    }

    /**
     * Holder shared by both cart layouts; each layout is looked up for the same view ids.
     */
    public class CartViewHolder extends RecyclerView.ViewHolder {
        TextView specName,txtPrice,txtQuantity,txtWeight,txtTotalWeight,txtParentType;
        ImageView productImg,deleteImg,minus,plus;
        TextView editQuantity;

        RelativeLayout rel1;

        public CartViewHolder(@NonNull View itemView) {
            super(itemView);

            deleteImg=itemView.findViewById(R.id.delete_img);
            productImg=itemView.findViewById(R.id.product_img);
            txtParentType=itemView.findViewById(R.id.txt_parent_type);
            specName=itemView.findViewById(R.id.txt_spec_name);
            txtPrice=itemView.findViewById(R.id.txt_price);
            txtQuantity=itemView.findViewById(R.id.txt_quantity);
            txtWeight=itemView.findViewById(R.id.txt_weight);
            txtTotalWeight=itemView.findViewById(R.id.txt_total_weight);
            plus=itemView.findViewById(R.id.plus);
            minus=itemView.findViewById(R.id.minus);
            editQuantity=itemView.findViewById(R.id.edit_quantity);
            rel1=itemView.findViewById(R.id.rel1);

        }
    }
}
