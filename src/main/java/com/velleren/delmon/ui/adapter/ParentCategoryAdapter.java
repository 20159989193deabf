/*
 * Shows parent categories as clickable tiles in a RecyclerView and reports taps through
 * ParentCategoryListener. Each bind loads the category image with Glide, sets the name, and
 * colours the tile by its position: the first four positions get fixed colours and later ones the
 * green resource. The click handler reads the category id and name from the list when the tile is
 * tapped, using the position captured when the row was bound.
 */
package com.velleren.delmon.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velleren.delmon.R;
import com.velleren.delmon.network.models.ParentCategory;
import com.velleren.delmon.ui.adapter.listeners.ParentCategoryListener;

import java.util.ArrayList;

public class ParentCategoryAdapter extends RecyclerView.Adapter<ParentCategoryAdapter.ParentCategoryViewHolder> {
    Context context;
    ArrayList<ParentCategory> categories;
    ParentCategoryListener listener;

    public ParentCategoryAdapter(Context context, ArrayList<ParentCategory> categories, ParentCategoryListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public  ParentCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_parent_category_item, parent, false);

        return new ParentCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ParentCategoryViewHolder holder, int position) {
        ParentCategory model = categories.get(position);
        // A null or empty image URL loads the logo drawable instead, so a recycled tile does not
        // keep an earlier category's picture.
        if (model.getParent_category_image() != null && model.getParent_category_image().length() > 0)
        {
            Glide.with(context).load(model.getParent_category_image()).into(holder.parentImg);
        }
        else
        {
            Glide.with(context).load(R.drawable.logo).into(holder.parentImg);
        }
        if (model.getParent_category_name() != null && model.getParent_category_name().length() > 0)
        {
            holder.parentNameTxt.setText(model.getParent_category_name());
        }
        // Rows from position 4 onward take the layout's green, whatever colour a recycled holder
        // had before.
        if (position == 0)
        {
            holder.mainLayout.setBackgroundColor(Color.parseColor("#77AB59"));
        }
       else if (position == 1)
        {
            holder.mainLayout.setBackgroundColor(Color.parseColor("#36802D"));
        }
      else  if (position == 2)
        {
            holder.mainLayout.setBackgroundColor(Color.parseColor("#ABC26F"));
        }
      else  if (position == 3)
        {
            holder.mainLayout.setBackgroundColor(Color.parseColor("#234D20"));
        }
      else
        {
            holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.green));
        }

        // A new listener replaces the previous one on each bind. It calls categories.get(position)
        // when clicked, not when bound, so the id and name come from whatever the list holds at
        // that index at the moment of the tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener a tap does nothing.
                if (listener != null)
                {
                    listener.onParentCategoryClicked(categories.get(position).getParent_category_id(),categories.get(position).getParent_category_name());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class ParentCategoryViewHolder extends RecyclerView.ViewHolder{
        TextView parentNameTxt;
        ImageView parentImg;
        LinearLayout mainLayout;


        /**
         * The three views are found once per inflated tile and reused on every later bind of this
         * holder.
         */
        public ParentCategoryViewHolder(View itemView) {
            super(itemView);
            parentNameTxt = itemView.findViewById(R.id.txtview_name);
            parentImg = itemView.findViewById(R.id.parent_img);
            mainLayout = itemView.findViewById(R.id.main_layout);

        }

    }
}
