/*
 * Shows one product passed in the arguments: its image, description, favourite state and rating, a
 * size spinner that sets the price, a quantity field with plus and minus buttons, and the first
 * review. initUI reads the product and asks FeedDetailsPresenter for sizes and comments. The
 * presenter answers through the FeedDetailsView callbacks, which touch the views only while the
 * activity is alive. product and size_id are shared state: the favourite callbacks update the
 * product's flag so the next tap sends the current state, and the spinner sets size_id for the
 * cart request.
 */
package com.velleren.delmon.ui.fragments.feed_details;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.Comment;
import com.velleren.delmon.network.models.SubCatSizes;
import com.velleren.delmon.network.models.SubCategory;
import com.velleren.delmon.ui.adapter.ReviewsAdapter;
import com.velleren.delmon.ui.adapter.SizesSpinnerAdapter;
import com.velleren.delmon.ui.adapter.listeners.ReviewsListener;
import com.velleren.delmon.ui.custom.BoldTextView;
import com.velleren.delmon.ui.custom.EditTextWithFont;
import com.velleren.delmon.ui.custom.TextViewWithFont;
import com.velleren.delmon.ui.fragments.add_rate.AddRateFragment;
import com.velleren.delmon.ui.fragments.base.BaseFragment;
import com.velleren.delmon.ui.fragments.reviews.ReviewsFragment;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class FeedDetailsFragment extends BaseFragment implements FeedDetailsContract.FeedDetailsView, ReviewsListener {


    // Lives in the hosting activity's layout, looked up in initUI
    ImageView add_comment;
    @BindView(R.id.txtview_product_details)
    TextViewWithFont txtviewProductDetails;
    @BindView(R.id.spinner_sizes)
    Spinner spinnerSizes;
    @BindView(R.id.txtview_price)
    TextViewWithFont txtviewPrice;
    @BindView(R.id.edittext_quantity)
    EditTextWithFont edittextQuantity;
    @BindView(R.id.img_fav)
    ImageView imgFav;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.product_img)
    ImageView productImg;
    @BindView(R.id.product_fav)
    RelativeLayout productFav;
    @BindView(R.id.txt_reviews)
    BoldTextView txtReviews;
    @BindView(R.id.rates_count)
    TextViewWithFont ratesCount;
    @BindView(R.id.rating)
    RatingBar rating;
    @BindView(R.id.txt_more)
    BoldTextView txtMore;
    @BindView(R.id.recycler_reviews)
    RecyclerView recyclerReviews;
    @BindView(R.id.img_minus)
    ImageView imgMinus;
    @BindView(R.id.add_note_edit)
    EditTextWithFont addNoteEdit;
    @BindView(R.id.main_rel)
    RelativeLayout mainRel;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Created in initUI; every click handler and dialog button calls it, so none of them can work
     * before initUI has run.
     */
    FeedDetailsPresenter presenter;
    /**
     * Read from the "product" argument in initUI, and null when there are no arguments; the
     * favourite callbacks change its fav flag in place.
     */
    SubCategory product;
    /**
     * The price id of the size picked in the spinner, sent with add-to-cart; it stays null until
     * onItemSelected first runs.
     */
    String size_id;


    /**
     * Sets no arguments, so the caller must add a "product" argument before the fragment is shown,
     * or initUI leaves product null.
     */
    public static FeedDetailsFragment newInstance() {
        return new FeedDetailsFragment();
    }

    @Override
    protected void initUI() {
        // The progress bar stays up until onGetSizesSuccess hides it and reveals mainRel.
        progressBar.setVisibility(View.VISIBLE);
        presenter = new FeedDetailsPresenter(this, getContext());
        // Showing the icon here pairs with hiding it in onPause, since the icon outlives this
        // fragment.
        add_comment = getActivity().findViewById(R.id.img_add_comment);
        add_comment.setVisibility(View.VISIBLE);
        if (getArguments() != null) {
            product = (SubCategory) getArguments().getSerializable("product");

            // Both requests use the same id and run only when it is non-empty.
            if (product.getSub_category_id() != null && product.getSub_category_id().length() > 0)
            {
                presenter.getProductSizesandPrices(product.getSub_category_id());
                presenter.getProductComments(product.getSub_category_id());
            }
            if (product.getSub_category_image() != null && product.getSub_category_image().length() > 0) {
                // Glide shows the logo drawable if the image URL fails to load, and the else
                // branch shows it directly when there is no URL.
                Glide.with(getContext()).load(product.getSub_category_image()).error(R.drawable.logo).into(productImg);
            } else {
                Glide.with(getContext()).load(R.drawable.logo).into(productImg);

            }



            if (product.getSub_category_desc() != null && product.getSub_category_desc().length() > 0) {
                txtviewProductDetails.setText(product.getSub_category_desc());

            }
            // A flag of 1 selects hear_green and any other value selects favorite_green; the
            // favourite callbacks set the same pair of icons.
            if (product.getSub_category_fav()==1) {
                imgFav.setImageResource(R.drawable.hear_green);
            }else{
                imgFav.setImageResource(R.drawable.favorite_green);
            }

           // This starting value comes from the product's evaluate field and is replaced by the
           // average of the comments when onGetCommentsSuccess gets a non-empty list.
           rating.setRating((float) product.getEvaluate());

        }

        if (product != null)
            Log.d("sub_category",product.getSub_category_id()+"");


        add_comment.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // A user counts as logged in when the stored user id is non-null and non-empty;
                // otherwise an error toast asks the user to sign in first.
                if (SharedPrefsHelper.getInstance().getLoginUserId(getContext()) != null && SharedPrefsHelper.getInstance().getLoginUserId(getContext()).length() > 0) {
                    if (mListener != null) {
                        AddRateFragment fragment = new AddRateFragment();
                        Bundle bundle = new Bundle();
                        // Only product_id is passed here, whereas onEditClicked adds comment, rate
                        // and comment_id to the same fragment's arguments.
                        bundle.putString("product_id", product.getSub_category_id());
                        fragment.setArguments(bundle);
                        mListener.replaceFragment(fragment, "");
                    }
                }else {
                    Toasty.error(getContext(),getContext().getResources().getString(R.string.sign_first),Toast.LENGTH_SHORT).show();

                }

            }
        });

        txtMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same login check as the add-comment icon before opening the full
                // reviews list for this product id.
                if (SharedPrefsHelper.getInstance().getLoginUserId(getContext()) != null && SharedPrefsHelper.getInstance().getLoginUserId(getContext()).length() > 0) {
                    if (mListener != null) {
                        ReviewsFragment fragment = new ReviewsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("product_id", product.getSub_category_id());
                        fragment.setArguments(bundle);
                        mListener.replaceFragment(fragment, "");
                    }
                }else {
                    Toasty.error(getContext(),getContext().getResources().getString(R.string.sign_first),Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Setting the text before the watcher is added means this first value of 1 does not
        // trigger it.
        edittextQuantity.setText("1");
        edittextQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // An empty field makes plus and minus unclickable, so their handlers are not
                // reached while there is nothing to parse.
                if (edittextQuantity.getText().toString().trim().length() == 0) {
                    imgMinus.setClickable(false);
                    imgAdd.setClickable(false);

                } else {
                    imgAdd.setClickable(true);
                    imgMinus.setClickable(true);
                    // A zero is replaced by 1, which keeps the minimum at 1. Pressing minus at "1"
                    // writes "0", this watcher fires again and writes "1", and that nested call
                    // stops because 1 is not zero.
                    if (Integer.parseInt(edittextQuantity.getText().toString().trim()) == 0) {
                        edittextQuantity.setText("1");

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
    }

    @OnClick(R.id.img_add)
    public void onPlusClicked(View view) {

        // Parses the trimmed text and writes it back plus one, so "3" becomes "4".
        edittextQuantity.setText(Integer.parseInt(edittextQuantity.getText().toString().trim()) + 1 + "");
    }

    @OnClick(R.id.img_minus)
    public void onMinusClicked(View view) {

        // Writes the value minus one; at "1" this gives "0", which the watcher turns back into
        // "1".
        edittextQuantity.setText(Integer.parseInt(edittextQuantity.getText().toString().trim()) - 1 + "");
    }

    @OnClick(R.id.add_to_cart)
    public void onAddToCartClicked(View view) {
        // Sends the product id, the selected size id, the trimmed note and the quantity text; the
        // answer comes back through onAddToCartSuccess or onAddToCartFailed.
        presenter.checkClientCart(product.getSub_category_id(), size_id, addNoteEdit.getText().toString().trim(), edittextQuantity.getText().toString().trim());


    }

    @OnClick(R.id.product_fav)
    public void onFavClicked(View view) {
        // Removing a favourite asks for confirmation first, while adding one is sent at once. Both
        // paths pass the current flag, which the favourite callbacks then update.
        if (product.getSub_category_fav() == 1) {
            final Dialog dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialoge_alert2);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            dialog.setCancelable(true);
            dialog.show();
            final Button no = dialog.findViewById(R.id.no);
            Button yes = dialog.findViewById(R.id.yes);
            TextView text = dialog.findViewById(R.id.text);
            // dialoge_alert2 is shared with comment deletion in onDeleteClicked; only its text
            // changes.
            text.setText(getContext().getResources().getString(R.string.deletefromfav));
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    dialog.dismiss();
                }
            });
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    dialog.dismiss();
                    // The request is sent with the flag still 1; onremoveFavSuccess is what sets
                    // it to 0.
                    presenter.checkClientFav(product.getSub_category_id(), product.getSub_category_fav());


                }
            });


        } else {
            presenter.checkClientFav(product.getSub_category_id(), product.getSub_category_fav());

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            // product is null when the screen was opened without one.
            if (product != null)
                mListener.setToolbarTitle(product.getSub_category_name());
            mListener.removeBackground();
            mListener.setHomeSelected();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the icon so it is not left visible over the screens that replace this fragment.
        add_comment.setVisibility(View.GONE);
    }

    @Override
    public void onGetSizesSuccess(ArrayList<SubCatSizes> arrSizes) {
        // The sizes are applied only while the activity is alive, because the callback arrives
        // asynchronously.
        if (getActivity() != null && !getActivity().isFinishing()) {

            progressBar.setVisibility(View.GONE);
            mainRel.setVisibility(View.VISIBLE);

            // A new adapter and listener are installed on each successful load.
            SizesSpinnerAdapter adapter = new SizesSpinnerAdapter(getContext(), arrSizes);
            spinnerSizes.setAdapter(adapter);

            spinnerSizes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    // The picked row supplies both the id kept for add-to-cart and the price
                    // shown, as the price, a space, and the bhd string.
                    SubCatSizes current = adapter.getItem(i);
                    // Showing selected spinner item
                    size_id = current.getSub_category_size_price_id();

                    txtviewPrice.setText(current.getSub_category_size_price() + " " + getResources().getString(R.string.bhd));


                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        }
    }

    @Override
    public void onGetSizesFailed() {

    }

    @Override
    public void onAddToFavSuccess(String strSuccess) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The flag is set to 1 before the icon changes, so the next tap on product_fav opens
            // the removal dialog.
            product.setSub_category_fav(1);
            Toasty.success(getContext(), strSuccess, Toast.LENGTH_SHORT).show();
            imgFav.setImageResource(R.drawable.hear_green);


        }
    }

    @Override
    public void onAddToFavFailed(String strErrorMessage) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toasty.error(getContext(), strErrorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onremoveFavSuccess(String strSuccess) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Setting the flag back to 0 makes the next tap add the favourite without a
            // confirmation dialog.
            product.setSub_category_fav(0);
            Toasty.success(getContext(), strSuccess, Toast.LENGTH_SHORT).show();
            imgFav.setImageResource(R.drawable.favorite_green);
        }
    }

    @Override
    public void onremoveFavFailed(String strErrorMessage) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toasty.error(getContext(), strErrorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAddToCartSuccess(String strSuccess) {
        if (getActivity() != null && !getActivity().isFinishing()) {

            if (mListener != null) {
                // The cart badge is incremented before the dialog opens, and only when a host
                // listener is set.
                mListener.addCartCount();
            }

            final Dialog dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.added_to_cart_green);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            dialog.setCancelable(true);
            dialog.show();
            final Button no = dialog.findViewById(R.id.no);
            Button yes = dialog.findViewById(R.id.yes);
            TextView text = dialog.findViewById(R.id.text);
            // In added_to_cart_green, the button with id no closes the dialog and switches to the
            // cart tab. The button with id yes only closes it, so the user stays on this product.
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    dialog.dismiss();
                    mListener.onTabSelected(R.id.navigation_cart);

                }
            });
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    dialog.dismiss();

                }
            });


        }
    }

    @Override
    public void onAddToCartFailed(String strErrorMessage) {
        if (getActivity() != null && !getActivity().isFinishing()) {


            // The failure dialog shows the presenter's message in payment_dialog2, and only its no
            // button is wired, to close it.
            final Dialog dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.payment_dialog2);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            dialog.setCancelable(true);
            dialog.show();
            final Button no = dialog.findViewById(R.id.no);
            TextView text = dialog.findViewById(R.id.text);

            text.setText(strErrorMessage);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    dialog.dismiss();

                }
            });


        }
    }


    @Override
    public void onGetCommentsSuccess(ArrayList<Comment> commentList) {

        if (getActivity() != null && !getActivity().isFinishing()) {
            if (commentList != null && commentList.size() > 0) {

                // The count is written with two spaces before the reviews string; three comments
                // give "3  " followed by that string.
                ratesCount.setText(commentList.size() + "  " + getResources().getString(R.string.reviews));

                // The average sums every rate string parsed as a double and divides by the count.
                // For rates "4", "5" and "3" the sum is 12 and the rating is 12 / 3 = 4.0. The
                // cast applies to rate before the division, so the division is in floating point.
                double rate = 0;
                for (int i = 0; i < commentList.size(); i++) {
                    rate = rate + Double.parseDouble(commentList.get(i).getRate());
                }
                rating.setRating((float) rate / commentList.size());
                Log.d("raaaaating", rate + "");

                // Only the first comment is shown here as a preview; the rest are reached through
                // txtMore.
                ArrayList<Comment> shortComments = new ArrayList<>();
                shortComments.add(commentList.get(0));
                ReviewsAdapter adapter = new ReviewsAdapter(getContext(), shortComments, this);
                recyclerReviews.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerReviews.setAdapter(adapter);

                // "More" is only shown when there is more than one comment.
                txtMore.setVisibility(commentList.size() > 1 ? View.VISIBLE : View.GONE);
            } else {
                // No comments (left): no count, no stars and no rows.
                txtReviews.setVisibility(View.GONE);
                // This branch also runs when onDeleteCommentSuccess reloads after the last comment
                // is deleted, so every view the other branch sets must be reset here.
                ratesCount.setText("");
                rating.setRating(0);
                recyclerReviews.setAdapter(null);
            }
        }
        }



    @Override
    public void onGetCommentsFailed() {
        // Only the reviews heading is hidden; the count, rating and preview keep their earlier
        // values.
        txtReviews.setVisibility(View.GONE);
    }

    @Override
    public void onDeleteClicked(String comment_id) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialoge_alert2);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.setCancelable(true);
        dialog.show();
        final Button no = dialog.findViewById(R.id.no);
        Button yes = dialog.findViewById(R.id.yes);
        TextView text = dialog.findViewById(R.id.text);
        text.setText(getContext().getResources().getString(R.string.delete_comment));
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                dialog.dismiss();

                // The result arrives in onDeleteCommentSuccess, which reloads the comments, or in
                // onDeleteCommentFailed.
                presenter.deleteComment(comment_id);


            }
        });
    }

    @Override
    public void onEditClicked(String commentId, String comment, String rate) {
        AddRateFragment fragment = new AddRateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("product_id", product.getSub_category_id());
        bundle.putString("comment", comment);
        bundle.putString("rate", rate);
        bundle.putString("comment_id", commentId);
        fragment.setArguments(bundle);
        mListener.replaceFragment(fragment, "");
    }

    @Override
    public void onDeleteCommentSuccess() {
        if (getActivity() != null && !getActivity().isFinishing()) {

            // The comments are reloaded rather than edited locally, so the count, average and
            // preview are rebuilt in onGetCommentsSuccess.
            presenter.getProductComments(product.getSub_category_id());
            Toasty.success(getContext(), getContext().getResources().getString(R.string.comment_deleted), Toast.LENGTH_SHORT).show();


        }
    }

    @Override
    public void onDeleteCommentFailed() {
        if (getActivity() != null && !getActivity().isFinishing()) {


            Toasty.error(getContext(), getContext().getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();


        }
    }

    @Override
    public void goToLogin() {

        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mListener != null) {

                // Login navigation is left to the host, and happens only while the activity is
                // alive and a listener is set.
                mListener.goToLogin();
            }
        }
    }



    @Override
    protected int getResourceId() {
        return R.layout.fragment_feed_details;
    }
}
