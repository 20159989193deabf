/*
 * Lets the user rate a product with stars and a comment, or edit an earlier rating; edit mode is
 * chosen whenever a comment_id argument is present. initUI creates the presenter, reads the
 * arguments, prefills the comment and stars, and applies language and theme styling. The rate
 * button validates the input and calls the presenter; its callbacks show a toast and, on success,
 * remove this fragment. The toolbar title also follows the add or edit mode.
 */
package com.velleren.delmon.ui.fragments.add_rate;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.ui.custom.ButtonWithFont;
import com.velleren.delmon.ui.custom.EditTextWithFont;
import com.velleren.delmon.ui.fragments.base.BaseFragment;

import es.dmoral.toasty.Toasty;

public class AddRateFragment extends BaseFragment implements AddRateContract.AddRateView {

    @BindView(R.id.img_back)ImageView imgBack;
    @BindView(R.id.rating) RatingBar rating;
    @BindView(R.id.add_comment) EditTextWithFont addComment;
    @BindView(R.id.rate) ButtonWithFont rate;
    /**
     * Product id sent with a new rating, read from the product_id argument; only used when
     * comment_id is null.
     */
    String sub_category_id;
    AddRatePresenter presenter;
    /**
     * Non-null only when editing; it selects editRate over addRate and the edit toolbar title.
     */
    String comment_id;
    String comment;
    String ratingValue;

    @OnClick(R.id.img_back)
    public void onBackClicked() {
        if (mListener != null) {
            mListener.popBackStack();
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_add_rate;
    }

    @Override
    protected void initUI() {
        // Rotates the back arrow by 180 degrees when the stored language is "en".
        if(SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("en"))
            imgBack.setRotation(180);
        presenter = new AddRatePresenter(this,getContext());
        if(getArguments()!=null){
            sub_category_id=getArguments().getString("product_id");
            comment_id=getArguments().getString("comment_id");
            comment = getArguments().getString("comment");
            ratingValue = getArguments().getString("rate");
        }
        if (comment != null){
            addComment.setText(comment);
        }
        if (ratingValue != null){
            // The rate argument must be a numeric string; for example "3.5" fills three and a half
            // stars.
            rating.setRating(Float.parseFloat(ratingValue));
        }
        // The green theme swaps the button and the comment box to their alternate drawables.
        if(SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")){
            rate.setBackgroundResource(R.drawable.button_shape2);
            addComment.setBackgroundResource(R.drawable.rate_shape2);
        }
    }

    @OnClick(R.id.rate)
    public void onAddRateClicked(View view) {
        // Checks run in order: a zero rating is rejected before the comment is looked at, and a
        // comment of only spaces counts as empty.
        if (rating.getRating() == 0){
            Toasty.error(getContext(), getResources().getString(R.string.add_rating), Toast.LENGTH_SHORT).show();
        }else if (addComment.getText().toString().trim().length() == 0){
            Toasty.error(getContext(), getResources().getString(R.string.add_comment), Toast.LENGTH_SHORT).show();
        }else {
            // The rating is sent as String.valueOf of the float, so four stars goes out as "4.0",
            // and the comment is trimmed first.
            if (comment_id != null)
                presenter.editRate(comment_id,addComment.getText().toString().trim(),String.valueOf(rating.getRating()));
            else
               presenter.addRate(sub_category_id,addComment.getText().toString().trim(),String.valueOf(rating.getRating()));
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            if (comment_id != null)
                mListener.setToolbarTitle(getString(R.string.edit_review));
            else
                mListener.setToolbarTitle(getString(R.string.add_review));
            mListener.removeBackground();
            mListener.setHomeSelected();
        }
    }

    @Override
    public void onRateAddedSuccess(String message) {
        // The request finishes asynchronously, so the screen may already be gone; returning early
        // skips the toast and the removal when there is no live activity.
        if(getActivity() == null || getActivity().isFinishing())
            return;
        Toasty.success(getContext(),message, Toast.LENGTH_SHORT).show();
        if (mListener != null) { mListener.removeFragment(this); }

    }

    @Override
    public void onRateAddedFailed(String message) {
        if(getActivity() == null || getActivity().isFinishing())
            return;
        Toasty.error(getContext(),message, Toast.LENGTH_SHORT).show();
    }
}
