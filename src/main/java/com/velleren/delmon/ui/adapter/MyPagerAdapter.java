/*
 * Feeds a ViewPager with one page per ParentCategory. Each page shows the category image as its
 * background and a back arrow whose taps go to a PagerListener. instantiateItem inflates
 * pager_layout, loads the image through Glide with the logo as fallback, adds the page to the
 * container and returns the view itself as the page key. isViewFromObject compares that key by
 * identity, and destroyItem removes it again. The arrow's direction, and which end page hides it,
 * depend on the language from SharedPrefsHelper.
 */
package com.velleren.delmon.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.ParentCategory;
import com.velleren.delmon.ui.adapter.listeners.PagerListener;

import java.util.ArrayList;

public class MyPagerAdapter extends PagerAdapter {
	private ArrayList<ParentCategory> images;
	private LayoutInflater layoutInflater;
	private Context context;
	PagerListener listener;
	private static final String FILE = "delmon.MY_FILE";
	String lang;

	public MyPagerAdapter(ArrayList<ParentCategory> images, Context context, PagerListener listener) {
		this.images = images;
		this.context = context;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		SharedPreferences preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
		lang = preferences.getString("lang", "en");
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = layoutInflater.inflate(R.layout.pager_layout, container, false);
		ImageView backgroundImage = view.findViewById(R.id.background);
		ImageView back = view.findViewById(R.id.back);
		final ParentCategory category = images.get(position);
		// A null or empty image path loads the logo directly, and a path that fails to load also
		// ends on the logo through error().
		if (category.getParent_category_image() != null && category.getParent_category_image().length() > 0) {
			Glide.with(context.getApplicationContext()).load(category.getParent_category_image()).error(R.drawable.logo).into(backgroundImage);
		} else {
			Glide.with(context.getApplicationContext()).load(R.drawable.logo).into(backgroundImage);
		}
		// For "en" the arrow is turned 180 degrees and hidden on the last page; for any other
		// language it keeps its drawn direction and is hidden on page 0. With 4 categories,
		// English hides it at position 3 and other languages at position 0.
		if(SharedPrefsHelper.getInstance().getLanguage(context).equals("en")){
			back.setRotation(180);
		}
		if(SharedPrefsHelper.getInstance().getLanguage(context).equals("en")){
			if(position == images.size()-1)
			back.setVisibility(View.GONE);
		}else {
			if(position == 0)
				back.setVisibility(View.GONE);
		}
		// onItemClicked gets no position or category, only the fact that the arrow on some page
		// was tapped.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onItemClicked();
			}
		});
		// The page must be added to the container here, and destroyItem removes this same view
		// when the pager drops the page.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
