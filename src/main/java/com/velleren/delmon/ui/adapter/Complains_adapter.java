/*
 * Shows a list of complaints as rows of title and content. When a row is tapped, it asks the host
 * to open Complains_Detaills for that complaint, reaching the host by casting the stored context
 * to MainActiviyListener. The list is held by reference, so changes to it appear only after the
 * adapter is notified.
 */
package com.velleren.delmon.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velleren.delmon.R;
import com.velleren.delmon.network.responses.Complain_response;
import com.velleren.delmon.ui.activity.listeners.MainActiviyListener;
import com.velleren.delmon.ui.fragments.messages.Complains_Detaills;

import java.util.ArrayList;

/**
 * The client's complaints as title and text rows; a tap opens the complaint's thread. The context
 * must be the MainActivity.
 */
public class Complains_adapter extends RecyclerView.Adapter<Complains_adapter.MyViewHolder> {
	/**
	 * This is the same list object the caller passed in; it is not copied.
	 */
	private ArrayList<Complain_response.Complain> complains;
	private final Context mContext;

	/**
	 * The context must implement MainActiviyListener, or tapping a row throws ClassCastException.
	 */
	public Complains_adapter(Context context, ArrayList<Complain_response.Complain> complains) {
		this.complains = complains;
		this.mContext = context;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The row is inflated against its parent without being attached, so it keeps the layout
		// params the parent gives it.
		View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.complain_item, parent, false);
		return new MyViewHolder(listItem);
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, int position) {
		Complain_response.Complain complain = complains.get(position);
		holder.title.setText(complain.getTitle());
		holder.content.setText(complain.getContent());
	}

	@Override
	public int getItemCount() {
		return complains.size();
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {
		TextView title, content;

		public MyViewHolder(View itemView) {
			super(itemView);
			title = itemView.findViewById(R.id.txt_title);
			content = itemView.findViewById(R.id.txt_content);
			// Each holder gets one listener when it is created. The position is read at click
			// time, so a recycled holder opens the complaint it is showing now.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((MainActiviyListener) mContext).replaceFragment(Complains_Detaills.newInstance(complains.get(getAdapterPosition())), "");
				}
			});
		}
	}
}
