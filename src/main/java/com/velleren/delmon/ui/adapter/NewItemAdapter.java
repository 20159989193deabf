/*
 * Shows SubCategory products as cards sized to half the screen width, with the name, the first
 * size price plus the currency string, the image, a favourite icon and an editable quantity field.
 * onCreateViewHolder inflates new_item_layout and fixes the card width. onBindViewHolder fills the
 * fields and installs a TextWatcher for each holder, which keeps plus and minus clickable only
 * while the quantity is non-empty and turns "0" or "00" into "1". Tapping a card replaces the
 * activity's container with a ProductDetailsFragment that carries the tapped SubCategory. The
 * context must be an AppCompatActivity, because both binding and the tap cast it.
 */
package com.velleren.delmon.ui.adapter;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.SubCategory;
import com.velleren.delmon.network.service.ConnectionDetection;
import com.velleren.delmon.ui.fragments.product_details.ProductDetailsFragment;

import java.util.ArrayList;

public class NewItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private ArrayList<SubCategory> dishes;
	private final Context mContext;

	/**
	 * Each card takes 1/NUMBERS_OF_ITEM_TO_DISPLAY of the screen width, so two cards fit across
	 * the display.
	 */
	private static final int NUMBERS_OF_ITEM_TO_DISPLAY = 2;
	ConnectionDetection connectionDetection;
	PopupWindow popupWindow;
	ImageView cart;
	TextView title;
	AppCompatActivity activity1;
	String lang;


	public NewItemAdapter(Context context, ArrayList<SubCategory> dishList) {
		this.dishes = dishList;
		this.mContext = context;
		lang = SharedPrefsHelper.getInstance().getLanguage(mContext);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_item_layout, parent, false);
		MyViewHolder viewHolder = new MyViewHolder(listItem);
		// The width goes into the layout params created by inflating against the parent; on a
		// display 1080 pixels wide, each card becomes 540 pixels wide.
		listItem.getLayoutParams().width = getScreenWidth() / NUMBERS_OF_ITEM_TO_DISPLAY;
		return viewHolder;
	}

	/**
	 * Reads the full width of the default display in pixels through WindowManager, which is the
	 * display size rather than the width of the RecyclerView itself.
	 */
	public int getScreenWidth() {
		WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display mDisplay = windowManager.getDefaultDisplay();
		Point mPoint = new Point();
		mDisplay.getSize(mPoint);
		return mPoint.x;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		connectionDetection = new ConnectionDetection(mContext);
		SubCategory dish = dishes.get(position);
		// This cast throws ClassCastException when the adapter was built with a context that is
		// not an AppCompatActivity.
		activity1 = (AppCompatActivity) mContext;
		if (dish.getSub_category_name() != null) {
			((MyViewHolder) holder).dish_name.setText(dish.getSub_category_name());

		}

		// Only the first size price is shown. A product with no sizes, or with a null first price,
		// leaves the price text as it is, and for "ar" the price is aligned right.
		if (dish.getSize_prices() != null && dish.getSize_prices().size() > 0) {
			if (dish.getSize_prices().get(0).getSub_category_size_price() != null)
			{
				((MyViewHolder) holder).dish_details.setText(dish.getSize_prices().get(0).getSub_category_size_price() + " " + mContext.getResources().getString(R.string.bhd));
				if (lang.equals("ar"))
					((MyViewHolder) holder).dish_details.setGravity(Gravity.RIGHT);

			}
		}


		if (dish.getSub_category_image() != null) {
			Glide.with(mContext).load(dish.getSub_category_image()).centerCrop().error(R.drawable.logo).placeholder(R.drawable.logo).into(((MyViewHolder) holder).dish_image);
		}

		// A fav value of 0 selects the fav drawable and 1 selects no_fav; any other value leaves
		// the icon unchanged.
		if (dish.getSub_category_fav() == 0){
			((MyViewHolder) holder).love.setImageResource(R.drawable.fav);
		}else if (dish.getSub_category_fav() == 1){
			((MyViewHolder) holder).love.setImageResource(R.drawable.no_fav);
		}

		// The holder's earlier listener is removed first, so rebinding does not pile them up.
		((MyViewHolder) holder).txt_quantity.removeTextChangedListener(((MyViewHolder) holder).quantityWatcher);
		((MyViewHolder) holder).txt_quantity.addTextChangedListener(((MyViewHolder) holder).quantityWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// An empty or whitespace-only quantity makes both step buttons unclickable until a
				// character is typed again.
				if (((MyViewHolder) holder).txt_quantity.getText().toString().trim().length() == 0) {
					((MyViewHolder) holder).pluss.setClickable(false);
					((MyViewHolder) holder).minuss.setClickable(false);
				} else {
					((MyViewHolder) holder).pluss.setClickable(true);
					((MyViewHolder) holder).minuss.setClickable(true);
				}

				// Setting "1" here fires this watcher again, and that second pass stops because
				// "1" matches neither "0" nor "00"; only those two exact texts are replaced.
				if (((MyViewHolder) holder).txt_quantity.getText().toString()
						.equals("0")
						|| ((MyViewHolder) holder).txt_quantity.getText().toString()
						.equals("00")) {
					((MyViewHolder) holder).txt_quantity.setText("1");
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});



	}





	@Override
	public int getItemCount() {
		return dishes.size();
	}

	/**
	 * Looks up every child view once when the holder is made, and quantityWatcher keeps the
	 * watcher bound last so onBindViewHolder can detach it before adding a new one.
	 */
	public class MyViewHolder extends RecyclerView.ViewHolder {
		public View view;
		private final TextView dish_name, dish_details, discount, stock;
		private final ImageView dish_image;
		private final ImageView love, cart;
		 ImageView minuss, pluss;
		 EditText txt_quantity;
		 TextWatcher quantityWatcher;
		 LinearLayout linear;



		public MyViewHolder(View itemView) {
			super(itemView);
			this.view = itemView;
			dish_name = this.view.findViewById(R.id.dish_name);
			dish_details = this.view.findViewById(R.id.dish_details);
			discount = this.view.findViewById(R.id.discount);
			minuss = this.view.findViewById(R.id.minuss);
			pluss = this.view.findViewById(R.id.pluss);
			txt_quantity = this.view.findViewById(R.id.txt_quantity);
			linear = this.view.findViewById(R.id.linear);
			stock = this.view.findViewById(R.id.stock);

			dish_image = this.view.findViewById(R.id.dish_image);
			love = this.view.findViewById(R.id.love);
			cart = this.view.findViewById(R.id.cart);
			// The listener is set once per holder and reads the position at tap time through
			// getAdapterPosition, so it opens the item the holder currently shows rather than the
			// one it was first bound to.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FragmentTransaction ft;
					ft = ((AppCompatActivity)mContext).getSupportFragmentManager().beginTransaction();
					Fragment fragment = ProductDetailsFragment.newInstance();
					final Bundle bundle = new Bundle();
					// The whole SubCategory goes into the bundle as a Serializable under the key
					// "product".
					bundle.putSerializable("product",dishes.get(getAdapterPosition()));
					fragment.setArguments(bundle);
					// replace removes whatever fragment sits in R.id.container, and addToBackStack
					// lets the back button return to this list.
					ft.replace(R.id.container, fragment,"frag").addToBackStack("fragstack");
					ft.commit();
				}
			});
		}
	}

}
