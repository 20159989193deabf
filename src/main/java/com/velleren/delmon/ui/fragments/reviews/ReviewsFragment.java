/*
 * Shows the comments of one product in a list and lets the user delete or edit one of them. initUI
 * picks a section id from the app theme, reads the product id from the arguments and asks
 * ReviewsPresenter for the comments, which come back through the ReviewsView callbacks and rebuild
 * the list. Row clicks arrive through ReviewsListener. Delete asks for confirmation in a dialog
 * whose layout depends on the section id, then deletes and reloads the list on success. Edit
 * passes the comment to AddRateFragment.
 */
package com.velleren.delmon.ui.fragments.reviews;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.Comment;
import com.velleren.delmon.ui.adapter.ReviewsAdapter;
import com.velleren.delmon.ui.adapter.listeners.ReviewsListener;
import com.velleren.delmon.ui.fragments.add_rate.AddRateFragment;
import com.velleren.delmon.ui.fragments.base.BaseFragment;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class ReviewsFragment extends BaseFragment implements ReviewsContract.ReviewsView, ReviewsListener {

    @BindView(R.id.recycler_reviews)
    RecyclerView recyclerReviews;
    @BindView(R.id.full_layout)
    LinearLayout fullLayout;


    /**
     * Created in initUI; the dialog buttons and the delete-success callback call it, so it must be
     * set before rows can be clicked.
     */
    ReviewsPresenter presenter;
    /**
     * Set to "2" for the green theme and "1" otherwise; here it only chooses the layout of the
     * confirmation dialog.
     */
    String section_id;

    String product_id;

    @Override
    protected int getResourceId() {
        return R.layout.fragment_reviews;
    }

    @Override
    protected void initUI() {

        if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")){
            section_id="2";
        }else {
            section_id="1";
        }

        // Without a product_id argument no comments are requested and the list stays empty.
        if (getArguments() != null) {
            product_id = getArguments().getString("product_id");
        }
        presenter = new ReviewsPresenter(this, getContext());
        if (product_id !=null){
            presenter.getProductComments(product_id);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar setup is skipped when no host listener is attached.
        if (mListener != null){
            mListener.setToolbarTitle(getContext().getResources().getString(R.string.reviewss));
            mListener.removeBackground();
            mListener.setHomeSelected();
        }
    }

    @Override
    public void onGetCommentsSuccess(ArrayList<Comment> list) {

        // Responses can arrive after the screen has gone; returning early keeps the adapter from
        // being built against a finishing activity.
        if (getActivity() == null || getActivity().isFinishing())return;
        // An empty list replaces the old rows too, so deleting the last comment clears the list.
        if (list != null){
            // A new adapter is built for each result instead of updating the old one, so every
            // reload replaces all rows.
            ReviewsAdapter adapter = new ReviewsAdapter(getContext(),list,this);
            recyclerReviews.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerReviews.setAdapter(adapter);

        }
    }

    @Override
    public void onGetCommentsFailed() {

    }

    @Override
    public void onDeleteClicked(final String id) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // Section "1" uses dialoge_alert and any other value uses dialoge_alert2; both layouts
        // need views with the ids yes, no and text for the lookups below.
        if (section_id.equals("1")){
            dialog.setContentView(R.layout.dialoge_alert);
        }else {
            dialog.setContentView(R.layout.dialoge_alert2);

        }
        // A transparent window background removes the default dialog frame, so only the layout
        // itself is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();
        Button yes = dialog.findViewById(R.id.yes);
        Button no = dialog.findViewById(R.id.no);
        TextView text = dialog.findViewById(R.id.text);
        text.setText(getContext().getResources().getString(R.string.delete_comment));

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes at once; the result of the delete arrives later through
                // onDeleteCommentSuccess or onDeleteCommentFailed.
                dialog.dismiss();
                presenter.deleteComment(id);
            }
        });

    }

    @Override
    public void onEditClicked(String id, String comment, String rate) {
        // Passes the current product and the chosen comment's text, rating and id under these
        // keys, then replaces this screen with the edit form.
        AddRateFragment fragment = new AddRateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("product_id",product_id);
        bundle.putString("comment",comment);
        bundle.putString("rate",rate);
        bundle.putString("comment_id",id);
        fragment.setArguments(bundle);
        mListener.replaceFragment(fragment,"");
    }

    @Override
    public void onDeleteCommentSuccess() {

        if (getActivity() == null || getActivity().isFinishing())return;

        // Reloads the whole list from the server so the removed comment disappears, with the
        // success toast shown right away.
        presenter.getProductComments(product_id);
        Toasty.success(getContext(),getContext().getResources().getString(R.string.comment_deleted),Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onDeleteCommentFailed() {

        if (getActivity() == null || getActivity().isFinishing())return;
        Toasty.error(getContext(),getContext().getResources().getString(R.string.something_wrong),Toast.LENGTH_SHORT).show();

    }
}
