/*
 * Lists sub categories in a RecyclerView as cells with an image and a name. The value of from
 * picks the layout: 1 uses the sub category cell and any other value uses the sub sub category
 * cell. A tap passes the item's parent id, id, type, image, name and the whole object to
 * SubFeedsListener.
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
import com.velleren.delmon.ui.adapter.listeners.SubFeedsListener;

import java.util.ArrayList;

public class SubFeedsAdapter extends RecyclerView.Adapter<SubFeedsAdapter.ParentCategoryViewHolder> {

    ArrayList<SubCategory> categories;
    Context context;
    SubFeedsListener listener;
    /**
     * Read only in onCreateViewHolder; 1 selects cell_sub_category_item and any other value
     * selects cell_sub_sub_category_item.
     */
    int from;


    public SubFeedsAdapter(Context context, ArrayList<SubCategory> categories ,SubFeedsListener listener,int from) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
        this.from = from;

    }


    @NonNull
    @Override
    public ParentCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so all cells in one adapter share a layout, and both layouts need
        // the ids product_name and product_img.
        if (from ==1){
            View view = LayoutInflater.from(context).inflate(R.layout.cell_sub_category_item, parent, false);
            return new ParentCategoryViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.cell_sub_sub_category_item, parent, false);
            return new ParentCategoryViewHolder(view);
        }

    }

    public class ParentCategoryViewHolder extends RecyclerView.ViewHolder {

        ImageView parentImg;
        TextView parentNameTxt;


        public ParentCategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            parentNameTxt = itemView.findViewById(R.id.product_name);
            parentImg = itemView.findViewById(R.id.product_img);


        }
    }


    @Override
    public void onBindViewHolder(@NonNull ParentCategoryViewHolder holder, int position) {
        SubCategory category = categories.get(position);
        // A non-empty URL is loaded without an error image; a null or empty one shows the logo
        // instead.
        if (category.getSub_category_image() != null && category.getSub_category_image().length() > 0) {
            Glide.with(context).load(category.getSub_category_image()).into(holder.parentImg);
        }else {
            Glide.with(context).load(R.drawable.logo).into(holder.parentImg);

        }
        // An empty name clears the recycled view's old text.
        if (category.getSub_category_name() != null && category.getSub_category_name().length() > 0) {
            holder.parentNameTxt.setText(category.getSub_category_name());
        } else {
            holder.parentNameTxt.setText("");
        }

        // The listener is attached again on each bind and reads the item at the position captured
        // at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(listener != null){
                    // The first five arguments are taken from the same SubCategory passed last.
                    listener.onSubFeedClicked(categories.get(position).getParent_category_id(),categories.get(position).getSub_category_id(),categories.get(position).getType(),categories.get(position).getSub_category_image(),categories.get(position).getSub_category_name(),categories.get(position));
                }

            }
        });

    }




    @Override
    public int getItemCount() {
        return categories.size();
    }



}
