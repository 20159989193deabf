/*
 * Shows size names in a spinner, both in the closed field and in the drop-down, by inflating
 * cell_size_item and setting its title to the size's trimmed name. The ArrayAdapter is given
 * resource 0 because both views are built here.
 */
package com.velleren.delmon.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velleren.delmon.R;
import com.velleren.delmon.network.models.SubCatSizes;

import java.util.List;

public class SizesSpinnerAdapter extends ArrayAdapter<SubCatSizes> {

    public SizesSpinnerAdapter(@NonNull Context context,   @NonNull List<SubCatSizes> categories) {
        super(context, 0, categories);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new view is inflated for each call; convertView is not reused.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cell_size_item, parent, false);
        TextView sizeTxt = view.findViewById(R.id.txtview_item_title);
        SubCatSizes sizes = getItem(position);
        // trim() removes leading and trailing spaces from the size name before it is shown.
        sizeTxt.setText(sizes.getSub_category_size_name().trim());
        return view;


    }

    // This view starts when we click the spinner.
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Builds the same view as getView, so each row in the open list looks like the selected
        // field.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cell_size_item, parent, false);
        TextView sizeTxt = view.findViewById(R.id.txtview_item_title);
        SubCatSizes sizes = getItem(position);
        sizeTxt.setText(sizes.getSub_category_size_name().trim());
        return view;
    }
}
