/*
 * Shows News entries as cards with a title, content and an image loaded through Glide. The from
 * value given to the constructor picks one layout for every row: 1 selects cell_news_red and any
 * other value selects cell_news_green. Both layouts must contain img_news, txt_title and
 * txt_content, since NewsViewHolder looks up those ids.
 */
package com.velleren.delmon.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velleren.delmon.R;
import com.velleren.delmon.network.models.News;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {
	Context context;
	ArrayList<News> news;
	/**
	 * Fixed for the adapter's lifetime, so every row in one list uses the same layout.
	 */
	int from;

	public NewsAdapter(Context context, ArrayList<News> news, int from) {
		this.context = context;
		this.news = news;
		this.from = from;
	}

	@NonNull
	@Override
	public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (from == 1) {
			View view = LayoutInflater.from(context).inflate(R.layout.cell_news_red, parent, false);
			return new NewsViewHolder(view);
		} else {
			View view = LayoutInflater.from(context).inflate(R.layout.cell_news_green, parent, false);
			return new NewsViewHolder(view);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
		News news = this.news.get(position);
		// Each field is set only when it is non-null and non-empty; otherwise the view keeps the
		// content it already has.
		if (news.getTitle() != null && news.getTitle().length() > 0) {
			holder.txtTitle.setText(news.getTitle());
		}
		if (news.getContent() != null && news.getContent().length() > 0) {
			holder.txtContent.setText(news.getContent());
		}
		if (news.getImage() != null && news.getImage().length() > 0) {
			// A failed image load shows the logo, while a missing or empty path skips Glide
			// entirely.
			Glide.with(context).load(news.getImage()).error(R.drawable.logo).into(holder.imgNews);
		}
	}

	@Override
	public int getItemCount() {
		return news.size();
	}

	public class NewsViewHolder extends RecyclerView.ViewHolder {
		ImageView imgNews;
		TextView txtTitle, txtContent;

		public NewsViewHolder(@NonNull View itemView) {
			super(itemView);
			imgNews = itemView.findViewById(R.id.img_news);
			txtTitle = itemView.findViewById(R.id.txt_title);
			txtContent = itemView.findViewById(R.id.txt_content);
		}
	}
}
