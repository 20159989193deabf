/*
 * Fills the address form's region spinner from a Region list. Every region row is offset by one
 * behind a leading prompt row, and the dropdown colours the row whose position was given to
 * setSelectedPosition.
 */
package com.velleren.delmon.ui.fragments.address_details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velleren.delmon.R;
import com.velleren.delmon.network.models.Region;

import java.util.List;

/**
 * Spinner adapter for regions. Position 0 is a placeholder row asking for a region, so region i
 * sits at position i + 1. The selected row is marked in the dropdown.
 */
public class RegionsAdapter extends BaseAdapter {

    private Context context;
    private List<Region> regions;
    /**
     * A spinner position, not a region index; it starts at 0, the prompt row, so nothing is
     * coloured until it is set.
     */
    private int selectedPosition;

    public RegionsAdapter(Context context, List<Region> regions) {
        this.context = context;
        this.regions = regions;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // With a null list the spinner still has one row, the prompt.
        return regions == null ? 1 : regions.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The prompt row has no region, so callers get null for position 0 and must check before
        // casting.
        return position == 0 ? null : regions.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so convertView plays no part.
        View view = LayoutInflater.from(context).inflate(R.layout.cell_size_item, parent, false);
        TextView regionTxt = view.findViewById(R.id.txtview_item_title);
        // For position 3 this shows the name of regions.get(2).
        regionTxt.setText(position == 0 ? context.getString(R.string.choose_region) : regions.get(position - 1).getName());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = getView(position, convertView, parent);
        // After setSelectedPosition(2), row 2 (the second region) is drawn in the primary colour;
        // a selection of 0 never colours the prompt.
        if (position == selectedPosition && position != 0) {
            TextView regionTxt = view.findViewById(R.id.txtview_item_title);
            regionTxt.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        return view;
    }
}
