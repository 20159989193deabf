/*
 * Lists payment methods as single-choice radio rows and keeps the chosen index in selectedPos. The
 * constructor reports the first method to the listener, matching selectedPos's default of 0, so a
 * choice exists before any tap. A tap stores the row's position, tells the listener, and rebinds
 * every row so that only the row at selectedPos stays checked. getSelectedPaymentMethod reads the
 * same index back, and each row's icons are picked from the method's section id.
 */
package com.velleren.delmon.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.delmon.R;
import com.velleren.delmon.network.models.Paymentt;
import com.velleren.delmon.ui.adapter.listeners.PaymentAdapterListener;

import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.PaymentViewHolder> {

    private Context context;
    private List<Paymentt> paymenttMethodList;
    /**
     * Defaults to 0, the method the constructor reports, and is changed only by a radio tap.
     */
    private int selectedPos;
    private PaymentAdapterListener listener;

    public PaymentAdapter(Context context, List<Paymentt> paymentMethodList, PaymentAdapterListener listener) {
        this.context = context;
        this.paymenttMethodList = paymentMethodList;
        this.listener = listener;
        Log.d("sizeee",paymentMethodList.size()+" ");
        // The listener is called here without a null check, so it must be non-null whenever the
        // list has at least one method; an empty list skips the call.
        if (paymentMethodList.size() > 0) {
            listener.onPaymentMethodSelected(paymentMethodList.get(0));
        }
    }

    @SuppressLint("ResourceType")
    @NonNull
    @Override
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_payment,null);
        return new PaymentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentViewHolder holder, final int position) {
        Log.d("position","pooo"+position);
        holder.paymentMethodRadio.setText(paymenttMethodList.get(position).getName());
        // The checked state is set on every bind, true or false, because holders are recycled and
        // a RadioButton keeps its last state.
        if (selectedPos == position) {
            holder.paymentMethodRadio.setChecked(true);
        } else {
            holder.paymentMethodRadio.setChecked(false);
        }
        holder.paymentMethodRadio.setOnClickListener(view -> {
            selectedPos = position;
            if (listener != null)
                listener.onPaymentMethodSelected(paymenttMethodList.get(position));

            // Rebinding all rows is what unchecks the row that was selected before; e.g. tapping
            // row 2 while row 0 is checked sets selectedPos to 2, and the rebind clears row 0.
            notifyDataSetChanged();
        });

        // icon2 and icon3 are cleared first, so a holder recycled from section 3 does not keep
        // them on rows from other sections.
        holder.icon2.setImageDrawable(null);
        holder.icon3.setImageDrawable(null);
        // getSection_id must be non-null, since equals is called on it. Ids "1", "2" and "3" set
        // the cash, benefit and card icons, and only section 3 fills icon2 and icon3.
        if(paymenttMethodList.get(position).getSection_id().equals("1")){
            holder.icon1.setImageResource(R.drawable.cash);
        }
        if(paymenttMethodList.get(position).getSection_id().equals("2")){
            holder.icon1.setImageResource(R.drawable.benefit);
        }
        if(paymenttMethodList.get(position).getSection_id().equals("3")){
            holder.icon1.setImageResource(R.drawable.master_card);
            holder.icon2.setImageResource(R.drawable.visa);
            holder.icon3.setImageResource(R.drawable.jcb);
        }

    }

    /**
     * Returns the method at selectedPos; on an empty list get(0) throws IndexOutOfBoundsException.
     */
    public Paymentt getSelectedPaymentMethod() {
        return paymenttMethodList.get(selectedPos);
    }

    @Override
    public int getItemCount() {
        return paymenttMethodList.size();
    }

    public static class PaymentViewHolder extends RecyclerView.ViewHolder {
        RadioButton paymentMethodRadio;
        ImageView icon1,icon2,icon3;


        /**
         * The radio button and the three icon views are looked up once per inflated row.
         */
        public PaymentViewHolder(@NonNull View itemView) {
            super(itemView);
            paymentMethodRadio = itemView.findViewById(R.id.radio_payment_method);
            icon1 = itemView.findViewById(R.id.icon1);
            icon2 = itemView.findViewById(R.id.icon2);
            icon3 = itemView.findViewById(R.id.icon3);
        }
    }
}
