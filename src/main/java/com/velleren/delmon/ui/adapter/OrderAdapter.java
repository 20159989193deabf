/*
 * Shows orders as expandable cards. Each row fills its date, order number, totals, VAT, charge,
 * discount and payment text from an Order, and tapping a row that has items opens or closes a
 * nested list drawn by OrderItemAdapter. The open state lives in each Order's flag, and showItems
 * reads it both on bind and after each tap. from chooses the chicken or feed row layout and is
 * passed on to the nested adapter, while flag 1 hides the follow controls. Follow and PDF taps
 * hand the order's follow value or its link to the OrderListener.
 */
package com.velleren.delmon.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.delmon.R;
import com.velleren.delmon.network.models.Order;
import com.velleren.delmon.ui.adapter.listeners.OrderListener;

import java.util.ArrayList;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {
	Context context;
	ArrayList<Order> orders;
	/**
	 * from selects the layout (1 is the chicken layout, anything else the feed layout); flag, when
	 * 1, hides the follow icon and its label on every row.
	 */
	int from, flag;
	OrderListener listener;

	public OrderAdapter(Context context, ArrayList<Order> orders, int from, int flag, OrderListener listener) {
		this.context = context;
		this.orders = orders;
		this.from = from;
		this.flag = flag;
		this.listener = listener;
	}

	@NonNull
	@Override
	public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (from == 1) {
			View view = LayoutInflater.from(context).inflate(R.layout.cell_chicken_order, parent, false);
			return new OrderViewHolder(view);
		} else {
			View view = LayoutInflater.from(context).inflate(R.layout.cell_feed_order, parent, false);
			return new OrderViewHolder(view);
		}

	}

	@Override
	public void onBindViewHolder(@NonNull final OrderViewHolder holder, int position) {
		final Order order = orders.get(position);

		// Both branches set the date row's visibility, so a recycled holder takes this order's
		// state rather than the previous one's.
		if (order.getOrder_date() != null && order.getOrder_date().length() > 0) {
			holder.txtDate.setText(order.getOrder_date());
			holder.orderDate.setVisibility(View.VISIBLE);
		} else {
			holder.orderDate.setVisibility(View.GONE);
		}
		if (order.getOrder_id() != null && order.getOrder_id().length() > 0) {
			// Amounts are shown as the server's strings followed by the currency string; a net
			// price of "12.500" becomes "12.500 " followed by the bhd string.
			holder.orderNumTxt.setText(context.getResources().getString(R.string.order_num) + " : " + order.getOrder_id());
		}
		if (order.getNet_price() != null && order.getNet_price().length() > 0) {
			holder.orderTotal.setText(order.getNet_price() + " " + context.getResources().getString(R.string.bhd));
		}
		if (order.getTotal_price() != null && order.getTotal_price().length() > 0) {
			holder.txtSubTotal.setText(order.getTotal_price() + " " + context.getResources().getString(R.string.bhd));
		}
		if (order.getVat() != null && order.getVat().length() > 0) {
			// The VAT label embeds the trimmed percentage, so " 10 " gives the vat string followed
			// by " (10%) :", and the amount next to it comes from getVat_value.
			holder.txtVatPercentage.setText(context.getResources().getString(R.string.vat) + " (" + order.getVat().trim() + "%) :");
			holder.txtVat.setText(order.getVat_value() + " " + context.getResources().getString(R.string.bhd));
		}
		if (order.getCharge_cost() != null && order.getCharge_cost().length() > 0) {
			holder.txtCharge.setText(order.getCharge_cost() + " " + context.getResources().getString(R.string.bhd));
			// A charge of exactly "0.000" hides the charge row; other zero spellings such as "0"
			// still show it, and any other charge shows it again on a recycled holder.
			if (order.getCharge_cost().equals("0.000"))
				holder.lin_charge.setVisibility(View.GONE);
			else
				holder.lin_charge.setVisibility(View.VISIBLE);

		}

		// Tapping toggles the nested item list, and the open state is stored on the Order itself.
		// On bind the nested list follows that state, so a recycled holder shows this order's rows.
		showItems(holder, order);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Orders with a null or empty item list ignore taps, so they can never be opened.
				if (order.getItems() != null && order.getItems().size() > 0) {
					// Any non-zero flag becomes 0 and 0 becomes 1, so an unexpected stored value
					// such as 2 closes the list on the first tap.
					order.setFlag(order.getFlag() == 0 ? 1 : 0);
					showItems(holder, order);
				}
			}
		});


		if (flag == 1) {
			holder.followImg.setVisibility(View.GONE);
			holder.txtview_follow.setVisibility(View.GONE);
		}

		// With a null listener, follow taps do nothing; otherwise the listener gets the order's
		// follow value.
		holder.followImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null) {
					listener.onOrderClicked(order.getOrder_follow());
				}
			}
		});

		// The PDF icon appears only for a non-empty link that is not "0", and both branches set
		// its visibility for recycled holders.
		if (order.getLink() != null && order.getLink().length() > 0 && !order.getLink().equals("0")) {
			holder.PdfImg.setVisibility(View.VISIBLE);
		} else {
			holder.PdfImg.setVisibility(View.GONE);
		}

		holder.PdfImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A null listener makes the PDF tap do nothing; otherwise the raw link string is
				// passed on.
				if (listener != null) {
					listener.onPdfClicked(order.getLink());
				}
			}
		});

		// Discount shows only when the percentage is not "0" and the discounted total is present.
		if (order.getDiscount_percentage() != null && !order.getDiscount_percentage().equals("0")
				&& order.getTotal_amount_after_disc() != null) {
			holder.txtview_discount.setVisibility(View.VISIBLE);
			holder.txt_discount_percentage.setVisibility(View.VISIBLE);
			holder.txtview_discount.setText(order.getTotal_amount_after_disc() + " " + context.getResources().getString(R.string.bhd));
			holder.txt_discount_percentage.setText(context.getResources().getString(R.string.discount) + " (" + order.getDiscount_percentage() + "%) : ");

		} else {
			holder.txtview_discount.setVisibility(View.GONE);
			holder.txt_discount_percentage.setVisibility(View.GONE);
		}

		if (order.getPayment() != null && order.getPayment().length() > 0) {
			// A null or empty payment leaves the payment text as it is.
			holder.txtview_payment.setText(order.getPayment());
		}

	}


	/** The order's item list and its line, shown while the order is open (flag 1). */
	private void showItems(OrderViewHolder holder, Order order) {
		holder.line.setVisibility(order.getFlag() == 1 ? View.VISIBLE : View.GONE);
		holder.itemsRecycler.setVisibility(order.getFlag() == 1 ? View.VISIBLE : View.GONE);
		if (order.getFlag() == 1) {
			// A new LinearLayoutManager and OrderItemAdapter are attached every time an order is
			// opened and every time an open order is bound, with from passed on to the nested
			// adapter.
			holder.itemsRecycler.setLayoutManager(new LinearLayoutManager(context));
			holder.itemsRecycler.setAdapter(new OrderItemAdapter(context, order.getItems(), from));
		}
	}

	@Override
	public int getItemCount() {
		return orders.size();
	}

	/**
	 * Finds every row view once, so the chicken and the feed layouts must both supply all of these
	 * ids.
	 */
	public class OrderViewHolder extends RecyclerView.ViewHolder {
		TextView orderNumTxt, orderTotal, txtSubTotal, txtVat, txtCharge, txt_discount_percentage
				, txtVatPercentage, txtview_discount, txtview_follow, txtDate, txtview_payment;
		RecyclerView itemsRecycler;
		View line;
		ImageView followImg, PdfImg;
		LinearLayout orderDate, lin_charge;

		public OrderViewHolder(@NonNull View itemView) {
			super(itemView);
			orderNumTxt = itemView.findViewById(R.id.txtview_order_num);
			orderTotal = itemView.findViewById(R.id.txtview_total);
			line = itemView.findViewById(R.id.line);
			itemsRecycler = itemView.findViewById(R.id.items_recycler);
			followImg = itemView.findViewById(R.id.img_follow);
			txtSubTotal = itemView.findViewById(R.id.txtview_subtotal);
			txtVat = itemView.findViewById(R.id.txtview_vat);
			txtCharge = itemView.findViewById(R.id.txtview_charge);
			txtVatPercentage = itemView.findViewById(R.id.txtview_vatpercentage);
			lin_charge = itemView.findViewById(R.id.lin_charge);
			txtDate = itemView.findViewById(R.id.txtview_date);
			orderDate = itemView.findViewById(R.id.order);
			txt_discount_percentage = itemView.findViewById(R.id.txt_discount_percentage);
			txtview_discount = itemView.findViewById(R.id.txtview_discount);
			txtview_follow = itemView.findViewById(R.id.txtview_follow);
			PdfImg = itemView.findViewById(R.id.img_pdf);
			txtview_payment = itemView.findViewById(R.id.txtview_payment);


		}
	}
}
