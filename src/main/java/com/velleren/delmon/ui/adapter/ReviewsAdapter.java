/*
 * Shows product reviews with the reviewer's name, comment text and star rating, and offers edit
 * and delete controls only on the logged-in user's own reviews. onBindViewHolder fills each row
 * from a Comment and compares the comment's client id with the login user id from
 * SharedPrefsHelper to show or hide the editt container. It also wires the edit and delete icons
 * to ReviewsListener. The listener receives the comment id, plus the comment text and rate for
 * edits, all read from the list when an icon is tapped.
 */
package com.velleren.delmon.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.Comment;
import com.velleren.delmon.network.service.ConnectionDetection;
import com.velleren.delmon.ui.adapter.listeners.ReviewsListener;

import java.util.ArrayList;

public class ReviewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so getItemCount reads the caller's current list size each time.
     */
    private ArrayList<Comment> revies;
    private final Context mContext;
    String lang;
    ConnectionDetection connectionDetection;
    ReviewsListener listener;
    PopupWindow popupWindow;
    Typeface typeface;

    public ReviewsAdapter(Context context, ArrayList<Comment> revies, ReviewsListener listener) {
        this.revies = revies;
        mContext = context;
        lang = SharedPrefsHelper.getInstance().getLanguage(context);
        this.listener = listener;
    }

    @SuppressLint("ResourceType")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_review_item, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        connectionDetection = new ConnectionDetection(mContext);

        Comment model = revies.get(position);

        // The casts hold because onCreateViewHolder returns only MyViewHolder; name and comment
        // text are set only when non-null.
        if (model.getClient_name() != null) {
            ((MyViewHolder) holder).username.setText(model.getClient_name());
            ((MyViewHolder) holder).username.setTypeface(typeface);
        }

        if (model.getComment() != null) {
            ((MyViewHolder) holder).usercomment.setText(model.getComment());
            ((MyViewHolder) holder).usercomment.setTypeface(typeface);

        }
        // getRate must be a numeric string. Null or non-numeric text throws from parseDouble. A
        // zero rate empties the RatingBar, so a recycled holder does not show an older rating.
        if (Double.parseDouble(model.getRate()) != 0) {
            ((MyViewHolder) holder).userrate.setRating(Float.parseFloat(model.getRate()));

        } else {
            ((MyViewHolder) holder).userrate.setRating(0);
        }

        Log.d("clienttttttt", model.getClient_id() + "   " + SharedPrefsHelper.getInstance().getLoginUserId(mContext));
        // getClient_id must be non-null, since equals is called on it. Only a review whose client
        // id equals the stored login user id shows the editt container; every other row sets it
        // GONE, which also resets a holder recycled from the user's own review.
        if (model.getClient_id().equals(SharedPrefsHelper.getInstance().getLoginUserId(mContext))) {
            ((MyViewHolder) holder).editt.setVisibility(View.VISIBLE);
        } else {
            ((MyViewHolder) holder).editt.setVisibility(View.GONE);
        }

        ((MyViewHolder) holder).edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the tap do nothing. The id, text and rate are read from
                // revies at the bound position when tapped, so edits made to that entry after
                // binding are passed on.
                if (listener != null) {
                    listener.onEditClicked(revies.get(position).getComment_id(), revies.get(position).getComment(), revies.get(position).getRate());
                }
            }
        });

        ((MyViewHolder) holder).delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Delete sends only the comment id, looked up at tap time in the same way as
                    // the edit values.
                    listener.onDeleteClicked(revies.get(position).getComment_id());
                }
            }
        });

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View view;
        private final TextView username;
        private final TextView usercomment;
        private final ImageView edit;
        private final ImageView delete;
        private final LinearLayout editt;
        private final RatingBar userrate;

        /**
         * All six child views are found once per inflated row, so the layout must contain each of
         * these ids.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            username = view.findViewById(R.id.username);
            usercomment = view.findViewById(R.id.usercomment);
            edit = view.findViewById(R.id.edit);
            delete = view.findViewById(R.id.delete);
            editt = view.findViewById(R.id.editt);
            userrate = view.findViewById(R.id.userrate);
        }

    }


    @Override
    public int getItemCount() {
        return revies.size();
    }
}
