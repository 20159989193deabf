/*
 * Shows a list of Address items as checkbox rows where at most one row is checked, on top of
 * BaseRecyclerAdapter, which inflates cell_address_item and builds AddressViewHolder. Binding
 * fills each row, sets its check state from selectedAddressPos, and wires three clicks: the row
 * container toggles selection, the delete image passes the address id, and the update image passes
 * the whole address to the AddressAdapterListener.
 */
package com.velleren.delmon.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.delmon.R;
import com.velleren.delmon.network.models.Address;
import com.velleren.delmon.ui.adapter.listeners.AddressAdapterListener;

import java.util.List;

public class AddressItemAdapter extends BaseRecyclerAdapter{
    private AddressAdapterListener listener;
    /**
     * Position of the checked row, or -1 when no row is checked; only the row click handler
     * changes it.
     */
    private int selectedAddressPos = -1;
    private Address selectedAddress;

    public AddressItemAdapter(Context context, List itemList, AddressAdapterListener listener) {
        super(context, itemList);
        this.listener = listener;
    }

    @Override
    protected BaseViewHolder getViewHolder(View cell) {
        return new AddressItemAdapter.AddressViewHolder(cell);
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
        Address address=(Address)itemList.get(position);
        // The label joins region name, area, compound and way, with " - " between each pair.
        addressViewHolder.addressCheckbox.setText(address.getRegion_name()+" - "+address.getArea()+" - "+address.getCompound()+" - "+address.getWay());

        // Check state is set from selectedAddressPos on every bind, so a recycled view does not
        // keep the check it had for another row.
        if(selectedAddressPos == position){
            addressViewHolder.addressCheckbox.setChecked(true);
        }else{
            addressViewHolder.addressCheckbox.setChecked(false);
        }

        // Tapping the selected row clears the selection with no callback, and tapping any other
        // row selects it and reports it. With row 2 selected, a tap on row 2 sets -1, while a tap
        // on row 4 sets 4 and calls onSelectAddress with that row's address.
        addressViewHolder.checkboxContainerView.setOnClickListener((v)->{
            if(selectedAddressPos == position){
                selectedAddressPos =-1;
            }else {
                selectedAddressPos = position;
                if(listener != null){
                    listener.onSelectAddress(address);
                }
            }
            // A full refresh rebinds every row, so the previously checked box is redrawn
            // unchecked.
            notifyDataSetChanged();
        });

        addressViewHolder.deleteImgView.setOnClickListener(v -> {
            if(listener!= null){
                listener.onDeleteAddressClicked(address.getId());
            }
        });

        addressViewHolder.updateImgView.setOnClickListener(v -> {
            if(listener!= null){
                listener.onUpdateAddressClicked(address);
            }
        });
    }

    @Override
    protected int getCellId() {
        return R.layout.cell_address_item;
    }

    /**
     * Returns -1 when no address is selected.
     */
    public int getSelectedAddressPos() {
        return selectedAddressPos;
    }

    public class AddressViewHolder extends BaseViewHolder {
        CheckBox addressCheckbox;
        ImageView deleteImgView;
        ImageView updateImgView;
        View checkboxContainerView;

        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            addressCheckbox = itemView.findViewById(R.id.checkbox_address);
            deleteImgView =itemView.findViewById(R.id.imgview_delete);
            updateImgView =itemView.findViewById(R.id.imgview_update);
            checkboxContainerView = itemView.findViewById(R.id.layout_checkbox_container);
        }
    }
}
