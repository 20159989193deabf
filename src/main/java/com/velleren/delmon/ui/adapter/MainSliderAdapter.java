/*
 * Feeds the auto image slider one page per SubCategory, inflating images_item and loading each
 * entry's slider image into it with Glide. The page count is the size of the list passed in, held
 * by reference.
 */
package com.velleren.delmon.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velleren.delmon.R;
import com.velleren.delmon.network.models.SubCategory;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

/**
 * Slider pages, one slider image each.
 */
public class MainSliderAdapter extends SliderViewAdapter<MainSliderAdapter.SliderAdapterVH> {
    private Context context;
    private List<SubCategory> sliders;

    public MainSliderAdapter(Context context, List<SubCategory> sliders) {
        this.context = context;
        this.sliders = sliders;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.images_item, parent, false);
        return new SliderAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        // There is no placeholder, so the page stays blank until the image arrives; the logo shows
        // only when loading fails.
        Glide.with(context).load(sliders.get(position).getSlider_image()).error(R.drawable.logo).into(viewHolder.image);
    }

    @Override
    public int getCount() {
        // An empty list gives a slider with no pages.
        return sliders.size();
    }

    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        ImageView image;

        SliderAdapterVH(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgview_slider_item);
        }
    }
}
