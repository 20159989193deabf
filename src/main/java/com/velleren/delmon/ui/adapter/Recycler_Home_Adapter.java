/*
 * Displays parent categories as name-and-image cards and opens CategoriesFragment when a card is
 * tapped. Each bind sets the name and loads the image through Glide with the logo as the error
 * fallback, skipping either one when the model field is null. The click handler is attached once
 * per holder in its constructor. It passes the card's layout position to the fragment as the "pos"
 * argument, then replaces the container's fragment and adds the change to the back stack, so Back
 * returns to this list.
 */
package com.velleren.delmon.ui.adapter;

import android.annotation.SuppressLint;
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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.ParentCategory;
import com.velleren.delmon.ui.fragments.categories.CategoriesFragment;

import java.util.ArrayList;

public class Recycler_Home_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<ParentCategory> categories;

    private final Context mContext;
    private static final int NUMBERS_OF_ITEM_TO_DISPLAY = 2;
    String lang;

    public Recycler_Home_Adapter(Context context, ArrayList<ParentCategory> categories) {
        this.categories = categories;
        mContext = context;
        lang = SharedPrefsHelper.getInstance().getLanguage(context);

    }

    @SuppressLint("ResourceType")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_home_item, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ParentCategory model = categories.get(position);

        // The cast to MyViewHolder holds because onCreateViewHolder creates only MyViewHolder
        // instances.
        if (model.getParent_category_name() != null){
            ((MyViewHolder)holder).name.setText(model.getParent_category_name());
        }

        // Only a non-null URL starts a load, and a failed load shows the logo drawable.
        if (model.getParent_category_image() != null){

                Glide.with(mContext).load(model.getParent_category_image())
                        .error(R.drawable.logo)
                        .into(((MyViewHolder)holder).image);

        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View view;
        private final TextView name;
        private final ImageView image;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            name = view.findViewById(R.id.name);
            image = view.findViewById(R.id.image);
            // The listener is set once per holder, not on each bind; getLayoutPosition is read at
            // click time, so the argument follows whichever row the holder currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context must be an AppCompatActivity, otherwise the cast throws. The
                    // container it uses is R.id.container in that activity.
                    FragmentManager fragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();
                    Fragment fragment = new CategoriesFragment();
                    Bundle bundle = new Bundle();
                    // The value is the card's index in this adapter's list; e.g. tapping the third
                    // card sends 2.
                    bundle.putInt("pos", getLayoutPosition());
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction()
                            .replace(R.id.container, fragment).addToBackStack("xyz")
                            .commit();
                }
            });

        }

    }



    @Override
    public int getItemCount() {
        return categories.size();
    }
}
