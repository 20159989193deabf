/*
 * Shows a list of About_response.Sofra entries as cards with content and date text, and fades each
 * row in from fully transparent over 500 ms every time it is bound. onCreateViewHolder inflates
 * messages_item and builds a MyViewHolder, which looks up its views once. When the saved app theme
 * is "green", the holder swaps the image for feed_logo and tints the content text green.
 * onBindViewHolder then fills the text for each position, and getItemCount follows the current
 * size of the list handed to the constructor.
 */
package com.velleren.delmon.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.responses.About_response;
import com.velleren.delmon.network.service.ConnectionDetection;

import java.util.ArrayList;

public class Messages_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private ArrayList<About_response.Sofra> revies;
	private final Context mContext;
	ConnectionDetection connectionDetection;



	public Messages_Adapter(Context context, ArrayList<About_response.Sofra> reviewList) {
		this.revies = reviewList;
		this.mContext = context;
	}



	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.messages_item, parent, false);
		return new MyViewHolder(listItem);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		// The animation restarts on every bind, so a row scrolled back into view fades in again,
		// not only the first time it appears.
		setFadeAnimation(holder.itemView);

		connectionDetection = new ConnectionDetection(mContext);
		About_response.Sofra about = revies.get(position);
		// Content and date are each set only when non-null; a null value leaves whatever text the
		// view already holds.
		if (about.getContent() != null){
			((MyViewHolder) holder).text.setText(about.getContent());
		}
		
		if (about.getDate() != null)
		{
			((MyViewHolder) holder).date.setText(about.getDate());
		}



	}





	@Override
	public int getItemCount() {
		return revies.size();
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {
		public View view;
		TextView text, date;

		ImageView imageView;


		public MyViewHolder(View itemView) {
			super(itemView);
			this.view = itemView;

			text = this.view.findViewById(R.id.content);
			date = this.view.findViewById(R.id.date);
			imageView = this.view.findViewById(R.id.image);
			// The theme is read once, when the holder is created, so holders that already exist
			// keep their look until they are made again.
			if (SharedPrefsHelper.getInstance().getAppTheme(mContext).equals("green")) {
				imageView.setImageResource(R.drawable.feed_logo);
				text.setTextColor(mContext.getResources().getColor(R.color.green));
			}
		}
	}

	/**
	 * Starts an AlphaAnimation from 0 to 1 over 500 ms on the given view, which ends fully visible
	 * once the animation finishes.
	 */
	public void setFadeAnimation (View view){
		AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(500);
		view.startAnimation(anim);
	}

}
